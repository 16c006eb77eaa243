/*
 * Drives RemoteActivity_Android under Robolectric against the tv object, whose ports replace
 * PairingInfo's static defaults so the activity's pairing and remote connections reach it at
 * 127.0.0.1. A real ClientListenerService is created and bound to the activity, but started only
 * when a test passes it the Intent the activity asked for. Tests either pair through the UI and
 * check the lines the tv received, or replace the service with recordKeys to check key codes from
 * touch handling alone.
 */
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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Proxy;
import java.time.Duration;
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
    private ActivityController<RemoteActivity_Android> controller;
    private RemoteActivity_Android activity;

    @Before
    public void setUp() throws Exception {
        tv = new AndroidTvStandIn(0, 0);
        // The defaults are statics that PairingInfo(host) reads, so setting them before the
        // activity exists sends both channels to the tv's ports.
        PairingInfo.defaultPairingPort = tv.pairingPort;
        PairingInfo.defaultRemotePort = tv.remotePort;
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ClientListenerService.class).create();
        // Binding to ClientListenerService returns this service's binder, so the activity talks to
        // the same instance the tests later start and inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClientListenerService.class), service.get().onBind(null));
        // setup runs create, start and resume, so the home screen views exist before any test
        // touches them.
        controller = Robolectric.buildActivity(RemoteActivity_Android.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        service.destroy();
        tv.close();
        // The statics are shared across tests, so they are put back to the protocol's ports here.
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
        // The service starts only here, after pairing was saved, which is when the remote views
        // can appear.
        service.withIntent(started).startCommand(0, 1);
        // The keys are pressed only once state is 1 and the text field exists.
        Await.until(() -> activity.getState() == 1 && activity.findViewById(R.id.atv_text) != null);

        activity.findViewById(R.id.ok_up_android).performClick();
        activity.findViewById(R.id.volume_up_android)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.findViewById(R.id.buttonHome_android).performClick();
        ((EditText) activity.findViewById(R.id.atv_text)).setText("hello tv");
        activity.findViewById(R.id.atv_send).performClick();

        // TEXT is the last thing sent, so once it arrives all the earlier keys should already be
        // logged.
        assertNotNull(tv.waitFor("TEXT", 5000));
        List<String> got = new ArrayList<>();
        // A copy of received is iterated, and only KEY and TEXT lines are kept, since the tv also
        // logs pairing lines such as PAIRING.
        for (String line : new ArrayList<>(tv.received))
            if (line.startsWith("KEY") || line.startsWith("TEXT"))
                got.add(line);
        // Keys are expected in click order, each as a DOWN and UP pair, followed by the typed
        // text: up is 19, volume up is 24, home is 3.
        assertEquals(List.of("KEY 19 DOWN", "KEY 19 UP", "KEY 24 DOWN", "KEY 24 UP", "KEY 3 DOWN", "KEY 3 UP", "TEXT hello tv"), got);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        pairWith("GGGGGG"); // never a hex code the TV shows
        // The tv logs the refusal first, and only then does the activity show the wrong-code
        // message.
        assertNotNull(tv.waitFor("REFUSED wrong code", 5000));
        TextView message = activity.findViewById(R.id.atv_message);
        Await.until(() -> message.getText().toString().equals(activity.getString(R.string.atv_wrong_code)));
        // A refused code must leave nothing stored.
        assertNull(AppPrefs.getPairingInfo(app));
        // A short 200 ms wait is enough to confirm PAIRED never arrives, since the refusal came
        // first.
        assertNull(tv.waitFor("PAIRED", 200));
    }

    @Test
    public void exitingTheRemoteDropsThePairingAndShowsHomeAgain() throws Exception {
        pairWith(null);
        Await.until(() -> AppPrefs.getPairingInfo(app) != null);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        Await.until(() -> activity.findViewById(R.id.atv_exit) != null);
        // Exit must clear the saved pairing and bring back the home screen, which is recognised by
        // its address field.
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
        // The tv shows a keyboard holding "net"; the activity must mirror that text in
        // ime_intercept.
        tv.showKeyboard("net", "Search");
        Await.until(() -> activity.findViewById(R.id.ime_intercept) != null);
        EditText ime = activity.findViewById(R.id.ime_intercept);
        assertEquals("net", ime.getText().toString());
        // Committing "flix" through the input connection must send the whole field, "net" + "flix"
        // = "netflix", not just the committed part.
        ime.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("flix", 1);
        assertNotNull(tv.waitFor("TEXT netflix", 5000));
        // Hiding the keyboard on the tv must remove the mirrored field.
        tv.hideKeyboard();
        Await.until(() -> activity.findViewById(R.id.ime_intercept) == null);
    }

    @Test
    public void leavingTheRemoteBeforePairingDoesNotCrash() {
        // Runs the full lifecycle with no pairing or service start, which must not throw.
        Robolectric.buildActivity(RemoteActivity_Android.class).setup().pause().stop().destroy();
    }

    @Test
    public void deviceReadyWhileInTheBackgroundKeepsThePairingAndShowsTheRemoteOnReturn() throws Exception {
        pairWith(null);
        Await.until(() -> AppPrefs.getPairingInfo(app) != null);
        Intent started = shadowOf(app).getNextStartedService();
        // The activity is stopped before the service starts, so onReady arrives while it is in the
        // background.
        controller.pause().stop();
        // An array so the lambda can set the flag.
        boolean[] ready = {false};
        // The listener is a dynamic proxy that records only onReady. It answers equals by
        // identity, so the service can compare listeners; every other method returns null.
        service.get().addListener((ClientListenerService.ServiceListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ClientListenerService.ServiceListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onReady"))
                        ready[0] = true;
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                }));
        service.withIntent(started).startCommand(0, 1);
        Await.until(() -> ready[0]);
        // On return, the remote must appear from the service's earlier ready state, and the
        // pairing must still be stored.
        controller.restart().resume();
        Await.until(() -> activity.findViewById(R.id.atv_text) != null);
        assertNotNull(AppPrefs.getPairingInfo(app));
    }

    @Test
    public void oneTapOnVolumeSendsOnePress() {
        List<String> keys = recordKeys();
        View up = activity.findViewById(R.id.volume_up_android);
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // DOWN at time 0 and UP at 50 ms make a single tap, which must send exactly one 24 DOWN,
        // 24 UP pair.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(List.of("24 DOWN", "24 UP"), keys);
    }

    @Test
    public void cancelledSwipeStopsRepeatingKeys() {
        List<String> keys = recordKeys();
        View pad = activity.findViewById(R.id.trackpad_android);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A 290-pixel move to the right starts a swipe that sends keys. The cancel must stop them.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 300, 10, 0));
        // The keys sent during the swipe are dropped, so only keys sent after the cancel, during
        // the idle second, would fail the test.
        keys.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(), keys);
    }

    @Test
    public void cancelledLongPressReleasesCenter() {
        List<String> keys = recordKeys();
        View pad = activity.findViewById(R.id.trackpad_android);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling 100 ms past the long-press timeout makes the pad press center (23 DOWN). The
        // 1-pixel move keeps it from turning into a swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 11, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 11, 10, 0));
        // The cancel must send the matching 23 UP, leaving exactly one DOWN and UP pair.
        assertEquals(List.of("23 DOWN", "23 UP"), keys);
    }

    /** Records the keys the remote sends, as "code DOWN/UP". */
    private List<String> recordKeys() {
        List<String> keys = new ArrayList<>();
        // An anonymous ClientListenerService whose dispatchKey only records, for example "24
        // DOWN". This tests touch handling without pairing.
        activity.setRemoteInput(new ClientListenerService() {
            @Override
            public void dispatchKey(int keyCode, int action) {
                keys.add(keyCode + (action == KeyEvent.ACTION_DOWN ? " DOWN" : " UP"));
            }
        });
        return keys;
    }

    /** Asks the TV to pair with the address typed on home, then enters code (null: the code the TV printed). */
    private void pairWith(String code) throws Exception {
        ((EditText) activity.findViewById(R.id.atv_address)).setText("127.0.0.1");
        activity.findViewById(R.id.atv_pair).performClick();
        // Up to 10 s for the tv to see the pairing request, then waits until the code field is
        // shown.
        assertNotNull(tv.waitFor("PAIRING", 10000));
        Await.until(() -> activity.findViewById(R.id.atv_code).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.atv_code)).setText(code == null ? tv.code() : code);
        activity.findViewById(R.id.atv_code_ok).performClick();
    }

}
