package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AltThreeTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    int pageCount;
    public AltThreeTabPagerAdapter(FragmentManager fm, int pageCount){
        super(fm);
        this.pageCount=pageCount;
    }

    /**
     * Creates a new fragment on each call. Positions past 2 return null, so pageCount should be 3
     * or less.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
