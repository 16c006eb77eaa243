/*
 * Asks the user for the Roku's address and stores it in the static selectedIp before opening
 * RemoteActivity_Roku. Other Roku screens read the address from that static rather than receiving
 * it through the Intent.
 */
package roku.smart.tvremote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Roku entry: the user types the Roku's address, which RemoteActivity_Roku and AppsListRoku
 * read from selectedIp.
 */
public class MainActivity_Roku extends AppCompatActivity {

    /**
     * A static field, so the value lasts while the process does and pre-fills the input when this
     * screen is created again.
     */
    public static String selectedIp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roku_main);
        final EditText ipInput = findViewById(R.id.ip_input_roku);
        if (selectedIp != null) {
            ipInput.setText(selectedIp);
        }
        Button connect = findViewById(R.id.connect_button_roku);
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is trimmed and checked only for being empty. Any other text is
                // accepted as typed and later placed straight into URLs.
                String ip = ipInput.getText().toString().trim();
                if (ip.isEmpty()) {
                    ipInput.setError(getString(R.string.roku_enter_ip));
                    return;
                }
                // The address is stored before the activity starts, so the remote screen reads the
                // new value.
                selectedIp = ip;
                startActivity(new Intent(MainActivity_Roku.this, RemoteActivity_Roku.class));
            }
        });
    }
}
