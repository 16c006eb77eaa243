package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter7 extends FragmentPagerAdapter {

    int pageCount;
    /**
     * getItem has no page: its three pages named classes that do not exist and are left out.
     */
    public RemotePagerAdapter7(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.pageCount = tabCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position returns null.
        switch (position)
        {


        }
        return null;
    }
}
