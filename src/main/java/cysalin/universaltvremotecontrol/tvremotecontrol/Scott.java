/*
 * Runs a remote-control screen that turns stored hex IR codes into transmit patterns and sends
 * them through the device's IR emitter, while filling one ad slot and preloading interstitials.
 * onCreate sets the layout, starts a chain of native ad requests (the top unit, then the 5 unit,
 * then the no-floor unit, each tried only when the one before fails), requests five interstitials,
 * reads a no-ads flag, and converts each button's code with buildPatternString into a SparseArray
 * keyed by view id. It then sets up either ConsumerIrManager from API 19 on or a reflectively
 * found irda send method below it. irSend, the button handler, picks the sender for the same API
 * split, and both senders show a dialog that finishes the activity when no emitter was found. On
 * back, if the flag is zero, the highest-priority loaded interstitial is shown before the activity
 * finishes.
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

/**
 * Fields are package-private and are filled in onCreate or in the methods it calls, so the send
 * and ad methods assume onCreate has already run.
 */
public class Scott extends Activity {
    /**
     * Maps a button's view id to the string built by buildPatternString: the frequency first, then
     * the durations, each followed by a comma. It is filled once in onCreate, so each entry
     * reflects the API level and manufacturer of the device it ran on.
     */
    SparseArray<String> irCodes; // Sparse array hlds all IR codes
    /**
     * Boxed, so reading it before onCreate assigns it would throw on unboxing. onCreate sets it
     * from the consumerir feature, may force it to true below API 19, and initIrService can set it
     * back to false.
     */
    Boolean hasIrEmitter; // If IR Blaster is available or not
    /**
     * Assigned only from API 19 on, by initConsumerIr; it stays null on older devices, where
     * irSend never reaches sendIrConsumer.
     */
    ConsumerIrManager consumerIrManager; // ConsumerIRManager for devices that use this management method (Kit Kat 4.4.+)
    Object irService; // irda service used when Consumer IR is not available
    /**
     * Found by initIrService on irService's runtime class; it stays null when that lookup fails
     * and on API 19 and above.
     */
    Method irSendMethod; // Method for sending IR (Android 4.3.-)
    /**
     * All five interstitials are requested together in loadInterstitials. destroyInterstitials
     * shows one and nulls the other four, after which its all-non-null guard makes later calls do
     * nothing.
     */
    InterstitialAd interstitialAd40; // Interstitial ad, ir_interstitial_ad_40 unit
    InterstitialAd interstitialAd30; // Interstitial ad, ir_interstitial_ad_30 unit
    InterstitialAd interstitialAd15; // Interstitial ad, ir_interstitial_ad_15 unit
    InterstitialAd interstitialAd5; // Interstitial ad, ir_interstitial_ad_5 unit
    InterstitialAd interstitialAdNoFloor; // Interstitial ad, no floor unit
    /**
     * Each request is built once and handed to the matching interstitial's loadAd; nothing else in
     * the class reads these fields.
     */
    AdRequest adRequest40; // Ad Request for Interstitial ad
    AdRequest adRequest30; // Ad Request for Interstitial ad
    AdRequest adRequest15; // Ad Request for Interstitial ad
    AdRequest adRequest5; // Ad Request for Interstitial ad
    AdRequest adRequestNoFloor; // Ad Request for Interstitial ad
    /**
     * Read from shared preferences in onCreate with a default of 0, so an interstitial is offered
     * on back unless a nonzero value was stored.
     */
    int noAdsFlag; // flag that has to be set to ZERO in order for ads to show
    
    /**
     * Send IR on Android 4.3.- using reflective method
     * @param view passed from the XML, in our case, a BUTTON
     */
    private void sendIrReflective(View view){
        // A view with no stored code yields null. With an emitter present that press is silently
        // ignored; without one the dialog below still appears.
        String irCode = irCodes.get(view.getId());
        // The invoke is reached only when hasIrEmitter is true below API 19, which onCreate and
        // initIrService leave so only when the irda service and its send method exist. The
        // stored pattern string is passed as the single argument.
        if (irCode != null && hasIrEmitter) {
            try {
                irSendMethod.invoke(irService, irCode);
            } catch (IllegalArgumentException e) {
                // Each failure type is only logged, so the press sends nothing and no dialog is
                // shown.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        else if(!hasIrEmitter){
            // Built anew on every press without an emitter. Its only button calls finish(), so it
            // closes the whole remote screen and not just the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Add the buttons
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail)
                    + "\n\n>   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
    
    /**
     * Populate the nativeAd view with Content Atributtes
     * @param nativeAd any of ads loaded
     * @param adView current AdView
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view is registered first because the visibility logic below reaches it only
        // through getMediaView().
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is registered on the ad view so that the getters used below return it.
        // The lookups rely on these ids existing in the inflated ad layout.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the icon
            // view further down.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Which view is shown depends only on whether g() returns null. Non-null shows the media
        // view and removes the icon view from the layout; null does the reverse.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // The icon view is made visible below even when getIcon() is null, in which case no
            // drawable is set on it here.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Hand the native ad to its view once all assets are populated.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Register video lifecycle callbacks if the ad has a video asset.
        if (vc.a()) {
            // Callbacks are registered only when a() returns true, and the single override only
            // calls its superclass version.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }
    
    /**
     * Send IR on Android 4.4.+ using ConsumerIr class
     * @param view
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrConsumer(View view){
        String irCode = irCodes.get(view.getId());
        if (irCode != null &&  hasIrEmitter) {
            // The stored string has the form frequency,d1,d2,..., with a trailing comma.
            // String.split drops the empty trailing field, so the last array element is a
            // duration.
            String[] irBuffer = irCode.split(",");

            // Element 0 is the frequency, so the pattern holds the other n-1 values. For example,
            // "40000,546,572," splits into three fields and gives pattern {546, 572} with
            // frequency 40000.
            int[] pattern = new int[irBuffer.length - 1];
            for (int d = 0; d < pattern.length; d++) {
                // A non-numeric field here throws NumberFormatException outside the try below, so
                // this method does not catch it.
                pattern[d] = Integer.parseInt(irBuffer[d + 1]);
                Log.d("PATTERN", irBuffer[d + 1]);
            }

            try {
                // NumberFormatException extends IllegalArgumentException, so a bad frequency field
                // is caught by the same handler as a pattern that transmit rejects. Either way the
                // failure is only logged and nothing is sent.
                consumerIrManager.transmit(Integer.parseInt(irBuffer[0]), pattern);
                Log.d("FREQ", irBuffer[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else if(!hasIrEmitter){
            // Same dialog as the reflective path: shown when no emitter was found, and its button
            // finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(Scott.this);
            // Add the buttons
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail)
                    + "\n\n>   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
    
    /**
     * Shows the first loaded interstitial, by priority, and drops the others
     */
    private void destroyInterstitials(){
        // The guard needs all five references. Once any branch runs, four are null, so any later
        // call falls through without showing anything.
        if(interstitialAd40 != null && interstitialAd30 != null && 
                interstitialAd15 != null && interstitialAd5!= null && 
                interstitialAdNoFloor != null){
            // Priority runs 40, 30, 15, 5, then no-floor, and the first loaded one is shown. For
            // example, if only 15 and no-floor have loaded, 15 is shown. If none has loaded yet,
            // nothing is shown and all five stay set.
            if(interstitialAd40.isLoaded()){
                interstitialAd40.show();
                // The shown ad keeps its reference while the other four are dropped.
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
            } else if(interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && 
                    !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() &&
                    !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAd40 = null;
            }
        }
    }
    

    
    private void loadNativeAdTop(){
        // Uses the ir_adv_ad_10 unit and is the first request in the native chain.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
              @Override
              public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                  FrameLayout frameLayout =
                          findViewById(R.id.fl_adplaceholder_ir);
                  // The view is inflated without a parent. It is added to the placeholder only
                  // after removeAllViews, so a later successful load replaces the ad instead of
                  // stacking a second one.
                  UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                          .inflate(R.layout.ad_unified_remote_ir, null);
                  populateNativeAd(nativeAd, adView);
                  frameLayout.removeAllViews();
                  frameLayout.addView(adView);
              }

          });
        // The video and native-ad options are built the same way in all three native loaders, with
        // a(true) and c(2) passed as they stand.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
        
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the chain moves on to the ir_adv_ad_5 unit; a successful load ends it
                // here.
                loadNativeAd5();
            }
        
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        // Each loader sends a fresh AdRequest with no extras, and its results arrive only through
        // the listeners set above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    
    private void loadInterstitials(){
        // All five requests start here during onCreate, so by the time back is pressed any subset
        // of them may have loaded.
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
     * Set the pattern of the IR code that will be sent
     * @param patternStr IR code as space-separated hex values
     * @return IR PATTERN that will be sent, frequency first, comma separated
     */
    protected String buildPatternString(String patternStr) {
        // Tokens are split on single spaces, so the values must be separated by exactly one space.
        // Arrays.asList is fixed-size, hence the copy into an ArrayList before the removals. Fewer
        // than four tokens makes one of the remove(0) calls throw IndexOutOfBoundsException.
        List<String> irBuffer = new ArrayList<String>(Arrays.asList(patternStr.split(" ")));
        // The first header value is dropped without being read.
        irBuffer.remove(0);
        // Second value is the carrier period code; convert it to a frequency in Hz
        int irFrequency = (int) (1000000 / (Integer.parseInt(irBuffer.remove(0), 16) * 0.241246));
        // The third and fourth header values are discarded, so every remaining token is treated as
        // a duration.
        irBuffer.remove(0);
        irBuffer.remove(0);
        int i;
        // Each value is converted in place, index by index, so irBuffer keeps its size and order.
        for (i = 0; i < irBuffer.size(); i++) {
            // On API 19 before Android 4.4.3 each hex token is written as its plain decimal value,
            // e.g. "0015" becomes "21".
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // The Android release is compared as text, so "4.4.2" sorts before "4.4.3" and
                // takes this branch.
                irBuffer.set(i, Integer.toString(Integer.parseInt(irBuffer.get(i),16)));
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // This branch covers API 19 from 4.4.3 on and later levels; below API 19 it applies
                // only on HTC devices. Each value is multiplied by 26, so "0015" (21) becomes "546".
                // On other devices below API 19 the tokens get their plain decimal value.
                irBuffer.set(i, Integer.toString(26 * Integer.parseInt(irBuffer.get(i), 16)));
            } else {
                irBuffer.set(i, Integer.toString(Integer.parseInt(irBuffer.get(i),16)));
            }
        }
        // The frequency goes back in at index 0, which is where sendIrConsumer reads it.
        irBuffer.add(0, Integer.toString(irFrequency));
        String irPattern = "";
        for (String s : irBuffer) {
            // Every value is followed by a comma, the last included. For example, "0015 0016" on a
            // device that takes the ×26 branch gives "41451,546,572,".
            irPattern += s + ",";
        }
        return irPattern;
    }
    
    /**
     * Method for detecting IR service on devices with Android 4.3.- and below
     */
    @SuppressWarnings("unchecked")
    public void initIrService(){
        // Runs only below API 19 and only when the irda service exists, as decided in onCreate.
        irService = this.getSystemService("irda");
        Class irClass = irService.getClass();
        // The method is looked up with one String parameter type, matching the single pattern
        // string that sendIrReflective passes to invoke.
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            // Looks up a public write_irsend(String). If it is absent, the stack trace is logged,
            // irSendMethod stays null and the emitter is treated as unavailable.
            irSendMethod = irClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasIrEmitter = false;
        }
    }
    
    /**
     * Initialize Consumer IR service
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr(){
        // Called only from API 19 on. sendIrConsumer uses this manager only while hasIrEmitter is
        // true.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }  
    
    public void loadNativeAdNoFloor() {
        // Last link of the native chain, reached only when the ir_adv_ad_5 request fails.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            // A failure here ends the chain: no further unit is tried and the placeholder is not
            // touched.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged when the request is issued, not from the load callbacks.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    
    public void loadNativeAd5(){
        // Second link of the native chain, reached from loadNativeAdTop's failure callback.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls back to the no-floor unit.
                loadNativeAdNoFloor();
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sends Infrared Light waves message using SparseArray of hex values
     * Decides based on SDK version, which android os method to use in order to send Infrared
     * @param view passed
     */
    public void irSend(View view) {
        // The split must match onCreate, which sets up only the service for this branch. On API
        // 18, for example, only irService and irSendMethod may be set and consumerIrManager stays
        // null.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            sendIrReflective(view);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            sendIrConsumer(view);
        }
    }
    
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The interstitial is offered only when the stored flag is 0, and the activity finishes
        // whether or not one was shown.
        if(noAdsFlag == 0){
            destroyInterstitials();
        }
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the ad loaders start because their success callbacks look up
        // fl_adplaceholder_ir in it.
        setContentView(R.layout.full_remote_new);

        // Top AD
        loadNativeAdTop();

        // Interstitial Ads
        loadInterstitials();

        // Check if device has IR blaster
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Read the stored no-ads flag
        SharedPreferences preferences = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        // A missing key gives 0, which turns interstitials on for the back press.
        noAdsFlag = preferences.getInt("noAds_KEY", 0);

        // Keys are view ids, so irSend finds a code from the clicked view's id alone. A view id
        // that is put twice keeps only the later code.
        irCodes = new SparseArray<String>();

        /*POPULATING SPARSE ARRAY*/

        /*POWER SET TOP BOX*/
        irCodes.put(R.id.powerOnOff, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*MUTE*/
        irCodes.put(R.id.mute, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*Audio Video Source*/
        irCodes.put(R.id.buttonAV, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 1*/
        irCodes.put(R.id.button1, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 2*/
        irCodes.put(R.id.button2, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 3*/
        irCodes.put(R.id.button3, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 4*/
        irCodes.put(R.id.button4, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 5*/
        irCodes.put(R.id.button5, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 6*/
        irCodes.put(R.id.button6, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 7*/
        irCodes.put(R.id.button7, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 8*/
        irCodes.put(R.id.button8, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 9*/
        irCodes.put(R.id.button9, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*BUTTON 0*/
        irCodes.put(R.id.button0, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*VOLUME UP*/
        irCodes.put(R.id.volume_UP, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*VOLUME DOWN*/
        irCodes.put(R.id.volume_DOWN, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*CHANNEL UP*/
        irCodes.put(R.id.channel_UP, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*CHANNEL DOWN*/
        irCodes.put(R.id.channel_DOWN, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*MENU*/
        irCodes.put(R.id.menu_full, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*OK BUTTON (CENTRAL)*/
        irCodes.put(R.id.Ok, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*OK LEFT*/
        irCodes.put(R.id.Ok_left, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*OK RIGHT*/
        irCodes.put(R.id.Ok_right, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*OK UP*/
        irCodes.put(R.id.Ok_Up, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        /*OK DOWN*/
        irCodes.put(R.id.OK_Down, buildPatternString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        /*Determine which initialization method to execute*/
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Must agree with the API 19 split in irSend. Below 19 without an irda service no IR
            // service is set up, and sendIrReflective then only shows the dialog.
            initConsumerIr();
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null){
            // Below API 19, the presence of the irda service overrides the consumerir feature
            // check. initIrService may still clear the flag if the send method is missing.
            hasIrEmitter = true;
            initIrService();
        }
    }
}
