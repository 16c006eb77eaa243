package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemotePagerAdapter15 extends u_2 {
    int pageCount;
    public RemotePagerAdapter15(n_2 fm, int countPage){
        super(fm);
        pageCount = countPage;
    }

    @Override
    public int c() {
        return pageCount;
    }

    /**
     * Only positions 0 and 1 yield a fragment and any other position returns null, so pageCount
     * should not exceed 2.
     */
    @Override
    public e_2 p(int position) {
        switch (position){
            case 0: return new TvRemoteFragment17();
            case 1: return new RemoteControlFragment127();
            default:break;
        }

        return null;
    }

}
