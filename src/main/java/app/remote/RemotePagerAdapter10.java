package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class RemotePagerAdapter10 extends u_2 {
    int pageCount;

    public RemotePagerAdapter10(n_2 frag, int count) {
        super(frag);
        pageCount = count;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public e_2 p(int position) {
        // Each call builds a new instance. Positions outside 0–4 return null, so a count above 5
        // produces null pages.
        switch (position) {
            case 0:
                return new FirstRemotePageFragment();
            case 1:
                return new SecondRemotePageFragment();
            case 2:
                return new ThirdRemotePageFragment();
            case 3:
                return new FourthRemotePageFragment();
            case 4:
                return new FifthRemotePageFragment();
            default:
                return null;
        }
    }
}
