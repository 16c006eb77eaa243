package app.remote;

public class RemotePagerAdapter5 extends androidx.fragment.app.u_2 {
    int pageCount;

    public RemotePagerAdapter5(androidx.fragment.app.n_2 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public androidx.fragment.app.e_2 p(int pagePosition) {
        // Only positions 0 and 1 have a page; any other position returns null, so pageCount should
        // not exceed 2.
        switch (pagePosition){
            case 0:
                return new RemoteControlFragment44();
            case 1:
                return new RemoteControlFragment49();
            default:
                break;
        }
        return null;
    }
}
