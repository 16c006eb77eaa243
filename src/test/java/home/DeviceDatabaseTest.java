/*
 * Checks the rules the favourites list depends on. Saving the same remote id again keeps one
 * device and its use count, and devices are searched by text and ordered by count. Brand search
 * ignores case, and a model leads back to its brand. RemoteSelectionStore writes the selections
 * and DeviceDatabase reads them back.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tvremote.DeviceDatabase;
import app.tvremote.DeviceItem;
import brands.BrandRepository;
import brands.RemoteModel;
import brands.RemoteSelectionStore;

/** The rules the favourites rest on: one device per remote, search by text, most used first. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes a raw List and casts its first element, so it throws if the list is empty or holds
     * another type.
     */
    private static String first(List devices) {
        return ((DeviceItem) devices.get(0)).getRemoteId();
    }

    @Test
    public void choosingARemoteAgainKeepsOneDeviceAndItsCount() {
        RemoteSelectionStore store = new RemoteSelectionStore(context);
        DeviceDatabase database = new DeviceDatabase(context);
        store.saveSelection("1", "SONY", "SONY", "", "false", "true");
        store.saveSelection("2", "Sansui", "Sansui", "", "false", "true");
        DeviceItem sansui = (DeviceItem) database.searchDevices("Sansui").get(0);
        sansui.prepareItem();
        // Sansui's count is raised once between prepareItem and resetItem, which must put it ahead
        // of SONY in the unfiltered search.
        sansui.incrementCount();
        sansui.resetItem();
        // Saving id 2 again must update the existing device rather than add one, keeping the
        // raised count.
        store.saveSelection("2", "Sansui", "Sansui", "", "false", "true");

        assertEquals(2, database.searchDevices("").size());
        assertEquals("Sansui", first(database.searchDevices("")));
        // The device found by searching "SO" is looked up again by its id, and that lookup must
        // lead with SONY.
        assertEquals("SONY", first(database.findDevice(((DeviceItem) database.searchDevices("SO").get(0)).getId())));
    }

    @Test
    public void brandSearchIgnoresCaseAndAModelBelongsToItsBrand() {
        BrandRepository repository = new BrandRepository(context);
        List<RemoteModel> found = repository.searchBrands("sony");
        assertEquals(1, found.size());
        assertEquals("SONY", repository.findModels(found.get(0).getId()).get(0).getBrand());
    }
}
