/*
 * Checks that tapping a model button on a picker activity starts that model's remote, reading
 * Robolectric's record of started activities instead of running the next screen.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older version's model pickers open the remote of the tapped model. */
@RunWith(RobolectricTestRunner.class)
public class ModelPickersTest {

    private Intent tap(Class<? extends Activity> picker, int buttonId) {
        Activity activity = Robolectric.buildActivity(picker).setup().get();
        activity.findViewById(buttonId).performClick();
        // Returns the intent the click queued, or null if there is none, in which case the
        // caller's getComponent throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void magnavoxPickerOpensTheTappedRemote() {
        assertEquals(Magnavox1.class.getName(), tap(Magnavox_Models.class, R.id.magnavox1).getComponent().getClassName());
    }

    @Test
    public void pioneerPickerOpensTheTappedRemote() {
        assertEquals(PioneerPro107.class.getName(), tap(PioneerTV_models.class, R.id.button12).getComponent().getClassName());
    }
}
