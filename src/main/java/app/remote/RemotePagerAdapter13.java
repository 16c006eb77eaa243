package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemotePagerAdapter13 extends u_2 {


    int pageCount;

    /**
     * pageCount is reported as the page count unchanged, while p only builds pages for positions 0
     * to 4.
     */
    public RemotePagerAdapter13(n_2 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public e_2 p(int position) {


        switch (position) {
            case 0:
                return new RemoteControlFragment67();

            case 1:
                return new RemoteControlFragment74();

            case 2:
                return new RemoteControlFragment82();

            case 3:
                return new RemoteControlFragment88();

            case 4:
                return new RemoteFragment18();
            // Any position above 4 gets null, so pageCount must stay at 5 or below.
            default:
                return null;
        }

    }
}
