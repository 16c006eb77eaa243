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
        // Both pages named classes that do not exist and are left out (README "Left out"), so every
        // position returns null.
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
