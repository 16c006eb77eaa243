/*
 * Implements a remote-control screen that maps each button's view id to an infrared code string
 * and transmits it, alongside ad loading. onCreate converts every button's hex code through
 * buildIrPattern into a table keyed by view id. It then sets up ConsumerIrManager on SDK 19 and
 * up, or a reflected irda write method below that, and records in hasIrEmitter whether sending can
 * work. Presses enter irSend, which routes by SDK level to one of two send methods; both show a
 * support-or-quit dialog when no emitter is available. Native ads are requested in a three-tier
 * fallback chain, and five interstitials load at create; unless the stored no-ads flag is set,
 * back press shows the first loaded one in a fixed order before finishing.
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
import java.util.List;

/**
 * Every field is filled by onCreate or the init methods it calls, so irSend, the ad callbacks and
 * onBackPressed all rely on onCreate having run first.
 */
public class PioneerPro610TV extends Activity {

    // Miscellaneos
    int noAdsFlag;
    /**
     * Starts as the consumerir system feature check and, below SDK 19 with an irda service, is
     * replaced by whether write_irsend was found; both send methods transmit only when it is true
     * and show the dialog when it is false.
     */
    Boolean hasIrEmitter;
    /**
     * Keys are button view ids and values are the comma-separated decimal strings returned by
     * buildIrPattern; a view whose id has no entry gets null from get.
     */
    SparseArray<String> irPatterns;
    /**
     * Set only by initIrdaService, which runs only below SDK 19 when the irda service exists.
     */
    Object irdaService;
    /**
     * Set only for SDK 19 and up, the same range irSend routes to sendConsumerIrCommand.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Holds the reflected write_irsend(String) of the irda service; it stays null unless
     * initIrdaService found that method.
     */
    Method writeIrsendMethod;

    // New Interstitial Ads Code //
    InterstitialAd interstitialAd40;
    /**
     * The five interstitial fields are created together in createInterstitials;
     * releaseInterstitials clears all but the one it shows, so once one has been shown, later
     * calls hit its null check and show nothing.
     */
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * Each request is built once in createInterstitials and passed straight to the matching
     * interstitial's loadAd; nothing else in the class reads these fields.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    /**
     * Looks up the pattern by the pressed view's id and passes the whole string, decimal frequency
     * first and trailing comma included, to write_irsend on the irda service. Reflection failures
     * are printed as stack traces and the press ends there.
     */
    private void sendIrdaCommand(View buttonId) {
        String irPattern = irPatterns.get(buttonId.getId());

        // When the emitter is present but the id has no pattern, neither branch runs and the press
        // is ignored.
        if (irPattern != null && hasIrEmitter) {
            try {
                writeIrsendMethod.invoke(irdaService, irPattern);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else
            // IR is not available, Send Alert to User and open email Intent
            if (!hasIrEmitter) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.irnotavailable));
                // The message joins the irdetail and contactus strings with a blank line between
                // them, each after a ">" marker.
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n" +
                        ">   " + getString(R.string.contactus))
                        .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendSupportEmail();
                            }
                        })
                        .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
    }

    // Populate Unified Native Ad Code Block//
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {

        // The layout's child views are registered as the asset views first, because setNativeAd at
        // the end binds the ad to whatever views are registered at that point.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing call to action hides the button with INVISIBLE, so it keeps its layout space,
        // while the icon and media views below use GONE and give their space up.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the icon and media views ends up visible: media when g() returns
        // non-null, otherwise the icon, which is made visible even when getIcon() is null and no
        // drawable was set.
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
     * Splits the stored pattern on commas; field 0 is the carrier frequency and the rest are
     * durations handed to transmit. String.split drops the empty field after buildIrPattern's
     * trailing comma, so "40000,500,600," splits into three strings, giving frequency 40000 and
     * durations {500, 600}.
     */
    @TargetApi(22)
    private void sendConsumerIrCommand(View buttonId) {

        String irPattern = irPatterns.get(buttonId.getId());

        if (irPattern != null && hasIrEmitter) {
            String[] str_IrPatternArray = irPattern.split(",");
            // The array is one shorter than the split result because index 0 holds the frequency;
            // a pattern holding only a frequency gives an empty duration array.
            int[] irPatternAray = new int[str_IrPatternArray.length - 1];
            for (int i = 0; i < irPatternAray.length; i++) {
                // Durations are parsed before the try, so a non-numeric duration throws out of
                // this method, while a bad frequency is parsed inside the try and caught, since
                // NumberFormatException is an IllegalArgumentException.
                irPatternAray[i] = Integer.parseInt(str_IrPatternArray[i + 1]);
                Log.d("PATTERN", str_IrPatternArray[i + 1]);
            }
            try {
                consumerIrManager.transmit(
                        Integer.parseInt(str_IrPatternArray[0]), irPatternAray);
                Log.d("FREQ", str_IrPatternArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n" +
                    ">   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * If any of the five fields is null, nothing happens. Otherwise the first loaded ad in the
     * order 40, 30, 15, 5, no floor is shown and the other four fields are cleared, while the
     * shown ad keeps its field. For example, with only the 15 and 5 ads loaded, 15 is shown and
     * 40, 30, 5 and no floor become null. If none is loaded, nothing is shown and every field
     * stays set, so a later call checks again.
     */
    private void releaseInterstitials() {
        // Release 40$ Interstitial, if Loaded
        if (interstitialAd40 == null || interstitialAd30 == null || interstitialAd15 == null ||
                interstitialAd5 == null || interstitialAdNoFloor == null) {

        } else {
            // isLoaded reflects the state at the moment of the call; an ad still loading counts as
            // not loaded and is passed over for the next tier.
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else
                // Release 30$ Interstitial, if Loaded, if 40$ Interstitial not Loaded
                if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                    interstitialAd30.show();
                    interstitialAd40 = null;
                    interstitialAd15 = null;
                    interstitialAd5 = null;
                    interstitialAdNoFloor = null;
                } else
                    // Release 15$ Interstitial, if Loaded, if 40$ & 30$ Interstitials are not Loaded
                    if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                        interstitialAd15.show();
                        interstitialAd30 = null;
                        interstitialAd40 = null;
                        interstitialAd5 = null;
                        interstitialAdNoFloor = null;
                    } else
                        // Release 5$ Interstitial, if Loaded, if 40$ & 30$ & 15$ Interstitials are not loaded
                        if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                            interstitialAd5.show();
                            interstitialAd30 = null;
                            interstitialAd15 = null;
                            interstitialAd40 = null;
                            interstitialAdNoFloor = null;
                        } else
                            // Release NoFloor Interstitial, if Loaded, if 40$ & 30$ & 15$ & 5$ Interstitials are not loaded
                            if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                                interstitialAdNoFloor.show();
                                interstitialAd30 = null;
                                interstitialAd15 = null;
                                interstitialAd5 = null;
                                interstitialAd40 = null;
                            }
        }
    }

    /**
     * Starts the first native request and returns at once; the result arrives later through the
     * loaded listener or the AdListener set below.
     */
    private void loadNativeAd10() {

        // Tier chain is 10, then 5, then no floor, each started from the previous tier's AdListener
        // callback. All three fill the same placeholder.
        AdLoader.Builder builder10 = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));  // Load 10 $ Submitted Ad
        builder10.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The view is inflated with no parent and then added to the placeholder;
                // removeAllViews first clears any ad placed earlier, so the placeholder holds at
                // most one ad view.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // The same option calls are repeated in loadNativeAd5 and loadNativeAdNoFloor, and each
        // tier builds its own copy, so a change here affects only this tier.
        VideoOptions.Builder videoOptionsBuilder10 = new VideoOptions.Builder();
        videoOptionsBuilder10.a(true);
        VideoOptions clientOptions10 = videoOptionsBuilder10.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder builderClientOptions =
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        builderClientOptions.setVideoOptions(clientOptions10);
        builderClientOptions.c(2);
        builderClientOptions.a(true);
        builder10.withNativeAdOptions(builderClientOptions.build());

        // Only a failed load moves on to the next tier; a successful load ends the chain with no
        // further requests, and the failure code is not used.
        builder10.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                loadNativeAd5();            // If Ad Not loaded, LoadAd 5$
            }
        });
        builder10.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates all five interstitials at once, each with its own ad unit string and a fresh
     * request, and starts them loading in the background. No listeners are attached, so their
     * readiness is seen only through isLoaded when releaseInterstitials runs. It runs once from
     * onCreate; another call would replace all five fields with new, unloaded ads.
     */
    private void createInterstitials() {

        // New Interstitial Ads Code //
        interstitialAd40 = new InterstitialAd(this);       // Create new Interstitial Ad for 40$ Floored Ad
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(adRequest40);

        interstitialAd30 = new InterstitialAd(this);       // Create new Interstitial Ad for 30$ Floored Ad
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(adRequest30);

        interstitialAd15 = new InterstitialAd(this);       // Create new Interstitial Ad for 15$ Floored Ad
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(adRequest15);

        interstitialAd5 = new InterstitialAd(this);        // Create new Interstitial Ad for 5$ Floored Ad
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(adRequest5);

        interstitialAdNoFloor = new InterstitialAd(this);  // Create new Interstitial Ad for No Floored Ad
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);
    }

    /**
     * Turns a space-separated hex code string into comma-separated decimals, the converted
     * frequency first and then each converted duration. Token one is dropped, token two is the hex
     * frequency count, and tokens three and four are dropped. Fewer than four tokens make
     * remove(0) throw IndexOutOfBoundsException and a non-hex token throws NumberFormatException;
     * onCreate does not catch either.
     */
    protected String buildIrPattern(String strPattern){
        // Every item is later appended with a comma after it, and the frequency is always added,
        // so the result always ends in a comma.
        String irPattern = "";
        // The copy into an ArrayList is required because the list from Arrays.asList is fixed-size
        // and would reject the remove and add calls below.
        List<String> tempArray =  new ArrayList<String>(Arrays.asList(strPattern.split(" ")));       // Move the Pattern in list and then Parse

        tempArray.remove(0);    // Remove format code
        // The hex count is parsed once and used twice, to scale durations in the loop and to
        // compute the output frequency, for example "0067" gives 103.
        int freqDec = Integer.parseInt(tempArray.remove(0), 16); // Remove Frequency

        tempArray.remove(0);    // Remove sequence length from Pattern
        tempArray.remove(0);    // Remove sequence length from Pattern

        // Durations are converted in place by SDK level. On 19 before Android 4.4.3 the hex count
        // is kept as decimal, so "0010" becomes 16. From 4.4.3 on, or on HTC, it is multiplied by
        // the carrier period in microseconds, so "0010" with frequency 0067 becomes 397. On any
        // other level it is kept as decimal too. The HTC test is only reached when the SDK is not
        // 19 before 4.4.3.
        for(int m = 0; m < tempArray.size(); m++){
            int tempInt=0;
            // RELEASE is compared as a string, lexicographically, so "4.4.2" sorts before "4.4.3"
            // while "4.4.4" does not.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0){
                tempInt = Integer.parseInt(tempArray.get(m), 16);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // The product is a double truncated toward zero by the int cast, so fractions are
                // dropped: "000a" with frequency 103 gives 10 × 103 × 0.241246 ≈ 248.48, stored as
                // 248.
                tempInt = (int) (Integer.parseInt(tempArray.get(m), 16) * freqDec * 0.241246);
            } else
                tempInt = Integer.parseInt(tempArray.get(m), 16);

            // Each token is replaced by its decimal form in place, so the output durations keep
            // the input order.
            tempArray.set(m, Integer.toString(tempInt));
        }

        // With freqDec 103, dFreq is about 24.848 and 1000000 / 24.848 is about 40244.1, which the
        // cast truncates to 40244.
        double dFreq = freqDec * 0.241246;      // Encode Frequency
        freqDec = (int) (1000000 / dFreq);

        // Inserted at index 0 after the loop, so the frequency goes first and is not itself
        // converted as a duration.
        tempArray.add(0, Integer.toString(freqDec));
        for (String irItem : tempArray) {
            irPattern = irPattern + irItem + ",";
        }
        return irPattern;
    }

    /**
     * Used only below SDK 19 with an irda service. Looks up write_irsend(String) by reflection; if
     * it is missing, the error is logged, writeIrsendMethod stays null and onCreate marks the
     * emitter missing.
     */
    public void initIrdaService(){
        // The service is fetched again here; onCreate calls this method only after confirming it
        // is non-null, which getClass on the next line depends on.
        irdaService = getSystemService("irda");

        Class<?> irdaClass = irdaService.getClass();
        Class<?> [] strArgs = new Class[1];
        strArgs[0] = String.class;
        try {
            //get the transmit method of IrdaService
            writeIrsendMethod = irdaClass.getMethod("write_irsend", strArgs);
        } catch (NoSuchMethodException e) {
            // On a missing method the trace is printed and the method returns normally, leaving
            // writeIrsendMethod null for onCreate to check.
            e.printStackTrace();
        }

    }

    /**
     * ConsumerIrManager needs API 19. The only caller in onCreate gates on SDK 19 and up.
     */
    @TargetApi(22)
    public void initConsumerIr() {
        // Runs for every SDK 19+ device, whether or not the consumerir feature was reported;
        // sending still checks hasIrEmitter before using the manager.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    // Loads No Floored NativeAd
    public void loadNativeAdNoFloor() {
        // Last tier: its AdListener callback below is empty, so the chain ends here.
        AdLoader.Builder builderFloorBottom = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builderFloorBottom.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Same placement as the other tiers, replacing the placeholder's contents with
                // this ad.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions.Builder videoOptionsBuilderBottom = new VideoOptions.Builder();
        videoOptionsBuilderBottom.a(true);
        VideoOptions clientOptionsBottom = videoOptionsBuilderBottom.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder builderClientOptionsBottom =
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        builderClientOptionsBottom.setVideoOptions(clientOptionsBottom);
        builderClientOptionsBottom.c(2);
        builderClientOptionsBottom.a(true);
        builderFloorBottom.withNativeAdOptions(builderClientOptionsBottom.build());

        builderFloorBottom.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        builderFloorBottom.build().loadAd(new AdRequest.Builder().build());
        // Logged right after the request starts, before any result, so it marks that the last tier
        // was attempted, not that an ad arrived.
        Log.d("log_pa_native_all", "pa_ad_all");

    }

    // Load NativeAd 5$
    public void loadNativeAd5() {
        // Second tier, reached only from loadNativeAd10's failure callback; on success it fills
        // the placeholder the same way, and on failure it hands off to loadNativeAdNoFloor.
        AdLoader.Builder builderFloor5 = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));    // Load 5$ Submitted Ad
        builderFloor5.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions.Builder videoOptionsBuilder5 = new VideoOptions.Builder();
        videoOptionsBuilder5.a(true);
        VideoOptions clientOptions5 = videoOptionsBuilder5.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder builderClientOptions5 =
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        builderClientOptions5.setVideoOptions(clientOptions5);
        builderClientOptions5.c(2);
        builderClientOptions5.a(true);
        builderFloor5.withNativeAdOptions(builderClientOptions5.build());

        builderFloor5.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // This is the only caller of loadNativeAdNoFloor, so the last tier runs only after
                // both earlier tiers have failed.
                loadNativeAdNoFloor();    // If Ad Not loaded, LoadAdLast
            }
        });
        builderFloor5.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a mailto URI with an encoded subject and an empty body; ACTION_SENDTO with mailto
     * data is matched only by apps that handle mailto, typically email clients.
     */
    protected void sendSupportEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" +
                "support@mail.example" +
                "?subject=" +
                Uri.encode("IR Not Available") +
                "&body=" +
                Uri.encode(""))
        );

        // With no matching app, startActivity throws ActivityNotFoundException, which is caught
        // here to show a short toast instead.
        try {
            startActivity(intent);
            // Logged once startActivity returns, which means the mail app was launched, not that
            // any mail was sent.
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "There is no email client installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SDK 19 and up use ConsumerIrManager, and every other level takes the reflected irda path. The
     * range matches the initConsumerIr condition in onCreate.
     */
    public void irSend(View ir_view) {
        // The passed view is the pressed button, and its id is the key both send methods use in
        // irPatterns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            sendConsumerIrCommand(ir_view);
        else
            sendIrdaCommand(ir_view);
    }

    /**
     * noAdsFlag is the value read in onCreate, so a purchase saved while this screen is open takes
     * effect only on the next create; the interstitial is requested after the default back
     * handling has already run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (noAdsFlag == 0)                 // If User Not buys No Ads, then show Interstitials
            releaseInterstitials();         // Release Interstitials Ads
        finish();
    }

    /**
     * Order matters: hasIrEmitter is assigned from the feature check before the IR setup at the
     * end, so the irda branch can overwrite it, and every pattern is built here before any press
     * can reach irSend.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        // The native chain and the interstitials start on every create whatever the stored no-ads
        // flag; the flag is read afterwards and only decides whether an interstitial is shown on
        // back press.
        loadNativeAd10();                 // Load Ad for Top Banners
        createInterstitials();             // Start Downloading Interstitials

        // The same flag gates both send paths; below 19 the irda setup further down replaces it.
        hasIrEmitter = getApplicationContext()
                .getPackageManager().hasSystemFeature("android.hardware.consumerir");

        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        noAdsFlag = noAdsSP.getInt("noAds_KEY", 0);
        // Each button's code is converted once here, and its decimal form depends on SDK level,
        // release string and manufacturer as buildIrPattern decides.
        irPatterns = new SparseArray<>();

        irPatterns.put(R.id.powerOnOff, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.mute, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 003f 0016 03f4"));
        irPatterns.put(R.id.buttonAV, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button1, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button2, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button3, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button4, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button5, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button6, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button7, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button8, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button9, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.button0, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        // This string has more tokens than the others; buildIrPattern converts every token after
        // the first four, whatever their count.
        irPatterns.put(R.id.index, buildIrPattern("0000 0067 0000 0066 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 03f4 0156 00aa 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 003f 0016 03f4 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 02e6"));
        irPatterns.put(R.id.Ch_list, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 03f4"));
        irPatterns.put(R.id.volume_UP, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.Ok_Up, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 03f4"));
        irPatterns.put(R.id.channel_UP, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.Ok_left, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 03f4"));
        irPatterns.put(R.id.Ok, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0016 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.Ok_right, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 03f4"));
        irPatterns.put(R.id.volume_DOWN, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.OK_Down, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 03f4"));
        irPatterns.put(R.id.channel_DOWN, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 003f 0016 03f4"));
        irPatterns.put(R.id.menu_full, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 03f4"));

        // ConsumerIrManager is initialised for 19 and up whether or not an emitter is reported. The
        // irda service is initialised only below 19 and only when it exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            // The two comparisons together reduce to SDK 19 and up, the same range irSend sends
            // through ConsumerIrManager.
            initConsumerIr();
        } else if (getSystemService("irda") != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            initIrdaService();
            // Below 19 with an irda service, the emitter counts as present exactly when
            // write_irsend was found, whatever the feature check said.
            hasIrEmitter = writeIrsendMethod != null;
        }
    }
}
