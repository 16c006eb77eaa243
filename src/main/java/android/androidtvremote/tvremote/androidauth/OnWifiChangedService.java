/*
 * Keeps ClientListenerService in step with the device's Wi-Fi connection. onHandleIntent runs on
 * the IntentService worker thread and reads the Wi-Fi state from WifiManager and
 * ConnectivityManager. It starts the listener when Wi-Fi is CONNECTED and stops it when Wi-Fi is
 * DISCONNECTED. It also stops the listener when the Wi-Fi manager or its connection info is
 * unavailable. Any other state, such as connecting or suspended, leaves the listener as it is.
 */
package android.androidtvremote.tvremote.androidauth;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import remote.tv.app.prefs.AppPrefs;

public class OnWifiChangedService extends IntentService {
    public OnWifiChangedService() {
        super("OnWifiChangedService");
    }

    /**
     * Returns early when the listener is not running. Otherwise it stops the listener either with
     * a KILL_SERVICE broadcast or with stopService, as AppPrefs.useKillBroadcast selects.
     */
    private void stopClientService(Context context) {
        if(!ClientListenerService.isRunning(context)) return;

        // Stop the service with a broadcast when the flag is set.
        if(AppPrefs.useKillBroadcast) {
            Intent i = new Intent(ClientListenerService.KILL_SERVICE);
            context.sendBroadcast(i);
        }
        else {
            context.stopService(new Intent(context, ClientListenerService.class));
        }
    }

    private void startClientService(Context context, String SSID) {
        // If the listener is already running, startService delivers another start request to the
        // existing instance instead of creating a second one.
        context.startService(new Intent(context, ClientListenerService.class));
        Log.d("WifiStateChangeService","Called");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null) {
            stopClientService(context);
            return;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            stopClientService(context);
            return;
        }

        String wifiSSID = wifiInfo.getSSID();

        NetworkInfo mWifi = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only the CONNECTED and DISCONNECTED states below lead to any action.
        NetworkInfo.State wifiInfoState = mWifi.getState();

        if (wifiInfoState == NetworkInfo.State.CONNECTED) {
            startClientService(context, wifiSSID);
        }
        else if (wifiInfoState == NetworkInfo.State.DISCONNECTED) {
            stopClientService(context);
        }
    }
}
