/*
 * Drives an on-screen remote that sends infrared button patterns and shows native and interstitial
 * ads around it. onCreate loads the layout, starts the ad loads, reads the no-ads preference,
 * converts each button's hex code into a comma-separated pattern keyed by view id, and then sets
 * up either ConsumerIrManager on SDK 19 and up or a reflected "irda" service below that. irSend
 * picks the send path by SDK level. Both send paths share irCodes and irAvailable, and both show a
 * dialog that closes the activity when IR is unavailable. Native ads fall back through three ad
 * units in turn, and one preloaded interstitial may be shown when Back is pressed.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

public class TataSky extends Activity{
    /**
     * Reflected write_irsend(String) of irService; set only by initIrdaService and invoked only by
     * sendIrda.
     */
    Method irSendMethod;
    /**
     * Object returned for the "irda" system service below SDK 19; it is the receiver when
     * irSendMethod is invoked.
     */
    Object irService;
    /**
     * Set in onCreate from the consumer IR feature flag, and below SDK 19 from whether the "irda"
     * service exists. This flag is used on both send paths, including the IrDA path.
     */
    Boolean irAvailable;
    /**
     * Maps a button's view id to the comma-separated pattern from buildIrPattern. It is filled
     * once in onCreate, and a view with no entry sends nothing.
     */
    SparseArray<String> irCodes;
    /**
     * Set by initConsumerIr on SDK 19 and up and used only by sendConsumerIr.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Read from the private "noAds_KEY_SP" preferences with default 0. Only the value 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsValue;
    /**
     * Five interstitials, one per ad unit string, all loaded together in initInterstitials.
     * destroyInterstitials shows at most one of them and nulls the rest.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * Requests passed to the matching interstitial's loadAd; each is built with no options and is
     * kept only in these fields.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    /**
     * Used below SDK 19. It passes the button's whole pattern string, frequency first, to
     * write_irsend through reflection. A known code with IR available is sent, and any reflection
     * failure is only printed. An unknown view id with IR available does nothing. With IR
     * unavailable, the dialog appears whatever the view, and its Back button finishes the
     * activity.
     */
    private void sendIrda(View v) {
        String irCode = irCodes.get(v.getId());
        if (irCode != null && irAvailable) {
            try {
                // invoke wraps any exception thrown by write_irsend in InvocationTargetException,
                // which the third catch handles.
                irSendMethod.invoke(irService, irCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (!irAvailable) {
            // Only the neutral button finishes the activity. The builder keeps its default
            // cancelable setting, so dismissing the dialog another way leaves the remote open.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            Dialog dlog = builder.create();
            dlog.show();
        }
    }

    /**
     * Binds the asset views of the inflated ad layout, fills them from nativeAd, then registers
     * the ad with setNativeAd. Each view id must exist in ad_unified_remote_ir, since every getter
     * result is cast and used without a null check.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets may be missing, so check before displaying them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the icon
            // and media views.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // When g() is non-null the media view is shown and the icon hidden. Otherwise the media
        // view is hidden and the icon is shown only if the ad supplied one.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            } else {
                adView.getIconView().setVisibility(View.GONE);
            }
            adView.getMediaView().setVisibility(View.GONE);
        }

        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Add a video lifecycle callback if the ad contains a video asset.
        if (vc.a()) {
            // The registered callback only forwards its a() to the superclass, so it adds no
            // behaviour of its own.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Splits the stored pattern so that element 0 becomes the carrier frequency and the rest
     * become the int pattern for ConsumerIrManager.transmit. With the 0073 codes the string starts
     * "36044,", so 36044 is the frequency. A missing code or unavailable IR behaves as in
     * sendIrda.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIr(View v) {
        String irCode = irCodes.get(v.getId());
        if (irCode != null && irAvailable) {

            // split drops the trailing empty string left by the final comma, so the array holds
            // only real values.
            String[] irBurst = irCode.split(",");
            // One slot fewer than the split result, because the frequency is not part of the
            // pattern.
            final int[] irBurstInt = new int[irBurst.length-1];
            for(int i = 0; i < irBurstInt.length; i++ ){
                // These parses run before the try block, so the catch below does not cover them.
                // The strings come only from buildIrPattern.
                irBurstInt[i] = Integer.parseInt(irBurst[i+1]);
                Log.d("PATTERN", irBurst[i+1]);
            }

            try {
                // A NumberFormatException from parsing the frequency is an
                // IllegalArgumentException, so the catch covers it as well as any
                // IllegalArgumentException from transmit.
                consumerIrManager.transmit(Integer.parseInt(irBurst[0]), irBurstInt);
                Log.d("FREQ", irBurst[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if(!irAvailable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            Dialog dlog = builder.create();
            dlog.show();
        }
    }

    /**
     * Shows the first loaded interstitial in the order 40, 30, 15, 5, no-floor, and nulls the
     * other four. The outer check needs all five non-null, so any call after a show does nothing.
     * If none has loaded, nothing is shown and all five are kept for a later call.
     */
    private void destroyInterstitials(){
        if (interstitialAd40!=null && interstitialAd30!=null && interstitialAd15!=null && interstitialAd5!=null && interstitialAdNoFloor!=null) {
            if (interstitialAd40.isLoaded()){
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }
            else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }
            else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd15.show();
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            }
            else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd5.show();
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAdNoFloor = null;

            }
            else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAdNoFloor.show();
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
            }
        }
    }

    /**
     * First of three native ad loads. A loaded ad is inflated into fl_adplaceholder_ir, replacing
     * what it held. A failure moves on to loadNativeAd5, which in turn falls back to
     * loadNativeAdNoFloor.
     */
    private void loadFirstNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout1 = findViewById(R.id.fl_adplaceholder_ir);
                // Inflated without a parent; the addView call below attaches it to the
                // placeholder.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clearing first keeps the placeholder to a single ad view, even if an earlier ad
                // was already shown.
                frameLayout1.removeAllViews();
                frameLayout1.addView(adView);
            }
        });

        // The same video and native ad options are built in all three native loaders.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true).build();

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
     * Creates all five interstitials and starts loading each one at once. No listener is set, so
     * destroyInterstitials relies only on isLoaded when Back is pressed. Called once from
     * onCreate.
     */
    private void initInterstitials() {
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
     * Turns a space-separated hex code into the comma-separated string kept in irCodes. The first
     * word is dropped, the second is the frequency word, the next two are dropped, and every
     * remaining word is a duration. The output starts with a frequency computed from the frequency
     * word, and every value, the last included, is followed by a comma. Fewer than four words
     * throws IndexOutOfBoundsException, and a non-hex word throws NumberFormatException; either
     * would escape onCreate.
     */
    protected String buildIrPattern(String str) {
        // parse irda hex signal
        List<String> tempBurstList = new ArrayList<>(
                Arrays.asList(str.split(" ")));

        // drop the first word
        tempBurstList.remove(0);

        // find frequency
        int frequency = Integer.parseInt(tempBurstList.remove(0), 16);

        // drop the next two words
        tempBurstList.remove(0);
        tempBurstList.remove(0);

        // convert the hex durations depending on the platform
        for(int i = 0; i < tempBurstList.size(); i++) {
            // The check for SDK 19 before Android 4.4.3 comes first. For example, with frequency
            // word 0073 "0010" becomes "16" here and "443" (microseconds) from 4.4.3 on or on HTC
            // devices.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // The release check is a string comparison of the version name, so only KitKat
                // releases ordered before "4.4.3" keep the raw word value.
                tempBurstList.set(i, Integer.toString(Integer.parseInt(tempBurstList.get(i), 16)));
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Example: with frequency word 0073 (115) and word 09B7 (2487), this gives 2487 *
                // 115 * 0.241246, truncated to 68997. The HTC test matters only below SDK 19,
                // since SDK 19 and up already passes the first part of the condition.
                tempBurstList.set(i, Integer.toString((int) (Integer.parseInt(tempBurstList.get(i), 16) * frequency * 0.241246)));
            } else {
                // Below SDK 19 and not HTC, the words become plain counts for sendIrda.
                tempBurstList.set(i, Integer.toString(Integer.parseInt(tempBurstList.get(i), 16)));
            }

        }

        // calculate broadcast frequency
        int broadcastFrequency = (int) (1000000.0 / (frequency * 0.241246));

        // add first element
        tempBurstList.add(0, Integer.toString(broadcastFrequency));

        // Builds the result with string concatenation in a loop. It leaves a trailing comma that
        // String.split later discards.
        String irBurst = "";
        for ( String e:tempBurstList) {
            irBurst += e + ",";
        }

        // return comma-separated pattern
        return irBurst;
    }

    /**
     * Called only below SDK 19 when the "irda" service exists. It looks up that service by name
     * and reflects write_irsend(String).
     */
    public void initIrdaService() {

        // onCreate checks this lookup for null before calling, so getClass is reached only with a
        // service object.
        irService = getSystemService("irda");
        Class<? extends Object> c = irService.getClass();
        @SuppressWarnings("rawtypes")
        Class[] s = new Class[1];
        // The single String parameter type selects the write_irsend(String) overload.
        s[0] = String.class;

        try {
            // A missing method is logged, leaves irSendMethod null and marks IR unavailable.
            irSendMethod = c.getMethod("write_irsend", s);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            irAvailable = false;
        }
    }

    /**
     * Called from onCreate only on SDK 19 and up. irAvailable is not changed here, so it still
     * reflects the consumer IR feature flag.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Last native ad fallback, with the same binding as loadFirstNativeAd. Its failure handler is
     * empty, so the chain stops here and the placeholder keeps whatever it held.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout1 = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout1.removeAllViews();
                frameLayout1.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true).build();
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
        // Logged as soon as the load has started, before the ad loads or fails.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second native ad attempt, reached from loadFirstNativeAd's failure handler; its own failure
     * moves on to loadNativeAdNoFloor.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout1 = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout1.removeAllViews();
                frameLayout1.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true).build();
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
     * Public handler that takes the pressed view, whose id selects the pattern. SDK 19 and up
     * sends through ConsumerIrManager and older devices through the reflected irda service;
     * onCreate uses the same cutoff to decide which one to set up.
     */
    public void irSend(View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendConsumerIr(view);
        } else {
            sendIrda(view);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then an interstitial may be shown when noAdsValue is 0,
        // and finish is called either way.
        super.onBackPressed();
        if (noAdsValue == 0) {
            destroyInterstitials();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // irCodes must be filled and irAvailable set before any button can call irSend. The ad
        // loads start first because they do not depend on IR state.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        loadFirstNativeAd();
        initInterstitials();

        // On SDK 19 and up this flag stays as set here; below 19 it is replaced by the irda check
        // at the end of onCreate.
        irAvailable = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        SharedPreferences preferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // Any nonzero stored value turns off the Back interstitial only, because the native and
        // interstitial ads above are loaded regardless.
        noAdsValue = preferences.getInt("noAds_KEY", 0);

        // Each entry is converted once by buildIrPattern, so the stored string already has the
        // format for this device's send path.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 09B7"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0020 09B7"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 09B7"));
        irCodes.put(R.id.button1, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 09B7"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 09B7"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 09B7"));
        irCodes.put(R.id.button4, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 09B7"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0020 09B7"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 09B7"));
        irCodes.put(R.id.button7, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 09B7"));
        irCodes.put(R.id.button8, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 09B7"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0020 09B7"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0073 001A 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 09B7"));
        irCodes.put(R.id.index, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0020 0010 0010 09B7"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 09B7"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 09B7"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0020 09B7"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 09B7"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0010 0010 0020 09B7"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0010 0010 0020 0010 0010 0010 09B7"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0020 0020 0010 09B7"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0020 0010 0010 09B7"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0010 0010 0010 0010 0010 09B7"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0010 0010 0020 09B7"));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else {
            // Replaces the feature flag read above. initIrdaService may still set it to false if
            // write_irsend is not found.
            irAvailable = getSystemService("irda") != null;
            if (irAvailable) {
                initIrdaService();
            }
        }
    }
}
