/*
 * Gives a pager a page count fixed at construction and builds a new fragment for each requested
 * position, with two kinds at positions 0 and 1.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SimplePagerAdapter extends FragmentPagerAdapter {
    int count;

    public SimplePagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past 1 returns null, so the count must not exceed 2.
        switch(position)
        {
            case 0: return new RemoteControlFragment12();
            case 1: return new RemoteFragment2();
            default: return null;

        }
    }
}
