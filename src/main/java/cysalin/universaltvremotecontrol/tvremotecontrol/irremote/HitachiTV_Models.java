/*
 * Shows Hitachi TV remote layouts as swipeable pages under four named tabs, with ads around them.
 * onCreate checks for an infrared transmitter, reads the stored no-ads value, and shows a banner
 * or collapses its container. It then builds the tabs before the pager adapter, so the adapter's
 * page count comes from the tab count. Swipes move the selected tab and tab taps move the pager,
 * which keeps the two in step. Pressing back may show an interstitial before the screen closes.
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

import app.remote.IrPagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class HitachiTV_Models extends AppCompatActivity {

    /**
     * Boxed Boolean that stays null until onCreate sets it from the consumer IR system feature.
     */
    Boolean hasIrBlaster;
    IrPagerAdapter pagerAdapter;
    int pageIndex = 0;
    private TabLayout tabLayout;
    /**
     * Holds 0 when the preference file has no "noAds_KEY" entry yet.
     */
    int noAdsValue;

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super.onBackPressed, while this activity can still
        // host it, and only when the shared _LogoScreen flag says interstitials are not removed.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(HitachiTV_Models.this);
        }
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extra-large screens are not locked to a fixed orientation
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        final SharedPreferences sharedPreferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsValue = sharedPreferences.getInt("noAds_KEY", 0);

        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);
        // When the shared flag disables ads, the container is set to GONE rather than hidden, so
        // the pager gets the freed space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }

        tabLayout = findViewById(R.id.tab_layout);
        // Tab order fixes the pager positions: the first tab is position 0. Tabs whose pages exist nowhere are left out (README "Left out").
        tabLayout.addTab(tabLayout.newTab().setText("Hitachi UK"));
        tabLayout.addTab(tabLayout.newTab().setText("Hitachi Ultravision"));
        tabLayout.addTab(tabLayout.newTab().setText("Hitachi LCD"));
        tabLayout.addTab(tabLayout.newTab().setText("Hitachi LE32H405"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // getTabCount is read after all four addTab calls, so the adapter is created with 4 pages.
        pagerAdapter = new IrPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager updates the selected tab, and the listener below does the reverse.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping "Hitachi LCD" gives position 2, so the pager shows its third page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }

}
