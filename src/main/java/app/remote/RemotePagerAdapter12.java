package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemotePagerAdapter12 extends u_2 {

    int pageCount;
    public RemotePagerAdapter12(n_2 fm, int NumOfTabs) {
        super(fm);
        this.pageCount = NumOfTabs;
    }


    @Override
    public e_2 p(int position) {
        // Only positions 0 and 1 produce a fragment. Any other position returns null, even one
        // below pageCount.
        e_2 fragment = null;
        switch (position) {
            case 0: fragment = new s5_2(); break;
            case 1: fragment = new t5_2(); break;
        }
        return fragment;
    }

    @Override
    public int c() {
        return pageCount;

    }
}
