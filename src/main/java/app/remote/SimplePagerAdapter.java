package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class SimplePagerAdapter extends u_2 {
    int count;

    public SimplePagerAdapter(n_2 fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public e_2 getItem(int position) {
        // New fragment for position 0 or 1 and null otherwise, so the constructor count must stay
        // at 2 or less.
        switch(position)
        {
            case 0: return new RemoteControlFragment12();
            case 1: return new RemoteFragment2();
            default: return null;

        }
    }
}
