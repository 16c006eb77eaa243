/*
 * Turns a fixed table of IR codes into transmit-ready strings when the screen is created, keyed by
 * button view id, and sends the code for whichever view is pressed. irSend picks the sender by SDK
 * version: ConsumerIrManager.transmit on 19 and up, or the reflective write_irsend method on the
 * "irda" system service below that. onCreate must set up the sender that matches, using the same
 * version test. Both senders read hasIrEmitter, and when it is false they show a dialog that
 * offers a support email or quitting. Alongside this, a native ad is loaded through a chain of
 * three ad units into a placeholder, and five interstitials are preloaded. On back press the first
 * loaded interstitial is shown when the stored noAdsState is 0, and then the activity finishes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Iterator;
import java.util.List;

/**
 * Remote screen for one TV model: each button's IR code is built once in onCreate and sent through
 * ConsumerIrManager on SDK 19 and up, or through the reflective "irda" service otherwise; ads are
 * skipped only when noAdsState is non-zero.
 */
public class EmersonTV_LC195_OBC132 extends Activity {

//-----------------
//Native and Interstitial Ads
//-----------------

    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Fills a freshly inflated ad view from a loaded ad, and is called from the success
        // callback of all three loaders. The media view is registered first because later code
        // reads it back through getMediaView to switch its visibility.
        adView.setMediaView(mediaView);


        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is registered on the ad view so the getters used below return these same
        // views. The casts to TextView, Button and ImageView throw ClassCastException unless the
        // layout gives those view types.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A null call-to-action hides its button with INVISIBLE, which keeps its space in the
        // layout. A present one is made visible and given the text.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When g() returns non-null, the media view is shown and the icon is removed with GONE.
        // Otherwise the icon view is shown, even when the ad has no icon drawable to put in it,
        // and the media view is removed.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }

            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Hands the native ad to the ad view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Registers video lifecycle callbacks when the ad has a video asset.
        if (vc.a()) {
            // The callback only forwards to the superclass, so registering it adds no behaviour of
            // its own.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }


    /**
     * First step of the native ad fallback chain. A failure here moves to loadNativeAd5, and a
     * failure there moves to loadNoFloorNativeAd. Each step fires one asynchronous request, and a
     * success at any step fills the same placeholder.
     */
    private void loadNativeAd() {
        // The ad unit id comes from a string resource, so which unit each step uses is set in
        // resources and not in this class.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Every loaded ad gets a fresh inflation of the ad layout. The null parent means
                // the view is attached only by the addView below.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clearing the placeholder first keeps a single ad in it, whether it held an
                // earlier ad or the layout's own initial content.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // The same video and native ad option calls are repeated in all three loaders, so a change
        // here should be mirrored in loadNativeAd5 and loadNoFloorNativeAd.
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();
        builder.withNativeAdOptions(adOptions);
        // Only load failure is handled. The error code is ignored, so any failure of any kind
        // moves on to the next unit.
        builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit.
                loadNativeAd5();
            }

        });

        // The request carries no extra settings. The loader is kept only in a local variable, so
        // nothing here cancels or reloads it later.
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }



    /**
     * Second step of the chain. Within this class it is called only from the failure listener in
     * loadNativeAd.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the no-floor ad unit.
                loadNoFloorNativeAd();
            }

        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }



    // Loads the native ad from the no-floor ad unit.
    public void loadNoFloorNativeAd() {

        // Last step of the chain. Its failure listener is empty, so when this unit also fails the
        // placeholder keeps whatever the layout put there.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {

            }

        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged as soon as the request is issued, not when an ad arrives; the result comes later
        // through the listeners.
        Log.d("log_pa_native_all", "pa_ad_all");

    }



    // Interstitial ads, tried from the highest floor down
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * The request objects are kept in fields, but nothing reads them again after
     * createInterstitialAds passes them to loadAd.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;


    /**
     * Creates all five interstitials, one per ad unit id from highest floor to no floor, and
     * starts loading each one at once. Loading is asynchronous, so isLoaded in
     * showInterstitialChain reflects whatever has finished by the time back is pressed. Called
     * once from onCreate, before noAdsState is read.
     */
    private void createInterstitialAds() {
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        // A separate request is built for each unit and passed to loadAd straight away.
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
     * Shows at most one interstitial: the first loaded one in the order 40, 30, 15, 5, no floor.
     * After a show, every other field is set to null. The guard then fails, so any later call does
     * nothing. If none has loaded yet, all fields stay set and a later call can try again.
     */
    private void showInterstitialChain() {
        if ((interstitialAd40 != null) && (interstitialAd30 != null) && (interstitialAd15 != null)
                && (interstitialAd5 != null) && (interstitialAdNoFloor != null)) {
            // A lower level is shown only when every higher one is not loaded. The winner keeps
            // its field even if a higher level finishes loading afterwards.
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else {
                if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                    interstitialAd30.show();
                    interstitialAd40 = null;
                    interstitialAd15 = null;
                    interstitialAd5 = null;
                    interstitialAdNoFloor = null;
                } else {
                    if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                        interstitialAd15.show();
                        interstitialAd30 = null;
                        interstitialAd40 = null;
                        interstitialAd5 = null;
                        interstitialAdNoFloor = null;
                    } else {
                        if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                            interstitialAd5.show();
                            interstitialAd15 = null;
                            interstitialAd30 = null;
                            interstitialAd40 = null;
                            interstitialAdNoFloor = null;
                        } else {
                            if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                                interstitialAdNoFloor.show();
                                interstitialAd5 = null;
                                interstitialAd15 = null;
                                interstitialAd30 = null;
                                interstitialAd40 = null;
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Builds an Infrared Pattern from the Pronto Hex.
     *
     * @param hex Pronto Hex String
     * @return Raw IR Pattern
     */
    protected String buildIrPattern(String hex) {

        // Splits on single spaces, so words must be separated by exactly one space. A doubled
        // space yields an empty word, which parseInt rejects with NumberFormatException. The copy
        // into an ArrayList is needed because Arrays.asList returns a fixed-size list whose remove
        // throws UnsupportedOperationException.
        List<String> pattern_list = new ArrayList<>(
                Arrays.asList(hex.split(" ")));

        // The four header words are taken off the front in this order; input with fewer than four
        // words makes remove throw IndexOutOfBoundsException. The two sequence lengths are
        // discarded unread, so every word after them is converted as a duration, whichever
        // sequence it belongs to.
        pattern_list.remove(0);  // Remove the format word
        // The frequency word is parsed as hex, so 0071 gives 113.
        int frequency = Integer.parseInt(pattern_list.remove(0), 16);  //Extract frequency
        pattern_list.remove(0);  //Remove sequence one length
        pattern_list.remove(0);  //Remove sequence two length


        // Each word is replaced in place by its decimal duration, so the list keeps the input
        // order and ends up holding decimal strings.
        for (int i = 0; i < pattern_list.size(); i++) {
            int val;
            // On SDK 19 before Android 4.4.3 the hex count is kept as a plain number: 0080 becomes
            // 128, 0020 becomes 32.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // Build.VERSION.RELEASE is compared as text, so the order is lexicographic:
                // "4.4.2" sorts below "4.4.3" and takes this branch.
                val = Integer.parseInt(pattern_list.get(i), 16);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // From 4.4.3 on, and on HTC devices below 19, each count is multiplied by the
                // carrier period (frequency word × 0.241246 µs): 0080 gives 3489, 0020 gives 872,
                // 0060 gives 2617.
                val = (int) Math.round(Integer.parseInt(pattern_list.get(i), 16) * frequency * 0.241246);
            } else {
                // Other versions keep the counts as plain numbers
                val = Integer.parseInt(pattern_list.get(i), 16);
            }
            pattern_list.set(i, Integer.toString(val));
        }


        // Transforms the Pronto frequency word into the carrier frequency
        frequency = (int) (1000000 / (frequency * 0.241246));
        // Worked example for the conversion above: 0071 is 113, and 113 × 0.241246 = 27.2608. Then
        // 1000000 / 27.2608 = 36682.7, which the cast truncates to 36682; that value goes to the
        // front of the list. A frequency word of 0000 divides by 0.0, giving Infinity, which the
        // int cast turns into Integer.MAX_VALUE.
        pattern_list.add(0, Integer.toString(frequency));

        Iterator<String> i = pattern_list.iterator();
        // Every value, the last one included, is followed by a comma, giving strings like
        // "36682,3489,3489,872,". sendConsumerIr relies on String.split dropping that trailing
        // empty entry.
        String irpattern = "";
        while (i.hasNext()) {
            irpattern += i.next() + ",";
        }

        return irpattern;

    }



    //-----------------------
    //IRDA initialisation

    Object irdaService;              // irdaService object
    /**
     * Stays null when write_irsend cannot be found; hasIrEmitter then becomes false.
     */
    Method irsendMethod;             // transmitter method


    /*
      -----------IRDA-------------------
       Sending Data on devices through the irda interface
     */
    public void initIrda() {
        // Get an instance of the irda service
        irdaService = getSystemService("irda");
        // Load the irsend method
        Class<?> irdaClass = irdaService.getClass();

        // Reached from onCreate only below SDK 19 and only when hasIrEmitter is true, which there
        // means the same "irda" lookup returned non-null in onCreate. getMethod then looks for a
        // public method with exactly one String parameter on the service's runtime class.
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;

        try {
            // Irsend takes the converted data as a String parameter
            irsendMethod = irdaClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException ex) {
            // The stack trace is only logged and onCreate carries on. Clearing hasIrEmitter makes
            // sendViaIrda show the not-available dialog instead of invoking the missing method.
            ex.printStackTrace();
            hasIrEmitter = false;
        }
    }




    /*
      --------------Consumer IR---------------------
      Gets the ConsumerIrManager used on KitKat and Lollipop.
    */
    ConsumerIrManager consumerIrManager;
    /**
     * Assigned once in onCreate before any init call, and initIrda may turn it to false. Both
     * senders read it to choose between transmitting and the dialog. As a Boolean it is unboxed in
     * each test, so it must be assigned before any of them runs.
     */
    Boolean hasIrEmitter;

    /**
     * TargetApi only silences lint and adds no runtime check; callers run this only on SDK 19
     * and up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
// Get a handle to the Consumer IR system service
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }




    /**
     * Maps a button view id to the comma-separated string from buildIrPattern. A view id with no
     * entry sends nothing, though the dialog still appears when hasIrEmitter is false.
     */
    SparseArray<String> irCodes;
    /**
     * Copied from SharedPreferences in onCreate. A value of 0, which is also the default when the
     * key is absent, lets onBackPressed show an interstitial.
     */
    int noAdsState;

    /**
     * Order matters here. The layout is set before loadNativeAd, whose callback looks up the
     * placeholder in it. hasIrEmitter is set before the IR init branch reads it. All codes are
     * built before any button can send.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        loadNativeAd();


        // Interstitials start loading here even when the preference read below turns out non-zero;
        // noAdsState only gates showing them.
        createInterstitialAds();


        // Below 19 the feature is never reported, so there the "irda" service decides.
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;

        // The local SharedPreferences variable has the same name as the field, hence
        // this.noAdsState when storing the value.
        SharedPreferences noAdsState = getSharedPreferences("noAds_KEY_SP", Activity.MODE_PRIVATE);

        this.noAdsState = noAdsState.getInt("noAds_KEY", 0);


        /*
        This part sets the IRData on the Buttons
         */

        irCodes = new SparseArray<>();

        // Each entry runs buildIrPattern once, here, so a button press only has to split and parse
        // the stored string.
        irCodes = new SparseArray<>();

        // Every code here starts with the same header words, 0000 0071 0000 0022, so every button
        // transmits on the same carrier, 36682 Hz after conversion.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));


        irCodes.put(R.id.button1, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button4, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button7, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button8, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));

        irCodes.put(R.id.index, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));

        irCodes.put(R.id.menu_full, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));

        irCodes.put(R.id.Ok, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));

        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));

        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));




        /* ******************************************************************************************************
         * Creating an instance of the IRDA or ConsumerIR (depends which technology exists)
         * This has to be created:
         * - after buildIrPattern is executed (not before)
         * - before any send action (irSend) is executed
         */

        int sdkVersion = Build.VERSION.SDK_INT;

        // This version list must stay the same as the one in irSend, so consumerIrManager is set
        // whenever sendConsumerIr runs. KITKAT is 19.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // Only fetches the manager. Whether an emitter exists is still decided by
            // hasIrEmitter, which was set above from the consumerir feature.
            initConsumerIr();
        } else if (sdkVersion < Build.VERSION_CODES.KITKAT && hasIrEmitter) {
            // Below 19 the irda path is set up only when the service was found. Otherwise
            // irdaService and irsendMethod stay null, and sendViaIrda goes straight to the dialog.
            initIrda();
        }
    }




    /**
     * -----------IRDA----------------------
     * Sends the irCode.
     */
    private void sendViaIrda(View view) {
        // The pressed view's id selects the code. The whole string, frequency first and with its
        // trailing comma, goes to write_irsend as a single argument.
        int buttonId = view.getId();

        String irCode = irCodes.get(buttonId);

        if (irCode != null && hasIrEmitter) {
            try {
                // The call is made reflectively on the service object. Errors thrown inside it
                // arrive wrapped in InvocationTargetException and, like the other two exceptions,
                // are only printed, so the user sees no error.
                irsendMethod.invoke(irdaService, irCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {

            // The dialog is built fresh on each press without an emitter. Its positive button
            // opens a support email and its neutral button finishes the activity. sendConsumerIr
            // builds the same dialog, so text changes belong in both places.
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EmersonTV_LC195_OBC132.this);
            alertDialogBuilder.setTitle(getString(R.string.irnotavailable));

            alertDialogBuilder
                    .setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }
    }



    /*
      --------------Consumer IR---------------------
      Sends the irCode through the ConsumerIrManager.
    */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIr(View view) {
        int buttonId = view.getId();
        String irCode = irCodes.get(buttonId);

        // A missing code while an emitter is present falls through both branches, and the press
        // does nothing.
        if (irCode != null && hasIrEmitter) {
            /*
             * The following call transmits the IR signal.
             * It takes the carrier frequency and an int array of on - off durations in microseconds
             */

            String[] irCodeSplit = irCode.split(",");

            // The first split entry is the carrier frequency, so the pattern is one shorter than
            // the split array. The trailing comma adds no entry because String.split drops
            // trailing empty strings. For "36682,3489,3489,872," the split gives 4 entries and the
            // pattern [3489, 3489, 872].
            int[] irCodePattern = new int[irCodeSplit.length - 1];

            for (int i = 0; i < irCodePattern.length; i++) {
                irCodePattern[i] = Integer.parseInt(irCodeSplit[i + 1]);

                // Each duration is logged, so every press writes one log line per pulse or gap.
                Log.d("PATTERN", irCodeSplit[i + 1]);
            }

            try {
                // transmit takes the carrier in Hz and alternating on/off durations in
                // microseconds, starting with on. An IllegalArgumentException from it is printed
                // and the press is otherwise ignored.
                consumerIrManager.transmit(
                        Integer.parseInt(irCodeSplit[0]),
                        irCodePattern);
                // The frequency is logged only after transmit returns without throwing.
                Log.d("FREQ", irCodeSplit[0]);
            } catch (java.lang.IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        } else if (!hasIrEmitter) {

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EmersonTV_LC195_OBC132.this);
            alertDialogBuilder.setTitle(getString(R.string.irnotavailable));

            alertDialogBuilder
                    .setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }
    }

    /**
     * Opens a mail app through ACTION_SENDTO with a mailto URI whose subject and empty body are
     * URI-encoded. If no installed app can take it, the ActivityNotFoundException is turned into a
     * short toast.
     */
    protected void sendSupportEmail() {
        final String emailBody = "";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" +
                "support@mail.example" +
                "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode(emailBody)));
        try {
            startActivity(intent);
            // Logged right after startActivity returns, which only means a mail app was launched,
            // not that anything was sent.
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(EmersonTV_LC195_OBC132.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }





    /*
    Depending on the SDK Version, the app will choose which IR method it has to use
     */
    public void irSend(View v) {
        // SDK 19 and up go to ConsumerIrManager and every other version goes to the irda path;
        // onCreate must initialise the matching one.
        int sdkVersion = Build.VERSION.SDK_INT;

        //KitKat: 19 or 20, Lollipop: 21 and up
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            sendConsumerIr(v);

        } else {
            // Below 19 this runs even when initIrda was skipped. sendViaIrda then shows the
            // dialog, because hasIrEmitter is false in that case.
            sendViaIrda(v);
        }
    }





    /**
     * Runs the normal back handling first. Then, when the stored noAdsState is 0, it shows at most
     * one preloaded interstitial, and finally it calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (noAdsState == 0) {

            // Nothing is shown if no interstitial has finished loading yet, or if one was already
            // shown earlier in this activity.
            showInterstitialChain();

        }
        // finish runs whether or not an interstitial was shown, so it never waits for the ad to
        // close.
        finish();
    }

}
