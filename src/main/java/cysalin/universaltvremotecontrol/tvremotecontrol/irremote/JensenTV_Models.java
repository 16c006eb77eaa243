/*
 * Builds a tabbed pager screen backed by GuideTabAdapter, with banner and interstitial ads around
 * it. Here the banner step runs before the IR feature flag and ad preference are read, and neither
 * value feeds the banner decision, so the order has no effect. No tabs are added in code; the
 * adapter is sized from tabs the layout already provides. The tab row and the pager are wired to
 * follow each other, and back may trigger an interstitial before the activity closes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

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

import app.remote.GuideTabAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class JensenTV_Models extends AppCompatActivity {
    GuideTabAdapter pagerAdapter;
    int currentTab = 0;
    private TabLayout tabLayout;
    Boolean hasIrBlaster;
    int noAdsFlag;

    @Override
    public void onBackPressed() {
        // The static removal flag from the logo screen gates the interstitial; back handling and
        // finish run regardless.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extra-large screens alone, found by masking the size bits of screenLayout, get the
        // unspecified orientation request.
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Setup Banner Ads
        LinearLayout adsContainer_screen_soon = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }
        else {
            // Hidden with GONE, so the empty banner slot takes no space.
            adsContainer_screen_soon.setVisibility(View.GONE);
        }

        hasIrBlaster = (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR));

        // Mode 0 keeps the file private to the app; absent values read as 0.
        SharedPreferences SharedPreferences_noAds_KEY = getSharedPreferences("noAds_KEY_SP", 0);
        noAdsFlag = SharedPreferences_noAds_KEY.getInt("noAds_KEY", 0);

        // Setup Tabs dynamically
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs whose pages exist nowhere are left out (README "Left out").

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        // The count passed here is the layout's own tab count, since this class adds none.
        pagerAdapter = new GuideTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the selected tab in step with pager swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position is used directly as the page index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
