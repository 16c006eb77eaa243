/*
 * Pager adapter that reports the pageCount given at construction and, through a position switch in
 * getItem, chooses which of six remote-control fragment classes to instantiate.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Builds a fresh fragment on each getItem call. pageCount must not exceed 6, since positions
 * outside 0 to 5 return null.
 */
public class SevenTabsAdapter extends FragmentPagerAdapter {
    int pageCount;

    public SevenTabsAdapter(FragmentManager fm, int pageCount) {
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
                return new RemoteControlFragment80();
            case 1:
                return new RemoteControlFragment87();
            case 2:
                return new RemoteControlFragment90();
            case 3:
                return new RemoteControlFragment100();
            case 4:
                return new RemoteControlFragment105();
            // Position 5 yields RemoteControlFragment72, so page order does not follow the numbers
            // in the class names.
            case 5:

                return new RemoteControlFragment72();
        }
        // Returned for negative positions and for 6 or above; a pageCount of 7 would have the
        // pager request position 6 and get null here.
        return null;
    }
}
