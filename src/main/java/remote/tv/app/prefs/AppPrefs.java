/*
 * Saves and restores a single PairingInfo in a private SharedPreferences file named
 * "android_tv_pairing", and holds two static switches for the service. The stored host marks
 * whether a pairing exists at all.
 */
package remote.tv.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import remote.tv.app.pairing.PairingInfo;

/**
 * The stored pairing and the service settings.
 */
public class AppPrefs {
    // false: leaving the remote stops ClientListenerService.
    public static boolean keepServiceAlive = false;
    // true: OnWifiChangedService stops the service with the KILL_SERVICE broadcast.
    public static boolean useKillBroadcast = true;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("android_tv_pairing", Context.MODE_PRIVATE);
    }

    public static PairingInfo getPairingInfo(Context context) {
        SharedPreferences p = prefs(context);
        String host = p.getString("host", null);
        // A missing host means nothing is paired. A stored host with no port keys still gives a
        // PairingInfo, using whatever the static defaults are at read time.
        if (host == null)
            return null;
        return new PairingInfo(host, p.getInt("pairing_port", PairingInfo.defaultPairingPort),
                p.getInt("remote_port", PairingInfo.defaultRemotePort));
    }

    public static void setPairingInfo(Context context, PairingInfo info) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Null removes every key in the file, so getPairingInfo returns null afterwards.
        if (info == null)
            editor.clear();
        else
            editor.putString("host", info.host).putInt("pairing_port", info.pairingPort)
                    .putInt("remote_port", info.remotePort);
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate getPairingInfo already sees the change.
        editor.apply();
    }
}
