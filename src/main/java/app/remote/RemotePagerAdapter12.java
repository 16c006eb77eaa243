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
        // Both pages named classes that do not exist and are left out (README "Left out"), so
        // every position returns null.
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
