package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter4 extends FragmentPagerAdapter {
    int pageCount;
    public RemotePagerAdapter4(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount=pageCount;
    }

    /**
     * The page count comes from the constructor and is not checked against getItem, whose two
     * pages are left out (their classes do not exist).
     */
    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // No position builds a fragment; every position returns null.
        switch (position){
            default:
                return null;
        }
    }

}
