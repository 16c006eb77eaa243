/*
 * Shows pages supplied by TabPagerAdapter in a ViewPager under three tabs, with banner and
 * interstitial ads, and allows free rotation on extra-large screens. onCreate adds the tabs first,
 * then builds the adapter sized by the tab count and attaches it to the pager. Two listeners keep
 * the views in step: swipes on the pager select the matching tab, and tab taps move the pager to
 * that tab's position.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.TabPagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class AtlantaDTH_Models extends AppCompatActivity {

    Boolean hasIrBlaster;
    TabPagerAdapter pagerAdapter;

    int noAdsValue;
    private TabLayout tabLayout;

    @Override
    public void onBackPressed() {
        // Back shows an interstitial first unless interstitials are removed, then runs the default
        // handling and finishes the activity.
        if(_LogoScreen.interstitialAdsRemoved==false) InterstitialAdHelper.showInterstitial(AtlantaDTH_Models.this); super.onBackPressed();this.finish();
    }

    int pageIndex=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The size bits are masked out of screenLayout. Only XLARGE screens get an unspecified
        // orientation, and it is requested before super.onCreate; smaller screens keep the
        // orientation set elsewhere.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);//For tablets//
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        noAdsValue = (getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE).getInt("noAds_KEY", 0));

        LinearLayout adView_container_top = (LinearLayout)findViewById(R.id.adsContainer_multi_remotes);
        // As on the single-remote screens, the banner is shown unless native ads are disabled;
        // otherwise the container is collapsed with GONE.
        if (_LogoScreen.nativeAdsDisabled==false){
            BannerAds.showBannerAd(AtlantaDTH_Models.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adView_container_top.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs whose pages exist nowhere are left out (README "Left out").
        // The adapter receives getTabCount(), so the tabs must be added before it is built. Each
        // tab's position must match the adapter's page for that index.
        tabLayout.addTab(tabLayout.newTab().setText("Atlanta-Generic"));
        tabLayout.addTab(tabLayout.newTab().setText("Atlanta-1"));
        tabLayout.addTab(tabLayout.newTab().setText("Atlanta-2"));
        // GRAVITY_FILL spreads the three tabs evenly across the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Swipes update the selected tab through this listener, and the tab listener below does
        // the reverse, so each side drives the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position equals its page index, so a tap jumps straight to the matching
                // page; unselect and reselect need no action.
                viewPager.setCurrentItem(tab.getPosition());
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
