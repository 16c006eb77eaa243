/*
 * Screen that shows two labelled tabs over a ViewPager. onCreate lets extra-large screens rotate
 * freely, inflates activity_main, reads the IR feature and stored purchase value, and shows or
 * collapses the banner. It then adds both tabs and sizes a RemoteTabsAdapter from their count.
 * Listeners keep the tab strip and the pager on the same position in both directions.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.RemoteTabsAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class SkyworthTV_Models extends AppCompatActivity {
    private TabLayout tabLayout;
    RemoteTabsAdapter pagerAdapter;
    int initialTab = 0, noAdsValue;
    Boolean hasIrEmitter;

    @Override
    public void onBackPressed() {
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(SkyworthTV_Models.this);
        }
            super.onBackPressed();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only screens whose masked size bits equal the extra-large category get an unspecified
        // orientation; this runs before super.onCreate.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        hasIrEmitter =  getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //Load the value for no Ads purchase from Shared preferences
        noAdsValue = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE).getInt("noAds_KEY", 0);

        // Show banner ads only when they are not hidden
        LinearLayout adsContainer = findViewById(R.id.adsContainer_multi_remotes);

        // A banner is requested when native ads are enabled; otherwise the container is collapsed
        // with GONE.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Skyworth E"));
        tabLayout.addTab(tabLayout.newTab().setText("Skyworth O"));
        // Fill gravity spreads the two tabs over the whole width of the strip.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Both tabs are added above, so getTabCount() returns 2 here; moving a tab addition below
        // this line would leave it out of the adapter's count.
        pagerAdapter = new RemoteTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // Swiping to page 1 selects "Skyworth O" through this listener.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping "Skyworth O" gives position 1 and moves the pager to page 1.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


    }


}
