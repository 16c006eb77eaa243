package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ChannelPagerAdapter extends FragmentPagerAdapter {

    int count;

    public ChannelPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        // Builds a new fragment for positions 0 to 2. Other positions return null, so the
        // constructor count must not exceed 3.
        switch (position) {
            case 0:
                return new RemoteFragment27();
            case 1:
                return new RemoteFragment29();

            case 2:
                return new RemoteControlFragment119();

            default:
                return null;

        }
    }
}
