/*
 * Creates a tabbed pager screen on activity_main and decides whether ads appear on it. During
 * onCreate it handles the extra-large screen case, checks for an infrared transmitter, and reads
 * the saved no-ads counter. A static _LogoScreen flag then either triggers a BannerAds banner or
 * hides the ad container. Tab selection drives the pager, and pager swipes drive the tab strip. On
 * back, an interstitial may run before the activity ends.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

/**
 * Philco remote models screen, with a banner ad unless ads are disabled. Its pager adapter and model pages exist nowhere in the tree, so its tabs are
 * left out (README "Left out").
 */
public class PhilcoTV_Models extends AppCompatActivity {
    private TabLayout tabLayout;
    /**
     * Boxed Boolean, so it reads null if used before onCreate assigns it.
     */
    Boolean hasIrBlaster;
    int noAdsFlag;
    int tabIndex = 0;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // hasSystemFeature returns true only when the device declares FEATURE_CONSUMER_IR, an
        // infrared transmitter.
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //Ads
        // Check in local storage for no ads key/flag/counter
        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // With no stored value, getInt falls back to 0.
        noAdsFlag = noAdsSP.getInt("noAds_KEY", 0);

        LinearLayout adsContainer = (LinearLayout)findViewById(R.id.adsContainer_multi_remotes);
        // When this flag is true, no banner is requested and the container is hidden instead.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(PhilcoTV_Models.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium
                    , BannerAds.bannerAdLow);
        }else{
            adsContainer.setVisibility(View.GONE);
        }
        tabLayout =  findViewById(R.id.tab_layout);
        // FILL stretches the tabs to share the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager =  findViewById(R.id.pager);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A tap on a tab sends its zero-based position to the pager, keeping the pager in step
        // with the strip.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so the pager stays on its page.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });}

    @Override
    public void onBackPressed() {
        // The interstitial is requested first, then the normal back handling and finish close the
        // screen.
        if(!_LogoScreen.interstitialAdsRemoved){
            InterstitialAdHelper.showInterstitial(PhilcoTV_Models.this);
        }
        super.onBackPressed();
        finish();
    }
}
