/*
 * Builds each screen under Robolectric, triggers a click or waits for the splash, and reads the
 * intent the screen started through its shadow. setUp clears the IR shadow and turns the IR
 * feature on, so a brand remote reached through the list transmits instead of showing the
 * not-available dialog. started and tapInBrandList fail the test when no screen was started.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.androidtvremote.tvremote.activities.RemoteActivity_Android;
import i.f.i.w.RA_L;
import roku.smart.tvremote.MainActivity_Roku;
import testsupport.ShadowConsumerIrManager;

/** LogoScreen -> MainActivity_New -> GoToRemote -> a brand remote, and the Wi-Fi buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class OlderVersionScreensTest {

    @Before
    public void setUp() {
        ShadowConsumerIrManager.reset();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity returns null when nothing was started, which assertNotNull turns
        // into a failure.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    private static String clickOnMainScreen(int buttonId) {
        // A fresh main screen per call keeps one button's start from being read after another's.
        Activity main = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        main.findViewById(buttonId).performClick();
        return started(main);
    }

    @Test
    public void logoScreenOpensMainScreenAfterSplash() throws InterruptedException {
        Activity logo = Robolectric.buildActivity(LogoScreen.class).setup().get();
        Intent next = null;
        // The splash thread sleeps 3 s before it starts MainActivity_New.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(logo).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity_New.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void irButtonOpensBrandList() {
        assertEquals(GoToRemote.class.getName(), clickOnMainScreen(R.id.button_ir));
    }

    /** Taps the brand in GoToRemote's list and returns the screen it starts. */
    private static Intent tapInBrandList(String brand) {
        GoToRemote list = Robolectric.buildActivity(GoToRemote.class).setup().get();
        ListView listView = list.findViewById(R.id.list_view);
        // getPosition finds the entry by its exact label.
        int position = list.adapter.getPosition(brand);
        listView.performItemClick(null, position, position);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void tappedBrandOpensItsRemoteAndKeyReachesTransmit() {
        Intent remote = tapInBrandList("Sansui");
        assertEquals(Sansui.class.getName(), remote.getComponent().getClassName());

        // Starting the remote with the list's intent gives it whatever extras GoToRemote put
        // there.
        Activity sansui = Robolectric.buildActivity(Sansui.class, remote).setup().get();
        sansui.findViewById(R.id.mute).performClick();
        assertEquals(1, ShadowConsumerIrManager.frequencies.size());
    }

    @Test
    public void modelEntryOpensTheBrandPickerHoldingItsTab() {
        // This model entry opens JVC_Models rather than a remote directly.
        assertEquals(cysalin.universaltvremotecontrol.tvremotecontrol.irremote.JVC_Models.class.getName(),
                tapInBrandList("JVC-RMC542").getComponent().getClassName());
    }

    @Test
    public void wifiButtonsOpenTheirRemotes() {
        assertEquals(RemoteActivity_Android.class.getName(), clickOnMainScreen(R.id.button_android));
        assertEquals(MainActivity_Roku.class.getName(), clickOnMainScreen(R.id.button_roku));
        assertEquals(RA_L.class.getName(), clickOnMainScreen(R.id.button_lg));
    }
}
