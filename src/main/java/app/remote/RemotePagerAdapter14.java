package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemotePagerAdapter14 extends u_2 {

    int pageCount;

    public RemotePagerAdapter14(n_2
                                       fm, int pageCount) {
        super(fm);
        // The page count comes from the caller and is not tied to the switch. A count above 11
        // would request positions that return null.
        this.pageCount = pageCount;
    }

    /**
     * Positions 0 to 10 each create a new fragment. Any other position returns null.
     */
    @Override
    public e_2 p(int position) {
        switch (position) {

            case 0:
                return new RemoteControlFragment55();
            case 1:
                return new IrRemoteFragment12();
            case 2:
                return new RemoteControlFragment64();
            case 3:
                return new RemoteControlFragment70();
            case 4:
                return new RemoteControlFragment77();
            case 5:
                return new RemoteControlFragment85();
            case 6:
                return new RemoteControlFragment89();
            case 7:
                return new RemoteFragment19();
            case 8:
                return new RemoteControlFragment106();
            case 9:
                return new Page9Fragment();
            case 10:
                return new RemoteControlFragment103();
            default:
                return null;
        }
    }

    @Override
    public int c() {
        return pageCount;
    }
}
