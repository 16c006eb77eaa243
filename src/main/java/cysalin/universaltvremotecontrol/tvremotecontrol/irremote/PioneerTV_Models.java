/*
 * Shows six labelled tabs over a view pager backed by SevenTabsAdapter, with banner and
 * interstitial ads around it. onCreate handles extra-large screens, checks for an infrared
 * transmitter, and reads the no-ads counter. It then shows a banner or hides the ad container,
 * adds the tabs, and builds the adapter from the tab count. The order of these steps matters,
 * because the adapter must be created after the tabs exist. Tabs and pager are linked in both
 * directions, and back may show an interstitial first.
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

import app.remote.SevenTabsAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class PioneerTV_Models extends AppCompatActivity {
    /**
     * Assigned in onCreate once the tab count is known; the pager pages come from this adapter.
     */
    SevenTabsAdapter pagerAdapter;
    private TabLayout tabLayout;
    Boolean hasIrBlaster;
    int noAdsFlag;
    int tabIndex = 0;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // Masking screenLayout leaves only its size bits, so only an extra-large screen clears the
        // orientation request to unspecified.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //Ads
        // Check in local storage for no ads key/flag/counter
        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // A saved counter is read, or 0 on a first run.
        noAdsFlag = noAdsSP.getInt("noAds_KEY", 0);

        LinearLayout adsContainer = (LinearLayout)findViewById(R.id.adsContainer_multi_remotes);
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(PioneerTV_Models.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium
                    , BannerAds.bannerAdLow);
        }else{
            adsContainer.setVisibility(View.GONE);
        }
        tabLayout =  findViewById(R.id.tab_layout);
        // The addTab calls fix positions from 0 in this order. Reordering them changes which
        // page each label opens. Tabs whose pages exist nowhere are left out (README "Left out").
        tabLayout.addTab(tabLayout.newTab().setText("Elite-Pro107"));
        tabLayout.addTab(tabLayout.newTab().setText("Elite-Pro117"));
        tabLayout.addTab(tabLayout.newTab().setText("Elite-Pro119"));
        tabLayout.addTab(tabLayout.newTab().setText("Elite-Pro510"));
        tabLayout.addTab(tabLayout.newTab().setText("Elite-Pro620"));
        tabLayout.addTab(tabLayout.newTab().setText("Elite-Pro1000"));
        // FILL divides the width evenly among all tabs.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager =  findViewById(R.id.pager);
        // getTabCount() is 6 here because the six addTab calls run first; built before them, the
        // adapter would not see those tabs.
        pagerAdapter = new SevenTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // The adapter is attached before the listeners, so page changes they report already refer
        // to its pages.
        pager.setAdapter(pagerAdapter);
        // Swipes update the selected tab; together with the listener below, tabs and pages stay
        // matched.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping the fourth tab gives position 3, so the pager moves to page 3 of the
                // adapter's six.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });}
    @Override
    public void onBackPressed() {


        // Unless _LogoScreen.interstitialAdsRemoved is set, the interstitial is requested before
        // the activity finishes.
        if(!_LogoScreen.interstitialAdsRemoved){
            InterstitialAdHelper.showInterstitial(PioneerTV_Models.this);
        }

        super.onBackPressed();
        finish();
    }
}
