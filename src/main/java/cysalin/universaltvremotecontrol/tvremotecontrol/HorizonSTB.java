/*
 * Sends infrared codes for a set of remote-control buttons: onCreate converts each button's Pronto
 * hex code with prontoToPattern into a "frequency,pattern," string keyed by view id, and irSend
 * later sends it through ConsumerIrManager on API 19 and up or through a reflected write_irsend
 * method on the irda service below that. onCreate must run first, since it sets hasIrSupport,
 * fills irCodes and initialises the backend irSend will pick. A native ad is loaded into a
 * placeholder through a three-unit fallback chain, and five interstitials are preloaded so that
 * one can be shown on back press unless a stored no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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

public class HorizonSTB extends Activity {

    /**
     * Maps a button's view id to its "frequency,pattern," string; filled in onCreate before any
     * press can arrive.
     */
    SparseArray<String> irCodes;
    /**
     * Used only on the pre-API-19 path: the irda service object and the write_irsend method found
     * on it by reflection; both stay null on API 19 and up.
     */
    Object irService;
    Method writeIrsendMethod;
    /**
     * Set only on API 19 and up, by initConsumerIr; sendIrConsumer is its only user.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Boxed Boolean, null until onCreate assigns it; the send methods compare it with == true or
     * == false, which unboxes it, so a null here would throw. On older devices initIrdaService can
     * still flip it to false.
     */
    Boolean hasIrSupport;
    /**
     * Read once from shared preferences in onCreate; 0, which is also the default when the key is
     * absent, lets onBackPressed show an interstitial, and any other value skips it.
     */
    int noAdsFlag;

    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;
    /**
     * Five preloaded interstitials. cycleInterstitials acts only while all five are non-null and,
     * after showing one, nulls the other four, so at most one is shown per loadInterstitials call.
     */
    InterstitialAd interstitial40;
    InterstitialAd interstitial30;
    InterstitialAd interstitial15;
    InterstitialAd interstitial5;
    InterstitialAd interstitialNoFloor;

    /**
     * Looks up the pressed button's code by view id and passes the whole string, trailing comma
     * included, to the reflected method. A button with no entry does nothing while IR is
     * supported; when hasIrSupport is false a dialog is shown instead, whatever the button.
     */
    private void sendIrLegacy(View view) {
        //used for Pre Kitkat devices. Using reflections to access hidden API write_irsend().

        String message = irCodes.get(view.getId());
        // When hasIrSupport is true on this path, writeIrsendMethod is non-null: onCreate only
        // calls initIrdaService if the irda service exists, and that method sets hasIrSupport to
        // false when the lookup fails.
        if (message != null && hasIrSupport == true) {
            try {
                // Any reflection failure, including an exception thrown inside the hidden method
                // (wrapped in InvocationTargetException), is only printed and the press is
                // dropped.
                writeIrsendMethod.invoke(irService, message);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (hasIrSupport == false) {
            // Same dialog as in sendIrConsumer; a new one is built on every press while
            // hasIrSupport is false.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Back closes the whole remote screen, not just the dialog.
                            HorizonSTB.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Wires the inflated ad layout's child views into the UnifiedNativeAdView, fills them from the
     * loaded ad and then hands the ad to the view. Called from the load listeners of all three
     * native ad loaders.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The getters used below return the views registered here, so these set calls must come
        // before any text or visibility is applied.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The call to action button may be missing.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the ad keeps the
            // same shape with or without a call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of icon and media view is shown: a non-null g() shows the media view and
        // removes the icon from the layout, otherwise the icon is shown and the media view
        // removed.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // With neither g() nor an icon, the icon view is still made visible but keeps whatever
            // drawable the layout gives it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();
        // A callback is attached only when vc.a() is true; its single override just defers to the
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
     * Converts the stored "frequency,pattern," string into the two arguments of
     * ConsumerIrManager.transmit. Example: "41451,468,1482," splits into three parts, since
     * String.split drops the trailing empty part, giving frequency 41451 and pattern [468, 1482].
     * Missing entries and the no-support dialog behave as in sendIrLegacy.
     */
    @TargetApi(22)
    private void sendIrConsumer(View view) {
        String stringFromButton = irCodes.get(view.getId());
        if (stringFromButton != null && hasIrSupport == true) {
            String[] array = stringFromButton.split(",");  // first entry is the frequency, the rest is the pattern
            // One slot fewer than the split parts, since part 0 is the frequency; a string holding
            // only a frequency yields an empty pattern.
            int[] intArr = new int[array.length - 1];
            for (int i = 0; i < intArr.length; i++) {
                // These parses run outside the try, so a non-numeric pattern entry throws
                // NumberFormatException out of this method, whereas the frequency parse below sits
                // inside it.
                intArr[i] = Integer.parseInt(array[i + 1]);
                Log.d("PATTERN", array[i + 1]);
            }
            try {
                // NumberFormatException from the frequency parse extends IllegalArgumentException,
                // so it is caught here together with transmit's own rejections; either way the
                // press is dropped after printing, and FREQ is logged only on success.
                consumerIrManager.transmit(Integer.parseInt(array[0]), intArr);
                Log.d("FREQ", array[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (hasIrSupport == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            HorizonSTB.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    // Shows the first loaded interstitial, highest floor first, and drops the others.
    private void cycleInterstitials() {
        // If any of the five is null nothing happens; once one has been shown the other four are
        // null, so later calls do nothing until loadInterstitials runs again.
        if (interstitial40 != null && interstitial30 != null && interstitial15 != null && interstitial5 != null && interstitialNoFloor != null) {
            // Example: 40 not yet loaded and 30 loaded shows 30 and nulls 40, 15, 5 and NoFloor,
            // leaving only 30 set. If none has loaded yet, no field changes and nothing is shown.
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
                interstitial15 = null;
                interstitial40 = null;
                interstitialNoFloor = null;
            } else if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitialNoFloor.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitial40 = null;
            }
        }
    }

    /**
     * First step of the native ad chain: this unit, then loadAdFive on failure, then loadAdNoFloor
     * on its failure, after which nothing more is tried. Every step renders a success into the
     * same placeholder in the same way.
     */
    private void loadNativeAdTop() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Runs when the ad arrives and looks up the placeholder only then, so
                // setContentView in onCreate must already have run.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                // With a null parent the root's layout_ attributes are not applied; addView below
                // gives the ad view the FrameLayout's default parameters.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clearing first keeps a single ad in the placeholder; a later success replaces
                // the one shown.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // The same video and ad options are built in all three loaders.
        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Any error code falls back to the next unit; the code itself is not examined.
                loadAdFive();
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }


    /**
     * Starts five independent loads, one per ad unit, each with a fresh request. Loading is
     * asynchronous, so cycleInterstitials can only show one whose isLoaded() is already true when
     * back is pressed. Reassigning all five fields here also re-arms cycleInterstitials.
     */
    private void loadInterstitials() {
        //Forties
        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitial40.loadAd(adRequest40);
        //Thirties
        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitial30.loadAd(adRequest30);
        //Fifteen
        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitial15.loadAd(adRequest15);
        //Five
        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitial5.loadAd(adRequest5);
        //NoFloor
        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloor.loadAd(adRequestNoFloor);

    }

    /**
     * Turns a space-separated Pronto hex code into "frequency,entry,entry,...," with a trailing
     * comma. Words 0, 2 and 3 are discarded, word 1 becomes the frequency and every later word a
     * pulse entry. Worked example on API 21: "0000 0064 0000 0001 0012 0039" gives frequency code
     * 100 and entries 18 and 57, scaled to 468 and 1482, and returns "41451,468,1482,".
     */
    protected String prontoToPattern(String raw) {
        // Splitting on a single space means a double space yields an empty word, which makes the
        // hex parse throw NumberFormatException; fewer than four words makes the removes throw
        // IndexOutOfBoundsException, while exactly four returns only the frequency.
        List<String> list = new ArrayList<String>(Arrays.asList(raw.split(" ")));
        // The leading word is dropped unread.
        list.remove(0);

        // the next entry is the frequency code
        int freqPair = Integer.parseInt(list.remove(0), 16);

        // remove the two burst pair counts
        list.remove(0);
        // The two counts are discarded, not checked: every remaining word becomes a pattern entry,
        // however many there are.
        list.remove(0);

        // convert each pulse entry from hex
        for (int i = 0; i < list.size(); ++i) {
            // Kitkat (API 19) before 4.4.3 takes the plain values; 4.4.3, later versions and HTC devices take them multiplied by 26,
            // other older devices take the plain values too
            int sdk = Build.VERSION.SDK_INT;
            // The device checks are repeated for each entry but pick the same branch every time.
            // RELEASE is compared lexicographically as a string, so "4.4.2" and "4.4" both sort
            // before "4.4.3" and take the plain values.
            if (sdk == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16)));
            } else if (sdk >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // API 19 before 4.4.3 is tested first because "sdk >= 19" would also match it.
                // Example: entry 0012 is 18, which stays 18 on API 19 before 4.4.3 and becomes
                // 18 * 26 = 468 on 4.4.3, later versions or on HTC. On other devices below 19 it
                // stays 18.
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
            } else {
                // Below API 19 on a non-HTC device the entries stay unscaled.
                list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16)));
            }
        }

        // convert the frequency code to the carrier frequency in Hz
        double freq = freqPair;
        // The frequency code becomes Hz as 1E06 / (code * 0.241246), truncated toward zero by the
        // int cast. Example: code 100 gives 1E06 / 24.1246 = 41451.46, stored as 41451. A code of
        // 0 gives Infinity, which the cast turns into Integer.MAX_VALUE. Inserting at index 0 puts
        // it ahead of the converted entries.
        list.add(0, Integer.toString((int) (1E06 / (freq * 0.241246))));

        // Every element, the last included, is followed by a comma; sendIrConsumer relies on
        // String.split dropping the resulting empty tail.
        String patternString = "";
        for (String s : list) {
            patternString += s + ",";
        }
        return patternString;
    }


    /**
     * Resolves the public write_irsend(String) method on the irda service object by reflection. It
     * dereferences the service without a null check, so it must only run when
     * getSystemService("irda") is non-null, which onCreate ensures through hasIrSupport.
     */
    public void initIrdaService() {
        irService = getSystemService("irda");
        Class<?> irClass = irService.getClass();

        //Use reflection.
        Class[] parameterTypes = new Class[1];
        // getMethod matches the exact parameter list, so only a public write_irsend taking a
        // single String is found.
        parameterTypes[0] = String.class;
        try {
            // If the method is not found, writeIrsendMethod stays null, the exception is
            // printed and hasIrSupport becomes false.
            writeIrsendMethod = irClass.getMethod("write_irsend", parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Turning support off here makes sendIrLegacy show the dialog instead of reaching the
            // invoke with no method.
            hasIrSupport = false;
        }
    }

    /**
     * Only called on API 19 and up, where irSend routes presses to sendIrConsumer, which uses this
     * manager.
     */
    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Last step of the native ad chain, reached only from loadAdFive's failure handler.
     */
    public void loadAdNoFloor() {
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

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        // The empty failure handler ends the chain; the placeholder keeps whatever it already
        // holds.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new AdRequest.Builder().build());

        // Logged as soon as the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second step of the native ad chain, reached only from loadNativeAdTop's failure handler.
     */
    public void loadAdFive() {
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

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls through to the last unit on any error.
                loadAdNoFloor();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Above JELLY_BEAN_MR2 means API 19 and up, the same split onCreate uses to choose
     * initConsumerIr over initIrdaService, so each send path finds the backend it needs already
     * initialised.
     */
    public void irSend(View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sendIrConsumer(view);
        } else {
            sendIrLegacy(view);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ads are skipped whenever the stored flag is anything but 0.
        if (noAdsFlag == 0) {
            cycleInterstitials();
        }
        // finish() runs whether or not an interstitial was shown.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the ad loads start because their listeners look up the
        // placeholder view in it.
        setContentView(R.layout.full_remote_new);

        // Both ad loads only start here; results arrive later through their listeners, independent
        // of the IR setup below.
        loadNativeAdTop();

        loadInterstitials();

        // Set before any button can be pressed; the send methods unbox it with == true or ==
        // false. Below KitKat the feature is never reported, so there the "irda" service decides.
        hasIrSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;

        // A missing preference file or key gives 0, so ads stay on unless a non-zero flag was
        // stored.
        SharedPreferences preferences_flag = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = preferences_flag.getInt("noAds_KEY", 0);

        // Keyed by the button's view id, the same id the send methods read from the pressed view.
        // Each code is converted once here, so the scaling branch prontoToPattern picks for this
        // device is fixed in every stored pattern.
        irCodes = new SparseArray<String>();

        // Pronto hex codes per button, converted to "frequency,pattern" strings.
        irCodes.put(R.id.powerOnOff, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.mute, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.buttonAV, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 088F"));
        irCodes.put(R.id.button1, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button2, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button3, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button4, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button5, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button6, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button7, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button8, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button9, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.button0, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.index, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.Ch_list, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.channel_UP, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 088F"));
        irCodes.put(R.id.channel_DOWN, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.menu_full, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.Ok, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.Ok_left, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.Ok_right, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        irCodes.put(R.id.Ok_Up, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        // A button without an entry here gets null from irCodes and sends nothing.
        irCodes.put(R.id.OK_Down, prontoToPattern("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));

        // Select the appropriate IR API if the device is Kitkat and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and up always takes the ConsumerIrManager path, even when hasIrSupport is
            // false.
            initConsumerIr();
        } else {
            // Below 19 the reflection lookup only runs when the irda service exists; hasIrSupport
            // is already set at this point, since unboxing a null here would throw.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasIrSupport) {
                initIrdaService();
            }
        }
    }
}
