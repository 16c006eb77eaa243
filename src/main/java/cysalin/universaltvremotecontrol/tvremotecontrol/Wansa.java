/*
 * Turns a phone into a TV remote with infrared buttons, and shows ads on the same screen. onCreate
 * builds a SparseArray that maps each button's view id to a comma-separated string made by
 * buildIrPattern, detects IR hardware and sets up a backend chosen by API level. irSend then looks
 * up the clicked view's string and sends it through ConsumerIrManager on API 19 and up, or through
 * a reflected write_irsend method on an irda service below that. When there is no emitter it shows
 * a dialog that closes the screen. Native ads load through a three-step fallback chain into one
 * placeholder frame, five interstitials start loading together on create, and on back press one
 * loaded interstitial is shown unless the stored no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class Wansa extends Activity {

    /**
     * Handle from getSystemService("irda"); set only by initIrdaService below API 19, and it stays
     * null otherwise.
     */
    Object irService;
    /**
     * Reflected write_irsend(String) on irService; it stays null if the lookup failed, and in that
     * case onCreate sets hasIrEmitter to false.
     */
    Method irSendMethod;
    /**
     * Boxed flag that both send methods unbox, so it must be set (onCreate does this) before any
     * button click. It comes first from the consumerir system feature; below API 19 with an irda
     * service present, it is replaced by whether irSendMethod was found.
     */
    Boolean hasIrEmitter;
    /**
     * Maps a button's view id to the string from buildIrPattern: first the value that the consumer
     * path passes as frequency, then the durations, each followed by a comma.
     */
    SparseArray<String> irCodes;
    /**
     * Used only on API 19 and up; assigned only by initConsumerIr.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * One request per interstitial unit, each built fresh in loadInterstitialAds.
     */
    AdRequest adRequestNoFloor, adRequest5, adRequest15, adRequest30, adRequest40;
    /**
     * Five interstitials load in parallel; destroyInterstitialAds shows at most one of them,
     * checking in the order 40, 30, 15, 5, NoFloor.
     */
    InterstitialAd interstitialAdNoFloor, interstitialAd5, interstitialAd15, interstitialAd30, interstitialAd40;

    /**
     * Read once in onCreate from shared preferences, with 0 as the default; only the value 0 lets
     * onBackPressed try an interstitial.
     */
    int noAdsFlag;

    /**
     * Path for devices below API 19: passes the whole comma-separated string, trailing comma
     * included, as the single String argument to the reflected write_irsend. Reflection errors are
     * printed and dropped, so a failed send gives the user no feedback.
     */
    private void sendIrReflection(View v) {
        String patter = irCodes.get(v.getId());
        // A view id with no entry gives null; with an emitter present, that case does nothing at
        // all.
        if (patter != null && hasIrEmitter) {
            try {
                irSendMethod.invoke(irService, patter);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (hasIrEmitter == false) {
            // Same dialog as in sendIrConsumer; its only button finishes the activity, so the user
            // leaves the remote screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(Wansa.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    // Add the buttons
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User Clicked Back button
                            Wansa.this.finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Binds the ad's assets into the inflated layout. The asset views are registered first so the
     * getters below return them, then text and visibility are set, and setNativeAd comes last so
     * the ad is tied to a view that is already filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The layout must hold these ids with matching widget types; the TextView, Button and
        // ImageView casts below throw ClassCastException otherwise.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The call to action may be missing, so check before displaying it.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the ad does
            // not reflow when it has no call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The media view and the icon are shown one at a time: when g() returns non-null, the icon
        // is hidden and the media shown; otherwise the icon is shown and the media hidden.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // Without an icon, the icon view is still made visible, holding whatever the layout
            // gives it by default.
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
        // Callbacks are attached only when a() is true; the callback only calls the superclass, so
        // it adds no behaviour.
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
     * Path for API 19 and up. The stored string is split on commas, and split drops the trailing
     * empty token, so "41451,416,208," gives three parts: array[0] is passed as the frequency
     * argument of transmit and the other two become the int pattern.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrConsumer(View v) {
        String patter = irCodes.get(v.getId());
        if (patter != null && hasIrEmitter) {
            String[] array = patter.split(",");
            // One shorter than the parts, since element 0 is held back for the frequency.
            int[] intarray = new int[array.length - 1];
            for (int i = 0; i < intarray.length; i++) {
                intarray[i] = Integer.parseInt(array[i + 1]);
                Log.d("PATTERN", array[i + 1]);
            }
            try {
                // Only transmit's IllegalArgumentException is caught and printed; a
                // NumberFormatException from parseInt above is not caught here.
                consumerIrManager.transmit(Integer.parseInt(array[0]), intarray);
                Log.d("FREQ", array[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (!hasIrEmitter) {
            // Same dialog as the reflection path; choosing Back closes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(Wansa.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    // Add the buttons
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // User Clicked Back button
                            Wansa.this.finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    /**
     * Despite the name, this shows one interstitial: the first loaded one in the order 40, 30, 15,
     * 5, NoFloor. The extra !isLoaded checks in later branches are already implied by the else-if
     * order. The other four fields are then set to null, so the outer check fails on any later
     * call and nothing more is shown. If none is loaded, nothing changes.
     */
    private void destroyInterstitialAds() {
        // All five must be non-null; after one successful show, at least four are null.
        if (interstitialAd40 != null && interstitialAd30 != null
                && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {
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
            } else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded()
                    && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded()
                    && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAd40 = null;
            }
        }
    }

    //Load NATIVE AD First
    private void loadNativeAdFirst() {

        // First of three native units. On failure it hands off to loadNativeAdFive, which falls
        // back to loadNativeAdNoFloor, so one call makes at most three requests.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // On load, a new ad view is inflated, filled and swapped into the placeholder;
                // removeAllViews keeps only the newest ad in the frame. The placeholder must
                // already be in the content view, so setContentView has to run first.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .c(2)
                .a(true)
                .build();
        builder.withNativeAdOptions(adOptions);


        // Only onAdFailedToLoad is overridden, so a successful load never triggers the next unit.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit.
                loadNativeAdFive();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates all five units and starts loading each with its own request at once, so several may
     * be ready when back is pressed. Calling this again replaces the instances and drops any ad
     * already loaded.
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
     * Turns a space-separated hex code into the comma-separated string stored in irCodes. Token 0
     * is dropped, token 1 is parsed as hex into frequency, tokens 2 and 3 are dropped, each
     * remaining token becomes a decimal duration, and a value derived from frequency goes in
     * front. Fewer than four tokens throw IndexOutOfBoundsException and a non-hex token throws
     * NumberFormatException, and either one propagates out of onCreate.
     */
    protected String buildIrPattern(String irString) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // remove and add calls below would throw UnsupportedOperationException on it.
        List<String> hexStrings = new ArrayList<>(Arrays.asList(irString.split(" ")));
        hexStrings.remove(0);
        // After index 0 is removed, remove(0) returns what was the second token.
        int frequency = Integer.parseInt(hexStrings.remove(0), 16);
        hexStrings.remove(0);
        hexStrings.remove(0);
        for (int i = 0; i < hexStrings.size(); i++) {
            int micro;
            // On API 19 before Android 4.4.3 the token's value is kept unscaled. From 4.4.3 on, or
            // on any HTC device, it is multiplied by 26, so 0x0010 becomes 416. Below 19 on other
            // makers the value is kept unscaled too.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                micro = Integer.parseInt(hexStrings.get(i), 16);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                micro = Integer.parseInt(hexStrings.get(i), 16) * 26;
            } else {
                micro = Integer.parseInt(hexStrings.get(i), 16);
            }
            // Replaced in place, so the list's size and order stay the same.
            hexStrings.set(i, Integer.toString(micro));
        }
        final double PULSE_TICKS = 0.241246;
        // Worked example: a frequency token of 0064 is 100; 0.241246 * 100 = 24.1246, and 1000000
        // / 24.1246 is about 41451.5, which the int cast truncates to 41451.
        int pulse1 = (int) (1000000 / (PULSE_TICKS * frequency));
        // Inserted after the loop, so the scaling above never touches it.
        hexStrings.add(0, Integer.toString(pulse1));

        Iterator stringIterator = hexStrings.iterator();
        String pattern = "";

        while (stringIterator.hasNext()) {
            // Every value, the last included, is followed by a comma; sendIrConsumer relies on
            // split dropping the trailing empty part.
            pattern += (String) stringIterator.next() + ",";
        }
        return pattern;
    }

    /**
     * Needs an "irda" system service: if it is null, getClass throws NullPointerException, which
     * is why onCreate checks for it first. If write_irsend(String) is missing, the exception is
     * printed and irSendMethod stays null.
     */
    public void initIrdaService() {
        irService = getSystemService("irda");
        Class<?>[] parms = new Class[1];
        parms[0] = String.class;
        Class<?> c = irService.getClass();
        try {
            irSendMethod = c.getMethod("write_irsend", parms);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // The only assignment; the field stays null below API 19, where sendIrConsumer is not
        // called.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    //Load native ad all
    public void loadNativeAdNoFloor() {
        // Last unit in the native chain; its failure handler is empty, so after three failures the
        // placeholder keeps whatever it already held.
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
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .c(2)
                .a(true)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Last ad unit; no further fallback.
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged as soon as the request is issued, before any result arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    //Load native ad 5
    public void loadNativeAdFive() {
        // Second unit; on failure it moves on to loadNativeAdNoFloor.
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
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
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
     * Entry point for button clicks: it takes the clicked view, whose id is the key into irCodes.
     * It splits at API 19, the same split onCreate uses to set up the backend.
     */
    public void irSend(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrConsumer(view);
        } else {
            sendIrReflection(view);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An interstitial is tried only when noAdsFlag is 0, which means the stored preference is
        // absent or set to 0.
        if (noAdsFlag == 0) {
            destroyInterstitialAds();
        }
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);
        loadNativeAdFirst();
        loadInterstitialAds();
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // A missing preference reads as 0, which means ads are shown.
        noAdsFlag = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE).getInt("noAds_KEY", 0);
        // Keys are the R.id values of the buttons; a button with no entry sends the send methods
        // into their null case.
        irCodes = new SparseArray<>();
        // Each entry is parsed at creation, so a badly formed code string throws here and stops
        // onCreate.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 0E47"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E43"));
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E43"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E42"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E46"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E45"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 0E44"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E43"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E43"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 05F7 0156 0055 0016 0E42"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 05FA 0156 0055 0015 0E45"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E41"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 05FA 0156 0055 0015 0E45"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0016 0E42"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 05F7 0156 0055 0016 0E43"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 05F8 0156 0055 0015 0E42"));
        // The IR backend is chosen by the same API 19 split as irSend. Below KitKat the irda
        // service, when present, is set up and decides hasIrEmitter; the send methods only touch
        // the fields when hasIrEmitter is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and up, hasIrEmitter keeps the value from the consumerir feature check.
            initConsumerIr();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                && getSystemService("irda") != null) {
            initIrdaService();
            // Replaces the feature-based value: a device that reports the consumerir feature but
            // lacks write_irsend ends up with false, so presses show the dialog instead.
            hasIrEmitter = irSendMethod != null;
        }
    }

}
