/*
 * Feeds a fragment pager. getItem builds a new remote-control fragment for positions 0, 1 and 2,
 * and getCount reports the page count passed to the constructor unchanged.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FivePagerAdapter extends FragmentPagerAdapter {
    /**
     * Set only in the constructor, this alone decides how many positions the pager asks getItem
     * for.
     */
    int pageCount;

    public FivePagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    /**
     * Positions outside 0 to 2 return null, so the pageCount given must not exceed 3.
     */
    @Override
    public Fragment getItem(int position) {


        switch (position)
        {
            case 0 : return new IrRemoteFragment8();



            case 1 : return new RemoteControlFragment61();

            case 2 : return new RemoteControlFragment65();


        }
        return null;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
