package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * Pager adapter for two guide pages. The count passed in must be 2 or less.
 */
public class GuideTabAdapter extends u_2 {

    int pageCount;

    public GuideTabAdapter(n_2 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public e_2 p(int pos) {

        switch (pos) {
            case 0:
                return new RemoteFragment14();
            case 1:
                return new RemoteFragment17();
            default:
                return null;
        }
    }

    @Override
    public int c() {
        return pageCount;
    }
}
