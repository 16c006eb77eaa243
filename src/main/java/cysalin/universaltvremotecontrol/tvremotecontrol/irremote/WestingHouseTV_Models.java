/*
 * Shows a tabbed screen of remote pages: a ViewPager whose adapter is sized from the TabLayout's
 * tab count, and kept in step with the tabs in both directions by two listeners. Before the
 * content view is built, it lets the system pick the orientation on extra-large screens. It then
 * records IR support and a stored no-ads value, and either loads a banner or hides the ad slot.
 * Pressing back may show an interstitial before the screen closes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.remote.ThreePagePagerAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class WestingHouseTV_Models extends AppCompatActivity {
    private TabLayout tabLayout;
    ThreePagePagerAdapter pagerAdapter;
    int selectedTab = 0;

Boolean  hasIrEmitter;
    int noAdsState;

    @Override
    public void onBackPressed() {
        if (_LogoScreen.interstitialAdsRemoved){
        }else{
            // Called only while the _LogoScreen flag is false. It runs before super.onBackPressed
            // and finish, so the request starts while this activity is still running.
            InterstitialAdHelper.showInterstitial(this);

        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mask keeps only the size bits. For example, a screenLayout of 0x14 masks to 4, which
        // equals SCREENLAYOUT_SIZE_XLARGE.
        int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // On extra-large screens the system chooses the orientation
        if (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Runs before super.onCreate, so the orientation request is set before the layout is
            // inflated.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // True when the device reports the consumer infrared hardware feature.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        SharedPreferences prefsNoAds = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // Falls back to 0 when the key has never been written.
        noAdsState = prefsNoAds.getInt("noAds_KEY",0);


        LinearLayout adContainer = findViewById(R.id.adsContainer_multi_remotes);
        // This static flag lives on _LogoScreen. When it is true, the ad slot is hidden instead of
        // filled.
        if (!_LogoScreen.nativeAdsDisabled){
            cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds.showBannerAd(WestingHouseTV_Models.this, cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds.bannerAdHigh, cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds.bannerAdMedium, cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds.bannerAdLow);
        }else{
            adContainer.setVisibility(View.GONE);
        }

            tabLayout = (TabLayout)findViewById(R.id.tab_layout);
       // Page indexes follow the tab order. Tabs whose pages exist nowhere are left out (README "Left out").


        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

            final ViewPager pager = (ViewPager) findViewById(R.id.pager);

        // The page count is read from the tabs at this moment. A tab must already exist in the
        // layout by this line, or its page is not counted.
        pagerAdapter = new ThreePagePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // Swiping pages moves the tab indicator, and the listener below moves the pager when a tab
        // is tapped. Together they keep tab position and page index equal.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
    }
}
