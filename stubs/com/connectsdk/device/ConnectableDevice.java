// Stand-in for the Connect SDK (not served): a found TV. connect() asks for pairing unless the
// app paired with this TV before (kept, like the SDK's device store, in the app's own data);
// the PIN the TV shows, sent with sendPairingKey, or a confirm on the TV makes it ready. Its
// listeners hear on the main thread, as with the SDK.
package com.connectsdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

public class ConnectableDevice {
    final String ipAddress;
    final DeviceService service;
    final SharedPreferences store;
    final List<ConnectableDeviceListener> listeners = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());
    DeviceService.PairingType pairingType;
    boolean connected;
    boolean pairing;

    public ConnectableDevice(Context context, String ipAddress, DeviceService service) {
        this.ipAddress = ipAddress;
        this.service = service;
        this.store = context.getSharedPreferences("connectsdk_paired_devices", Context.MODE_PRIVATE);
        service.setDevice(this);
    }

    public void addListener(ConnectableDeviceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    /** null: the TV's own pairing type. */
    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public void connect() {
        service.record("connect");
        if (store.getBoolean(ipAddress, false)
                || DiscoveryManager.getInstance().getPairingLevel() == DiscoveryManager.PairingLevel.OFF) {
            ready();
            return;
        }
        pairing = true;
        DeviceService.PairingType type = pairingType != null ? pairingType : service.pairingType;
        service.showPairing(type);
        tell(l -> l.onPairingRequired(this, service, type));
    }

    public void sendPairingKey(String pairingKey) {
        service.record("sendPairingKey " + pairingKey);
        if (!pairing) return;
        if (service.pin.equals(pairingKey)) {
            paired();
        } else {
            pairing = false;
            tell(l -> l.onConnectionFailed(this, new ServiceCommandError("wrong pairing key")));
        }
    }

    /** The TV accepted the phone: remembered for the next connect. */
    public void paired() {
        pairing = false;
        store.edit().putBoolean(ipAddress, true).apply();
        ready();
    }

    void ready() {
        connected = true;
        tell(l -> l.onDeviceReady(this));
    }

    public void disconnect() {
        service.record("disconnect");
        connected = false;
        pairing = false;
        tell(l -> l.onDeviceDisconnected(this));
    }

    public boolean isConnected() {
        return connected;
    }

    public <T> T getCapability(Class<T> capability) {
        return capability.isInstance(service) ? capability.cast(service) : null;
    }

    public boolean hasCapability(String capability) {
        return DeviceService.CAPABILITIES.contains(capability);
    }

    public boolean hasAnyCapability(String... capabilities) {
        for (String capability : capabilities) {
            if (hasCapability(capability)) return true;
        }
        return false;
    }

    interface Call {
        void on(ConnectableDeviceListener listener);
    }

    /** Posted, so a listener removed before the main thread runs it does not hear. */
    void tell(Call call) {
        main.post(() -> {
            for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) call.on(listener);
        });
    }

    @Override
    public String toString() {
        return "LG webOS TV (" + ipAddress + ")";
    }
}
