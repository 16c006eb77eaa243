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
        // Each call builds a new instance. The three pages named classes that do not exist and are
        // left out (README "Left out"), so every position returns null.
        switch (position) {
            default:
                return null;
        }
    }
}
