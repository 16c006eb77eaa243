/*
 * Shows the remote screens for two Alba models as tabs over a ViewPager. onCreate inflates
 * activity_main, stores the consumer IR feature check and a saved ads flag, then shows a banner or
 * hides the ad container according to a static _LogoScreen flag. RemoteTabAdapter is sized from
 * the tab count, and listeners in each direction keep tab and page selection matched. Pressing
 * back may request an interstitial before the activity finishes.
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

import app.remote.RemoteTabAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class AlbaTV_Models extends androidx.appcompat.app.AppCompatActivity {

     RemoteTabAdapter pagerAdapter;
     private TabLayout tabLayout;
     /**
      * Null until onCreate assigns the PackageManager result.
      */
     Boolean hasIrBlaster;
     int noAdsFlag;
        int tabIndex=0;

        @Override
        public void onBackPressed() {
            // Skipped entirely when _LogoScreen.interstitialAdsRemoved is true; otherwise the
            // request happens before the activity starts closing.
            if(!_LogoScreen.interstitialAdsRemoved)
            {InterstitialAdHelper.showInterstitial(this);}
            super.onBackPressed();
            finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Size bits are masked out of screenLayout; only XLARGE frees the orientation.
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
                BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
           }
            else{
                LinearLayout adView = findViewById(R.id.adsContainer_multi_remotes);
                // Hidden with GONE so the layout closes the gap left by the missing banner.
                adView.setVisibility(View.GONE);}


            // Initializing the TabLayout
            tabLayout = findViewById(R.id.tab_layout);
            // Added first, so it is page 0; "Alba 1" becomes page 1, and the two-tab count gives
            // the adapter 2 pages.
            tabLayout.addTab(tabLayout.newTab().setText("Alba Generic"));
            tabLayout.addTab(tabLayout.newTab().setText("Alba 1"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

            // Initializing ViewPager
            final ViewPager pager = (ViewPager) findViewById(R.id.pager);

            // Creating the pager adapter
             pagerAdapter = new RemoteTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // Set TabSelectedListener
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {
                // The pager follows a tapped tab; reselecting or leaving a tab does nothing, as
                // the other two callbacks are empty.
                pager.setCurrentItem(tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab){}
                @Override
                public void onTabReselected(TabLayout.Tab tab){}
            });
        }


    }
