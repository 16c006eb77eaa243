/*
 * Runs pairing in two taps. Pair opens a pairing channel to the entered host on a background
 * thread, and the code button finishes it on another; each posts its outcome to the main thread
 * through main. Between the taps, the waiting RemoteDevice is held in pairing. The host activity
 * must implement Listener, because every callback casts getActivity() to it.
 */
package remote.tv.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import remote.tv.app.R;
import remote.tv.app.device.RemoteDevice;
import remote.tv.app.pairing.PairingInfo;

/**
 * Takes the TV to pair with: the address the user enters, then the code the TV shows.
 */
public class HomeFragment extends Fragment {
    public interface Listener {
        void onDeviceSelected(PairingInfo info);
        void onHomeOpened();
        void onConnectRequest();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private EditText addressView, codeView;
    private Button pairButton, codeButton;
    private TextView messageView;
    private RemoteDevice pairing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_android, container, false);
        addressView = v.findViewById(R.id.atv_address);
        codeView = v.findViewById(R.id.atv_code);
        pairButton = v.findViewById(R.id.atv_pair);
        codeButton = v.findViewById(R.id.atv_code_ok);
        messageView = v.findViewById(R.id.atv_message);
        pairButton.setOnClickListener(view -> startPairing());
        codeButton.setOnClickListener(view -> sendCode());
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Listener) getActivity()).onHomeOpened();
    }

    private void startPairing() {
        String host = addressView.getText().toString().trim();
        // A blank address is refused before any thread starts.
        if (host.isEmpty()) {
            messageView.setText(R.string.atv_enter_address);
            return;
        }
        // Each attempt gets a new RemoteDevice built from the host alone.
        final RemoteDevice device = new RemoteDevice(requireContext(), new PairingInfo(host));
        messageView.setText(R.string.atv_pairing);
        // Disabled while the attempt runs, so one tap opens one pairing channel.
        pairButton.setEnabled(false);
        new Thread(() -> {
            try {
                device.startPairing();
                main.post(() -> {
                    // pairing is assigned only on the main thread, the same thread sendCode reads
                    // it on.
                    pairing = device;
                    pairButton.setEnabled(true);
                    codeView.setVisibility(View.VISIBLE);
                    codeButton.setVisibility(View.VISIBLE);
                    messageView.setText(R.string.atv_enter_code);
                });
            } catch (Exception e) {
                main.post(() -> {
                    pairButton.setEnabled(true);
                    messageView.setText(R.string.atv_unreachable);
                });
            }
        }).start();
    }

    private void sendCode() {
        final RemoteDevice device = pairing;
        if (device == null)
            return;
        // Cleared before the attempt because finishPairing closes the channel whatever the
        // outcome, so a second tap finds null and returns.
        pairing = null;
        final String code = codeView.getText().toString();
        codeView.setText("");
        codeView.setVisibility(View.GONE);
        codeButton.setVisibility(View.GONE);
        new Thread(() -> {
            boolean paired;
            try {
                paired = device.finishPairing(code);
            } catch (Exception e) {
                // Any failure, whether network or protocol, counts the same as a rejected code.
                paired = false;
            }
            final boolean ok = paired;
            main.post(() -> {
                // getActivity() and isAdded() are checked because the fragment may have been
                // detached while the thread ran.
                if (ok && getActivity() != null)
                    ((Listener) getActivity()).onDeviceSelected(device.info);
                else if (isAdded())
                    messageView.setText(R.string.atv_wrong_code);
            });
        }).start();
    }
}
