package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter3 extends FragmentPagerAdapter {

    int pageCount;

    public TabPagerAdapter3(FragmentManager
                                   fm, int pageCount) {
        super(fm);
        // The page count is taken from the caller as given. A value above 5 reaches positions that
        // return null.
        this.pageCount = pageCount;
    }

    /**
     * Positions 0 to 4 each create a new fragment. Any other position returns null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                return new RemoteFragment12();
            case 1:
                return new RemoteControlFragment93();
            case 2:
                return new RemoteControlFragment99();
            case 3:
                return new RemoteControlFragment104();
            case 4:
                return new RemoteControlFragment107();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
