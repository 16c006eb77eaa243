/*
 * Shows eight tabbed remote layouts, paged by a ViewPager backed by DigitPagesAdapter. onCreate
 * releases the orientation on extra-large screens and reads the emitter and no-ads settings. It
 * shows or hides the banner area, adds the eight labelled tabs, and then links tabs and pager in
 * both directions. The tab order therefore fixes which page each label opens.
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

import app.remote.DigitPagesAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class EmersonTV_Models extends AppCompatActivity {

    DigitPagesAdapter pagerAdapter;
    int tabIndex = 0;
    Boolean hasIrEmitter;
    int noAdsValue;
    private TabLayout tabLayout;

    /*-------------------------------------------AD handling-------------------------------------*/
    @Override
    public void onBackPressed() {

        // Shows an interstitial when leaving unless the shared flag has turned interstitials off;
        // default back handling and finish then close the activity.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);

        }

        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On extra-large screens the requested orientation is set to unspecified before
        // super.onCreate, leaving rotation to the system.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PackageManager packageManager = getApplicationContext().getPackageManager();
        hasIrEmitter = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences prefs = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsValue = prefs.getInt("noAds_KEY", 0);
        /*-------------------------------------------------ADS handling-------------------------------------------------*/

        LinearLayout nativeExpressContainer = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);
        // Banner ads load unless the shared flag disables them. Otherwise the container is set to
        // GONE, so it takes no space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);

        } else {
            nativeExpressContainer.setVisibility(View.GONE);
        }

        /*----------------------------------------------TabLayout------------------------------------------*/

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs whose pages exist nowhere are left out (README "Left out"). The labels in this order. The adapter below is sized from getTabCount() when it is
        // built, so all of them must be in place before that point.
        tabLayout.addTab(tabLayout.newTab().setText("Emerson-Generic"));
        // Tabs are appended in order, so each label's position is its page index: Emerson-Generic
        // is 0, this one is 1, and Emerson-LC320B is 7.
        tabLayout.addTab(tabLayout.newTab().setText("Emerson-TC-1375"));
        tabLayout.addTab(tabLayout.newTab().setText("Emerson-65"));
        tabLayout.addTab(tabLayout.newTab().setText("Emerson-134"));
        tabLayout.addTab(tabLayout.newTab().setText("Emerson-LC195A"));
        tabLayout.addTab(tabLayout.newTab().setText("Emerson-LC195B"));
        tabLayout.addTab(tabLayout.newTab().setText("Emerson-LC320A"));
        tabLayout.addTab(tabLayout.newTab().setText("Emerson-LC320B"));
        // Fill gravity spreads the eight tabs over the available width instead of grouping them at
        // the center.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter receives 8, the number of tabs added just above, so a tab added after this
        // line would have no page counted for it.
        pagerAdapter = new DigitPagesAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // Keeps the selected tab in step when the user swipes; swiping to page 5 selects
        // Emerson-LC195B.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting Emerson-134, at position 3, calls setCurrentItem(3); reselecting and
                // unselecting do nothing.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
