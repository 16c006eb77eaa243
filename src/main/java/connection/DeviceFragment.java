/*
 * Lets the user type the TV's address and hands it to the rest of the app through static fields.
 * The field is prefilled from ipAddress, so the last address outlives the activity being rebuilt.
 * Connect checks the input, stores it in both ipAddress and hostName, and recreates the host
 * activity so the remote starts over with it.
 */
package connection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The Vizio TV to control: the user enters its address, which names the TV for the remote's
 * connections (ipAddress, hostName). activityContext is the remote activity showing this fragment,
 * which is made again on the new address.
 */
public class DeviceFragment extends Fragment {
    /**
     * Static: shared by every instance and readable without one; values last until the process
     * ends.
     */
    public static String ipAddress;
    public static String hostName;
    /**
     * Not set in this fragment.
     */
    public static Context activityContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vizio_device, container, false);
        final EditText ipInput = view.findViewById(R.id.vizio_ip_input);
        if (ipAddress != null) {
            ipInput.setText(ipAddress);
        }
        Button connect = view.findViewById(R.id.vizio_connect);
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = ipInput.getText().toString().trim();
                // An empty address, or one of spaces only, shows the error and keeps the old
                // values.
                if (ip.isEmpty()) {
                    ipInput.setError(getString(R.string.vizio_enter_ip));
                    return;
                }
                ipAddress = ip;
                // The host name is the typed address as it stands; no name lookup is done.
                hostName = ip;
                // The remote builds its connection address from ipAddress when it is created.
                requireActivity().recreate();
            }
        });
        return view;
    }
}
