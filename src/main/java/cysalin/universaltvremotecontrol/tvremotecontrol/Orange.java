/*
 * Turns a phone's infrared emitter into a TV remote. onCreate converts a fixed set of
 * space-separated hex pulse strings into comma-separated "frequency,pulse,pulse,..." strings,
 * keyed by button view id. It then prepares either the ConsumerIrManager (API 19 and up) or a
 * reflectively found IrDA send method. A press goes through irSend, which picks the matching
 * sender by API level; each sender looks up the pressed view's id and shows a dialog that closes
 * the activity when no emitter was found. Native ads come from a chain of three ad units, each
 * failure starting the next, and five interstitials load in onCreate, one of which may be shown on
 * Back.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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
 * onCreate must fill irCodes and assign hasIrEmitter before any button press, because both senders
 * read the map and unbox the flag.
 */
public class Orange extends Activity {

    /**
     * These five interstitials are loaded together by loadInterstitialAds. showBestInterstitial
     * tries them in the order 40, 30, 15, 5, no-floor and clears fields after showing one.
     */
    InterstitialAd interstitial40Ad;
    InterstitialAd interstitial30Ad;
    InterstitialAd interstitial15Ad;
    InterstitialAd interstitial5Ad;
    InterstitialAd interstitialNoFloorAd;
    /**
     * Each request is built for the matching interstitial's load call; in this class they are used
     * only there.
     */
    AdRequest interstitialRequest40;
    AdRequest interstitialRequest30;
    AdRequest interstitialRequest15;
    AdRequest interstitialRequest5;
    AdRequest interstitialRequestNoFloor;

    /**
     * onCreate reads this from preferences with a default of 0. Only the value 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsFlag;


    /**
     * Result of getSystemService("irda"). It is set only below API 19 and only when that service
     * exists; otherwise it stays null.
     */
    Object irService;

    /**
     * Reflective handle to write_irsend(String) on irService. It stays null when the lookup fails,
     * and onCreate then sets hasIrEmitter to false.
     */
    Method irSendMethod;
    /**
     * Maps a button's view id to its string from convertIrCode. When an emitter exists, a view id
     * with no entry makes a press do nothing.
     */
    SparseArray<String> irCodes;
    /**
     * Set only on API 19 and up by initConsumerIr, and read only by sendViaConsumerIr.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Boxed flag tested by both senders. A null here would throw on unboxing, so onCreate assigns
     * it before any press can arrive.
     */
    Boolean hasIrEmitter;

    /**
     * Passes the pressed button's whole converted string as the single argument to the reflected
     * IrDA method. Reflection failures are only printed, so a failed send shows nothing to the
     * user. The dialog depends on the flag alone: with an emitter but no code for the id, nothing
     * happens.
     */
    private void sendViaIrda(View view) {
        String irCode = irCodes.get(view.getId());

        if (irCode != null && hasIrEmitter) {
            try {
                // This path runs only below API 19. There onCreate sets hasIrEmitter true only
                // when irSendMethod was found, and that lookup needs a non-null irService, so both
                // are set here.
                irSendMethod.invoke(irService, irCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (hasIrEmitter == false) {
            // The dialog is shown only when onCreate found no usable IR emitter.
            // Its Back button finishes the whole activity, not just the dialog.
            final AlertDialog.Builder b = new AlertDialog.Builder(Orange.this);

            b.setTitle(getString(R.string.irnotavailable));
            b.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Orange.this.finish();
                        }
                    });

            AlertDialog alert = b.create();
            alert.show();
        }
}

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link j}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is looked up inside the inflated ad layout and registered with the ad
        // view. The getters used below therefore return these same views.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Check optional assets before trying to display them.

        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the icon
            // and media views below.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            // The cast requires the ad_call_to_action view in the layout to be a Button.
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon and media views never show together here. A non-null result from g() shows the
        // media view and removes the icon; otherwise the icon view is shown and the media view
        // removed.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // Without an icon asset, the icon view is still made visible and keeps whatever image
            // the layout gives it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Attach lifecycle callbacks to the video controller.
        if (vc.a()) {
            // The registered override only calls the base implementation, so it adds no behavior
            // of its own.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendViaConsumerIr(View view) {
        String irCode = irCodes.get(view.getId());
        // Same guard as sendViaIrda: when an emitter exists, an id without a code sends nothing.
        if (irCode != null && hasIrEmitter) {
            // split the IR Code into the Carrier Frequency and the Pattern
            String[] irPattern = irCode.split(",");
            // The first part is the carrier frequency, so the pattern array is one shorter. For
            // "41451,416,832,", String.split drops the trailing empty string and yields three
            // parts. irSend becomes {416, 832} and 41451 is the frequency.
            int[] irSend = new int[irPattern.length - 1];
            for (int i = 0; i < irSend.length; i++) {
                // A non-numeric part throws NumberFormatException here. This line sits outside the
                // try below, so this method does not catch it.
                irSend[i] = Integer.parseInt(irPattern[i + 1]);
                Log.d("PATTERN", irPattern[i + 1]);
            }
            try {
                // Only this call sits inside the try. An IllegalArgumentException from transmit,
                // or from parsing the frequency, is printed and the press is dropped.
                consumerIrManager.transmit(Integer.parseInt(irPattern[0]), irSend);
                Log.d("FREQ", irPattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (hasIrEmitter == false) {
            // Same dialog as the IrDA path. It appears whenever hasIrEmitter is false, whether or
            // not the view had a code.
            final AlertDialog.Builder b = new AlertDialog.Builder(Orange.this);

            b.setTitle(getString(R.string.irnotavailable));
            b.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Orange.this.finish();
                        }
                    });

            AlertDialog alert = b.create();
            alert.show();
        }
    }

    /**
     * After showing an ad, this clears fields so that later calls do nothing until
     * loadInterstitialAds runs again. If no interstitial is loaded yet, it returns without
     * changing anything, so a later call can still show one.
     */
    private void showBestInterstitial(){
        // The method needs all five fields set; any null left by an earlier show makes the whole
        // call a no-op.
        if (interstitial40Ad != null && interstitial30Ad != null && interstitial15Ad != null && interstitial5Ad != null && interstitialNoFloorAd != null) {
            if (interstitial40Ad.isLoaded()) {
                interstitial40Ad.show();
                interstitial30Ad = null;
                interstitial15Ad = null;
                interstitial5Ad = null;
            } else if (interstitial30Ad.isLoaded() && (!interstitial40Ad.isLoaded())) {
                // Reached when 40 is not yet loaded but 30 is, for example while 40's request is
                // still pending.
                interstitial30Ad.show();
                interstitial40Ad = null;
                interstitial15Ad = null;
                interstitial5Ad = null;
            } else if (interstitial15Ad.isLoaded() && (!interstitial30Ad.isLoaded()) && (!interstitial40Ad.isLoaded())) {
                interstitial15Ad.show();
                interstitial30Ad = null;
                interstitial40Ad = null;
                interstitial5Ad = null;
            } else if (interstitial5Ad.isLoaded() && (!interstitial15Ad.isLoaded()) && (!interstitial30Ad.isLoaded()) && (!interstitial40Ad.isLoaded())) {
                interstitial5Ad.show();
                interstitial30Ad = null;
                interstitial15Ad = null;
                interstitial40Ad = null;
            } else {
                if (interstitialNoFloorAd.isLoaded() && (!interstitial5Ad.isLoaded()) && (!interstitial15Ad.isLoaded()) && (!interstitial30Ad.isLoaded()) && (!interstitial40Ad.isLoaded())) {
                    interstitialNoFloorAd.show();
                    interstitial30Ad = null;
                    interstitial15Ad = null;
                    interstitial5Ad = null;
                    interstitial40Ad = null;
                }
                // The return skips the reset below. This branch therefore leaves
                // interstitialNoFloorAd set, even when it was just shown, while the other four are
                // cleared.
                return;
            }
            // Reached only after one of the first four branches has shown its ad.
            interstitialNoFloorAd = null;
        }
    }

    /**
     * First link of the native ad chain: it loads from ir_adv_ad_10 and, on failure, starts
     * loadNativeAd5, which falls back to loadNativeAdNoFloor. A success replaces the placeholder's
     * content with a freshly inflated and populated ad view.
     */
    private void loadNativeAd10() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                // The view is inflated with no parent. addView below attaches it after
                // populateNativeAd has wired its assets.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clearing first keeps at most one ad in the placeholder, so a later successful
                // load replaces the old ad instead of stacking on it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        });

        //Set video playback option for native ads
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        // These options apply to this loader only; loadNativeAd5 and loadNativeAdNoFloor build the
        // same settings for themselves.
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        builder.withNativeAdOptions(adOptionsBuilder.build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit.
                loadNativeAd5();
            }
        });
        // The load runs in the background; the listeners above fire later on success or failure.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Issues all five load requests one after another without waiting on any. Each call replaces
     * the previous objects, which sets every field again after showBestInterstitial has cleared
     * some.
     */
    private void loadInterstitialAds() {
        interstitial40Ad = new InterstitialAd(this);
        interstitial40Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialRequest40 = new AdRequest.Builder().build();
        interstitial40Ad.loadAd(interstitialRequest40);
        interstitial30Ad = new InterstitialAd(this);
        interstitial30Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialRequest30 = new AdRequest.Builder().build();
        interstitial30Ad.loadAd(interstitialRequest30);
        interstitial15Ad = new InterstitialAd(this);
        interstitial15Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialRequest15 = new AdRequest.Builder().build();
        interstitial15Ad.loadAd(interstitialRequest15);
        interstitial5Ad = new InterstitialAd(this);
        interstitial5Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialRequest5 = new AdRequest.Builder().build();
        interstitial5Ad.loadAd(interstitialRequest5);
        interstitialNoFloorAd = new InterstitialAd(this);
        interstitialNoFloorAd.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialRequestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloorAd.loadAd(interstitialRequestNoFloor);

    }

    /**
     * Drops the first token, reads the second as the hex carrier value and skips the next two.
     * Each remaining token becomes a decimal pulse length, and the result is
     * "frequency,pulse,...," with a trailing comma. Fewer than four tokens make remove(0) throw
     * IndexOutOfBoundsException, and a non-hex token throws NumberFormatException.
     */
    protected String convertIrCode(String irdaCode) {
        List<String> irdaBytes = new ArrayList<String>(Arrays.asList(irdaCode.split(" ")));
        // Remove "0000" from the pulse string
        irdaBytes.remove(0);
        // Carrier frequency code from hex
        int carrierFreqHex = Integer.parseInt(irdaBytes.remove(0), 16);
        // Skip the next two header values
        irdaBytes.remove(0);
        irdaBytes.remove(0);

        for (int i = 0; i < irdaBytes.size(); i++) {

            int pulseIrda;

            // The scaling depends on the running device. On API 19 before Android 4.4.3 a pulse is
            // only parsed from hex, so "0010" becomes 16. From 4.4.3 on, or on any device whose
            // manufacturer is HTC, it is also multiplied by 26, so "0010" becomes 416. The KITKAT
            // test comes first, so an HTC device on API 19 before 4.4.3 gets the unscaled value.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                //"IRDA_KITKAT_DETECTED"

                pulseIrda = Integer.parseInt(irdaBytes.get(i), 16);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                //"IRDA_OTHER_DETECTED"
                // "HTC_DETECTED"

                pulseIrda = Integer.parseInt(irdaBytes.get(i), 16) * 26;

            } else {
                // Below API 19 on a non-HTC device the pulse is only parsed from hex.
                pulseIrda = Integer.parseInt(irdaBytes.get(i), 16);
            }

            // The list is updated in place, so after the loop it holds decimal strings in their
            // original order.
            irdaBytes.set(i, Integer.toString(pulseIrda));
        }
        // Calculate the carrier frequency in Hz
        int carrierClockExact = (int) (1000000 / (carrierFreqHex * 0.241246));
        // The frequency goes at the front so that sendViaConsumerIr finds it as the first
        // comma-separated part.
        irdaBytes.add(0, Integer.toString(carrierClockExact));
        // Each value is followed by a comma, the last one included; String.split in
        // sendViaConsumerIr discards the resulting trailing empty part.
        String irCode = "";
        for (String pulse : irdaBytes) {
            irCode = irCode.concat(pulse).concat(",");
        }
        return irCode;
    }

    /**
     * Finds the public write_irsend(String) method on the runtime class of the "irda" service. The
     * caller must make sure the service exists, since getClass on a null result throws
     * NullPointerException. A missing method only prints a stack trace and leaves irSendMethod
     * null.
     */
    public void initIrdaService() {

        irService = getSystemService("irda");

        Class<?> irdaService = irService.getClass();

        Class<?>[] irsendParamTypes = new Class<?>[1];
        irsendParamTypes[0] = String.class;

        try {
            // getMethod finds only public methods, inherited ones included.
            irSendMethod = irdaService.getMethod("write_irsend", irsendParamTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * onCreate calls this only on API 19 and up; consumerIrManager stays null on older releases.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
    // get systemService CONSUMER_IR_SERVICE
        consumerIrManager = (ConsumerIrManager) getSystemService(this.CONSUMER_IR_SERVICE);
    }

    /**
     * Last link of the native ad chain. Its failure listener is empty, so when all three units
     * fail, the placeholder keeps whatever the layout put there.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        //Set video playback option for native ads
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
        // This is logged once the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle link: loads and displays like loadNativeAd10, but from ir_adv_ad_5, and falls back to
     * loadNativeAdNoFloor on failure.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        //Set video playback option for native ads
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit.
                loadNativeAdNoFloor();
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Entry point for a button press; the view's id selects the code. Its API split matches
     * onCreate's, so on 19 and up consumerIrManager is set, and below it the IrDA fields are.
     */
    public void irSend(View view) {

        // check SDK_Version and use "ConsumerIr" or "IrDa"
        // Build.VERSION_CODES.KITKAT = 19 As required by Consumer-IR-Service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            sendViaConsumerIr(view);

        }
        else {

            sendViaIrda(view);
        }

    }

    /**
     * The default Back handling runs first. An interstitial is offered only when the stored flag
     * is 0, and finish is called either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(noAdsFlag == 0){
            showBestInterstitial();
        }

        finish();

    }

    /**
     * The layout is set first so the ad placeholder exists when a load callback looks it up.
     * irCodes and hasIrEmitter are both set before this method returns, so no press finds them
     * missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        loadNativeAd10();

        loadInterstitialAds();

        // This is read before the IR setup below, which replaces it on older releases. It must
        // also be read before any press, since both send methods unbox it.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // A missing preference yields 0, so interstitials are on by default.
        SharedPreferences preferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = preferences.getInt("noAds_KEY", 0);

        // The codes are converted here on each create, so the pulse scaling chosen in
        // convertIrCode follows the running device.
        irCodes = new SparseArray<String>();

        // Each entry maps a button view id to its converted string. When an emitter exists, a
        // button absent from this map sends nothing.
        irCodes.put(R.id.powerOnOff, convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 064B 0156 0055 0016 064B"));
        irCodes.put(R.id.mute, convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 064C 0155 0055 0016 064C"));
        irCodes.put(R.id.buttonAV, convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 064C 0155 0055 0016 064C"));
        irCodes.put(R.id.button1, convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0155 0055 0016 064B"));
        irCodes.put(R.id.button2, convertIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0155 0055 0016 064B"));
        irCodes.put(R.id.button3, convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0156 0055 0016 064B"));
        irCodes.put(R.id.button4, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064D 0157 0055 0016 064D"));
        irCodes.put(R.id.button5, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));
        irCodes.put(R.id.button6, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 064C 0157 0055 0015 064C"));
        irCodes.put(R.id.button7, convertIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));
        irCodes.put(R.id.button8, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 064C 0157 0054 0016 064C"));
        irCodes.put(R.id.button9, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 064C 0157 0054 0016 064C"));
        irCodes.put(R.id.button0, convertIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 064D 0156 0055 0015 0E47"));
        irCodes.put(R.id.index, convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 064C 0156 0055 0015 064C"));
        irCodes.put(R.id.Ch_list, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 064B 0156 0055 0015 064B"));
        irCodes.put(R.id.volume_UP, convertIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 064A 0155 0055 0016 064A"));
        irCodes.put(R.id.volume_DOWN, convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0156 0055 0016 064B"));
        irCodes.put(R.id.channel_UP, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 064C 0157 0055 0015 064C"));
        irCodes.put(R.id.channel_DOWN, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));
        irCodes.put(R.id.menu_full, convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0649 0156 0055 0015 0649"));
        irCodes.put(R.id.Ok, convertIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));
        irCodes.put(R.id.Ok_left, convertIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 064D 0156 0055 0016 064D"));
        irCodes.put(R.id.Ok_right, convertIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 064C 0155 0055 0016 064C"));
        irCodes.put(R.id.Ok_Up, convertIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 064B 0155 0055 0016 0E41"));
        irCodes.put(R.id.OK_Down, convertIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 064D 0157 0055 0015 064D"));

        // check SDK_Version and use "ConsumerIr" or "IrDa"
        // Build.VERSION_CODES.KITKAT = 19 As required by Consumer-IR-Service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // On this path hasIrEmitter keeps the feature-check result read above.
            initConsumerIr();
        }
        else {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

                // Older releases never report the consumer IR feature, so the IrDA service is set
                // up whenever it exists, and hasIrEmitter then reflects whether its send method was
                // found. Otherwise irService stays null, and sendViaIrda never touches it because
                // it checks hasIrEmitter first.
                if (getSystemService("irda") != null) {

                    // Reached only when the service exists, which meets initIrdaService's need for
                    // a non-null service.
                    initIrdaService();
                }
                hasIrEmitter = irSendMethod != null;
            }
        }

    }
}
