/*
 * Shows a tabbed screen in which a TabLayout with one tab drives a ViewPager whose pages come from
 * SettingsPagerAdapter, built with the tab count. Page swipes update the selected tab through
 * TabLayoutOnPageChangeListener and tab taps move the pager, so the two stay in step in both
 * directions. Banner and interstitial ads follow the same static _LogoScreen flags as the remote
 * screens.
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

import app.remote.SettingsPagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class DickSmith_Models extends AppCompatActivity {

    private TabLayout tabLayout;

    SettingsPagerAdapter pagerAdapter;

    int noAdsState;
    Boolean hasIrEmitterFlag;
    int currentTab = 0;


    @Override
    public void onBackPressed() {

        if (!_LogoScreen.interstitialAdsRemoved)
            InterstitialAdHelper.showInterstitial(this);
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Masks screenLayout down to its size bits; only extra-large screens get an unspecified
        // orientation, and the request is made before super.onCreate and setContentView.
        if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PackageManager pm = this.getApplicationContext().getPackageManager();
        hasIrEmitterFlag = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences pref = getSharedPreferences("noAds_KEY_SP", 0);
        noAdsState = pref.getInt("noAds_KEY", 0);

        LinearLayout adsContainer = (LinearLayout) findViewById(
                R.id.adsContainer_multi_remotes);


        // Banner ads are requested only when nativeAdsDisabled is false; otherwise the container
        // is set to GONE.
        if (!_LogoScreen.nativeAdsDisabled){
            BannerAds.showBannerAd(DickSmith_Models.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }
        else {
            adsContainer.setVisibility(View.GONE);
        }

        // Initializing the TabLayout
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("DickSmith Generic"));
        // The tab count handed to the adapter below comes from these addTab calls. Tabs whose pages exist nowhere are left out (README "Left out").
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Initializing ViewPager
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);

        // Creating the pager adapter
        pagerAdapter = new SettingsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // The tab count reaches the adapter once, at construction, so every addTab call above has
        // to come before that point to be counted.
        pager.setAdapter(pagerAdapter);

        // Keep the selected tab in sync with the pager
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the page index, so tab order has to match
                // the adapter's page order.
                pager.setCurrentItem(tab.getPosition());
            }
        });

    }


}
