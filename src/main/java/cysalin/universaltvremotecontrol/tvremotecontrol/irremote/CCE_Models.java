/*
 * Hosts a two-tab screen whose pages are supplied by TabsAdapter through a ViewPager, with banner
 * and interstitial ads controlled by static flags in _LogoScreen. onCreate builds the tabs first,
 * then creates the adapter from the tab count. It links the pager and tabs both ways: swiping
 * moves the tab indicator and tapping a tab moves the pager.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.TabsAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class CCE_Models extends AppCompatActivity {
    TabsAdapter pagerAdapter;
    private TabLayout tabLayout;

    Boolean hasIrSupport;
    int noAds, pressCount=0;

    @Override
    public void onBackPressed() {
        if (!_LogoScreen.interstitialAdsRemoved) {InterstitialAdHelper.showInterstitial(this);}
        super.onBackPressed();finish();}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only extra-large screens clear the requested orientation. This runs before
        // super.onCreate, and other sizes are left untouched here.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hasIrSupport = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        noAds =  getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE).getInt("noAds_KEY", 0);
         LinearLayout ads = findViewById(R.id.adsContainer_multi_remotes);
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            ads.setVisibility(View.GONE);
        }

        // Initialize the Tab Layout
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab order fixes the positions, 0 and 1, that onTabSelected passes to the pager.
        tabLayout.addTab(tabLayout.newTab().setText("CCE Generic"));
        tabLayout.addTab(tabLayout.newTab().setText("CCE 0"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Initializing ViewPager
        final  ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        // Creating the tabs adapter
         pagerAdapter = new TabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // The adapter is built after both addTab calls because it receives getTabCount(), here 2.
        viewPager.setAdapter(this.pagerAdapter);
        // Swiping the pager updates the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Tapping a tab moves the pager. Together with the page listener, this keeps both in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }}
