package i.f.i.w;

import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import o9.RemoteFragment;
import samsung.StandInSamsungTv;
import w.a.l.AppsListSamsung;

@RunWith(RobolectricTestRunner.class)
public class SamsungRemoteTest {
    /**
     * Created and started before every test and stopped after it, so no test sees another test's
     * received lines or connections.
     */
    StandInSamsungTv tv;
    ActivityController<RA_S> controller;

    @Before
    public void startTv() throws Exception {
        // This static is shared across tests, so it is set the same way before each one.
        RemoteFragment.defaultHost = "";
        tv = new StandInSamsungTv();
        tv.start();
    }

    @After
    public void stopTv() throws Exception {
        tv.stop(1000);
    }

    @Test
    public void pairsWithTheEnteredAddressAndSendsKeysAsClicks() throws Exception {
        RA_S remote = openPaired();

        remote.findViewById(R.id.power_off).performClick();
        remote.findViewById(R.id.volume_up).performClick();
        remote.findViewById(R.id.buttonhome).performClick();

        // Compared as sets. containsAll waits until all three keys have arrived, and the equality
        // then fails if any other key was clicked; a repeated key would not show here.
        Set<String> expected = new HashSet<>(List.of("KEY_POWER", "KEY_VOLUP", "KEY_HOME"));
        Await.until("three clicks", () -> clickedKeys().containsAll(expected));
        assertEquals(expected, new HashSet<>(clickedKeys()));
        // the keys go on connections that carry the granted token, once
        assertTrue(opens().stream().anyMatch(o -> o.matches(
                "open 127\\.0\\.0\\.1:8002/api/v2/channels/samsung\\.remote\\.control\\?name=[^&]+&token=" + StandInSamsungTv.TOKEN)));
    }

    @Test
    public void keysShareOneConnectionThatClosesWithTheScreen() throws Exception {
        RA_S remote = openPaired();

        // Three clicks of one button, so the count below reaches 3 only if no click was dropped.
        for (int i = 0; i < 3; i++) remote.findViewById(R.id.volume_up).performClick();

        Await.until("three clicks", () -> clickedKeys().size() == 3);
        // Exactly two opens proves the three keys reused one connection rather than opening one
        // each.
        assertEquals("the pairing connection and one for the keys", 2, opens().size());
        // Tearing the activity down is what must close the key connection; the wait passes once no
        // connection the server holds is still open.
        controller.pause().stop().destroy();
        Await.until("the key connection to close", () -> tv.getConnections().stream().noneMatch(WebSocket::isOpen));
    }

    @Test
    public void appsButtonListsTheTvAppsAndATapLaunchesOne() throws Exception {
        RA_S remote = openPaired();

        remote.findViewById(R.id.button_apps).performClick();
        // The apps button only starts another activity, so the test builds AppsListSamsung itself
        // from the captured intent.
        Intent next = shadowOf(remote).getNextStartedActivity();
        AppsListSamsung apps = Robolectric.buildActivity(AppsListSamsung.class, next).setup().get();
        ListView list = apps.findViewById(R.id.samsung_apps);
        Await.until("the apps", () -> list.getAdapter().getCount() == 2);
        assertEquals("YouTube", list.getAdapter().getItem(0));
        assertEquals("Netflix", list.getAdapter().getItem(1));

        // Tapping position 0 must send a launch message, and the id it carries for that entry is
        // read from params.data.appId.
        list.performItemClick(null, 0, 0);
        Await.until("a launch", () -> tv.received.stream().anyMatch(m -> m.contains("ed.apps.launch")));
        String launch = tv.received.stream().filter(m -> m.contains("ed.apps.launch")).findFirst().get();
        assertEquals("111299001912",
                new JSONObject(launch).getJSONObject("params").getJSONObject("data").getString("appId"));
    }

    @Test
    public void aDeniedConnectionTellsTheUserAndSavesNoToken() throws Exception {
        // Set before the screen opens, so the server refuses the pairing connection.
        tv.deny = true;
        RA_S remote = openWithTheAddressEntered();

        awaitPairingClosed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You Denied access"));
        // A null read means the refusal left no token in preferences.
        assertNull(PreferenceManager.getDefaultSharedPreferences(remote).getString("token", null));
    }

    private RA_S openWithTheAddressEntered() {
        controller = Robolectric.buildActivity(RA_S.class).setup();
        ((EditText) controller.get().findViewById(R.id.samsung_host)).setText("127.0.0.1");
        controller.get().findViewById(R.id.samsung_connect).performClick();
        // Runs the work the connect click posted to the main looper before the caller starts
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens RA_S, enters the stand-in's address and waits for the token it grants. */
    private RA_S openPaired() throws Exception {
        RA_S remote = openWithTheAddressEntered();
        Await.until("the token", () -> StandInSamsungTv.TOKEN.equals(
                PreferenceManager.getDefaultSharedPreferences(remote).getString("token", null)));
        awaitPairingClosed();
        // The first open line is the pairing connection; only its path and name prefix are checked
        // here, not a token.
        assertTrue(opens().get(0).startsWith("open 127.0.0.1:8002/api/v2/channels/samsung.remote.control?name="));
        return remote;
    }

    /** The pairing connection is over when RA_S takes its progress dialog down. */
    private static void awaitPairingClosed() throws InterruptedException {
        // Requiring a dialog to exist keeps the wait from passing before the progress dialog has
        // even been shown.
        Await.until("the pairing connection to close",
                () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    private List<String> opens() {
        List<String> opens = new ArrayList<>();
        // Copies tv.received first, so the filter works on a snapshot while new lines may still
        // arrive.
        for (String line : new ArrayList<>(tv.received)) if (line.startsWith("open ")) opens.add(line);
        return opens;
    }

    private List<String> clickedKeys() {
        List<String> keys = new ArrayList<>();
        for (String line : new ArrayList<>(tv.received)) {
            // Only remote-control messages are parsed; launch messages and any other lines in the
            // log are skipped.
            if (!line.contains("ms.remote.control")) continue;
            try {
                JSONObject params = new JSONObject(line).getJSONObject("params");
                // Commands other than Click are ignored, so each entry is the key name carried in
                // DataOfCmd.
                if (params.getString("Cmd").equals("Click")) keys.add(params.getString("DataOfCmd"));
            } catch (JSONException e) {
                // A remote-control line that is not the expected JSON fails the test, with that
                // line as the message.
                throw new AssertionError(line, e);
            }
        }
        return keys;
    }

}
