package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter7 extends FragmentPagerAdapter {

    int pageCount;
    /**
     * tabCount must not exceed three, because getItem has pages only for positions 0 to 2.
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
        // Positions other than 0, 1 or 2 return null.
        switch (position)
        {


        }
        return null;
    }
}
