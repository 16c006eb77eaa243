/*
 * Checks the chain from a Wi-Fi state broadcast to the client listener service.
 * WifiStateChangeReceiver queues OnWifiChangedService, whose onHandleIntent starts
 * ClientListenerService while Wi-Fi reports CONNECTED. Once Wi-Fi reports DISCONNECTED, the same
 * call makes ClientListenerService stop itself. Robolectric does not run started services, so the
 * test builds each service itself and calls onHandleIntent by hand after setWifi has changed what
 * ConnectivityManager reports.
 */
package android.androidtvremote.tvremote.androidauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the Wi-Fi NetworkInfo held by the shadow ConnectivityManager. The subtype is always
     * 0 and the info is marked available, so only the two states differ between calls.
     */
    private void setWifi(NetworkInfo.State state, NetworkInfo.DetailedState detailed) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    @Test
    public void wifiComingAndGoingStartsAndStopsTheClientService() {
        new WifiStateChangeReceiver().onReceive(app, new Intent("android.net.wifi.STATE_CHANGE"));
        // getNextStartedService removes the intent it returns, so the check after the next
        // onHandleIntent sees only what that call started.
        assertEquals(OnWifiChangedService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        OnWifiChangedService wifiService = Robolectric.buildService(OnWifiChangedService.class).create().get();

        setWifi(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED);
        // The intent is empty, so the service has only the Wi-Fi state set just above to act on.
        wifiService.onHandleIntent(new Intent());
        assertEquals(ClientListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ServiceController<ClientListenerService> client = Robolectric.buildService(ClientListenerService.class).create();
        assertTrue(ClientListenerService.isRunning(app));
        setWifi(NetworkInfo.State.DISCONNECTED, NetworkInfo.DetailedState.DISCONNECTED);
        wifiService.onHandleIntent(new Intent());
        // The KILL_SERVICE broadcast reaches the service, which stops itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(client.get()).isStoppedBySelf());
        // isStoppedBySelf records only the stopSelf call. Robolectric destroys nothing by itself,
        // so onDestroy has to be run here before the running flag can read false.
        client.destroy();
        assertFalse(ClientListenerService.isRunning(app));
    }
}
