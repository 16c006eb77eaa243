package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

public class ThreePagePagerAdapter extends u_2 {
    int pageCount;

    public ThreePagePagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment for positions 0 to 2. The count from getCount comes from
        // the constructor, not from this switch.
        switch (position) {
            case 0:
                return new ThreePageFirstFragment();
            case 1:
                return new ThreePageSecondFragment();
            case 2:
                return new ThreePageThirdFragment();
            default:
                return null;
        }
    }
}
