/*
 * Hosts a single-tab remote screen backed by a ViewPager, with the same ad gating as the other
 * model screens. A banner fills the ad container unless native ads are disabled, and an
 * interstitial appears on back unless interstitial ads are removed. onCreate runs the orientation
 * check before super.onCreate. It adds the tab before building the adapter, then links tab taps
 * and page swipes to each other.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import static android.content.pm.PackageManager.FEATURE_CONSUMER_IR;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.RemoteFourPageAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class CobyTV_Models extends AppCompatActivity {

    private TabLayout tabLayout;
    /**
     * Given the tab count in onCreate, which is 1 because only one tab is added there.
     */
    RemoteFourPageAdapter pagerAdapter;
    Boolean hasIrEmitter;
    int spareCounter = 0;
    /**
     * Loaded from the noAds_KEY_SP preferences, defaulting to 0 when the key is absent.
     */
    int noAdsFlag;


    /**
     * Shows an interstitial ad on back unless interstitial ads are removed.
     **/
    @Override
    public void onBackPressed() {
        // When the flag is not set, the interstitial is shown first. Then super.onBackPressed and
        // finish close the activity.
        if (_LogoScreen.interstitialAdsRemoved) {
        } else {
            InterstitialAdHelper.showInterstitial(CobyTV_Models.this);

        }
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // let extra-large screens rotate freely
        if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            // Only extra-large layouts get UNSPECIFIED. The request is made before super.onCreate
            // so it applies from the first layout pass.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(FEATURE_CONSUMER_IR);

        SharedPreferences sp = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        noAdsFlag = sp.getInt("noAds_KEY", 0);

        // ads container
        LinearLayout layout = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);
        // GONE removes the ad container from the layout entirely when native ads are off;
        // otherwise the banner helper receives the high, medium and low BannerAds values.
        if (_LogoScreen.nativeAdsDisabled) {
            layout.setVisibility(View.GONE);
        } else {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }


        // Tabs must be added before the adapter is built. The adapter receives getTabCount(),
        // which is complete only after every addTab call. Tabs whose pages exist nowhere are left out (README "Left out").
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Coby-3"));
        // FILL spreads the tabs across the full width, unlike the centred two-tab screens.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new RemoteFourPageAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Page swipes move the tab indicator, and the tab listener below moves the pager, keeping
        // both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With the single tab added in onCreate, tab.getPosition() is 0, so this always
                // targets page 0.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
