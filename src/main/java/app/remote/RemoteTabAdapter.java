/*
 * Maps pager positions to fresh remote-control fragments: position 0 builds a
 * RemoteControlFragment97, position 1 a RemoteControlFragment102, and any other position returns
 * null. The page count is the constructor argument, unchanged.
 */
package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemoteTabAdapter extends FragmentPagerAdapter {

    int pageCount;

    public RemoteTabAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int pos) {

        switch (pos) {
            case 0:
                return new RemoteControlFragment97();
            case 1:
                return new RemoteControlFragment102();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
