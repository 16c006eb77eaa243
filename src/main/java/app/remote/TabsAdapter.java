/*
 * Pager adapter over a caller-given page count that builds a new remote fragment for position 0 or
 * 1.
 */
package app.remote;

public class TabsAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    int pageCount;

    public TabsAdapter(androidx.fragment.app.FragmentManager supportFragmentManager, int pageCount) {
        super(supportFragmentManager);
        this.pageCount=pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;

    }

    @Override
    public androidx.fragment.app.Fragment getItem(int i) {
        // Any position other than 0 or 1 returns null, so a count above 2 has no fragment for its
        // extra pages.
        switch (i){

            case 0 :
                return  new RemoteControlFragment69();
            case 1 :
                return new RemoteControlFragment76();
            default:
                return null;


        }
    }
}
