/*
 * Shows an infrared TV remote screen whose buttons send fixed codes, and loads native and
 * interstitial ads around it. onCreate detects IR hardware, reads the no-ads flag, and converts
 * each hex code string with buildIrPattern into a comma-separated pattern stored in irCodes under
 * a button's view id. irSend later looks up the clicked view's id. On API 19 and up it transmits
 * through ConsumerIrManager, and below that through a write_irsend method found by reflection on
 * the "irda" service. When hasIrSupport is false it shows a dialog instead. Native ads try three
 * ad units in turn, each falling back to the next when a load fails. All five interstitials load
 * at once, so that leaving with back can show the first one that is ready.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Kendo extends Activity {

    /**
     * Set only by initIrdaService, below API 19, and used as the target object when
     * writeIrsendMethod is invoked.
     */
    Object irService;

    /**
     * Stays null if the lookup in initIrdaService fails, and in that case hasIrSupport is also set
     * false, so sendIrViaReflection never reaches the invoke.
     */
    Method writeIrsendMethod;

    /**
     * Maps a button's view id to the string from buildIrPattern and is filled once in onCreate; a
     * view id with no entry sends nothing.
     */
    SparseArray<String> irCodes;

    /**
     * Boxed and unset until onCreate assigns it; both send paths unbox it, so they rely on
     * onCreate having run, and below API 19 initIrdaService may turn it false after the first
     * check.
     */
    Boolean hasIrSupport;


    /**
     * Obtained on API 19 and up whether or not the IR feature exists; only sendIrViaConsumerIr
     * reads it.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Five interstitials, one per ad unit string resource, all started in loadInterstitialAds;
     * releaseInterstitials shows at most one of them and nulls the rest.
     */
    InterstitialAd interstitialAd40;
    AdRequest adRequest40;
    InterstitialAd interstitialAd30;
    AdRequest adRequest30;
    InterstitialAd interstitialAd15;
    AdRequest adRequest15;

    InterstitialAd interstitialAd5;
    AdRequest adRequest5;

    InterstitialAd interstitialAdNoFloor;
    AdRequest adRequestNoFloor;

    /**
     * Read from SharedPreferences in onCreate with default 0; any non-zero value skips the
     * interstitial when back is pressed.
     */
    int noAdsPurchased;

    /**
     * "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE, so the cast yields the manager
     * used by sendIrViaConsumerIr.
     */
    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService("consumer_ir");
    }

    /**
     * Below API 19 the whole stored pattern string goes to write_irsend by reflection. Any of the
     * three reflective exceptions is printed and swallowed, so a failed send shows nothing on
     * screen. If the view has no pattern but IR is supported, neither branch runs and the click
     * does nothing.
     */
    private void sendIrViaReflection(View v) {
        String stringIrPattern = irCodes.get(v.getId());
        if (stringIrPattern != null && hasIrSupport) {
            try {
                // The built pattern string is passed unchanged.
                writeIrsendMethod.invoke(irService, stringIrPattern);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        else if (!hasIrSupport)
        {
            // Reached whenever hasIrSupport is false, whether or not the view has a pattern.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n" + ">   "+getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id) {
                            // finish() ends this activity, so pressing Back leaves the remote
                            // screen, not just the dialog.
                            finish();
                        }
                    });

            builder.create().show();
        }
    }


    /**
     * Binds the inflated layout's child views to the ad view's slots by id, then fills them; the
     * set calls must come first because the getters used below read those slots. When the ad has
     * no call to action, INVISIBLE hides the button but keeps its layout space.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When nativeAd.g() returns non-null, the media view is shown and the icon is taken out of
        // layout. Otherwise the icon is shown, with a drawable only if the ad supplies one, and
        // the media view is taken out of layout.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);

        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }


        /// Hand the populated view its native ad.

        adView.setNativeAd(nativeAd);

        /// Get the video controller for the ad.

        VideoController vc = nativeAd.getVideoController();

        /// Only an ad with video content gets lifecycle callbacks.
        if (vc.a())
        {
            /// Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            /// VideoController will call methods on this object when events occur in the video
            /// lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a()
                {
                    super.a();
                }
            });
        }


    }

    /**
     * On API 19 and up the stored string is split back into integers. Element 0 goes to
     * ConsumerIrManager.transmit as the carrier frequency and the rest go as the alternating
     * durations.
     */
    @TargetApi(22)
    private void sendIrViaConsumerIr(View v) {
        String stringIrPattern = irCodes.get(v.getId());
        if (stringIrPattern != null && hasIrSupport) {
            int freq;
            String[] irPattern = stringIrPattern.split(",");
            // buildIrPattern ends with a comma, and split drops the trailing empty entry, so
            // element 0 is the leading value and the rest are durations. For "36044,888,888," that
            // gives a two-entry pattern.
            int[] pattern = new int[irPattern.length - 1];

            // Each entry is parsed outside the try below; buildIrPattern writes only decimal
            // integers, so these parses receive digits.
            for (int i = 0; i < pattern.length; i++)
            {
                pattern[i] = Integer.parseInt(irPattern[i + 1]);
                Log.d("PATTERN", irPattern[i + 1]);
            }
            // The catch covers transmit rejecting its arguments and also a NumberFormatException
            // from the frequency parse, since that class extends IllegalArgumentException; either
            // one is printed and ignored.
            try {
                freq = Integer.parseInt(irPattern[0]);
                consumerIrManager.transmit(freq, pattern);
                Log.d("FREQ", irPattern[0]);

            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrSupport)
        {
            // Same dialog as the reflective path, shown only when hasIrSupport is false.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n" + ">   "+getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id) {
                           finish();
                        }
                    });


            builder.create().show();
        }
    }

    /**
     * Acts only while all five interstitials are non-null, that is, after loadInterstitialAds and
     * before an earlier call here has shown one. It tries them in the order 40, 30, 15, 5,
     * no-floor and shows the first whose isLoaded is true. The other four are nulled, so a second
     * call stops at the null check. If none has loaded yet, nothing is shown and no field changes.
     */
    private void releaseInterstitials() {
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null){
            if (interstitialAd40.isLoaded()) {
                // The shown ad keeps its own field; only the other four are cleared.
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }else
            if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }else
            if (interstitialAd15.isLoaded() && (!interstitialAd30.isLoaded() && !interstitialAd40.isLoaded())){
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }else
            if (interstitialAd5.isLoaded() && (!interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded())){
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            }else
            if (interstitialAdNoFloor.isLoaded() && (!interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded())){
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAd40 = null;
            }
        }

    }


    /**
     * First step of the native-ad chain, requesting the ir_adv_ad_10 unit. On failure control
     * moves to loadFiveNativeAd, which in turn falls back to loadNoFloorNativeAd. Each step runs
     * only after the previous one fails, so at most one of the three fills the frame.
     */
    private void loadTopNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // The frame is looked up when the ad arrives, so setContentView must already have
                // run, as onCreate ensures before calling this.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                // Inflated with a null parent, so the layout gets its layout params only when
                // addView attaches it below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAdView(nativeAd, adView);

                // removeAllViews drops whatever the frame held, so only this ad view remains in
                // it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        /// Video options for the native ad.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        /// Let the Google Mobile Ads SDK know of your ad option preferences.
        com.google.android.gms.ads.formats.NativeAdOptions.Builder nativeAdOptions =
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        nativeAdOptions.setVideoOptions(videoOptions);
        nativeAdOptions.c(2);
        nativeAdOptions.a(true);

        builder.withNativeAdOptions(nativeAdOptions.build());


        builder.withAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                /// Fall back to the next ad unit.
                loadFiveNativeAd();
            }
        });
        // The request is asynchronous; the loaded and failed callbacks above run later.
        builder.build().loadAd(new AdRequest.Builder().build());


    }

    /**
     * Starts all five interstitial loads at once, each with its own unit id and an empty request,
     * and releaseInterstitials later picks among whichever have finished. Calling it again would
     * replace every field with a new, unloaded ad.
     */
    private void loadInterstitialAds (){

        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));

        adRequest40 = new AdRequest.Builder()
                .build();
        interstitialAd40.loadAd(adRequest40);

        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));

        adRequest30 = new AdRequest.Builder()
                .build();
        interstitialAd30.loadAd(adRequest30);

        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));

        adRequest15 = new AdRequest.Builder()
                .build();
        interstitialAd15.loadAd(adRequest15);


        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));

        adRequest5 = new AdRequest.Builder()
                .build();
        interstitialAd5.loadAd(adRequest5);

        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));

        adRequestNoFloor = new AdRequest.Builder()
                .build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An interstitial appears only on back and only when noAdsPurchased is 0, and even then
        // releaseInterstitials shows nothing if no ad has loaded.
        if (noAdsPurchased == 0) {
            releaseInterstitials();
        }
        finish();
    }

    /**
     * Order matters. The layout is set before the native ad load so its placeholder frame exists.
     * hasIrSupport is set before initIrdaService because that call may reset it to false. irCodes
     * is filled before the activity can take clicks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_remote_new); //Set the XML layout file to be used.

        loadTopNativeAd();

        loadInterstitialAds();

        // Check if the device has a built in Consumer Infra-Red Transmitter; below 19 the feature is
        // never reported, so there the "irda" service decides
        hasIrSupport = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;

        // The preferences file noAds_KEY_SP holds an int under noAds_KEY; the default 0 leaves ads
        // on.
        SharedPreferences noAdsPreferences = getSharedPreferences(
                "noAds_KEY_SP", Context.MODE_PRIVATE);
        noAdsPurchased = noAdsPreferences.getInt("noAds_KEY", 0);

        // Each code is converted once here. buildIrPattern chooses its arithmetic from the SDK
        // level, the release string and the manufacturer, so the stored strings differ between
        // devices.
        irCodes = new SparseArray<String>();

        //Add IR pattern to the SparseArray
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0CC8"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.index, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button1, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button4, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button7, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button8, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0CA8"));



        // On API 19+ the manager is obtained even without the IR feature. The send path checks
        // hasIrSupport before using it. Below 19 the reflective service is set up only when it
        // exists.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Called even when hasIrSupport is false; the manager is then unused, because both
            // send checks come first.
            initConsumerIr();


        }
        else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasIrSupport) {
            // Reached only when the irda service exists, so initIrdaService can call getClass on
            // it without a null check.
            initIrdaService();
        }




    }

    /**
     * Last step of the native-ad chain, reached after loadFiveNativeAd fails. It uses the same
     * layout and options as the other two but the ir_adv_ad_nofloor unit.
     */
    public void loadNoFloorNativeAd(){

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        /// Video options for the native ad.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        /// Let the Google Mobile Ads SDK know of your ad option preferences.
        com.google.android.gms.ads.formats.NativeAdOptions.Builder nativeAdOptions =
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        nativeAdOptions.setVideoOptions(videoOptions);
        nativeAdOptions.c(2);
        nativeAdOptions.a(true);

        builder.withNativeAdOptions(nativeAdOptions.build());


        builder.withAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                /// Last ad unit: nothing left to fall back to.
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
        // Logged when the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");

    }



    /**
     * Middle step of the chain. loadTopNativeAd's failure callback calls it, and it falls back to
     * loadNoFloorNativeAd when its own load fails.
     */
    public void loadFiveNativeAd(){

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        /// Video options for the native ad.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        /// Let the Google Mobile Ads SDK know of your ad option preferences.
        com.google.android.gms.ads.formats.NativeAdOptions.Builder nativeAdOptions =
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        nativeAdOptions.setVideoOptions(videoOptions);
        nativeAdOptions.c(2);
        nativeAdOptions.a(true);

        builder.withNativeAdOptions(nativeAdOptions.build());


        builder.withAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                /// Fall back to the next ad unit.
                loadNoFloorNativeAd();
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());


    }

    // Build the pattern of the IR command
    protected String buildIrPattern(String irCode) {
        // Input is space-separated hex tokens: four header tokens, of which only the second is
        // used, as the frequency value, followed by duration tokens. Output is the period and then
        // each converted duration, all in decimal and each followed by a comma. Fewer than four
        // tokens throws IndexOutOfBoundsException from remove, and a non-hex token throws
        // NumberFormatException.
        String pattern = "";
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // removes and the add below need a resizable one.
        List<String> rawPattern = new ArrayList<String>(Arrays.asList(irCode.split(" ")));

        rawPattern.remove(0);
        // Parsed in base 16, so "0073" gives 115, which feeds both the duration scaling and the
        // period.
        int frequency = Integer.parseInt(rawPattern.remove(0), 16);
        rawPattern.remove(0);
        rawPattern.remove(0);

        // Each token is replaced in place with set, so after the loop the list has the same length
        // but holds decimal strings.
        for (int i = 0; i < rawPattern.size(); i++) {

            int durationValue;

            // The branch order matters. API 19 before Android 4.4.3 keeps the raw hex value even on
            // HTC, and only 4.4.3 and up or HTC below 19 multiply by the carrier period (frequency
            // × 0.241246 µs). For "0020" with "0073", that gives 32 versus 888.
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {

                // compareTo compares strings character by character: "4.4.2" and "4.4" sort before
                // "4.4.3", and "4.4.4" sorts after, so only the first two take this branch.
                durationValue = Integer.parseInt(rawPattern.get(i),16);
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // calculating duration time of single on and off pulse (half of the period duration)
                durationValue = (int) Math.round(Integer.parseInt(rawPattern.get(i), 16) * frequency * 0.241246);
            } else {
                // older non-HTC devices keep the raw count
                durationValue = Integer.parseInt(rawPattern.get(i),16);
            }
            rawPattern.set(i, Integer.toString(durationValue));
        }

        // last step is to calculate the period and set it as first element of pattern list
        int period = (int) (1000000 / (frequency * 0.241246));
        // Inserted at index 0 only after the loop, so the loop's indexes cover durations alone.
        rawPattern.add(0, Integer.toString(period));

        for (String temp : rawPattern) {
            // Every entry, including the last, gets a trailing comma, for example
            // "36044,888,888,".
            pattern += temp + ",";
        }
        return pattern;
    }

    public void initIrdaService() {
        irService = getSystemService("irda");

        // getMethod finds only public methods, inherited ones included, that match the single
        // String parameter declared in paramsClass2.
        Class IrdaClass = irService.getClass();

        Class[] paramsClass2 = new Class[1];

        paramsClass2[0] = String.class;
        try {
            // Looks up a public write_irsend(String) on the "irda" service object. On failure
            // writeIrsendMethod is left unset and hasIrSupport becomes false.
            writeIrsendMethod = IrdaClass.getMethod("write_irsend", paramsClass2);

        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasIrSupport = false;
        }

    }

    /**
     * The pattern is chosen by the view's id, so one method can serve any view whose id is in
     * irCodes. The API level alone picks the path, the same test onCreate used to set up either
     * consumerIrManager or the irda service.
     */
    public void irSend(View v) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrViaConsumerIr(v);
        }
        else {
            sendIrViaReflection(v);
        }

    }

}
