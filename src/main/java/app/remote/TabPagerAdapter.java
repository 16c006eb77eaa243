/*
 * Supplies the pages of a tab pager. The page count comes from the constructor, and getItem
 * creates a new remote fragment for each of the first three positions.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    int pageCount;

    public TabPagerAdapter(FragmentManager fragmentManager, int pages) {
        super(fragmentManager);
        // getCount returns this unchanged, so any value above 3 exposes positions for which
        // getItem returns null.
        pageCount = pages;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        // Only positions 0 to 2 yield a fragment. Any other position returns null.
        switch (i) {
            case 0:
                return new RemoteControlFragment6();
            case 1:
                return new RemoteControlFragment13();
            case 2:
                return new IrRemoteFragment4();
            default:
                return null;
        }
    }
}
