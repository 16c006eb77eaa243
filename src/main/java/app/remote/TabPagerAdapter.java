package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * Supplies the pager's page count and builds one remote fragment per position.
 */
public class TabPagerAdapter extends u_2 {

    int pageCount;

    public TabPagerAdapter(n_2 fragmentManager, int pages) {
        super(fragmentManager);
        pageCount = pages;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public e_2 p(int i) {
        // Only positions 0 to 3 yield a fragment. Any other position returns null.
        switch (i) {
            case 0:
                return new RemoteControlFragment6();
            case 1:
                return new RemoteControlFragment13();
            case 2:
                return new IrRemoteFragment4();
            case 3:
                return new RemoteControlFragment23();
            default:
                return null;
        }
    }
}
