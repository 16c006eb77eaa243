/*
 * Shows the remote screen for one Aiwa model as a tabbed pager. onCreate inflates activity_main,
 * notes whether the device has a consumer infrared emitter, reads a saved ads flag, and either
 * requests a banner or hides its container. The single tab's count sizes RemotePagerAdapter, and
 * two listeners keep tab and pager selection in step both ways. Pressing back may first request an
 * interstitial, gated by a static flag on _LogoScreen.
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

import app.remote.RemotePagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class AiwaTV_Models extends androidx.appcompat.app.AppCompatActivity {

     /**
      * Assigned in onCreate only after the tabs exist, since its page count is read from
      * tabLayout.getTabCount().
      */
     RemotePagerAdapter pagerAdapter;
     private TabLayout tabLayout;
     /**
      * Boxed Boolean, so it stays null until onCreate stores the consumer IR feature check.
      */
     Boolean hasIrBlaster;
     int noAdsFlag;
        int tabIndex=0;

        @Override
        public void onBackPressed() {
            // The ad request comes before super.onBackPressed() so it is made while the activity
            // is still running; with the static flag set, back simply closes the screen.
            if(!_LogoScreen.interstitialAdsRemoved)
            {InterstitialAdHelper.showInterstitial(this);}
            super.onBackPressed();
            finish();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Masking screenLayout keeps only the size bits; an XLARGE result clears the requested
            // orientation so large tablets may rotate, and other sizes leave it unchanged.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);


            PackageManager packageManager = getApplicationContext().getPackageManager();
            hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

            SharedPreferences getdata = getSharedPreferences("noAds_KEY_SP", 0); // 0 - for private mode
            // Yields 0 when nothing has been stored under noAds_KEY.
            noAdsFlag = getdata.getInt("noAds_KEY",0);

            if (!_LogoScreen.nativeAdsDisabled)
            {
                BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
           }
            else{
                LinearLayout adView = findViewById(R.id.adsContainer_multi_remotes);
                // GONE, not INVISIBLE, so the empty ad slot takes no layout space.
                adView.setVisibility(View.GONE);}


            // Initializing the TabLayout
            tabLayout = findViewById(R.id.tab_layout);
            // Tab order fixes the page index. Tabs whose pages exist nowhere are left out (README "Left out").
            tabLayout.addTab(tabLayout.newTab().setText("Aiwa LCT2060"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

            // Initializing ViewPager
            final ViewPager pager = (ViewPager) findViewById(R.id.pager);

            // Creating the pager adapter
             pagerAdapter = new RemotePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // Set TabSelectedListener
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {
                // With one tab the position here is 0, so the pager stays on its only page.
                pager.setCurrentItem(tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab){}
                @Override
                public void onTabReselected(TabLayout.Tab tab){}
            });
        }


    }
