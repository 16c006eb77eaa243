/*
 * Shows a two-page remote screen for this brand, with a tab for each model driving a ViewPager
 * whose pages come from RemotePagerAdapter15. During onCreate it reads the IR-hardware flag and
 * the stored no-ads value. It then either shows a banner ad or hides the ad container, depending
 * on the static flags in _LogoScreen. Swiping the pager selects the matching tab and tapping a tab
 * moves the pager, so the two stay in step. Pressing back may show an interstitial before the
 * activity closes.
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

import app.remote.RemotePagerAdapter15;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class OleviaTV_Models extends AppCompatActivity {
    RemotePagerAdapter15 pagerAdapter;
    private TabLayout tabLayout;
    int pageIndex = 0;
    Boolean consumerIrSupported;
    int noAdsPurchased;

    @Override
    public void onBackPressed() {

        // The interstitial is requested first, while the activity is still open, and is skipped
        // when _LogoScreen reports interstitials removed; finish() then ends this activity.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Allow free rotation on extra-large screens only.
        if ((this.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            // Smaller screens keep whatever orientation the manifest or theme gives them, because
            // only the extra-large branch changes the request.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Finds out if you have Infrared stuff or not.
        consumerIrSupported =
                getApplicationContext().getPackageManager().
                        hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Get the user's purchase details from it's SharedPrefs.
        SharedPreferences noAds_KEY_SP =
                getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // Reads 0 when nothing has been stored under this key yet.
        noAdsPurchased =
                noAds_KEY_SP.getInt("noAds_KEY", 0);

        LinearLayout adsContainer_multi_remotes = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);

        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);

        } else {
            // With native ads disabled, GONE collapses the container so it takes no layout space
            // at all.
            adsContainer_multi_remotes.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Define tabs and set Gravity.
        tabLayout.addTab(tabLayout.newTab().setText("Olevia-Generic"));
        tabLayout.addTab(tabLayout.newTab().setText("Olevia-1"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Initialize a PagerAdapter and attach it to the ViewPager.
        // And, finally assign pages.
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The count passed here reflects the addTab calls above, which gives 2, so every tab must
        // be added before this line.
        pagerAdapter = new RemotePagerAdapter15(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);

        // This listener covers pager to tab; the listener below covers tab to pager, so neither
        // direction can drift.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map one to one onto pager pages, with position 0 being the first
                // tab added.
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

    }
}
