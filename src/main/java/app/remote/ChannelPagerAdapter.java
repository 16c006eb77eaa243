package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class ChannelPagerAdapter extends u_2 {

    int count;

    public ChannelPagerAdapter(n_2 fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public e_2 getItem(int position) {

        // Builds a new fragment for positions 0 to 3. Other positions return null, so the
        // constructor count must not exceed 4.
        switch (position) {
            case 0:
                return new RemoteFragment27();
            case 1:
                return new RemoteFragment29();

            case 2:
                return new RemoteControlFragment119();

            case 3:
                return new RemoteControlFragment126();
            default:
                return null;

        }
    }
}
