/*
 * Turns button presses on a remote-control screen into infrared bursts, and fills the screen with
 * ads. onCreate converts each hex code with toIrPattern into a comma-separated decimal string
 * keyed by the button's view id. It then picks the IR back end by API level: ConsumerIrManager
 * from API 19, otherwise a reflected write_irsend method on the "irda" system service. irSend
 * routes a press to the matching sender, which looks up the string by view id and either transmits
 * it or shows a dialog when IR is unavailable. Native ads load through a chain that falls back
 * from one ad unit to the next, and five interstitials load at once so onBackPressed can show the
 * best loaded one.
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

public class Rubin extends Activity {

    /**
     * Maps a button's view id to the string toIrPattern produced for it: the carrier frequency in
     * Hz, then the burst durations, each followed by a comma. Ids with no entry send nothing.
     */
    SparseArray<String> irCodes;

    /**
     * Set only on API 19 and above, by initConsumerIr.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Set only below API 19 when the "irda" service exists, together with writeIrsendMethod, which
     * is invoked on this object with the whole pattern string.
     */
    Object irdaService;
    Method writeIrsendMethod;

    /**
     * A Boolean, so it must be assigned before either sender reads it, or unboxing throws
     * NullPointerException; onCreate assigns it.
     */
    Boolean irAvailable;

    /**
     * Read from preferences in onCreate; 0, which is also the default when nothing is stored, lets
     * onBackPressed show an interstitial.
     */
    int noAdsFlag;

    /**
     * Five interstitials for different ad units, loaded together in loadInterstitials;
     * destroyInterstitials ranks them 40, 30, 15, 5, then no floor.
     */
    InterstitialAd interstitial40;
    InterstitialAd interstitial30;
    InterstitialAd interstitial15;
    InterstitialAd interstitial5;
    InterstitialAd interstitialNoFloor;

    /**
     * Each request is built once and used for a single loadAd call on its interstitial.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;


    /**
     * Irda path for a press: the string is passed as it is, trailing comma included, to
     * write_irsend. A missing code while IR is available does nothing, and reflection errors only
     * print a stack trace.
     */
    private void sendIrViaIrda(View v) {
        String irPatternAsString = irCodes.get(v.getId());
        if (irPatternAsString != null && irAvailable) {
            try {
                writeIrsendMethod.invoke(irdaService, irPatternAsString);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (!irAvailable) {

            // Shown whenever IR is unavailable, even if the button has no code; the Back button
            // closes the whole activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(Rubin.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail) + "\n" +"\n" +">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }




    /**
     * Binds a loaded native ad into the inflated layout. The five asset views are registered
     * first, then filled, and setNativeAd is called only after that.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // With no call-to-action text the button is hidden but keeps its space, because INVISIBLE
        // is used rather than GONE.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        // When nativeAd.g() returns non-null, the media view is shown and the icon is removed from
        // the layout; otherwise the icon is shown, and it is filled only if the ad has one.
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

        // Callbacks are attached only when vc.a() returns true; the override just forwards to the
        // superclass.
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
     * ConsumerIrManager path. The stored string is split on commas; the trailing comma leaves no
     * empty element, because split drops trailing empty strings. Element 0 is the frequency and
     * the rest is the pattern. Example: "38028,884,884,1768," gives frequency 38028 and pattern
     * [884, 884, 1768].
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrViaConsumerIr(View v) {


        String irPattern = irCodes.get(v.getId());

        if (irPattern != null && irAvailable) {
            String[] pattern = irPattern.split(",");

            // One slot fewer than the split elements, because element 0 is the frequency.
            int[] irSequence = new int[pattern.length - 1];

            for (int i = 0; i < irSequence.length; i++) {
                irSequence[i] = Integer.parseInt(pattern[i + 1]);
                Log.d("PATTERN", pattern[i + 1]);
            }

            // An IllegalArgumentException from transmit is caught and printed, so a rejected
            // pattern leaves the screen as it is.
            try {
                consumerIrManager.transmit(Integer.parseInt(pattern[0]), irSequence);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }else if (!irAvailable) {

            // Same dialog as the irda path.
            AlertDialog.Builder builder = new AlertDialog.Builder(Rubin.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail) + "\n" +"\n" +">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }



    // Shows the first loaded interstitial (highest floor first) and releases the others
    private void destroyInterstitials() {

        // All five must still be present. Once one is shown, the other four are nulled, so every
        // later call falls through without showing anything. If none is loaded yet, nothing is
        // shown and all five are kept.
        if (interstitial40 != null &&
                interstitial30 != null &&
                interstitial15 != null &&
                interstitial5 != null &&
                interstitialNoFloor != null) {

            // Branch order sets the priority: a branch is reached only when every higher-floor
            // interstitial is not loaded.
            if (interstitial40.isLoaded()) {
                interstitial40.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;

            } else if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial30.show();
                interstitial40 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;

            } else if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial15.show();
                interstitial30 = null;
                interstitial40 = null;
                interstitial5 = null;
                interstitialNoFloor = null;

            } else if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial5.show();
                interstitial30 = null;
                interstitial40 = null;
                interstitial15 = null;
                interstitialNoFloor = null;

            } else if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitialNoFloor.show();
                interstitial30 = null;
                interstitial40 = null;
                interstitial5 = null;
                interstitial15 = null;
            }
        }
    }



    /**
     * First step of the native ad chain. It uses unit ir_adv_ad_10 and falls back to loadNativeAd5
     * on failure, which in turn falls back to loadNativeAdNoFloor, the last step.
     */
    private void loadNativeAd10() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // A successful load replaces whatever the placeholder frame currently holds.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        // The options are built the same way in all three loaders; keep them in step when changing
        // one.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        // A failure to load this unit starts the next step of the chain; the error code is not
        // used.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {

                loadNativeAd5();
            }
        }).build();


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adLoader.loadAd(adRequest);

    }



    /**
     * Creates all five interstitials and starts loading them at once, each with its own unit id
     * and request. Loading runs in the background, so whichever have finished by the time the user
     * presses back are the candidates.
     */
    private void loadInterstitials() {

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


    /**
     * The interstitial is shown only when noAdsFlag is 0; finish is then called after super's
     * handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(noAdsFlag == 0) {
            destroyInterstitials();
        }
        finish();
    }

    /**
     * Converts a space-separated hex code (four header words, then burst words) into the comma
     * string kept in irCodes. Example on API 19 from 4.4.3 with "0000 006D 0000 000C 0022 0022
     * 0044 ...": 0x6D is 109, and 1000000 / (109 * 0.241246) is about 38028.9, cut to 38028. 0x22
     * is 34, which times 26 gives 884, and 0x44 gives 1768. So the result begins
     * "38028,884,884,1768,".
     */
    protected String toIrPattern(String compactPattern) {
        // Words must be separated by single spaces and every word must be hex, or parseInt throws
        // NumberFormatException. An empty string fails on the second remove(0).
        String[] values = compactPattern.split(" ");

        // Drop the first element
        List<String> protocolRemoved = new ArrayList<>(Arrays.asList(values));
        // remove(0) shifts the list, so each remove(0) below takes the next header word.
        protocolRemoved.remove(0);

        // Second element is the frequency
        int freq = Integer.parseInt(protocolRemoved.remove(0), 16);
        // carrier frequency in Hz derived from the frequency word
        double timeUnit = 1000000 / (freq * 0.241246);

        // Followed by the length of lead-in code and follower code (after the
        // lead-in code)
        protocolRemoved.remove(0);
        // These two words are pair counts. They are discarded, so the pattern length comes from
        // the words actually present.
        protocolRemoved.remove(0);

        // Next 2,..,n entries are the repeating data...
        for (int i = 0; i < protocolRemoved.size(); i++) {
            // API 19 before Android 4.4.3 converts hex to decimal. From 4.4.3 on, or on HTC, the
            // decimal value is also multiplied by 26. Below 19 on other makers the words are
            // converted to decimal too, and that string is what the irda path sends.
            int sdk = Build.VERSION.SDK_INT;
            // RELEASE is compared as a string, so "4.4.2" and "4.4" sort before "4.4.3" and get
            // plain decimal values.
            if (sdk == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0){
                protocolRemoved.set(i, Integer.toString((Integer.parseInt(protocolRemoved.get(i), 16))));
            }
            else if (sdk >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // 26 is close to the 26.3 µs period of a 38028 Hz carrier; for example, 0x22 (34)
                // becomes 884.
                protocolRemoved.set(i, Integer.toString((Integer.parseInt(protocolRemoved.get(i), 16)) * 26));
            }
            else {
                protocolRemoved.set(i, Integer.toString((Integer.parseInt(protocolRemoved.get(i), 16))));
            }
        }

        // The cast truncates rather than rounds: 38028.9 becomes 38028.
        int frequency = (int) timeUnit;
        // The frequency goes first so that both senders read it as element 0.
        protocolRemoved.add(0, Integer.toString(frequency));

        // This is final pattern, ready to do a transmit.
        String base = "";

        // Every value, the last one included, is followed by a comma.
        for (String b : protocolRemoved) {
            base = base + b + ",";

        }
        return base;
    }

    /**
     * Looks up write_irsend(String) by reflection on the object returned for "irda". It must run
     * only when that service exists, since a null service would make getClass throw.
     */
    public void initIrda() {
        // "irda" is not a Context constant. This runs only below API 19 and only when that service
        // exists.
        irdaService = getSystemService("irda");
        Class<?> serviceClass = irdaService.getClass();

        // The parameter list of the looked-up method is a single String.
        Class[] paramString = new Class[1];
        paramString[0] = String.class;

        try {
            // On failure writeIrsendMethod stays null, the trace is printed and onCreate marks IR
            // unavailable.
            writeIrsendMethod = serviceClass.getMethod("write_irsend", paramString);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the system IR service into consumerIrManager; onCreate calls this from API 19.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Last step of the native ad chain. Its failure handler is empty, so when this unit fails too
     * the placeholder keeps whatever it already had.
     */
    public void loadNativeAdNoFloor() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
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

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {

            }
        }).build();

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adLoader.loadAd(adRequest);
        // Logs only that the request was issued, not its result.
        Log.d("log_pa_native_all","pa_ad_all");



    }

    /**
     * Middle step of the chain, reached when loadNativeAd10 fails; if this unit also fails, it
     * moves on to loadNativeAdNoFloor.
     */
    public void loadNativeAd5() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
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

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {

                loadNativeAdNoFloor();

            }
        }).build();


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adLoader.loadAd(adRequest);

    }


    /**
     * Entry point for a button press. The sender is picked with the same API 19 split that
     * onCreate uses to set up the back end, so the chosen sender finds its service initialised.
     */
    public void irSend(View v) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.KITKAT) {
            sendIrViaConsumerIr(v);
        } else sendIrViaIrda(v);
    }

    /**
     * Order matters: ad requests start first, then irAvailable and irCodes are set before the IR
     * back end is chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the native ad callbacks later look up fl_adplaceholder_ir in
        // this layout.
        setContentView(R.layout.full_remote_new);

        // Ads are requested whatever noAdsFlag holds; the flag only gates the interstitial shown
        // on back.
        loadNativeAd10();
        loadInterstitials();

        PackageManager pm = getApplicationContext().getPackageManager();
        // Must be assigned before any press; below API 19 the SDK block below replaces it.
        irAvailable = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Mode 0 is MODE_PRIVATE, and a missing key reads as 0.
        SharedPreferences noAdsPreferenceFile = getSharedPreferences("noAds_KEY_SP", 0);
        noAdsFlag = noAdsPreferenceFile.getInt("noAds_KEY", 0);



        // Each code is converted once here, at creation, so a press only needs a lookup and a
        // transmit. The converted values depend on the API level, release and maker of the running
        // device.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0D78")) ;
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0D56"));
        irCodes.put(R.id.buttonAV, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0021 0022 0022 0022 0D78"));

        // Some codes declare 000D or 000B pairs instead of 000C; toIrPattern ignores the count, so
        // each code keeps its own length.
        irCodes.put(R.id.button1, toIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.button2, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0D78"));
        irCodes.put(R.id.button3, toIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.button4, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0D78"));
        irCodes.put(R.id.button5, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0D56"));
        irCodes.put(R.id.button6, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0D78"));
        irCodes.put(R.id.button7, toIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0D56"));
        irCodes.put(R.id.button8, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0D78"));
        irCodes.put(R.id.button9, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0022 0D56"));
        irCodes.put(R.id.button0, toIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0D78"));


        irCodes.put(R.id.index, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0044 0D78"));
        irCodes.put(R.id.Ch_list, toIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0044 0D78"));


        irCodes.put(R.id.volume_UP, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.channel_UP, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));


        irCodes.put(R.id.menu_full, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.Ok_left, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));

        // At most one of consumerIrManager and irdaService is set. Below API 19 without an irda
        // service, neither is set.
        int sdk = Build.VERSION.SDK_INT;
        // From API 19 only ConsumerIrManager is fetched, and irAvailable keeps the result of the
        // feature check.
        if (sdk >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (sdk < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {
            initIrda();
            irAvailable = writeIrsendMethod != null;
        }
    }


}
