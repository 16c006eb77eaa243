/*
 * Runs an infrared remote screen. At startup it turns a table of hex code strings into
 * comma-separated pulse strings keyed by button view id, sets up one transmitter based on the SDK
 * level, and starts loading native and interstitial ads. A button press reaches irSend, which
 * routes by SDK level either to ConsumerIrManager or to a reflective call on the "irda" system
 * service, and shows a support dialog when no blaster is present. Native ads fall back across
 * three ad units in turn, and each one fills the same placeholder frame. On back press, the first
 * loaded interstitial in a fixed order is shown unless a saved no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
 * Does no saved-state handling of its own; all IR and ad state lives in instance fields that
 * onCreate rebuilds.
 */
public class ProscanTV extends Activity {

    /**
     * Read in onCreate from the "noAds_KEY" preference with default 0; onBackPressed shows
     * interstitials only while it is 0.
     */
    int noAdsFlag;
    /**
     * All five interstitials are created and start loading in initInterstitialAds.
     * cycleInterstitialAds tries them in the order 40, 30, 15, 5, no-floor and nulls the ones it
     * does not show.
     */
    InterstitialAd interstitial40Ad;
    InterstitialAd interstitial30Ad;
    InterstitialAd interstitial15Ad;
    InterstitialAd interstitial5Ad;
    InterstitialAd interstitialNoFloorAd;
    /**
     * Each request is built once and passed only to the matching interstitial's loadAd.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    /**
     * Null unless initIrdaService found write_irsend on the irda service.
     */
    Method irSendMethod;
    /**
     * The "irda" service object that irSendMethod is invoked on.
     */
    Object irService;
    /**
     * Set by initConsumerIr. onCreate calls that only on SDK 19 and up, the same versions that
     * irSend routes to sendConsumerIrSignal.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Maps a button's view id to the string from buildIrPattern: the frequency first, then the
     * pulses, each followed by a comma. Filled once in onCreate before either sender is set up.
     */
    SparseArray<String> irCodes;
    /**
     * Boxed flag that both senders unbox, so it must be set before any button press. onCreate sets
     * it from FEATURE_CONSUMER_IR, forces it to true on the irda path, and initIrdaService may
     * then reset it to false.
     */
    Boolean hasIrBlaster;

    /**
     * Passes the whole stored string, frequency and trailing comma included, to the reflective
     * irda method in one call; unlike sendConsumerIrSignal it does no parsing. Reflection failures
     * are only printed. When a blaster exists, a button whose id has no code does nothing.
     */
    private void sendIrdaSignal(View v) {
        String pattern = irCodes.get(v.getId());
        if (pattern != null && hasIrBlaster) {
            try {
                irSendMethod.invoke(irService, pattern);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (!hasIrBlaster) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + (getString(R.string.irdetail)) + "\n\n>   " + (getString(R.string.contactus)))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendFeedbackEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    /**
     * Registers each layout view with the ad view by id before reading it back, so every getXView
     * call below depends on those ids existing in ad_unified_remote_ir.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd,
                                  UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's layout space when the ad has no
            // call-to-action text.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Exactly one of the icon and media views ends up visible. When g() returns non-null, the
        // media view shows; otherwise the icon view shows, filled only if the ad has an icon.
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

        // setNativeAd comes after every view has been registered and filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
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
     * Parses the stored string back into numbers: element 0 is the carrier frequency and the rest
     * form the pulse array. Example: "57571,29,114," splits into three elements, because
     * String.split drops trailing empty strings. pattern_int is then {29, 114} and transmit gets
     * 57571.
     */
    @TargetApi(22)
    private void sendConsumerIrSignal(View v) {
        String pattern = irCodes.get(v.getId());
        if (pattern != null && hasIrBlaster) {
            String[] split_pattern = pattern.split(",");
            // The minus one leaves out the frequency slot, which is why the loop reads from index
            // i + 1.
            int[] pattern_int = new int[split_pattern.length - 1];
            for (int i = 0; i < pattern_int.length; i++) {
                pattern_int[i] = Integer.parseInt(split_pattern[i + 1]);
                Log.d("PATTERN", split_pattern[i + 1]);
            }
            try {
                // IllegalArgumentException from transmit is caught and only printed, so a rejected
                // pattern gives the user no message.
                consumerIrManager.transmit(Integer.parseInt(split_pattern[0]), pattern_int);
                Log.d("FREQ", split_pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrBlaster) {
            // Same support dialog as in sendIrdaSignal, with the same two buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + (getString(R.string.irdetail)) + "\n\n>   " + (getString(R.string.contactus)))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendFeedbackEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Shows the first loaded ad in the order 40, 30, 15, 5, no-floor and nulls the other four
     * fields. The guard needs all five to be non-null, so every call after one ad is shown does
     * nothing, and each activity instance shows at most one interstitial. If none has loaded yet,
     * nothing is shown and all five fields stay set.
     */
    private void cycleInterstitialAds() {
        if (interstitial40Ad != null && interstitial30Ad != null && interstitial15Ad != null && interstitial5Ad != null && interstitialNoFloorAd != null) {
            if (interstitial40Ad.isLoaded()) {
                interstitial40Ad.show();
                interstitial30Ad = null;
                interstitial15Ad = null;
                interstitial5Ad = null;
                interstitialNoFloorAd = null;
            } else if (interstitial30Ad.isLoaded() && !interstitial40Ad.isLoaded()) {
                interstitial30Ad.show();
                interstitial40Ad = null;
                interstitial15Ad = null;
                interstitial5Ad = null;
                interstitialNoFloorAd = null;
            } else if (interstitial15Ad.isLoaded() && !interstitial30Ad.isLoaded() && !interstitial40Ad.isLoaded()) {
                interstitial15Ad.show();
                interstitial30Ad = null;
                interstitial40Ad = null;
                interstitial5Ad = null;
                interstitialNoFloorAd = null;
            } else if (interstitial5Ad.isLoaded() && !interstitial15Ad.isLoaded() && !interstitial30Ad.isLoaded() && !interstitial40Ad.isLoaded()) {
                interstitial5Ad.show();
                interstitial30Ad = null;
                interstitial15Ad = null;
                interstitial40Ad = null;
                interstitialNoFloorAd = null;
            } else if (interstitialNoFloorAd.isLoaded() && !interstitial5Ad.isLoaded() && !interstitial15Ad.isLoaded() && !interstitial30Ad.isLoaded() && !interstitial40Ad.isLoaded()) {
                interstitialNoFloorAd.show();
                interstitial30Ad = null;
                interstitial15Ad = null;
                interstitial5Ad = null;
                interstitial40Ad = null;
            }
        }
    }

    /**
     * First of three native loads. On failure it calls loadNativeAd5, which falls back to
     * loadNativeAdNoFloor, whose failure listener is empty, so the chain stops after three units.
     * Each success inflates a fresh ad view.
     */
    private void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(ProscanTV.this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(ad, adView);
                // Clearing the frame before adding keeps only the newest ad in the placeholder.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        VideoOptions 	videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAd5();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts all five loads at once in the background. cycleInterstitialAds only checks isLoaded,
     * so an ad still loading at back press is skipped.
     */
    private void initInterstitialAds(){
        interstitial40Ad = new InterstitialAd(this);
        interstitial40Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitial40Ad.loadAd(adRequest40);
        interstitial30Ad = new InterstitialAd(this);
        interstitial30Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitial30Ad.loadAd(adRequest30);
        interstitial15Ad = new InterstitialAd(this);
        interstitial15Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitial15Ad.loadAd(adRequest15);
        interstitial5Ad = new InterstitialAd(this);
        interstitial5Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitial5Ad.loadAd(adRequest5);
        interstitialNoFloorAd = new InterstitialAd(this);
        interstitialNoFloorAd.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloorAd.loadAd(adRequestNoFloor);
    }

    // in order to send IR command - build IR pattern "frequency,pulse,pulse,..." from Pronto hex code
    protected String buildIrPattern(String irData) {
        // Input must be hex words separated by single spaces, with at least four header words. A
        // double space yields an empty word that parseInt rejects, and fewer than four words make
        // remove(0) throw IndexOutOfBoundsException.
        String tempPattern;
        List<String> irTabList = new ArrayList<>(Arrays.asList(irData.split(" ")));

        // Drops the first header word, parses the second as the frequency word, then drops the
        // next two. With the header "0000 0048 0000 001a", freqPattern is 72 and the list now
        // starts at the fifth word.
        irTabList.remove(0);
        int freqPattern = Integer.parseInt(irTabList.remove(0), 16);
        irTabList.remove(0);
        irTabList.remove(0);
        // Pulses are rewritten per SDK. On 19 before Android 4.4.3 a word becomes its decimal count
        // ("001d" becomes "29"). From 4.4.3 on it becomes that count times the carrier period in
        // microseconds ("001d" with frequency word "0048" becomes "503"). Earlier versions use the
        // microsecond form only on HTC devices; on others a word becomes its decimal count.
        for (int i = 0; i < irTabList.size(); i++) {
            // Math.min caps the level at 22, so a newer SDK such as 30 takes the case 22 branch;
            // the default therefore covers only levels below 19.
            switch (Math.min(Build.VERSION.SDK_INT, 22)) {
                case 19:
                    // This is a string comparison, so "4.4.2" sorts before "4.4.3" and gets the
                    // decimal count, while "4.4.4" does not.
                    if (Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                        tempPattern = Integer.toString(Integer.parseInt(irTabList.get(i), 16));
                        irTabList.set(i, tempPattern);
                        break;
                    }
                    // From 4.4.3 on, API 19 falls through to the microsecond form.
                case 20:
                case 21:
                case 22:
                    tempPattern = Integer.toString((int) (Integer.parseInt(irTabList.get(i), 16) * freqPattern * 0.241246));
                    irTabList.set(i, tempPattern);
                    break;
                default:
                    if (Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                        tempPattern = Integer.toString((int) (Integer.parseInt(irTabList.get(i), 16) * freqPattern * 0.241246));
                        irTabList.set(i, tempPattern);
                    } else {
                        irTabList.set(i, Integer.toString(Integer.parseInt(irTabList.get(i), 16)));
                    }
            }
        }
        double t = 0.241246;
        // Computes the frequency value placed in front of the pulses. With freqPattern 72, 1000000
        // / (72 × 0.241246) is about 57571.5, truncated to 57571. A frequency word of 0000 divides
        // by zero in floating point, and the int cast turns the resulting Infinity into
        // 2147483647.
        tempPattern = Integer.toString((int) (1000000 / (freqPattern * t)));
        irTabList.add(0, tempPattern);
        String[] pattern = irTabList.toArray(new String[irTabList.size()]);
        tempPattern = "";
        for (String irTab : pattern) {
            // Every value, the last one included, gets a trailing comma. sendConsumerIrSignal
            // copes because split drops trailing empty strings, while the irda path passes the
            // string unchanged.
            tempPattern += irTab + ",";
        }
        return tempPattern;
    }

    /**
     * Looks up the "irda" system service by name and finds its write_irsend(String) method by
     * reflection. A null service makes getClass throw NullPointerException. If the method is not
     * found, irSendMethod stays null and the blaster is treated as missing.
     */
    public void initIrdaService() {
        // onCreate calls this only after its own getSystemService("irda") returned non-null, so
        // getClass is reached with a service object.
        irService = getSystemService("irda");
        Class serviceClass = irService.getClass();
        Class[] parameterTypes = new Class[1];
        parameterTypes[0] = String.class;
        try {
            irSendMethod = serviceClass.getMethod("write_irsend", parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Clearing the flag turns later presses into the support dialog instead of an invoke
            // on a null method.
            hasIrBlaster = false;
        }
    }

    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Last unit in the native fallback chain. Its empty failure listener ends the chain and leaves
     * the placeholder as it was.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(ProscanTV.this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(ad, adView);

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
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
        // Logs as soon as the request is sent, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle unit in the chain: it uses the same options and view handling as loadNativeAd and
     * moves on to loadNativeAdNoFloor on failure.
     */
    public void loadNativeAd5() {

        AdLoader.Builder builder = new AdLoader.Builder(ProscanTV.this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(ad, adView);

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
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdNoFloor();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a mailto URI with a fixed recipient, the encoded subject "IR Not Available" and an
     * empty body. ACTION_SENDTO with a mailto URI limits the match to apps that handle that
     * scheme.
     */
    protected void sendFeedbackEmail(){
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@remote-help.example" + "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));
        try {
            startActivity(emailIntent);
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            // startActivity throws ActivityNotFoundException when no app handles the intent, and a
            // toast replaces the crash.
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public with a single View parameter, the form that a layout android:onClick attribute needs.
     * SDK 19 and up use ConsumerIrManager, and every other version goes through the reflective irda
     * path.
     */
    public void irSend(View v) {

        // Clamped the same way as in buildIrPattern, so SDK 23 and up take case 22. Levels below
        // 16 reach the default and also use irda.
        switch (Math.min(Build.VERSION.SDK_INT, 22)) {
            case 16:
            case 17:
            case 18:
                sendIrdaSignal(v);
                break;
            case 19:
            case 20:
            case 21:
            case 22:
                sendConsumerIrSignal(v);
                break;
            default:
                sendIrdaSignal(v);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Activity's own onBackPressed starts finishing the activity; the interstitial show and
        // the explicit finish come after it.
        super.onBackPressed();
        // Any nonzero saved value suppresses interstitials.
        if (noAdsFlag == 0) {
            cycleInterstitialAds();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the ad loads, because their callbacks look up fl_adplaceholder_ir in
        // this layout.
        setContentView(R.layout.full_remote_new);

        //---------------------------------- Show Native Ads -------------------------
        loadNativeAd();
        // Both ad loads start before noAdsFlag is read, so ads are requested even when the flag is
        // set; the flag only gates interstitial display in onBackPressed.
        initInterstitialAds();

        //----------------------- check if IR blaster available -------------------------
        Context context = getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        // Initial value only; the irda branch below may overwrite it.
        hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences sharedPreferences = getSharedPreferences("noAds_KEY_SP", 0);
        // Mode 0 is MODE_PRIVATE; a missing key reads as 0, which means ads are on.
        noAdsFlag = sharedPreferences.getInt("noAds_KEY", 0);

        //--------------------------- builds IR patterns for each button
        irCodes = new SparseArray<String>();
        // Each code is converted once, here. Every code below starts with "0000 0048 0000 001a",
        // so all buttons share freqPattern 72 and the same leading frequency value.
        irCodes.put(R.id.powerOnOff,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 01e0"));
        irCodes.put(R.id.mute,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 01d8"));
        irCodes.put(R.id.buttonAV,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 01e4"));
        irCodes.put(R.id.button1,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 01de"));
        irCodes.put(R.id.button2,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 01db"));
        irCodes.put(R.id.button3,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 01d7"));
        irCodes.put(R.id.button4,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 01db"));
        irCodes.put(R.id.button5,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 01d8"));
        irCodes.put(R.id.button6,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 01d8"));
        irCodes.put(R.id.button7,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 01dd"));
        irCodes.put(R.id.button8,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 01d8"));
        irCodes.put(R.id.button9,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 01d5"));
        irCodes.put(R.id.button0,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 01dc"));
        irCodes.put(R.id.index,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 01ee"));
        irCodes.put(R.id.Ch_list,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 01d9"));
        irCodes.put(R.id.volume_UP,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 01d6"));
        irCodes.put(R.id.Ok_Up,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 01ea"));
        irCodes.put(R.id.channel_UP,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 01dd"));
        irCodes.put(R.id.Ok_left,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 01ea"));
        irCodes.put(R.id.Ok,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 01e2"));
        irCodes.put(R.id.Ok_right,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 01e2"));
        irCodes.put(R.id.volume_DOWN,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 01db"));
        irCodes.put(R.id.OK_Down,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 01e3"));
        irCodes.put(R.id.channel_DOWN,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 01dd"));
        irCodes.put(R.id.menu_full,buildIrPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 01e9"));

        // At most one sender is initialized: ConsumerIrManager on SDK 19 and up, or the irda
        // service below 19 and only when that service exists.
        switch (Math.min(Build.VERSION.SDK_INT, 22)) {
            case 19:
            case 20:
            case 21:
            case 22:
                initConsumerIr();
                break;
            default:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {
                    // The flag is set to true before initIrdaService so that its
                    // NoSuchMethodException handler can reset it to false. Swapping the two lines
                    // would leave the flag true after a failed lookup.
                    hasIrBlaster = true;
                    initIrdaService();
                }
        }
    }


}
