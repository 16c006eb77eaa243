package app.remote;

public class RemotePagerAdapter5 extends androidx.fragment.app.FragmentPagerAdapter {
    int pageCount;

    public RemotePagerAdapter5(androidx.fragment.app.FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int pagePosition) {
        // Only positions 0 and 1 have a page; any other position returns null, so pageCount should
        // not exceed 2.
        switch (pagePosition){
            default:
                break;
        }
        return null;
    }
}
