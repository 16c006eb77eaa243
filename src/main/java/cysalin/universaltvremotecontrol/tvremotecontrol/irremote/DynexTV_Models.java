/*
 * Sets up a Dynex remote screen: a pager backed by RemotePagerAdapter5 whose page count comes from
 * the tab strip, plus banner ads or a collapsed ad area depending on a shared flag. No tabs are
 * added in code, so the strip holds only what the inflated layout gives it. Tab selection and
 * pager swipes are linked so that each follows the other. onCreate also records infrared support
 * and a stored no-ads value, and pressing back may show an interstitial first.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.content.Context;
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

import app.remote.RemotePagerAdapter5;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

/**
 * Dynex screen with no tabs: their pages exist nowhere (README "Left out").
 */
public class DynexTV_Models extends AppCompatActivity {

    private TabLayout tabLayout;
    RemotePagerAdapter5 pagerAdapter;
    int currentTab = 0;
    Boolean hasConsumerIr;
    int noAdsPurchased;

    @Override
    public void onBackPressed() {
        // The interstitial is requested while this activity is still in front, before the default
        // back handling runs. It is skipped only when the shared flag says interstitials were
        // removed.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        // Calling finish() after super.onBackPressed closes this screen explicitly.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Allow free rotation on extra-large screens (tablets)
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // This happens before super.onCreate, so the request is set before the layout exists.
            // Non-extra-large screens keep whatever orientation is otherwise requested.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PackageManager pm = getApplicationContext().getPackageManager();
        hasConsumerIr = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // ads Key No Ads
        SharedPreferences sharedPreferences2 = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        // Falls back to 0 when nothing was stored under this key.
        noAdsPurchased = sharedPreferences2.getInt("noAds_KEY", 0);

        // Banner ads, or hide their container when disabled
        LinearLayout adsContainer = findViewById(R.id.adsContainer_multi_remotes);
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this,
                    BannerAds.bannerAdHigh,
                    BannerAds.bannerAdMedium,
                    BannerAds.bannerAdLow);
        } else {
            // GONE removes the container from layout space entirely, rather than leaving an empty
            // gap.
            adsContainer.setVisibility(View.GONE);
        }

        // set Tablayout
        tabLayout = findViewById(R.id.tab_layout);
        // Gravity is set on the strip even though no tab is added here. Any tabs come from the
        // layout.
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        final ViewPager viewPager = findViewById(R.id.pager);

        // The adapter is built after the tabs are added and gets their count. Adding or
        // removing a tab above changes the page count.
        // Tabs whose pages exist nowhere are left out (README "Left out").
        pagerAdapter = new RemotePagerAdapter5(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);

        // Swipes update the selected tab through this listener, and the tab listener below updates
        // the pager, keeping both on one index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is passed straight through as the pager index, so tab n shows
                // adapter page n.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }
}
