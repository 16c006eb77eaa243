/*
 * Pager adapter whose getCount returns the constructor's pageCount and whose getItem builds a new
 * fragment for position 0 or 1.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemoteTabsAdapter extends FragmentPagerAdapter {
    int pageCount;

    public RemoteTabsAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return new RemoteControlFragment95();
            case 1:
                return new RemoteControlFragment101();
        }
        // Reached for any position other than 0 or 1, so pageCount above 2 makes the pager receive
        // null.
        return null;
    }
}
