package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

public class SimpleTabsPagerAdapter extends u_2 {

    int pageCount;

    public SimpleTabsPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    /**
     * Positions 0 and 1 create fragments. Any other returns null, so pageCount must be at most 2.
     */
    @Override
    public Fragment p(int position) {
        switch (position) {
            case 0:
                return new RemoteControlFragment81();
            case 1:
                return new RemoteFragment15();
        }
        return null;
    }

    @Override
    public int c() {
        return this.pageCount;
    }
}
