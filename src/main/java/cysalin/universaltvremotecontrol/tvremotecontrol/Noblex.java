/*
 * Runs a TV remote screen that turns each key's hex pulse code into a comma-separated timing
 * string at startup, then sends it over infrared when the key's view is pressed. onCreate parses
 * every code into irCommands keyed by view id and checks for an IR emitter. irSend then uses
 * ConsumerIrManager on API 19 and up, or a write_irsend method found by reflection on the irda
 * service below that; when no emitter is usable it shows a dialog that ends the screen. A native
 * ad is requested into a placeholder frame with two fallback units, and five interstitials are
 * preloaded so one can be shown on back press unless a stored preference holds a nonzero value.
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
import java.util.Iterator;
import java.util.List;

public class Noblex extends Activity {

    /**
     * Set by initIrdaService when the irda service has a public write_irsend(String); stays null
     * otherwise, and onCreate then sets irAvailable to false.
     */
    Method writeIrsendMethod;
    /**
     * The irda service object that writeIrsendMethod is invoked on; it is only looked up below API
     * 19.
     */
    Object irdaService;
    /**
     * Set in onCreate only on API 19 and up; sendConsumerIrSignal is its only reader.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Maps a key's view id to its parseIrCode output: the carrier value first, then the timings,
     * each followed by a comma. A press on an id with no entry does nothing while IR is available.
     */
    SparseArray<String> irCommands;
    /**
     * Boxed flag filled in onCreate before any press can arrive; false sends every press to the
     * unavailable dialog.
     */
    Boolean irAvailable;
    /**
     * Value of noAds_KEY from preferences; 0, which is also the default when the key is unset,
     * lets onBackPressed show an interstitial.
     */
    int adsRemoved;

    /**
     * Preloaded in initInterstitials and tried by releaseInterstitials in the order 40, 30, 15, 5,
     * NoFloor; every slot except the one shown is nulled afterwards.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * Each request is built once and used only to start its interstitial's load.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    /**
     * Sends the pressed key below API 19 by invoking write_irsend on the irda service, passing the
     * whole parsed string, frequency field included, as its single argument. Reflection failures
     * are only logged, so the user gets no feedback on a failed send.
     */
    private void sendIrReflective(View view) {
        CharSequence msg;
        msg = irCommands.get(view.getId());
        // A known key with IR available is sent; an unknown key with IR available is ignored; with
        // IR unavailable the dialog appears whatever the key.
        if (msg != null && irAvailable) {
            Object[] args = new Object[1];
            args[0] = msg;
            try {
                writeIrsendMethod.invoke(irdaService, args);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps an exception thrown inside write_irsend itself.
                e.printStackTrace();
            }
        } else if (!irAvailable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n>   " + getString(R.string.contactus));
            // Back finishes this Activity rather than only dismissing the dialog.
            builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Binds a loaded native ad into the inflated ad layout: it registers the asset views by id,
     * fills the headline and call to action, picks the icon or the media view, then attaches the
     * ad. Callers add adView to the placeholder only after this returns.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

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

        // When g() returns null, the icon view is shown (filled only if the ad has an icon) and
        // the media view collapsed; otherwise the media view is shown and the icon collapsed, so
        // exactly one of the two is visible.
        if (nativeAd.g() == null) {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        // The callback set when vc.a() is true only forwards to the superclass.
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
     * Sends the pressed key on API 19 and up. The stored string is split on commas; the first
     * field becomes the carrier frequency and the rest become the pattern array for
     * ConsumerIrManager.transmit.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIrSignal(View view) {
        CharSequence msg;
        msg = irCommands.get(view.getId());

        if (msg != null && irAvailable) {
            String str = (String) msg;
            // split drops the trailing empty field left by parseIrCode's final comma, so
            // "36044,887,887," gives three fields: frequency 36044 and the pattern [887, 887].
            String[] myStr = str.split(",");
            // The pattern is one shorter than the field list because index 0 holds the frequency;
            // the loop shifts each later field down by one.
            int[] myStrInt = new int[myStr.length - 1];
            for (int i = 0; i < myStrInt.length; i++) {
                myStrInt[i] = Integer.parseInt(myStr[i + 1]);
                Log.d("PATTERN", myStr[i + 1]);
            }
            // An IllegalArgumentException from the frequency parse or from transmit is logged, and
            // the press is dropped.
            try {
                consumerIrManager.transmit(Integer.parseInt(myStr[0]), myStrInt);
                Log.d("FREQ", myStr[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!irAvailable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n>   " + getString(R.string.contactus));
            builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                }
            });
            builder.create().show();
        }
    }

    // Shows the first loaded interstitial in priority order and drops the references to the others.
    private void releaseInterstitials() {
        // Returns at once if any slot is null, which is always the case after an earlier call
        // showed an ad, since each branch nulls the other four.
        if (interstitialAd40 == null || interstitialAd30 == null || interstitialAd15 == null || interstitialAd5 == null || interstitialAdNoFloor == null) {return;
        }
        // Each branch keeps only the ad it shows. If none is loaded yet, nothing is shown and all
        // five stay set for a later call.
        if (interstitialAd40.isLoaded()) {
            interstitialAd40.show();
            interstitialAd30 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
        } else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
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
            interstitialAd15 = null;
            interstitialAd30 = null;
            interstitialAd40 = null;
            interstitialAd5 = null;
        }
    }

    /**
     * First step of the native-ad fallback chain: it requests unit ir_adv_ad_10 and on failure
     * hands over to loadAd5, which in turn falls back to loadNoFloorAd.
     */
    private void loadAd10() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Each success inflates a fresh ad view and fills it through populateNativeAdView.
                // The placeholder is cleared before the add, so it holds at most one ad view.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // The same video and native options are built in all three native loaders, so a change
        // here belongs in loadAd5 and loadNoFloorAd as well.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Any failure moves on to the next unit; the error code is not inspected.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadAd5();
            }
        });

        AdLoader adLoader = builder.build();

        // The load is asynchronous; the listeners above run later, on success or on failure.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Creates all five interstitials and starts loading them at once, each with its own unit id
     * and request. By the time the user presses back several may be loaded, and
     * releaseInterstitials takes the first ready one in its order.
     */
    private void initInterstitials() {
        this.interstitialAd40 = new InterstitialAd(this);
        this.interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        this.adRequest40 = new AdRequest.Builder().build();
        this.interstitialAd40.loadAd(this.adRequest40);

        this.interstitialAd30 = new InterstitialAd(this);
        this.interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        this.adRequest30 = new AdRequest.Builder().build();
        this.interstitialAd30.loadAd(this.adRequest30);

        this.interstitialAd15 = new InterstitialAd(this);
        this.interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        this.adRequest15 = new AdRequest.Builder().build();
        this.interstitialAd15.loadAd(this.adRequest15);

        this.interstitialAd5 = new InterstitialAd(this);
        this.interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        this.adRequest5 = new AdRequest.Builder().build();
        this.interstitialAd5.loadAd(this.adRequest5);

        this.interstitialAdNoFloor = new InterstitialAd(this);
        this.interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        this.adRequestNoFloor = new AdRequest.Builder().build();
        this.interstitialAdNoFloor.loadAd(this.adRequestNoFloor);
    }

    /**
     * Converts a space-separated hex code into the comma-separated decimal string read by both
     * send paths: the carrier value first, then one timing per remaining entry, each followed by a
     * comma. Fewer than four fields makes remove(0) throw, and a non-hex field throws
     * NumberFormatException, so every code string must be well formed.
     */
    protected String parseIrCode(String hexIrCodeStr) {

        // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and entries
        // are removed below.
        List<String> hexCode = new ArrayList<String>(Arrays.asList(hexIrCodeStr.split(" ")));

        //Get rid of the first entry
        hexCode.remove(0);
        //Convert frequency byte into decimal
        int frequency = Integer.parseInt(hexCode.remove(0), 16);
        //Get rid of the next two entries
        hexCode.remove(0);
        hexCode.remove(0);

        // Conversion depends on the API level. On 19 before Android 4.4.3 each hex value is kept as
        // a plain count, so 0x0020 becomes "32". On other levels it is multiplied by the carrier
        // period in microseconds, so 0x0020 with frequency 115 becomes "887". Below 19 the entry
        // is scaled only for the manufacturer named in the check; otherwise it is a plain count.
        for (int i = 0; i < hexCode.size(); i++) {
            int sdkInt = Build.VERSION.SDK_INT;
            int timing;
            if (sdkInt != Build.VERSION_CODES.KITKAT || Build.VERSION.RELEASE.compareTo("4.4.3") >= 0) {
                if (sdkInt < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                    timing = Integer.parseInt(hexCode.get(i), 16);
                } else {
                    timing = (int) (Integer.parseInt(hexCode.get(i), 16) * frequency * 0.241246);
                }
            } else {
                timing = Integer.parseInt(hexCode.get(i), 16);
            }
            // Each hex entry is replaced in place by its decimal timing, so the list order is
            // kept.
            hexCode.set(i, Integer.toString(timing));
        }
        //Compute the carrier frequency and put it first
        double tmp = (double)frequency;
        // With frequency 115 this is (int)(1000000 / 27.7433) = 36044 at every API level; the
        // value becomes the first field.
        int air_time_value = (int) (1000000 / (tmp * 0.241246));
        hexCode.add(0, Integer.toString(air_time_value));

        //Add all the timing values to a string
        Iterator<String> i = hexCode.iterator();
        // Every value, the last one included, is followed by a comma; on the consumer IR path
        // split drops the trailing comma again.
        String code = "";
        while (i.hasNext()) {
            code = code + i.next() + ",";
        }
        return code;
    }

    /**
     * Looks up the irda service's write_irsend method through reflection.
     */
    @SuppressWarnings("unchecked")
    public void initIrdaService() {
        // onCreate calls this only below API 19 and only when the irda service exists. If
        // write_irsend is not found, the error is logged and onCreate marks IR unavailable.
        irdaService = getSystemService("irda");
        // getClass gives the service's runtime class, and getMethod finds write_irsend only if it
        // is public and takes exactly one String.
        Class cl = irdaService.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            writeIrsendMethod = cl.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIrManager() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Last step of the native-ad chain, requesting unit ir_adv_ad_nofloor. Its failure listener
     * does nothing, so after three failures the placeholder keeps whatever it held before.
     */
    public void loadNoFloorAd() {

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
        });

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());

        // Logged right after the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");

    }

    /**
     * Second step of the chain, called from loadAd10's failure listener; it requests ir_adv_ad_5
     * and on failure moves on to loadNoFloorAd.
     */
    public void loadAd5() {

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
                loadNoFloorAd();
            }
        });

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Dispatches a press by API level. Both paths look up the code by the pressed view's id and
     * show the same dialog when IR is unavailable.
     */
    public void irSend(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendConsumerIrSignal(view);
        } else {
            sendIrReflective(view);
        }
    }

    /**
     * super.onBackPressed runs first; an interstitial is then offered only when adsRemoved is 0,
     * and the Activity is finished either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (adsRemoved == 0) {
            releaseInterstitials();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before any ad load, so the placeholder frame exists when a native ad
        // arrives.
        setContentView(R.layout.full_remote_new);

        loadAd10();
        initInterstitials();

        int irInt;
        irAvailable = getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Mode 0 opens a private preferences file; a missing key yields 0, so ads are shown by
        // default.
        SharedPreferences settings = getSharedPreferences("noAds_KEY_SP", 0);
        irInt = settings.getInt("noAds_KEY", 0);

        adsRemoved = irInt;

        // Every code is parsed once here for this device's API level and manufacturer, so a press
        // only looks up the finished string.
        irCommands = new SparseArray<>();
        irCommands.put(R.id.powerOnOff, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        irCommands.put(R.id.mute, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        irCommands.put(R.id.buttonAV, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCommands.put(R.id.button1, parseIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCommands.put(R.id.button2, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCommands.put(R.id.button3, parseIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        irCommands.put(R.id.button4, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCommands.put(R.id.button5, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCommands.put(R.id.button6, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        irCommands.put(R.id.button7, parseIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCommands.put(R.id.button8, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCommands.put(R.id.button9, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        irCommands.put(R.id.button0, parseIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCommands.put(R.id.Ch_list, parseIrCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCommands.put(R.id.volume_UP, parseIrCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        irCommands.put(R.id.volume_DOWN, parseIrCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        irCommands.put(R.id.channel_UP, parseIrCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCommands.put(R.id.channel_DOWN, parseIrCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCommands.put(R.id.menu_full, parseIrCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8"));
        irCommands.put(R.id.Ok, parseIrCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        irCommands.put(R.id.Ok_left, parseIrCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        irCommands.put(R.id.Ok_right, parseIrCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        irCommands.put(R.id.Ok_Up, parseIrCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCommands.put(R.id.OK_Down, parseIrCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));

        // Only one IR backend is set up. Below 19 without a usable irda service, none is, and
        // irAvailable being false sends every press to the dialog branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIrManager();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {
            initIrdaService();
            // Below 19 this replaces the feature check's result: IR counts as available when
            // write_irsend was found, even if the check above returned false.
            irAvailable = writeIrsendMethod != null;
        }
    }
}
