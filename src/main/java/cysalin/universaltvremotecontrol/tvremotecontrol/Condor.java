/*
 * Runs a TV remote screen in which each button's view id maps to an IR pattern string, and
 * pressing a button sends that pattern. The strings are built once in onCreate by converting
 * hard-coded Pronto hex codes. A press sends through ConsumerIrManager on API 19 and up, or
 * through a write_irsend method found by reflection on an "irda" system service below that.
 * onCreate sets the layout, starts ads, decides hasIrEmitter, reads the stored no-ads value, fills
 * irCodes and then sets up one IR transmitter, and the send paths rely on every one of those
 * fields. A native ad is requested from three ad units in turn, each tried only after the previous
 * one fails. Five interstitials load at once, and a back press shows the first loaded one in a
 * fixed order unless the no-ads value is non-zero.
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("deprecation")
public class Condor extends Activity {

    /**
     * Public write_irsend(String) method found by reflection on the irda service's class. It stays
     * null if the lookup fails or initIrda never runs, and then sendIrViaIrda sends nothing.
     */
    Method writeIrsendMethod;
    /**
     * Object returned by getSystemService("irda"), held as a plain Object because its class is
     * only reached through reflection.
     */
    Object irdaService;
    /**
     * Set in onCreate only when SDK_INT is at least KITKAT, which is the same condition irSend
     * uses to pick the ConsumerIr path.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Boxed, so it must be assigned in onCreate before any send, because both send methods unbox
     * it and a null would throw.
     */
    Boolean hasIrEmitter;
    /**
     * Maps a button's view id to the comma-separated string from parsePattern, with the carrier
     * frequency first and then the durations. A view id with no entry sends nothing.
     */
    SparseArray<String> irCodes;
    /**
     * Read from the noAds_KEY preference, which defaults to 0. Only the value 0 lets onBackPressed
     * show an interstitial.
     */
    int noAdsFlag;

    // INTERSTITIAL ADS INIT
    InterstitialAd interstitialAd40;
    /**
     * Each interstitial keeps its own request object. The numeric suffix matches its ad unit
     * string resource and sets its rank in cleanupInterstitialAds, with 40 first and NoFloor last.
     */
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
     * IrDA send path, used below KITKAT. It passes the whole parsed string, frequency and trailing
     * comma included, to write_irsend as one argument. It sends only when the view has a code, an
     * emitter was detected and the reflected method was found. Reflection failures are printed and
     * swallowed, so a failed press gives the user no feedback.
     */
    private void sendIrViaIrda(View v) {

        String pattern = irCodes.get(v.getId());
        if (pattern != null && hasIrEmitter && writeIrsendMethod != null) {
            try {

                writeIrsendMethod.invoke(irdaService, pattern);

            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // Shown on every press when no emitter was found, whether or not the button has a
            // code. Its Back button closes the whole activity, not just the dialog.
            AlertDialog.Builder alertDialog24 = new AlertDialog.Builder(this);
            alertDialog24.setTitle(getString(R.string.irnotavailable));
            alertDialog24.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus));
            alertDialog24.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogIr24, int which) {
                    finish();
                }
            });
            AlertDialog dialog24 = alertDialog24.create();
            dialog24.show();
        }
    }

    /**
     * Binds a loaded native ad to an inflated ad view. It registers the child views by id, fills
     * the headline and call-to-action, chooses between the media view and the icon view, and only
     * then calls setNativeAd.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call-to-action text.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A non-null result shows the media view and hides the icon. Otherwise the icon view is
        // shown, with a drawable only when the ad supplies an icon, and the media view is taken
        // out of the layout.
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

        // Comes after all asset views are registered and filled, so the ad is attached to a
        // complete view.
        adView.setNativeAd(nativeAd);

        VideoController mVideoController = nativeAd.getVideoController();

        if (mVideoController.a()) {
            mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * ConsumerIr send path, reached from irSend on KITKAT and above; the annotation only affects
     * lint, and the real SDK check is in irSend. The stored string is split on commas: entry 0 is
     * the carrier frequency and the rest become the int pattern. For "41451,832,1664," the split
     * drops the trailing empty string, giving pattern [832, 1664] and transmit(41451, pattern).
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrViaConsumerIr(View v) {
        String temp = irCodes.get(v.getId());

        // A view without a code on a device with an emitter falls through both branches and does
        // nothing.
        if (temp != null && hasIrEmitter) {
            String[] split = temp.split(",");

            // One slot fewer than the split result, because entry 0 is the frequency and not a
            // duration.
            int pattern[] = new int[split.length - 1];

            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(split[i + 1]);
                Log.d("PATTERN", split[i + 1]);
            }

            // A bad frequency string is also caught here, since NumberFormatException is an
            // IllegalArgumentException. The press then sends nothing and only the stack trace is
            // printed.
            try {
                consumerIrManager.transmit(Integer.parseInt(split[0]), pattern);
                Log.d("FREQ", split[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // Same dialog as the IrDA path: it appears whenever no emitter was found, and Back
            // finishes the activity.
            AlertDialog.Builder alertDialog44 = new AlertDialog.Builder(this);
            alertDialog44.setTitle(getString(R.string.irnotavailable));
            alertDialog44.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus));
            alertDialog44.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog44, int which) {
                    finish();
                }
            });
            AlertDialog dialog44 = alertDialog44.create();
            dialog44.show();
        }
    }

    /**
     * Called from onBackPressed when noAdsFlag is 0. It shows the first loaded interstitial in the
     * order 40, 30, 15, 5, NoFloor and nulls the other four fields. Because the outer check needs
     * all five non-null, a second call after an ad was shown does nothing. If none has loaded yet,
     * nothing is shown and all five fields stay set.
     */
    private void cleanupInterstitialAds() {

        // else-if chain so that only the first loaded ad is shown; the other ads are released
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null &&
                interstitialAd5 != null && interstitialAdNoFloor != null) {

            // The ad that is shown keeps its field; only the other four are cleared.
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
                interstitialAd5 = null;
                interstitialAd40 = null;
            }
        }
    }

    /*
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * #######ADS LOADING########ADS LOADING########ADS LOADING########ADS LOADING########ADS LOADING##########
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### */
    // INDEX 0 _10_NATIVE_REQUEST AD
    private void loadNativeAd10() {

        // First step of the native ad chain. If this load fails, the _5 unit is requested, and if
        // that fails the NoFloor unit is requested.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // The placeholder is looked up inside the callback, so setContentView must have
                // run before this load starts, as onCreate ensures.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adView);

                // Clearing first keeps at most one ad view in the placeholder even if more than
                // one load succeeds.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        // Any failure moves on to the next, lower-ranked unit; the error code is not inspected.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAd5();
            }
        }).build();

        // The load is asynchronous, so the listeners above run later, after this method has
        // returned.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // INTERSTITIAL ADS #########################################################
    private void createInterstitialAds() {

        // INTERSTITIAL INDEX 0
        interstitialAd40 = new InterstitialAd(this);
        // All five loads start at once, each with its own ad unit and request, so any of them may
        // be ready when the user presses back. The priority among them is applied only in
        // cleanupInterstitialAds.
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(adRequest40);

        // INTERSTITIAL INDEX 1
        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(adRequest30);

        // INTERSTITIAL INDEX 2
        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(adRequest15);

        // INTERSTITIAL INDEX 3
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(adRequest5);

        // INTERSTITIAL INDEX 4
        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);
    }
    // INTERSTITIAL ADS #########################################################

    /*
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * #######PARSE IR CODES########PARSE IR CODES########PARSE IR CODES########PARSE IR CODES########PARSE IR CODES              *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### */
    // Parse Ir code pattern into a more usable format for the ConsumerIrManager.transmit method
    // @parameter: String pattern - A space separated string of hex values (Pronto format)
    // @return: String - A comma separated string where the first entry is the carrier frequency and the rest are the transmit/pause sequence
    protected String parsePattern(String pattern) {

        // Input is four header words followed by duration words, all hex and separated by single
        // spaces. Fewer than four fields makes a remove(0) throw, and a non-hex field throws
        // NumberFormatException, so one bad code makes onCreate fail.
        int frequency;
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and does
        // not support remove.
        List<String> patternList = new ArrayList<>(Arrays.asList(pattern.split(" ")));
        String patternString = "";

        patternList.remove(0);      // Remove the 0000
        frequency = Integer.parseInt(patternList.remove(0), 16);    // Remove the frequency code
        patternList.remove(0);      // Remove the length of code 1
        patternList.remove(0);      // Remove the length of code 2

        // Parse the codes and place them back in the array
        for (int i = 0; i < patternList.size(); i++) {
            // The device values are read again on every pass but never change, so every duration
            // in one code gets the same scaling.
            int sdk = Build.VERSION.SDK_INT;
            int newValue;
            // On API 19 before Android 4.4.3 the hex value is used as is. On every other level it
            // is multiplied by 26, so 0020 (32) becomes 832 and 0040 (64) becomes 1664.
            if (sdk != Build.VERSION_CODES.KITKAT || Build.VERSION.RELEASE.compareTo("4.4.3") >= 0) {
                // Below API 19 only HTC devices get scaled values
                if (sdk < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                    // Other devices take the hex value as is.
                    newValue = Integer.parseInt(patternList.get(i), 16);
                } else {
                    newValue = Integer.parseInt(patternList.get(i), 16) * 26;
                }
            } else {
                newValue = Integer.parseInt(patternList.get(i), 16);
            }
            patternList.set(i, Integer.toString(newValue));
        }
        // Calculate the carrier frequency then add it to the beginning array
        frequency = (int) (1000000 / ((double) frequency * 0.241246));
        patternList.add(0, Integer.toString(frequency));

        // Every entry, including the last, is followed by a comma. split(",") in
        // sendIrViaConsumerIr drops the resulting trailing empty string, but the IrDA path
        // receives the string with the comma still on it.
        for (String s : patternList) {
            patternString += s + ",";
        }
        return patternString;
    }

    /*
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * #######INITIATE IR TRANSMITTERS########INITIATE IR TRANSMITTERS########INITIATE IR TRANSMITTERS########                 *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### */
    public void initIrda() {
        // Only called when the irda service exists, since getClass on a null service would throw.
        // The lookup needs a public write_irsend taking one String. On NoSuchMethodException the
        // stack trace is printed and writeIrsendMethod stays null.
        irdaService = getSystemService("irda");
        Class irdaClass = irdaService .getClass();
        Class[] paramString = new Class[1];
        paramString[0] = String.class;
        try {
            writeIrsendMethod = irdaClass.getMethod("write_irsend", paramString);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // On KITKAT and above this runs whether or not hasIrEmitter is true. The send path still
        // checks hasIrEmitter before transmitting.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /*
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * #######IR SEND METHODS########IR SEND METHODS########IR SEND METHODS########IR SEND METHODS########IR SEND METHODS*#######NATIVE ADS LOADING########NATIVE ADS LOADING########NATIVE ADS LOADING########NATIVE ADS LOADING########NATIVE ADS LOADING*
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### */

    // INDEX 2 _NOFLOOR_NATIVE_REQUEST AD
    public void loadNativeAdNoFloor() {

        // Last step of the native chain, reached after the _5 unit fails. Its failure listener is
        // empty, so no further native request is made.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Logs as soon as the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    // INDEX 3 _5_NATIVE_REQUEST AD
    public void loadNativeAd5() {

        // Middle step of the native chain: it runs when the _10 unit fails, and on its own failure
        // it hands off to loadNativeAdNoFloor. A success fills the same placeholder as the other
        // two steps.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdNoFloor();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void irSend(View view) {

        // Handles a button press: the pressed view's id selects its code in irCodes. The KITKAT
        // split matches onCreate, which sets up consumerIrManager under the same condition.
        int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.KITKAT) {
            sendIrViaConsumerIr(view);
        } else {
            sendIrViaIrda(view);
        }
    }
    // ---------------------------------------------

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Only a stored no-ads value of exactly 0 leads to an interstitial; any other value goes
        // straight to finish().
        if (noAdsFlag == 0) {
            cleanupInterstitialAds();
        }
        finish();
    }
    // ---------------------------------------------

    /*
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * #######ONCREATE METHOD########ONCREATE METHOD########ONCREATE METHOD########ONCREATE METHOD########ONCREATE METHOD              *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### *
     * ####################################################################################################### */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before loadNativeAd10, because that load's callback finds the placeholder
        // frame in this layout.
        setContentView(R.layout.full_remote_new);

        // START NATIVE ADS LOADING
        loadNativeAd10();

        // CREATE INTERSTITIAL ADS
        createInterstitialAds();

        // Check whether the device has an IR emitter; below KITKAT the feature is never reported,
        // so there the "irda" service decides
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;

        // SharedPreferences for noAds KEY CHECKING
        SharedPreferences saveNoAds = getSharedPreferences("noAds_KEY_SP", 0);
        // Native and interstitial requests are already under way by this point, so this value only
        // decides whether the back-press interstitial is shown.
        noAdsFlag = saveNoAds.getInt("noAds_KEY", 0);

        // Every code is parsed once, here. The scaling in parsePattern depends on the device's SDK
        // level, release string and manufacturer, so the stored durations can differ from one
        // device to another.
        irCodes = new SparseArray<>();

        // DEVELOPER NOTE: TO GET THE CODE, CLICK THE BUTTON THEN FILTER THE LOG WITH "PATTERN" or "FREQ"
        // POWER
        irCodes.put(R.id.powerOnOff, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        // MUTE
        irCodes.put(R.id.mute, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        // AV BUTTON
        irCodes.put(R.id.buttonAV, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        // 1
        irCodes.put(R.id.button1, parsePattern("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        // 2
        irCodes.put(R.id.button2, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        // 3
        irCodes.put(R.id.button3, parsePattern("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        // 4
        irCodes.put(R.id.button4, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        // 5
        irCodes.put(R.id.button5, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        // 6
        irCodes.put(R.id.button6, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        // 7
        irCodes.put(R.id.button7, parsePattern("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        // 8
        irCodes.put(R.id.button8, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        // 9
        irCodes.put(R.id.button9, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        // 0
        irCodes.put(R.id.button0, parsePattern("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        // LIST
        irCodes.put(R.id.index, parsePattern("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0CC8"));
        // CHANNEL LIST
        irCodes.put(R.id.Ch_list, parsePattern("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0CC8"));
        // VOLUME UP
        irCodes.put(R.id.volume_UP, parsePattern("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        // VOLUME DOWN
        irCodes.put(R.id.volume_DOWN, parsePattern("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        // CHANNEL UP
        irCodes.put(R.id.channel_UP, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        // CHANNEL DOWN
        irCodes.put(R.id.channel_DOWN, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        // MENU FULL
        irCodes.put(R.id.menu_full, parsePattern("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8"));
        // OK
        irCodes.put(R.id.Ok, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        // OK LEFT SIDE
        irCodes.put(R.id.Ok_left, parsePattern("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        // OK RIGHT SIDE
        irCodes.put(R.id.Ok_right, parsePattern("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        // OK UP SIDE
        irCodes.put(R.id.Ok_Up, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        // OK BOTTOM
        irCodes.put(R.id.OK_Down, parsePattern("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));

        int sdk = Build.VERSION.SDK_INT;

        // IrDA is set up only when hasIrEmitter is true, which below KITKAT means the irda service
        // was found. Otherwise writeIrsendMethod stays null and IrDA presses send nothing.
        if (sdk >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (sdk < Build.VERSION_CODES.KITKAT && hasIrEmitter) {
            initIrda();
        }
    }
}
