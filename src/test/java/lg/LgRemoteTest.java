/*
 * Runs RA_L under Robolectric, finds the device at the configured address through DiscoveryManager
 * and treats its KeyControl capability as a DeviceService, whose pin, sent log and confirmOnTv
 * drive and observe the TV. Tests go through startAndPickTv, which opens the remote and clicks the
 * first entry of the picker it shows, then pairWithPin types a PIN into the code dialog; connect
 * chains both with the right PIN. sent holds each command the TV received as an exact string, such
 * as "KeyControl.sendKeyCode ENTER". tearDown disconnects any device and clears both system
 * properties, because RA_L's connected device and the properties outlive a single test.
 */
package lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.KeyControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import i.f.i.w.RA_L;
import w.a.l.AppsList;
import w.a.l.BrowseGallery;
import w.a.l.ChannelList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.Collections;

/** RA_L against the Connect SDK stand-in's TV at the address set in lg.tv.address. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LgRemoteTest {
    /**
     * Kept so a test can recreate the screen.
     */
    ActivityController<RA_L> controller;
    RA_L activity;
    /**
     * Set by startAndPickTv; tests that build RA_L directly leave it null.
     */
    DeviceService tv;

    @Before
    public void setUp() {
        System.setProperty("lg.tv.address", "127.0.0.1");
    }

    @After
    public void tearDown() {
        // getConnectedDevice is static, so a device left connected would be seen by the next test.
        if (RA_L.getConnectedDevice() != null) activity.disconnectDevice();
        System.clearProperty("lg.tv.address");
        // Only one test sets lg.tv.pairing, but clearing it always keeps other tests on PIN
        // pairing.
        System.clearProperty("lg.tv.pairing");
    }

    static void idle() {
        // Runs callbacks posted to the main looper, such as connection results, before the test
        // checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the remote and picks the TV from the device picker it opens. */
    void startAndPickTv() {
        controller = Robolectric.buildActivity(RA_L.class).setup();
        activity = controller.get();
        // The compatible devices map is keyed by address, the same value setUp put in
        // lg.tv.address.
        ConnectableDevice device = DiscoveryManager.getInstance().getCompatibleDevices().get("127.0.0.1");
        tv = (DeviceService) device.getCapability(KeyControl.class);
        pickTv();
    }

    /** Picks the TV from the device picker, which must be showing. */
    void pickTv() {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ListView list = (ListView) shadowOf(picker).getView();
        // The picker's first row must be that same device object.
        assertEquals(DiscoveryManager.getInstance().getCompatibleDevices().get("127.0.0.1"), list.getAdapter().getItem(0));
        // Builds the row view at position 0 and clicks it, then idles so the connection starts.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
    }

    /** Types the PIN the TV shows into the code dialog. */
    void pairWithPin(String pin) {
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(codeDialog.isShowing());
        ((EditText) shadowOf(codeDialog).getView()).setText(pin);
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    void connect() {
        startAndPickTv();
        pairWithPin(tv.pin);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void pinTypedInPairsAndIsSavedForNextTime() {
        connect();
        // A correct PIN is sent as a pairing key, enables the controls and is stored under
        // save_pairing_code_id.
        assertTrue(tv.sent.contains("sendPairingKey " + tv.pin));
        assertTrue(activity.findViewById(R.id.volume_UP).isEnabled());
        assertEquals(tv.pin, activity.getSharedPreferences("save_pairing_code", Context.MODE_PRIVATE).getString("save_pairing_code_id", ""));
    }

    @Test
    public void wrongPinLeavesTheRemoteOff() {
        startAndPickTv();
        // Chooses a six-digit PIN that differs from the TV's whichever one it shows.
        pairWithPin("000000".equals(tv.pin) ? "111111" : "000000");
        assertNull(RA_L.getConnectedDevice());
        assertFalse(activity.findViewById(R.id.volume_UP).isEnabled());
    }

    @Test
    public void codeSavedFromAnEarlierTvStillLetsTheNewPinPair() {
        // A code saved for another TV must not stop connect from pairing with the PIN this TV
        // shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("save_pairing_code", 0).edit()
                .putString("save_pairing_code_id", "123456").commit();
        connect();
        assertTrue(activity.findViewById(R.id.volume_UP).isEnabled());
    }

    @Test
    public void tvDisconnectingReleasesTheControlsAndOffersThePicker() {
        connect();
        // The disconnect comes from the device, not from the screen; the remote must disable its
        // controls and show the picker, which pickTv asserts.
        RA_L.getConnectedDevice().disconnect();
        idle();
        assertFalse(activity.findViewById(R.id.volume_UP).isEnabled());
        pickTv();
        assertTrue(activity.findViewById(R.id.volume_UP).isEnabled());
    }

    @Test
    public void screenRecreatedWhileConnectedOffersThePicker() {
        connect();
        // recreate destroys and rebuilds the activity while the device is still connected; the new
        // instance must offer the picker.
        activity = controller.recreate().get();
        pickTv();
        assertTrue(activity.findViewById(R.id.volume_UP).isEnabled());
    }

    @Test
    public void pairingConfirmedOnTheTvConnects() {
        // With FIRST_SCREEN pairing, no PIN is typed: the dialog stays until confirmOnTv, then
        // closes and the controls turn on.
        System.setProperty("lg.tv.pairing", "FIRST_SCREEN");
        startAndPickTv();
        AlertDialog pairingDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pairingDialog.isShowing());
        tv.confirmOnTv();
        idle();
        assertFalse(pairingDialog.isShowing());
        assertTrue(activity.findViewById(R.id.Ok).isEnabled());
    }

    @Test
    public void volumeOkAndDigitReachTheTv() {
        connect();
        click(R.id.volume_UP);
        click(R.id.Ok);
        click(R.id.button5);
        assertTrue(tv.sent.contains("VolumeControl.volumeUp"));
        assertTrue(tv.sent.contains("KeyControl.sendKeyCode ENTER"));
        assertTrue(tv.sent.contains("KeyControl.sendKeyCode NUM_5"));
    }

    @Test
    public void trackpadDragMovesThePointerAndATapClicks() {
        connect();
        click(R.id.btn_mouse);
        View pad = activity.findViewById(R.id.trackpadView);
        long t = SystemClock.uptimeMillis();
        // Down at 100,100 and a move to 130,130 is a step of 30 on each axis.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 130, 130, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 130, 130, 0));
        // a step of 30 is accelerated to round(30^1.1) = 42
        assertTrue(tv.sent.contains("MouseControl.move 42.0,42.0"));
        // A drag must not also count as a click.
        assertFalse(tv.sent.contains("MouseControl.click"));
        // Down and up at the same point 50 ms apart count as a tap.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(tv.sent.contains("MouseControl.click"));
    }

    @Test
    public void typedTextReachesTheTv() {
        connect();
        EditText field = activity.findViewById(R.id.editField);
        // Each edit sends only the text it added: "hi" first, then "!".
        field.getText().append("hi");
        field.getText().append("!");
        assertTrue(tv.sent.contains("TextInputControl.sendText hi"));
        assertTrue(tv.sent.contains("TextInputControl.sendText !"));
    }

    @Test
    public void backspacingTheOnlyTypedCharacterDeletesItOnTheTv() {
        connect();
        EditText field = activity.findViewById(R.id.editField);
        field.getText().append("a");
        field.getText().delete(1, 2);
        assertTrue(tv.sent.contains("TextInputControl.sendDelete"));
    }

    @Test
    public void hardwareBackspaceDeletesOneCharacterOnTheTv() {
        connect();
        EditText field = activity.findViewById(R.id.editField);
        field.getText().append("ab");
        // The cursor must sit at the end for DEL to remove the last character.
        field.setSelection(field.length());
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        // The down and up events together must send exactly one delete.
        assertEquals(1, Collections.frequency(tv.sent, "TextInputControl.sendDelete"));
    }

    @Test
    public void enterBeforeATvIsPickedDoesNothing() {
        activity = Robolectric.buildActivity(RA_L.class).setup().get();
        EditText field = activity.findViewById(R.id.editField);
        // Enter with no device picked must neither connect nor crash.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(RA_L.getConnectedDevice());
    }

    @Test
    public void appsScreenListsTheTvsAppsAndLaunchesOne() {
        connect();
        click(R.id.all_apps);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AppsList apps = Robolectric.buildActivity(AppsList.class, intent).setup().get();
        // Idling lets the app list requested from the TV arrive before the list is read.
        idle();
        ListView list = apps.getListView();
        // The TV reports three apps; tapping the second launches it by its id.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("YouTube", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertTrue(tv.sent.contains("Launcher.launchAppWithInfo youtube.leanback.v4"));
    }

    @Test
    public void channelsScreenListsTheTvsChannelsAndSwitches() {
        connect();
        click(R.id.all_channels);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ChannelList channels = Robolectric.buildActivity(ChannelList.class, intent).setup().get();
        idle();
        ListView list = channels.getListView();
        assertEquals(3, list.getAdapter().getCount());
        // A row reads as the channel number, two spaces and the name.
        assertEquals("5  Sports", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertTrue(tv.sent.contains("TVControl.setChannel 5"));
    }

    /** The phone's picture store, holding one picture. */
    public static class OnePicture extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection and order, and fills the columns in the order asked;
         * BrowseGallery asks for _ID, DISPLAY_NAME and MIME_TYPE, so it gets 7, "beach.jpg" and
         * "image/jpeg".
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{7, "beach.jpg", "image/jpeg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void galleryPictureTappedIsFetchedByTheTvOverHttp() throws Exception {
        connect();
        // Registering under the authority "media" makes MediaStore queries reach this provider.
        Robolectric.setupContentProvider(OnePicture.class, "media");
        // The URI BrowseGallery builds for _ID 7 now opens to the four bytes "JPEG".
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(
                Uri.parse("content://media/external/images/media/7"), () -> new ByteArrayInputStream("JPEG".getBytes()));
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A loopback Wi-Fi address makes the URL BrowseGallery builds reach its server in this
        // process.
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        click(R.id.browse_gallery);
        ActivityController<BrowseGallery> gallery = Robolectric.buildActivity(BrowseGallery.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        GridView grid = (GridView) shadowOf(gallery.get()).getContentView();
        // Tapping position 0 makes BrowseGallery open its picture server and hand its URL to the
        // TV.
        grid.performItemClick(null, 0, 0);
        String shown = tv.sent.get(tv.sent.size() - 1);
        assertTrue(shown, shown.startsWith("MediaPlayer.displayImage http://127.0.0.1:"));
        // The URL contains no spaces, so the second space-separated word is all of it.
        URL url = new URL(shown.split(" ")[1]);
        try (InputStream picture = url.openStream()) {
            assertEquals("JPEG", new String(picture.readAllBytes()));
        }
        // Destroying the gallery closes the server socket and ends its thread.
        gallery.destroy();
    }

    @Test
    public void appTappedAfterTheTvDisconnectedDoesNotCrash() {
        connect();
        click(R.id.all_apps);
        AppsList apps = Robolectric.buildActivity(AppsList.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // The app list is loaded before the TV disconnects; tapping an app afterwards must not
        // crash or send a launch.
        RA_L.getConnectedDevice().disconnect();
        idle();
        apps.getListView().performItemClick(null, 1, 1);
        assertFalse(tv.sent.contains("Launcher.launchAppWithInfo youtube.leanback.v4"));
    }
}
