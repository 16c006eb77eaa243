/*
 * Gives read access to the last EditorInfo and ExtractedText kept for a remote field.
 */
package android.androidtvremote.tvremote.androidauth;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

/**
 * Hands the cached editor state of the TV's text field to the keyboard mirror.
 */
public interface RemoteStateListener {
    EditorInfo getEditorInfo();
    ExtractedText getExtractedText();
}
