/*
 * Supplies a FragmentPagerAdapter whose page count is whatever the caller passes in, while getItem
 * builds a fresh fragment only for positions 0 and 1.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Has only two pages. getItem returns RemoteFragment30 or RemoteControlFragment121, and null for any
 * position past 1.
 */
public class ModesPagerAdapter extends FragmentPagerAdapter {
    int pageCount;
    /**
     * pageCount is stored unchecked and is what getCount reports, so the caller alone decides how
     * many positions the pager asks getItem for.
     */
    public ModesPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = new RemoteFragment30();
                break;
            case 1:
                fragment = new RemoteControlFragment121();
                break;
        }
        return fragment;
    }
}
