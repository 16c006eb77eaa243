package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemoteTabsPagerAdapter extends FragmentPagerAdapter {

    int pageCount;

    public RemoteTabsPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    /**
     * Positions 0 and 1 create new fragments. Any other position returns null, so a pageCount above
     * 2 yields null pages.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RemoteFragment10();
            case 1:
                return new RemoteControlFragment86();

        }
        return null;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
