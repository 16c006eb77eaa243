/*
 * A remote-control screen that turns button presses into infrared signals and also loads and shows
 * ads. onCreate builds irCodes once, turning each space-separated hex code into a comma list of
 * carrier frequency and timing values keyed by button view id, then sets up a sender by API level:
 * ConsumerIrManager from API 19, otherwise an "irda" system service reached by reflection. irSend
 * routes each click to sendViaConsumerIr or sendViaIrda; both show a dialog that closes the screen
 * when hasIrEmitter is false. Native ads load through a chain of three ad units, each falling back
 * to the next on failure. Five interstitials load at once, and the best loaded one is shown on
 * back press unless the stored no-ads value is nonzero.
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

public class Vestel extends Activity {

    /**
     * Maps a button view id to the string parseIrCode produced, "frequency,value,value,...," with
     * a trailing comma; both send paths look codes up here by the clicked view's id.
     */
    SparseArray<String> irCodes;
    /**
     * Five interstitials for different ad units; showBestInterstitial shows one and nulls the
     * other four, which stops later calls because it needs all five non-null.
     */
    InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;
    /**
     * Read from preferences in onCreate, defaulting to 0; only the value 0 lets onBackPressed show
     * an interstitial.
     */
    int noAdsState;
    /**
     * Boxed flag set in onCreate before any button can be pressed, then unboxed in both send
     * methods.
     */
    Boolean hasIrEmitter;
    AdRequest interstitialRequest40, interstitialRequest30, interstitialRequest15, interstitialRequest5, interstitialRequestNoFloor;
    ConsumerIrManager consumerIrManager;
    /**
     * Both are set only below API 19, by initIrda; irWriteMethod stays null if the service has no
     * matching method.
     */
    Object irService;
    Method irWriteMethod;

    /**
     * Hands the whole comma string, trailing comma included, to the service's write method as a
     * single String argument. A button id with no stored code does nothing when an emitter is
     * present.
     */
    private void sendViaIrda (View view) {


        String hex = irCodes.get(view.getId());
        // Below API 19 hasIrEmitter is true only when irWriteMethod was found, so this check also
        // keeps invoke away from an uninitialised method on devices without an emitter.
        if (hex != null && hasIrEmitter) {
            try {

                // Reflection failures, including an exception thrown inside the service method
                // (wrapped in InvocationTargetException), are only printed, so the user sees no
                // sign of a failed send.
                irWriteMethod.invoke(irService, hex);


            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        } else if (!hasIrEmitter) {
            // No emitter: the dialog's Back button calls finish(), which closes this whole screen,
            // not just the dialog.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.irnotavailable));
            alertDialog
                    .setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n" + ">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = alertDialog.create();

            alert.show();
        }
    }


    /**
     * Each asset view must be registered on adView before the getters below can return it, and
     * setNativeAd is called only after all of them are filled.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));



        // The headline is guaranteed to be in every ad.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every ad, so it's important to check before
        // trying to display them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE, which the icon and
            // media views use.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        // Exactly one of the media view and icon view ends up visible: media when nativeAd.g() is
        // non-null, otherwise the icon, which is still shown, with no drawable set, when the ad
        // has no icon.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);

        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                        .getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this ad.
        adView.setNativeAd(nativeAd);

        // Get the ad's video controller to receive callbacks for video commands like pause
        // and play.
        VideoController vc = nativeAd.getVideoController();


        // Only register callbacks if this ad has a video asset.
        if (vc.a()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController.
            // The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                public void a() {
                    super.a(); //überflüssig
                }
            });

        }


    }

    /**
     * Splits the string from parseIrCode on commas; split drops the trailing empty field, so
     * split[0] is the carrier frequency and the rest form the pattern. Example:
     * "36044,887,887,1775," gives frequency 36044 and pattern {887, 887, 1775}.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendViaConsumerIr(View view) {

        String hex = irCodes.get(view.getId());
        if (hex != null && hasIrEmitter) {
            String[] split = hex.split(",");
            // One shorter than split because element 0 is the frequency, which is why pattern[i]
            // reads split[i+1].
            int[] pattern = new int[split.length-1];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(split[i+1]);
                Log.d("PATTERN", split[i+1]);
            }
            try {
                // A NumberFormatException from parsing split[0] is an IllegalArgumentException, so
                // it is caught here along with any from transmit; in either case nothing is sent
                // and only a stack trace is printed.
                consumerIrManager.transmit(Integer.parseInt(split[0]), pattern);
                Log.d("FREQ", split[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (!hasIrEmitter) {
            // Same dialog as in sendViaIrda: Back closes the screen.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.irnotavailable));
            alertDialog
                    .setMessage(">  " + getString(R.string.irdetail) + "\n" + "\n" + ">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = alertDialog.create();

            alert.show();
        }
    }

    /**
     * The default back handling already begins finishing the activity; the interstitial is shown
     * after that, and finish is then called again explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();


        // 0 is also the value when the preference was never written, so interstitials are shown by
        // default.
        if (noAdsState == 0) {

            showBestInterstitial();
        }

        finish();
    } //override onBackPressed

    //show the loaded interstitial with the highest floor
    private void showBestInterstitial() {

        // only if no interstitial has been shown yet
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {

//          alle Inter laden, von oben her mit dem besten Floor anfangen, erstes, das am Ende angekommen ist (isLoaded = true)...das wird angezeigt
            if (interstitialAd40.isLoaded()) {
                // The first loaded ad in the order 40, 30, 15, 5, NoFloor is shown. Nulling the
                // other four makes the all-non-null guard fail on any later call, so at most one
                // interstitial shows per loadInterstitialAds run; if none has loaded yet, nothing
                // is nulled.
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
                interstitialAd40 = null;
                interstitialAd5 = null;

            }
        }
    } //showBestInterstitial


    /**
     * First step of a three-step chain: a failure here calls loadNativeAd5, whose failure calls
     * loadNativeAdNoFloor. Whichever unit succeeds inflates a fresh ad view and puts it in the
     * placeholder frame.
     */
    private void loadNativeAd10 () {


        AdLoader.Builder builder = new AdLoader.Builder (this, getString(R.string.ir_adv_ad_10) );

        builder.forUnifiedNativeAd (new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {




                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                // Clearing first keeps the frame to a single ad view, the newest one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder ()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder ()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // fall back to the next ad unit
                loadNativeAd5();
            }
        }).build();


        // The request runs in the background; the listeners above are called later, so onCreate
        // carries on without waiting for any ad.
        adLoader.loadAd(new AdRequest.Builder() .build());


    }

    /**
     * Started from onCreate, all five loads run side by side, each with its own ad unit id and
     * request; showBestInterstitial later picks among whichever have loaded.
     */
    private void loadInterstitialAds() {


        //interstitialAd 40
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialRequest40 = new AdRequest.Builder ().build();
        interstitialAd40.loadAd(interstitialRequest40);

        //interstitialAd 30
        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialRequest30 = new AdRequest.Builder ().build();
        interstitialAd30.loadAd(interstitialRequest30);

        //interstitialAd 15
        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialRequest15 = new AdRequest.Builder ().build();
        interstitialAd15.loadAd(interstitialRequest15);

        //interstitialAd 5
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialRequest5 = new AdRequest.Builder ().build();
        interstitialAd5.loadAd(interstitialRequest5);

        //interstitialAdNoFloor
        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialRequestNoFloor = new AdRequest.Builder ().build();
        interstitialAdNoFloor.loadAd(interstitialRequestNoFloor);

    } //loadInterstitialAds

    /**
     * Turns a space-separated hex code into "frequency,value,value,...,". Word 1 is skipped, word
     * 2 is the frequency word, and words 3 and 4 are removed without being read, so every word
     * after them becomes a value regardless of those counts. Example: the power code has 26 words,
     * leaving 22 values, and the result holds 23 numbers, each followed by a comma.
     */
    protected String parseIrCode(String irCodeAsString) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
        // throw on remove; input with fewer than four words makes a remove(0) throw
        // IndexOutOfBoundsException.
        List<String> irList = new ArrayList(Arrays.asList(irCodeAsString.split(" ")));
        double dProntoFrequency;

        //remove first split element
        irList.remove(0);
        String strHexFrequency = irList.remove(0);
        //converting hex to decimal
        dProntoFrequency = Integer.parseInt(strHexFrequency, 16);


        //remove third split element (n°sequence1)
        irList.remove(0);

        //remove fourth split element (n°sequence2)
        irList.remove(0);

        //converting the pulsequence in hex to decimal
        for (int i = 0; i < irList.size(); i++) {
            // API level, release and manufacturer are the same for every word, so all values in
            // one call take the same branch.
            int iProntoTime;
            //API 19 before 4.4.3: pulse counts
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // HTC devices on 19 before 4.4.3 also take this branch, since it is tested first.
                // Values stay as plain counts: 0x20 gives 32.
                iProntoTime = Integer.parseInt(irList.get(i), 16);
            }
            //API 19 from 4.4.3 or HTC: microseconds
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Reached from 4.4.3 on, or on HTC below 19. Example with frequency word 0073:
                // 0x20 becomes (int) (32 * 115 * 0.241246) = 887, and 0x40 becomes 1775.
                iProntoTime = (int) (Integer.parseInt(irList.get(i), 16) * dProntoFrequency * 0.241246);
            }
            //API < 19 without HTC: pulse counts
            else {
                iProntoTime = Integer.parseInt(irList.get(i), 16);
            }

            // Replaces the hex word in place, so the list keeps its order and length.
            irList.set(i, Integer.toString(iProntoTime));

        }

        //convert, calculate frequency in Hz * 0.241246
        int iDecimalFrequency = (int) (1000000/(dProntoFrequency*0.241246));

        //adding frequency as an element to the beginning of the list
        irList.add(0, Integer.toString(iDecimalFrequency));
        // Element 0 is now the frequency, for word 0073 (int) (1000000 / (115 * 0.241246)) =
        // 36044; a frequency word of 0 would divide by zero as a double, giving Infinity, which
        // the int cast turns into Integer.MAX_VALUE.
        String irString = "";

        // Every element, the last one included, gets a trailing comma; sendViaConsumerIr splits on
        // commas and the trailing empty field is dropped by split.
        for (String s : irList) {
            irString += s + ",";
        }
        return irString;
    } //parseIRCode

    /**
     * Only called below API 19 when the irda service exists. The service is found by name and its
     * method by reflection; onCreate then sets hasIrEmitter from whether the method was found.
     */
    public void initIrda() {
        irService = getSystemService("irda");
        Class c = irService.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            // Looked up by name with a single String parameter; the NoSuchMethodException is only
            // printed and leaves irWriteMethod null.
            irWriteMethod = c.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from onCreate on API 19 and up; the manager is used only by sendViaConsumerIr, which
     * checks hasIrEmitter first.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Last step of the native ad chain: when it fails, the placeholder frame keeps whatever it
     * already held. The log line below runs as soon as the request starts, not when an ad arrives.
     */
    public void loadNativeAdNoFloor() {

        AdLoader.Builder builder = new AdLoader.Builder (this, getString(R.string.ir_adv_ad_nofloor) );

        builder.forUnifiedNativeAd (new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {




                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder ()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder ()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // last ad unit, no further fallback
            }
        }).build();


        adLoader.loadAd(new AdRequest.Builder() .build());

        Log.d("log_pa_native_all", "pa_ad_all");
    }
    /**
     * Middle step of the chain: reached only when the unit in loadNativeAd10 fails, and it hands
     * over to loadNativeAdNoFloor on its own failure. Its load handler is the same as in the other
     * two.
     */
    public void loadNativeAd5 () {
        AdLoader.Builder builder = new AdLoader.Builder (this, getString(R.string.ir_adv_ad_5) );

        builder.forUnifiedNativeAd (new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {




                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder ()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder ()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // fall back to the next ad unit
                loadNativeAdNoFloor();
            }
        }).build();


        adLoader.loadAd(new AdRequest.Builder() .build());


    } //loadNativeAd


    /**
     * Entry point for every remote button; the clicked view's id selects the code. The API-level
     * split matches the one in onCreate, so each path uses only what onCreate set up for it.
     */
    public void irSend(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendViaConsumerIr(view);
        }
        else {
            sendViaIrda(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the ad callbacks look up the placeholder frame with
        // findViewById.
        setContentView(R.layout.full_remote_new);

        // Ads are requested before the no-ads preference is read, so native ads and all five
        // interstitials load whatever noAdsState holds; only the showing of interstitials depends
        // on it.
        loadNativeAd10();
        loadInterstitialAds();

        // Checked once; both send paths rely on this value, which the irda initialisation below
        // replaces below API 19.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature ("android.hardware.consumerir");

//      noAds/ ads visible check
        SharedPreferences prefs = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // A private preferences file; a missing key yields the default 0.
        noAdsState = prefs.getInt("noAds_KEY", 0);

        // Each code is parsed once here, so parseIrCode's version check runs at creation, not on
        // every press. Every entry uses frequency word 0073 (36044 after conversion). The largest
        // value, 0CC5, is 3269, which becomes 90692 on the microsecond branch.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.mute, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC5"));


        irCodes.put(R.id.button1, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button2, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.button3, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA4"));


        irCodes.put(R.id.button4, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button5, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button6, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC5"));


        irCodes.put(R.id.button7, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button8, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button9, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button0, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));

        irCodes.put(R.id.volume_UP, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0040 0CC5"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0CA4"));





        irCodes.put(R.id.menu_full, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC5"));


        irCodes.put(R.id.Ok, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA4"));

        // Word 4 here is 000A and 20 values follow; parseIrCode ignores that word and converts
        // however many values are present.
        irCodes.put(R.id.Ok_left, parseIrCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA4"));



        // Only one send path is set up: from API 19 the manager is fetched and hasIrEmitter keeps
        // the feature check result. Below 19, if no irda service exists, nothing is set up and the
        // feature check result stands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();


        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {

            initIrda();
            hasIrEmitter = irWriteMethod != null;
        }



    }


}
