/*
 * Shows a paged screen backed by a GuidePagerAdapter inside the activity_main layout. onCreate
 * sizes the adapter from the TabLayout's current tab count and links the tab strip and pager in
 * both directions. It also shows a banner or hides the ad container based on _LogoScreen flags.
 * The back key may show an interstitial before the activity closes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.GuidePagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class GoldMasterSTB_Models extends AppCompatActivity {
    int adsMode = 0;

    private TabLayout tabLayout;
    GuidePagerAdapter pagerAdapter;
    int noAdsFlag;

    Boolean hasIrEmitter;

    @Override
    public void onBackPressed() {
        // The interstitial is skipped when _LogoScreen marks interstitials as removed; the default
        // back handling and finish() run either way.
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // let extra-large screens rotate freely
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Orientation is requested before super.onCreate. Screens that are not extra-large keep
        // their existing orientation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        noAdsFlag = getSharedPreferences("noAds_KEY_SP", 0).getInt("noAds_KEY", 0);

        LinearLayout adsContainer = findViewById(R.id.adsContainer_multi_remotes);
        // A banner is requested unless native ads are disabled. In that case the container is set
        // to GONE and takes no layout space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }else {
            adsContainer.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs whose pages exist nowhere are left out (README "Left out").
        // The tabs share the full strip width instead of being centred.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // This method adds no tabs itself. The count given to the adapter below is therefore
        // whatever tab_layout holds once the layout has been inflated.
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        //setting adapter
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // The tabs are added first, so the adapter's page count matches
        // the tab count.
        pager.setAdapter(pagerAdapter);
        // Pager swipes update the selected tab here, and onTabSelected below moves the pager,
        // keeping both in step.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position maps straight to a page index, so each tab must have a matching
                // page in the adapter.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

}
