/*
 * Runs the connection to the paired TV and relays it to the bound screens. onStartCommand reads
 * the saved pairing and starts RemoteDevice.connect on a worker thread. The device calls back on
 * its own threads, and post moves each callback to the main thread, where state is updated and
 * every ServiceListener is told. Keys, voice and editor calls from the screen go the other way
 * through the RemoteInputConnection methods. Editor calls change text, the selection and the
 * composing region, then flush sends the whole text while no batch edit is open.
 */
package android.androidtvremote.tvremote.androidauth;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import remote.tv.app.device.RemoteDevice;
import remote.tv.app.pairing.PairingInfo;
import remote.tv.app.prefs.AppPrefs;

/**
 * Keeps the remote channel to the paired TV. Started and bound by RemoteActivity_Android, started
 * and stopped by OnWifiChangedService as Wi-Fi comes and goes; it stops itself on the
 * KILL_SERVICE broadcast. Editor calls change a local copy of the TV's text field, which is sent
 * to the TV whole after each change (outside a batch edit).
 */
public class ClientListenerService extends Service implements RemoteInputConnection, RemoteDevice.Listener {
    /**
     * Action of the broadcast that makes the service stop itself; on Android 13 and later
     * killReceiver is registered as not exported, so other apps can't send it there.
     */
    public static final String KILL_SERVICE = "android.androidtvremote.tvremote.KILL_SERVICE";

    /**
     * NO_CONNECTION is both the start value and the value after a failed or lost connection;
     * DISCONNECTED is set only by disconnect().
     */
    public enum ConnectionState { CONNECTED, CONNECTING, DISCONNECTED, NO_CONNECTION }

    /** The callbacks of the service, on the main thread. */
    public interface ServiceListener {
        void onConnected(RemoteDevice device);
        void onConnectionLost(RemoteDevice device);
        void onDisconnected(RemoteDevice device);
        void onReady(RemoteDevice device);
        void onConnectFailed(RemoteDevice device, int code);
        void onActiveChanged(RemoteDevice device, boolean active);
        void onStartInput(RemoteDevice device, EditorInfo editInfo, boolean restarting, ExtractedText extractedText);
        void onVoiceStarted(RemoteDevice device);
        void onVoiceStopped(RemoteDevice device);
        void onServiceStopped();
        void onStatusChanged(RemoteDevice device);
        void onDeviceChanged(RemoteDevice device);
        void onHideIme(RemoteDevice device);
        void onCompletions(RemoteDevice device, CompletionInfo[] completions);
        void onError(RemoteDevice device, Exception e);
        void onVoiceSoundLevel(RemoteDevice device, int soundLevel);
        void onResponse(RemoteDevice device, String action, Map<String, String> responseValues, byte[] value);
        void onCodeReceived(RemoteDevice device, int code);
        void onEventReceived(RemoteDevice device, int event, Bundle args);
        void onStatusReceived(RemoteDevice device, ClientStatus status);
    }

    public class LocalBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }

    /**
     * Static so isRunning can answer without a bound instance; set in onCreate and cleared in
     * onDestroy.
     */
    private static boolean running = false;

    private final IBinder binder = new LocalBinder();
    private final List<ServiceListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * volatile so a read on any thread sees the last write.
     */
    private volatile ConnectionState state = ConnectionState.NO_CONNECTION;
    private RemoteDevice device;
    /**
     * True from startVoiceInput until stopVoiceInput; stopVoiceInput checks it so the voice key is
     * released once per press.
     */
    private boolean voiceActive = false;

    // Local copy of the TV's text field
    private final StringBuilder text = new StringBuilder();
    /**
     * selStart and selEnd index text; composeStart and composeEnd are -1 while no composing region
     * is open; batch counts open batch edits and holds flush back while above zero.
     */
    private int selStart, selEnd, composeStart = -1, composeEnd = -1, batch;

    private final BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    /**
     * Reads only the static flag; the context is not used.
     */
    public static boolean isRunning(Context context) {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        IntentFilter filter = new IntentFilter(KILL_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(killReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(killReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PairingInfo info = AppPrefs.getPairingInfo(this);
        // Connects only when pairing is saved and no connection is up or on its way, so repeated
        // starts don't open a second RemoteDevice.
        if (info != null && state != ConnectionState.CONNECTED && state != ConnectionState.CONNECTING)
            connect(info);
        // START_NOT_STICKY: if the process is killed the system doesn't restart the service by
        // itself; the next start connects again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // No client is bound any more: drop the listeners they added
        listeners.clear();
        // Returning true makes the system call onRebind on the next bind; clients must add their
        // listeners again then.
        return true;
    }

    @Override
    public void onDestroy() {
        running = false;
        unregisterReceiver(killReceiver);
        // The connection is closed before listeners hear onServiceStopped, and state is already
        // NO_CONNECTION when they do.
        if (device != null)
            device.close();
        state = ConnectionState.NO_CONNECTION;
        for (ServiceListener l : new ArrayList<>(listeners))
            l.onServiceStopped();
        listeners.clear();
        super.onDestroy();
    }

    public void addListener(ServiceListener listener) {
        // The same listener added twice is kept once, so it gets each callback once.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public ConnectionState getConnectionState() {
        return state;
    }

    private void connect(PairingInfo info) {
        // device is switched to the new RemoteDevice before connecting, which makes post drop any
        // late callback from the one it replaces.
        final RemoteDevice d = new RemoteDevice(this, info);
        device = d;
        state = ConnectionState.CONNECTING;
        // connect blocks, so it runs on its own thread; its results come back through the
        // RemoteDevice.Listener methods below.
        new Thread(() -> {
            try {
                d.connect(this);
            } catch (Exception e) {
                // An exception from connect is reported like a failed connect: state goes back to
                // NO_CONNECTION, then each listener gets onError and onStatusChanged.
                post(d, () -> {
                    state = ConnectionState.NO_CONNECTION;
                    // The list is copied before each loop so a listener added during a callback
                    // doesn't break the iteration.
                    for (ServiceListener l : new ArrayList<>(listeners)) {
                        l.onError(d, e);
                        l.onStatusChanged(d);
                    }
                });
            }
        }, "ClientListenerService-connect").start();
    }

    /** Runs on the main thread, only while d is still this service's device. */
    private void post(final RemoteDevice d, final Runnable r) {
        // device is checked when the task runs on the main looper, not when it is posted.
        main.post(() -> {
            if (d == device)
                r.run();
        });
    }

    // RemoteDevice.Listener: device threads

    @Override
    public void onConnected(RemoteDevice d) {
        post(d, () -> {
            state = ConnectionState.CONNECTED;
            for (ServiceListener l : new ArrayList<>(listeners)) {
                l.onConnected(d);
                l.onStatusChanged(d);
            }
        });
    }

    @Override
    public void onConnectFailed(RemoteDevice d, int status) {
        post(d, () -> {
            state = ConnectionState.NO_CONNECTION;
            for (ServiceListener l : new ArrayList<>(listeners))
                l.onConnectFailed(d, status);
        });
    }

    @Override
    public void onReady(RemoteDevice d) {
        post(d, () -> {
            for (ServiceListener l : new ArrayList<>(listeners))
                l.onReady(d);
        });
    }

    @Override
    public void onImeShow(RemoteDevice d, String fieldText, String hint) {
        post(d, () -> {
            // A new field on the TV starts a fresh local copy: text, selection, composing region
            // and batch count are cleared, then the field's text is loaded with the cursor at its
            // end, e.g. "abc" gives selStart = selEnd = 3.
            resetSession();
            text.append(fieldText);
            selStart = selEnd = text.length();
            EditorInfo info = new EditorInfo();
            info.hintText = hint;
            // The TV's field is described only by its hint; the input type is always plain text.
            info.inputType = InputType.TYPE_CLASS_TEXT;
            for (ServiceListener l : new ArrayList<>(listeners))
                l.onStartInput(d, info, false, getExtractedText(null, 0));
        });
    }

    @Override
    public void onImeHide(RemoteDevice d) {
        post(d, () -> {
            for (ServiceListener l : new ArrayList<>(listeners))
                l.onHideIme(d);
        });
    }

    @Override
    public void onStatus(RemoteDevice d, int status, String message) {
        post(d, () -> {
            for (ServiceListener l : new ArrayList<>(listeners))
                l.onStatusReceived(d, new ClientStatus(status, message));
        });
    }

    @Override
    public void onConnectionLost(RemoteDevice d, Exception e) {
        post(d, () -> {
            state = ConnectionState.NO_CONNECTION;
            for (ServiceListener l : new ArrayList<>(listeners))
                l.onConnectionLost(d);
        });
    }

    // Called by the activity

    public void sendText(String s) {
        // Nothing is sent unless CONNECTED, so edits made while connecting or after a loss change
        // only the local copy.
        if (state == ConnectionState.CONNECTED)
            device.sendText(s);
    }

    public void disconnect() {
        // With no device made yet there is nothing to close and no listener is told.
        if (device == null)
            return;
        RemoteDevice d = device;
        d.close();
        state = ConnectionState.DISCONNECTED;
        for (ServiceListener l : new ArrayList<>(listeners))
            l.onDisconnected(d);
    }

    public void resetSession() {
        text.setLength(0);
        selStart = selEnd = batch = 0;
        composeStart = composeEnd = -1;
    }

    public void setActive(boolean active) {
        // Ignored unless CONNECTED; listeners hear onActiveChanged only when the device was told.
        if (state != ConnectionState.CONNECTED)
            return;
        device.setActive(active);
        for (ServiceListener l : new ArrayList<>(listeners))
            l.onActiveChanged(device, active);
    }

    // RemoteInputConnection

    @Override
    public void dispatchKey(int keyCode, int action) {
        if (state == ConnectionState.CONNECTED)
            device.sendKey(keyCode, action);
    }

    /** Voice goes through the TV's own assistant: the voice key is held while listening. */
    @Override
    public void startVoiceInput() {
        // Only the key-down is sent here; the matching key-up comes from stopVoiceInput.
        dispatchKey(KeyEvent.KEYCODE_VOICE_ASSIST, KeyEvent.ACTION_DOWN);
        voiceActive = true;
        for (ServiceListener l : new ArrayList<>(listeners))
            l.onVoiceStarted(device);
    }

    @Override
    public void stopVoiceInput() {
        // Without an open press there is no key-up to send and no listener is told.
        if (!voiceActive)
            return;
        dispatchKey(KeyEvent.KEYCODE_VOICE_ASSIST, KeyEvent.ACTION_UP);
        voiceActive = false;
        for (ServiceListener l : new ArrayList<>(listeners))
            l.onVoiceStopped(device);
    }

    @Override
    public boolean isVoiceActive() {
        return voiceActive;
    }

    @Override
    public void commitCompletion(CompletionInfo completion) {
        // A chosen completion is committed like typed text, over any composing region or
        // selection.
        commitText(completion.getText(), 1);
    }

    @Override
    public void setSelection(int start, int end) {
        // Both ends are clamped to 0..text.length(); the selection is kept locally and not sent to
        // the TV.
        selStart = clamp(start);
        selEnd = clamp(end);
    }

    @Override
    public void performEditorAction(int editorAction) {
        // Any editor action code is sent as an Enter press, down then up.
        dispatchKey(KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_DOWN);
        dispatchKey(KeyEvent.KEYCODE_ENTER, KeyEvent.ACTION_UP);
    }

    @Override
    public void beginBatchEdit() {
        batch++;
    }

    @Override
    public void endBatchEdit() {
        // An end with no open batch is ignored; only the end that closes the outermost batch sends
        // the text, so nested batches send once.
        if (batch > 0 && --batch == 0)
            flush();
    }

    @Override
    public void deleteSurroundingText(int beforeLength, int afterLength) {
        // The text after the selection is cut first so selStart still points at the same character
        // when the text before it is cut. Example: "hello" with the cursor at 3, before 2 and
        // after 5: end clamps to 5 and "lo" goes, giving "hel"; start is 1 and "el" goes, giving
        // "h" with the cursor at 1.
        int end = clamp(selEnd + afterLength);
        text.delete(selEnd, end);
        int start = clamp(selStart - beforeLength);
        text.delete(start, selStart);
        selStart = selEnd = start;
        composeStart = composeEnd = -1;
        flush();
    }

    @Override
    public void setComposingText(CharSequence t, int newCursorPosition) {
        // The new text replaces the composing region, or the selection if none is open, and
        // becomes the new region. Example: "ab" with the cursor at 2 and no region, composing "c"
        // gives "abc" with region 2..3; composing "cd" next gives "abcd" with region 2..4.
        int start = replace(t);
        composeStart = start;
        composeEnd = start + t.length();
        flush();
    }

    @Override
    public void finishComposingText() {
        // Leaves the text as it is and sends nothing; the next edit goes in at the selection
        // instead of over the region.
        composeStart = composeEnd = -1;
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        // The start is cut at 0, so a cursor at 2 with n 5 returns the first two characters.
        return text.substring(Math.max(0, selStart - n), selStart);
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        return text.substring(selEnd, Math.min(text.length(), selEnd + n));
    }

    @Override
    public void setComposingRegion(int start, int end) {
        // start and end may come in either order; both are clamped to the text.
        composeStart = clamp(Math.min(start, end));
        composeEnd = clamp(Math.max(start, end));
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        // Returns null, not an empty string, when nothing is selected.
        return selStart == selEnd ? null : text.substring(selStart, selEnd);
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        return TextUtils.getCapsMode(text, selStart, reqModes);
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        // Always the whole text and selection; request and flags are not read.
        ExtractedText et = new ExtractedText();
        et.text = text.toString();
        et.selectionStart = selStart;
        et.selectionEnd = selEnd;
        return et;
    }

    @Override
    public void commitText(CharSequence t, int newCursorPosition) {
        // Like setComposingText, but the inserted text ends any composing region instead of
        // becoming one. Example: "abc" with selection 1..2, committing "XY" gives "aXYc" with the
        // cursor at 3.
        replace(t);
        composeStart = composeEnd = -1;
        flush();
    }

    @Override
    public void requestCursorUpdates(int cursorUpdateMode) {
        // The local copy is the cursor: nothing to ask the TV for.
    }

    /** Puts t in place of the composing region, else of the selection; returns where it starts. */
    private int replace(CharSequence t) {
        // An open composing region wins over the selection; min and max put the selection ends in
        // order.
        int start = composeStart >= 0 ? composeStart : Math.min(selStart, selEnd);
        int end = composeStart >= 0 ? composeEnd : Math.max(selStart, selEnd);
        text.replace(start, end, t.toString());
        selStart = selEnd = start + t.length();
        return start;
    }

    private int clamp(int i) {
        // Keeps an index within 0..text.length(): -2 becomes 0, and 9 in a 5-character text
        // becomes 5.
        return Math.max(0, Math.min(i, text.length()));
    }

    private void flush() {
        // The whole text goes out, not a change, so the TV's field is replaced each time.
        if (batch == 0)
            sendText(text.toString());
    }
}
