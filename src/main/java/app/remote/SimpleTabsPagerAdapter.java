package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SimpleTabsPagerAdapter extends FragmentPagerAdapter {

    int pageCount;

    public SimpleTabsPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    /**
     * Position 0 creates a fragment. Any other returns null, so pageCount must be at most 1.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RemoteControlFragment81();
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
