package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * Positions 0–6 map to seven different fragment classes. c returns the count given to the
 * constructor, so a count above 7 makes p return null for the extra positions.
 */
public class ButtonsPagerAdapter extends u_2 {
    int pageCount;
    public ButtonsPagerAdapter(n_2 fm, int pageCount) {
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
                fragment = new RemoteFragment3();
                break;
            case 1:
                fragment = new RemoteControlFragment29();
                break;
            case 2:
                fragment = new RemoteControlFragment34();
                break;
            case 3:
                fragment = new RemoteControlFragment18();
                break;
            case 4:
                fragment = new RemoteControlFragment4();
                break;
            case 5:
                fragment = new RemoteControlFragment11();
                break;
            case 6:
                fragment = new RemoteControlFragment22();
                break;
        }
        return fragment;
    }
}
