package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class TabPagerAdapter3 extends u_2 {

    int pageCount;

    public TabPagerAdapter3(n_2
                                   fm, int pageCount) {
        super(fm);
        // The page count is taken from the caller as given. A value above 7 reaches positions that
        // return null.
        this.pageCount = pageCount;
    }

    /**
     * Positions 0 to 6 each create a new fragment. Any other position returns null.
     */
    @Override
    public e_2 p(int position) {
        switch (position) {

            case 0:
                return new RemoteFragment12();
            case 1:
                return new IrRemoteFragment14();
            case 2:
                return new IrRemoteFragment15();
            case 3:
                return new RemoteControlFragment93();
            case 4:
                return new RemoteControlFragment99();
            case 5:
                return new RemoteControlFragment104();
            case 6:
                return new RemoteControlFragment107();
            default:
                return null;
        }
    }

    @Override
    public int c() {
        return pageCount;
    }
}
