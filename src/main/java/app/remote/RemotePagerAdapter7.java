package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

public class RemotePagerAdapter7 extends u_2 {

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
            case 0:
                return new FirstPageFragment();

            case 1:
                return new SecondPageFragment();

            case 2:
                return new ThirdPageFragment();
        }
        return null;
    }
}
