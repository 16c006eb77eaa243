/*
 * Shows a single tab over a view pager driven by TwoPagePagerAdapter, with banner and interstitial
 * ads. onCreate handles the extra-large screen case, checks for an infrared transmitter, and reads
 * the no-ads counter. It then shows or hides the banner, adds the tab, and builds the adapter from
 * the tab count. Because the count is taken after the tab is added, the adapter sees exactly the
 * one tab. Tab taps and pager swipes keep each other in sync, and back may show an interstitial
 * first.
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

import app.remote.TwoPagePagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class Prima_Models extends AppCompatActivity {
    /**
     * Created in onCreate with the tab count and attached to the pager there.
     */
    TwoPagePagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    Boolean hasIrBlaster;
    int noAdsFlag;
    int tabIndex = 0;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // The size mask isolates the screen-size bits, so only extra-large screens reset the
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
        // Reads the saved counter, or 0 when nothing has been stored.
        noAdsFlag = noAdsSP.getInt("noAds_KEY", 0);

        LinearLayout adsContainer = (LinearLayout)findViewById(R.id.adsContainer_multi_remotes);
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(Prima_Models.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium
                    , BannerAds.bannerAdLow);
        }else{
            adsContainer.setVisibility(View.GONE);
        }

        tabLayout =  findViewById(R.id.tab_layout);
        // Positions follow insertion order: "Prima Generic" is 0. Tabs whose pages exist nowhere are left out (README "Left out").
        tabLayout.addTab(tabLayout.newTab().setText("Prima Generic"));
        // With CENTER, the lone tab keeps its own width and sits in the middle.
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        final ViewPager pager =  findViewById(R.id.pager);
        // TwoPagePagerAdapter gets the tab count, so adding a tab here also needs a
        // page.
        pagerAdapter = new TwoPagePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // The count passed in is 1, so position 0 is the only page any tab can select.
        pager.setAdapter(pagerAdapter);
        // Swipes in the pager update the tab strip's selection.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 maps to pager page 0.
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
        // The interstitial is requested unless _LogoScreen.interstitialAdsRemoved is true, then
        // back handling and finish close the screen.
        if(!_LogoScreen.interstitialAdsRemoved){
            InterstitialAdHelper.showInterstitial(Prima_Models.this);

        }

        super.onBackPressed();
        finish();
    }
}
