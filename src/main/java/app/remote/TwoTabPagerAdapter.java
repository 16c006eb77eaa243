/*
 * Supplies pages to a FragmentPagerAdapter: positions 0 and 1 each create a new remote fragment,
 * and getCount reports the count passed to the constructor.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class TwoTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    int pageCount;
    public TwoTabPagerAdapter(FragmentManager fm, int pageCount){
        super(fm);
        this.pageCount=pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new IrRemoteFragment7();
            case 1:
                return new RemoteControlFragment45();
            default:
                // Positions other than 0 and 1 return null, so only a pageCount of at most 2 gives
                // every position a fragment.
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
