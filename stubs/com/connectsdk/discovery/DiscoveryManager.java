// Stand-in for the Connect SDK (not served): discovery finds the one TV whose address is set in
// the system property lg.tv.address (none set: no TV is found). Its pairing type is the property
// lg.tv.pairing (PIN_CODE when unset, or FIRST_SCREEN). init starts a fresh discovery.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import java.util.LinkedHashMap;
import java.util.Map;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private final Context context;
    private final Map<String, ConnectableDevice> compatibleDevices = new LinkedHashMap<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new DiscoveryManager(context);
    }

    public static DiscoveryManager getInstance() {
        return instance;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void start() {
        String address = System.getProperty("lg.tv.address");
        if (address == null || compatibleDevices.containsKey(address)) return;
        DeviceService tv = new DeviceService(address,
                DeviceService.PairingType.valueOf(System.getProperty("lg.tv.pairing", "PIN_CODE")));
        System.out.println("[Connect SDK] found LG webOS TV at " + address);
        compatibleDevices.put(address, new ConnectableDevice(context, address, tv));
    }

    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return compatibleDevices;
    }
}
