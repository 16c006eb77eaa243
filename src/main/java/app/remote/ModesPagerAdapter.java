package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * Has only two pages. p returns RemoteFragment30 or RemoteControlFragment121, and null for any
 * position past 1.
 */
public class ModesPagerAdapter extends u_2 {
    int pageCount;
    public ModesPagerAdapter(n_2 fm, int pageCount) {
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
                fragment = new RemoteFragment30();
                break;
            case 1:
                fragment = new RemoteControlFragment121();
                break;
        }
        return fragment;
    }
}
