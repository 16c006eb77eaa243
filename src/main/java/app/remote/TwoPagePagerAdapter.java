/*
 * Feeds a FragmentPagerAdapter whose page count is whatever the constructor receives, while
 * getItem builds a fragment, a new RemoteControlFragment10, only for position 0.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TwoPagePagerAdapter extends FragmentPagerAdapter {
    int pageCount;

    public TwoPagePagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RemoteControlFragment10();
            // Every position other than 0 returns null, so only a pageCount of 1 gives each page a
            // fragment.
            default:
                return null;
        }
    }
}
