/*
 * Hosts a two-tab screen where a TabLayout and a ViewPager driven by TwoPagerAdapter stay in sync
 * in both directions. Swiping the pager moves the selected tab, and picking a tab sets the pager
 * page. Banner and interstitial ads follow the static flags on _LogoScreen, and pressing back
 * requests an interstitial before the activity finishes.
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

import app.remote.TwoPagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class SEG_Models extends AppCompatActivity {

    Boolean hasIrEmitter;
    int noAdsState;

    TwoPagerAdapter pagerAdapter;

    private TabLayout tabLayout;
    int selectedTab=0;

    @Override
    public void onBackPressed() {
        if(!_LogoScreen.interstitialAdsRemoved)
        {
            InterstitialAdHelper.showInterstitial(SEG_Models.this);
        }
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Let extra-large screens rotate freely:
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initializing variables:
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences settings_noAds = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsState = settings_noAds.getInt("noAds_KEY", 0);

//      Banner Ads Below:
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);
        if(!_LogoScreen.nativeAdsDisabled)
        {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh,BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }else{adContainer.setVisibility(View.GONE);}

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("SEG Generic"));
        tabLayout.addTab(tabLayout.newTab().setText("SEG 1"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The count is read after both addTab calls, so the adapter is built with a count of two.
        // Tabs added after this line would not change it.
        pagerAdapter = new TwoPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // Swipes update the selected tab; the listener below handles the other direction.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {pager.setCurrentItem(tab.getPosition());}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }
}
