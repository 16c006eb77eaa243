/*
 * Checks that each brand the repository returns for an empty search makes RemoteLauncher start
 * exactly one activity. Each round drains Robolectric's queue of started activities while
 * counting, so the next brand starts from an empty queue.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.tvremote.RemoteLauncher;
import brands.BrandRepository;
import brands.RemoteModel;

/** The brand data that ships with the app names only brands RemoteLauncher opens, each once. */
@RunWith(RobolectricTestRunner.class)
public class BrandDataTest {

    @Test
    public void everyShippedBrandOpensExactlyOneRemote() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        for (RemoteModel brand : new BrandRepository(activity).searchBrands("")) {
            new RemoteLauncher(activity).launchBrandRemote(brand.getBrand());
            int started = 0;
            while (shadow.getNextStartedActivity() != null) started++;
            assertEquals(brand.getBrand(), 1, started);
        }
    }
}
