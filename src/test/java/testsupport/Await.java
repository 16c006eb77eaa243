/*
 * Polls a condition until it holds, idling Robolectric's main looper before each check so posted
 * callbacks can run, and fails the test after about ten seconds.
 */
package testsupport;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Waits up to 10 s for what a stand-in TV or a background thread does, idling the main looper. */
public class Await {
    public static void until(BooleanSupplier done) throws InterruptedException {
        until("the condition", done);
    }

    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // Checked after the condition, so a condition that holds on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }
}
