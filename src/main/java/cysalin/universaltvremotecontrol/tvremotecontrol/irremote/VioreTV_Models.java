/*
 * Shows a screen with two tabs over a swiping pager whose pages come from SimplePagerAdapter, with
 * a banner ad area above. onCreate checks the device and ad settings and shows or hides the
 * banner. It then adds the tabs, sizes the adapter by the tab count and keeps tab and page
 * selection in step both ways. A back press may show an interstitial before the screen closes.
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

import app.remote.SimplePagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class VioreTV_Models extends AppCompatActivity {
    private TabLayout tabLayout;
    SimplePagerAdapter pagerAdapter;
    int selectedTab = 0;
    Boolean hasIrBlaster;
    int noAdsState;
    @Override
    public void onBackPressed() {
        // The interstitial is asked for before the default back handling, so it can show while
        // this screen closes. The shared flag turns it off.
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        // finish after super.onBackPressed ensures the activity ends even if default back handling
        // does not end it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extra-large screens get UNSPECIFIED so the device may rotate freely, and smaller screens
        // keep the default. This is set before super.onCreate builds the window.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // True only on devices that report a consumer infrared emitter.
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences noAdsKeyPreferences = getSharedPreferences("noAds_KEY_SP",MODE_PRIVATE);
        // Falls back to 0 when the key has never been written.
        noAdsState = noAdsKeyPreferences.getInt("noAds_KEY",0);
        LinearLayout adsContainer = findViewById(R.id.adsContainer_multi_remotes);

        // If _LogoScreen has disabled ads, no banner is requested and the container is set to GONE
        // so it leaves no gap.
        if(!_LogoScreen.nativeAdsDisabled){
            BannerAds.showBannerAd(this,BannerAds.bannerAdHigh,
                    BannerAds.bannerAdMedium,
                    BannerAds.bannerAdLow);
        }
        else{
            adsContainer.setVisibility(View.GONE);
        }

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Viore 08"));
        tabLayout.addTab(tabLayout.newTab().setText("Viore 15"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        final ViewPager pager = findViewById(R.id.pager);
        // The tab count, 2 here, tells the adapter how many pages exist, so the tabs added above
        // and the page count must stay in step.
        pagerAdapter = new SimplePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // A swipe updates the highlighted tab through this listener. The tab listener below
        // handles taps, keeping the two on the same index.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Only onTabSelected does any work, calling setCurrentItem for the chosen tab. The other two are empty.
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
