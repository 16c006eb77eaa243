/*
 * Acts as a remote-control screen that turns hexadecimal IR code strings into comma-separated
 * timing patterns and sends them through the device's IR emitter. onCreate builds the irCodes
 * table keyed by button view id, decides whether an emitter is usable, and prepares either
 * ConsumerIrManager (KitKat and later) or the reflective "irda" service (older releases). irSend
 * routes each button press to transmitIrPattern or sendIrReflective by SDK level; both look up the
 * pattern by the pressed view's id and show a dialog when no emitter exists. Alongside this it
 * loads a native ad through a three-step fallback chain into a placeholder, and preloads five
 * interstitials, one of which may be shown on back press unless the stored no-ads flag is
 * non-zero.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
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
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Reliance extends Activity {

    /**
     * Set only on KitKat and later, by initConsumerIr from onCreate; transmitIrPattern relies on
     * it being non-null.
     */
    ConsumerIrManager consumerIrManager;


    /**
     * Filled by initIrda below KitKat; irsendMethod is invoked on this object in sendIrReflective.
     */
    Object irdaService;
    Method irsendMethod;
    /**
     * Maps a button's view id to a pattern built by toIrPattern, shaped as
     * "frequency,duration,duration,...," with a trailing comma.
     */
    SparseArray<String> irCodes;
    /**
     * Boxed Boolean, unboxed in both send paths, so it must be assigned in onCreate before any
     * button press.
     */
    Boolean hasIrEmitter;

    /**
     * Read from shared preferences in onCreate with default 0; only the value 0 lets onBackPressed
     * show an interstitial.
     */
    int noAdsState;

    /**
     * Five interstitials tried by releaseInterstitialAds in the fixed order 40, 30, 15, 5,
     * NoFloor; the first loaded one wins.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * Each request is built once in loadInterstitialAds and paired with the interstitial of the
     * same suffix.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;


    /**
     * Sends through the "irda" service found below KitKat, passing the whole pattern string,
     * trailing comma included, as the single argument.
     */
    private void sendIrReflective(View v){

        // A view with no entry in irCodes yields null; if an emitter exists, the press then does
        // nothing.
        String timings = irCodes.get(v.getId());
        if((timings != null)&&hasIrEmitter){

            try {
                // Only reached when hasIrEmitter is true, which below KitKat onCreate sets only
                // once irsendMethod was found, so the invoke has a target method.
                irsendMethod.invoke(irdaService, timings);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }else if(hasIrEmitter == false) {

            // Same dialog as in transmitIrPattern; its Back button finishes the whole activity,
            // not just the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail)+
                    "\n\n>   "+ getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // Create the AlertDialog object and show it
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Each asset view must be registered with the ad view before the texts and images are
        // filled in below.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets may be missing, so check before trying to display them.

        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When g() returns non-null the media view is shown and the icon hidden; otherwise the
        // icon image is set if present and the media view is hidden.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            // The icon view is made visible even when getIcon() returned null, in which case it
            // keeps whatever the inflated layout gave it.
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }
        // Binds the ad to the view after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);
        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Callbacks are attached only when a() on the controller returns true; the callback's a()
        // just calls through to super.
        if (vc.a()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                public void a() {
                    super.a();
                }
            });
        }
    }


    /**
     * Used from KitKat on through irSend; splits the stored pattern into a carrier frequency and
     * an int array of durations for ConsumerIrManager.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void transmitIrPattern(View v) {

        //Get pattern from schemes
        String irPattern = irCodes.get(v.getId());
        if((irPattern != null)&&hasIrEmitter){

            // Example: "41451,208,884," splits to ["41451","208","884"] because split drops the
            // trailing empty string, so pattern becomes [208, 884] and 41451 is the frequency.
            String[] separatedPattern = irPattern.split(",");
            // Length is one less than the token count because token 0 is the frequency; an empty
            // split result would make this size -1 and throw.
            int[] pattern = new int[separatedPattern.length-1];
            for(int i=0; i < pattern.length; i++){
                // Offset by one to skip the frequency token; a non-numeric token throws here,
                // outside the try block below.
                pattern[i] = Integer.parseInt(separatedPattern[i+1]);
                Log.d("PATTERN",separatedPattern[i+1]);
            }

            try{
                // NumberFormatException is a subclass of IllegalArgumentException, so a bad
                // frequency token is also caught and logged here.
                consumerIrManager.transmit(Integer.parseInt(separatedPattern[0]), pattern);
                Log.d("FREQ",separatedPattern[0]);
            } catch (IllegalArgumentException i){
                i.printStackTrace();
            }
        }else if(hasIrEmitter == false) {

            // Shown only when the emitter is missing; a null pattern with a working emitter falls
            // through both branches silently.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail)+
                    "\n\n>   "+ getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // Create the AlertDialog object and show it
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Shows at most one interstitial, choosing the highest-ordered one that has loaded, then nulls
     * the other four.
     */
    private void releaseInterstitialAds() {
        // All five must be non-null; after a show, four are nulled, so any later call fails this
        // guard and shows nothing. If loadInterstitialAds has not run, nothing is shown either.
        if(interstitialAd40 != null
                && interstitialAd30 != null
                && interstitialAd15 != null
                && interstitialAd5 != null
                && interstitialAdNoFloor != null){

            // If none of the five has loaded, no branch matches and all fields are kept, so a
            // later call can still show one.
            if(interstitialAd40.isLoaded()){
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if(interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if(interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if(interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            }else if(interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
            }

        }
    }

    /**
     * First step of the native ad chain: on load failure it calls loadNativeAd5, which in turn
     * falls back to loadNativeAdNoFloor.
     */
    private void loadNativeAd10() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The listener looks up the placeholder in the content view, so setContentView
                // must have run before this ad can arrive.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clears the placeholder first so a newly loaded ad replaces any earlier one
                // instead of stacking beside it.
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

        // The same video and ad options are built in each of the three native loaders.
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit.
                loadNativeAd5();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Starts all five interstitial loads at once, each with its own ad unit id and request;
     * releaseInterstitialAds later picks among whichever have loaded.
     */
    private void loadInterstitialAds() {
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(adRequest40);


        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(adRequest30);

        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(adRequest15);

        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(adRequest5);

        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);
    }


    /**
     * Converts a space-separated hex code into "frequency,duration,...," with the frequency in
     * decimal and each duration optionally scaled by 26 depending on device. Example on a device
     * taking the scaled branch: "0000 0064 0001 0000 0008 0022" drops "0000", reads 0x64 = 100,
     * drops "0001" and "0000", turns 8 and 0x22 = 34 into 208 and 884, and returns
     * "41451,208,884,".
     */
    protected String toIrPattern(String s) {

        //separate the string at the spaces
        List<String> separatedPattern = new ArrayList<String>((Arrays.asList(s.split(" "))));
        // Discards the first word so the frequency word is next at index 0; the list is an
        // ArrayList copy because Arrays.asList alone would not support remove.
        separatedPattern.remove(0);

        //Take the frequency code
        int irFreq = Integer.parseInt(separatedPattern.remove(0),16);
        //Get rid of the next two placeholder values
        separatedPattern.remove(0);
        separatedPattern.remove(0);


        //Durations are kept as counts on API 19 before Android 4.4.3, multiplied by 26 from 4.4.3 on and
        //on HTC devices, and kept as counts otherwise


        for (int i = 0; i < separatedPattern.size(); i++) {
            int tempValue;
            // RELEASE is compared as a string, so "4.4", "4.4.2" and the like fall before "4.4.3"
            // lexicographically and keep raw counts.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0){
                tempValue = Integer.parseInt(separatedPattern.get(i),16);
            }else if( Build.VERSION.SDK_INT <Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC") ){
                tempValue = Integer.parseInt(separatedPattern.get(i),16);
            }
            else {
                // Reached for KitKat 4.4.3 and later, every SDK above KitKat, and pre-KitKat HTC
                // devices.
                tempValue = Integer.parseInt(separatedPattern.get(i),16)*26;
            }
            separatedPattern.set(i, Integer.toString(tempValue));
        }

        //Add the calculated frequency as header
        separatedPattern.add(0, Integer.toString((int)(1000000/(irFreq * 0.241246))));

        // Every element, the last included, gets a comma after it, so the result always ends with
        // ","; transmitIrPattern's split tolerates this.
        String rawPattern = "";
        Iterator i = separatedPattern.iterator();
        while (i.hasNext()) {
            rawPattern += i.next();
            rawPattern += ",";
        }
        return rawPattern;
    }

    /**
     * Called only below KitKat when the "irda" service exists. getClass is called on that
     * service without a null check, so it must exist; if write_irsend(String) is not found,
     * irsendMethod stays null and onCreate marks the emitter missing.
     */
    public void initIrda(){
        // getSystemService with this name returns null on devices without the service; onCreate
        // checks that before calling here.
        irdaService = getSystemService("irda");
        Class<?> irdaClass = irdaService.getClass();
        Class<?>[] paramTypes= new Class<?>[1];
        paramTypes[0]= String.class;
        try {
            // Looks up a public method taking one String; on failure the field keeps its previous
            // value, which in onCreate is null.
            irsendMethod = irdaClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the ConsumerIrManager lookup happens here; callers in this class invoke it only from
     * KitKat on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr(){
        // Get an instance of the Android's ConsumerIrManager
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Last step of the native ad chain; a failure here leaves the placeholder as it was, with no
     * further attempt.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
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
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No further fallback.
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged when the request is started, not when an ad actually loads.
        Log.d("log_pa_native_all", "pa_ad_all");

    }

    /**
     * Middle step of the native ad chain, reached when loadNativeAd10 fails; on its own failure it
     * hands over to loadNativeAdNoFloor.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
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

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit.
                loadNativeAdNoFloor();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Takes the pressed view and chooses the send path by SDK level; both paths look up the
     * pattern by v.getId().
     */
    public void irSend(View v){

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transmitIrPattern(v);
        } else {
            sendIrReflective(v);
        }
    }


    @Override
    public void onBackPressed(){
        // finish() is called afterwards even though the superclass's back handling usually
        // finishes the activity already; the interstitial is shown in between.
        super.onBackPressed();

        // 0 is the preference default, so an install that never stored the flag shows the
        // interstitial.
        if(noAdsState == 0){
            releaseInterstitialAds();
        }
        finish();
    }

    /**
     * The order matters: content view first so ad callbacks find the placeholder, then ads start
     * loading, then the emitter flag, the no-ads flag and the code table, and last the IR service
     * that matches the SDK.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        loadNativeAd10();

        loadInterstitialAds();

        // Must be set before any button press, since sendIrReflective and transmitIrPattern unbox
        // it. Below KitKat the init calls at the end of onCreate replace it.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        noAdsState = this.getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE).getInt("noAds_KEY", 0);

        // Rebuilt on each onCreate; every entry below is converted once here, with the device
        // checks in toIrPattern applied at that moment.
        irCodes = new SparseArray<String>();


        // Pronto hex codes: format, frequency, two burst counts, then the durations

        String allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0046 0008 001D 0008 003C 0008 001D 0008 0022 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 001D 0008 0046 0008 003C 0008 001D 0008 0022 0008 001D 0008 001D 0008 0BEF";
        // Each put stores the converted pattern under the id of the button that should send it; a
        // second put with the same id would replace the first.
        irCodes.put(R.id.powerOnOff, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0022 0008 001D 0008 003C 0008 0032 0008 0032 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 004B 0008 0046 0008 003C 0008 0032 0008 0032 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.mute, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 005B 0008 001D 0008 003C 0008 0032 0008 004B 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0032 0008 0046 0008 003C 0008 0032 0008 004B 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.buttonAV, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0060 0008 001D 0008 003C 0008 001D 0008 005B 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0037 0008 0046 0008 003C 0008 001D 0008 005B 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button1, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0022 0008 001D 0008 003C 0008 0037 0008 002C 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 004B 0008 0046 0008 003C 0008 0037 0008 002C 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button2, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0037 0008 001D 0008 003C 0008 0032 0008 001D 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0060 0008 0046 0008 003C 0008 0032 0008 001D 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button3, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0032 0008 001D 0008 003C 0008 0032 0008 0022 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 005B 0008 0046 0008 003C 0008 0032 0008 0022 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button4, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 002C 0008 001D 0008 003C 0008 0032 0008 0027 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0056 0008 0046 0008 003C 0008 0032 0008 0027 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button5, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0027 0008 001D 0008 003C 0008 0032 0008 002C 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0051 0008 0046 0008 003C 0008 0032 0008 002C 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button6, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 003C 0008 001D 0008 003C 0008 002C 0008 001D 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0065 0008 0046 0008 003C 0008 002C 0008 001D 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button7, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0037 0008 001D 0008 003C 0008 002C 0008 0022 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0060 0008 0046 0008 003C 0008 002C 0008 0022 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button8, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0032 0008 001D 0008 003C 0008 002C 0008 0027 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 005B 0008 0046 0008 003C 0008 002C 0008 0027 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button9, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 002C 0008 001D 0008 003C 0008 002C 0008 002C 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0056 0008 0046 0008 003C 0008 002C 0008 002C 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.button0, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 002C 0008 001D 0008 003C 0008 001D 0008 003C 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0056 0008 0046 0008 003C 0008 001D 0008 003C 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.index, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0032 0008 001D 0008 003C 0008 0027 0008 002C 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 005B 0008 0046 0008 003C 0008 0027 0008 002C 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.Ch_list, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0022 0008 001D 0008 003C 0008 001D 0008 0046 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 004B 0008 0046 0008 003C 0008 001D 0008 0046 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.volume_UP, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 006A 0008 001D 0008 003C 0008 0027 0008 0046 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0041 0008 0046 0008 003C 0008 0027 0008 0046 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.volume_DOWN, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 001D 0008 001D 0008 003C 0008 001D 0008 004B 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0046 0008 0046 0008 003C 0008 001D 0008 004B 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.channel_UP, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0041 0008 001D 0008 003C 0008 0027 0008 001D 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 006A 0008 0046 0008 003C 0008 0027 0008 001D 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.channel_DOWN, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0037 0008 001D 0008 003C 0008 0027 0008 0027 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0060 0008 0046 0008 003C 0008 0027 0008 0027 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.menu_full, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0027 0008 001D 0008 003C 0008 0027 0008 0037 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0051 0008 0046 0008 003C 0008 0027 0008 0037 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.Ok, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 002C 0008 001D 0008 003C 0008 0037 0008 0022 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0056 0008 0046 0008 003C 0008 0037 0008 0022 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.Ok_left, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0032 0008 001D 0008 003C 0008 0037 0008 001D 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 005B 0008 0046 0008 003C 0008 0037 0008 001D 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.Ok_right, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0027 0008 001D 0008 003C 0008 001D 0008 0041 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0051 0008 0046 0008 003C 0008 001D 0008 0041 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.Ok_Up, toIrPattern(allIrCodes));

        allIrCodes = "0000 006D 0012 0012 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 003C 0008 001D 0008 003C 0008 0027 0008 0022 0008 001D 0008 001D 0008 0BEF 0008 0022 0008 003C 0008 003C 0008 006A 0008 0032 0008 0032 0008 0027 0008 0051 0008 020C 0008 0022 0008 0065 0008 0046 0008 003C 0008 0027 0008 0022 0008 001D 0008 001D 0008 0BEF";
        irCodes.put(R.id.OK_Down, toIrPattern(allIrCodes));



        // Below KitKat without a usable irda service neither service is prepared; sendIrReflective
        // then only shows the dialog.
        int buildNo = Build.VERSION.SDK_INT;

        //Use the ConsumerIrManager from KitKat on, else the irda system service if it is present
        if(buildNo >= Build.VERSION_CODES.KITKAT){
            // Only the manager is fetched here; whether transmitting works is left to hasIrEmitter
            // and to the transmit call itself.
            initConsumerIr();
        }else if(buildNo < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {
            initIrda();
            // Overrides the feature-check result: below KitKat the emitter counts as present only
            // if write_irsend was found.
            hasIrEmitter = irsendMethod != null;
        }
    }
}
