package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemotePagerAdapter4 extends u_2 {
    int pageCount;
    public RemotePagerAdapter4(n_2 fm, int pageCount) {
        super(fm);
        this.pageCount=pageCount;
    }

    /**
     * The page count comes from the constructor and is not checked against the two positions
     * handled below.
     */
    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public Fragment p(int position) {
        // Only positions 0 and 1 build a fragment, a new one on each call; any other position
        // returns null.
        switch (position){
            case 0:
                Fragment remote41 = new RemoteControlFragment41();
                return remote41;
            case 1:
                Fragment remote47 = new RemoteControlFragment47();
                return remote47;
            default:
                return null;
        }
    }

}
