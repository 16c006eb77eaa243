/*
 * Shows a screen with two tabs over a swiping pager whose pages come from ModesPagerAdapter, with
 * a banner ad area above. onCreate reads device and ad settings, then fills or hides the ad
 * container. It then adds the tabs, builds the adapter from the tab count and links tabs and pager
 * in both directions. Leaving with back may first show a full-screen ad.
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

import app.remote.ModesPagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class VideoConSTB_Models extends AppCompatActivity {
    private TabLayout tabLayout;
    ModesPagerAdapter pagerAdapter;
    int selectedTab = 0;
    Boolean hasIrBlaster;
    int noAdsState;

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the back press is handled, so it can appear as this
        // screen closes. The static flag from _LogoScreen turns it off.
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        // Calling finish after super.onBackPressed closes the activity even if the default back
        // handling did not.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only extra-large screens get UNSPECIFIED, which frees rotation; other sizes keep the
        // default orientation. It runs before super.onCreate so the request is set before the
        // window is built.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // True only if the device reports a consumer infrared emitter; it is read once per
        // creation.
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences noAdsKeyPreferences = getSharedPreferences("noAds_KEY_SP",MODE_PRIVATE);
        // A missing key yields 0, so a fresh install reads as 0.
        noAdsState = noAdsKeyPreferences.getInt("noAds_KEY",0);
        LinearLayout adsContainer = findViewById(R.id.adsContainer_multi_remotes);

        // When the shared _LogoScreen flag disables ads, banner loading is skipped and the
        // container is set to GONE so it takes no layout space.
        if(!_LogoScreen.nativeAdsDisabled){
            BannerAds.showBannerAd(this,BannerAds.bannerAdHigh,
                    BannerAds.bannerAdMedium,
                    BannerAds.bannerAdLow);
        }
        else{
            adsContainer.setVisibility(View.GONE);
        }


        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("VideoCon-STB 1"));
        tabLayout.addTab(tabLayout.newTab().setText("STB 2"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        final ViewPager pager = findViewById(R.id.pager);
        // The adapter receives the tab count, 2 here, so adding or removing a tab above changes
        // how many pages it is asked to supply.
        pagerAdapter = new ModesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // Swipes move the selected tab through this listener, and the tab listener below does the
        // reverse, so both stay on the same index.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Only onTabSelected acts: it turns the chosen tab into a pager page. The other two are left empty.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
