/*
 * Runs the app's start and home screens through Robolectric. The logo countdown leads to
 * _FirstScreen, brand search and both favourites lists open the same brand picker, the smart
 * remote picker opens each Wi-Fi remote, and the in-app screen stays unpaid. Each test reads the
 * intent Robolectric queued instead of running the next screen. Static fields and shared
 * preferences outlive a single screen, so unpaid resets the billing flag and the native ads switch
 * before every test.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.androidtvremote.tvremote.activities.RemoteActivity_Android;
import app.remote2.VizioRemoteActivity;
import billing.BillingClient;
import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InAppActivity;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._FirstScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._MyFavourites;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote.AtlantaDTH_Models;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote._GoToRemote;
import i.f.i.w.RA_L;
import i.f.i.w.RA_S;
import roku.smart.tvremote.MainActivity_Roku;
import tv.smart.remote.select.SmartRemoteSelectActivity;

/** The program's start and what the home screen opens, run through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    @Before
    public void unpaid() {
        BillingClient.setPaidForTest(false);
        _LogoScreen.nativeAdsDisabled = false;
    }

    /** Taps row position of a list the way a finger does: the click handler gets the row view. */
    private static void tap(ListView list, int position) {
        // The row is built fresh from the adapter and never attached to the list, and the item id
        // is taken from the adapter as well.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    private static int rowOf(ListView list, String text) {
        // Row layouts differ between screens. The name is looked for under product_name, then
        // textView5, and otherwise the row itself must be the TextView, or the cast throws.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.product_name);
            if (name == null) name = row.findViewById(R.id.textView5);
            if (name == null) name = (TextView) row;
            if (name.getText().toString().equals(text)) return i;
        }
        // Fails with the missing text instead of tapping a wrong row.
        throw new AssertionError(text + " not in the list");
    }

    @Test
    public void startOpensHomeAfterTheCountdown() {
        _LogoScreen logo = Robolectric.buildActivity(_LogoScreen.class).setup().get();
        // idleFor moves the looper's clock 5 s ahead, so the countdown's delayed posts run at once
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(_FirstScreen.class.getName(), next.getComponent().getClassName());

        _FirstScreen home = Robolectric.buildActivity(_FirstScreen.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.rl_select_ir_remote));
        // The home screen built from the logo's intent must show the IR remote entry and keep the
        // consent view hidden.
        assertEquals(View.GONE, home.findViewById(R.id.info_consent).getVisibility());
    }

    @Test
    public void homeWithNativeAdsRemovedHidesTheAdViews() {
        // The flag is committed before the activity is built, so the home screen reads it during
        // creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("utrc_tv_remove_native_ads", 0).edit().putBoolean("utrc_tv_remove_native_ads_id", true).commit();
        _FirstScreen home = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.adsContainer_fs).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_no_ads_fs).getVisibility());
    }

    @Test
    public void brandSearchOpensTheBrandThenFavouritesOpenItAgain() {
        _GoToRemote search = Robolectric.buildActivity(_GoToRemote.class).setup().get();
        ((EditText) search.findViewById(R.id.inputSearch)).setText("atlanta");
        ListView results = search.findViewById(R.id.list_view);
        // The filter is expected to take effect with no looper idling, leaving exactly one row for
        // "atlanta".
        assertEquals(1, results.getAdapter().getCount());
        tap(results, 0);
        assertEquals(AtlantaDTH_Models.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        _FirstScreen home = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        ListView devices = home.findViewById(R.id.listview_favourite_devices);
        // Opening the brand from search records it, so a new home screen lists it under its
        // display name and opens the same picker.
        tap(devices, rowOf(devices, "Atlanta DTH/STB"));
        assertEquals(AtlantaDTH_Models.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        _MyFavourites favourites = Robolectric.buildActivity(_MyFavourites.class).setup().get();
        ListView list = favourites.findViewById(R.id.list_view_favourites);
        // _MyFavourites reads the same record and must open the same picker.
        tap(list, rowOf(list, "Atlanta DTH/STB"));
        assertEquals(AtlantaDTH_Models.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartPickerOpensEachWifiRemote() {
        SmartRemoteSelectActivity picker = Robolectric.buildActivity(SmartRemoteSelectActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.list_smart_remotes);
        String[][] routes = {
                {"Roku TV Remote", MainActivity_Roku.class.getName()},
                {"Samsung Smart TV - Tizen", RA_S.class.getName()},
                {"LG Smart TV", RA_L.class.getName()},
                {"VIZIO SmartCast TV Remote", VizioRemoteActivity.class.getName()},
                {"Android TV Remote", RemoteActivity_Android.class.getName()}};
        // One picker serves every route, and each tap's intent is taken off the queue before the
        // next tap.
        for (String[] route : routes) {
            tap(list, rowOf(list, route[0]));
            assertEquals(route[1], shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void removeAdsStaysUnpaid() {
        InAppActivity inApp = Robolectric.buildActivity(InAppActivity.class).setup().get();
        // With no payment made, tapping remove ads must leave the status unpaid and both ad
        // removal flags unset.
        inApp.findViewById(R.id.btn_remove_ads).performClick();
        assertEquals(inApp.getString(R.string.in_app_unpaid), ((TextView) inApp.findViewById(R.id.txt_in_app_status)).getText().toString());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("utrc_tv_remove_native_ads", 0).getBoolean("utrc_tv_remove_native_ads_id", false));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("utrc_tv_remove_interstitial_ads", 0).getBoolean("utrc_tv_remove_interstitial_ads_id", false));
    }
}
