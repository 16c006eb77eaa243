/*
 * Logs each broadcast it receives and hands the Wi-Fi check to OnWifiChangedService, which does
 * the work off the main thread. The intent's contents are not read.
 */
package android.androidtvremote.tvremote.androidauth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WifiStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("WifiStateChangeReceiver","Called");
        Intent wifiChangedService = new Intent(context,OnWifiChangedService.class);
        context.startService(wifiChangedService);
    }
}
