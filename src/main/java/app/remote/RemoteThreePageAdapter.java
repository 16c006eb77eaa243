/*
 * Supplies three remote-control pages to a pager, each getItem call building a new fragment for
 * positions 0 to 2.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemoteThreePageAdapter extends FragmentPagerAdapter {

    int pageCount;


    public RemoteThreePageAdapter(FragmentManager fm, int pageNumber) {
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
            case 0: return new RemoteFragment22();
            case 1: return new RemoteControlFragment110();
            case 2: return new IrRemoteFragment18();
        }

        // A pageNumber above 3 makes getItem return null for positions 3 and up.
        return null;
    }
}
