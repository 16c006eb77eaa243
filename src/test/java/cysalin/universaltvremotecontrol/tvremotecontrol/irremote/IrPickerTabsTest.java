/*
 * Loads every model picker found under the irremote source folder and checks that its TabLayout
 * and its ViewPager adapter agree. A picker must have as many pages as tabs and a non-null
 * fragment for each tab, or no tabs at all where the pager has no adapter. Picker classes are
 * found by file name at run time, so a new picker is tested without changes here.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import testsupport.ShadowConsumerIrManager;

/**
 * Every model picker has a page for each of its tabs: a tab without one would show a null page
 * (the adapters return null past their cases), so left-out pages must take their tabs with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConsumerIrManager.class)
public class IrPickerTabsTest {

    @Test
    public void everyTabOfEveryPickerHasAPage() throws Exception {
        // The path is relative to the working directory; if the folder is not found there, list
        // returns null and the loop throws.
        File dir = new File("src/main/java/cysalin/universaltvremotecontrol/tvremotecontrol/irremote");
        int pickers = 0;
        for (String file : dir.list()) {
            if (!file.toLowerCase().endsWith("_models.java")) continue;
            // Cutting the five characters of ".java" leaves the class name, which is then loaded
            // from this test's own package, the package of the scanned folder.
            String name = file.substring(0, file.length() - 5);
            @SuppressWarnings("unchecked")
            Class<AppCompatActivity> type = (Class<AppCompatActivity>)
                    Class.forName(IrPickerTabsTest.class.getPackage().getName() + "." + name);
            AppCompatActivity activity = Robolectric.buildActivity(type).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
            if (adapter == null) {
                // The pickers whose adapters exist nowhere show no tabs.
                assertEquals(name, 0, tabs.getTabCount());
            } else {
                assertEquals(name, tabs.getTabCount(), adapter.getCount());
                // getItem builds the page for each position, so a tab beyond the adapter's cases
                // shows up as null here.
                for (int i = 0; i < tabs.getTabCount(); i++) assertNotNull(name + " tab " + i, adapter.getItem(i));
            }
            pickers++;
        }
        // The total guards against picker files being skipped or lost; adding or removing a picker
        // changes the expected number.
        assertEquals(49, pickers);
    }
}
