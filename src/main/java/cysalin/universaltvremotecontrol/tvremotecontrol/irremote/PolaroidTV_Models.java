/*
 * Prepares a tab strip and a view pager on the shared activity_main layout and decides on ads for
 * the screen. onCreate deals with extra-large screens, records whether an infrared transmitter is
 * present, and reads the stored no-ads counter. It then shows a BannerAds banner or hides the ad
 * container, according to _LogoScreen.nativeAdsDisabled. The strip and the pager are then
 * connected both ways. Back goes through an optional interstitial before the activity is finished.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

/**
 * Polaroid remote models screen, with a banner ad unless ads are disabled. Its pager adapter and model pages exist nowhere in the tree, so its tabs are
 * left out (README "Left out").
 */
public class PolaroidTV_Models extends AppCompatActivity {
        private TabLayout tabLayout;
        /**
         * Boxed Boolean, null until onCreate sets it from the package manager.
         */
        Boolean hasIrBlaster;
        int noAdsFlag;
        int tabIndex = 0;
        @Override
        protected void onCreate (Bundle savedInstanceState) {
            // Only the screen-size bits of screenLayout are compared, so just extra-large screens
            // reset the orientation request to unspecified.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
            //Ads
            // Check in local storage for no ads key/flag/counter
        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // A key that has never been written reads as 0.
        noAdsFlag = noAdsSP.getInt("noAds_KEY", 0);

            LinearLayout adsContainer = (LinearLayout)findViewById(R.id.adsContainer_multi_remotes);
            // The banner path runs only while native ads are enabled; otherwise the container is
            // collapsed.
            if (!_LogoScreen.nativeAdsDisabled) {
                BannerAds.showBannerAd(PolaroidTV_Models.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium
                        , BannerAds.bannerAdLow);
            }else{
                // GONE removes the container from layout, not just from view.
                adsContainer.setVisibility(View.GONE);
            }
            tabLayout =  findViewById(R.id.tab_layout);
            // FILL spreads the tabs across the full width.
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            final ViewPager pager =  findViewById(R.id.pager);
            // A swipe in the pager selects the matching tab in the strip.
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab's zero-based position becomes the pager page, so the first tab opens
                    // page 0.
                    pager.setCurrentItem(tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

@Override
public void onBackPressed() {
    // The interstitial is shown before back handling, and is skipped only when
    // _LogoScreen.interstitialAdsRemoved is true.
    if(!_LogoScreen.interstitialAdsRemoved){
        InterstitialAdHelper.showInterstitial(PolaroidTV_Models.this);
    }
    super.onBackPressed();
    finish();
}
}
