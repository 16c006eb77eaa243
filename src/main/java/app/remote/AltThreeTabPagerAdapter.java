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
     * Creates a new fragment on each call. Its three pages named classes that do not exist
     * and are left out (README "Left out"), so every position returns null.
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
