package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class DigitPagesAdapter extends FragmentPagerAdapter {

    int pageCount;


    public DigitPagesAdapter(FragmentManager fm, int pageNumber) {
        super(fm);
        this.pageCount=pageNumber;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0: return new RemoteFragment16();
            case 1: return new RemoteControlFragment111();
            case 2: return new RemoteControlFragment84();
            case 3: return new RemoteFragment9();
            case 4: return new RemoteControlFragment92();
            case 5: return new RemoteFragment20();
            case 6: return new TvRemoteFragment11();
            case 7: return new IrRemoteFragment17();

        }

        // Eight pages, positions 0 to 7, each built as a new fragment per call. A pageNumber above
        // 8 makes getItem return null for positions 8 and up.
        return null;
    }
}
