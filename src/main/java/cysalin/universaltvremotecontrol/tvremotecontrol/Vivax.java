/*
 * Remote-control screen that maps each button view id to a precomputed IR pulse string and sends
 * it through ConsumerIrManager on API 19 and up or, below that, through a reflectively found
 * write_irsend method on the irda system service. onCreate sets up the ads, reads the no-ads
 * preference, fills irCodes by running parseIrPattern over hexadecimal word strings, and then
 * picks the IR back end for the running API level. irSend takes every button press and routes it
 * to one of two transmit methods, which share irCodes and irAvailable. Native ads fall through a
 * chain of three ad units into one placeholder, and five interstitial units load at once so
 * onBackPressed can show the highest-ranked one that has finished loading.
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
 * All fields start unset and get their values during onCreate, directly or through the methods it
 * calls.
 */
public class Vivax extends Activity {

    /**
     * Read from the noAds_KEY preference in onCreate with a default of 0; onBackPressed shows an
     * interstitial only while it is 0, so any other stored value turns interstitials off.
     */
    int noAdsFlag;

    //Ads
    // Interstitial Ads
    InterstitialAd interstitialAd40;
    /**
     * showNextInterstitial ranks the five interstitials as 40, 30, 15, 5, then NoFloor;
     * loadInterstitialAds creates each one and starts its load.
     */
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;

    /**
     * Each request is built in loadInterstitialAds and passed to the matching interstitial's
     * loadAd.
     */
    AdRequest interstitialRequest40;
    AdRequest interstitialRequest30;
    AdRequest interstitialRequest15;
    AdRequest interstitialRequest5;
    AdRequest interstitialRequestNoFloor;

    /**
     * Boxed, so it is null until onCreate sets it, and the transmit methods unbox it. It starts as
     * the consumer IR feature flag and, below API 19 when an irda service exists, is replaced by
     * whether write_irsend was found.
     */
    Boolean irAvailable;
    /**
     * Set by initIrda through reflection and invoked on irService; on API 19 and up neither is
     * assigned.
     */
    Method irWriteMethod;
    Object irService;

    /**
     * Keyed by button view id. Each value is the comma string parseIrPattern builds: the time base
     * first, then one number per pulse length.
     */
    SparseArray<String> irCodes;

    /**
     * Only set on API 19 and up, by initConsumerIr.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Looks up the pressed view's code and, when IR is available, hands the whole string to
     * write_irsend in one reflective call. A view with no code does nothing while IR is available;
     * when IR is unavailable the dialog appears whether or not a code exists.
     */
    private void transmitIrdaCode(View v) {

        String irCode = irCodes.get(v.getId());

        if (irCode != null && irAvailable) {

            try {

                // The whole comma string goes through, leading time base and trailing comma
                // included. Below API 19 on non-HTC devices the values are the plain counts from
                // parseIrPattern.
                irWriteMethod.invoke(irService, irCode);

            } catch (IllegalArgumentException e) {

                // Reflection failures are only printed; the press is otherwise ignored and no
                // dialog appears.
                e.printStackTrace();

            } catch (IllegalAccessException e) {

                e.printStackTrace();

            } catch (InvocationTargetException e) {

                // InvocationTargetException wraps whatever write_irsend itself threw.
                e.printStackTrace();

            }
        } else if (!irAvailable) {
            // Shown when no usable irda service was found. Its Back button closes the
            // whole activity, not just the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    finish();

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Registers each asset view on adView by id first, because the getters used below return what
     * was registered. It then fills the text, sets which views are visible, and finally hands the
     * ad to setNativeAd.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd,
                                  UnifiedNativeAdView adView) {

        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the call-to-action button when the ad has none.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the media and icon views ends up visible, chosen by this null check.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // A missing icon leaves the ImageView without a new drawable, but the view is still
            // made visible.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Attach video lifecycle callbacks when the controller reports video.
        if (vc.a()) {

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Splits the stored string on commas. Java's split drops the trailing empty piece left by the
     * final comma, so "41451,494,494," yields three parts: the first goes to transmit and the
     * other two become the pattern array.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void transmitConsumerIr(View v) {

        String irCode = irCodes.get(v.getId());

        if (irCode != null && irAvailable) {

            String[] irCodeLength = irCode.split(",");
            // One slot per value after the first; a string holding only one value gives an empty
            // pattern.
            int[] pattern = new int[irCodeLength.length - 1];

            for (int i = 0; i < pattern.length; i++) {

                // This parse sits outside the try, so a malformed value here throws
                // NumberFormatException up to the caller.
                pattern[i] = Integer.parseInt(irCodeLength[i + 1]);
                Log.d("PATTERN", irCodeLength[i + 1]);
            }

            try {

                // The first value is the time base that parseIrPattern put in front, passed here
                // as the frequency argument. Its parseInt sits inside the try, so a
                // NumberFormatException here is caught as an IllegalArgumentException, along with
                // any rejection by transmit.
                consumerIrManager.transmit(Integer.parseInt(irCodeLength[0]),
                        pattern);
                Log.d("FREQ", irCodeLength[0]);

            } catch (IllegalArgumentException e) {

                e.printStackTrace();
            }


        } else if (!irAvailable) {
            // Same dialog as in transmitIrdaCode, with Back finishing the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    finish();

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Shows at most one interstitial, the highest-ranked one that has finished loading, and nulls
     * the other four. After that the outer null check fails, so later calls show nothing until
     * loadInterstitialAds runs again.
     */
    private void showNextInterstitial() {

        // If an earlier call nulled any reference, the whole ranking is skipped.
        if (interstitialAd40 != null &&
                interstitialAd30 != null &&
                interstitialAd15 != null &&
                interstitialAd5 != null &&
                interstitialAdNoFloor != null) {
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;


            }
        }
    }

    //Native Ads
    private void loadNativeAd() {

        // First step of a native ad chain: when the AdListener callback fires, this tries loadNativeAd5,
        // which in turn tries loadNativeAdNoFloor, where the chain stops.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));


        // On success the listener inflates a fresh template, fills it through populateNativeAd and
        // replaces any view already in fl_adplaceholder_ir.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });


        VideoOptions vo = new VideoOptions.Builder()
                .a(true)
                .build();


        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(vo)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        // Only failure moves on to the next unit; on success the chain stops with the ad shown.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                loadNativeAd5();

            }
        }).build();


        // loadAd returns at once, and the outcome arrives later through the listeners attached
        // above.
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Starts all five loads together without waiting for any, so by the time Back is pressed
     * several may be ready and showNextInterstitial picks among them.
     */
    private void loadInterstitialAds() {

        // Create the InterstitialAd and set the adUnitId.

        // Ir Inters
        //40
        interstitialAd40 = new InterstitialAd(this);
        // Each ad gets its unit id before loadAd is called on it.
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(interstitialRequest40);

        //30
        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(interstitialRequest30);

        //15
        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(interstitialRequest15);

        //5
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(interstitialRequest5);

        //NoFloor
        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(interstitialRequestNoFloor);

    }

    /**
     * Converts a space-separated hex string into the comma format both transmitters read. The
     * first four words are a header: the first, third and fourth are dropped, and the second, read
     * as hex, sets the frequency word. Each remaining word becomes a decimal count, scaled by the
     * device branch below, and the time base derived from the frequency word goes in front.
     */
    protected String parseIrPattern(String patternString) {
        List<String> patternList = new ArrayList<String>(Arrays.asList(patternString.split(" ")));

        // Fewer than four words makes one of these removes throw IndexOutOfBoundsException, and a
        // word that is not hex makes parseInt throw NumberFormatException.
        patternList.remove(0);
        // Each remove shifts the list left, so this second removal at index 0 takes the second
        // word.
        int frequency = Integer.parseInt(patternList.remove(0), 16);
        patternList.remove(0);
        patternList.remove(0);

        for (int i = 0; i < patternList.size(); i++) {

            int patternInt;

            // API 19 before Android 4.4.3 keeps raw values, e.g. "0013" becomes 19. Because that
            // is caught first, the next branch covers API 19 from 4.4.3 and up, plus HTC devices
            // below 19.
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {

                patternInt = Integer.parseInt(patternList.get(i), 16);

            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ||
                    Build.MANUFACTURER.equalsIgnoreCase("HTC")) {

                // Example on this branch: "0013" parses to 19 and is stored as 19 * 26 = 494.
                patternInt = Integer.parseInt(patternList.get(i), 16) * 26;
            } else {
                // Below API 19 on non-HTC devices the token becomes its plain count.
                patternInt = Integer.parseInt(patternList.get(i), 16);
            }

            // Each word is replaced in place, so the list keeps its length and order.
            patternList.set(i, Integer.toString(patternInt));
        }

        // For a made-up frequency word of 0064 (100), 1000000 / (100 * 0.241246) is about
        // 41451.46, which truncates to 41451. A word of 0000 divides by zero in double arithmetic
        // and gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        double period = 1000000.0 / (frequency * 0.241246);
        int timeBase = (int) period;
        // Inserting at index 0 puts the time base ahead of all pulse values.
        patternList.add(0, Integer.toString(timeBase));

        // Every value, the last one included, is followed by a comma; for example [41451, 494,
        // 494] becomes "41451,494,494,".
        String irCodeString = "";
        for (String value : patternList) {
            irCodeString += value + ",";
        }

        return irCodeString;

    }

    public void initIrda() {
        // Only called below API 19 when the irda service exists. If write_irsend is not found,
        // irWriteMethod stays null and onCreate marks IR unavailable.
        irService = getSystemService("irda");
        // getClass is called on the service object directly, so this depends on onCreate checking
        // that the service is non-null before calling.
        Class<?> irClass = irService.getClass();
        Class[] cArg = new Class[1];
        cArg[0] = String.class;
        try {
            // getMethod finds only public methods, inherited ones included, with this exact name
            // and a single String parameter.
            irWriteMethod = irClass.getMethod("write_irsend", cArg);
        } catch (NoSuchMethodException e) {

            // A missing method is only printed, and irWriteMethod keeps its earlier value, which
            // is null on the first call.
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // Looks the service up by its literal name and casts it; transmitConsumerIr reads the
        // stored manager on each press.
        consumerIrManager = (ConsumerIrManager) getSystemService("consumer_ir");
    }


    /**
     * Last unit in the native chain. It uses the same template and options as the other two, and
     * its empty failure callback ends the chain, leaving the placeholder as it was.
     */
    public void loadNativeAdNoFloor() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });


        VideoOptions vo = new VideoOptions.Builder()
                .a(true)
                .build();


        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(vo)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        }).build();


        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged right after the request starts, before its outcome is known.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle unit of the native chain; in this class it is called only from loadNativeAd's failure
     * callback. It fills the same placeholder on success and falls back to loadNativeAdNoFloor on
     * failure.
     */
    public void loadNativeAd5() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });


        VideoOptions vo = new VideoOptions.Builder()
                .a(true)
                .build();


        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(vo)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                loadNativeAdNoFloor();
            }
        }).build();


        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Uses the same API 19 split as onCreate, so on 19 and up the press goes to the manager that
     * initConsumerIr stored.
     */
    public void irSend(View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transmitConsumerIr(v);

        } else {
            transmitIrdaCode(v);
        }

    }


    /**
     * Runs the default back handling first. Then, unless ads are turned off, it shows at most one
     * ready interstitial before finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (noAdsFlag == 0) {
            showNextInterstitial();
        }
        finish();
    }

    /**
     * Order matters: setContentView runs before any native ad callback looks up
     * fl_adplaceholder_ir, and irAvailable takes the feature flag before the API-specific block at
     * the end may overwrite it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        loadNativeAd();

        loadInterstitialAds();

        // Starts as the system's consumer IR feature flag; below API 19 the block at the end may
        // replace it.
        irAvailable = getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences check1 = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        // A missing key reads as 0, so ads stay on unless a nonzero value was stored.
        noAdsFlag = check1.getInt("noAds_KEY", 0);

        irCodes = new SparseArray<String>();

        // Each pattern is parsed once here, and the numbers stored depend on the device's API
        // level, release and manufacturer, as parseIrPattern chooses.
        irCodes.put(R.id.powerOnOff, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 0060 0013 0060 0013 0095 0013 0369"));
        irCodes.put(R.id.mute, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 0060 0013 0039 0013 003A 0013 0095 0013 036B"));
        irCodes.put(R.id.buttonAV, parseIrPattern("0000 006D 0000 0013 0072 0072 0013 0039 0014 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 005F 0013 0039 0013 0039 0013 003A 0013 0039 0013 005F 0013 0060 0013 005F 0013 0039 0013 0039 0013 0095 0013 036A"));

        irCodes.put(R.id.button1, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 0039 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 0095 0013 036B"));
        irCodes.put(R.id.button2, parseIrPattern("0000 006D 0000 0013 0072 0072 0013 003A 0013 0039 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 003A 0013 0039 0013 003A 0013 003A 0013 0060 0013 0039 0013 0095 0013 036B"));
        irCodes.put(R.id.button3, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 0039 0013 0039 0013 0039 0013 005F 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0060 0013 0095 0013 0368"));
        irCodes.put(R.id.button4, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 0039 0013 0039 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 0095 0013 036B"));
        irCodes.put(R.id.button5, parseIrPattern("0000 006D 0000 0013 0072 0072 0013 0039 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 005F 0013 0095 0013 0368"));
        irCodes.put(R.id.button6, parseIrPattern("0000 006E 0000 0013 0072 0072 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 0039 0013 005F 0013 0060 0013 0039 0013 0095 0013 0367"));
        irCodes.put(R.id.button7, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 0039 0013 003A 0013 0039 0013 0039 0013 0039 0013 0060 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 0060 0013 0060 0013 0060 0013 0095 0013 036A"));
        irCodes.put(R.id.button8, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 005F 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 0039 0013 003A 0013 0095 0013 0368"));
        irCodes.put(R.id.button9, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 005F 0013 0095 0013 0369"));
        irCodes.put(R.id.button0, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 0039 0013 0039 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 0060 0013 0039 0013 0060 0013 0060 0013 0095 0013 0369"));


        irCodes.put(R.id.index, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 0095 0013 036D"));
        irCodes.put(R.id.Ch_list, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 0060 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0060 0013 005F 0013 003A 0013 0095 0013 0368"));


        irCodes.put(R.id.volume_UP, parseIrPattern("0000 006D 0000 0013 0072 0072 0013 0039 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0039 0013 005F 0013 005F 0013 0095 0013 036A"));
        irCodes.put(R.id.volume_DOWN, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 005F 0013 003A 0013 0095 0013 036B"));
        irCodes.put(R.id.channel_UP, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 0039 0013 0039 0013 0039 0013 0060 0013 0039 0013 0039 0013 0039 0013 003A 0013 0060 0013 0039 0013 0039 0013 0039 0013 0060 0013 0095 0013 0369"));
        irCodes.put(R.id.channel_DOWN, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 0039 0013 0060 0013 003A 0013 0039 0013 003A 0013 003A 0013 0095 0013 036B"));


        irCodes.put(R.id.menu_full, parseIrPattern("0000 006D 0000 0013 0072 0072 0013 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 0039 0013 0039 0013 005F 0013 003A 0013 0060 0013 0039 0013 0060 0013 0095 0013 036A"));
        irCodes.put(R.id.Ok, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0060 0013 005F 0013 0060 0013 005F 0013 0095 0013 0368"));
        irCodes.put(R.id.Ok_left, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 005F 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 0060 0013 0060 0013 003A 0013 0060 0013 0095 0013 036A"));
        irCodes.put(R.id.Ok_right, parseIrPattern("0000 006D 0000 0013 0071 0073 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0060 0013 0060 0013 0060 0013 0039 0013 0095 0013 036A"));
        irCodes.put(R.id.Ok_Up, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 0039 0013 0039 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 0060 0013 0039 0013 0060 0013 0060 0013 0095 0013 0369"));
        irCodes.put(R.id.OK_Down, parseIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 0039 0013 003A 0013 0060 0013 003A 0013 0060 0013 0060 0013 003A 0013 003A 0013 0095 0013 0369"));

        // API 19 and up always gets ConsumerIrManager. Below that, the irda service is set up only
        // when it exists, so irWriteMethod stays null otherwise.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {
            initIrda();
            // A found write_irsend method makes IR available even when the feature flag was false,
            // and a missing one turns it off.
            irAvailable = irWriteMethod != null;
        }

    }
}
