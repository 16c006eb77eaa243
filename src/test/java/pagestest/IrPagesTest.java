/*
 * Robolectric tests for the IR remote pages, which turn key clicks into consumer-IR transmits
 * recorded by ShadowConsumerIrManager. Each test sets the consumer-IR system feature, builds a
 * FragmentActivity that hosts either a ViewPager backed by RemotePagerAdapter2 or a bare
 * FrameLayout, clicks keys, and then reads the recorded frequencies and patterns or the latest
 * toast. Other adapters are created by name through reflection. The shadow's static recordings are
 * cleared before each test, so sizes and last-entry lookups only see that test's transmits.
 */
package pagestest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.remote.RemotePagerAdapter2;
import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import testsupport.ShadowConsumerIrManager;

/** The IR remote pages (app.remote) shown by their pager adapters in a FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowConsumerIrManager.class)
public class IrPagesTest {

    // TvRemoteFragment2's Pronto code for mute (page 0 of RemotePagerAdapter2, the Mitsubishi picker's adapter).
    static final String MUTE = "0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D"
            + " 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 030F";

    @Before
    public void reset() {
        // The shadow keeps its recordings in static lists, so without this reset, transmits from
        // earlier tests would break the size check and the empty check.
        ShadowConsumerIrManager.reset();
    }

    /**
     * Toggles FEATURE_CONSUMER_IR on the shadowed PackageManager, which is how the tests choose
     * between the page's transmit path and its toast path.
     */
    private static void setIr(boolean on) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, on);
    }

    /** A FragmentActivity holding a ViewPager with the picker's adapter, as the pickers set it up. */
    private static FragmentActivity showPager(int tabs) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FragmentPagerAdapter tags its fragments with the container's id, so the pager needs a
        // generated id before the adapter is attached.
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new RemotePagerAdapter2(activity.getSupportFragmentManager(), tabs));
        // The pager only creates its pages once it has been measured and laid out, so it is given
        // a fixed 480 by 800 size.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        // Runs the queued fragment transactions on the main looper so the pages' views exist
        // before findViewById is called.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A FragmentActivity whose content is an empty FrameLayout that pages are put in. */
    private static FrameLayout showHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        // replace() in the tests below needs a container id that can be found in the activity's
        // content.
        host.setId(View.generateViewId());
        activity.setContentView(host);
        return host;
    }

    /** The named app.remote adapter with 20 pages asked for, more than any has. */
    private static FragmentPagerAdapter adapter(String name, FragmentManager fm) throws Exception {
        // Resolves the class under app.remote and calls its (FragmentManager, int) constructor, so
        // every name in ADAPTERS must have that constructor.
        return (FragmentPagerAdapter) Class.forName("app.remote." + name)
                .getConstructor(FragmentManager.class, int.class).newInstance(fm, 20);
    }

    @Test
    public void pressedKeySendsItsConvertedProntoPattern() {
        setIr(true);
        FragmentActivity activity = showPager(2);
        activity.findViewById(R.id.mute).performClick();

        String[] words = MUTE.split(" ");
        // Rebuilds the expected carrier from the second Pronto word: 0x007F is 127, 127 × 0.241246
        // = 30.638242 µs, and 1,000,000 / 30.638242 ≈ 32638.95, which the int cast truncates to
        // 32638.
        int frequency = (int) (1000000.0 / (Integer.parseInt(words[1], 16) * 0.241246));
        // Words 0 to 3 form the Pronto header, and the remaining 34 words are the 17 on/off pairs
        // that 0x0011 announces.
        int[] pattern = new int[words.length - 4];
        // Each duration is its word times the carrier period, rounded. For example, 0x000A is 10 ×
        // 30.638242 ≈ 306, 0x0044 is 68 units ≈ 2083, and the final 0x030F is 783 units ≈ 23990.
        for (int i = 4; i < words.length; i++) pattern[i - 4] = (int) Math.round(Integer.parseInt(words[i], 16) * Integer.parseInt(words[1], 16) * 0.241246);

        assertEquals(2, ShadowConsumerIrManager.patterns.size()); // the page sends each press twice
        for (int i = 0; i < 2; i++) {
            // The recorded frequency is unboxed before comparison so that assertEquals compares
            // int values and not an Integer with an int.
            assertEquals(frequency, (int) ShadowConsumerIrManager.frequencies.get(i));
            assertArrayEquals(pattern, ShadowConsumerIrManager.patterns.get(i));
        }
    }

    @Test
    public void withoutEmitterNothingIsSentAndTheToastShows() {
        setIr(false);
        FragmentActivity activity = showPager(2);
        // With the feature off, the same click is expected to produce no transmit and a toast
        // instead.
        activity.findViewById(R.id.mute).performClick();

        assertTrue(ShadowConsumerIrManager.patterns.isEmpty());
        // The toast text is matched against the app's R.string.toast resource, not a literal
        // string.
        assertEquals(activity.getString(R.string.toast), ShadowToast.getTextOfLatestToast());
    }

    /** Every adapter's pages run from 0 without a gap (left-out pages leave none) and each builds its view. */
    @Test
    public void everyAdapterPageIsContiguousAndBuildsItsKeys() throws Exception {
        setIr(true);
        FrameLayout host = showHost();
        // Pages are committed through this activity's fragment manager into the shared host, one
        // after another.
        FragmentManager fm = ((FragmentActivity) host.getContext()).getSupportFragmentManager();
        for (String name : ADAPTERS) {
            FragmentPagerAdapter adapter = adapter(name, fm);
            int pages = 0;
            while (pages < 20 && adapter.getItem(pages) != null) pages++;
            // Any non-null item after the first null means a gap in the numbering, and the message
            // names the adapter and the page.
            for (int p = pages; p < 20; p++) assertNull(name + " page " + p, adapter.getItem(p));
            for (int p = 0; p < pages; p++) {
                Fragment page = adapter.getItem(p);
                // commitNow runs the fragment's view creation synchronously, so getView is
                // non-null on the next line.
                fm.beginTransaction().replace(host.getId(), page).commitNow();
                assertNotNull(name + " page " + p, page.getView().findViewById(R.id.viewflipper));
            }
        }
    }

    /** Arrow, channel and colour keys that sat on another key's code send their own, as the page's family does. */
    @Test
    public void keysSendTheirOwnCodeNotAnotherKeys() throws Exception {
        setIr(true);
        FrameLayout host = showHost();
        FragmentManager fm = ((FragmentActivity) host.getContext()).getSupportFragmentManager();
        // Each row gives the adapter, the page's class simple name, the key clicked first and the
        // key whose code must differ from it.
        String[][] cases = {{"TabPagerAdapter", "RemoteControlFragment13", "channel_DOWN", "OK_Down"},
                {"ButtonsPagerAdapter", "RemoteControlFragment29", "Ok_left", "Ok_Up"},
                {"ButtonsPagerAdapter", "RemoteControlFragment29", "Ok_right", "OK_Down"},
                {"ButtonsPagerAdapter", "RemoteControlFragment34", "Ok_right", "Ok_Up"},
                {"ButtonsPagerAdapter", "RemoteControlFragment34", "Ok_left", "OK_Down"},
                {"ButtonsPagerAdapter", "RemoteControlFragment18", "Ok_left", "Ok_Up"},
                {"ButtonsPagerAdapter", "RemoteControlFragment22", "Ok_left", "Ok_Up"},
                {"TwoPagerAdapter", "RemoteControlFragment62", "red", "yellow"}};
        for (String[] c : cases) {
            FragmentPagerAdapter adapter = adapter(c[0], fm);
            Fragment page = adapter.getItem(0);
            // Walks the adapter's pages from 0 until one has the wanted class simple name.
            for (int p = 1; !page.getClass().getSimpleName().equals(c[1]); p++) page = adapter.getItem(p);
            fm.beginTransaction().replace(host.getId(), page).commitNow();
            // Looks up the R.id constant by field name. getInt(null) works because R.id fields are
            // static.
            page.getView().findViewById(R.id.class.getField(c[2]).getInt(null)).performClick();
            // The recordings keep growing across rows, so the click's own pattern is the last
            // entry, not the first.
            int[] first = ShadowConsumerIrManager.patterns.get(ShadowConsumerIrManager.patterns.size() - 1);
            page.getView().findViewById(R.id.class.getField(c[3]).getInt(null)).performClick();
            int[] second = ShadowConsumerIrManager.patterns.get(ShadowConsumerIrManager.patterns.size() - 1);
            // Arrays.equals compares contents, so the test fails only when both keys send
            // identical timing arrays.
            assertFalse(c[1] + " " + c[2] + " sends " + c[3], Arrays.equals(first, second));
        }
    }

    /**
     * Simple class names resolved under app.remote by adapter(), and each one is checked for
     * contiguous pages that all build views.
     */
    static final String[] ADAPTERS = {"AltRemoteFragmentAdapter", "AltThreeTabPagerAdapter", "AuxPagerAdapter",
            "ButtonsPagerAdapter", "ChannelPagerAdapter", "ChannelTabsAdapter", "DigitPagesAdapter",
            "ExtendedTabsAdapter", "FivePagerAdapter", "GuidePagerAdapter", "GuideTabAdapter", "HelpPagerAdapter",
            "IrPagerAdapter", "ModesPagerAdapter", "RemoteFourPageAdapter", "RemoteFragmentAdapter",
            "RemotePagerAdapter", "RemotePagerAdapter10", "RemotePagerAdapter11", "RemotePagerAdapter12",
            "RemotePagerAdapter13", "RemotePagerAdapter14", "RemotePagerAdapter15", "RemotePagerAdapter2",
            "RemotePagerAdapter3", "RemotePagerAdapter4", "RemotePagerAdapter5", "RemotePagerAdapter6",
            "RemotePagerAdapter7", "RemotePagerAdapter8", "RemotePagerAdapter9", "RemoteTabAdapter",
            "RemoteTabsAdapter", "RemoteTabsAdapter2", "RemoteTabsAdapter3", "RemoteTabsPagerAdapter",
            "RemoteThreePageAdapter", "RemoteThreeTabsAdapter", "RemoteTwoPageAdapter", "SettingsPagerAdapter",
            "SetupTabsAdapter", "SevenTabsAdapter", "SimplePagerAdapter", "SimpleTabsPagerAdapter",
            "TabPagerAdapter", "TabPagerAdapter2", "TabPagerAdapter3", "TabsAdapter", "TabsAdapter2",
            "ThreePagePagerAdapter", "ThreeTabPagerAdapter", "TvPagerAdapter", "TvPagerAdapter2",
            "TwoPagePagerAdapter", "TwoPagerAdapter", "TwoPagerAdapter2", "TwoTabPagerAdapter"};
}
