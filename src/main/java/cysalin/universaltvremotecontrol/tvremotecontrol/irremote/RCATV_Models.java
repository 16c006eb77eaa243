/*
 * Brand screen that hosts a tab bar and a view pager kept in step in both directions, with a
 * banner ad and an interstitial on back press. On extra-large screens it lifts any orientation
 * lock before the activity is created. The pager listener moves the selected tab when the page
 * changes, and the tab listener moves the pager when a tab is picked. Ad visibility follows the
 * same global flags as the single-remote screens.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

/**
 * Brand screen for the RCA models. Its pager adapter and model pages exist nowhere in the tree, so its tabs are
 * left out (README "Left out").
 */
public class RCATV_Models extends AppCompatActivity {
    Boolean hasIrEmitter;
    int noAdsState;


    private TabLayout tabLayout;
    int pageIndex=0;


    @Override
    public void onBackPressed() {
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The size class is masked out of screenLayout; only XLARGE screens get an unspecified
        // orientation, so other sizes keep the orientation the activity already has.
        if ((this.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Reads the stored value, falling back to 0 when the key is absent.
        noAdsState = getSharedPreferences("noAds_KEY_SP", 0).getInt("noAds_KEY", 0);


        //Native Banner Ads
        LinearLayout nativeBannerAdsContainer=(LinearLayout) findViewById(R.id.adsContainer_multi_remotes);

        // Without the native-ads flag a banner is requested; otherwise the container is hidden
        // with GONE so it takes no space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            nativeBannerAdsContainer.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Swiping the pager updates the selected tab through this listener.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Picking a tab sets the pager to the tab's position; reselecting or leaving a tab does
        // nothing.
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
