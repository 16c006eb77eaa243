package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

public class RemoteFragmentAdapter extends u_2 {

    int pageCount;

    public RemoteFragmentAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment p(int position) {
        // Only positions 0 and 1 have a page; a pageCount above 2 would make this return null for
        // later positions.
        switch (position) {
            case 0:
                return new RemoteControlFragment53();
            case 1:
                return new RemoteFragment7();
            default:
                return null;
        }
    }

    @Override
    public int c() {
        return pageCount;
    }

}
