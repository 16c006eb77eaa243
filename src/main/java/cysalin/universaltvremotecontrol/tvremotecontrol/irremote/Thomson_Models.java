/*
 * Activity that shows two remote-control pages in a tabbed pager, with a banner ad or a hidden ad
 * container depending on a static flag. onCreate may free the orientation on extra-large screens,
 * checks for IR hardware, reads a stored purchase flag, then builds two tabs whose count sizes the
 * pager adapter. Tab taps and page swipes are linked both ways. Going back may show an
 * interstitial before the activity finishes.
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

import app.remote.RemoteTwoPageAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class Thomson_Models extends AppCompatActivity {

    private TabLayout tabLayout;
    RemoteTwoPageAdapter pagerAdapter;
    int currentTab = 0;
    /**
     * Boxed and null until onCreate sets it from the consumer-IR system feature check.
     */
    Boolean hasIrBlaster;
    /**
     * Read from private preferences in onCreate; 0 when the key has never been stored.
     */
    int noAdsPurchased;

    @Override
    public void  onBackPressed() {
        // The interstitial is shown only while the static removal flag is still false.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extra-large screens may rotate freely
        boolean isTablet = (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        // Only extra-large layouts change the requested orientation; other sizes keep their
        // current setting.
        if (isTablet) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // The orientation request is made before super.onCreate and before the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        PackageManager packageManager = this.getApplicationContext().getPackageManager();
        hasIrBlaster = packageManager.hasSystemFeature("android.hardware.consumerir");

        SharedPreferences prefs = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsPurchased = prefs.getInt("noAds_KEY", 0);

        LinearLayout alteredContainer = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);

        if (!_LogoScreen.nativeAdsDisabled) {

            BannerAds.showBannerAd(Thomson_Models.this,
                    BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else
       {
            // With ads disabled, the container collapses so it takes no space.
            alteredContainer.setVisibility(View.GONE);
        }


        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Thomson-Generic"));
        tabLayout.addTab(tabLayout.newTab().setText("Thomson-1"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);
        // The tab count is read after both tabs are added, so the adapter is built for 2 pages.
        pagerAdapter = new RemoteTwoPageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Swiping updates the selected tab, and the listener below does the reverse.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                               @Override
                                               public void onTabReselected(TabLayout.Tab tab) {

                                               }

                                               @Override
                                               public void onTabUnselected(TabLayout.Tab tab) {

                                               }

                                               // Switches the pager to the chosen tab
                                               @Override
                                               public void onTabSelected(TabLayout.Tab tab) {
                                                   // Tab position maps straight to page index; tapping
                                                   // "Thomson-1" gives position 1 and shows page 1.
                                                   viewPager.setCurrentItem(tab.getPosition());
                                               }
                                           } );
    }




}
