package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SettingsPagerAdapter extends FragmentPagerAdapter {

    int pageCount;

    /**
     * pageCount is stored as given and not checked. Only position 0 maps to a fragment.
     */
    public SettingsPagerAdapter(FragmentManager fm, int poageCount) {
        super(fm);

        this.pageCount = poageCount;
    }

    @Override
    public Fragment getItem(int pos) {

        // Each call builds a new fragment. Any position other than 0 yields null.
        switch(pos){

            case 0:
                return new RemoteControlFragment7();
            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
