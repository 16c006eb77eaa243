/*
 * Shows a tabbed screen of remote pages: onCreate adds two labelled tabs, builds a
 * RemotePagerAdapter2 sized from the tab count, and links the ViewPager and TabLayout both ways,
 * so swiping moves the selected tab and tapping a tab moves the pager. Before the layout is set it
 * unlocks orientation on extra-large screens, and a static flag decides between showing a banner
 * and collapsing the ad container. Leaving with back may show an interstitial first.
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

import app.remote.RemotePagerAdapter2;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

public class MitsubishiTV_Models extends AppCompatActivity {
    RemotePagerAdapter2 pagerAdapter;

    private TabLayout tabLayout;

    Boolean hasIrBlaster;
    int noAds;
    int extra = 0;

    /**
     * The interstitial is requested before the default back handling and the explicit finish, and
     * is skipped when the static flag marks interstitials removed.
     */
    @Override
    public void onBackPressed() {
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(MitsubishiTV_Models.this);
        }

        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Masks screenLayout down to its size bits; only XLARGE changes the orientation request
        // here, made before super.onCreate and setContentView, and other sizes are left untouched.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PackageManager packageManager = this.getApplicationContext().getPackageManager();
        hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences noAds_SP = this.getSharedPreferences("noAds_KEY_SP", this.MODE_PRIVATE);
        noAds = noAds_SP.getInt("noAds_KEY", 0);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsContainer_multi_remotes);

        if (!_LogoScreen.nativeAdsDisabled) {

            // banner ads
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Tabs are added in page order, tab0 at pager position 0 and tab1 at position 1, which
        // onTabSelected relies on when it passes tab.getPosition() straight to setCurrentItem.
        TabLayout.Tab tab0 = tabLayout.newTab().setText("Mitsubishi_E");
        tabLayout.addTab(tab0);
        TabLayout.Tab tab1 = tabLayout.newTab().setText("Mitsubishi_O");
        tabLayout.addTab(tab1);

        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // getTabCount() returns 2 here, since both tabs were added above.
        pagerAdapter = new RemotePagerAdapter2(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(pagerAdapter);
        // Pager-to-tab direction: a swipe to another page selects the matching tab.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tab-to-pager direction; this is a setter, so it replaces any earlier listener. Unselect
        // and reselect need no action, so tapping the current tab again leaves the pager where it
        // is.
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
