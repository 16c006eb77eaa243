package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemoteThreePageAdapter extends u_2 {

    int pageCount;


    public RemoteThreePageAdapter(n_2 fm, int pageNumber) {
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
            case 0: return new RemoteFragment22();
            case 1: return new RemoteControlFragment110();
            case 2: return new IrRemoteFragment18();
        }

        // Positions 0 to 2 each get a new fragment. Any other position, reached when pageNumber
        // exceeds 3, returns null.
        return null;
    }
}
