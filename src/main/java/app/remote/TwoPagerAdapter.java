/*
 * Supplies two remote-control pages to a fragment pager, building a new fragment for position 0 or
 * 1; getCount returns the constructor's page count.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TwoPagerAdapter extends FragmentPagerAdapter {
    int pageCount;

    public TwoPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {


        switch (position)
        {
            case 0 : return new RemoteControlFragment62();

            case 1 : return new RemoteControlFragment66();


        }


        // Positions other than 0 and 1 reach here, so pageCount must not exceed 2.
        return null;

    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
