/*
 * Runs an IR remote screen: each button's view id maps to a pulse pattern sent through
 * ConsumerIrManager on API 19 and above, or below it through a write_irsend method found by
 * reflection on the "irda" system service. onCreate loads ads, decides hasIrSupport, reads the
 * no-ads flag, turns each hex code into a comma-separated pattern with buildPattern and sets up
 * the sender for the API level. irSend routes a press to the matching sender, which looks the view
 * id up in codeMap. Native ad units are tried one after another on failure, and back shows at most
 * one of five preloaded interstitials unless the no-ads flag is set.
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

public class EchoStar extends Activity {

    /**
     * One request per interstitial, built in loadInterstitials and passed to the interstitial with
     * the same number.
     */
    AdRequest adRequest5;
    AdRequest adRequest4;
    AdRequest adRequest3;
    AdRequest adRequest2;
    AdRequest adRequest1;

    /**
     * Interstitials in show priority order from 1 to 5; releaseInterstitials nulls all but the one
     * it shows, so its null guard makes every later call return early.
     */
    InterstitialAd interstitial5;
    InterstitialAd interstitial4;
    InterstitialAd interstitial3;
    InterstitialAd interstitial2;
    InterstitialAd interstitial1;

    /**
     * Read from shared preferences in onCreate with a default of 0; only a value of 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsFlag;

    /**
     * Filled by initIrda, which onCreate runs only below API 19 and only with hasIrSupport;
     * sendIrViaIrda invokes writeIrsend on irdaService with one String argument.
     */
    Method writeIrsend;
    Object irdaService;

    /**
     * Maps a button's view id to the pattern string buildPattern produced; a view id with no entry
     * gives null, and the press is then ignored when IR is available.
     */
    SparseArray<String> codeMap;
    /**
     * Set by initConsumerIr at API 19 and above, the only levels where sendIrViaConsumerIr is
     * called.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Boxed flag assigned in onCreate before any button can be pressed; both senders unbox it, and
     * initIrda can clear it to false after the fact.
     */
    Boolean hasIrSupport;

    /**
     * Sends a press below API 19 by invoking write_irsend with the whole stored pattern, trailing
     * comma included, as a single string.
     */
    private void sendIrViaIrda(View view) {
        String pattern = codeMap.get(view.getId());
        // Checking hasIrSupport here also guards the reflective call. initIrda only runs when the
        // irda service exists, and it clears hasIrSupport when writeIrsend is not found.
        if (pattern == null || !hasIrSupport)
        {
            // A missing pattern with IR available returns without any feedback; only a missing IR
            // capability shows the dialog.
            if(!hasIrSupport)
            {
                // device doesn´t support ir
                AlertDialog.Builder builder = new AlertDialog.Builder(EchoStar.this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   "+ getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving the dialog with Back also ends the activity, so the user cannot
                        // stay on a remote that cannot send.
                        finish();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }


            return;
        }


        // Any reflection failure is printed and that press is dropped; nothing is retried and
        // hasIrSupport is left as it is.
        try {
            this.writeIrsend.invoke(this.irdaService, pattern);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the ad's assets into the inflated layout's views and then attaches the ad; each asset
     * view must be registered on adView before it is read back through the getters below.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Show the call to action only when the ad has one.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE used for the icon and
            // media views below.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Exactly one of the media view and the icon view stays visible: the media view when g()
        // returns non-null, otherwise the icon view.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // Without an icon the icon view is still made visible, keeping whatever drawable the
            // layout gives it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Register video lifecycle callbacks when the ad has video content.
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
     * Sends a press at API 19 and above through ConsumerIrManager, reaching transmit only when a
     * pattern exists and the IR feature was reported in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrViaConsumerIr(View view) {
        String pattern = codeMap.get(view.getId());
        if(!(pattern == null) && hasIrSupport)
        {


            // Java's split drops the trailing empty string left by buildPattern's final comma, so
            // test[0] is the frequency and every later entry is one duration.
            String[] test = pattern.split(",");

            // Example: "38028,312,312," splits into three entries, giving a two-element duration
            // array {312, 312}.
            int[] irArray = new int[test.length - 1];
            for(int i = 0; i < irArray.length; i++)
            {
                irArray[i] = Integer.parseInt(test[i +1]);
                Log.d("PATTERN", test[i + 1]);

            }

            // NumberFormatException is an IllegalArgumentException, so a non-numeric frequency
            // entry is caught here along with a rejected transmit; the duration parses above sit
            // outside this try.
            try {
                this.consumerIrManager.transmit(Integer.parseInt(test[0]), irArray);
                Log.d("FREQ", test[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }else{

            // With IR available this branch is reached only when the view id has no pattern, and
            // then nothing happens.
            if(!hasIrSupport)
            {
                // device doesn´t support ir
                AlertDialog.Builder builder = new AlertDialog.Builder(EchoStar.this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   "+ getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

        }



    }

    // Individual Buttons
    public void irSend(View view) {


        // The API 19 split matches onCreate, which prepares consumerIrManager at 19 and above and
        // the irda method below it, so each sender finds its own state set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrViaConsumerIr(view);
        } else {
            sendIrViaIrda(view);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial decision runs after the superclass handles back, and finish is called
        // whether or not an interstitial was shown.
        super.onBackPressed();

        if (noAdsFlag == 0)
        {
            releaseInterstitials();
        }


        finish();

    }


    private void releaseInterstitials() {

        // All five must still be present; after any earlier show only one is left, so this returns
        // and no second interstitial appears.
        if(interstitial5 == null || interstitial4 == null || interstitial3 == null || interstitial2 == null || interstitial1 == null)
        {
            return;
        }

        // Show the first loaded interstitial
        if (interstitial1.isLoaded()) {
            interstitial1.show();
            interstitial5 = interstitial4 = interstitial3 = interstitial2 = null;
        } else if (interstitial2.isLoaded() && !interstitial1.isLoaded()) {
            // Through the else chain a branch is reached only when every lower-numbered
            // interstitial is not loaded, so the lowest-numbered loaded one wins; when none is
            // loaded nothing is shown, all five stay, and a later back press checks again.
            interstitial2.show();
            interstitial5 = interstitial4 = interstitial3 = interstitial1 = null;
        } else if (interstitial3.isLoaded() && !interstitial2.isLoaded() && !interstitial1.isLoaded() ) {
            interstitial3.show();
            interstitial5 = interstitial4 = interstitial2 = interstitial1 = null;
        } else if (interstitial4.isLoaded() && !interstitial3.isLoaded() && !interstitial2.isLoaded() && !interstitial1.isLoaded() ) {
            interstitial4.show();
            interstitial5 = interstitial3 = interstitial2 = interstitial1 = null;
        } else if (interstitial5.isLoaded() && !interstitial4.isLoaded() && !interstitial3.isLoaded() && !interstitial2.isLoaded() && !interstitial1.isLoaded()) {
            interstitial5.show();
            interstitial4 = interstitial3 = interstitial2 = interstitial1 = null;
        }

    }

    /**
     * First native ad attempt, on unit ir_adv_ad_10; its failure moves on to loadAd5, whose
     * failure moves on to loadNoFloorAd, where the chain ends.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each loaded ad is inflated into a fresh view that replaces whatever the
                // placeholder held, so only the latest ad is shown.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // The same video and native options are built in all three native loaders.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader= builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadAd5();

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Starts loading all five interstitials at once, each with its own unit and request;
     * interstitial1 uses ir_interstitial_ad_40 down to interstitial5 on
     * ir_interstitial_ad_nofloor, the order releaseInterstitials checks them in.
     */
    private void loadInterstitials() {

        interstitial1 = new InterstitialAd(EchoStar.this);
        interstitial1.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest1 =  new AdRequest.Builder().build();
        interstitial1.loadAd(adRequest1);

        interstitial2 = new InterstitialAd(EchoStar.this);
        interstitial2.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest2 =  new AdRequest.Builder().build();
        interstitial2.loadAd(adRequest2);

        interstitial3 = new InterstitialAd(EchoStar.this);
        interstitial3.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest3 =  new AdRequest.Builder().build();
        interstitial3.loadAd(adRequest3);

        interstitial4 = new InterstitialAd(EchoStar.this);
        interstitial4.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest4 =  new AdRequest.Builder().build();
        interstitial4.loadAd(adRequest4);

        interstitial5 = new InterstitialAd(EchoStar.this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequest5 =  new AdRequest.Builder().build();
        interstitial5.loadAd(adRequest5);

    }

    /**
     * Converts a space-separated hex code into "frequency,d1,d2,...," ending in a comma. The first
     * token is dropped, the second is the frequency word, the third and fourth are dropped, and
     * every token after them becomes one duration; fewer than four tokens makes remove throw.
     */
    protected String buildPattern(final String irString) {
        String[] irStringArray = irString.split(" ");

        List<String> result = new ArrayList<String>(Arrays.asList(irStringArray));

        //remove first entry
        result.remove(0);
        // Example: a second token of 006D parses to 109, and the value prepended later is
        // (int)(1000000 / (0.241246 * 109)) = (int)(1000000 / 26.295814) = 38028.
        int frequency = Integer.parseInt(result.remove(0), 16);
        result.remove(0);
        result.remove(0);

        // Each remaining token is replaced in place by its decimal duration, so the list keeps its
        // order and length.
        for (int i = 0; i < result.size(); i++) {
            final int sdkVersion = android.os.Build.VERSION.SDK_INT;
            int irJps;

            // The rule depends on the API level and manufacturer. API 19 before Android 4.4.3
            // keeps the raw count in decimal, so "000C" becomes "12". Other levels multiply the
            // count by 26, so "000C" becomes "312" and "0018" becomes "624". Below 19, non-HTC
            // devices keep the raw count in decimal too.
            if (sdkVersion != Build.VERSION_CODES.KITKAT || Build.VERSION.RELEASE.compareTo("4.4.3") >= 0) {
                // older devices other than HTC keep the raw count
                if (sdkVersion < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                    irJps = Integer.parseInt(result.get(i), 16);
                } else {
                    // pulse / space value multiplied by 26 to get the transmission time
                    irJps = Integer.parseInt(result.get(i), 16) * 26;
                }
            } else {
                irJps = Integer.parseInt(result.get(i), 16);
            }

            result.set(i, Integer.toString(irJps));
        }

        // prepend the carrier frequency in Hz
        result.add(0, Integer.toString((int) (1000000 / (0.241246 * frequency) )));
        // Joining appends a comma after every entry, so the result always ends with one; "38028"
        // followed by durations 312 and 312 gives "38028,312,312,".
        String irJpsBuilt = "";

        for (String tmp : result) {
            irJpsBuilt = irJpsBuilt + tmp + ",";
        }

        return irJpsBuilt;
    }

    /**
     * Looks up a public method write_irsend taking one String on the service's runtime class, so
     * the call works without compile-time access to that class.
     */
    public void initIrda() {
        this.irdaService = getSystemService("irda");
        Class<?> irdaClass = this.irdaService.getClass();
        Class<?>[] parameter = new Class[1];
        parameter[0] = String.class;
        try {
            this.writeIrsend = irdaClass.getMethod("write_irsend", parameter);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Clearing the flag turns later presses into the unavailable dialog instead of an
            // invoke on a null method.
            hasIrSupport = false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // Obtained by its service name; on devices without the IR feature sendIrViaConsumerIr
        // never reaches transmit, because hasIrSupport is then false.
        this.consumerIrManager = (ConsumerIrManager) getSystemService("consumer_ir");
    }

    /**
     * Last native ad fallback, on unit ir_adv_ad_nofloor; its failure listener is empty, so after
     * a failure the placeholder keeps whatever it already had.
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

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader= builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second native ad attempt on unit ir_adv_ad_5, reached from loadNativeAd's failure listener.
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

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader= builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNoFloorAd();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any ad callback looks up fl_adplaceholder_ir and before
        // buttons can call irSend.
        setContentView(R.layout.full_remote_new);

        loadNativeAd();

        loadInterstitials();

        // Below KITKAT the feature is never reported, so there the "irda" service decides.
        PackageManager packageManager = getApplicationContext().getPackageManager();
        hasIrSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;

        // Mode 0 is MODE_PRIVATE; a missing key reads as 0, which allows interstitials on back.
        SharedPreferences noAdsPref = getSharedPreferences("noAds_KEY_SP", 0);
        noAdsFlag = noAdsPref.getInt("noAds_KEY", 0);

        // Every pattern is computed once here, so buildPattern's API level and manufacturer checks
        // use the device as it is at startup.
        this.codeMap = new SparseArray<>();

        // Table with all the codes
        // setting the IR code for the button pressed
        codeMap.put(R.id.powerOnOff, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 0018 0018 000C 000C 0018 000C 0D36"));
        codeMap.put(R.id.mute, buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 0018 000C 000C 0018 0018 000C 0D36"));
        codeMap.put(R.id.buttonAV, buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 000C 000C 0018 000C 000C 0018 0D42"));
        codeMap.put(R.id.button1, buildPattern("0000 006D 0000 000F 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 000C 000C 000C 000C 0018 0018 000C 0D36"));
        codeMap.put(R.id.button2, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 000C 000C 0018 0018 0018 0D42"));
        codeMap.put(R.id.button3, buildPattern("0000 006D 0000 000F 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 000C 000C 0018 000C 000C 0018 000C 0D36"));
        codeMap.put(R.id.button4, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 0018 0018 000C 000C 0018 0D42"));
        codeMap.put(R.id.button5, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 0D36"));
        codeMap.put(R.id.button6, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 0018 000C 000C 0018 0018 0D42"));
        codeMap.put(R.id.button7, buildPattern("0000 006D 0000 000F 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 0018 000C 0D36"));
        codeMap.put(R.id.button8, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 0018 000C 000C 000C 000C 0018 0D42"));
        codeMap.put(R.id.button9, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 0018 000C 000C 0018 0018 000C 0D36"));
        codeMap.put(R.id.button0, buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 0018 0018 0018 0018 0D42"));
        codeMap.put(R.id.index, buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 0018 0018 000C 000C 0018 000C 0D36"));
        codeMap.put(R.id.Ch_list, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 000C 000C 000C 000C 0018 0018 000C 0D36"));
        codeMap.put(R.id.volume_UP, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 000C 000C 0018 000C 000C 0018 000C 0D36"));
        codeMap.put(R.id.volume_DOWN, buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 0018 0018 0018 0018 000C 0D36"));
        codeMap.put(R.id.channel_UP, buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 0018 0018 000C 000C 0018 0D42"));
        codeMap.put(R.id.channel_DOWN, buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 0018 000C 000C 0018 0018 0D42"));
        codeMap.put(R.id.menu_full, buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 000C 000C 0018 0018 0018 000C 0D36"));
        codeMap.put(R.id.Ok, buildPattern("0000 006D 0000 000F 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 000C 0D36"));
        codeMap.put(R.id.Ok_left, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 000C 000C 000C 000C 0018 0018 0D42"));
        codeMap.put(R.id.Ok_right, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 000C 000C 000C 000C 000C 000C 0018 0D42"));
        codeMap.put(R.id.Ok_Up, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 000C 000C 0018 000C 000C 0018 0D42"));
        codeMap.put(R.id.OK_Down, buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 000C 000C 0018 0018 0018 000C 0D36"));

        final int sdkVersion = Build.VERSION.SDK_INT;
        // The ConsumerIr path is set up even without the IR feature. The irda path is set up only
        // with hasIrSupport, which is what sendIrViaIrda's hasIrSupport check relies on.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (sdkVersion < Build.VERSION_CODES.KITKAT && hasIrSupport) {
            initIrda();
        }
    }
}
