/*
 * Shows a tabbed screen of remote pages: onCreate builds a TvPagerAdapter2 sized from the
 * TabLayout's tab count and links the ViewPager and TabLayout both ways, so swiping selects the
 * matching tab and tapping a tab moves the pager. The code adds no tabs itself, so the count is
 * whatever the inflated layout holds. Before the layout is set it unlocks orientation on
 * extra-large screens, a static flag decides between a banner and a collapsed ad container, and
 * back may show an interstitial first.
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

import app.remote.TvPagerAdapter2;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class MysteryTV_models extends AppCompatActivity {
    TvPagerAdapter2 pagerAdapter;


    private TabLayout tabLayout;

    Boolean hasIrBlaster;
    int noAds;
    int extra = 0;

    /**
     * The interstitial is requested before the default back handling and the explicit finish,
     * unless the static flag marks interstitials removed.
     */
    @Override
    public void onBackPressed() {
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(MysteryTV_models.this);
        }

        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Masks screenLayout to its size bits; only XLARGE changes the orientation request, which
        // is made before super.onCreate and setContentView, and other sizes are left untouched.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //have Ir blaster
        PackageManager packageManager = this.getApplicationContext().getPackageManager();
        hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        SharedPreferences noAds_SP = this.getSharedPreferences("noAds_KEY_SP", this.MODE_PRIVATE);
        // 0 when the key was never written.
        noAds = noAds_SP.getInt("noAds_KEY", 0);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);

        if (!_LogoScreen.nativeAdsDisabled) {

            // banner ads
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            // Set to GONE, removing the container from the layout, when the static flag disables
            // these ads.
            adContainer.setVisibility(View.GONE);

        }


        //Initializing the tablayout
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Tab order is page order: the first tab is position 0. A new tab needs a matching
        // page in the adapter. Tabs whose pages exist nowhere are left out (README "Left out").


        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);


        //Initializing viewPager
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);

        // The tab count is read after inflation; as nothing above adds tabs, it comes only from
        // the layout's TabLayout.
        pagerAdapter = new TvPagerAdapter2(getSupportFragmentManager(), tabLayout.getTabCount());


        pager.setAdapter(pagerAdapter);

        // Pager-to-tab direction: a swipe to another page selects the tab at the same position.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        /*
         * On Tab selected event listener
         * */
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Passes the tab's position straight to the pager, so tab positions and page positions
            // must match one to one.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Empty, so tapping the already selected tab leaves the pager unchanged.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


    }

}
