/*
 * Shows a remote screen with one code-added tab, Niko 1, over a ChannelTabsAdapter pager that is
 * built from the tab count. onCreate first gives extra-large screens free rotation, reads the IR
 * feature flag and the stored ads preference, and shows or collapses the banner area. It then
 * links the ViewPager and TabLayout so swipes and taps stay in step. A back press may request an
 * interstitial before the activity closes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.ChannelTabsAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class NikoTV_Models extends androidx.appcompat.app.AppCompatActivity {

    private TabLayout tabLayout;
    int selectedTab = 0;

    ChannelTabsAdapter pagerAdapter;

    Boolean hasIrEmitter;

    /**
     * Read from the private "noAds_KEY_SP" preferences; it is 0 when the key was never stored.
     */
    int noAdsFlag;

    @Override
    public void onBackPressed() {

        // Requested before super.onBackPressed() begins closing the activity.
        if (!_LogoScreen.interstitialAdsRemoved)
            InterstitialAdHelper.showInterstitial(NikoTV_Models.this);


        super.onBackPressed();


        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate; the mask isolates the size bits, so only XLARGE screens get
        // free rotation.
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // allow free rotation on extra-large screens
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences noAdsPrefs = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = noAdsPrefs.getInt("noAds_KEY", 0);

        LinearLayout adsLayout;

        adsLayout = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);
        // When the static flag is set, the container is removed with GONE instead of holding a
        // banner.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this,BannerAds.bannerAdHigh,BannerAds.bannerAdMedium,BannerAds.bannerAdLow);
        } else {
            adsLayout.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs whose pages exist nowhere are left out (README "Left out").
        tabLayout.addTab(tabLayout.newTab().setText("Niko 1"));
        // These tabs keep their own width and sit centred instead of filling the row.
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);


        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // getTabCount() is read here, counting every tab present, including Niko 1, so any tab
        // added after this line would not be counted.
        pagerAdapter = new ChannelTabsAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // Swipes select the matching tab; the tab listener below turns taps into page changes.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Only onTabSelected moves the pager, to the index from tab.getPosition(); the other two stay empty.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A swipe-driven tab selection also arrives here and requests the page that is
                // already showing.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

    }
}
