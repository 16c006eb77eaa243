/*
 * Supplies fragment pages to a pager, reporting the page count given by the caller and creating
 * TvRemoteFragment2 at position 0 and TvRemoteFragment3 at position 1; any other position gets
 * null.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter2 extends FragmentPagerAdapter {

    int pageCount;

    public RemotePagerAdapter2(FragmentManager fm, int pageCount) {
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
                return new TvRemoteFragment2();
            case 1:
                return new TvRemoteFragment3();
        }
        return null;
    }
}
