/*
 * Reads the labels in res/raw/smart_remotes.txt, one per line, and lists them. A tap records the
 * label as the current selection through RemoteSelectionStore and then opens the remote with
 * RemoteLauncher.launchSmartRemote, passing the same label. A label therefore has to match a name
 * launchSmartRemote handles.
 */
package tv.smart.remote.select;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.tvremote.RemoteLauncher;
import brands.RemoteSelectionStore;
import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Lists the smart TVs RemoteLauncher.launchSmartRemote knows, by its labels (res/raw/smart_remotes.txt).
 * A tap saves the label as a smart device and opens its Wi-Fi remote.
 */
public class SmartRemoteSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_remote_select);
        final List<String> labels = new ArrayList<>();
        // Try-with-resources closes the reader and the raw resource stream, even when reading
        // fails. The file is decoded as UTF-8.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.smart_remotes), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Empty lines are skipped, so every list row is a real label, and row positions
                // index labels directly.
                if (!line.isEmpty()) labels.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ListView listView = (ListView) findViewById(R.id.list_smart_remotes);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // labels is the same list the adapter displays, so the tapped position gives
                // exactly the label shown.
                String label = labels.get(position);
                // The label fills the first three fields, and the other three are fixed strings.
                // The selection is saved before the launch, so the screen that opens already finds
                // it stored.
                new RemoteSelectionStore(SmartRemoteSelectActivity.this).saveSelection(label, label, label, "", "true", "false");
                new RemoteLauncher(SmartRemoteSelectActivity.this).launchSmartRemote(label);
            }
        });
    }
}
