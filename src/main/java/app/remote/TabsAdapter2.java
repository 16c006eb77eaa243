package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The page count comes from the caller and is not checked against getItem, which gives a fragment only
 * for positions 0 and 1.
 */
public class TabsAdapter2 extends FragmentPagerAdapter {

    int count;


    public TabsAdapter2(FragmentManager fm ,int count) {
        super(fm);


        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // This is to get the fragment and associate the position with the fragment

        switch(position){
            case 0:
                return new RemoteControlFragment123();
            case 1:
                return new IrRemoteFragment();
            default://Null on default
                return null;

        }
    }
}
