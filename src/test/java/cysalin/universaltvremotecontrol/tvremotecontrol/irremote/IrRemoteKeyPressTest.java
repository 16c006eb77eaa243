/*
 * Presses keys on IR brand remotes and on the first page of model pickers, then checks what
 * reaches ConsumerIrManager.transmit through the static record kept by ShadowConsumerIrManager.
 * The helpers turn a Pronto code into the expected transmit. Word 1 gives the carrier period and
 * frequency, and each word from index 4 on is multiplied by a period and rounded. firstPage lays
 * out the picker's ViewPager so that its first fragment is created and can be pressed.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import testsupport.ShadowConsumerIrManager;

/** Key presses on the IR brand remotes and on a picker's page reach ConsumerIrManager.transmit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class IrRemoteKeyPressTest {

    @Before
    public void setUp() {
        // Every test starts with an empty record and an emitter present; the no-emitter test turns
        // the emitter off again itself.
        ShadowConsumerIrManager.reset();
        setIrFeature(true);
    }

    private static void setIrFeature(boolean present) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, present);
    }

    /** The Pronto conversion: carrier 1000000 / (word * 0.241246) Hz, each burst word times usPerCycle. */
    private static int frequency(String pronto) {
        // For the codes here, 0073 (115) gives a period of 27.7433 us, and so 36044 Hz after the
        // int cast.
        return (int) (1000000.0d / period(pronto));
    }

    /** The carrier period in us: word * 0.241246. */
    private static double period(String pronto) {
        return Integer.parseInt(pronto.split(" ")[1], 16) * 0.241246d;
    }

    private static int[] pattern(String pronto, double usPerCycle) {
        String[] words = pronto.split(" ");
        int[] out = new int[words.length - 4];
        // Each product is rounded, so a word of 0020 (32) at 27.7433 us per cycle is expected as
        // 888 us.
        for (int i = 0; i < out.length; i++) out[i] = (int) Math.round(Integer.parseInt(words[i + 4], 16) * usPerCycle);
        return out;
    }

    /** The page the picker's pager shows at position 0. */
    private static View firstPage(AppCompatActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // ViewPager creates its pages only once it is measured and laid out; without this pass
        // there is no fragment to find.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // Idling lets the fragment transaction begun by the layout commit before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        assertNotNull(page);
        return page.getView();
    }

    @Test
    public void singleRemoteKeySendsTheConvertedProntoCode() {
        // CelcusTV's AV key (its code was cut short to "0CC"; the first press read irEnabled unset).
        String av = "0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8";
        Activity activity = Robolectric.buildActivity(CelcusTV.class).setup().get();

        activity.findViewById(R.id.buttonAV).performClick();

        assertEquals(1, ShadowConsumerIrManager.patterns.size());
        assertEquals(frequency(av), (int) ShadowConsumerIrManager.frequencies.get(0));
        // The comparison is exact against rounded values, so this remote must round each duration.
        assertArrayEquals(pattern(av, period(av)), ShadowConsumerIrManager.patterns.get(0));
    }

    @Test
    public void pickerPageKeySendsTheConvertedProntoCode() {
        // CCE_Models page 0 is RemoteControlFragment69; its power key.
        String power = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8";
        CCE_Models activity = Robolectric.buildActivity(CCE_Models.class).setup().get();

        firstPage(activity).findViewById(R.id.powerOnOff).performClick();

        assertFalse(ShadowConsumerIrManager.patterns.isEmpty());
        assertEquals(frequency(power), (int) ShadowConsumerIrManager.frequencies.get(0));
        // RemoteControlFragment69 (app.remote) scales each burst word by the carrier period, truncating.
        int[] expected = pattern(power, period(power));
        int[] sent = ShadowConsumerIrManager.patterns.get(0);
        assertEquals(expected.length, sent.length);
        // Truncating 887.785 gives 887 where pattern rounds to 888, so each value may differ by 1.
        for (int i = 0; i < sent.length; i++) assertEquals(expected[i], sent[i], 1);
    }

    @Test
    public void remoteWithoutIrEmitterShowsItsMessage() {
        // The emitter is turned off after setUp turned it on, so only this test runs without one.
        setIrFeature(false);
        // MitsubishiTV_Models page 0 is TvRemoteFragment2, which tells the user when there is no emitter.
        MitsubishiTV_Models activity = Robolectric.buildActivity(MitsubishiTV_Models.class).setup().get();

        firstPage(activity).findViewById(R.id.mute).performClick();

        assertTrue(ShadowConsumerIrManager.patterns.isEmpty());
        // Only the presence of a toast is checked, not its text.
        assertNotNull(ShadowToast.getLatestToast());
    }
}
