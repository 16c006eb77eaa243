package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Supplies the remote pages by position.
 */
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
        // Each call creates a new fragment instance. Only positions 0 to 4 have a fragment, so
        // with a count above 5 the extra positions get null.
        switch (position) {
            case 0:
                Fragment remoteFragment = new RemoteFragment();
                return remoteFragment;
            case 1:
                Fragment remoteControlFragment20 = new RemoteControlFragment20();
                return remoteControlFragment20;
            case 2:
                Fragment irRemoteFragment5 = new IrRemoteFragment5();
                return irRemoteFragment5;
            case 3:
                Fragment remoteControlFragment38 = new RemoteControlFragment38();
                return remoteControlFragment38;
            case 4:
                Fragment remoteControlFragment4 = new RemoteControlFragment4();
                return remoteControlFragment4;


            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        return pageCount;
    }
}
