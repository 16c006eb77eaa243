/*
 * Shows the remote screens for two Apex models in a tabbed ViewPager. onCreate inflates
 * activity_main, checks for a consumer infrared emitter, loads a saved ads flag, and requests a
 * banner or hides the ad container depending on a static _LogoScreen flag. TvPagerAdapter is sized
 * by the tab count, and a pair of listeners keeps the selected tab and page in sync. Pressing back
 * may request an interstitial before the activity finishes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.TvPagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class ApexTV_Models extends androidx.appcompat.app.AppCompatActivity {

     /**
      * Created in onCreate after the tabs, taking its page count from them.
      */
     TvPagerAdapter pagerAdapter;
     private TabLayout tabLayout;
     Boolean hasIrBlaster;
     /**
      * Set from the stored noAds_KEY value, 0 when that key is absent.
      */
     int noAdsFlag;
        int tabIndex=0;

        @Override
        public void onBackPressed() {
            // When interstitialAdsRemoved is false, the interstitial is requested before back is
            // handled, so the activity is still open at that point.
            if(!_LogoScreen.interstitialAdsRemoved)
            {InterstitialAdHelper.showInterstitial(this);}
            super.onBackPressed();
            finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Bitwise AND with SCREENLAYOUT_SIZE_MASK extracts the size class; the orientation is
            // freed only for XLARGE.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);


            PackageManager packageManager = getApplicationContext().getPackageManager();
            hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

            SharedPreferences getdata = getSharedPreferences("noAds_KEY_SP", 0); // 0 - for private mode
            noAdsFlag = getdata.getInt("noAds_KEY",0);

            if (!_LogoScreen.nativeAdsDisabled)
            {
                // Runs only while nativeAdsDisabled is false; the else branch hides the ad
                // container so no empty slot shows.
                BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
           }
            else{
                LinearLayout adView = findViewById(R.id.adsContainer_multi_remotes);
                adView.setVisibility(View.GONE);}


            // Initializing the TabLayout
            tabLayout = findViewById(R.id.tab_layout);
            // "Apex-Generic" is page 0 and "Apex-1" is page 1, following the order of addTab.
            // Tabs whose pages exist nowhere are left out (README "Left out").
            tabLayout.addTab(tabLayout.newTab().setText("Apex-Generic"));
            tabLayout.addTab(tabLayout.newTab().setText("Apex-1"));
            // GRAVITY_FILL spreads the tabs across the width.
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            // Initializing ViewPager
            final ViewPager pager = (ViewPager) findViewById(R.id.pager);

            // Creating the pager adapter
             pagerAdapter = new TvPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            pager.setAdapter(pagerAdapter);
            // Keeps the tab indicator on the page reached by swiping; the listener below handles
            // the reverse, from tab to page.
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // Set TabSelectedListener
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {
                // Position 1 is the highest here, one less than the count of 2 handed to
                // TvPagerAdapter.
                pager.setCurrentItem(tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab){}
                @Override
                public void onTabReselected(TabLayout.Tab tab){}
            });
        }


    }
