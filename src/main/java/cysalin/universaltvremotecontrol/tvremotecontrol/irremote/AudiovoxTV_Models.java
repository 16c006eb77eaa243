/*
 * Shows a screen with three tabbed remote layouts, a banner ad area, and an interstitial shown on
 * back press. onCreate checks IR support, handles the ad container, and adds three named tabs. It
 * then builds a ThreeTabPagerAdapter sized from the tab count and links the ViewPager and
 * TabLayout both ways, so a swipe selects the matching tab and a tab tap moves the pager.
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

import app.remote.ThreeTabPagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class AudiovoxTV_Models extends AppCompatActivity {
    Boolean hasIrSupport;
    int noAdsFlag;
    private TabLayout tabLayout;
    ThreeTabPagerAdapter tabAdapter;
    int selectedTab = 0;

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the activity closes, and only while interstitial
        // ads are not removed.
        if (!_LogoScreen.interstitialAdsRemoved) InterstitialAdHelper.showInterstitial(this);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Extra-large screens may rotate freely
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // The requested orientation is released only on extra-large screens; other screen
            // sizes are left untouched here.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hasIrSupport = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences sharedPreferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = sharedPreferences.getInt("noAds_KEY", 0);

        //AdViews configured below
        LinearLayout ourLayout = findViewById(R.id.adsContainer_multi_remotes);
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(AudiovoxTV_Models.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }
        else {
            // When native ads are disabled, the ad container is hidden instead of being filled.
            ourLayout.setVisibility(View.GONE);
        }

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("AudioVox-Generic"));
        tabLayout.addTab(tabLayout.newTab().setText("AudioVox-1"));
        tabLayout.addTab(tabLayout.newTab().setText("AudioVox-2"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);
        // The page count is read from getTabCount, so only tabs added before this line are
        // counted.
        tabAdapter = new ThreeTabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabAdapter);
        // Swiping the pager selects the tab at the same position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Selecting a tab moves the pager to that tab's position; reselecting or leaving a tab
        // does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }
}
