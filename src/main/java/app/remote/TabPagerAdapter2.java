package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter2 extends FragmentPagerAdapter {
    int pageCount;

    public TabPagerAdapter2(FragmentManager manager, int count) {
        super(manager);
        pageCount = count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new instance. Positions outside 0–2 return null, so a count above 3
        // produces null pages.
        switch (position) {
            default:
                return null;
        }
    }
}
