/*
 * Shows a screen of four buttons that each start a different remote-control activity and then try
 * to show a full-screen interstitial ad, while a native ad fills the screen's ad placeholder.
 * onCreate starts loading five interstitial units at once and begins a chain of native ad loads,
 * where each failed load moves on to the next unit in the order 10, 5, NoFloor. On every click,
 * showNextInterstitial picks the first loaded interstitial in the order 40, 30, 15, 5, NoFloor and
 * nulls the other four fields. Those fields are therefore state shared between initInterstitialAds
 * and all button listeners. populateNativeAdView is the common step each native loader uses to
 * bind a loaded ad to an inflated layout.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.androidtvremote.tvremote.activities.RemoteActivity_Android;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import i.f.i.w.RA_L;

import roku.smart.tvremote.MainActivity_Roku;

public class MainActivity_New extends AppCompatActivity {
    Button irButton;
    Button androidButton;
    Button rokuButton;
    Button lgButton;
    /**
     * Set by initInterstitialAds and read by showNextInterstitial; once one is shown, the other
     * four are set to null, and that is also what keeps later clicks from showing another.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * One request per interstitial unit, built just before its load call; nothing else in this
     * class reads them afterwards.
     */
    AdRequest interstitialRequest40;
    AdRequest interstitialRequest30;
    AdRequest interstitialRequest15;
    AdRequest interstitialRequest5;
    AdRequest interstitialRequestNoFloor;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Registers each asset view from the inflated layout with adView, fills it from nativeAd, then
     * attaches the ad. The layout must contain the ad_media, ad_headline, ad_body,
     * ad_call_to_action and ad_app_icon ids, since the getters below are dereferenced without null
     * checks.
     */
    private void populateNativeAdView(final UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets may be missing, so check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the missing body's space in the layout, whereas the icon below uses
            // GONE and gives its space up.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view has been set and filled, so the ad is attached to the
        // completed view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // A lifecycle callback is attached only when vc.a() returns true; the callback's a() just
        // defers to the default behaviour.
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    // Shows the first loaded interstitial in priority order and drops the others.
    private void showNextInterstitial() {
        // The flag is false whenever any of the five fields is null, so every call after the first
        // successful show returns without doing anything.
        boolean interstitialAd40IsLoaded = true;
        if (interstitialAd40 == null || interstitialAd30 == null || interstitialAd15 == null || interstitialAd5 == null || interstitialAdNoFloor == null)
            interstitialAd40IsLoaded = false;

        if(interstitialAd40IsLoaded) {
            // Example: if 40 is not loaded but 30 and 15 are, the second branch runs, 30 is shown,
            // and 40, 15, 5 and NoFloor become null. If none is loaded, no branch runs and all
            // five fields stay set, so a later click can try again.
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30 = interstitialAd15 = interstitialAd5 = interstitialAdNoFloor = null;
            } else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd30.show();
                interstitialAd40 = interstitialAd15 = interstitialAd5 = interstitialAdNoFloor = null;
            } else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd15.show();
                interstitialAd30 = interstitialAd40= interstitialAd5 = interstitialAdNoFloor = null;
            } else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd40 = interstitialAd30 = interstitialAd15 = interstitialAdNoFloor = null;
            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd40 = interstitialAd30 = interstitialAd15 = interstitialAd5 = null;
            }
        }
    }

    /**
     * First step of the native ad chain: requests the ir_adv_ad_10 unit and, if it fails, hands
     * over to loadNativeAd5.
     */
    private void loadNativeAd10() {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity_New.this, MainActivity_New.this.getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each loaded ad gets a freshly inflated view; clearing the placeholder before
                // adding it means only the latest ad is shown.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_ir_mainscreen, null);


                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // The same video and native options are built in all three loaders, so a change here has
        // to be repeated in loadNativeAd5 and loadNativeAdNoFloor.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadNativeAd5();

                    }
                }).build();

        // The result arrives later through the loaded listener or the failure listener registered
        // above, not through this call.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * All five units start loading together rather than one after another, so showNextInterstitial
     * can choose among whichever have loaded by the time a button is clicked.
     */
    private void initInterstitialAds() {
        //40
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialRequest40 = new AdRequest.Builder().build();

        // Load the interstitial.
        interstitialAd40.loadAd(interstitialRequest40);

        //30
        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialRequest30 = new AdRequest.Builder().build();

        // Load the interstitial.
        interstitialAd30.loadAd(interstitialRequest30);

        //15
        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialRequest15 = new AdRequest.Builder().build();

        // Load the interstitial.
        interstitialAd15.loadAd(interstitialRequest15);

        //5
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialRequest5 = new AdRequest.Builder().build();

        // Load the interstitial.
        interstitialAd5.loadAd(interstitialRequest5);

        //NoFloor
        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialRequestNoFloor = new AdRequest.Builder().build();

        // Load the interstitial.
        interstitialAdNoFloor.loadAd(interstitialRequestNoFloor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_new);

        // Ad loading starts before the buttons are wired, so it is already under way when the
        // first click can happen.
        initInterstitialAds();
        loadNativeAd10();

        irButton = findViewById(R.id.button_ir);
        androidButton = findViewById(R.id.button_android);
        rokuButton = findViewById(R.id.button_roku);
        lgButton = findViewById(R.id.button_lg);

        // The four listeners differ only in the activity class they start; each one then calls
        // showNextInterstitial, which shows at most one interstitial for this activity instance.
        irButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(MainActivity_New.this, GoToRemote.class);
                MainActivity_New.this.startActivity(mainIntent);
                showNextInterstitial();
            }
        });

        androidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(MainActivity_New.this, RemoteActivity_Android.class);
                MainActivity_New.this.startActivity(mainIntent);
                showNextInterstitial();
            }
        });

        rokuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(MainActivity_New.this, MainActivity_Roku.class);
                MainActivity_New.this.startActivity(mainIntent);
                showNextInterstitial();
            }
        });

        lgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(MainActivity_New.this, RA_L.class);
                MainActivity_New.this.startActivity(mainIntent);
                showNextInterstitial();
            }
        });
    }


    /**
     * Last step of the chain: its failure listener is empty, so if this unit also fails, nothing
     * more is requested and the placeholder keeps whatever it already held.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity_New.this, MainActivity_New.this.getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_ir_mainscreen, null);


                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Runs right after loadAd returns, before the ad has either loaded or failed.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second step of the chain: requests the ir_adv_ad_5 unit and, on failure, calls
     * loadNativeAdNoFloor. Being public, it can also be called directly, which starts the chain at
     * this step.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity_New.this, MainActivity_New.this.getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_ir_mainscreen, null);


                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadNativeAdNoFloor();
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
