/*
 * A form with a host field and a Connect button. The entered address is kept in the static
 * defaultHost, which outlives both this fragment and the activity that recreate() tears down.
 */
package o9;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The TV's address, as the user enters it. RA_S reads defaultHost when it is created, so Connect
 * recreates the screen, which then connects to the address entered.
 */
public class RemoteFragment extends Fragment {
    public static String defaultHost = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.samsung_host, container, false);
        final EditText hostField = view.findViewById(R.id.samsung_host);
        // The field starts with the last address entered in this process, or empty the first time.
        hostField.setText(defaultHost);

        view.findViewById(R.id.samsung_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is stored trimmed but otherwise unchecked, so an empty field stores an
                // empty host.
                defaultHost = hostField.getText().toString().trim();
                requireActivity().recreate();
            }
        });
        return view;
    }
}
