package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemoteFourPageAdapter extends FragmentPagerAdapter {

    int pageCount;


    public RemoteFourPageAdapter(FragmentManager fm, int pageNumber) {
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
            case 0: return new RemoteControlFragment112();
        }

        // Position 0 gets a new fragment per call. A pageNumber above 1 makes getItem return
        // null for later positions.
        return null;
    }
}
