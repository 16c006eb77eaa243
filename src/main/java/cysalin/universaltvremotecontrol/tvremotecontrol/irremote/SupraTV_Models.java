package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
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

import app.remote.RemotePagerAdapter9;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

/**
 * Shows Supra model remotes as swipeable pages, one page per tab. The tab strip and the pager are
 * kept on the same index.
 */
public class SupraTV_Models extends AppCompatActivity {
    RemotePagerAdapter9 pagerAdapter; //Fragmented Pager Adapter

    private TabLayout tabLayout;
    int tabPosition = 0;
    int noAdsState;
    Boolean hasConsumerIr;

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling closes this activity.
        if (_LogoScreen.interstitialAdsRemoved == false) { //Make sure if interstitial ads had been removed, do not show them anymore
            InterstitialAdHelper.showInterstitial(SupraTV_Models.this);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Create full remote layout, that is constructed from multiple remote layout quick horizontal
     * scroller
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only the extra-large bucket is released to follow the device. The request comes before
        // super.onCreate so it is in place before the layout is inflated.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            //let extra large screens follow the device orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Check whether the device has a built-in IR blaster
        hasConsumerIr = getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        //Get current value of 'no ads'
        SharedPreferences preferences = getSharedPreferences("noAds_KEY_SP", Activity.MODE_PRIVATE);
        // Reads 0 when the preference was never written.
        noAdsState = preferences.getInt("noAds_KEY", 0);
        //Load in an ad unless ads are disabled, otherwise hide the container
        LinearLayout adsContainer = findViewById(R.id.adsContainer_multi_remotes);
        if (_LogoScreen.nativeAdsDisabled == false) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            // GONE rather than INVISIBLE, so the pages can take the space the ad would have used.
            adsContainer.setVisibility(View.GONE);
        }
        tabLayout = findViewById(R.id.tab_layout);
        // Tabs whose pages exist nowhere are left out (README "Left out").
        //Add one tab per model
        tabLayout.addTab(tabLayout.newTab().setText("Supra-Generic"));
        // Tab order is page order: selecting tab N shows page N. Insert a new model at the same
        // position its page has in the adapter.
        tabLayout.addTab(tabLayout.newTab().setText("Supra-1"));
        tabLayout.addTab(tabLayout.newTab().setText("Supra-2"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager pager =  findViewById(R.id.pager);
        // The page count is taken from the tab strip, so every tab must be added before this line.
        // A tab added later gets no page.
        pagerAdapter = new RemotePagerAdapter9
                (getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        //Keep tabs and pages in sync
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Only a selection moves the pager. Reselecting the current tab leaves the page where it
        // is.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }
}
