package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AuxPagerAdapter extends FragmentPagerAdapter {

    int count;

    public AuxPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment for position 0 and null otherwise, so the constructor count must not
        // exceed 1.
        switch (position) {
            case 0:
                return new RemoteControlFragment117();

            default:
                return null;

        }
    }
}
