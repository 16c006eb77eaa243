package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class TabPagerAdapter2 extends u_2 {
    int pageCount;

    public TabPagerAdapter2(n_2 manager, int count) {
        super(manager);
        pageCount = count;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public e_2 p(int position) {
        // Each call builds a new instance. Positions outside 0–2 return null, so a count above 3
        // produces null pages.
        switch (position) {
            case 0:
                return new FirstTabFragment();
            case 1:
                return new SecondTabFragment();
            case 2:
                return new ThirdTabFragment();
            default:
                return null;
        }
    }
}
