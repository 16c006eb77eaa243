package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IrPagerAdapter extends FragmentPagerAdapter {
    int count;

    public IrPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 each get a new fragment and anything else gets null, so the count
        // passed in must stay at 4 or less.
        switch (position) {
            case 0:
                return new IrRemoteFragment19();

            case 1:
                return new TvRemoteFragment();

            case 2:
                return new RemoteControlFragment118();
            case 3:
                return new RemoteControlFragment124();
            default:
                return null;

        }



}

}
