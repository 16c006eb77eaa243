package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

/**
 * Pager adapter with two fixed pages. The count passed in must not exceed 2.
 */
public class RemoteTabAdapter extends u_2 {

    int pageCount;

    public RemoteTabAdapter(n_2 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public e_2 p(int pos) {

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
    public int c() {
        return pageCount;
    }
}
