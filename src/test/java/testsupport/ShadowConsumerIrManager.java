/*
 * Replaces ConsumerIrManager under Robolectric so that code which sends infrared always finds an
 * emitter, and records each transmit in two static lists a test can read; they keep growing across
 * tests until reset clears them.
 */
package testsupport;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Robolectric has no ConsumerIrManager shadow: this one has an emitter and records transmit(). */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    /**
     * Filled in step with frequencies, so the same index in both lists is one transmit call; each
     * pattern array is stored as passed, not copied.
     */
    public static final List<int[]> patterns = new ArrayList<>();
    public static final List<Integer> frequencies = new ArrayList<>();

    /** The real constructor asks ServiceManager for an IR service that Robolectric lacks. */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        patterns.add(pattern);
    }

    public static void reset() {
        patterns.clear();
        frequencies.clear();
    }
}
