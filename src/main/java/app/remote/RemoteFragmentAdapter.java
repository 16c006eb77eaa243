package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RemoteFragmentAdapter extends FragmentPagerAdapter {

    int pageCount;

    public RemoteFragmentAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 has a page; a pageCount above 1 would make this return null for
        // later positions.
        switch (position) {
            case 0:
                return new RemoteFragment7();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

}
