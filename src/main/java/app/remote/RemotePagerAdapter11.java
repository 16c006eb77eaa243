package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager over a fixed list of remote pages. The switch order below is the page order.
 */
public class RemotePagerAdapter11  extends FragmentPagerAdapter {
    int pageCount;
    public RemotePagerAdapter11(FragmentManager fragmentManager, int pages) {
        super(fragmentManager);
        this.pageCount = pages;
    }

    /**
     * The count comes from the constructor and is not checked against the seven cases in getItem.
     */
    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int p) {
        // Each call builds a new fragment instance. Positions outside 0–6 return null, so a
        // pageCount above 7 yields null pages.
        Fragment fragment = null;
        switch(p){
            case 0: fragment = new RemoteControlFragment83();
                break;
            case 1: fragment = new RemoteControlFragment68();
                break;
            case 2: fragment = new RemoteControlFragment63();
                break;
            case 3: fragment = new RemoteControlFragment60();
                break;
            case 4: fragment = new RemoteFragment6();
                break;
            case 5: fragment = new RemoteControlFragment42();
                break;
            case 6: fragment = new RemoteControlFragment39();
                break;
        }

        return fragment;
    }
}
