/*
 * Shows a text field with send and exit buttons and forwards each action to the host activity,
 * which must implement this Listener.
 */
package remote.tv.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import remote.tv.app.R;

/**
 * The bar over the remote's controls: a text field whose text goes to the TV, and the way out.
 */
public class RemoteFragment extends Fragment {
    public interface Listener {
        void onTextInput(String text);
        void onExitRemote();
        void onKeyboardClosed();
    }

    private EditText textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_remote_android, container, false);
        textView = v.findViewById(R.id.atv_text);
        // The send button forwards the text without clearing the field or reporting the keyboard
        // closed.
        v.findViewById(R.id.atv_send).setOnClickListener(view -> listener().onTextInput(textView.getText().toString()));
        v.findViewById(R.id.atv_exit).setOnClickListener(view -> listener().onExitRemote());
        textView.setOnEditorActionListener((view, actionId, event) -> {
            // Returning false leaves other editor actions to their default handling. The send
            // action forwards the text and then reports onKeyboardClosed.
            if (actionId != EditorInfo.IME_ACTION_SEND)
                return false;
            listener().onTextInput(textView.getText().toString());
            listener().onKeyboardClosed();
            return true;
        });
        return v;
    }

    private Listener listener() {
        return (Listener) getActivity();
    }

    public void clearText() {
        // textView is null until onCreateView has run, so an earlier call does nothing.
        if (textView != null)
            textView.setText("");
    }
}
