package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

public class RemotePagerAdapter extends u_2 {

    int pageCount;

    /**
     * pageCount is stored as given and not checked. Only positions 0 and 1 map to a fragment.
     */
    public RemotePagerAdapter(FragmentManager fm,int poageCount) {
        super(fm);

        this.pageCount = poageCount;
    }

    @Override
    public Fragment p(int pos) {

        // Each call builds a new fragment. Any position other than 0 or 1 yields null.
        switch(pos){

            case 0:
                RemoteControlFragment5 fragment5=new RemoteControlFragment5();
                return fragment5;
            case 1:
                IrRemoteFragment2 fragment=new IrRemoteFragment2();
                return fragment;
            default:
                return null;
        }
    }

    @Override
    public int c() {
        return pageCount;
    }
}
