// Stand-in for the Connect SDK (not served): the TV's webOS service. It is the stand-in TV
// itself: every capability RA_L and its screens use, each call recorded in `sent` and printed,
// and the TV's own state (its pairing PIN, apps, channels, mute). No network: the device is the TV
// at the address set in the system property lg.tv.address (see DiscoveryManager).
package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.ToastControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.WebAppLauncher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class DeviceService implements KeyControl, MouseControl, TextInputControl, VolumeControl, MediaControl,
        TVControl, PowerControl, ExternalInputControl, MediaPlayer, ToastControl, WebAppLauncher, Launcher {

    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    /** What the TV offers (it reports no text-field state, so no TextInputControl.Subscribe). */
    public static final List<String> CAPABILITIES = Arrays.asList(
            "KeyControl.Up", "KeyControl.Down", "KeyControl.Left", "KeyControl.Right", "KeyControl.OK",
            "KeyControl.Back", "KeyControl.Home", "KeyControl.KeyCode",
            "MouseControl.Connect", "MouseControl.Move", "MouseControl.Click", "MouseControl.Scroll",
            "TextInputControl.Send", "TextInputControl.Enter", "TextInputControl.Delete",
            "VolumeControl.UpDown", "VolumeControl.Mute.Set", "VolumeControl.Mute.Subscribe",
            "MediaControl.Play", "MediaControl.Rewind", "MediaControl.FastForward",
            "TVControl.Channel.Up", "TVControl.Channel.Down", "TVControl.Channel.List", "TVControl.Channel.Set",
            "PowerControl.Off", "ExternalInputControl.Picker.Launch", "ExternalInputControl.Picker.Close",
            "MediaPlayer.Display.Image", "ToastControl.Show", "Launcher.App.List", "Launcher.App");

    /** Every command the TV received, in order. */
    public final List<String> sent = new ArrayList<>();
    public final PairingType pairingType;
    /** The PIN the TV shows while it asks for PIN pairing. */
    public final String pin = String.format("%06d", new Random().nextInt(1000000));

    final String address;
    ConnectableDevice device;
    final List<AppInfo> apps = Arrays.asList(new AppInfo("netflix", "Netflix"),
            new AppInfo("youtube.leanback.v4", "YouTube"), new AppInfo("com.webos.app.browser", "Web Browser"));
    final List<ChannelInfo> channels = Arrays.asList(new ChannelInfo("2", "News"),
            new ChannelInfo("5", "Sports"), new ChannelInfo("7", "Movies"));
    boolean muted;
    final List<MuteListener> muteListeners = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());

    public DeviceService(String address, PairingType pairingType) {
        this.address = address;
        this.pairingType = pairingType;
    }

    public void setDevice(ConnectableDevice device) {
        this.device = device;
    }

    public void record(String command) {
        sent.add(command);
        System.out.println("[LG TV " + address + "] " + command);
    }

    /** Shows the pairing request on the TV's screen. */
    public void showPairing(PairingType type) {
        record(type == PairingType.FIRST_SCREEN ? "pairing: asks to allow the phone" : "pairing: shows PIN " + pin);
    }

    /** The user allows the phone on the TV's screen (FIRST_SCREEN pairing). */
    public void confirmOnTv() {
        record("pairing: allowed on the TV");
        device.paired();
    }

    <T> void answer(ResponseListener<T> listener, T value) {
        // Only onSuccess is ever posted, so a listener's onError never runs with this stub, unlike
        // the SDK, which reports failed commands through onError.
        if (listener != null) main.post(() -> listener.onSuccess(value));
    }

    public void up(ResponseListener<Object> l) { record("KeyControl.up"); answer(l, null); }
    public void down(ResponseListener<Object> l) { record("KeyControl.down"); answer(l, null); }
    public void left(ResponseListener<Object> l) { record("KeyControl.left"); answer(l, null); }
    public void right(ResponseListener<Object> l) { record("KeyControl.right"); answer(l, null); }
    public void ok(ResponseListener<Object> l) { record("KeyControl.ok"); answer(l, null); }
    public void back(ResponseListener<Object> l) { record("KeyControl.back"); answer(l, null); }
    public void home(ResponseListener<Object> l) { record("KeyControl.home"); answer(l, null); }
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> l) {
        record("KeyControl.sendKeyCode " + keyCode); answer(l, null);
    }

    public void connectMouse() { record("MouseControl.connectMouse"); }
    public void move(double dx, double dy) { record("MouseControl.move " + dx + "," + dy); }
    public void scroll(double dx, double dy) { record("MouseControl.scroll " + dx + "," + dy); }
    public void click() { record("MouseControl.click"); }

    public ServiceSubscription subscribeTextInputStatus(TextInputStatusListener listener) {
        record("TextInputControl.subscribeTextInputStatus");
        return () -> record("TextInputControl.unsubscribe");
    }
    public void sendText(String input) { record("TextInputControl.sendText " + input); }
    public void sendEnter() { record("TextInputControl.sendEnter"); }
    public void sendDelete() { record("TextInputControl.sendDelete"); }

    public void volumeUp(ResponseListener<Object> l) { record("VolumeControl.volumeUp"); answer(l, null); }
    public void volumeDown(ResponseListener<Object> l) { record("VolumeControl.volumeDown"); answer(l, null); }
    public void setMute(boolean isMute, ResponseListener<Object> l) {
        record("VolumeControl.setMute " + isMute);
        muted = isMute;
        for (MuteListener listener : muteListeners) answer(listener, muted);
        answer(l, null);
    }
    public ServiceSubscription subscribeMute(MuteListener listener) {
        record("VolumeControl.subscribeMute");
        muteListeners.add(listener);
        answer(listener, muted);
        return () -> muteListeners.remove(listener);
    }

    public void play(ResponseListener<Object> l) { record("MediaControl.play"); answer(l, null); }
    public void rewind(ResponseListener<Object> l) { record("MediaControl.rewind"); answer(l, null); }
    public void fastForward(ResponseListener<Object> l) { record("MediaControl.fastForward"); answer(l, null); }

    public void channelUp(ResponseListener<Object> l) { record("TVControl.channelUp"); answer(l, null); }
    public void channelDown(ResponseListener<Object> l) { record("TVControl.channelDown"); answer(l, null); }
    public void getChannelList(ChannelListListener l) { record("TVControl.getChannelList"); answer(l, channels); }
    public void setChannel(ChannelInfo channel, ResponseListener<Object> l) {
        record("TVControl.setChannel " + channel.getNumber()); answer(l, null);
    }

    public void powerOff(ResponseListener<Object> l) { record("PowerControl.powerOff"); answer(l, null); }

    public void launchInputPicker(AppLaunchListener l) {
        record("ExternalInputControl.launchInputPicker"); answer(l, new LaunchSession("com.webos.app.inputpicker"));
    }
    public void closeInputPicker(LaunchSession session, ResponseListener<Object> l) {
        record("ExternalInputControl.closeInputPicker"); answer(l, null);
    }

    public void displayImage(String url, String mimeType, String title, String description, String iconSrc,
            ResponseListener<Object> l) {
        record("MediaPlayer.displayImage " + url + " " + mimeType); answer(l, null);
    }

    public void getAppList(AppListListener l) { record("Launcher.getAppList"); answer(l, apps); }
    public void launchAppWithInfo(AppInfo appInfo, AppLaunchListener l) {
        record("Launcher.launchAppWithInfo " + appInfo.getId()); answer(l, new LaunchSession(appInfo.getId()));
    }
}
