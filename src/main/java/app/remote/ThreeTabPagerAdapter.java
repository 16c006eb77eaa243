/*
 * Supplies pages to a FragmentPagerAdapter: positions 0, 1 and 2 each create a new remote
 * fragment, while the page count comes from the constructor argument.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ThreeTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    int pageCount;
    public ThreeTabPagerAdapter(FragmentManager fm, int pageCount){
        super(fm);
        this.pageCount=pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RemoteControlFragment36();
            case 1:
                return new RemoteFragment4();
            case 2:
                return new RemoteControlFragment43();
            default:
                // Positions other than 0–2 return null, so only a pageCount of at most 3 gives
                // every position a fragment.
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
