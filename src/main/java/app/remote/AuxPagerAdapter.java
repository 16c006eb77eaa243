package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class AuxPagerAdapter extends u_2 {

    int count;

    public AuxPagerAdapter(n_2 fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public e_2 getItem(int position) {

        // A new fragment for position 0 or 1 and null otherwise, so the constructor count must not
        // exceed 2.
        switch (position) {
            case 0:
                return new AuxRemoteFragment();
            case 1:
                return new RemoteControlFragment117();

            default:
                return null;

        }
    }
}
