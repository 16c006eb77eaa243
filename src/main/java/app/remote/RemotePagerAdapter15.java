/*
 * Supplies pages to a pager from a page count fixed at construction, creating a new fragment for
 * each requested position.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter15 extends FragmentPagerAdapter {
    int pageCount;
    public RemotePagerAdapter15(FragmentManager fm, int countPage){
        super(fm);
        pageCount = countPage;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 map to a fragment, and every other position returns null.
        switch (position){
            case 0: return new TvRemoteFragment17();
            case 1: return new RemoteControlFragment127();
            default:break;
        }

        return null;
    }

}
