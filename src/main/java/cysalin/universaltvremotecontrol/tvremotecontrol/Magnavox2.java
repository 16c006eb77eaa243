/*
 * Drives one TV remote screen. onCreate loads native and interstitial ads and decides IR support.
 * It then converts each button's hex pattern string into a "frequency,duration,...," string keyed
 * by view id, and sets up the transmitter for the API level. A press goes through irSend, which
 * picks the ConsumerIrManager path at KitKat and up or the reflected irda path below it; both look
 * the view id up in irCodes and show the same dialog while irSupported is false. Native ads try
 * three ad units in turn, each failure starting the next, and interstitials for five units load at
 * start for onBackPressed to show.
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
 * Remote screen: each button's view id maps to an IR code that is sent through ConsumerIrManager
 * on API 19 and up, or through the reflected "irda" service on every other level.
 */
public class Magnavox2 extends Activity {

    /**
     * Set once in onCreate and possibly cleared by initIrda when the reflected method is missing;
     * while it is false both send paths show the unsupported dialog instead of sending.
     */
    Boolean irSupported;
    /**
     * Only assigned by initConsumerIr, which onCreate calls at KitKat and up, the same level at
     * which irSend chooses sendIrByConsumerIr.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Holds the object from the "irda" system service; assigned only by initIrda, which runs below
     * KitKat and only when irSupported is true.
     */
    Object irdaService;
    /**
     * The reflected write_irsend(String); sendIrByIrda passes it the whole converted code string,
     * trailing comma included.
     */
    Method writeIrsendMethod;
    /**
     * Maps a button's view id to the string convertPatternToCodes built for it; a view id with no
     * entry makes both send paths do nothing while IR is supported.
     */
    SparseArray<String> irCodes;

    /**
     * Five interstitial units that releaseInterstitialAds checks in the fixed order 40, 30, 15, 5,
     * no-floor; once one is shown the other four are set to null.
     */
    InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;
    /**
     * One request per unit, each built empty and passed once to its ad's loadAd.
     */
    AdRequest interstitialAdRequest40, interstitialAdRequest30, interstitialAdRequest15, interstitialAdRequest5, interstitialAdRequestNoFloor;
    /**
     * Read from SharedPreferences key noAds_KEY with default 0; only the value 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsPurchased;

    //////////////////////////////
    //// IRDA TRANSMIT ///////////
    /////////////////////////////

    private void sendIrByIrda(View v) {
        // Sends the pressed view's code through the reflected irda method. When IR is supported
        // but the id has no code, nothing happens; when it is unsupported the dialog appears
        // whatever the id. Reflection failures, including an exception thrown inside write_irsend,
        // are printed and the press is dropped.
        String temp = irCodes.get(v.getId());

        if (temp != null && irSupported) {
            try {
                writeIrsendMethod.invoke(irdaService, temp);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (!irSupported) {
            // A new dialog is built on every press while IR is unsupported, offering an email to
            // support or closing this screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(Magnavox2.this);

            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n" + ">   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            sendSupportEmail();
                        }
                    })

                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Quit ends this activity.
                            finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    //////////////////////////////
    ////ADMOB NATIVE POPULATE////
    /////////////////////////////

    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        // Binds a loaded native ad into the inflated view: each asset view is registered on
        // adView, then filled or hidden according to the ad's optional fields, and setNativeAd
        // comes last, once all asset views are in place.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Check optional assets before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the media view and the icon view ends up visible: the media view when
        // nativeAd.g() returns non-null, otherwise the icon view, which is still shown, without a
        // new image, when the ad has no icon.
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

        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Lifecycle callbacks are registered only under this condition, and the callback just
        // defers to the superclass.
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    //////////////////////////////
    //// IRDA TRANSMIT - LOLLIPOP
    /////////////////////////////
    @TargetApi(22)
    private void sendIrByConsumerIr(View vi) {
        // Parses the stored string back into a carrier frequency and a duration array. For example
        // "35734,896,896," splits into three items, because split drops the trailing empty one,
        // giving frequency 35734 and pattern [896, 896]. Null codes and unsupported IR are handled
        // as in sendIrByIrda.
        String temp = irCodes.get(vi.getId());

        if (temp != null && irSupported) {

            String[] pattern = temp.split(",");
            // One slot fewer than the split items, since item 0 is the frequency.
            int[] pattern_int = new int[pattern.length - 1];

            for (int i = 0; i < pattern_int.length; i++) {
                pattern_int[i] = Integer.parseInt(pattern[i + 1]);
                Log.d("PATTERN", pattern[i + 1]);
            }

            try {
                // Only the frequency parse and the transmit sit inside this try; an
                // IllegalArgumentException from either, which includes NumberFormatException, is
                // printed and the press is dropped.
                consumerIrManager.transmit(Integer.parseInt(pattern[0]), pattern_int);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!irSupported) {
            // Same dialog and buttons as in sendIrByIrda.
            AlertDialog.Builder builder = new AlertDialog.Builder(Magnavox2.this);

            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n" + ">   " + getString(R.string.contactus))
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
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    //////////////////////////////
    //// SHOW LOADED INT.AD /////
    /////////////////////////////

    private void releaseInterstitialAds() {
        // Shows at most one interstitial, the first loaded in the order 40, 30, 15, 5, no-floor,
        // and nulls the other four. For example, if only the 15 and 5 units are loaded, the third
        // branch shows the 15 one. Since the outer check needs all five non-null, every later call
        // after a show does nothing; if none is loaded, nothing is shown and all five stay set.
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30= null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAd30.isLoaded()  && !interstitialAd40.isLoaded()) {
                interstitialAd30.show();
                interstitialAd40= null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAd15.isLoaded()  && !interstitialAd30.isLoaded() &&  !interstitialAd40.isLoaded()) {
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40= null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAd5.isLoaded()  && !interstitialAd15.isLoaded() &&   !interstitialAd30.isLoaded() &&   !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40= null;
                interstitialAdNoFloor = null;

            } else if (interstitialAdNoFloor.isLoaded()  && !interstitialAd5.isLoaded() &&  !interstitialAd15.isLoaded() &&   !interstitialAd30.isLoaded() &&   !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAd40= null;

            }
        }
    }


    //////////////////////////////
    //// LOAD NATIVE ADs ////
    /////////////////////////////

    private void loadNativeAds() {

        // First tier of the native ad chain, using unit ir_adv_ad_10; a failure starts
        // loadNativeAd5, which in turn falls back to loadNoFloorNativeAd. Each tier builds the
        // same video and ad options and the same success handler.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clearing the frame first makes a later successful load replace the shown ad
                // rather than add a second view beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next tier.
                loadNativeAd5();
            }
        };

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        builder.withAdListener(adListener);
        builder.build().loadAd(adRequest);
    }

    //////////////////////////////
    //// LOAD INT.ADs ////
    /////////////////////////////
    private void loadInterstitialAds() {

        // Creates all five interstitial units and starts loading each with its own request at
        // once, so releaseInterstitialAds can later take the first finished one in its fixed
        // order. This runs from onCreate before the no-ads flag is read, so loading starts
        // whatever that flag's value.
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

    //////////////////////////////
    //////INITIALIZE IR CONVERTER
    /////////////////////////////

    protected String convertPatternToCodes(String data) {

        // Turns a space-separated hex pattern into "frequency,d1,d2,...,": token 1 is dropped,
        // token 2 is the frequency word, tokens 3 and 4 are dropped, and each remaining token
        // becomes a decimal duration. It needs at least four tokens, all hex, and the output
        // always ends with a comma.
        List<String> itemsList = new ArrayList<>(Arrays.asList(data.split(" ")));
        itemsList.remove(0);

        // Parsed as hex; this one value both scales every duration in the scaled branch and yields
        // irFreq after the loop.
        int hz = Integer.parseInt(itemsList.remove(0), 16);
        // Split pattern into items
        itemsList.remove(0);
        itemsList.remove(0);

        for (int i = 0; i < itemsList.size(); i++) {
            // KitKat before 4.4.3 is tested before HTC, so an HTC device there gets unscaled
            // values. On other levels on non-HTC devices the tokens get unscaled values too.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                itemsList.set(i, Integer.toString(Integer
                        .parseInt(itemsList.get(i), 16)));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Scaled by the carrier period (hz × 0.241246 µs). For example, "0020" is 32,
                // which becomes 896 here with "0074", while the KitKat branch gives "32".
                itemsList.set(i, Integer.toString((int) Math.round(Integer
                        .parseInt(itemsList.get(i), 16) * hz * 0.241246)));
            } else {
                itemsList.set(i, Integer.toString(Integer
                        .parseInt(itemsList.get(i), 16)));
            }


        }


        // For hz 116 ("0074"), 116 × 0.241246 = 27.9845, and 1000000 / 27.9845 ≈ 35734.0, which
        // the int cast below truncates to 35734.
        double irFreq = 1000000 / (hz * 0.241246);
        // Added at index 0 only after the loop, so the loop converts durations alone and the
        // frequency leads the result.
        itemsList.add(0, Integer.toString((int) irFreq));
        String temp = "";
        // Compile pattern from items

        for (String c : itemsList) {
            temp += c + ",";
        }

        return temp;
    }


    //////////////////////////////
    ///INTIALIZE APPROPRIATE IR TX METHOD
    /////////////////////////////

    public void initIrda() {
        // The lookup below needs the returned object to expose a public write_irsend(String); if
        // it doesn't, writeIrsendMethod stays null and irSupported becomes false.
        irdaService = getSystemService("irda");
        // Called only from onCreate below KitKat after irSupported was found true, so clearing the
        // flag here sends every later press to the dialog in sendIrByIrda.
        Class[] params = new Class[1];
        params[0] = String.class;
        Class irDriverClass = irdaService.getClass();

        try {
            writeIrsendMethod = irDriverClass.getMethod("write_irsend", params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            irSupported = false;
        }
    }

    /**
     * Only called at KitKat and up; the annotation lets lint accept the API-19 service constant in
     * a build whose minimum level is lower.
     */
    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /////////////////////
    //LOAD ANY AVAILABLE NATIVE AD, IF ALL THE TIERS ARE FAILED.
    /////////////////////

    public void loadNoFloorNativeAd() {

        // Last tier of the native chain, reached only after loadNativeAd5 fails; its failure
        // listener does nothing, so a failure here leaves the placeholder frame as it was.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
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

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Last tier: nothing left to fall back to.
            }
        };

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        builder.withAdListener(adListener);
        builder.build().loadAd(adRequest);

        // Logged as soon as the request starts, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    public void loadNativeAd5() {

        // Middle tier, started by the first tier's failure; on success it fills the same
        // placeholder frame, and on failure it starts loadNoFloorNativeAd.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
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

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the no-floor tier.
                loadNoFloorNativeAd();
            }
        };

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        builder.withAdListener(adListener);
        builder.build().loadAd(adRequest);


    }


    /**
     * Opens an app that handles mailto URIs through ACTION_SENDTO, with a URL-encoded subject and
     * an empty body. If no such app is installed, startActivity throws and a toast says so
     * instead.
     */
    protected void sendSupportEmail() {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@helpdesk.example"
                + "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));

        try {
            startActivity(emailIntent);
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(Magnavox2.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    //////////////////////////////
    //// SEND IR TX ////
    /////////////////////////////
    public void irSend(View v) {

        // These levels must match the ones in onCreate that call initConsumerIr, or the
        // chosen path uses a field that was never set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The pressed view is passed on unchanged; its id alone selects the code in irCodes,
            // so a view whose id onCreate did not register sends nothing.
            sendIrByConsumerIr(v);
        } else {
            sendIrByIrda(v);
        }

    }


    //////////////////////////////
    //// ON BACKPRESSED ///
    /////////////////////////////

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed already finishes the activity; the interstitial is tried
        // after that call and only when noAdsPurchased is 0, and the explicit finish closes the
        // screen either way.
        super.onBackPressed();
        if (noAdsPurchased == 0) {
            releaseInterstitialAds();
        }
        Magnavox2.this.finish();
    }

    //////////////////////////////
    //// ON CREATE ////
    /////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here: irSupported is set before initIrda, which may clear it, and ad loads
        // start before the no-ads flag is read, so they run whatever its value.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        loadNativeAds();
        loadInterstitialAds();

        //Check for IR support on the device; below KitKat the feature is never reported, so there
        //the "irda" service decides
        irSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;

        // A missing key reads as 0, which leaves interstitials enabled on back.
        SharedPreferences sp = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        noAdsPurchased = sp.getInt("noAds_KEY", 0);

        //////////////////////////////
        ///DEFINE BUTTONS AND RAW IR CODES
        /////////////////////////////

        irCodes = new SparseArray<String>();
        // Each code is converted once here, so a press only splits the stored string and does no
        // hex parsing.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.powerOnOff, convertPatternToCodes("0000 0074 0008 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0021 0020 0020 0040 0020 0020 0040 001f 0020 0c64 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020"));
        irCodes.put(R.id.mute, convertPatternToCodes("0000 0074 0008 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0021 0020 0020 0040 0020 0020 0040 003f 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020"));
        irCodes.put(R.id.buttonAV, convertPatternToCodes("0000 0074 0000 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 001f 0020 0020 0020 0c64"));
        irCodes.put(R.id.button1, convertPatternToCodes("0000 0074 0000 000d 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0c64"));
        irCodes.put(R.id.button2, convertPatternToCodes("0000 0074 0008 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0021 0020 0020 0020 0020 0020 0020 0040 0040 0c64"));
        irCodes.put(R.id.button3, convertPatternToCodes("0000 0074 0000 000d 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0c64"));
        irCodes.put(R.id.button4, convertPatternToCodes("0000 0074 0000 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0c64"));
        irCodes.put(R.id.button5, convertPatternToCodes("0000 0074 0000 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 003f 0020 0c64"));
        irCodes.put(R.id.button6, convertPatternToCodes("0000 0074 0000 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0c64"));
        irCodes.put(R.id.button7, convertPatternToCodes("0000 0074 0008 000d 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0021 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0c64"));
        irCodes.put(R.id.button8, convertPatternToCodes("0000 0074 0000 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0020 0020 0c64"));
        irCodes.put(R.id.button9, convertPatternToCodes("0000 0074 0000 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0040 0020 0c64"));
        irCodes.put(R.id.button0, convertPatternToCodes("0000 0074 0000 000d 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0c64"));
        irCodes.put(R.id.volume_UP, convertPatternToCodes("0000 0074 0000 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0020 0020 0020 0020 0c64"));
        irCodes.put(R.id.Ok_Up, convertPatternToCodes("0000 0074 0008 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0021 0040 0020 0020 0020 0020 0040 001f 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.channel_UP, convertPatternToCodes("0000 0074 0007 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0041 0040 001f 0020 0020 0020 0020 0020 0020 0020 0c64 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.Ok_left, convertPatternToCodes("0000 0074 0000 000b 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040 0040 003f 0020 0020 0040 001f 0020 0c64"));
        irCodes.put(R.id.Ok_right, convertPatternToCodes("0000 0074 0007 000b 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0041 0040 003f 0040 003f 0020 0020 0020 0c64 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.volume_DOWN, convertPatternToCodes("0000 0074 0000 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0020 0020 0040 0020 0c64"));
        irCodes.put(R.id.OK_Down, convertPatternToCodes("0000 0074 0007 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0041 0040 001f 0020 0020 0020 0020 0020 0040 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.channel_DOWN, convertPatternToCodes("0000 0074 0007 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0041 0040 001f 0020 0020 0020 0020 0020 0040 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.menu_full, convertPatternToCodes("0000 0074 0000 000b 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040 0040 003f 0020 0020 0020 0020 0040 0c64"));

        // Below KitKat, the irda service is only set up when it exists; without it, presses go to
        // the dialog in sendIrByIrda.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && irSupported) {
            initIrda();
        }
    }
}
