/*
 * Shows the remote screens for seven Akai models, one tab and pager page each. onCreate inflates
 * activity_main, records whether a consumer IR emitter is present, reads a saved ads flag, then
 * requests a banner or hides the ad container depending on a static flag on _LogoScreen. The tab
 * count is read after all tabs are added and passed to RemotePagerAdapter11, and paired listeners
 * mirror selection between TabLayout and ViewPager. Pressing back may request an interstitial
 * before the activity finishes.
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

import app.remote.RemotePagerAdapter11;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class AkaiTV_Models extends androidx.appcompat.app.AppCompatActivity {

     /**
      * Stays null until onCreate builds it with the final tab count.
      */
     RemotePagerAdapter11 pagerAdapter;
     private TabLayout tabLayout;
     Boolean hasIrBlaster;
     /**
      * Holds the stored noAds_KEY value, 0 when none was saved.
      */
     int noAdsFlag;
        int tabIndex=0;

        @Override
        public void onBackPressed() {
            // The interstitial is requested first, while the activity is still alive; when
            // interstitialAdsRemoved is true, back goes straight to closing.
            if(!_LogoScreen.interstitialAdsRemoved)
            {InterstitialAdHelper.showInterstitial(this);}
            super.onBackPressed();
            finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Only XLARGE screens drop to an unspecified orientation, letting big tablets turn
            // freely; smaller layouts keep whatever orientation was already requested.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);


            PackageManager packageManager = getApplicationContext().getPackageManager();
            hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

            SharedPreferences getdata = getSharedPreferences("noAds_KEY_SP", 0); // 0 - for private mode
            noAdsFlag = getdata.getInt("noAds_KEY",0);

            // The banner call passes BannerAds' high, medium and low fields in that order; when
            // native ads are disabled the else branch hides the container instead.
            if (!_LogoScreen.nativeAdsDisabled)
            {
                BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
            }
            else{
                LinearLayout adView = findViewById(R.id.adsContainer_multi_remotes);
                adView.setVisibility(View.GONE);}


            // Initializing the TabLayout
            tabLayout = findViewById(R.id.tab_layout);
            // Tabs are added in order, so "Akai-1" is page 0. Inserting a tab in the middle shifts
            // every later page. Tabs whose pages exist nowhere are left out (README "Left out").
            tabLayout.addTab(tabLayout.newTab().setText("Akai-1"));
            tabLayout.addTab(tabLayout.newTab().setText("Akai-3"));
            tabLayout.addTab(tabLayout.newTab().setText("Akai-4"));
            tabLayout.addTab(tabLayout.newTab().setText("Akai-5"));
            tabLayout.addTab(tabLayout.newTab().setText("Akai-6"));
            tabLayout.addTab(tabLayout.newTab().setText("Akai-8"));
            tabLayout.addTab(tabLayout.newTab().setText("Akai-9"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

            // Initializing ViewPager
            final ViewPager pager = (ViewPager) findViewById(R.id.pager);

            // Creating the pager adapter
             pagerAdapter = new RemotePagerAdapter11(getSupportFragmentManager(), tabLayout.getTabCount());
            pager.setAdapter(pagerAdapter);
            // Swiping moves the highlighted tab through this listener; the tab listener below
            // drives the pager the other way, so both stay on one index.
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // Set TabSelectedListener
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {
                // Tapping "Akai-8" gives position 5, so the pager shows the sixth of its 7 pages.
                pager.setCurrentItem(tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab){}
                @Override
                public void onTabReselected(TabLayout.Tab tab){}
            });
        }


    }
