package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

public class AltRemoteFragmentAdapter extends u_2 {

    int pageCount;

    public AltRemoteFragmentAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment p(int position) {
        // Only positions 0 and 1 have a page; a pageCount above 2 would make this return null for
        // later positions.
        switch (position) {
            case 0:
                return new AltPageTwoFragment();
            case 1:
                return new RemoteControlFragment54();
            default:
                return null;
        }
    }

    @Override
    public int c() {
        return pageCount;
    }

}
