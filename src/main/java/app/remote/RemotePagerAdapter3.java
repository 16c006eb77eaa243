package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Supplies pages 0 and 1. The tab count given in the constructor decides how many are requested.
 */
public class RemotePagerAdapter3 extends FragmentPagerAdapter {
    int pageCount;

    public RemotePagerAdapter3(FragmentManager fm, int tabCount) {
        super(fm);
        pageCount = tabCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new IrRemoteFragment3();

            case 1:
                return new RemoteControlFragment19();


            // Any position above 1 yields null, so pageCount must not exceed 2.
            default:
                return null;
        }
    }
}
