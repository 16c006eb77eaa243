package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

public class GuidePagerAdapter extends u_2 {

        int pageCount;

/**
 * pageCount is stored as given and not checked. Only positions 0 and 1 map to a fragment.
 */
public GuidePagerAdapter(FragmentManager fm, int poageCount) {
        super(fm);

        this.pageCount = poageCount;
        }

@Override
public Fragment p(int pos) {

        // Each call builds a new fragment. Any other position yields null.
        switch(pos){

        case 0:
        RemoteControlFragment8 fragment8=new RemoteControlFragment8();
        return fragment8;
        case 1:
        RemoteControlFragment15 fragment15=new RemoteControlFragment15();
        return fragment15;
        default:
        return null;

        }
        }

@Override
public int c() {
        return pageCount;
        }
}
