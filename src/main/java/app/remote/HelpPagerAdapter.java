/*
 * Supplies the pages of a FragmentPagerAdapter: position 0 builds a new RemoteControlFragment30,
 * position 1 a new RemoteControlFragment37, and the caller sets the page count.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HelpPagerAdapter extends FragmentPagerAdapter {

    int pageCount;

    public HelpPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new RemoteControlFragment30();
            case 1:
                return new RemoteControlFragment37();

            // Any position other than 0 or 1 returns null, so pageCount must be at most 2 for
            // every page to get a fragment.
            default:
                return null;
        }
    }
}
