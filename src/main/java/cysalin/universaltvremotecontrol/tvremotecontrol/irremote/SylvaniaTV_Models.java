package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.ExtendedTabsAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

/**
 * Shows Sylvania model remotes as swipeable pages, one per tab, with tabs and pages sharing the
 * same index.
 */
public class SylvaniaTV_Models extends AppCompatActivity {
    ExtendedTabsAdapter pagerAdapter; //Fragmented Pager Adapter

    private TabLayout tabLayout;
    int tabPosition = 0;
    int noAdsState;
    Boolean hasConsumerIr;

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling closes this activity.
        if (_LogoScreen.interstitialAdsRemoved == false) { //Make sure if interstitial ads had been removed, do not show them anymore
            InterstitialAdHelper.showInterstitial(SylvaniaTV_Models.this);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Create full remote layout, that is constructed from multiple remote layout quick horizontal
     * scroller
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only extra-large screens follow the device. This runs before super.onCreate so the
        // request is set before the layout is inflated.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            //let extra large screens follow the device orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Check whether the device has a built-in IR blaster
        hasConsumerIr = getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        //Get current value of 'no ads'
        SharedPreferences preferences = getSharedPreferences("noAds_KEY_SP", Activity.MODE_PRIVATE);
        // Reads 0 when the preference was never written.
        noAdsState = preferences.getInt("noAds_KEY", 0);
        //Load in an ad unless ads are disabled, otherwise hide the container
        LinearLayout adsContainer = findViewById(R.id.adsContainer_multi_remotes);
        if (_LogoScreen.nativeAdsDisabled == false) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            // GONE lets the pager take over the ad's space.
            adsContainer.setVisibility(View.GONE);
        }
        tabLayout = findViewById(R.id.tab_layout);
        //Add one tab per model
        tabLayout.addTab(tabLayout.newTab().setText("Universal"));
        // Tab N selects page N, so the order here must match the page order in the adapter.
        tabLayout.addTab(tabLayout.newTab().setText("TV-0150"));
        tabLayout.addTab(tabLayout.newTab().setText("STR-2127S"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager =  findViewById(R.id.pager);
        // The page count comes from the tabs added above. Add every tab first, or the extra tab
        // will have no page.
        pagerAdapter = new ExtendedTabsAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        //Keep tabs and pages in sync
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Only a selection moves the pager. A reselect keeps the current page.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }
}
