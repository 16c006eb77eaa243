package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GuidePagerAdapter extends FragmentPagerAdapter {

        int pageCount;

/**
 * pageCount is stored as given and not checked. No position maps to a fragment: both pages named classes that
 * do not exist and are left out (README "Left out").
 */
public GuidePagerAdapter(FragmentManager fm, int poageCount) {
        super(fm);

        this.pageCount = poageCount;
        }

@Override
public Fragment getItem(int pos) {

        // Each call builds a new fragment. Every position yields null.
        switch(pos){

        default:
        return null;

        }
        }

@Override
public int getCount() {
        return pageCount;
        }
}
