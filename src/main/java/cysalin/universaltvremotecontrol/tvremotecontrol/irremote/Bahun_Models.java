/*
 * Sets up a screen that shows pages from a RemoteFragmentAdapter in a ViewPager under a tab strip.
 * A banner ad is shown unless native ads are disabled, and an interstitial is shown on back unless
 * interstitial ads have been removed. onCreate adds the tab first, then sizes the adapter from the
 * tab count. It then links swipes and tab taps in both directions, so the pager and the tab strip
 * always point at the same page index.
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

import app.remote.RemoteFragmentAdapter;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class Bahun_Models extends AppCompatActivity {



  private TabLayout tabLayout;
  int selectedTab =0;
  RemoteFragmentAdapter pagerAdapter;

  Boolean hasIrEmitter;
  int noAdsFlag;


    @Override
    public void onBackPressed() {


        // The interstitial is requested before super.onBackPressed and finish run, so it is asked
        // for while this activity is still in front.
        if (!_LogoScreen.interstitialAdsRemoved)
            InterstitialAdHelper.showInterstitial(Bahun_Models.this);
        super.onBackPressed();
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits, so the value
        // can be compared directly with the SCREENLAYOUT_SIZE_ constants.
        int screensize = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK);


        // Only extra-large screens get an unspecified orientation; other sizes keep the
        // orientation they already have.
        if (screensize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        // True only when the device reports the consumer IR feature.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CONSUMER_IR);


        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", 0);

        // Falls back to 0 when the key has never been written.
        noAdsFlag = noAdsSP.getInt("noAds_KEY", 0);
        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);

        if (!_LogoScreen.nativeAdsDisabled)
            BannerAds.showBannerAd(
                    this,
                    BannerAds.bannerAdHigh,
                    BannerAds.bannerAdMedium,
                    BannerAds.bannerAdLow);
        else adsContainer.setVisibility(View.GONE);




        tabLayout = findViewById(R.id.tab_layout);
        // Tabs whose pages exist nowhere are left out (README "Left out").

        tabLayout.addTab(tabLayout.newTab().setText("Bahun 0"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from tabLayout.getTabCount(), so every tab must be added before
        // this line; a tab added later would have no page behind it.
        pagerAdapter = new RemoteFragmentAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        //Adding adapter to pager
        viewPager.setAdapter(pagerAdapter);
        //Keeping the selected tab in sync with swipes
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
             // Tab positions and pager pages share the same indices, so a tap moves the pager to
             // the page with the tapped tab's index.
             viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });


    }
}
