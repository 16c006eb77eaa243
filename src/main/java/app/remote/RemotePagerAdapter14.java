package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter14 extends FragmentPagerAdapter {

    int pageCount;

    public RemotePagerAdapter14(FragmentManager
                                       fm, int pageCount) {
        super(fm);
        // The page count comes from the caller and is not tied to the switch. A count above 5
        // would request positions that return null.
        this.pageCount = pageCount;
    }

    /**
     * Positions 0 to 4 each create a new fragment. Any other position returns null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                return new IrRemoteFragment12();
            case 1:
                return new RemoteControlFragment89();
            case 2:
                return new RemoteFragment19();
            case 3:
                return new RemoteControlFragment106();
            case 4:
                return new RemoteControlFragment103();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
