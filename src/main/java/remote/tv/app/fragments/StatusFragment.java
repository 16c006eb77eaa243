/*
 * Shows one connection-state line and a retry button; a tap on retry asks the host activity,
 * through HomeFragment.Listener, to connect again.
 */
package remote.tv.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import remote.tv.app.R;

/**
 * The connection state while the remote is not ready, with a way to try again.
 */
public class StatusFragment extends Fragment {
    private TextView stateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_status_android, container, false);
        stateView = v.findViewById(R.id.atv_state);
        v.findViewById(R.id.atv_retry).setOnClickListener(view -> ((HomeFragment.Listener) getActivity()).onConnectRequest());
        return v;
    }

    /** state: 1 connected, 2 connecting, 3 disconnected, 4 no connection, 5 waiting for the service, 6 bound, 7 not bound */
    public void setState(int state) {
        // texts is indexed by state minus one, so setState(3) shows texts[2],
        // atv_state_disconnected.
        int[] texts = {R.string.atv_state_connected, R.string.atv_state_connecting, R.string.atv_state_disconnected,
                R.string.atv_state_no_connection, R.string.atv_state_waiting, R.string.atv_state_bound, R.string.atv_state_not_bound};
        // Values outside 1 to 7 leave the text unchanged. stateView is set only in onCreateView,
        // so setState needs the view to exist.
        if (state >= 1 && state <= 7)
            stateView.setText(texts[state - 1]);
    }
}
