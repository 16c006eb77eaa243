package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemoteFourPageAdapter extends u_2 {

    int pageCount;


    public RemoteFourPageAdapter(n_2 fm, int pageNumber) {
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
            case 0: return new RemoteFourPageFirst();
            case 1: return new RemoteFourPageSecond();
            case 2: return new RemoteFourPageThird();
            case 3: return new RemoteControlFragment112();
        }

        // Positions 0 to 3 each get a new fragment per call. A pageNumber above 4 makes p return
        // null for later positions.
        return null;
    }
}
