/*
 * Opens brand remote activities under Robolectric with ShadowConsumerIrManager recording each
 * transmit's carrier frequency and pattern in static lists. The IR feature flag on the package
 * manager shadow chooses between the transmit path and the not-available dialog. assertSent and
 * assertSentInMicroseconds rebuild expected values from a Pronto string and compare them with the
 * first recorded transmit, so each test resets the shadow and presses before checking.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.ShadowConsumerIrManager;

/** A key press on a root brand remote reaches ConsumerIrManager.transmit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class BrandRemoteIrTest {

    // The powerOnOff Pronto codes as Sansui (older style) and AcerTV (newer style) map them.
    static final String SANSUI_POWER = "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 "
            + "0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016"
            + " 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015"
            + " 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689";
    static final String ACER_POWER = "0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0016 0624";

    // The powerOnOff code of Magnavox1 (about 35.7 kHz).
    static final String MAGNAVOX1_POWER = "0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0021 0000 0020 0000 0C98";

    @Before
    public void setUp() {
        // The recorded lists are static, so clearing them makes index 0 this test's first
        // transmit.
        ShadowConsumerIrManager.reset();
    }

    private void setIrFeature(boolean present) {
        // This flag decides whether a press transmits or shows the irnotavailable dialog, as the
        // tests below check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, present);
    }

    /** Pronto: word 1 is the carrier divisor (Hz = 1e6 / (word * 0.241246)); words from 4 on are cycles, x26 = microseconds. */
    private void assertSent(String pronto) {
        // Words must be separated by exactly one space; a double space would give an empty word
        // and parseInt would throw.
        String[] w = pronto.split(" ");
        // The first four words are header, so the pattern has one entry per remaining word.
        int[] pattern = new int[w.length - 4];
        for (int i = 0; i < pattern.length; i++) {
            // Hex 0010 is 16, so that word expects 16 * 26 = 416.
            pattern[i] = Integer.parseInt(w[i + 4], 16) * 26;
        }
        // One press must produce exactly one transmit.
        assertEquals(1, ShadowConsumerIrManager.frequencies.size());
        // Both sides truncate to int; a word of hex 0064 (100) gives a period of 24.1246 us and
        // 41451 Hz.
        assertEquals((int) (1000000 / (Integer.parseInt(w[1], 16) * 0.241246)),
                (int) ShadowConsumerIrManager.frequencies.get(0));
        assertArrayEquals(pattern, ShadowConsumerIrManager.patterns.get(0));
    }

    /** Transmit takes microseconds: each count times the carrier period (word * 0.241246 us), within 1 us. */
    private void assertSentInMicroseconds(String pronto) {
        String[] w = pronto.split(" ");
        // The carrier period in microseconds, used both for the frequency and for scaling every
        // count.
        double period = Integer.parseInt(w[1], 16) * 0.241246;
        assertEquals((int) (1000000 / period), (int) ShadowConsumerIrManager.frequencies.get(0));
        int[] sent = ShadowConsumerIrManager.patterns.get(0);
        // Checks the length first so the loop can index both arrays.
        assertEquals(w.length - 4, sent.length);
        for (int i = 0; i < sent.length; i++) {
            // The 1 us tolerance absorbs rounding to whole microseconds; a count of 10 at a 28.5
            // us period accepts 284 to 286.
            assertEquals(Integer.parseInt(w[i + 4], 16) * period, sent[i], 1.0);
        }
    }

    private void pressPower(Class<? extends Activity> remote) {
        // setup runs create, start and resume, so the key view exists before the click.
        Activity activity = Robolectric.buildActivity(remote).setup().get();
        activity.findViewById(R.id.powerOnOff).performClick();
    }

    @Test
    public void olderStyleRemoteKeyReachesTransmit() {
        setIrFeature(true);
        pressPower(Sansui.class);
        assertSent(SANSUI_POWER);
    }

    @Test
    public void newerStyleRemoteKeyReachesTransmit() {
        setIrFeature(true);
        pressPower(AcerTV.class);
        assertSent(ACER_POWER);
    }

    /** Carrier words 0004 and 0048: a burst word counts cycles of word * 0.241246 us, not 26 us. */
    @Test
    public void burstsUseTheCodesOwnCarrierPeriod() {
        setIrFeature(true);
        pressPower(PioneerPro117.class); // "0000 0004 0000 0022 2626 ..."
        pressPower(ProscanTV.class);     // "0000 0048 0000 001a 00e3 ..."
        // The test relies on each press adding one pattern, so index 0 belongs to PioneerPro117
        // and index 1 to ProscanTV.
        assertEquals(9424, ShadowConsumerIrManager.patterns.get(0)[0]); // x26 gave 253916
        assertEquals(3942, ShadowConsumerIrManager.patterns.get(1)[0]); // x26 gave 5902
    }

    @Test
    public void noEmitterShowsIrNotAvailableDialog() {
        setIrFeature(false);
        pressPower(Sansui.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.irnotavailable),
                shadowOf(dialog).getTitle().toString());
        // No emitter means nothing may reach transmit.
        assertTrue(ShadowConsumerIrManager.frequencies.isEmpty());
    }

    @Test
    public void magnavox1KeySendsMicroseconds() {
        setIrFeature(true);
        pressPower(Magnavox1.class);
        // Unlike assertSent, this scales by the code's own carrier period instead of 26 us.
        assertSentInMicroseconds(MAGNAVOX1_POWER);
    }

    /** TS_Series' left and right arrows send their own codes, not up's and down's. */
    @Test
    public void arrowsSendTheirOwnCodes() {
        setIrFeature(true);
        Activity activity = Robolectric.buildActivity(TS_Series.class).setup().get();
        // The order left, up, right, down puts left's first send at index 0 against up's at 2, and
        // right's at 4 against down's at 6.
        int[] keys = {R.id.Ok_left, R.id.Ok_Up, R.id.Ok_right, R.id.OK_Down};
        for (int key : keys) activity.findViewById(key).performClick();
        List<int[]> sent = ShadowConsumerIrManager.patterns; // each press is sent twice
        assertFalse(Arrays.equals(sent.get(0), sent.get(2)));
        assertFalse(Arrays.equals(sent.get(4), sent.get(6)));
    }
}
