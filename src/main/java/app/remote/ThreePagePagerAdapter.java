package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ThreePagePagerAdapter extends FragmentPagerAdapter {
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
        // Its three pages named classes that do not exist and are left out, so every position
        // returns null. The count from getCount comes from
        // the constructor, not from this switch.
        switch (position) {
            default:
                return null;
        }
    }
}
