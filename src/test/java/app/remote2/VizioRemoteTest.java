/*
 * Runs VizioRemoteActivity under Robolectric against a VizioTv listening on port 7345 of the
 * loopback address. Each test clears the static pairing state, starts a fresh TV, enters its
 * address through the device fragment, then presses remote buttons. The TV's received list records
 * each request as a string that starts with method, path and an Auth field; count filters it by
 * prefix, and Await.until polls because requests and dialogs arrive off the main thread.
 */
package app.remote2;

import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import connection.DeviceFragment;
import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import preferences.PreferenceHelper;
import standin.VizioTv;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VizioRemoteTest {
    private VizioTv tv;
    private ActivityController<VizioRemoteActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A fresh start: nothing in memory, nothing saved.
        VizioRemoteActivity.authToken = null;
        VizioRemoteActivity.pairingRequestToken = null;
        DeviceFragment.ipAddress = null;
        DeviceFragment.hostName = null;
        tv = new VizioTv(7345).start();
    }

    @After
    public void tearDown() {
        // Stopping frees port 7345 for the next test's TV.
        tv.stop();
    }


    /** Opens the remote and enters the TV's address in its device fragment. */
    private VizioRemoteActivity openOn(String address) {
        controller = Robolectric.buildActivity(VizioRemoteActivity.class).setup();
        // Runs the work the setup posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        VizioRemoteActivity first = controller.get();
        ((EditText) first.findViewById(R.id.vizio_ip_input)).setText(address);
        first.findViewById(R.id.vizio_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private long count(String prefix) {
        // A prefix such as "PUT /pairing/" counts every pairing request, whatever step follows the
        // slash.
        return tv.received.stream().filter(r -> r.startsWith(prefix)).count();
    }

    private Dialog awaitPinDialog(Dialog previous) throws InterruptedException {
        // Passing the earlier dialog lets a test wait for the dialog shown again after a wrong PIN
        // rather than match the old one.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void enterPin(Dialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.pairing_pin)).setText(pin);
        dialog.findViewById(R.id.pairing_ok).performClick();
    }

    @Test
    public void pairsThroughThePinAndSendsKeysAndAppsWithTheAuthToken() throws Exception {
        VizioRemoteActivity remote = openOn("127.0.0.1");
        remote.findViewById(R.id.volume_up).performClick();
        // With no token, a key press starts pairing instead of sending the key, and exactly one
        // pairing start is sent.
        Dialog dialog = awaitPinDialog(null);
        assertEquals(1, count("PUT /pairing/start"));

        enterPin(dialog, "0000");
        // The test treats "0000" as a wrong PIN: the dialog returns and no token is stored.
        dialog = awaitPinDialog(dialog);
        assertNull(VizioRemoteActivity.authToken);
        enterPin(dialog, tv.pin);
        Await.until(() -> tv.authToken.equals(VizioRemoteActivity.authToken));

        remote.findViewById(R.id.volume_up).performClick();
        remote.findViewById(R.id.ok_button).performClick();
        remote.findViewById(R.id.netflix_vizio).performClick();
        String auth = " Auth=" + tv.authToken + " ";
        // Volume and OK give two key commands and the app button one launch; the spaces around the
        // Auth value keep a shorter token from matching a longer one.
        Await.until(() -> count("PUT /key_command/" + auth) == 2 && count("PUT /app/launch" + auth) == 1);
        assertTrue(tv.received.stream().anyMatch(r -> r.startsWith("PUT /key_command/" + auth)
                && r.contains("\"CODESET\": \"5\", \"CODE\":1")));
        assertTrue(tv.received.stream().anyMatch(r -> r.startsWith("PUT /key_command/" + auth)
                && r.contains("\"CODESET\": \"3\", \"CODE\":2")));
        assertTrue(tv.received.stream().anyMatch(r -> r.startsWith("PUT /app/launch" + auth)
                && r.contains("\"NAME_SPACE\":3") && r.contains("\"APP_ID\": \"1\"")));
    }

    @Test
    public void trustingTheTvsOwnCertificateLeavesOtherConnectionsChecked() throws Exception {
        VizioRemoteActivity remote = openOn("127.0.0.1");
        remote.findViewById(R.id.volume_up).performClick();
        awaitPinDialog(null);
        // This connection gets no SslSetup.apply and its hostname check always passes, so only
        // certificate trust is tested: the handshake must fail with the default trust.
        HttpsURLConnection other = (HttpsURLConnection) new URL("https://127.0.0.1:7345/").openConnection();
        other.setHostnameVerifier((host, session) -> true);
        assertThrows(SSLHandshakeException.class, other::getResponseCode);
    }

    @Test
    public void afterARestartTheSavedTokenIsUsedWithoutANewPin() throws Exception {
        // commit writes synchronously, so the remote can read the token as it opens.
        PreferenceHelper.getDefault(RuntimeEnvironment.getApplication()).edit()
                .putString("AUTH_TOKEN", tv.authToken).commit();
        VizioRemoteActivity remote = openOn("127.0.0.1");
        remote.findViewById(R.id.volume_up).performClick();
        Await.until(() -> count("PUT /key_command/ Auth=" + tv.authToken + " ") == 1);
        // Zero pairing requests proves the saved token alone was used.
        assertEquals(0, count("PUT /pairing/"));
    }

    @Test
    public void aTokenTheTvRefusesAsksForTheTvPinAgain() throws Exception {
        PreferenceHelper.getDefault(RuntimeEnvironment.getApplication()).edit()
                .putString("AUTH_TOKEN", "stale").commit();
        VizioRemoteActivity remote = openOn("127.0.0.1");
        remote.findViewById(R.id.volume_up).performClick();
        Dialog dialog = awaitPinDialog(null);
        // Confirms the dialog shown is the PIN dialog and not some other one.
        assertNotNull(dialog.findViewById(R.id.pairing_pin));
        assertEquals(1, count("PUT /key_command/ Auth=stale "));
    }
}
