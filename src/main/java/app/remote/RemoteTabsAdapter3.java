package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * Holds five fixed pages. p creates a new fragment for positions 0–4 and returns null for any
 * other position, so a pageCount above 5 yields null pages.
 */
public class RemoteTabsAdapter3 extends u_2 {
    int pageCount;
    public RemoteTabsAdapter3(n_2 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public e_2 p(int position) {
        e_2 fragment = null;
        switch (position){
            case 0:
                fragment = new RemoteFragment25();
                break;
            case 1:
                fragment = new RemoteFragment28();
                break;
            case 2:
                fragment = new RemoteFragment32();
                break;
            case 3:
                fragment = new ChannelFragment();
                break;
            case 4:
                fragment = new RemoteControlFragment3();
                break;
        }
        return fragment;
    }
}
