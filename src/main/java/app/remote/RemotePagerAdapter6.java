/*
 * Supplies the pages of a fragment pager: positions 0 to 4 each create a new fragment of a fixed
 * class, and the page count comes from the constructor.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter6 extends FragmentPagerAdapter {

    /**
     * This is passed through unchanged by getCount(). It is not tied to the five cases in the switch.
     */
    int pageCount;

    public RemotePagerAdapter6(FragmentManager fm, int count) {
        super(fm);
        this.pageCount = count;
    }
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position; any
        // position outside 0 to 4 gets null.
        switch (position) {
            case 0:
                return new RemoteFragment();
            case 1:
                return new RemoteControlFragment20();
            case 2:
                return new IrRemoteFragment5();
            case 3:
                return new RemoteControlFragment38();
            case 4:
                return new RemoteControlFragment4();


            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        return pageCount;
    }
}
