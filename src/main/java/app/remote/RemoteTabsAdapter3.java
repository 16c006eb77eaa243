package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Holds three fixed pages. getItem creates a new fragment for positions 0–2 and returns null for any
 * other position, so a pageCount above 3 yields null pages.
 */
public class RemoteTabsAdapter3 extends FragmentPagerAdapter {
    int pageCount;
    public RemoteTabsAdapter3(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = new RemoteFragment28();
                break;
            case 1:
                fragment = new RemoteFragment32();
                break;
            case 2:
                fragment = new RemoteControlFragment3();
                break;
        }
        return fragment;
    }
}
