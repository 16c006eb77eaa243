package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemotePagerAdapter13 extends FragmentPagerAdapter {


    int pageCount;

    /**
     * pageCount is reported as the page count unchanged, while getItem only builds pages for positions 0
     * to 3.
     */
    public RemotePagerAdapter13(FragmentManager fm, int pageCount) {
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
                return new RemoteControlFragment67();

            case 1:
                return new RemoteControlFragment74();


            case 2:
                return new RemoteControlFragment88();

            case 3:
                return new RemoteFragment18();
            // Any position above 3 gets null, so pageCount must stay at 4 or below.
            default:
                return null;
        }

    }
}
