package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter12 extends FragmentPagerAdapter {

    int pageCount;
    public RemotePagerAdapter12(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.pageCount = NumOfTabs;
    }


    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 produce a fragment. Any other position returns null, even one
        // below pageCount.
        Fragment fragment = null;
        switch (position) {
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;

    }
}
