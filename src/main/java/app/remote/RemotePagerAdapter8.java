/*
 * Supplies remote pages to a pager: positions 0 to 3 each create a new fragment of a fixed class,
 * and the page count comes from the constructor.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class RemotePagerAdapter8 extends androidx.fragment.app.FragmentPagerAdapter {
    int pageCount;
    public RemotePagerAdapter8(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount=pageCount;
    }

    @Override
    public Fragment getItem(int position) {

            switch (position) {
            case 0: return new RemoteControlFragment56();
            case 1: return new TvRemoteFragment8();
            case 2: return new RemoteControlFragment71();
            case 3: return new RemoteControlFragment78();
            // Positions past 3 return null, so pageCount must be at most four.
            default:return null;
            }



    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
