/*
 * An activity that acts as an IR remote. onCreate sets the layout, starts the native and
 * interstitial ad loads, reads the no-ads setting, and fills irCodes with comma-joined strings
 * that buildIrPattern makes from Pronto hex. It then chooses ConsumerIrManager or the reflected
 * "irda" service by API level. Each button click goes through irSend to one of the two senders,
 * and either sender shows a support-or-quit dialog when IR is marked unavailable. Native ads fall
 * back through three ad units into one placeholder, and onBackPressed shows one of the five
 * preloaded interstitials unless the no-ads setting is nonzero.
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
 * Remote screen for one TV brand. Each button's view id maps to a prepared IR pattern, which is
 * sent through ConsumerIrManager on KitKat and later and through a reflected IrDA service
 * otherwise, with native and interstitial ads around it.
 */
public class ZenithRTV extends Activity {

    /**
     * Keyed by button view id; each value is the "frequency,duration,...," string returned by
     * buildIrPattern, filled once in onCreate.
     */
    SparseArray<String> irCodes;
    /**
     * Set only on KitKat and later by initConsumerIr; stays null on older levels, where
     * sendConsumerIrCode is never reached.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Boxed flag set in onCreate from the consumer IR system feature, then overwritten below
     * KitKat by whether write_irsend was found; both senders unbox it on every click.
     */
    Boolean irAvailable;
    /**
     * Read from shared preferences in onCreate; 0, which is also the default when nothing is
     * stored, lets onBackPressed show an interstitial.
     */
    int noAdsFlag;

    /**
     * Five interstitials created and loaded together in loadInterstitialAds; releaseInterstitials
     * shows the first loaded one in the order 40, 30, 15, 5, no floor.
     */
    InterstitialAd interstitial40;
    InterstitialAd interstitial30;
    InterstitialAd interstitial15;
    InterstitialAd interstitial5;
    InterstitialAd interstitialNoFloor;

    /**
     * Each request is kept only to be passed to the matching interstitial's loadAd.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    /**
     * Object returned by getSystemService("irda"); its class is used only to look up write_irsend.
     */
    Object irdaService;
    /**
     * Stays null when the lookup fails, which onCreate turns into irAvailable being false.
     */
    Method irsendMethod;

    /**
     * Used below KitKat; passes the stored pattern string as it is to write_irsend.
     */
    private void sendIrdaCode(View view) {
        String irCode = irCodes.get(view.getId());
        // An id missing from irCodes while IR is available does nothing; the dialog below depends
        // only on irAvailable, not on whether a code was found.
        if(irCode != null && irAvailable) {
            try {
                // Reflection failures are only printed to the log; the user sees no error for a
                // failed send.
                irsendMethod.invoke(irdaService, irCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        else if(!irAvailable){
            // The same dialog appears in sendConsumerIrCode, so the two paths give the same
            // user-facing result when IR is missing.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.irnotavailable));
            // Customer Support opens a mail app through sendFeedbackEmail, and Quit closes this
            // activity.
            alertDialog
                    .setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendFeedbackEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
    }

    /**
     * Binds the asset views of the inflated ad layout and fills them from nativeAd; the three
     * native loaders call it before placing the view.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){
        // The asset views must be registered with the ad view before setNativeAd runs further
        // down, so they are bound first.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // With no call-to-action text the button is hidden with INVISIBLE, so it still keeps its
        // space in the layout.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When the ad has media or an icon, exactly one of the icon view and the media view is
        // left visible; without either, both are hidden.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Called after every asset view is bound and filled, so the ad is attached to a complete
        // view.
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
     * Used on KitKat and later; splits the stored string so element 0 is the carrier frequency and
     * the rest are the durations passed to transmit.
     */
    @TargetApi(22)
    private void sendConsumerIrCode(View view) {
        String irDataStr = irCodes.get(view.getId());
        if(irDataStr != null && irAvailable) {
            // The string from buildIrPattern ends with a comma, but split drops trailing empty
            // strings. For example, "40244,0,496," becomes three elements, and dataArray gets two.
            String[] elements = irDataStr.split(",");
            // An array of length elements.length - 1 leaves out element 0, the frequency, which
            // goes to transmit separately.
            int[] dataArray = new int[elements.length - 1];
            for (int i = 0; i < dataArray.length; i++) {
                dataArray[i] = Integer.parseInt(elements[i + 1]);
                Log.d("PATTERN",elements[i+1]);
            }
            try {
                // An IllegalArgumentException from transmit is only logged; no message reaches the
                // user.
                consumerIrManager.transmit(Integer.parseInt(elements[0]), dataArray);
                Log.d("FREQ",elements[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else if(!irAvailable){
            // Same unavailable-IR dialog as the IrDA path.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.irnotavailable));
            alertDialog
                    .setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendFeedbackEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
    }

    // Shows the highest-floor interstitial that is ready and drops the others.
    private void releaseInterstitials() {

        // Runs only while all five references are non-null. After one ad is shown the other four
        // are set to null, so a second call shows nothing; when none is loaded yet, nothing is
        // shown and nothing is dropped.
        if (interstitial40 != null && interstitial30 != null && interstitial15 != null && interstitial5 != null && interstitialNoFloor != null) {

            // The else-if order gives the priority. Each later branch is reached only when every
            // earlier ad is not loaded.
            if (interstitial40.isLoaded())
            {
                interstitial40.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;


            }
            else if (interstitial30 .isLoaded() && !interstitial40.isLoaded())
            {
                interstitial30.show();
                interstitial40 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;

            }
            else if (interstitial15 .isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded())
            {
                interstitial15.show();
                interstitial30 = null;
                interstitial40 = null;
                interstitial5 = null;
                interstitialNoFloor = null;

            }
            else if (interstitial5 .isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded())
            {
                interstitial5.show();
                interstitial15 = null;
                interstitial30 = null;
                interstitial40 = null;
                interstitialNoFloor = null;

            }
            else if (interstitialNoFloor .isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded())
            {
                interstitialNoFloor.show();
                interstitial5 = null;
                interstitial15 = null;
                interstitial30 = null;
                interstitial40 = null;

            }
        }
    }

    /**
     * First link of the native ad chain: this unit, then loadNativeAdFive on failure, then
     * loadNativeAdNoFloor.
     */
    private void loadNativeAdTen() {

        // The ad unit id comes from a string resource; each loader in the chain uses a different
        // resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // The placeholder belongs to the layout set in onCreate before this load starts,
                // so it can be found when the callback arrives.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                // Inflated with no parent, so the view is only attached by the addView call below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(nativeAd, adView);
                // Clearing the frame first means a loaded ad replaces anything already shown, and
                // the placeholder never holds more than one ad.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        // Falls back to the next ad unit when loading fails.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // A failure goes on to the next ad unit instead of leaving the placeholder empty.
                loadNativeAdFive();
            }
        }).build();
        // Loading is asynchronous; the loaded and failed callbacks run later, after this method
        // has returned.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates and starts loading all five interstitials at once. They are shown only from
     * onBackPressed, after load calls that may still be in progress.
     */
    private void loadInterstitialAds() {

        // Each call to this method replaces the previous ad objects, which also undoes the nulling
        // done by releaseInterstitials.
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

    // Turns a Pronto hex code into "frequency,duration,duration,..." form.
    protected String buildIrPattern(String pattern) {
        // Words are split on single spaces, so the input must use exactly one space between
        // four-digit hex words.
        List<String> irList = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        // Drops word 0, which is "0000" in every code stored in onCreate.
        irList.remove(0);
        // Word 1 is read as hex; for "0067" the frequency is 103.
        int frequency = Integer.parseInt(irList.remove(0), 16);
        // The next two header words are removed unused, so the loop sees only the duration words.
        irList.remove(0);
        irList.remove(0);
        // Each duration word is replaced in place with its decimal result. In the branch that
        // scales, "0014" with frequency 103 gives (int)(20 × 103 × 0.241246) = 496, and "0000"
        // gives 0 in every branch.
        for (int i = 0; i < irList.size(); i++) {
            // The version is read inside the loop, but it is the same for every word, so one call
            // always takes the same branch for all durations.
            int version = Build.VERSION.SDK_INT;
            int period;
            if (version == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // KitKat before 4.4.3 keeps each duration as its decimal count; for example, hex
                // 0010 becomes "16".
                period = Integer.parseInt(irList.get(i), 16);
            } else if (version >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // KitKat 4.4.3 and later, Lollipop and HTC devices multiply by the carrier period
                // in microseconds; for example, hex 0010 with frequency word 0067 becomes "397".
                period = (int) (Integer.parseInt(irList.get(i), 16) * frequency * 0.241246);
            } else {
                // Other versions keep the decimal counts.
                period = Integer.parseInt(irList.get(i), 16);
            }
            // Truncating with the int cast happens per word, so rounding errors do not add up
            // across words.
            irList.set(i, Integer.toString(period));
        }
        // Inserted last, at index 0, so the frequency comes before the durations. For frequency
        // word 0067, 1000000 / (103 × 0.241246) truncates to 40244.
        irList.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
        // Every item, including the last, is followed by a comma; sendConsumerIrCode depends on
        // split discarding the trailing empty piece.
        String irDataStr = "";
        for (String irData : irList) {
            irDataStr += irData + ",";
        }
        // For the codes in onCreate on a scaling device, the result starts "40244,0,496,...".
        return irDataStr;
    }

    public void initIrdaService(){
        // The sender is a service looked up by the name "irda" and reached by reflection. If
        // write_irsend(String) is not found, irsendMethod stays null and onCreate marks IR
        // unavailable.
        irdaService = getSystemService("irda");
        // Calls getClass on the service without a null check; onCreate calls this only after
        // getSystemService("irda") returned non-null.
        Class irClass = irdaService.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            // Looks for a public method taking one String. NoSuchMethodException is only logged,
            // so irsendMethod stays null.
            irsendMethod = irClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the service without a null check; a missing service leaves consumerIrManager null.
     */
    @TargetApi(22)
    public void initConsumerIr(){
        // onCreate calls this only on KitKat and later levels.
        consumerIrManager =(ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Last link of the native ad chain; its failure listener does nothing, so the placeholder
     * keeps whatever it already held.
     */
    public void loadNativeAdNoFloor() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {


                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // Logged right after loadAd is called, before the result is known, so it does not mean an
        // ad was shown.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle link of the native ad chain, reached only from loadNativeAdTen's failure callback.
     */
    public void loadNativeAdFive() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);


            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls through to the unit with no floor as the final attempt.
                loadNativeAdNoFloor();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Called from the Customer Support button in both unavailable-IR dialogs.
     */
    protected void sendFeedbackEmail() {
        Intent sendTo = new Intent(Intent.ACTION_SENDTO);
        // The subject is encoded with Uri.encode so its space is valid in the mailto URI; the body
        // is empty.
        String uriText = "mailto:" + "support@vendor.example" +
                "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("");
        Uri uri = Uri.parse(uriText);
        sendTo.setData(uri);
        try {
            // ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto links;
            // if none is installed, startActivity throws.
            startActivity(sendTo);
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            // Shown instead of crashing when no app can handle the mailto intent.
            Toast.makeText(this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The clicked view's id selects the code. Only KitKat and later levels use
     * ConsumerIrManager; every older level takes the IrDA path.
     */
    public void irSend(View view) {
        // This is the same KitKat test onCreate uses, so the sender chosen here always matches the
        // one onCreate set up.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT ) {
            sendConsumerIrCode(view);
        } else {
            sendIrdaCode(view);
        }
    }

    /**
     * Back shows at most one interstitial and then closes the activity.
     */
    @Override
    public void onBackPressed() {

        // The default back handling already finishes the activity; the interstitial is then shown
        // on top as its own screen.
        super.onBackPressed();
        // Any nonzero stored value skips interstitials entirely.
        if(noAdsFlag == 0){

            releaseInterstitials();
        }

        // finish is also reached in the no-ads case, after super.onBackPressed.
        finish();

    }

    /**
     * The order matters. The layout is set before the ad loads so the placeholder exists, and
     * irCodes is filled before any click can reach irSend.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);
        loadNativeAdTen();
        loadInterstitialAds();

        // On KitKat and later this feature check is the final value; below KitKat it is replaced
        // further down.
        irAvailable = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // Mode 0 is MODE_PRIVATE; the preference file and key must match whatever elsewhere writes
        // the no-ads value.
        SharedPreferences settings1 = getSharedPreferences("noAds_KEY_SP", 0);

        noAdsFlag = settings1.getInt("noAds_KEY", 0);

        // The patterns are built once here, so the version branch in buildIrPattern is decided at
        // startup and not per click.
        irCodes = new SparseArray<String>();
        // Every code here uses the same four-word header and frequency word 0067, so each stored
        // string begins with "40244" on devices that scale the durations.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 0BA5"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0BCD"));
        irCodes.put(R.id.button1, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 0BCD"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 0BA5"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0BCD"));
        irCodes.put(R.id.button4, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 0BA5"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 0BCD"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 0BA5"));
        irCodes.put(R.id.button7, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0BCD"));
        irCodes.put(R.id.button8, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 0BA5"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 0BCD"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 0BA5"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 0BA5"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 0BCD"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 00CC 0000 0014 0000 0BA5"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 0BCD"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0067 0000 0011 0000 0014 0000 00A4 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 00CC 0000 0014 0000 00A4 0000 0BCD"));
        // On KitKat and later, irAvailable stays as the hardware feature result, and only
        // ConsumerIrManager is set up.
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT ) {
            initConsumerIr();
        }
        else {
            // The IrDA service is set up only below KitKat and only when it exists; it then
            // decides irAvailable.
            if (version < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {
                initIrdaService();
            }
            // Below KitKat, IR counts as available only when write_irsend was found. This includes
            // the case where the "irda" service is absent and irsendMethod stays null.
            irAvailable = irsendMethod != null;
        }
    }
}
