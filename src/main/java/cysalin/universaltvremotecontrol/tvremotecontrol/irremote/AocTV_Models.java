/*
 * Shows the remote screens for three AOC models, each on its own pager page under a tab. onCreate
 * inflates activity_main, keeps the consumer IR feature check and the stored ads flag, and either
 * requests a banner or hides its container. RemoteThreePageAdapter receives the tab count, and two
 * listeners keep tab and page selection matched whichever one the user changes. Pressing back may
 * request an interstitial first.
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

import app.remote.RemoteThreePageAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class AocTV_Models extends androidx.appcompat.app.AppCompatActivity {

     /**
      * Built in onCreate once all three tabs are in place.
      */
     RemoteThreePageAdapter pagerAdapter;
     private TabLayout tabLayout;
     /**
      * Boxed, so null until onCreate runs.
      */
     Boolean hasIrBlaster;
     int noAdsFlag;
        int tabIndex=0;

        @Override
        public void onBackPressed() {
            // The ad request precedes super.onBackPressed() so it is made before the activity
            // begins to finish.
            if(!_LogoScreen.interstitialAdsRemoved)
            {InterstitialAdHelper.showInterstitial(this);}
            super.onBackPressed();
            finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // An XLARGE screen gets SCREEN_ORIENTATION_UNSPECIFIED, letting it rotate; other sizes
            // keep their requested orientation.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);


            PackageManager packageManager = getApplicationContext().getPackageManager();
            hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

            SharedPreferences getdata = getSharedPreferences("noAds_KEY_SP", 0); // 0 - for private mode
            // 0 is returned when the key has never been written.
            noAdsFlag = getdata.getInt("noAds_KEY",0);

            if (!_LogoScreen.nativeAdsDisabled)
            {
                BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
           }
            else{
                LinearLayout adView = findViewById(R.id.adsContainer_multi_remotes);
                adView.setVisibility(View.GONE);}


            // Initializing the TabLayout
            tabLayout = findViewById(R.id.tab_layout);
            // Tab order sets page order: "AOC-Generic" is page 0, "AOC-1" page 1 and "AOC-2" page
            // 2.
            tabLayout.addTab(tabLayout.newTab().setText("AOC-Generic"));
            tabLayout.addTab(tabLayout.newTab().setText("AOC-1"));
            tabLayout.addTab(tabLayout.newTab().setText("AOC-2"));
            // GRAVITY_FILL stretches the three tabs to share the full width.
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            // Initializing ViewPager
            final ViewPager pager = (ViewPager) findViewById(R.id.pager);

            // Creating the pager adapter
             pagerAdapter = new RemoteThreePageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // Set TabSelectedListener
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {
                // Tapping "AOC-2" passes 2, the last page for the count of 3 given to the adapter.
                pager.setCurrentItem(tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab){}
                @Override
                public void onTabReselected(TabLayout.Tab tab){}
            });
        }


    }
