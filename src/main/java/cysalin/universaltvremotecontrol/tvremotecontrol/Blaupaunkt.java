/*
 * Turns remote-control button presses into infrared transmissions and shows native and
 * interstitial ads around them. onCreate starts the ad loads, reads a stored flag, converts hex
 * codes into comma-separated strings of carrier frequency plus durations keyed by button view id,
 * then prepares either ConsumerIrManager (API 19 and up) or the reflective "irda" service. Each
 * press goes through irSend, which picks the send path by API level, looks the string up in
 * irPatterns and either transmits it or, when there is no IR emitter, shows a dialog that closes
 * the screen. Back press shows the first loaded interstitial in a fixed order unless the flag is
 * set.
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

// BLAUPUNKT
public class Blaupaunkt extends Activity {

    /**
     * Assigned in initConsumerIr on API 19 and up; it is the transmitter that sendIrConsumer calls
     * on every press.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * The "irda" system service object on older devices, used as the receiver when irWriteMethod
     * is invoked; stays null when the service is absent.
     */
    Object irService;
    /**
     * Reflective handle to the service's write_irsend(String) method; null if the service or the
     * method is missing, and in that case sendIrLegacy sends nothing.
     */
    Method irWriteMethod;
    /**
     * Boxed flag that the send methods unbox with && and == false, so it must be assigned in
     * onCreate before any press; unboxing a null would throw.
     */
    Boolean hasIrEmitter;
    /**
     * Maps a button view id to the string built by buildPattern: carrier frequency first, then
     * durations, comma-separated with a trailing comma. Ids without an entry send nothing.
     */
    SparseArray<String> irPatterns;
    /**
     * Read from shared preferences in onCreate; 0, which is also the default when nothing is
     * stored, lets onBackPressed show an interstitial, and any other value skips it.
     */
    int noAdsFlag;

    // Interstitial ad
    InterstitialAd interstitialAd40;
    /**
     * Each interstitial is paired with the request it was loaded with; the five pairs differ only
     * in their ad unit id string.
     */
    AdRequest adRequest40;

    // Interstitial ad
    InterstitialAd interstitialAd30;
    AdRequest adRequest30;

    // Interstitial ad
    InterstitialAd interstitialAd15;
    AdRequest adRequest15;


    // Interstitial ad
    InterstitialAd interstitialAd5;
    AdRequest adRequest5;



    // Interstitial ad
    InterstitialAd interstitialAdNoFloor;
    /**
     * Last in the order releaseInterstitialAds tries; it is shown only when none of the other four
     * has loaded.
     */
    AdRequest adRequestNoFloor;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With ads enabled, one loaded interstitial may be shown as the screen is finished.
        if (noAdsFlag == 0) {
            releaseInterstitialAds();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);



        // Starts the native-ad chain: loadAd10, then loadAd5 on failure, then loadNoFloorAd on
        // failure. A success fills a frame in full_remote_new, which is why this comes after
        // setContentView.
        loadAd10();

        // All five interstitials begin loading now, so that one may be ready by the time back is
        // pressed.
        loadInterstitialAds();

        // Must be set before the IR init below, which reads it on older devices, and before any
        // button press, since the send methods unbox it. Older devices never report the feature,
        // so there the "irda" service decides.
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;

        // Read after the ad loads above have started, so the flag only decides whether
        // onBackPressed shows an interstitial.
        SharedPreferences settings2 =
                getSharedPreferences("noAds_KEY_SP", 0);
        noAdsFlag = settings2.getInt("noAds_KEY", 0);

        // Each code is converted once, at creation, so a press only splits the stored string.
        // buildPattern reads the API level and manufacturer, so the stored durations are already
        // in the form this device's send path expects.
        irPatterns = new SparseArray<>();
        // buildPattern drops the first, third and fourth words of each code and uses the second as
        // the frequency word; that word is the same in every code here, so all buttons share one
        // carrier frequency.
        irPatterns.put(R.id.powerOnOff, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.mute, buildPattern("0000 0088 000B 000B 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.buttonAV, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 001E 0010 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button1, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button2, buildPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button3, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button4, buildPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 001E 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button5, buildPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button6, buildPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 0010 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button7, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 000F 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button8, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button9, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.button0, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.index, buildPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.volume_UP, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.volume_DOWN, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.channel_UP, buildPattern("0000 0088 000B 0008 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.channel_DOWN, buildPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.menu_full, buildPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 001E 001F 001E 0010 000F 001F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.Ok, buildPattern("0000 0088 000B 000B 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.Ok_left, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 0010 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.Ok_right, buildPattern("0000 0088 000B 000B 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.Ok_Up, buildPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 001E 0010 000F 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irPatterns.put(R.id.OK_Down, buildPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 001F 001E 001F 000F 000F 000F 000F 000F 019C"));




        // API 19 and up use ConsumerIrManager; older devices use the reflective "irda" service,
        // only when hasIrEmitter is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only caches the manager; transmission happens per press in sendIrConsumer.
            initConsumerIr();
        } else {
            // The emitter check keeps initLegacyIr from running when the "irda" lookup above
            // returned null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasIrEmitter) {
                initLegacyIr();
            }
        }
    }

    /**
     * Registers the asset views by their ids in ad_unified_remote_ir, fills them from the ad, and
     * only then hands the ad to the view, so every registered child already holds its content. An
     * id missing from the layout would give null views and fail at the casts or setters below.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd,
                                  UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        // Set the text assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Set the invisible call to action button.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad
            // has no call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Show the icon when there is no media, otherwise the media view
        if (nativeAd.g()==null){
            adView.getIconView().setVisibility(View.VISIBLE);
            // The icon view is made visible even when the ad has no icon; it then keeps whatever
            // image the layout gives it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getMediaView().setVisibility(View.GONE);
        }
        else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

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
     * Sends the stored pattern for the pressed view through ConsumerIrManager. For a string such
     * as "30479,492,...,", split drops the trailing empty piece, so parts[0] is the carrier
     * frequency and every later part is a duration, giving pattern parts.length - 1 entries.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrConsumer(View view) {

        int[] pattern;
        String irTransmitSignal;

        irTransmitSignal = irPatterns.get(view.getId());

        // A known id on a device with an emitter transmits; any id on a device without one shows
        // the dialog; an unknown id on a device with an emitter does nothing.
        if (irTransmitSignal != null && hasIrEmitter) {

            String[] parts = irTransmitSignal.split(",");
            pattern = new int[parts.length - 1];

            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(parts[i + 1]);
                Log.d("PATTERN", parts[i + 1]);
            }
            try {
                // The catch also covers a NumberFormatException from parsing parts[0], since it
                // extends IllegalArgumentException; either failure is only logged, so the press
                // has no visible effect.
                consumerIrManager.transmit(Integer.parseInt(parts[0]), pattern);
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            if (hasIrEmitter == false) {

                // The dialog's only button finishes the activity, so on a device without an
                // emitter a press ends this screen once the user taps Back.
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                build.setTitle(getString(R.string.irnotavailable));
                build.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                        .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                AlertDialog alert = build.create();
                alert.show();
            }
        }
    }

    /**
     * Older-device path: passes the whole comma-separated string from irPatterns to write_irsend
     * through reflection, without splitting it.
     */
    private void sendIrLegacy(final View view) {

        final String code = irPatterns.get(view.getId());

        // With an emitter but no write method found, a press does nothing, because the dialog
        // below appears only when hasIrEmitter is false.
        if (code != null && hasIrEmitter && irWriteMethod != null) {

            // All three reflective failures are only logged; InvocationTargetException wraps an
            // exception thrown inside write_irsend itself.
            try {
                irWriteMethod.invoke(irService, code);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            if (hasIrEmitter == false) {

                AlertDialog.Builder build = new AlertDialog.Builder(this);
                build.setTitle(getString(R.string.irnotavailable));
                build.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                        .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                AlertDialog alert = build.create();
                alert.show();

            }

        }
    }


    /**
     * Shows the first loaded interstitial in the order 40, 30, 15, 5, NoFloor and sets the other
     * four to null. If any of the five is already null, nothing is shown. Every show nulls the
     * rest, so a second call returns at this guard.
     */
    private void releaseInterstitialAds() {
        if (interstitialAd40 == null || interstitialAd30 == null || interstitialAd15 == null || interstitialAdNoFloor == null || interstitialAd5 == null)
            return;
        // For example, if only interstitialAd15 has loaded, the 40 and 30 tests fail, the 15 test
        // passes, it is shown and the others become null.
        if (interstitialAd40.isLoaded()) {
            interstitialAd40.show();

            interstitialAd30 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;

            return;
        }


        if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd30.show();

            interstitialAd40 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
            return;

        }


        if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd15.show();

            interstitialAd30 = null;
            interstitialAd40 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
            return;

        }


        if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd5.show();

            interstitialAd30 = null;
            interstitialAd15 = null;
            interstitialAd40 = null;
            interstitialAdNoFloor = null;
            return;

        }


        // This is the last branch, so no return is needed; when none of the five has loaded,
        // nothing is shown.
        if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAdNoFloor.show();

            interstitialAd30 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAd40 = null;
        }
    }

    /**
     * First link of the native-ad chain. The success callback replaces the placeholder frame's
     * content with a newly inflated ad view, and a load failure hands over to loadAd5.
     */
    private void loadAd10() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Show the loaded ad in the placeholder frame.

                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                // Inflated with a null parent, so the view is attached only by the addView call
                // below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(ad, adView);
                // Clearing first leaves the new ad as the frame's only child.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();


        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Only the failure callback is overridden, and its error code is not inspected, so any
        // failure moves on to loadAd5.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadAd5();

            }
        };
        builder.withAdListener(adListener);

        // Build the adLoader.
        AdLoader adLoader = builder.build();

        // Start loading the ad in the background.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Creates and starts loading five interstitials, each with its own ad unit id string and a new
     * empty AdRequest. They load independently, and releaseInterstitialAds later chooses among
     * them. The inner braces only limit scope.
     */
    private void loadInterstitialAds() {
        {

            interstitialAd40 = new InterstitialAd(this);


            interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));

            adRequest40 = new AdRequest.Builder().build();
            interstitialAd40.loadAd(adRequest40);

        }
        {

            interstitialAd30 = new InterstitialAd(this);


            interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));

            adRequest30 = new AdRequest.Builder().build();
            interstitialAd30.loadAd(adRequest30);

        }


        {

            interstitialAd15 = new InterstitialAd(this);


            interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));

            adRequest15 = new AdRequest.Builder().build();
            interstitialAd15.loadAd(adRequest15);

        }


        {

            interstitialAd5 = new InterstitialAd(this);


            interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));

            adRequest5 = new AdRequest.Builder().build();
            interstitialAd5.loadAd(adRequest5);

        }


        {

            interstitialAdNoFloor = new InterstitialAd(this);


            interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));

            adRequestNoFloor = new AdRequest.Builder().build();
            interstitialAdNoFloor.loadAd(adRequestNoFloor);

        }

    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String buildPattern(String klm) {
        // Words are split on single spaces, so a doubled space would give an empty word that
        // parseInt rejects with NumberFormatException.
        List<String> pattern = new ArrayList<String>(Arrays.asList(klm.split(" ")));

        // Removing index 0 four times drops the first word, parses the second as the hex frequency
        // word (0088 gives 136), and drops the third and fourth, leaving only durations.
        pattern.remove(0);
        int freq = Integer.parseInt(pattern.remove(0), 16);
        pattern.remove(0);
        pattern.remove(0);

        // Each duration word is replaced in place by a decimal string, using the form chosen by
        // platform below.
        for (int i = 0; i < pattern.size(); i++) {
            int temp;

            // On API 19 before Android 4.4.3 the durations stay as carrier cycle counts, in
            // decimal, with no scaling to microseconds.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // compareTo compares the release strings character by character, so "4.4.2" and
                // "4.4" both sort before "4.4.3" and take this branch.
                temp = Integer.parseInt(pattern.get(i), 16);
            } else {
                // Before API 19, on devices whose manufacturer is not HTC, the entry stays a
                // cycle count too, only turned to decimal.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                    temp = Integer.parseInt(pattern.get(i), 16);
                } else {
                    // Each cycle count is scaled by the carrier period (freq × 0.241246 µs), e.g.
                    // with 0088, "000F" is 15 cycles, giving 492.
                    temp = (int) Math.round(Integer.parseInt(pattern.get(i), 16) * freq * 0.241246);
                }
            }
            pattern.set(i, Integer.toString(temp));
        }

        // The carrier frequency is prepended last, on every branch, as 1000000 divided by the
        // carrier period, truncated: with 136, 1000000 / 32.809456 gives 30479.
        pattern.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));

        // Every entry, the last one too, is followed by a comma; sendIrConsumer depends on split
        // dropping the final empty piece.
        String out = "";

        for (String s : pattern) {
            out += s + ",";
        }

        return out;
    }

    /**
     * Looks up the "irda" service and its public write_irsend(String) method by reflection. It
     * returns early when the service is absent, leaving both irService and irWriteMethod null.
     */
    public void initLegacyIr() {

        irService = getSystemService("irda");
        if (irService == null) {
            return;
        }
        Class<?> irClass = irService.getClass();
        Class<?>[] cArg = new Class[1];
        cArg[0] = String.class;

        try {
            // getMethod finds only public methods; when the lookup fails, the error is logged and
            // irWriteMethod stays null.
            irWriteMethod = irClass.getMethod("write_irsend", cArg);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {

        // Caches the manager so that every later press reuses it.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Last link of the native-ad chain: same loader setup and placeholder handling as loadAd10,
     * but its failure callback is empty, so no further native ad is requested after this.
     */
    public void loadNoFloorAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Show the loaded ad in the placeholder frame.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();


        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        builder.withAdListener(adListener);

        // Build the adLoader.
        AdLoader adLoader = builder.build();

        // Start loading the ad in the background.
        adLoader.loadAd(new AdRequest.Builder().build());
        Log.d("log_pa_native_all", "pa_ad_all");

    }

    /**
     * Middle link of the chain, called from loadAd10's failure callback; its own failure calls
     * loadNoFloorAd.
     */
    public void loadAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Show the loaded ad in the placeholder frame.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();


        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNoFloorAd();

            }
        };
        builder.withAdListener(adListener);

        // Build the adLoader.
        AdLoader adLoader = builder.build();

        // Start loading the ad in the background.
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Entry point for every remote button. The API level picks the manager-based or reflective
     * sender, matching how onCreate set up IR, and the view's id picks the pattern.
     */
    public void irSend(View arg0) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrConsumer(arg0);
        } else {
            sendIrLegacy(arg0);
        }
    }
}
