/*
 * An Android activity that turns taps on remote-control buttons into infrared transmissions and
 * shows native and interstitial ads around them. onCreate starts the ad loads and reads a stored
 * no-ads flag. It then converts each button's hex code string with parseIrCode into a comma list
 * keyed by view id, and picks a transmitter by SDK level: ConsumerIrManager from KitKat on, or a
 * reflective write_irsend call on the "irda" service below it. irSend receives the tapped view,
 * takes the same SDK split, and looks the code up by the view's id. Native ads try three ad units
 * in turn on failure, and onBackPressed shows at most one preloaded interstitial.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class ZenithP42W24 extends Activity
{

    /**
     * Read from the "noAds_KEY" preference in onCreate, defaulting to 0; only the value 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsFlag;

    /**
     * Set by initIrda below KitKat and stays null if the service has no public
     * write_irsend(String); irService is the object it is invoked on.
     */
    Method writeIrsendMethod;
    Object irService;
    /**
     * Set only on KitKat and later, by initConsumerIr; used only by sendConsumerIrPattern.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Boxed value compared with == true/false, which unboxes it; onCreate assigns it before any
     * button can be pressed, so the sends never see null.
     */
    Boolean irAvailable;

    /**
     * Maps a button's view id to its parseIrCode output, a comma string whose first value goes to
     * the transmitter separately from the timing values after it; filled once in onCreate.
     */
    SparseArray<String> irCodeMap;

    /**
     * One interstitial per ad unit, all loaded in loadInterstitialAds; showInterstitialAds shows
     * the first loaded one in the order 40, 30, 15, 5, no-floor and nulls the rest.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * Built and passed to loadAd once each; they are not read again afterwards.
     */
    AdRequest adRequest40,adRequest30,adRequest15,adRequest5,adRequestNoFloor;

    /**
     * Pre-KitKat send path: the whole stored string, front value and trailing comma included, is
     * passed as one argument to write_irsend. A view id with no entry in irCodeMap does nothing
     * while IR is available. Reflection failures are only printed, so the user gets no feedback
     * for them.
     */
    private void sendIrdaPattern(View v) {

        // Views are matched by id, so a button only transmits if onCreate registered its id in
        // irCodeMap.
        String irPattern = irCodeMap.get(v.getId());

        if (irPattern != null && irAvailable == true) {

            try {
                writeIrsendMethod.invoke(irService, irPattern);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (irAvailable == false)
        {
            // Shown on every press while IR is unavailable, even for a view id with no code,
            // because this branch does not test irPattern.
            AlertDialog.Builder ad__alert_no_ir = new AlertDialog.Builder(this);
            ad__alert_no_ir.setTitle(getString(R.string.irnotavailable));
            // The message joins two string resources with ">" markers and a blank line between
            // them.
            ad__alert_no_ir.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+ getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // FIRE Customer Support
                            contactSupport();
                        }
                    }).setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Quit ends only this activity, not the whole task.
                    ZenithP42W24.this.finish();
                }
            });


            AlertDialog alertDialog = ad__alert_no_ir.create();
            alertDialog.show();
        }

    }

    /**
     * Binds the layout's child views to the ad's asset slots first, so the
     * getHeadlineView/getCallToActionView/getIconView calls below return those children; the
     * layout must contain all five ids or those calls return null and the casts or setVisibility
     * calls fail.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // This method sets the text, images and the native ad, etc into the ad
        // view.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call-to-action text.
        if (nativeAd.getCallToAction() == null)
        {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else
        {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When nativeAd.g() returns null the icon slot is shown and the media slot hidden;
        // otherwise the reverse. The icon drawable is set only if the ad supplies one, but the
        // icon view is made visible either way.
        if (nativeAd.g() == null)
        {

            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else
        {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }

        // Hands the populated view over to the native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // The lifecycle callback is registered only when vc.a() returns true; the overridden
        // method just calls the superclass.
        if (vc.a()) {
            // Pass a VideoLifecycleCallbacks object to the VideoController.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * KitKat-and-later send path. Worked example on Android 4.4.4 for powerOnOff: the stored
     * string starts "38380,8884,4429,547,547,...", so transmit gets 38380 as the carrier value and
     * {8884, 4429, 547, 547, ...} as the pattern.
     */
    @TargetApi(22)
    private void sendConsumerIrPattern(View v) {


        String irPattern = irCodeMap.get(v.getId());

        if (irPattern != null && irAvailable == true) {

            // Element 0 is the value parseIrCode put at the front, and the rest become the timing
            // array, which is therefore one shorter than the split. irSend takes this path only on
            // the KitKat and later levels where parseIrCode wrote decimal text, so parseInt
            // sees decimal numbers here.
            String[] pattern = irPattern.split(",");
            // String.split drops trailing empty strings, so the comma parseIrCode leaves at the
            // end does not add an empty element and parseInt never sees "".
            int[] irPattern_arr = new int[pattern.length -1];
            for (int i = 0; i < irPattern_arr.length; i++)
            {
                // we drop the first value - that is the frequenzy value
                irPattern_arr[i] = Integer.parseInt(pattern[i + 1]);
                // Logs every timing value on every press, so a long code writes dozens of debug
                // lines.
                Log.d("PATTERN", pattern[i + 1]);
            }
            try {
                // NumberFormatException extends IllegalArgumentException, so a bad front value is
                // caught here too; a bad timing value would already have thrown in the loop above,
                // outside this try.
                consumerIrManager.transmit(Integer.parseInt(pattern[0]), irPattern_arr);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }else if (irAvailable == false)
        {
            AlertDialog.Builder ad__alert_no_ir = new AlertDialog.Builder(this);
            ad__alert_no_ir.setTitle(getString(R.string.irnotavailable));
            ad__alert_no_ir.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+ getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // FIRE Customer Support
                            contactSupport();
                        }
                    }).setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    ZenithP42W24.this.finish();
                }
            });


            AlertDialog alertDialog = ad__alert_no_ir.create();
            alertDialog.show();
        }
    }

    /**
     * All five fields must be non-null to enter, so once one ad has been shown and the others
     * nulled, later calls do nothing. If none has loaded yet, nothing is shown and all fields keep
     * their ads for a later call.
     */
    private void showInterstitialAds()
    {
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null
                && interstitialAd5 != null && interstitialAdNoFloor != null)
        {
            // Checked from highest to lowest floor, and each branch returns after showing, so at
            // most one interstitial is shown per call.
            if (interstitialAd40.isLoaded())
            {

                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
                return;
            }
            // The added !isLoaded checks on the earlier ads repeat what the returns already
            // guarantee: reaching this test means the higher ones were not loaded.
            if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded())
            {
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
                return;
            }
            if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded())
            {
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
                return;
            }
            if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded())
            {
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
                return;
            }
            // Last fallback; the no-floor field itself is kept non-null, but the other four become
            // null, so the guard at the top still blocks later calls.
            if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded())
            {
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAd40 = null;

            }
        }
    }

    /**
     * First step of the native ad chain: ad unit 10, then loadNativeAd5 on failure, then
     * loadNoFloorNativeAd. Each step builds its own AdLoader with the same options and the same
     * placeholder handling.
     */
    private void loadNativeAd10()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this,  getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
            {
                // Each loaded ad gets a freshly inflated view, and removeAllViews clears whatever
                // the placeholder held before, so it shows only the latest ad.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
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

        // On failure fall back to the next ad unit.
        AdLoader unifiedNativeAdLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // The fallback is started from the failure callback, so the three units are
                // requested one after another, never in parallel.
                loadNativeAd5();
            }
        }).build();
        unifiedNativeAdLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Starts all five loads at once from onCreate; the loads finish asynchronously, so whether any
     * ad is ready depends on how long the user stays before pressing back.
     */
    private void loadInterstitialAds()
    {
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
     * Expects space-separated hex words: a leading word that is discarded, the frequency word,
     * then two words that are discarded without checking them against the number of words that
     * follow. Every remaining word is converted by the device rule below, the computed front value
     * is inserted at index 0, and each item is written followed by a comma. A string with fewer
     * than four words throws from remove(0); a non-hex word throws NumberFormatException out of
     * onCreate.
     */
    protected String parseIrCode(String code)
    {
        //converts "0000 HEX: 006c 0022....." format
        List<String> items = new ArrayList<>(Arrays.asList(code.split(" ")));
        items.remove(0); //removes format
        // Parsed as base 16: "006c" gives 108 and "0066" gives 102.
        int frequency = Integer.parseInt(items.remove(0), 16); //replaces frequency hex value by decimal frequency
        // The two words after the frequency are dropped: "0022 0002" for most codes here, "0000
        // 0011" for the volume and channel codes.
        items.remove(0);
        items.remove(0);

        for (int i = 0; i < items.size(); i++)
        {
            // The check for KitKat before Android 4.4.3 runs first, so there each entry becomes its
            // decimal value (0015 gives 21), even on HTC hardware. On later levels or HTC hardware
            // the value is multiplied by the carrier period in microseconds (0015 with frequency
            // word 006c gives 547). On any other device the entries become their decimal value too.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT &&
                    Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                items.set(i, Integer.toString(Integer.parseInt(items.get(i), 16)));

            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Truncated by the int cast: 0x00aa is 170, 170 × 108 × 0.241246 = 4429.28, which
                // is stored as 4429.
                items.set(i, Integer.toString((int) (Integer.parseInt(items.get(i), 16) * frequency * 0.241246)));
            }
            else {
                items.set(i, Integer.toString(Integer.parseInt(items.get(i), 16)));
            }
        }
        // Worked values: 006c gives 108 × 0.241246 = 26.0546, and 1000000 / 26.0546 = 38380.98, so
        // the int cast stores 38380; 0066 gives 102 × 0.241246 = 24.6071, so the front value is
        // 40638. The front value does not depend on the device branch above.
        double period = (1000000 / (frequency * 0.241246));
        items.add(0, Integer.toString((int) period));
        StringBuilder output = new StringBuilder();
        for (String irCodeItem : items) {
            // Leaves a trailing comma; the split in sendConsumerIrPattern discards the empty piece
            // after it, while the irda path passes the string exactly as built here.
            output.append(irCodeItem + ",");
        }

        return output.toString();
    }

    /**
     * Looks up write_irsend(String) by reflection on the "irda" system service. If the method is
     * absent, the exception is printed, writeIrsendMethod stays null and onCreate marks IR
     * unavailable.
     */
    public void initIrda() {
        // Called only after onCreate has checked that this service name returns non-null, so
        // getClass() has an object to work on.
        irService = getSystemService("irda");
        Class c = irService.getClass();
        Class[] irClass = new Class[1];
        irClass[0] = String.class;
        try {
            // getMethod finds only public methods, including inherited ones, with exactly one
            // String parameter.
            writeIrsendMethod = c.getMethod("write_irsend", irClass);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreate only on KitKat and later; the result is stored as-is and used by
     * sendConsumerIrPattern.
     */
    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Last step of the native ad chain; it runs only after units 10 and 5 have both failed, and a
     * failure here leaves the placeholder with whatever it already held.
     */
    public void loadNoFloorNativeAd()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
            {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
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

        // Last ad unit in the chain, nothing to fall back to.
        AdLoader unifiedNativeAdLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        }).build();
        unifiedNativeAdLoader.loadAd(new AdRequest.Builder().build());
        // This log line runs right after the request is sent, before its result is known.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    public void loadNativeAd5()
    {
        // Second step of the chain; reached only from loadNativeAd10's failure callback.
        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
            {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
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

        // On failure fall back to the next ad unit.
        AdLoader unifiedNativeAdLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                loadNoFloorNativeAd();
            }
        }).build();
        unifiedNativeAdLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens an email app through ACTION_SENDTO with a subject and an empty body, both URI-encoded;
     * when no app handles mailto, ActivityNotFoundException is caught and a short toast is shown
     * instead of crashing.
     */
    protected void contactSupport()
    {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(
                "mailto:" + "support@tvremote.example" +
                        "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));

        try
        {
            startActivity(emailIntent);
            Log.i("Finished sending email", "");
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This SDK split must match onCreate, which sets up consumerIrManager on the same levels,
     * and parseIrCode, which writes decimal values for them.
     */
    public void irSend(View v)
    {

        // Decides by SDK level alone, so it does not consult irAvailable or the manufacturer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            sendConsumerIrPattern(v);
        } else
        {
            sendIrdaPattern(v);
        }
    }

    /**
     * Activity's onBackPressed already finishes the activity, so the interstitial is requested
     * after finishing has begun and the finish() below repeats it.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        // The stored preference defaults to 0, so interstitials are shown unless some other code
        // has written a non-zero value under that key.
        if (noAdsFlag == 0)
        {
            showInterstitialAds();
        }

        finish();
    }



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_remote_new);

        // Both ad loads are asynchronous and start before the IR setup, so a slow ad server does
        // not delay the buttons.
        loadNativeAd10();
        loadInterstitialAds();

        PackageManager packageManager = getApplicationContext().getPackageManager();
        // Initial availability for both paths; below KitKat it is overwritten only when the irda
        // service exists.
        irAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences appPreference = getSharedPreferences("noAds_KEY_SP", android.content.Context.MODE_PRIVATE);
        int minNoAdsInt = 0;
        noAdsFlag = appPreference.getInt("noAds_KEY", minNoAdsInt);

        // Every code is converted once here, using this device's SDK level, release string and
        // manufacturer, so the stored strings already match the transmit path irSend will choose.
        irCodeMap = new SparseArray<>();
        irCodeMap.put(R.id.powerOnOff, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.mute, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.buttonAV, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button1, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button2, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button3, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button4, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button5, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button6, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button7, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button8, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button9, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.button0, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        // This code has a different header: parseIrCode reads 0066 (102) as the frequency and
        // drops "0000 0011", so its front value is 40638. The remaining "0000" words become 0
        // entries in the timing list.
        irCodeMap.put(R.id.volume_UP, parseIrCode("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A5 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodeMap.put(R.id.Ok_Up, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.channel_UP, parseIrCode("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodeMap.put(R.id.Ok_left, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.Ok, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.Ok_right, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.volume_DOWN, parseIrCode("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodeMap.put(R.id.OK_Down, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodeMap.put(R.id.channel_DOWN, parseIrCode("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodeMap.put(R.id.menu_full, parseIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ea 0155 0055 0015 0e3e"));

        // Select  an available transmit method which is supported by the devie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Runs whenever the SDK is KitKat or later, even if the device reports no consumer IR
            // feature.
            initConsumerIr();
        } else
        {
            // initIrda runs only below KitKat, and only when the irda service exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            {
                // If the service is absent, irAvailable keeps the value from hasSystemFeature and
                // writeIrsendMethod stays null.
                if (getSystemService("irda") != null)
                {
                    initIrda();
                    // The irda path is marked available only when the reflective lookup found
                    // write_irsend.
                    irAvailable = writeIrsendMethod != null;
                }
            }
        }
    }
}
