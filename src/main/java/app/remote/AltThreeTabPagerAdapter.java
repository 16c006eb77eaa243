package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AltThreeTabPagerAdapter extends androidx.fragment.app.u_2 {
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
            case 0:
                return new AltThreeTabPageOneFragment();
            case 1:
                return new AltThreeTabPageTwoFragment();
            case 2:
                return new AltThreeTabPageThreeFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
