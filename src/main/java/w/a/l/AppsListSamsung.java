/*
 * Opens its own WebSocket at RA_S.webSocketUrl with the saved token, and asks the Samsung TV for
 * its installed apps as soon as the socket opens. It fills the list from the ed.installedApp.get
 * reply. A tap sends ed.apps.launch with the id and launch type stored at the same index. Replies
 * arrive on the socket's thread, and only the adapter update is moved to the UI thread.
 */
package w.a.l;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import i.f.i.w.RA_S;

import connection.SslSetup;

/**
 * The Samsung TV's apps, asked for over RA_S's remote channel (ed.installedApp.get); a tap launches
 * the app (ed.apps.launch).
 */
public class AppsListSamsung extends AppCompatActivity {
    WebSocketClient webSocket;
    ArrayAdapter<String> appsAdapter;
    /**
     * appIds and appActions parallel the adapter rows: entry i of each belongs to row i. They are
     * appended in the same loop that builds the row names.
     */
    List<String> appIds = new ArrayList<>();
    List<String> appActions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samsung_apps_list);

        appsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView appsList = findViewById(R.id.samsung_apps);
        appsList.setAdapter(appsAdapter);
        appsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The JSON is built by string concatenation from the stored id and action for the
                // tapped row, and sent on the same socket that fetched the list.
                webSocket.send("{\"method\": \"ms.channel.emit\", \"params\": {\"event\": \"ed.apps.launch\", \"to\": \"host\","
                        + " \"data\": {\"appId\": \"" + appIds.get(position) + "\", \"action_type\": \"" + appActions.get(position) + "\"}}}");
            }
        });

        // The token is read from the default shared preferences under "token", and is appended to
        // the URL below.
        String token = PreferenceManager.getDefaultSharedPreferences(this).getString("token", null);
        try {
            webSocket = new WebSocketClient(new URI(RA_S.webSocketUrl + "&token=" + token)) {
                @Override
                public void onOpen(ServerHandshake handshakeData) {
                    // The request is sent once per connection, right after the handshake. No other
                    // path asks for the list.
                    send("{\"method\": \"ms.channel.emit\", \"params\": {\"event\": \"ed.installedApp.get\", \"to\": \"host\"}}");
                }

                @Override
                public void onMessage(String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // Any other event is ignored. A message with no "event" key throws
                        // JSONException, which is caught and logged below.
                        if (!jsonObject.getString("event").equals("ed.installedApp.get")) {
                            return;
                        }
                        // The app array sits two levels deep, at data.data.
                        JSONArray apps = jsonObject.getJSONObject("data").getJSONArray("data");
                        final List<String> names = new ArrayList<>();
                        for (int i = 0; i < apps.length(); i++) {
                            JSONObject app = apps.getJSONObject(i);
                            names.add(app.getString("name"));
                            appIds.add(app.getString("appId"));
                            // An app_type of 2 is launched as DEEP_LINK; every other value is
                            // launched as NATIVE_LAUNCH.
                            appActions.add(app.getInt("app_type") == 2 ? "DEEP_LINK" : "NATIVE_LAUNCH");
                        }
                        // Only the adapter change is posted to the UI thread; the id and action
                        // lists were already appended on the socket thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                appsAdapter.addAll(names);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    Log.d("onError", ex.toString());
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                }
            };

            // The TV presents a self-signed certificate, so every certificate is accepted (as in RA_S)
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{SslSetup.TRUST_TV}, null);
            webSocket.setSocketFactory(sslContext.getSocketFactory());
            // connect returns without waiting for the handshake. onOpen runs later and sends the
            // request.
            webSocket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the socket when the screen goes away, so no later reply reaches an adapter that
        // is no longer shown.
        webSocket.close();
        super.onDestroy();
    }
}
