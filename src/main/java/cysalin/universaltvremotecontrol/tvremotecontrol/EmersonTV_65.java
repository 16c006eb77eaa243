/*
 * Runs one Android remote-control screen that turns button presses into infrared transmissions and
 * places native and interstitial ads around them. onCreate converts each fixed hex IR code once
 * through toFrequencyPattern into a comma-separated frequency-and-pattern string. It stores that
 * string in irCodes under the button's view id and sets up either ConsumerIrManager (API 19 and
 * up) or a reflected irda write method (below 19). irSend later reads the string by view id and
 * hands it to the matching send path, which shows a support dialog when hasIrEmitter is false.
 * Native ads load through a chain of ad units that falls back on each failure, and interstitials
 * loaded at start are shown on back press unless the stored no-ads flag is set.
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
 * Every field is filled in onCreate or in a method it calls, and each of the two IR handles only
 * on its own API range, so nothing here is ready before onCreate has run.
 */
public class EmersonTV_65 extends Activity
{
    /**
     * Stays null on API 19 and up, and also below that when no emitter is reported. sendIrService
     * invokes it only after checking hasIrEmitter.
     */
    Method writeIrsendMethod; // API <= 18
    /**
     * Receiver object for writeIrsendMethod, fetched by initIrdaService from the "irda" system
     * service.
     */
    Object irdaService; // API <= 18
    /**
     * Maps a button's view id to its converted code string, such as "38028,421,841," for a made-up
     * code. For an id absent from the map, both send paths do nothing when an emitter exists.
     */
    SparseArray<String> irCodes;

    /**
     * Set only by initConsumerIr on API 19 and up, and read only by sendIrConsumerIr.
     */
    ConsumerIrManager consumerIrManager; // API 19 and up

    /**
     * initIrdaService can lower this to false when the reflected method is missing, which sends
     * later presses to the no-emitter dialog.
     */
    Boolean hasIrEmitter;
    /**
     * Zero makes onBackPressed pick and show an interstitial before finishing, and any nonzero
     * value finishes without one.
     */
    int noAdsFlag;

    /**
     * Five interstitial slots, one per ad unit id, all loaded at once by initInterstitialAds.
     * releaseInterstitialAds ranks them by the number in the name, highest first, and nulls the
     * ones it does not show.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;

    AdRequest interstitialAdRequest40;
    AdRequest interstitialAdRequest30;
    AdRequest interstitialAdRequest15;
    AdRequest interstitialAdRequest5;
    AdRequest interstitialAdRequestNoFloor;

    /**
     * Sends the pressed button's code below API 19 by passing the whole comma-separated string to
     * the reflected irda write method. There are three outcomes: code found and emitter present
     * transmits; no emitter shows the dialog whatever the id; emitter present but id unmapped does
     * nothing.
     */
    private void sendIrService(View view){
        // Below API 19 - precomputed IR codes sent via the irda service
        String irCode = irCodes.get(view.getId());
        if (irCode != null && hasIrEmitter) {
            try {
                // Reflection failures are only printed, so a press that does not transmit gives no
                // on-screen feedback.
                writeIrsendMethod.invoke(irdaService, irCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }        } else if (!hasIrEmitter){
            // The dialog offers one button that opens an email draft to support and one that ends
            // the activity.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

            builder1.setTitle(getString(R.string.irnotavailable));
            builder1.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            contactSupport();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // Create the AlertDialog object and show it
            builder1.create().show();
        }
    }

    /**
     * Binds a loaded native ad to a freshly inflated ad view. The asset views are registered with
     * their setters and filled first, and setNativeAd comes after every shown asset is in place.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the call to action when the ad has none.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the media view and the icon view is left visible. In the icon branch the
        // image is set only when the ad supplies an icon, so the icon view can stay visible
        // without a new image.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);

        // Video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        if (vc.a()) {

            // Attach lifecycle callbacks to the video controller.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });

        }
    }


    /**
     * Reached only from irSend on API levels 19 and up, where consumerIrManager is set.
     */
    @TargetApi(22)
    private void sendIrConsumerIr(View view){
        // API 19 and up - precomputed IR codes sent via the consumer_ir service
        String irCode = irCodes.get(view.getId());
        // Same three outcomes as sendIrService: transmit, dialog when there is no emitter, or
        // nothing for an unmapped id with an emitter present.
        if (irCode != null && hasIrEmitter) {
            // The stored string ends in a comma, and String.split drops trailing empty strings, so
            // "38028,421,841," gives three parts, not four.
            String[] pattern = irCode.split(",");
            // Part 0 is the carrier frequency, so the pattern array is one shorter; for the three
            // parts above it holds 421 and 841.
            int[] ptr = new int[pattern.length -1 ];
            for(int idx=0; idx<ptr.length; idx++) {
                // Entries are already decimal integers, written by toFrequencyPattern, so plain
                // parseInt reads them.
                ptr[idx] = Integer.parseInt(pattern[idx + 1]);
                Log.d("PATTERN", pattern[idx + 1]);

            }
            try {
                // The frequency is parsed from part 0 at transmit time. Only
                // IllegalArgumentException is caught and printed, so a rejected pattern leaves no
                // trace on screen.
                consumerIrManager.transmit(Integer.parseInt(pattern[0]), ptr);
                Log.d("FREQ", pattern[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter){
            // no ir emitter

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

            builder1.setTitle(getString(R.string.irnotavailable));
            builder1.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            contactSupport();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // Create the AlertDialog object and show it
            builder1.create().show();
        }
    }

    /**
     * Shows at most one interstitial, checking the slots from 40 down to the unfloored one and
     * showing the first that has finished loading. For example, with 40 and 30 still loading and
     * 15 loaded, the third branch shows 15 and nulls 40, 30, 5 and the unfloored slot. Showing one
     * nulls the other four, so any later call fails the all-non-null test and does nothing. When
     * none has loaded, nothing is shown and all five stay set.
     */
    private void releaseInterstitialAds() {
        // Shows the highest-floor loaded ad and drops the others
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {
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
                interstitialAd15 = null;
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd5 = null;
                interstitialAd15 = null;
                interstitialAd30 = null;
                interstitialAd40 = null;
            }
        }
    }
    /**
     * Starts the native-ad chain with the highest-tier unit. A load fills the placeholder, and a
     * failure moves on to loadNativeAd5, which in turn falls back to loadNativeAdNoFloor. The
     * three loaders differ only in ad unit id and failure handling.
     */
    private void loadNativeAd10() {


        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clearing before adding keeps the placeholder at a single ad view, replacing
                // whatever it held before.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).c(2).a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is ignored, so every failure, whatever its cause, moves down one
                // tier.
                loadNativeAd5();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Creates all five interstitials and starts loading them at once, each on its own ad unit id,
     * so any of them may be ready by back press. It is called from onCreate before the no-ads flag
     * is read, so loading happens even when showing will later be skipped.
     */
    private void initInterstitialAds(){
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialAdRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(interstitialAdRequest40);

        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialAdRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(interstitialAdRequest30);

        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialAdRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(interstitialAdRequest15);

        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialAdRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(interstitialAdRequest5);

        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialAdRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(interstitialAdRequestNoFloor);
    }


    /**
     * Turns a space-separated hex IR code into a comma-separated string of
     * the carrier frequency followed by the pattern values.
     *
     * @param pattern the hex IR code
     * @return frequency and pattern, each followed by a comma
     */
    protected String toFrequencyPattern(String pattern) {
        // Worked example with a made-up code "0000 006D 0000 0001 0010 0020": 0x6D is 109, and 109
        // times 0.241246 is about 26.296. 1E6 divided by that is truncated by the int cast to
        // 38028. Where scaling applies, the pattern words 0x10 and 0x20 become 421 (16E6/38028
        // rounded) and 841; elsewhere they stay 16 and 32. The result is "38028,421,841," in the
        // scaled case.
        String value = "";
        // The input must have single spaces between hex words, since an empty word would reach
        // parseInt and throw NumberFormatException. The ArrayList copy is needed because the list
        // from Arrays.asList has a fixed size and rejects remove.
        List<String> raw = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        // Drop the leading format word
        raw.remove(0);
        // Extract frequency and convert to Hz
        final int frequency = (int)(1E6 / (Integer.parseInt(raw.remove(0), 16) * 0.241246));
        // Drop the next two words (sequence pair counts)
        raw.remove(0);
        // After this removal the four header words are gone, so index 0 of raw is the first
        // pattern word, which the loop below relies on.
        raw.remove(0);
        // Convert pattern; on other API levels without HTC the values stay carrier cycle counts
        for(int idx=0; idx<raw.size(); idx++) {
            // The frequency is an int truncated above, while each pattern value here is rounded
            // with Math.round before the cast.
            int val;
            // The branch is picked per entry but depends only on the device, so every entry of one
            // code gets the same treatment. With "0020" and "0060", API 19 before 4.4.3 gives 32
            // and 96, later levels or any HTC device give 872 and 2617 (counts times the carrier
            // period), and other devices give 32 and 96 too.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                val = Integer.parseInt(raw.get(idx), 16);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // The manufacturer match ignores case. On API 19 before 4.4.3 an HTC device still
                // takes the branch above, so the scaling reaches HTC only on other levels.
                val = (int) Math.round(Integer.parseInt(raw.get(idx), 16) * 1E6 / frequency);
            } else {
                // The entry stays a carrier cycle count, only turned to decimal.
                val = Integer.parseInt(raw.get(idx), 16);
            }
            // The decimal value replaces the hex word in place, so the list keeps its size and the
            // loop index stays aligned with the remaining words.
            raw.set(idx, Integer.toString(val));
        }
        // Put the frequency back on top of the list
        raw.add(0, Integer.toString(frequency));

        // The frequency now leads, so the output starts with it. Because the list is never empty
        // at this point, the string always ends in a comma, which split later discards.
        for (String a: raw) {
            value += a + ",";
        }
        return value;
    }

    /**
     * Looks up the pre-19 "irda" service and resolves its write_irsend(String) method by
     * reflection, storing both for sendIrService. onCreate calls this only when hasIrEmitter is
     * already true, which below level 19 means the service lookup returned an object, so getClass
     * has something to work on.
     */
    public void initIrdaService() {
        // API <= 18
        irdaService = getSystemService("irda");
        Class irdaClass = irdaService.getClass();
        Class[] types = new Class[1];
        types[0] = String.class;
        try {
            writeIrsendMethod = irdaClass.getMethod("write_irsend", types);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Without the method there is nothing to send through, so later presses go to the
            // no-emitter dialog instead of invoking a null Method.
            hasIrEmitter = false;
        }
    }

    /**
     * Called only on API levels 19 and up, per the check in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // API 19 and up
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Last tier of the native-ad chain. Its failure listener is empty, so once this unit fails no
     * further load is tried.
     */
    public void loadNativeAdNoFloor(){
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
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
                .setVideoOptions(videoOptions).c(2).a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
        // Logged right after loadAd is called, not when an ad arrives, so it marks the attempt
        // rather than a result.
        Log.d("log_pa_native_all","pa_ad_all");
    }

    /**
     * Middle tier, with the same options and placement as loadNativeAd10; it falls back to
     * loadNativeAdNoFloor on failure.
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
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).c(2).a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Reached only after both the 10 and 5 tiers have failed in turn.
                loadNativeAdNoFloor();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens a mailto draft with a fixed subject and an empty body. Uri.encode escapes the
     * subject's spaces so the query part stays a valid URI.
     */
    protected void contactSupport(){
        String recipient = "support@mail.example";
        String subject = "IR Not Available";
        String message = "";

        Intent email = new Intent(Intent.ACTION_SENDTO, Uri
                .parse("mailto:" + recipient + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message)));
        try {
            startActivity(email);
            Log.i("Finished sending email","");
        } catch (ActivityNotFoundException ex) {
            // Thrown when no installed app handles the mailto intent, in which case a short toast
            // is shown instead and the log line above is skipped.
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses the send path by the running API level, on the same boundary onCreate uses to set up
     * the handles, so each path only meets the handle it was given.
     */
    public void irSend(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrConsumerIr(view);
        }
        else {
            sendIrService(view);
        }
    }

    /**
     * The base call runs first. When noAdsFlag is 0, an interstitial is picked before finish, and
     * any other value finishes straight away.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (noAdsFlag == 0) {
            releaseInterstitialAds();
            finish();
        }
        else{
            finish();
        }
    }

    /**
     * The layout is set before ad loading so the placeholder exists when a native ad arrives. The
     * codes are built before any press can happen, and the IR handle setup at the end reads
     * hasIrEmitter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);
        loadNativeAd10();
        initInterstitialAds();

        // Must be set before the branch below, which reads it, and before any press, since both
        // send paths unbox this Boolean. Below KITKAT the feature is never reported, so there the
        // "irda" service decides.
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;

        // Read after the ads have already started loading, so the flag only decides whether
        // onBackPressed shows an interstitial.
        SharedPreferences prefs = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        noAdsFlag = prefs.getInt("noAds_KEY", 0); //0 is the default value.

        // Each of the twenty-two entries below is converted once here, at create time, so the
        // device-dependent branch in toFrequencyPattern is fixed for the life of the map.
        irCodes = new SparseArray<String>();

        // power on/off
        irCodes.put(R.id.powerOnOff, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));

        //mute
        irCodes.put(R.id.mute, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));

        // 1
        irCodes.put(R.id.button1, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));

        //2
        irCodes.put(R.id.button2, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));

        //3
        irCodes.put(R.id.button3, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));

        //4
        irCodes.put(R.id.button4, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));

        //5
        irCodes.put(R.id.button5, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));

        //6
        irCodes.put(R.id.button6, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));

        //7
        irCodes.put(R.id.button7, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));

        //8
        irCodes.put(R.id.button8, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));

        //9
        irCodes.put(R.id.button9, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));

        //0
        irCodes.put(R.id.button0, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));

        //index
        irCodes.put(R.id.index, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));

        //Channel List
        irCodes.put(R.id.Ch_list, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));

        //volume up
        irCodes.put(R.id.volume_UP, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));

        // Ok pad, up
        irCodes.put(R.id.Ok_Up, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));

        //channel UP
        irCodes.put(R.id.channel_UP, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));

        //Ok Button
        irCodes.put(R.id.Ok, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));

        //volume down
        irCodes.put(R.id.volume_DOWN, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));

        // Ok pad, down
        irCodes.put(R.id.OK_Down, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));

        //channel DOWN
        irCodes.put(R.id.channel_DOWN, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));

        //menu_full_screen
        irCodes.put(R.id.menu_full, toFrequencyPattern("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));





        // Mirrors irSend. Levels 19 and up get consumerIrManager. The irda lookup runs only below
        // level 19, and only when an emitter is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The manager is fetched even when the feature is absent, because sendIrConsumerIr
            // checks hasIrEmitter before touching it.
            initConsumerIr();
        }
        else{
            //API <= 18
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasIrEmitter) {
                // Sets writeIrsendMethod and irdaService, or lowers hasIrEmitter when the method
                // lookup fails.
                initIrdaService();
            }
        }
    }
}
