package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AltRemoteFragmentAdapter extends FragmentPagerAdapter {

    int pageCount;

    public AltRemoteFragmentAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 have a page; a pageCount above 2 would make this return null for
        // later positions.
        switch (position) {
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

}
