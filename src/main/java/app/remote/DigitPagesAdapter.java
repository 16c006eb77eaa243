package app.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class DigitPagesAdapter extends u_2 {

    int pageCount;


    public DigitPagesAdapter(n_2 fm, int pageNumber) {
        super(fm);
        this.pageCount=pageNumber;
    }


    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public Fragment p(int position) {
        switch (position){
            case 0: return new RemoteFragment16();
            case 1: return new RemoteControlFragment113();
            case 2: return new RemoteFragment11();
            case 3: return new RemoteControlFragment111();
            case 4: return new RemoteControlFragment84();
            case 5: return new RemoteFragment9();
            case 6: return new RemoteControlFragment92();
            case 7: return new RemoteFragment20();
            case 8: return new TvRemoteFragment11();
            case 9: return new IrRemoteFragment17();

        }

        // Ten pages, positions 0 to 9, each built as a new fragment per call. A pageNumber above
        // 10 makes p return null for positions 10 and up.
        return null;
    }
}
