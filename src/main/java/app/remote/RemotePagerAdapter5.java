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
        // Both pages are left out (their classes do not exist), so every position returns null.
        switch (pagePosition){
            default:
                break;
        }
        return null;
    }
}
