package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Positions 0–6 map to seven different fragment classes. getCount returns the count given to the
 * constructor, so a count above 7 makes getItem return null for the extra positions.
 */
public class ButtonsPagerAdapter extends FragmentPagerAdapter {
    int pageCount;
    public ButtonsPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = new RemoteFragment3();
                break;
            case 1:
                fragment = new RemoteControlFragment29();
                break;
            case 2:
                fragment = new RemoteControlFragment34();
                break;
            case 3:
                fragment = new RemoteControlFragment18();
                break;
            case 4:
                fragment = new RemoteControlFragment4();
                break;
            case 5:
                fragment = new RemoteControlFragment11();
                break;
            case 6:
                fragment = new RemoteControlFragment22();
                break;
        }
        return fragment;
    }
}
