package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemoteTabsAdapter2 extends FragmentPagerAdapter {

    int pageCount;


    public RemoteTabsAdapter2(FragmentManager fm, int pageNumber) {
        super(fm);
        this.pageCount=pageNumber;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0: return new RemoteControlFragment120();
            case 1: return new RemoteControlFragment116();
            case 2: return new RemoteControlFragment108();
            case 3: return new TvRemoteFragment13();

        }

        // Only positions 0 to 3 have a page. A pageNumber above 4 makes getItem return null for the
        // remaining positions.
        return null;
    }
}
