/*
 * Changes only the button's look: showListening sets the activated state, showIdle clears it and
 * resets the scale, and setSoundLevel scales the button.
 */
package android.androidtvremote.tvremote.androidauth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The mic button: activated while the TV listens, grown with the sound level.
 */
public class SpeechOrbView extends ImageButton {
    public SpeechOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showListening() {
        setActivated(true);
    }

    public void showIdle() {
        setActivated(false);
        setSoundLevel(0);
    }

    /** level 0..100 */
    public void setSoundLevel(int level) {
        // The level is clamped to 0..100 and mapped to a scale from 1 to 1.5: 0 gives 1, 50 gives
        // 1.25, 100 or more gives 1.5, and a negative level gives 1.
        float scale = 1f + Math.max(0, Math.min(level, 100)) / 200f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
