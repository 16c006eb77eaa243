/*
 * Supplies the pages for a FragmentPagerAdapter, building a new TvRemoteFragment10 at position 0
 * and a new IrRemoteFragment16 at position 1, with the page count passed in by the caller.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TwoPagerAdapter2 extends FragmentPagerAdapter {
    int pageCount;

    public TwoPagerAdapter2(FragmentManager fragmentManager, int mCount) {
        super(fragmentManager);
        this.pageCount = mCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int p) {
        Fragment fragment = null;
        // Any other position returns null, so a count above 2 yields null pages.
        switch(p){
            case 0: fragment = new TvRemoteFragment10();
                break;
            case 1: fragment = new IrRemoteFragment16();
                break;
        }

        return fragment;
    }
}
