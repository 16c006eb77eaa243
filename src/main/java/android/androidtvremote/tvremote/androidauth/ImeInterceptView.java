/*
 * Shows the TV's text field on the phone and copies every keyboard edit to an InputInterceptor.
 * When the keyboard connects, onCreateInputConnection wraps the EditText's own connection so each
 * editor call goes first to the interceptor and then to the local field, keeping both in step. The
 * editor action goes to the interceptor only, while key events and context menu actions reach the
 * local field only when the interceptor doesn't take them. show, hide, setEditorInfo and
 * setCompletions pass the TV's field settings and suggestions to the soft keyboard.
 */
package android.androidtvremote.tvremote.androidauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The local mirror of the TV's text field: what the phone's keyboard does here is also handed to
 * the InputInterceptor, which forwards it to the TV.
 */
public class ImeInterceptView extends EditText {
    /** The editor calls of an InputConnection, answered for the TV. */
    public interface InputInterceptor extends InputConnection {
    }

    private InputInterceptor interceptor;

    public ImeInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set before the keyboard connects: a connection made while it is null is the plain
     * local one and never forwards.
     */
    public void setInterceptor(InputInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setEditorInfo(EditorInfo info) {
        // A null info leaves the current input type and IME options.
        if (info != null) {
            setInputType(info.inputType);
            setImeOptions(info.imeOptions);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // The view is made visible and focused before the keyboard is asked for.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(this, 0);
    }

    public void hide() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard for the window this view is attached to.
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setCompletions(CompletionInfo[] completions) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.displayCompletions(this, completions);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection local = super.onCreateInputConnection(outAttrs);
        // Without an interceptor, or when the EditText gives no connection, nothing is wrapped.
        if (interceptor == null || local == null)
            return local;
        // true makes the wrapper mutable, so its target can be swapped with setTarget.
        return new InputConnectionWrapper(local, true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // The interceptor is called first and its result ignored; the keyboard sees the
                // local field's result.
                interceptor.commitText(text, newCursorPosition);
                return super.commitText(text, newCursorPosition);
            }

            @Override
            public boolean setComposingText(CharSequence text, int newCursorPosition) {
                interceptor.setComposingText(text, newCursorPosition);
                return super.setComposingText(text, newCursorPosition);
            }

            @Override
            public boolean setComposingRegion(int start, int end) {
                interceptor.setComposingRegion(start, end);
                return super.setComposingRegion(start, end);
            }

            @Override
            public boolean finishComposingText() {
                interceptor.finishComposingText();
                return super.finishComposingText();
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                interceptor.deleteSurroundingText(beforeLength, afterLength);
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            @Override
            public boolean setSelection(int start, int end) {
                interceptor.setSelection(start, end);
                return super.setSelection(start, end);
            }

            @Override
            public boolean commitCompletion(CompletionInfo text) {
                interceptor.commitCompletion(text);
                return super.commitCompletion(text);
            }

            @Override
            public boolean performEditorAction(int editorAction) {
                // The local field never gets the editor action; only the interceptor's result is
                // returned.
                return interceptor.performEditorAction(editorAction);
            }

            @Override
            public boolean performContextMenuAction(int id) {
                // The local field handles the action only when the interceptor returns false,
                // since || skips the second call otherwise.
                return interceptor.performContextMenuAction(id) || super.performContextMenuAction(id);
            }

            @Override
            public boolean beginBatchEdit() {
                interceptor.beginBatchEdit();
                return super.beginBatchEdit();
            }

            @Override
            public boolean endBatchEdit() {
                interceptor.endBatchEdit();
                return super.endBatchEdit();
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // A key the interceptor takes never reaches the local field.
                return interceptor.sendKeyEvent(event) || super.sendKeyEvent(event);
            }
        };
    }
}
