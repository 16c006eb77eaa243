/*
 * Fetches the channel list from the Roku at MainActivity_Roku.selectedIp and launches a channel
 * when it is tapped. Both the HTTP GET that loads the list and the POST that launches run on their
 * own background threads. Parsed results are published to the UI thread by swapping the contents
 * of two parallel lists that back the adapter.
 */
package roku.smart.tvremote;

import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The Roku's channels as ECP lists them (GET /query/apps); a tap launches the chosen one
 * (POST /launch/&lt;id&gt;), both on the address typed in MainActivity_Roku.
 */
public class AppsListRoku extends AppCompatActivity {

    /**
     * appIds and appNames are parallel: index i of each describes the same app. They are only
     * changed together, on the UI thread.
     */
    private final ArrayList<String> appIds = new ArrayList<>();
    private final ArrayList<String> appNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private String baseUrl() {
        return "http://" + MainActivity_Roku.selectedIp + ":" + 8060 + "/";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roku_apps_list);
        ListView listView = findViewById(R.id.apps_list_roku);
        // The adapter wraps appNames itself. Changing that list and then calling
        // notifyDataSetChanged is what refreshes the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, appNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes appIds because it is filled in step with the appNames the
                // list shows.
                launchApp(appIds.get(position));
            }
        });
        loadApps();
    }

    private void loadApps() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The results are collected into local lists first, so the shared lists are never
                // touched off the UI thread. If the request or parse fails, whatever was parsed up
                // to that point (empty if the connection failed) is still published below.
                final ArrayList<String> ids = new ArrayList<>();
                final ArrayList<String> names = new ArrayList<>();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + "query/apps").openConnection();
                    connection.setConnectTimeout(6000);
                    connection.setReadTimeout(6000);
                    InputStream in = connection.getInputStream();
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "UTF-8");
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                        // Only start tags named "app" count. The id comes from the tag's attribute
                        // and the display name from its text.
                        if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("app")) {
                            ids.add(parser.getAttributeValue(null, "id"));
                            // nextText reads the element's text and moves the parser to its end
                            // tag, so the loop continues after this app.
                            names.add(parser.nextText());
                        }
                    }
                    in.close();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before adding replaces the old entries rather than appending,
                        // so a reload never duplicates rows.
                        appIds.clear();
                        appIds.addAll(ids);
                        appNames.clear();
                        appNames.addAll(names);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void launchApp(final String appId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + "launch/" + appId).openConnection();
                    connection.setConnectTimeout(6000);
                    connection.setReadTimeout(6000);
                    // A POST with an empty body: fixed-length mode 0 sends a zero Content-Length,
                    // and opening and closing the output stream finishes the body.
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setFixedLengthStreamingMode(0);
                    OutputStream os = connection.getOutputStream();
                    os.close();
                    // Reading the response code is what makes the request complete. The code
                    // itself is ignored, and failures are only logged.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
