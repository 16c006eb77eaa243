package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * Pager adapter whose page count comes from the caller and whose pages are four fixed remote
 * fragments.
 */
public class RemotePagerAdapter9 extends u_2 {

    // NUMBER OF PAGES
    int pageCount;
    public RemotePagerAdapter9(n_2 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    // RETURNS NUMBER OF PAGES TO DISPLAY
    @Override
    public int c() {

        return pageCount;
    }

    // RETURNS FRAGMENT TO BUILD PAGE
    @Override
    public e_2 p(int position) {

        // Positions 0 to 3 create new fragments; any other position returns null, which a
        // pageCount above 4 reaches.
        switch (position) {

            case 0:
                return new TvRemoteFragment4();
            case 1:
                return new RemoteControlFragment48();
            case 2:
                return new RemoteControlFragment51();
            case 3:
                return new RemoteControlFragment();
            default:
                return null;
        }
    }
}
