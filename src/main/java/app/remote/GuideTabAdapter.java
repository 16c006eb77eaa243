package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter for two guide pages, both left out (their classes do not exist), so every position
 * returns null.
 */
public class GuideTabAdapter extends FragmentPagerAdapter {

    int pageCount;

    public GuideTabAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int pos) {

        switch (pos) {
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
