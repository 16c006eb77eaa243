package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class TvPagerAdapter extends u_2 {

    int count;

    public TvPagerAdapter(n_2 fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public e_2 getItem(int position) {

        // Returns a new fragment on each call for positions 0 to 2 and null otherwise, so the
        // count given to the constructor must not exceed 3.
        switch (position) {
            case 0:
                return new RemoteFragment31();
            case 1:
                return new RemoteControlFragment122();

            case 2:
                return new RemoteControlFragment128();


            default:
                return null;
        }
    }
}
