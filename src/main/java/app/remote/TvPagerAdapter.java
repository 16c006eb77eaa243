package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TvPagerAdapter extends FragmentPagerAdapter {

    int count;

    public TvPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        // Returns a new fragment on each call for positions 0 and 1 and null otherwise, so the
        // count given to the constructor must not exceed 2.
        switch (position) {
            case 0:
                return new RemoteFragment31();
            case 1:
                return new RemoteControlFragment122();



            default:
                return null;
        }
    }
}
