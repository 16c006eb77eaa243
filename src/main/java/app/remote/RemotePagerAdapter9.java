package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter whose page count comes from the caller and whose pages are three fixed remote
 * fragments.
 */
public class RemotePagerAdapter9 extends FragmentPagerAdapter {

    // NUMBER OF PAGES
    int pageCount;
    public RemotePagerAdapter9(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    // RETURNS NUMBER OF PAGES TO DISPLAY
    @Override
    public int getCount() {

        return pageCount;
    }

    // RETURNS FRAGMENT TO BUILD PAGE
    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 2 create new fragments; any other position returns null, which a
        // pageCount above 3 reaches.
        switch (position) {

            case 0:
                return new TvRemoteFragment4();
            case 1:
                return new RemoteControlFragment48();
            case 2:
                return new RemoteControlFragment51();
            default:
                return null;
        }
    }
}
