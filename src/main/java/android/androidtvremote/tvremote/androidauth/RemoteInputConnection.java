/*
 * Declares the keyboard and editor calls a remote text field answers, using InputConnection's
 * names but returning no success flags. ClientListenerService implements it by editing its copy of
 * the TV's field and sending keys and the whole text to the TV; the getters read that copy.
 * startVoiceInput and stopVoiceInput come in pairs, and isVoiceActive tells whether one is open.
 */
package android.androidtvremote.tvremote.androidauth;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

/**
 * Keys and editor calls that go to the TV.
 */
public interface RemoteInputConnection {
    void dispatchKey(int keyCode, int action);
    void startVoiceInput();
    void stopVoiceInput();
    boolean isVoiceActive();
    void commitCompletion(CompletionInfo completion);
    void setSelection(int start, int end);
    void performEditorAction(int editorAction);
    void beginBatchEdit();
    void endBatchEdit();
    void deleteSurroundingText(int beforeLength, int afterLength);
    void setComposingText(CharSequence text, int newCursorPosition);
    void finishComposingText();
    CharSequence getTextBeforeCursor(int n, int flags);
    CharSequence getTextAfterCursor(int n, int flags);
    void setComposingRegion(int start, int end);
    CharSequence getSelectedText(int flags);
    int getCursorCapsMode(int reqModes);
    ExtractedText getExtractedText(ExtractedTextRequest request, int flags);
    void commitText(CharSequence text, int newCursorPosition);
    void requestCursorUpdates(int cursorUpdateMode);
}
