/*
 * Runs a TV remote screen: each button's view id maps to an IR pattern string built once in
 * onCreate, and irSend sends it through ConsumerIrManager on API 19 and above or through a
 * reflective "irda" service below that. When hasIrBlaster is false, a press shows a dialog whose
 * Back button closes the screen. Alongside, a native ad waterfall fills a placeholder frame, and
 * five interstitials start loading at creation. On back, unless the stored no-ads flag is set, the
 * highest-priority interstitial that has loaded is shown. onCreate must fill irCodes, hasIrBlaster
 * and the transmitter fields before any button press is handled.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class Supra extends Activity {

    /**
     * Keyed by button view id; each value is the comma-separated "frequency,duration,..." string
     * returned by buildPattern, so a lookup for an unmapped view returns null.
     */
    SparseArray<String> irCodes;
    ConsumerIrManager consumerIr;
    /**
     * Object returned by getSystemService("irda"); set only by initIrda, so it stays null on API
     * 19 and above.
     */
    Object irdaService;
    /**
     * Reflective handle to write_irsend(String) on irdaService; it stays null if the service or
     * the method is absent.
     */
    Method writeIrsendMethod;
    /**
     * Boxed Boolean that both send methods unbox, so it must be set before the first press;
     * onCreate sets it from the consumerir feature, and initIrda may overwrite it afterwards.
     */
    Boolean hasIrBlaster;
    /**
     * Read from private shared preferences with default 0; only the value 0 lets onBackPressed
     * show an interstitial.
     */
    int noAdsFlag;
    /**
     * Five interstitial units, checked in field order from 40 down to NoFloor; once one is shown,
     * releaseInterstitials sets the other four to null.
     */
    InterstitialAd interstitial40;
    InterstitialAd interstitial30;
    InterstitialAd interstitial15;
    InterstitialAd interstitial5;
    InterstitialAd interstitialNoFloor;

    /**
     * Each request is built and passed to loadAd in initInterstitials; the fields only keep the
     * reference afterwards.
     */
    AdRequest request40;
    AdRequest request30;
    AdRequest request15;
    AdRequest request5;
    AdRequest requestNoFloor;

    /**
     * Legacy path, used by irSend below API 19; the stored string goes to write_irsend unchanged,
     * frequency first.
     */
    private void sendViaIrda(View v){

        String pattern = irCodes.get(v.getId());

        // A null pattern with the blaster present does nothing; the dialog appears only when
        // hasIrBlaster is false, whatever the pattern.
        if (pattern != null && hasIrBlaster) {
            try {
                // Reflection wraps any failure inside write_irsend in InvocationTargetException,
                // so each caught case is only logged and the press is dropped.
                writeIrsendMethod.invoke(irdaService, pattern);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            } catch (IllegalAccessException e) {
                e.printStackTrace();

            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else if(!hasIrBlaster){
            // The dialog text joins three string resources; it is rebuilt on every press, so
            // repeated presses stack new dialogs.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Closing the activity here means a device without a blaster cannot
                            // stay on this screen past the first press.
                            finish();
                        }
                    });
            AlertDialog dialog=builder.create();
            dialog.show();
        }
    }

    /**
     * Binds the five asset views from the inflated ad layout, fills them from nativeAd, and only
     * then attaches the ad, so the views are ready when the ad is attached.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView ad) {

        ad.setMediaView((MediaView) ad.findViewById(R.id.ad_media));
        ad.setHeadlineView(ad.findViewById(R.id.ad_headline));
        ad.setBodyView(ad.findViewById(R.id.ad_body));
        ad.setCallToActionView(ad.findViewById(R.id.ad_call_to_action));
        ad.setIconView(ad.findViewById(R.id.ad_app_icon));

        ((TextView) ad.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
        // call-to-action text.
        if (nativeAd.getCallToAction() == null) {
            ad.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ad.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) ad.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When g() returns non-null, the media view is shown and the icon hidden; otherwise the
        // icon is shown and the media view removed from the layout, and the drawable is set only
        // if an icon exists.
        if (nativeAd.g() != null) {
            ad.getIconView().setVisibility(View.GONE);
            ad.getMediaView().setVisibility(View.VISIBLE);
        }else{
            if (nativeAd.getIcon() != null) {
                ((ImageView) ad.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            ad.getIconView().setVisibility(View.VISIBLE);
            ad.getMediaView().setVisibility(View.GONE);
        }

        ad.setNativeAd(nativeAd);

        // The callback is registered only when a() returns true, and its a() does nothing beyond
        // calling super.
        VideoController videoController = nativeAd.getVideoController();
        if (videoController.a()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Splits the stored string and sends it with ConsumerIrManager.transmit, which takes the
     * carrier frequency in Hz and alternating on/off durations in microseconds.
     */
    @TargetApi(22)
    private void sendViaConsumerIr(View v){

        String codeAndPattern = irCodes.get(v.getId());

        if (codeAndPattern != null && hasIrBlaster) {

            int[] pattern;

            String[] codeAndPatternArray;
            // buildPattern leaves a trailing comma, and String.split drops trailing empty strings,
            // so element 0 is the frequency and every later element is a duration.
            codeAndPatternArray = codeAndPattern.split(",");

            // One slot fewer than the split array, because element 0 is the frequency; a stored
            // string of "38028,7904,3952," gives an array of two durations.
            pattern = new int[codeAndPatternArray.length-1];

            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(codeAndPatternArray[i + 1]);
                Log.d("PATTERN", codeAndPatternArray[i + 1]);
            }
            try {
                // This line runs only when hasIrBlaster is true, so consumerIr is only used on a
                // device that reports the consumerir feature; a rejected pattern or frequency is
                // logged and nothing is sent.
                consumerIr.transmit(Integer.parseInt(codeAndPatternArray[0]), pattern);
                Log.d("FREQ", codeAndPatternArray[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }else if(!hasIrBlaster){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            AlertDialog dialog=builder.create();
            dialog.show();
        }
    }

    // Shows the first loaded interstitial in priority order and drops the references to the others.
    private void releaseInterstitials(){
        // All five must still be non-null; after one interstitial has been shown the other four
        // are null, so later calls do nothing.
        if (interstitial40!=null&&interstitial30!=null&&interstitial15!=null&&interstitial5!=null&&interstitialNoFloor!=null)
        {
            // The extra !isLoaded tests in the later branches are already implied by the else-if
            // chain; if no unit has loaded, nothing is shown and all five references are kept.
            if(interstitial40.isLoaded()){
                interstitial40.show();
                interstitial30=null;
                interstitial15=null;
                interstitial5=null;
                interstitialNoFloor=null;
            }else if(interstitial30.isLoaded() && !interstitial40.isLoaded()){
                interstitial30.show();
                interstitial40=null;
                interstitial15=null;
                interstitial5=null;
                interstitialNoFloor=null;
            }else if(interstitial15.isLoaded() && !interstitial40.isLoaded() && !interstitial30.isLoaded()){
                interstitial15.show();
                interstitial30=null;
                interstitial40=null;
                interstitial5=null;
                interstitialNoFloor=null;
            }else if(interstitial5.isLoaded() && !interstitial40.isLoaded() && !interstitial30.isLoaded() && !interstitial15.isLoaded()){
                interstitial5.show();
                interstitial30=null;
                interstitial15=null;
                interstitial40=null;
                interstitialNoFloor=null;
            }else if(interstitialNoFloor.isLoaded() && !interstitial40.isLoaded() && !interstitial30.isLoaded() && !interstitial15.isLoaded() && !interstitial5.isLoaded()){
                interstitialNoFloor.show();
                interstitial30=null;
                interstitial15=null;
                interstitial5=null;
                interstitial40=null;
            }
        }
    }

    /**
     * First step of the native ad waterfall: on failure it falls back to loadNativeAd5, which in
     * turn falls back to loadNativeAdNoFloor.
     */
    private void loadNativeAd10(){

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Each success empties the placeholder before adding, so a later successful load
                // replaces the earlier ad instead of stacking it.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                // Inflated with a null parent; the frame adds it and supplies its layout params.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(ad, adView);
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

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Runs only on failure, so at most one unit in the chain is active at a time.
                loadNativeAd5();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts all five loads at once from onCreate; releaseInterstitials later picks the first one
     * that has loaded, in this same order.
     */
    private void initInterstitials(){
        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        request40 = new AdRequest.Builder().build();
        interstitial40.loadAd(request40);

        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        request30 = new AdRequest.Builder().build();
        interstitial30.loadAd(request30);

        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        request15 = new AdRequest.Builder().build();
        interstitial15.loadAd(request15);

        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        request5 = new AdRequest.Builder().build();
        interstitial5.loadAd(request5);

        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        requestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloor.loadAd(requestNoFloor);
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String buildPattern(String pattern) {

        // Split on single spaces, so the input must use exactly one space between four-digit hex
        // words; the mutable copy lets the header words be removed in place.
        List<String> code = new ArrayList<>(Arrays.asList(pattern.split(" ")));
        code.remove(0);

        // After the first word is removed, the frequency word is at index 0 and is read as hex:
        // "006D" gives 109.
        int freq = Integer.parseInt(code.remove(0), 16);
        // These two removes drop the two burst-pair counts, so every word left is a duration, and
        // both sequences are sent as one pattern.
        code.remove(0);
        code.remove(0);

        // Below API 19 on non-HTC devices, and on API 19 before Android 4.4.3, the durations
        // become plain decimal counts; sendViaIrda passes the string to write_irsend unchanged.
        // Everywhere else they are multiplied by 26, roughly one carrier period in
        // microseconds at about 38 kHz (1 / 38028 Hz ≈ 26.3 µs). For example, 0012 (18) becomes
        // 468.
        for (int x = 0; x < code.size(); x++) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0)
                code.set(x, Integer.toString(Integer.parseInt(code.get(x), 16)));
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC"))
                code.set(x, Integer.toString(Integer.parseInt(code.get(x), 16))); // older non-HTC devices get the plain counts
            else
                code.set(x, Integer.toString(Integer.parseInt(code.get(x), 16) * 26));
        }

        // 0.241246 is the Pronto clock unit in microseconds, so 109 × 0.241246 ≈ 26.296 µs per
        // carrier cycle, and 1000000 / 26.296 gives 38028 after the int cast; it is inserted ahead
        // of the durations.
        code.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));

        // Every element is followed by a comma, including the last, so the result always ends with
        // ","; for the power code on a newer device it begins "38028,7904,3952,".
        String irPattern = "";
        for (String s : code) {
            irPattern += s + ",";
        }
        return irPattern;
    }

    /**
     * Called from onCreate only below API 19, after hasIrBlaster has already been set from the
     * feature check.
     */
    public void initIrda() {

        // The lookup is by name, "irda", with reflection on write_irsend(String). Without the
        // service or the method, writeIrsendMethod stays null and the blaster is not marked
        // present.
        irdaService = getSystemService("irda");
        // Returning here leaves hasIrBlaster at the value from the feature check and
        // writeIrsendMethod null.
        if (irdaService == null) {
            return;
        }
        Class<?> irdaClass = irdaService.getClass();
        Class[] writeIRSignature = {String.class};

        try {
            writeIrsendMethod = irdaClass.getMethod("write_irsend", writeIRSignature);
            // Finding the method overrides the feature check and marks the blaster present even if
            // the package manager reported no consumerir feature.
            hasIrBlaster = true;
        } catch (NoSuchMethodException e) {
            hasIrBlaster = false;
            e.printStackTrace();
        }
    }

    /**
     * "consumer_ir" is the name behind Context.CONSUMER_IR_SERVICE; the result is used only when
     * hasIrBlaster is true.
     */
    @TargetApi(22)
    public void initConsumerIr(){
        consumerIr = (ConsumerIrManager)getSystemService("consumer_ir");
    }

    /**
     * Last step of the waterfall; its failure handler is empty, so the placeholder keeps whatever
     * it already holds.
     */
    public void loadNativeAdNoFloor(){

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(ad, adView);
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

        // Nothing is chained after this unit, so a failure here ends the native ad attempts for
        // this activity instance.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle step of the waterfall, reached only when the unit in loadNativeAd10 fails.
     */
    public void loadNativeAd5(){

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(ad, adView);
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

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hands over to the last unit; only a failure here triggers it.
                loadNativeAdNoFloor();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Uses the same API 19 boundary as onCreate, so the send path always matches the transmitter
     * that was set up.
     */
    public void irSend(View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendViaConsumerIr(v);

        } else {

            sendViaIrda(v);
        }
    }

    /**
     * The interstitial is shown after the default back handling has started and before finish, so
     * it appears as this screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With the no-ads flag set to any value other than 0, all loaded interstitials are left
        // unused.
        if (noAdsFlag==0) {
            releaseInterstitials();
        }
        finish();
    }

    /**
     * Loads the remote layout, starts the ad loads, reads the blaster and no-ads state, builds
     * every IR pattern, and sets up the transmitter for this API level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        // Ad loading starts before the IR setup, but neither depends on the other.
        loadNativeAd10();
        initInterstitials();

        PackageManager packageManager = getApplicationContext().getPackageManager();
        // On API 19 and above this is the only check on the blaster; below 19, initIrda may
        // overwrite it.
        hasIrBlaster = packageManager.hasSystemFeature("android.hardware.consumerir");
        // The preference file name and key are fixed strings, so the no-ads flag must be written
        // under the same names to take effect.
        noAdsFlag = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE).getInt("noAds_KEY", 0);

        // Each code is converted once here, so the version and manufacturer checks in buildPattern
        // run at creation and not on every press.
        irCodes = new SparseArray<>();

        // Example: "0130" is 304 × 26 = 7904 µs and "0098" is 152 × 26 = 3952 µs on devices where
        // buildPattern multiplies, giving "38028,7904,3952,...".
        irCodes.put(R.id.powerOnOff, buildPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.mute, buildPattern("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.buttonAV, buildPattern("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(R.id.button1, buildPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irCodes.put(R.id.button2, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irCodes.put(R.id.button3, buildPattern("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.button4, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038F"));
        irCodes.put(R.id.button5, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.button6, buildPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.button7, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0344"));
        irCodes.put(R.id.button8, buildPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));
        irCodes.put(R.id.button9, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.button0, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 03B4"));
        irCodes.put(R.id.index, buildPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.volume_UP, buildPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0343"));
        irCodes.put(R.id.volume_DOWN, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.channel_UP, buildPattern("0000 006D 0000 0013 0130 0099 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0099 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 031F"));
        irCodes.put(R.id.channel_DOWN, buildPattern("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.menu_full, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0369"));
        irCodes.put(R.id.Ok, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));
        irCodes.put(R.id.Ok_left, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 02F8"));
        irCodes.put(R.id.Ok_right, buildPattern("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));
        irCodes.put(R.id.Ok_Up, buildPattern("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0344"));
        irCodes.put(R.id.OK_Down, buildPattern("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));

        // The else-if condition below is always true once the first test fails, so exactly one of
        // the two init methods runs.
        int apiVersion = Build.VERSION.SDK_INT;

        // ConsumerIr is set up on API 19 and above even without a blaster. In that case
        // sendViaConsumerIr only shows the dialog. Below 19, irda is set up and marks the blaster
        // present when its send method is found.
        if (apiVersion >= Build.VERSION_CODES.KITKAT){
            initConsumerIr();
        } else if (apiVersion < Build.VERSION_CODES.KITKAT) {
            initIrda();
        }
    }
}
