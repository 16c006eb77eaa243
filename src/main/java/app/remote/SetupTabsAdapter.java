package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Builds a fresh fragment on each getItem call. pageCount must not exceed 1, since any later
 * position returns null.
 */
public class SetupTabsAdapter extends FragmentPagerAdapter {
    int pageCount;

    public SetupTabsAdapter(FragmentManager fm, int pageCount) {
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
                return new RemoteControlFragment98();
        }
        return null;
    }
}
