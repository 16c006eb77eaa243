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
     * The page count comes from the constructor and is not checked against the two positions
     * handled below.
     */
    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 build a fragment, a new one on each call; any other position
        // returns null.
        switch (position){
            default:
                return null;
        }
    }

}
