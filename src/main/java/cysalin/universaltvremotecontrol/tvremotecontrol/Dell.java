/*
 * Runs a TV remote screen that sends infrared codes for its buttons and shows native and
 * interstitial ads. onCreate sets the layout, starts a native-ad chain that falls back from
 * loadAd10 to loadAd5 to loadAdNoFloor into one placeholder, starts five interstitial loads,
 * decides hasIrFeature, and stores each button's hex code in irCodes after convertPattern turns it
 * into a comma-separated frequency and duration list. It then prepares ConsumerIrManager on API 19
 * and above, or the reflective irda service below it. A press goes through irSend, which picks
 * transmitPattern or sendIrReflective by the same SDK test; both show a dialog that finishes the
 * activity when hasIrFeature is false. On back, unless noAdsFlag is set, the first loaded
 * interstitial in a fixed order is shown before the activity finishes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static android.os.Build.VERSION_CODES.KITKAT;

/**
 * Remote-control screen whose fields are set during onCreate. Each IR service field is set only on
 * the API path that uses it.
 */
public class Dell extends Activity{
    /**
     * Boxed Boolean that stays null until onCreate assigns it, and the send methods unbox it, so
     * they must not run before onCreate. initIrdaService can later clear it to false, which turns
     * every press into the unavailable dialog.
     */
    Boolean hasIrFeature;
    /**
     * Object returned by getSystemService("irda") and used as the target of irSendMethod.invoke.
     * It is set only below API 19, when hasIrFeature is true.
     */
    Object irdaService;
    /**
     * The write_irsend(String) method, looked up by reflection on irdaService's class. It stays
     * null if the lookup fails.
     */
    Method irSendMethod;
    /**
     * Maps a button's view id to the string built by convertPattern, with the carrier frequency
     * first and the durations after it. It is filled once in onCreate. A view id with no entry
     * yields null, and pressing it does nothing while IR is present.
     */
    SparseArray<String> irCodes;
    /**
     * Platform IR transmitter that transmitPattern uses on API 19 and above.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Five interstitials that initInterstitials loads in parallel. releaseInterstitials tries them
     * in the order 40, 30, 15, 5, NoFloor and sets every one but the shown one to null.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;

    /**
     * The request each interstitial was loaded with, built once in initInterstitials with default
     * options.
     */
    AdRequest interstitialRequest40;
    AdRequest interstitialRequest30;
    AdRequest interstitialRequest15;
    AdRequest interstitialRequest5;
    AdRequest interstitialRequestNoFloor;

    /**
     * Read from shared preferences in onCreate, defaulting to 0. Only 0 lets onBackPressed show an
     * interstitial; any other stored value skips it.
     */
    int noAdsFlag;

    /**
     * Sends the button's code through the reflected write_irsend method, passing the comma string
     * from irCodes as it is. Reflection exceptions are only printed to the log, so a failed send
     * gives the user no feedback.
     */
    private void sendIrReflective(View view){
        String rawCode = irCodes.get(view.getId());
        // Both checks matter: rawCode is null for a view without an entry, and hasIrFeature is
        // false when no irda service or write_irsend method was found, in which case irSendMethod
        // may be null.
        if ((rawCode != null) && hasIrFeature){
            try {
                irSendMethod.invoke(irdaService, rawCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e){
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else{
            // The dialog appears only when IR is missing. A view that just lacks a code while IR
            // is present falls through silently.
            if(!hasIrFeature) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Dell.this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) +"\n\n>   "+ getString(R.string.contactus));
                builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface v, int id) {
                        // Dell.this is needed here because inside the anonymous listener, this
                        // refers to the listener. Pressing Back in the dialog leaves the whole
                        // screen, not just the dialog.
                        Dell.this.finish();
                    }
                });
                AlertDialog ad =builder.create();
                ad.show();
            }
        }
    }

    /**
     * Binds the native ad's asset views from the inflated layout and fills them from
     * unifiedNativeAd. The views are registered first because the getters below read back these
     * same views. setNativeAd runs only after every asset is filled in.
     */
    private void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
//      Populate the Ad view with the Ad assets.

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing call-to-action hides its button with INVISIBLE, which keeps its layout space,
        // unlike the GONE used for the icon and media below.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        // Exactly one of icon and media is shown. When unifiedNativeAd.g() returns null, the icon
        // view shows, with a drawable only if the ad has an icon, and the media view is collapsed.
        // Otherwise the media view shows and the icon is collapsed.
        if (unifiedNativeAd.g()==null) {
            if (unifiedNativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(unifiedNativeAd);

        // Get the video controller for the ad.

        VideoController vc = unifiedNativeAd.getVideoController();

        // Lifecycle callbacks are attached only when vc.a() is true. The attached callback only
        // passes on to the superclass.
        if (vc.a()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();

                }
            });

        }
    }

    /**
     * Sends the button's code through ConsumerIrManager. The stored string is split at commas: the
     * first piece is the carrier frequency and the rest become the int pattern. For example,
     * "36044,444,888," gives frequency 36044 and pattern {444, 888}.
     */
    @TargetApi(22)
    private void transmitPattern(View view){
        String pattern = irCodes.get(view.getId());
        if((pattern!=null) && hasIrFeature){
            String[] values = pattern.split(",");
            // One slot fewer than the pieces, because values[0] is the frequency. The trailing
            // comma that convertPattern leaves adds no piece, since String.split drops trailing
            // empty strings.
            int[] intPattern = new int[values.length -1];
            for (int i = 0; i < intPattern.length; i++){
                // Pieces after the first are parsed as decimal, shifted down by one index, and
                // each is logged under the PATTERN tag.
                intPattern[i] = Integer.parseInt(values[i+1]);
                Log.d("PATTERN", values[i+1]);
            }
            try{
                // An IllegalArgumentException from transmit is only printed, so the press is
                // otherwise ignored.
                consumerIrManager.transmit(Integer.parseInt(values[0]), intPattern);
                Log.d("FREQ", values[0]);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }else{
            // Same dialog as in sendIrReflective. A missing code with IR present again does
            // nothing.
            if(!hasIrFeature) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Dell.this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) +"\n\n>   "+ getString(R.string.contactus));
                builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface v, int id) {
                        Dell.this.finish();
                    }
                });
                AlertDialog ad =builder.create();
                ad.show();
            }
        }
    }

    /*
     * SHOW THE FIRST LOADED INTERSTITIAL AND RELEASE THE OTHERS-----------------------------------
     * */
    private void releaseInterstitials() {
        // All five must be non-null, so once one has been shown and the others nulled, every later
        // call does nothing. If none has loaded yet, nothing is shown and all five are kept for
        // the next call.
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null
                && interstitialAd5 != null && interstitialAdNoFloor != null) {
            // The first loaded ad in the order 40, 30, 15, 5, NoFloor is shown. For example, with
            // only 15 and NoFloor loaded, 15 is shown and 40, 30, 5 and NoFloor are set to null.
            if(interstitialAd40.isLoaded()){
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }else if(interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }else if(interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }else if(interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd5.show();
                interstitialAd15 = null;
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            }else if(interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAdNoFloor.show();
                interstitialAd5 = null;
                interstitialAd15 = null;
                interstitialAd30 = null;
                interstitialAd40 = null;
            }
        }
    }

    /*
     * Load AD LEVEL 10------------------------------------------------------------------------
     * */
    private void loadAd10() {
        // Top of the native-ad chain started from onCreate. This unit's failure starts loadAd5,
        // whose failure starts loadAdNoFloor, and each level fills the same placeholder.
        AdLoader.Builder builder = new AdLoader.Builder(Dell.this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // onCreate calls setContentView before loadAd10, so fl_adplaceholder_ir is in the
                // layout by the time an ad arrives.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView;
                // Inflated with no parent. The root of ad_unified_remote_ir must be a
                // UnifiedNativeAdView for this cast to succeed.
                adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(unifiedNativeAd, adView);
                // Clearing first leaves only the newest ad in the placeholder.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // The same video and ad options are built in each of the three native loaders, so a change
        // here belongs in all three to keep them alike.
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls back to the next unit in the chain; the error code isn't used.
                loadAd5();
            }
        });

        AdLoader adLoader = builder.build();
        // The load is asynchronous, and its result arrives through the listeners registered above,
        // which must be set before build().
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /*
    * INITIALIZE INTERSTITIALS
    * */
    private void initInterstitials(){
        // Starts all five loads at once during onCreate, so by the time Back is pressed any of
        // them may be ready. Each uses its own ad unit id from string resources.
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(interstitialRequest40);

        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(interstitialRequest30);

        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(interstitialRequest15);

        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(interstitialRequest5);

        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(interstitialRequestNoFloor);
    }

    /*
     * OVERRIDE onBackPressed FOR SHOWING AN INTERSTITIAL AD---------------------------------------
     * */
    @Override
    public void onBackPressed() {
        // Order: super.onBackPressed runs first, then the interstitial if the flag allows it, then
        // finish.
        super.onBackPressed();
        if (noAdsFlag == 0) {
            releaseInterstitials();
        }
        finish();
    }

    /**
     * Turns a space-separated hex code into "frequency,duration,duration,...," for irCodes. Of the
     * first four tokens, the first, third and fourth are dropped, and the second is the carrier
     * value parsed as hex (0073 gives 115). Each remaining token is converted according to the
     * device, as described below.
     */
    protected String convertPattern(String in){
        // Splits on single spaces: two spaces in a row would give an empty token, and
        // Integer.parseInt would throw NumberFormatException. The tokens are copied into an
        // ArrayList because the list from Arrays.asList can't shrink.
        List<String> values = new ArrayList<String>(Arrays.asList(in.split(" ")));
        // Each remove(0) shifts the list left, so these four calls consume tokens one to four in
        // order.
        values.remove(0);
        int freq = Integer.parseInt(values.remove(0), 16);
        values.remove(0);
        values.remove(0);

        // Build.VERSION.RELEASE is compared as text, so "4.4" and "4.4.2" count as before "4.4.3"
        // while "4.4.4" does not. With freq 115, "0010" becomes "444" on later devices (16 × 115 ×
        // 0.241246 = 443.9, rounded) and "16" on the other branches.
        for (int i = 0; i < values.size(); i++){

            // SDK 19 before Android 4.4.3 converts hex to decimal, so "001A" becomes "26". Later
            // versions, and HTC devices below 19, also multiply by the carrier period (freq ×
            // 0.241246 µs), so with 0073 "001A" becomes "721". Other devices below 19 convert hex
            // to decimal only.
            if((Build.VERSION.SDK_INT == KITKAT) && Build.VERSION.RELEASE.compareTo("4.4.3") < 0){
                //USE ONLY FOR KITKAT(4.4) BEFORE 4.4.3
                values.set(i, Integer.toString(Integer.parseInt(values.get(i), 16)));
            }else if((Build.VERSION.SDK_INT >= KITKAT) || Build.MANUFACTURER.equalsIgnoreCase("HTC")){
                //LATER VERSIONS AND HTC: COUNTS TIMES CARRIER PERIOD
                values.set(i, Integer.toString((int) Math.round(Integer.parseInt(values.get(i), 16) * freq * 0.241246)));
            }else{
                values.set(i, Integer.toString(Integer.parseInt(values.get(i), 16)));
            }
        }
        // Prepends the carrier in Hz, computed as one second in microseconds over the period. With
        // freq 115 the period is 115 × 0.241246 = 27.74 µs, and 1000000 / 27.74 ≈ 36044.75, which
        // the cast truncates to 36044. A freq of 0 divides to infinity, and the cast then gives
        // Integer.MAX_VALUE.
        values.add(0, Integer.toString((int)(1000000.0/(freq*0.241246))));
        Iterator<String> iter = values.iterator();
        String output="";
        // Every value, including the last, is followed by a comma, for example "36044,444,888,".
        while(iter.hasNext()){
            output = output + iter.next() + ",";
        }
        return output;
    }

    /**
     * Called only below API 19 and only when hasIrFeature is true. If there is no such
     * service or it has no write_irsend(String) method, hasIrFeature becomes false.
     */
    public void initIrdaService(){//for SDK < 19
        // Looked up by the string name "irda"; null means the device offers no such service.
        irdaService = getSystemService("irda");
        if (irdaService == null) {
            hasIrFeature = false;
            return;
        }
        // Searches the runtime class's public methods for write_irsend taking one String. On
        // failure irSendMethod stays null, and only the cleared hasIrFeature keeps
        // sendIrReflective from invoking it.
        Class<? extends Object> systemClass = irdaService.getClass();
        Class[] args = new Class[1];
        args[0] = String.class;
        try {
            irSendMethod = systemClass.getMethod("write_irsend", args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasIrFeature = false;
        }
    }

    @TargetApi(22)
    public void initConsumerIr(){//for SDK >= 19
        // Called from onCreate only on API 19 and above, the same range in which irSend routes to
        // transmitPattern.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Last level of the native-ad chain, reached after loadAd5 fails.
     */
    public void loadAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(Dell.this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView;
                adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();
        builder.withNativeAdOptions(adOptions);
        // A failure here ends the chain: nothing else is requested, and the placeholder keeps
        // whatever it already held.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged when the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all","pa_ad_all");
    }

    /**
     * Middle level of the chain: started when loadAd10 fails, it falls back to loadAdNoFloor.
     */
    public void loadAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(Dell.this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView;
                adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Moves to the last level of the chain.
                loadAdNoFloor();
            }
    });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Public with a single View parameter, the form an XML onClick handler takes, and the clicked
     * view's id selects the code. The SDK test matches onCreate's, so API 19 and above use
     * consumerIrManager and older releases use the irda reflection.
     */
    public void irSend(View view){
        if (Build.VERSION.SDK_INT>=KITKAT)
        {
            transmitPattern(view);
        }else{
            sendIrReflective(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must come before loadAd10, whose callback looks up fl_adplaceholder_ir in this layout.
        setContentView(R.layout.full_remote_new);
        loadAd10();
        // Ads start loading before any IR setup, so they proceed even on a device with no IR.
        initInterstitials();

        // Read before the IR service is chosen. It also decides whether a press transmits or shows
        // the dialog. Below KITKAT the feature is never reported, so there the "irda" service
        // decides.
        hasIrFeature = Build.VERSION.SDK_INT >= KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;
        // Private preferences file. A missing key yields 0, which means ads are shown.
        SharedPreferences settings = getSharedPreferences(
                "noAds_KEY_SP", Context.MODE_PRIVATE);
        noAdsFlag = settings.getInt("noAds_KEY", 0);

        // All codes are converted once here, so the device checks inside convertPattern run at
        // start-up and a button press only looks up the finished string. The keys are the view ids
        // that irSend receives.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.powerOnOff,
                convertPattern(
                        "0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 09DD"));
        irCodes.put(R.id.mute,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0020 09DD"));
        irCodes.put(R.id.buttonAV,
                convertPattern("0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 09DD"));
        irCodes.put(R.id.button1,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0020 09DD"));
        irCodes.put(R.id.button2,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0020 0020 0010 09CD"));
        irCodes.put(R.id.button3,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0020 0010 0010 09DD"));
        irCodes.put(R.id.button4,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0020 0020 0010 0010 0010 09CD"));
        irCodes.put(R.id.button5,
                convertPattern("0000 0073 0000 0020 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0020 0020 0020 09DD"));
        irCodes.put(R.id.button6,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0020 0010 09CD"));
        irCodes.put(R.id.button7,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 09DD"));
        irCodes.put(R.id.button8,
                convertPattern("0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0010 0010 0010 09CD"));
        irCodes.put(R.id.button9,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 09DD"));
        irCodes.put(R.id.button0,
                convertPattern("0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0010 09CD"));
        irCodes.put(R.id.index,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0020 0020 0010 09CD"));
        irCodes.put(R.id.Ch_list,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0020 0020 0010 09CD"));
        irCodes.put(R.id.volume_UP,
                convertPattern("0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0020 09DD"));
        irCodes.put(R.id.volume_DOWN,
                convertPattern("0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 09CD"));
        irCodes.put(R.id.channel_UP,
                convertPattern("0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 09CD"));
        irCodes.put(R.id.channel_DOWN,
                convertPattern("0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 09DD"));
        irCodes.put(R.id.menu_full,
                convertPattern(
                        "0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 09CD"));
        irCodes.put(R.id.Ok,
                convertPattern(
                        "0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 09CD"));
        irCodes.put(R.id.Ok_left,
                convertPattern(
                        "0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 09CD"));
        irCodes.put(R.id.Ok_right,
                convertPattern(
                        "0000 0073 0000 0021 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0020 09DD"));
        irCodes.put(R.id.Ok_Up,
                convertPattern(
                        "0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 09CD"));
        irCodes.put(R.id.OK_Down,
                convertPattern(
                        "0000 0073 0000 0022 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0030 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 09DD"));

        // Below KITKAT without an irda service neither service is set up. The send methods then
        // show the dialog because hasIrFeature is false.
        if(Build.VERSION.SDK_INT>=KITKAT) {
            initConsumerIr();
        }else if((Build.VERSION.SDK_INT<KITKAT) && hasIrFeature){
            initIrdaService();
        }
    }
};
