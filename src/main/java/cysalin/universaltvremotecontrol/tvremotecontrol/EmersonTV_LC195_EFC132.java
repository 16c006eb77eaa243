/*
 * Runs an infrared remote screen with ads around it. onCreate sets the layout, starts ad loading,
 * decides irAvailable, converts a hex code for each listed button through toIrPattern into a
 * comma-separated string stored in irCodes under the button's view id, and then sets up the IR
 * backend for the API level. A button press goes through irSend, which on API 19 and up parses the
 * string into an int array for ConsumerIrManager and below that passes it whole to a reflected
 * write_irsend method; when IR is unavailable both paths show a dialog offering support mail or
 * quit. A native ad is fetched through a three-unit fallback chain into one frame, and five
 * interstitials are preloaded so that pressing back can show the first loaded one when noAds is 0.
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
import java.util.Iterator;
import java.util.List;

/**
 * Remote screen: each button's view id maps to an IR string built once in onCreate, then sent
 * through ConsumerIrManager on API 19 and up, or through a reflected irda service on other levels.
 */
public class EmersonTV_LC195_EFC132 extends Activity {


    /**
     * Keyed by button view id; the values are the comma-terminated strings from toIrPattern,
     * filled in onCreate and afterwards only read by the two senders.
     */
    SparseArray<String> irCodes;
    /**
     * Set only by initIrdaService; it stays null on API 19 and up and when the lookup fails, which
     * is why sendIrReflective tests irAvailable before invoking it.
     */
    Method writeIrsendMethod;
    /**
     * The object returned by getSystemService("irda"); write_irsend is invoked on it.
     */
    Object irService;
    /**
     * Stays null below API 19, so only sendIrPattern may use it.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Boxed Boolean, unboxed in every check; onCreate sets it before anything reads it, and
     * initIrdaService can turn it false afterwards.
     */
    Boolean irAvailable;
    /**
     * Read from shared preferences in onCreate; 0, which is also the default when the key is
     * absent, lets onBackPressed show an interstitial, and any other value skips it.
     */
    int noAds;
    /**
     * Five slots loaded together; destroyInterstitialAds shows the first loaded one in the order
     * 40, 30, 15, 5, NoFloor and nulls the other four.
     */
    InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;
    /**
     * One request per slot, built and used inside createInterstitialAds.
     */
    AdRequest adRequest40, adRequest30, adRequest15, adRequest5, adRequestNoFloor;


    /**
     * Sending path for API levels below 19. The stored string goes to write_irsend
     * unchanged: decimal frequency first, then the timing words. On HTC these are values times the
     * carrier period; on other makers they stay carrier cycle counts.
     */
    private void sendIrReflective(View v) {

        // A view id missing from irCodes gives null; with IR available the press then does
        // nothing, while with IR unavailable the dialog below still appears.
        String irPattern = irCodes.get(v.getId());
        // The irAvailable test short-circuits the invoke, which matters because writeIrsendMethod
        // is null whenever irAvailable is false.
        if(irPattern != null && irAvailable){
            try {
                // Reflection errors, including any exception thrown inside write_irsend itself and
                // wrapped in InvocationTargetException, are only printed; the user gets no
                // message.
                writeIrsendMethod.invoke(irService, irPattern);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        else if (!irAvailable)
        {
            // A new dialog is built on each press that reaches this branch.
            AlertDialog.Builder builder = new AlertDialog.Builder(EmersonTV_LC195_EFC132.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Hands over to sendSupportEmail, which opens a mail app or shows a
                            // toast.
                            sendSupportEmail();

                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Quit closes this activity.
                            finish();
                        }
                    });

            // Create the AlertDialog object and show it
            builder.create().show();

        }
    }


    /**
     * Registers the layout's asset views with adView, fills the headline and call-to-action,
     * chooses between icon and media view, then attaches the ad; each of the three native-ad load
     * callbacks calls it with a freshly inflated view.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // All five ids must exist in the inflated layout; a missing one leaves a null view, and
        // the casts and setVisibility calls below then throw NullPointerException.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // Headline text
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Show the call-to-action button only when the ad provides one.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between ads with and without a call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);

        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        }

        // If there is media content, show it instead of the icon
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);

        }

        // Otherwise show the icon and hide the media
        else {
            // With no icon, the icon view is still made visible and shows whatever drawable the
            // layout gave it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);

        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Register video callbacks only if the ad has video content.
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(
                    new VideoController.VideoLifecycleCallbacks() {
                        @Override

                        public void a() {
                            super.a();

                        }
                    });
        }


    }

    /**
     * Reached only through irSend on API 19 and up, the only levels where onCreate assigns
     * consumerIrManager.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrPattern(View v){

        // The stored string looks like "36682,3489,3489,872,..." and ends with a comma. split
        // drops trailing empty strings, so patternArray holds the frequency plus one entry per
        // timing value.
        String irPattern = irCodes.get(v.getId());

        // Same order as in sendIrReflective: a null pattern with IR available does nothing, while
        // unavailable IR shows the dialog whatever the pattern.
        if(irPattern != null && irAvailable){
            //now in a string freq,pat1,pat2,...,patn
            String[] patternArray = irPattern.split(",");
            // Example: "36682,3489,3489,872," splits into four entries, so pattern gets three
            // slots and patternArray[0] is left for the frequency.
            int[] pattern = new int[patternArray.length-1];
            for(int i =0;i < pattern.length;i++)
            {
                // On API 19 before 4.4.3 these are raw counts such as 32 and 96; later they are
                // already microseconds, such as 872 and 2617. A non-numeric entry throws NumberFormatException
                // to the caller, because only the frequency parse below sits inside the try.
                pattern[i] = Integer.parseInt(patternArray[i+1]);
                Log.d("PATTERN",patternArray[i+1]);
            }
            // The catch also takes a non-numeric frequency, because NumberFormatException is a
            // subclass of IllegalArgumentException; either way the failure is only printed.
            try{
                consumerIrManager.transmit(Integer.parseInt(patternArray[0]), pattern );
                // Logged only after transmit returns without throwing.
                Log.d("FREQ",patternArray[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        else if (!irAvailable)
        {
            // Same dialog as in sendIrReflective; the two copies must be changed together for both
            // paths to keep showing the same text and buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(EmersonTV_LC195_EFC132.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });

            builder.create().show();

        }
    }


    /**
     * Shows at most one interstitial: it acts only while all five slots are non-null, shows the
     * highest-ranked slot that has loaded, and nulls the other four.
     */
    private void destroyInterstitialAds() {

        // After one call has shown an ad, four fields are null, so a later call fails this test
        // and shows nothing; when none of the five has loaded yet, nothing is shown and nothing is
        // nulled.
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {

            if (interstitialAd40.isLoaded()) {

                interstitialAd40.show();

                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            }

            else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {

                // Example: with 40 not loaded and both 30 and 5 loaded, the first branch is
                // skipped, this one shows 30, and the loaded 5 is dropped along with the others.
                interstitialAd30.show();

                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            }

            else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {

                interstitialAd15.show();

                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            }

            else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {

                interstitialAd5.show();

                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAdNoFloor = null;

            }

            else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {

                // The NoFloor slot is shown only when all four slots above report not loaded.
                interstitialAdNoFloor.show();


                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;

            }

        }


    }

    /**
     * First step of a three-step native-ad chain: this unit, then loadNativeAdFallback if it
     * fails, then loadNativeAdNoFloor; a success at any step fills the same placeholder frame.
     */
    private void loadTopNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {


                        // Looked up when the callback runs, which relies on onCreate having
                        // already set the full_remote_new layout.
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);


                        // Inflated with a null parent, so the root's layout_ attributes are not
                        // applied, and the FrameLayout gives the view default parameters on
                        // addView.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_remote_ir, null);
                        populateNativeAd(ad, adView);
                        // Clearing first makes the new ad replace anything already in the frame
                        // instead of sitting beside it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);


                    }
                });

        com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().a(true).build();


        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .c(2)
                .a(true);

        builder.withNativeAdOptions(adOptions.build());

        builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Only a failed load moves the chain on; a loaded ad ends it here.
                        loadNativeAdFallback();

                    }
                });

        AdLoader adLoader = builder.build();
        // A fresh default request for each load; none is kept for reuse.
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Starts all five loads at once from onCreate; loading runs in the background, so whether a
     * slot is ready is only known when destroyInterstitialAds checks isLoaded.
     */
    private void createInterstitialAds() {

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
     * Runs the default back handling first, then, when noAds is 0, shows the first loaded
     * interstitial, then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (noAds == 0) {

            destroyInterstitialAds();

        }

        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before loadTopNativeAd, whose callbacks look up fl_adplaceholder_ir in this
        // layout.
        setContentView(R.layout.full_remote_new);

        // Ad loading starts before noAds is read below, so these requests go out whatever its
        // value; noAds only gates the interstitial on back.
        loadTopNativeAd();

        createInterstitialAds();
        // Must be set before the API check at the end of onCreate and before any button press,
        // since both read it.
        // Below KITKAT the feature is never reported, so there the "irda" service decides.
        irAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;

        //GET NOADS KEY NUMBER
        SharedPreferences noAdsPref = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        // A missing key yields 0, so the interstitial on back is on by default.
        noAds = noAdsPref.getInt("noAds_KEY", 0);

        irCodes = new SparseArray<>();
        irCodes = new SparseArray<>();


        // toIrPattern reads Build values when it is called, so each string below is already in the
        // form the sender for this device's API level expects.
        String pattern;


        // IR codes in Pronto hex format, one per button
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 04DF");
        // Each put keys a converted string by a button's view id; a button id that is not put here
        // finds null in either sender.
        irCodes.put(R.id.powerOnOff,pattern );

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF");
        irCodes.put(R.id.mute,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF");
        // Reusing pattern works because put keeps the String already built; reassigning the local
        // variable afterwards does not change the stored entry.
        irCodes.put(R.id.button1,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.button2,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.button3,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.button4,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.button5,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.button6,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.button7,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF");
        irCodes.put(R.id.button8,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF");
        irCodes.put(R.id.button9,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.button0,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 04DF");
        irCodes.put(R.id.index,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF");
        irCodes.put(R.id.Ch_list,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF");
        irCodes.put(R.id.volume_UP,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF");
        irCodes.put(R.id.volume_DOWN,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF");
        irCodes.put(R.id.channel_UP,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF");
        irCodes.put(R.id.channel_DOWN,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.menu_full,pattern);

        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF");
        // The OK button and the four direction buttons follow, keyed the same way.
        irCodes.put(R.id.Ok,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.Ok_left,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.Ok_right,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.Ok_Up,pattern);
        pattern = toIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF");
        irCodes.put(R.id.OK_Down,pattern);

        // Same API levels as irSend and the checks in toIrPattern. Changing one list without the
        // others sends a string in the wrong form through the wrong sender.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On the other branch, initIrdaService runs only when irAvailable is true, which below
            // KITKAT means getSystemService("irda") already returned non-null; when it is false,
            // neither sender object is set and both senders stop at the dialog.
            initConsumerIr();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && irAvailable == true)
            initIrdaService();

    }


    /**
     * Turns a space-separated hex code into "frequency,d1,d2,...,": the first word is dropped, the
     * second gives the carrier, the third and fourth are dropped, and each remaining word becomes
     * a decimal duration or count depending on API level, release and manufacturer.
     */
    protected String toIrPattern(String raw){

        // Splits on single spaces, so a double space yields an empty token and parseInt throws;
        // the ArrayList copy is needed because the list from Arrays.asList cannot shrink, and the
        // removes below would throw UnsupportedOperationException on it.
        List<String> pattern = new ArrayList<>(Arrays.asList(raw.split(" ")));
        // The input needs at least four words, or one of these removes throws
        // IndexOutOfBoundsException.
        pattern.remove(0);
        int freq = Integer.parseInt(pattern.remove(0), 16);
        // The third and fourth words are discarded unread, so the loop below converts every word
        // that is left, whatever their number.
        pattern.remove(0);
        pattern.remove(0);
        for(int i =0;i < pattern.size();i++){
            int val;
            // Only API 19 with a release string that sorts before "4.4.3" takes this branch; the
            // comparison is on text, so "4.4.2" and "4.4" both count as earlier.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0){
                val = Integer.parseInt(pattern.get(i),16);
            }

            // Android 4.4.3 and up and HTC devices expect durations instead of pulse counts
            else{
                // Reached on API 19 from release 4.4.3, on every later level, and below 19 only
                // for the one manufacturer this test names.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ||
                        Build.MANUFACTURER.equalsIgnoreCase("HTC")){
                    // Each count times the carrier period (freq × 0.241246 µs): with 0x0071,
                    // 0x0020 gives 872, 0x0080 gives 3489, and 0x04DF (1247) gives 33994.
                    val = (int) Math.round(Integer.parseInt(pattern.get(i),16) * freq * .241246);
                }
                else{
                    // On any other level, on a non-HTC device, the count is only turned to
                    // decimal, e.g. "0020" gives "32".
                    val = Integer.parseInt(pattern.get(i),16);
                }
            }
            // The decimal text replaces the hex word in place, so the list ends up holding only
            // converted values.
            pattern.set(i, Integer.toString(val));
        }
        // The carrier is turned into hertz and put in front, and the int cast truncates: 0x71 is
        // 113, 113 × 0.241246 = 27.2608, and 1000000 / 27.2608 ≈ 36682.7 is stored as 36682. A
        // zero frequency word would divide by 0.0, giving infinity and Integer.MAX_VALUE after the
        // cast.
        pattern.add(0, Integer.toString((int)(1000000 / (freq * .241246))));

        //now in the format freq,pattern[0],pattern[1],...,pattern[n]
        Iterator<String> it = pattern.iterator();

        // Every entry, the last included, gets a comma after it; sendIrPattern's split discards
        // the trailing empty piece, while write_irsend receives the string with the comma.
        String pat = "";

        while(it.hasNext()){

            pat += it.next() + ",";

        }

        return pat;

    }

    /**
     * Looks up write_irsend(String) on the irda service object by reflection and keeps the Method
     * for sendIrReflective.
     */
    public void initIrdaService(){
        // onCreate calls this only when irAvailable is true, which below API 19 means this same
        // lookup returned non-null there, so getClass below has an object.
        irService = getSystemService("irda");
        Class<? extends Object> irdaClass = irService.getClass();
        // getMethod matches by exact parameter types, so the target must be a public method taking
        // one String.
        Class<?>[] parameter = new Class[1];
        parameter[0] = String.class;
        try {
            // If write_irsend(String) is not found, the exception is logged,
            // writeIrsendMethod stays null and irAvailable becomes false.
            writeIrsendMethod = irdaClass.getMethod("write_irsend", parameter);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            irAvailable = false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)

    public void initConsumerIr(){
        // consumerIrManager is assigned only here, and onCreate calls this only on API 19 and up.
        consumerIrManager = (ConsumerIrManager)getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Last step of the native-ad chain; its failure handler is empty, so when this unit also fails
     * the placeholder keeps whatever it held before.
     */
    public void loadNativeAdNoFloor() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder_ir);

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_remote_ir, null);
                        populateNativeAd(ad, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);



                    }
                });


        com.google.android.gms.ads.VideoOptions videoOptions =
                new com.google.android.gms.ads.VideoOptions.Builder().a(true).build();


        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptions =
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions)
                        .c(2)
                        .a(true);

        builder.withNativeAdOptions(adOptions.build());

        builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged when the request is made, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");

    }

    /**
     * Second step of the native-ad chain: same view setup as loadTopNativeAd with another ad unit,
     * and on failure it hands over to loadNativeAdNoFloor.
     */
    public void loadNativeAdFallback() {


        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {


                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder_ir);

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_remote_ir, null);
                        populateNativeAd(ad, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);


                    }
                });


        com.google.android.gms.ads.VideoOptions videoOptions =
                new com.google.android.gms.ads.VideoOptions.Builder().a(true).build();


        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptions =
                new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions)

                        .c(2)
                        .a(true);

        builder.withNativeAdOptions(adOptions.build());

        builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Moves on to the last unit only when this one fails.
                        loadNativeAdNoFloor();

                    }
                });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Opens a mail app with a prefilled subject; no IR state is read.
     */
    protected void sendSupportEmail(){

        String body = "";

        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail; Uri.encode
        // turns the subject's spaces into %20, giving "IR%20Not%20Available".
        Intent email = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(
                "mailto:support@mail.example"
                        + "?subject=" + Uri.encode("IR Not Available")
                        + "&body=" + Uri.encode(body)));

        try {

            startActivity(email);
            // startActivity returns once the intent is handed off, so this log does not mean a
            // mail was sent.
            Log.i("Finished sending email", "");

        } catch (ActivityNotFoundException ex) {

            // Reached when no installed app handles the mailto intent.
            Toast.makeText(this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Entry point for button presses, with the public (View) signature an android:onClick handler
     * needs; it picks the sender by the same KITKAT test that onCreate used to pick the backend
     * and that toIrPattern used to pick the string form.
     */
    public void irSend(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrPattern(v);
        } else {
            sendIrReflective(v);
        }
    }


}
