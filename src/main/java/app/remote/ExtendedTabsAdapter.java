/*
 * Supplies a view pager with a caller-given page count and builds one of three remote fragments
 * for whichever position the pager asks for.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ExtendedTabsAdapter extends FragmentPagerAdapter {

    int pageCount;


    public ExtendedTabsAdapter(FragmentManager supportFragmentManager,int pageCount) {
        super(supportFragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        // Each call builds a new fragment; positions 0 to 2 are the only ones with a page, and any
        // other position returns null.
        switch (i) {
            case 0:
                return new RemoteFragment13();
            case 1:
                return new TvRemoteFragment9();
            case 2:
                return new RemoteControlFragment73();
            default:
                return null;

        }
    }


}
