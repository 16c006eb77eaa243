package app.remote;

import androidx.fragment.app.e_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.u_2;

public class IrPagerAdapter extends u_2 {
    int count;

    public IrPagerAdapter(n_2 fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public e_2 getItem(int position) {

        // Positions 0 to 4 each get a new fragment and anything else gets null, so the count
        // passed in must stay at 5 or less.
        switch (position) {
            case 0:
                return new TvRemoteFragment14();
            case 1:
                return new IrRemoteFragment19();

            case 2:
                return new TvRemoteFragment();

            case 3:
                return new RemoteControlFragment118();
            case 4:
                return new RemoteControlFragment124();
            default:
                return null;

        }



}

}
