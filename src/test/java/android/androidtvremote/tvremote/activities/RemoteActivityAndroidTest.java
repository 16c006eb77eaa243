package android.androidtvremote.tvremote.activities;

import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.androidtvremote.tvremote.androidauth.ClientListenerService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import remote.tv.app.R;
import remote.tv.app.pairing.PairingInfo;
import remote.tv.app.prefs.AppPrefs;
import standin.AndroidTvStandIn;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityAndroidTest {
    private AndroidTvStandIn tv;
    private Application app;
    private ServiceController<ClientListenerService> service;
    private RemoteActivity_Android activity;

    @Before
    public void setUp() throws Exception {
        tv = new AndroidTvStandIn(0, 0);
        PairingInfo.defaultPairingPort = tv.pairingPort;
        PairingInfo.defaultRemotePort = tv.remotePort;
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ClientListenerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClientListenerService.class), service.get().onBind(null));
        activity = Robolectric.buildActivity(RemoteActivity_Android.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        service.destroy();
        tv.close();
        PairingInfo.defaultPairingPort = 6467;
        PairingInfo.defaultRemotePort = 6466;
    }

    @Test
    public void pairsWithTheShownCodeThenSendsKeysAndText() throws Exception {
        pairWith(null);
        Await.until(() -> AppPrefs.getPairingInfo(app) != null);
        // The activity started the service; Robolectric hands the start over here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ClientListenerService.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);
        Await.until(() -> activity.getState() == 1 && activity.findViewById(R.id.atv_text) != null);

        activity.findViewById(R.id.ok_up_android).performClick();
        activity.findViewById(R.id.volume_up_android)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.findViewById(R.id.buttonHome_android).performClick();
        ((EditText) activity.findViewById(R.id.atv_text)).setText("hello tv");
        activity.findViewById(R.id.atv_send).performClick();

        assertNotNull(tv.waitFor("TEXT", 5000));
        List<String> got = new ArrayList<>();
        for (String line : new ArrayList<>(tv.received))
            if (line.startsWith("KEY") || line.startsWith("TEXT"))
                got.add(line);
        assertEquals(List.of("KEY 19 DOWN", "KEY 19 UP", "KEY 24 DOWN", "KEY 24 UP", "KEY 3 DOWN", "KEY 3 UP", "TEXT hello tv"), got);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        pairWith("GGGGGG"); // never a hex code the TV shows
        assertNotNull(tv.waitFor("REFUSED wrong code", 5000));
        TextView message = activity.findViewById(R.id.atv_message);
        Await.until(() -> message.getText().toString().equals(activity.getString(R.string.atv_wrong_code)));
        assertNull(AppPrefs.getPairingInfo(app));
        assertNull(tv.waitFor("PAIRED", 200));
    }

    @Test
    public void exitingTheRemoteDropsThePairingAndShowsHomeAgain() throws Exception {
        pairWith(null);
        Await.until(() -> AppPrefs.getPairingInfo(app) != null);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        Await.until(() -> activity.findViewById(R.id.atv_exit) != null);
        activity.findViewById(R.id.atv_exit).performClick();
        Await.until(() -> activity.findViewById(R.id.atv_address) != null);
        assertNull(AppPrefs.getPairingInfo(app));
    }

    @Test
    public void keyboardShownByTheTvIsMirroredAndTypingGoesBack() throws Exception {
        pairWith(null);
        Await.until(() -> AppPrefs.getPairingInfo(app) != null);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        Await.until(() -> activity.getState() == 1 && activity.findViewById(R.id.atv_text) != null);
        tv.showKeyboard("net", "Search");
        Await.until(() -> activity.findViewById(R.id.ime_intercept) != null);
        EditText ime = activity.findViewById(R.id.ime_intercept);
        assertEquals("net", ime.getText().toString());
        ime.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("flix", 1);
        assertNotNull(tv.waitFor("TEXT netflix", 5000));
        tv.hideKeyboard();
        Await.until(() -> activity.findViewById(R.id.ime_intercept) == null);
    }

    @Test
    public void leavingTheRemoteBeforePairingDoesNotCrash() {
        Robolectric.buildActivity(RemoteActivity_Android.class).setup().pause().stop().destroy();
    }

    /** Asks the TV to pair with the address typed on home, then enters code (null: the code the TV printed). */
    private void pairWith(String code) throws Exception {
        ((EditText) activity.findViewById(R.id.atv_address)).setText("127.0.0.1");
        activity.findViewById(R.id.atv_pair).performClick();
        assertNotNull(tv.waitFor("PAIRING", 10000));
        Await.until(() -> activity.findViewById(R.id.atv_code).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.atv_code)).setText(code == null ? tv.code() : code);
        activity.findViewById(R.id.atv_code_ok).performClick();
    }

}
