package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemoteTwoPageAdapter extends u_2 {

    int pageCount;


    public RemoteTwoPageAdapter(n_2 fm, int pageNumber) {
        super(fm);
        this.pageCount=pageNumber;
    }


    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public Fragment p(int position) {
        switch (position){
            case 0: return new RemoteControlFragment109();
            case 1: return new RemoteFragment26();

        }

        // Only positions 0 and 1 have a page. A pageNumber above 2 makes p return null for the
        // rest.
        return null;
    }
}
