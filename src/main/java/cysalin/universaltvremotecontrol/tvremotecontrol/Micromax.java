/*
 * Turns a phone with an infrared emitter into a remote for one TV, while also showing ads.
 * onCreate decides whether an emitter exists and converts each button's space-separated hex code
 * through parseIrCode into a comma-separated string of carrier frequency and durations. It stores
 * that string in irCodes under the button's view id. A press goes through irSend, which uses
 * ConsumerIrManager on KitKat and later and a reflective call on the "irda" service below it; both
 * paths show a dialog that closes the activity when no emitter is found. Native ads fall back from
 * one ad unit to the next on failure, while five interstitials load at start and at most one of
 * them is ever shown, on Back.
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

public class Micromax extends Activity {

    /**
     * Boxed, so it is null until onCreate assigns it and unboxing it earlier throws;
     * initIrdaService can later turn a true into false.
     */
    Boolean hasIrEmitter;

    /**
     * Five interstitials, each on its own ad unit, loaded together in createInterstitials;
     * releaseInterstitials prefers them in the order declared here.
     */
    InterstitialAd interstitial40;
    InterstitialAd interstitial30;
    InterstitialAd interstitial15;
    InterstitialAd interstitial5;
    InterstitialAd interstitialNoFloor;

    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    /**
     * Read from shared preferences in onCreate; only onBackPressed checks it, and any value other
     * than 0 skips the interstitial there.
     */
    int noAdsFlag;
    /**
     * Maps a view id to the output of parseIrCode, the carrier frequency followed by the
     * durations, all comma-separated.
     */
    SparseArray<String> irCodes;
    /**
     * Set only on KitKat and later, by initConsumerIr, and read only by transmitPattern.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * The "irda" service object and its write_irsend method, both found in initIrdaService below
     * KitKat; sendReflectively invokes the method on this object.
     */
    Object irdaService;
    Method writeIrsendMethod;

    /**
     * Sends the pressed button's code through write_irsend, passing the whole parsed string,
     * frequency and durations with their commas, as its single argument. With an emitter but no
     * code stored for the view id, nothing happens. Reflection failures are only printed, so the
     * user gets no sign that a send failed.
     */
    private void sendReflectively(View v) {
        String irCode = irCodes.get(v.getId());
        if (irCode != null && hasIrEmitter) {
            try {
                writeIrsendMethod.invoke(irdaService, irCode);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // Reached whenever there is no emitter, whether or not the view has a code; the dialog
            // takes the place of the send.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            String message = ">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus);
            builder.setMessage(message)
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Micromax.this is needed because plain this inside the anonymous
                            // listener is the listener, and finish closes the whole remote screen,
                            // not just the dialog.
                            Micromax.this.finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Fills an inflated ad layout from a loaded native ad. The asset views are first looked up and
     * registered on adView, then given the ad's text and visibility, and only after that is the ad
     * attached with setNativeAd. The load callback of each of the three native loaders calls it.
     */
    private void populateNativeAd(final UnifiedNativeAd nativeAd, final UnifiedNativeAdView adView) {
        //  Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        //  Set other ad assets.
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

        // Icon and media view are exclusive: when g() returns null the icon slot shows, filled
        // only if the ad has an icon, and the media view collapses; otherwise the media view shows
        // and the icon collapses.
        if (nativeAd.g() == null) {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }

        // Attached only after every asset view above has been registered and filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        // Callbacks are registered only when a() is true, and the override only forwards to super,
        // so it adds no behaviour of its own.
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
     * First step of the native ad chain. On failure loadNativeAd5 tries the next unit, and if that
     * also fails loadNativeAdNoFloor makes a last try. Whichever load succeeds puts its ad into
     * fl_adplaceholder_ir.
     */
    private void loadFirstNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The callback comes after setContentView in onCreate has run, so the placeholder
                // can be found.
                FrameLayout frameLayoutBanner = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                // Clearing first means the placeholder ends up holding only this ad view, whatever
                // it held before.
                frameLayoutBanner.removeAllViews();
                frameLayoutBanner.addView(adView);
            }
        });
        // Built identically in all three loaders, so changing it here alone makes the fallback ads
        // behave differently from the first.
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failure moves the chain to the next ad unit; the error code is not used.
                loadNativeAd5();
        }
        };
        builder.withAdListener(adListener);

        AdLoader adLoaderIR = builder.build();
        adLoaderIR.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Starts loading all five interstitials at once, each with its own ad unit id and a fresh
     * request. Loading runs in the background, so any of them may or may not be ready when
     * releaseInterstitials checks isLoaded.
     */
    private void createInterstitials() {

        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitial40.loadAd(adRequest40);

        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitial30.loadAd(adRequest30);

        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitial15.loadAd(adRequest15);

        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitial5.loadAd(adRequest5);

        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloor.loadAd(adRequestNoFloor);
    }

    /**
     * Shows the most preferred interstitial that has finished loading: 40, then 30, 15, 5 and
     * finally NoFloor. The guard needs all five fields non-null, and showing one nulls the other
     * four, so after one ad has been shown every later call does nothing. If none has loaded yet,
     * nothing is shown and all five are kept, so a later call can still show one. Example: with 30
     * and 5 loaded but not 40, interstitial30 is shown and the rest are dropped.
     */
    private void releaseInterstitials() {

        if ( interstitial40 != null && interstitial30!=null &&
                interstitial15!=null && interstitial5!=null && interstitialNoFloor!= null ) {
            if (interstitial40.isLoaded()) {
                interstitial40.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
            } else if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial30.show();
                interstitial40 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
            } else if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial15.show();
                interstitial30 = null;
                interstitial40 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
            } else if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial5.show();
                interstitial30 = null;
                interstitial40 = null;
                interstitial15 = null;
                interstitialNoFloor = null;
            } else if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitialNoFloor.show();
                interstitial40 = null;
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
            }
        }
    }


    /**
     * Last step of the native ad chain, reached from the failure listener in loadNativeAd5. Its
     * own failure listener is empty, so when this unit fails too, the placeholder keeps whatever
     * it already holds.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builderNoFloor1 = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builderNoFloor1.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayoutBanner = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                frameLayoutBanner.removeAllViews();
                frameLayoutBanner.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();
        builderNoFloor1.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
        }
        };
        builderNoFloor1.withAdListener(adListener);

        AdLoader adLoaderIR = builderNoFloor1.build();
        adLoaderIR.loadAd(new AdRequest.Builder().build());
        // AdLoader.loadAd returns before any ad arrives, so this log marks that the request was
        // sent, not that an ad loaded.
        Log.d("log_pa_native_all","pa_ad_all");
    }

    /**
     * Second step of the native ad chain, called when the first unit fails; its own failure hands
     * over to loadNativeAdNoFloor.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder5 = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder5.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayoutBanner = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                frameLayoutBanner.removeAllViews();
                frameLayoutBanner.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();
        builder5.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdNoFloor();
            }
        };
        builder5.withAdListener(adListener);

        AdLoader adLoaderIR = builder5.build();
        adLoaderIR.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Sends the pressed button's code through ConsumerIrManager; irSend calls it only on KitKat or
     * later. The stored string is split on commas: the first field is the carrier frequency in
     * hertz and the rest form the pattern. Example: "38028,156,7358," splits into three fields,
     * because split drops the trailing empty one, giving frequency 38028 and pattern {156, 7358}.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void transmitPattern(View v) {
        String irCode = irCodes.get(v.getId());
        if (irCode != null && hasIrEmitter) {
            String[] pattern_str = irCode.split(",");
            // One slot fewer than the fields because field 0 is the frequency, so fields 1 onward
            // fill slots 0 onward.
            int[] pattern = new int[pattern_str.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // Every interval has already been converted to decimal by parseIrCode.
                pattern[i] = Integer.parseInt(pattern_str[i + 1]);
                Log.d("PATTERN", pattern_str[i + 1]);
            }
            try {
                // An IllegalArgumentException here, including a NumberFormatException from parsing
                // the frequency, is only printed, so a rejected send gives the user no feedback.
                consumerIrManager.transmit(Integer.parseInt(pattern_str[0]), pattern);
                Log.d("FREQ", pattern_str[0]);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // The same no-emitter dialog as in sendReflectively; its button ends the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            String message = ">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus);
            builder.setMessage(message)
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Micromax.this.finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Converts space-separated hex words into the comma-separated form both send paths read, with
     * the carrier frequency first and then each remaining word as a number. The four header words
     * are removed before the loop, so the loop sees only durations. The pair counts are dropped
     * unread, and every word after the header is converted, whichever sequence it belongs to.
     * onCreate runs it once per button, so its device checks take effect when the table is built.
     */
    protected String parseIrCode(String irCode) {


        // Arrays.asList gives a fixed-size list whose remove throws, so it is copied into an
        // ArrayList before the header words are removed.
        List<String> intervalList = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        intervalList.remove(0); // Pulse mode
        // Each remove(0) shifts the list left, so these four calls take the first four words in
        // order, and only the second is kept, parsed as hex.
        int frequency = Integer.parseInt(intervalList.remove(0), 16); // Frequency
        intervalList.remove(0); // Number of pairs in the sequence at once
        intervalList.remove(0); // Number of pairs in the repeat sequence
        for (int i = 0; i < intervalList.size(); i++) {
            int intervalLength;
            // On API 19 before Android 4.4.3, each interval is only converted from hex to decimal.
            // Example: "011B" becomes "283".
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                intervalLength = Integer.parseInt(intervalList.get(i), 16);
            } else {
                // This HTC check can only decide the result below API 19. API 19 before 4.4.3 was
                // caught above, and anything newer passes the version test. Example: "011B" is
                // 283, times 26 gives 7358; "0006" is 6, times 26 gives 156.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) || (Build.MANUFACTURER.equalsIgnoreCase("HTC"))) {
                    intervalLength = Integer.parseInt(intervalList.get(i), 16) * 26;
                } else {
                    // Older non-HTC devices keep the interval as a plain count
                    intervalLength = Integer.parseInt(intervalList.get(i), 16);
                }
            }
            // Replacing in place keeps index i on the same word, so the loop neither skips nor
            // revisits one.
            intervalList.set(i, Integer.toString(intervalLength));
        }

        // Turns the hex frequency word into hertz. Example: "006D" is 109; 109 × 0.241246 =
        // 26.295814, and 1000000 / 26.295814 ≈ 38028.87, which the int cast truncates to 38028.
        double period = frequency * 0.241246;
        period = 1000000 / period;
        frequency = (int) period;
        // Put at index 0 so that transmitPattern reads it as the first comma field.
        intervalList.add(0, Integer.toString(frequency));

        // Every value, the last included, gets a trailing comma. Example: "0000 006D 0000 0001
        // 0006 011B" on API 19 from 4.4.3 on, or any later level, returns "38028,156,7358,".
        String interval = "";
        for (String integer : intervalList) {
            interval = interval + integer + ",";
        }
        return interval;
    }

    /**
     * Reflective setup for the send path below KitKat. onCreate calls it only when hasIrEmitter is
     * true, which there means getSystemService("irda") returned an object, so getClass has
     * something to act on. getMethod finds only a public method, declared or inherited, that takes
     * one String.
     */
    public void initIrdaService() {
        irdaService = this.getSystemService("irda");
        Class<?> irsdkClassName = irdaService.getClass();
        Class[] parameter_str = new Class[1];
        parameter_str[0] = String.class;
        try {
            // If write_irsend is not found, writeIrsendMethod stays null and hasIrEmitter becomes
            // false.
            writeIrsendMethod = irsdkClassName.getMethod("write_irsend", parameter_str);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            hasIrEmitter = false;
        }
    }

    /**
     * Stores the system IR manager for transmitPattern; onCreate calls it on KitKat and later
     * whether or not the emitter feature is reported.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Its public void signature taking a View is the form the android:onClick layout attribute
     * calls. The KitKat split matches the one at the end of onCreate, so transmitPattern runs only
     * where initConsumerIr ran, and sendReflectively only where initIrdaService may have run.
     */
    public void irSend(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transmitPattern(v);
        } else {
            sendReflectively(v);
        }
    }

    /**
     * Back always ends this screen; before finish, an interstitial is offered only when noAdsFlag
     * is 0.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (noAdsFlag == 0) {
            releaseInterstitials();

        }
        finish();
    }

    /**
     * Builds the screen, starts ad loading, decides whether an emitter exists, reads the no-ads
     * flag, fills the button table, and then sets up the IR path for this API level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any ad load starts, so the load callbacks can find fl_adplaceholder_ir.
        setContentView(R.layout.full_remote_new);

        loadFirstNativeAd();

        createInterstitials();
        // This must be set before any button can call irSend, since both send paths unbox it.
        // Below KITKAT the feature is never reported, so there the "irda" service decides.
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;
        // A value other than 0 under this key turns off the back-press interstitial; the native
        // ads and interstitial loads started above run either way.
        SharedPreferences prefs = this.getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = prefs.getInt("noAds_KEY", 0); //0 is the default value.
        // Filled before any button can be pressed, since onCreate finishes before input is
        // handled. A view id that is not put here returns null from get, and with an emitter
        // present the send methods then do nothing.
        irCodes = new SparseArray<String>();

        // Power
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 06AA"));
        // Mute
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 064A"));
        // AV
        irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 06AA"));
        // 1
        irCodes.put(R.id.button1, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 07CB"));
        // 2
        irCodes.put(R.id.button2, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 00BB 0006 07CB"));
        // 3
        irCodes.put(R.id.button3, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 00BB 0006 00BB 0006 011B 0006 07CB"));
        // 4
        irCodes.put(R.id.button4, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 076A"));
        // 5
        irCodes.put(R.id.button5, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 011B 0006 076A"));
        // 6
        irCodes.put(R.id.button6, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 07CB"));
        // 7
        irCodes.put(R.id.button7, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 076A"));
        // 8
        irCodes.put(R.id.button8, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 076A"));
        // 9
        irCodes.put(R.id.button9, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 070A"));
        // 0
        irCodes.put(R.id.button0, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 076A"));
        // Index
        irCodes.put(R.id.index, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 011B 0006 064A"));
        // CH_List
        irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 076A"));
        // Volume UP
        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 064A"));
        // Volume Down
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 076A"));
        // Channel UP
        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 070A"));
        // Channel Down
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 011B 0006 06AA"));
        // MENU
        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 070A"));
        // Ok
        irCodes.put(R.id.Ok, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 070A"));
        // Ok Left
        irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 076A"));
        // Ok RIGHT
        irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 064A"));
        // OK UP
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 070A"));
        // OK Down
        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 011B 0006 06AA"));

        // Both branches depend on hasIrEmitter, so this comes after it is set. Below KitKat
        // without an emitter neither branch runs and writeIrsendMethod stays null, but
        // sendReflectively never reaches it then because it shows the dialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && (hasIrEmitter)) {
            initIrdaService();
        }
    }
}
