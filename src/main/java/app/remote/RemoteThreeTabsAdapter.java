package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Builds a fresh fragment on each getItem call. pageCount must not exceed 2, since positions
 * outside 0 to 1 return null.
 */
public class RemoteThreeTabsAdapter extends FragmentPagerAdapter {
    int pageCount;

    public RemoteThreeTabsAdapter(FragmentManager fm, int pageCount) {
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
                return new RemoteControlFragment91();
            case 1:
                return new RemoteControlFragment96();
        }
        return null;
    }
}
