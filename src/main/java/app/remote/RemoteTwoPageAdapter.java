package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemoteTwoPageAdapter extends FragmentPagerAdapter {

    int pageCount;


    public RemoteTwoPageAdapter(FragmentManager fm, int pageNumber) {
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
            case 0: return new RemoteControlFragment109();
            case 1: return new RemoteFragment26();

        }

        // Only positions 0 and 1 have a page. A pageNumber above 2 makes getItem return null for the
        // rest.
        return null;
    }
}
