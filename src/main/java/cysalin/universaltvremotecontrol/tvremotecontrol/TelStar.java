/*
 * Runs one remote-control screen that sends infrared codes for the buttons in its layout and shows
 * ads around it. onCreate turns each hard-coded code line into a comma-separated pattern with
 * buildIrPattern and stores it in irPatterns under the button's view id. It then sets up either
 * ConsumerIrManager (KitKat and newer) or a reflective write_irsend call on the "irda" service.
 * irSend picks sendConsumerIr or sendLegacyIr by SDK level, and both show a dialog that finishes
 * the activity when hasIrEmitter is false. Ads run as two fallback chains: a native ad tries three
 * ad units in turn into one placeholder frame, and five interstitials load up front so
 * onBackPressed can show the first one that is ready unless the stored no-ads flag is set.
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
import java.util.List;

/**
 * Activity whose fields hold the IR lookup table, the IR service handles and the ad objects, all
 * filled during onCreate.
 */
public class TelStar extends Activity {

    /**
     * Object returned by getSystemService("irda") and the target of writeIrsendMethod.invoke in
     * sendLegacyIr; it stays null from KitKat up because initLegacyIrda is not called there.
     */
    Object irService;
    /**
     * Public write_irsend(String) found by reflection on irService's class; it is null if the
     * lookup failed or never ran.
     */
    Method writeIrsendMethod;
    /**
     * Maps a button view id to the string built by buildIrPattern, with the carrier value first
     * and then the durations, each followed by a comma. Both send methods read it by v.getId(),
     * and an id with no entry sends nothing.
     */
    SparseArray<String> irPatterns;
    /**
     * Set by initConsumerIr only from KitKat up and used only by sendConsumerIr.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Starts as the PackageManager consumer-IR feature result. Below KitKat, when an irda service
     * exists, it is replaced by whether writeIrsendMethod was found. It is a boxed Boolean that is
     * unboxed in every send check, so onCreate must set it before any tap.
     */
    Boolean hasIrEmitter;
    /**
     * Read from SharedPreferences "noAds_KEY_SP" under "noAds_KEY" with a default of 0; only the
     * value 0 lets onBackPressed show an interstitial.
     */
    int noAdsFlag;



    /**
     * One empty request per interstitial; each is kept as a field after its load starts.
     */
    AdRequest adRequest40, adRequest30, adRequest15, adRequest5, adRequestNoFloor;
    /**
     * All five are loaded together in createInterstitials. clearInterstitialChain shows the first
     * loaded one in the order 40, 30, 15, 5, no floor, and sets the other four to null.
     */
    InterstitialAd interstitial40, interstitial30, interstitial15, interstitial5, interstitialNoFloor;




    /**
     * Passes the whole comma-separated pattern, leading carrier value included, to write_irsend on
     * the irda service by reflection. Each of the three caught reflection exceptions is only
     * printed, so a failed send gives the user no feedback.
     */
    private void sendLegacyIr(View v) {
        String irPattern = irPatterns.get(v.getId());
        // When an emitter exists but this id has no pattern, neither branch acts and the tap does
        // nothing.
        if (irPattern != null && hasIrEmitter){

            try {
                writeIrsendMethod.invoke(irService, irPattern);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Only the missing-emitter case shows the dialog, and its Back button finishes the
            // whole activity, not just the dialog.
            if (!hasIrEmitter) {


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(TelStar.this);


                alertDialog.setTitle(getString(R.string.irnotavailable));
                alertDialog.setMessage(">  " + getString(R.string.irdetail) + "\n\n" +">   " + getString(R.string.contactus))
                        .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.show();

            }
        }
    }

    /**
     * Binds a loaded native ad into the inflated view. It first registers the child views with the
     * ad view, then fills the headline and call-to-action, then chooses between the media view and
     * the icon. setNativeAd comes only after every asset view is registered and filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // The asset views are looked up by id inside the inflated ad layout, so that layout must
        // contain ad_media, ad_headline, ad_body, ad_call_to_action and ad_app_icon.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the media view and the icon view is left visible: the media view when g()
        // returns non-null, otherwise the icon.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);

        } else {
            // Without an icon image the icon view is still made visible, showing whatever the
            // layout already holds.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }


        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // Callbacks are attached only when a() is true, and the single override just calls the
        // superclass.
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
     * Splits the stored pattern into the carrier value and the duration array that
     * ConsumerIrManager.transmit takes. Example: "41451,546,1638," splits into three strings
     * because String.split drops the trailing empty part. data becomes [546, 1638], and transmit
     * receives 41451 as the carrier frequency.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIr(View v) {

        String irPattern;
        irPattern = irPatterns.get(v.getId());

        if (irPattern != null && hasIrEmitter) {

            String[] pattarray = irPattern.split(",");
            // One slot fewer than the split parts, because part 0 is the carrier value, not a
            // duration.
            int[] data = new int[pattarray.length - 1];

            // j = i + 1 skips past the carrier, so data[i] takes part i+1; each value is also
            // logged under the PATTERN tag.
            for (int i = 0; i < (data.length); ) {
                int j = i + 1;
                data[i] = Integer.parseInt(pattarray[j]);
                Log.d("PATTERN", pattarray[j]);
                i++;
            }
            try {
                // Part 0 is parsed only here, after the durations, and only
                // IllegalArgumentException from transmit is caught and printed.
                consumerIrManager.transmit(Integer.parseInt(pattarray[0]), data);
                Log.d("FREQ", pattarray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // Same dialog as sendLegacyIr: it is shown only when hasIrEmitter is false, and Back
            // finishes the activity.
            if (!hasIrEmitter) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(TelStar.this);


                alertDialog.setTitle(getString(R.string.irnotavailable));
                alertDialog.setMessage(">  " + getString(R.string.irdetail) + "\n\n" +">   " + getString(R.string.contactus))
                        .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.show();

            }
        }

    }

    /**
     * Shows the highest-priority interstitial that has finished loading, checking 40, 30, 15, 5
     * and no floor in that order, and sets the other four fields to null. It acts only while all
     * five fields are non-null, so once one call has nulled four of them any later call does
     * nothing. If none is loaded, nothing is shown and all five fields are kept.
     */
    private void clearInterstitialChain() {
        if (interstitial40 != null && interstitial30 != null &&
                interstitial15 != null && interstitial5 != null && interstitialNoFloor != null) {
            if (interstitial40.isLoaded()) {
                interstitial40.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;

            } else if (!interstitial40.isLoaded() && interstitial30.isLoaded()) {
                interstitial30.show();
                interstitial40 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;

            } else if (!interstitial40.isLoaded() && !interstitial30.isLoaded() &&
                    interstitial15.isLoaded()) {
                interstitial15.show();
                interstitial40 = null;
                interstitial30 = null;
                interstitial5 = null;
                interstitialNoFloor = null;

            } else if (!interstitial40.isLoaded() && !interstitial30.isLoaded() &&
                    !interstitial15.isLoaded() && interstitial5.isLoaded()) {
                interstitial5.show();
                interstitial40 = null;
                interstitial30 = null;
                interstitial15 = null;
                interstitialNoFloor = null;

            } else if (!interstitial40.isLoaded() && !interstitial30.isLoaded() &&
                    !interstitial15.isLoaded() && !interstitial5.isLoaded() && interstitialNoFloor.isLoaded()) {
                interstitialNoFloor.show();
                interstitial40 = null;
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
            }
        }


    }

    /**
     * First step of the native ad chain, using ad unit ir_adv_ad_10. When the ad loads, it is
     * inflated into ad_unified_remote_ir, populated and placed in fl_adplaceholder_ir. When it
     * fails, the chain moves to showFiveSecondAd, whose own failure tries showNoFloorAd.
     */
    private void loadNativeAd()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Inflated with no parent; the placeholder frame becomes its parent at addView
                // below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(nativeAd, adView);
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                // removeAllViews keeps at most one ad in the placeholder, replacing any earlier ad
                // view.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // The video and native options are built the same way in all three native ad loaders.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        // Only the failure callback is overridden, and any error code leads on to the next ad
        // unit.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                showFiveSecondAd();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the five interstitials and starts all their loads at once, each with its own ad unit
     * id and an empty request. Loading is asynchronous, so by the time onBackPressed runs any
     * subset of them may be ready. onCreate calls this before reading the no-ads flag, so these
     * loads start whatever the flag's value.
     */
    private void createInterstitials(){

        // --- 40 --- //
        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder()
                .build();
        interstitial40.loadAd(adRequest40);

        // --- 30 ---//
        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder()
                .build();
        interstitial30.loadAd(adRequest30);

        // --- 15 --- //
        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder()
                .build();
        interstitial15.loadAd(adRequest15);

        // --- 5 --- //
        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder()
                .build();
        interstitial5.loadAd(adRequest5);

        // --- no floor --- //
        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder()
                .build();
        interstitialNoFloor.loadAd(adRequestNoFloor);

    }

    /**
     * Turns a space-separated hex code line into "carrier,d1,d2,...,", where every value is
     * decimal and followed by a comma, the last one included. The first four words are consumed:
     * words 0, 2 and 3 are dropped unread, and word 1 gives the carrier value. The remaining words
     * become durations, scaled per device as below. A line with fewer than four words throws from
     * remove, and a non-hex word throws NumberFormatException.
     */
    protected String buildIrPattern(String rawCodeLine) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove on
        // it would throw UnsupportedOperationException.
        List<String> code = new ArrayList<String>(Arrays.asList(rawCodeLine.split(" ")));
        code.remove(0);
        // frequency
        String str = code.remove(0);
        // Parsed as base 16, so "0064" gives 100.
        int frequency = Integer.parseInt(str, 16);
        // sequence count 1
        code.remove(0);
        // sequence count 2
        code.remove(0);

        // An alias of code, not a copy; the loop rewrites each element in place.
        List<String> irPatternList = code;
        for (int i = 0; i < irPatternList.size(); i++) {
            // On SDK 19 before Android 4.4.3 the values are only converted to decimal, so 0x0156
            // becomes 342. Below KitKat, HTC devices are scaled like newer releases, while on any
            // other maker the values are only converted to decimal as well. Those reach only the
            // reflective send, since sendConsumerIr is used from KitKat up.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT &&
                    Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // KitKat before 4.4.3 keeps the raw cycle counts
                String hexString = irPatternList.get(i);
                int newIRPatternElement = Integer.parseInt(hexString, 16);
                irPatternList.set(i, Integer.toString(newIRPatternElement));
            } else {
                // convert cycle counts to microseconds
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                    String hexString = irPatternList.get(i);
                    // Example: "0015" is 21, and 21 times 26 gives 546.
                    int newIRPatternElement = Integer.parseInt(hexString, 16) * 26;
                    irPatternList.set(i, Integer.toString(newIRPatternElement));
                } else {
                    // Decimal conversion with no scaling, as in the pre-4.4.3 KitKat branch;
                    // "0015" becomes "21".
                    irPatternList.set(i, Integer.toString(Integer.parseInt(irPatternList.get(i), 16)));
                }
            }
        }
        // Floating-point division truncated by the cast. With a frequency word of 0064, 100 *
        // 0.241246 = 24.1246, and 1000000 / 24.1246 is about 41451.1, which becomes 41451. A word
        // of 0000 makes the divisor zero, the double result is infinity, and the cast gives
        // Integer.MAX_VALUE.
        int freq = (int) (1000000 / (frequency * 0.241246));
        // Inserted at index 0 so the carrier value leads the string, where sendConsumerIr reads it
        // as part 0.
        irPatternList.add(0, Integer.toString(freq));

        // Reuses the parameter as the output; the concatenation in the loop builds a new string
        // for each element.
        rawCodeLine = "";
        for(String b : irPatternList) {
            // Every element gets a trailing comma, so the result ends in a comma, and String.split
            // in sendConsumerIr discards the empty last part.
            rawCodeLine += b + ",";
        }

        return rawCodeLine;
    }


    /**
     * Looks up a method named write_irsend that takes one String, on whatever object the "irda"
     * system service returns. If the lookup fails, the stack trace is printed and
     * writeIrsendMethod stays null. onCreate calls this only below KitKat, and only when the irda
     * service exists; it then sets hasIrEmitter from whether the method was found.
     */
    public void initLegacyIrda() {
        irService = getSystemService("irda");
        Class<?> irClass = irService.getClass();
        // Parameter type list for getMethod, which matches exactly one String argument.
        Class<?>[] cArg = new Class[1];
        cArg[0] = String.class;

        try {
            // getMethod finds only public methods, inherited ones included, so a non-public
            // write_irsend also leaves the field null.
            writeIrsendMethod = irClass.getMethod("write_irsend", cArg);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the system ConsumerIrManager for sendConsumerIr. onCreate calls this from KitKat up
     * whatever hasIrEmitter holds.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Last step of the native ad chain, using ad unit ir_adv_ad_nofloor, with the same
     * inflate-and-replace handling as loadNativeAd. Its failure callback is empty, so if this unit
     * also fails the placeholder keeps whatever it already holds.
     */
    public void showNoFloorAd() {
        final AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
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
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged right after loadAd is called, before the asynchronous load has succeeded or
        // failed.
        Log.d("log_pa_native_all", "pa_ad_all");
    }


    /**
     * Second step of the native ad chain, using ad unit ir_adv_ad_5. It shows a loaded ad the same
     * way as loadNativeAd, and on failure it moves on to showNoFloorAd.
     */
    public void showFiveSecondAd() {
        final AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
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
                showNoFloorAd();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The clicked view's id selects the pattern and the SDK level selects the sender:
     * ConsumerIrManager from KitKat up, reflection below it. This split matches onCreate, which
     * sets up only the service that the chosen sender uses.
     */
    public void irSend(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendConsumerIr(v);
        } else {
            sendLegacyIr(v);
        }
    }

    /**
     * The superclass handling runs first. Then, only when noAdsFlag is 0, a loaded interstitial is
     * shown if one exists, and finish is called in every case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (noAdsFlag == 0) {
            clearInterstitialChain();
        }
        finish();
    }


    /**
     * Sets the layout, starts every ad load, reads the emitter feature and the no-ads flag, builds
     * the pattern table, and then sets up the IR service for this SDK level. The table and
     * hasIrEmitter are both filled before onCreate returns, which is before the framework delivers
     * any button tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        //----------------- showNativeAd +  InterstitialChain -----------//
        loadNativeAd();
        createInterstitials();

        //----------------- Find IRDA / Consumer IR --------------------//
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //----------------- Get Shared Prefferences for No Ads Flag ------------------//
        SharedPreferences getNoAdsFlag = getSharedPreferences("noAds_KEY_SP",0);
        // Mode 0 is MODE_PRIVATE; a missing key reads as 0, which allows interstitials.
        noAdsFlag = getNoAdsFlag.getInt("noAds_KEY",0);

        // Each code line is converted once here rather than on each tap, so the device-dependent
        // scaling in buildIrPattern is fixed for the activity's lifetime.
        irPatterns = new SparseArray<String>();

        // Remote buttons
        irPatterns.put(R.id.powerOnOff, buildIrPattern("0000 006D 0000 0024 0156 00AC 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 062A 0156 0055 0015 04DA"));
        irPatterns.put(R.id.mute, buildIrPattern("0000 006D 0000 0024 0157 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0629 0157 0055 0015 04DA"));
        irPatterns.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irPatterns.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E53"));
        irPatterns.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0156 00AD 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E54"));
        irPatterns.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E54"));
        irPatterns.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E54"));
        irPatterns.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E54"));
        irPatterns.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0629 0156 0055 0015 0E54"));
        irPatterns.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E54"));
        irPatterns.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0156 00AD 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E54"));
        irPatterns.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E53"));
        irPatterns.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E53"));
        irPatterns.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irPatterns.put(R.id.Ch_list, buildIrPattern("0000 006D 0000 0024 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 062A 0156 0055 0015 04DA"));
        irPatterns.put(R.id.volume_UP, buildIrPattern("0000 006D 0000 0024 0157 00AD 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 062C 0157 0055 0015 04DB"));
        irPatterns.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0000 0024 0157 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0157 0055 0015 04DA"));
        irPatterns.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062C 0157 0055 0015 0E57"));
        irPatterns.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E54"));
        irPatterns.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 062A 0156 0055 0015 0E53"));
        irPatterns.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E53"));
        irPatterns.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E54"));
        irPatterns.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E54"));
        irPatterns.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E54"));
        irPatterns.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E54"));

        // From KitKat the manager is fetched even without an emitter, but the send methods check
        // hasIrEmitter before using it. Below KitKat without an irda service, neither service is
        // set up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {
            initLegacyIrda();
            hasIrEmitter = writeIrsendMethod != null;
        }
    }
}
