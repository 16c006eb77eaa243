package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * The page count comes from the caller and is not checked against p, which gives a fragment only
 * for positions 0 and 1.
 */
public class TabsAdapter2 extends u_2 {

    int count;


    public TabsAdapter2(n_2 fm ,int count) {
        super(fm);


        this.count = count;
    }

    @Override
    public int c() {
        return count;
    }

    @Override
    public e_2 p(int position) {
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
