package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter10 extends FragmentPagerAdapter {
    int pageCount;

    public RemotePagerAdapter10(FragmentManager frag, int count) {
        super(frag);
        pageCount = count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new instance. Positions outside 0–4 return null, so a count above 5
        // produces null pages.
        switch (position) {
            default:
                return null;
        }
    }
}
