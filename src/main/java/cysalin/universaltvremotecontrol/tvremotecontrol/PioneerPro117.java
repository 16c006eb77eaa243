/*
 * Runs a full-screen IR remote: each button's view id is mapped at start-up to a comma-separated
 * pattern, and a click is sent through ConsumerIrManager on SDK 19 and up or through a reflected
 * "irda" system service below that. onCreate sets the shared state in a fixed order: it starts the
 * ad loads, reads the IR feature flag and the no-ads preference, builds the code table with
 * buildIrPattern, then prepares the transmitter that matches the SDK. Native ads load in a
 * fallback chain that fills one placeholder frame, while all five interstitials load at once and
 * at most one is shown on back press. When IR is not available, a click opens a dialog that offers
 * a support email or quitting.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class PioneerPro117 extends Activity {

    /**
     * One request and one interstitial per ad unit tier; releaseInterstitialAds sets the tiers it
     * does not show to null, which also stops it from showing anything on a later call.
     */
    AdRequest adRequest40, adRequest30, adRequest15, adRequest5, adRequestNoFloor;
    InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;

    /**
     * Set only below SDK 19 by initIrdaService; writeIrsendMethod stays null when the service or
     * its method is missing, and onCreate reads that null as no IR support.
     */
    Object irdaService;
    Method writeIrsendMethod;
    /**
     * Keyed by button view id, holding buildIrPattern output; a click on a view with no entry gets
     * null and sends nothing.
     */
    SparseArray<String> irCodes;
    /**
     * Read once in onCreate; 0 means interstitials are shown on back press, and any other value
     * skips them.
     */
    int noAdsPurchased;
    /**
     * Holds the platform feature flag on SDK 19 and up, but below 19 onCreate replaces it with
     * whether write_irsend was found.
     */
    Boolean hasIrSupport;

    ConsumerIrManager consumerIrManager;

    /**
     * Passes the whole stored string, frequency and trailing comma included, to write_irsend
     * through reflection; any reflection failure is only printed, so that press sends nothing and
     * the user sees nothing.
     */
    private void sendIrViaIrda(View v) {
        String irCode = irCodes.get(v.getId());
        // With support but no mapped code, neither branch runs and the click does nothing; the
        // dialog appears only when support is false.
        if (irCode != null && hasIrSupport) {
            try {
                writeIrsendMethod.invoke(irdaService, irCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (hasIrSupport == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            // The positive button opens the support mail through contactSupport, and the neutral
            // button closes this remote screen with finish.
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            contactSupport();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Registers each child of the inflated ad layout in its ad role, fills headline and call to
     * action, shows either the icon or the media view, and only then hands the ad to the view with
     * setNativeAd.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call-to-action text.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Exactly one of icon and media is visible: when g() returns null the icon view is shown,
        // with a drawable only if the ad carries one, and the media view is hidden; otherwise the
        // reverse.
        if (nativeAd.g() == null) {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        // The lifecycle callback is attached only when a() returns true, and its override just
        // defers to the superclass.
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    @TargetApi(22)
    private void sendIrViaConsumerIr(View v) {
        String irCode = irCodes.get(v.getId());

        if (irCode != null && hasIrSupport) {
            // Element 0 is the frequency and the rest are timings, so the pattern is one shorter
            // than the split result. The timings must already be decimal, which buildIrPattern
            // produces on SDK 19 and up.
            String[] irCodeArr = irCode.split(",");
            // For a stored value such as "40000,10,20," the split gives three elements because the
            // trailing empty string is dropped, so the pattern gets two timings: 10 and 20.
            int[] pattern = new int[irCodeArr.length - 1];

            for (int i = 0; i < pattern.length; i++) {
                // Each timing is parsed as decimal, so a non-decimal element would throw
                // NumberFormatException, which the catch below does not cover.
                pattern[i] = Integer.parseInt(irCodeArr[i + 1]);
                Log.d("PATTERN", irCodeArr[i + 1]);
            }
            try {
                // The frequency is parsed from element 0; an IllegalArgumentException from
                // transmit is printed and that press is dropped.
                consumerIrManager.transmit(Integer.parseInt(irCodeArr[0]), pattern);
                Log.d("FREQ", irCodeArr[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (hasIrSupport == false) {
            // Same dialog as the irda path, so both transmitters report missing IR the same way.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            contactSupport();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * The interstitial is shown only when no-ads is 0, and finish then closes the screen whether
     * or not an ad was shown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (noAdsPurchased == 0) {
            releaseInterstitialAds();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        // Ad loads start before the IR table is built, so loading proceeds while the patterns are
        // converted.
        loadNativeAdFirst();
        loadInterstitialAds();

        PackageManager pm = getApplicationContext().getPackageManager();
        // On SDK 19 and up this flag alone decides whether a click transmits or shows the dialog.
        hasIrSupport = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // Reads private preferences; when the key is absent the default 0 keeps ads on.
        noAdsPurchased = getSharedPreferences("noAds_KEY_SP", 0).getInt("noAds_KEY", 0);


        // Every pattern is converted once here, and buildIrPattern picks its timing format from
        // the same SDK and manufacturer values that choose the transmitter further down.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 7157"));

        irCodes.put(R.id.mute, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 7156"));

        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0004 0000 0044 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 7156 2626 1313 0262 0727 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0262 0262 0262 0262 0727 0262 7156"));

        irCodes.put(R.id.button1, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button2, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button3, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button4, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button5, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button6, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button7, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button8, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button9, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.button0, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.index, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 7157"));

        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 7156"));

        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0004 0000 0022 2626 1313 0263 0263 0263 0727 0263 0263 0263 0727 0263 0263 0263 0727 0263 0263 0263 0727 0263 0727 0263 0263 0263 0727 0263 0263 0263 0727 0263 0263 0263 0727 0263 0263 0263 0263 0263 0727 0263 0727 0263 0263 0263 0727 0263 0263 0263 0263 0263 0727 0263 0727 0263 0263 0263 0263 0263 0727 0263 0263 0263 0727 0263 0727 0263 0263 0263 7157"));

        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 7157"));

        irCodes.put(R.id.Ok, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 7157"));

        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 7157"));

        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 7157"));

        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 7157"));

        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 7156"));

        irCodes.put(R.id.menu_full, buildIrPattern("0000 0004 0000 0022 2627 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 7157"));

        int sdkVer = Build.VERSION.SDK_INT;
        // Consumer IR is set up on SDK 19 and up whether or not the feature is reported. The irda
        // service is set up only below 19, and only when it exists; it then decides hasIrSupport.
        if (sdkVer >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (sdkVer < Build.VERSION_CODES.KITKAT) {
            if (getSystemService("irda") != null) {
                initIrdaService();
            }
            // When the irda service is absent, initIrdaService is skipped and writeIrsendMethod
            // keeps its default null, so this sets support to false.
            hasIrSupport = writeIrsendMethod != null;
        }
    }

    /**
     * Takes space-separated hex words: the first is dropped, the second becomes the frequency, the
     * third and fourth are dropped, and every remaining word is turned into a decimal timing. The
     * result is "frequency,t1,t2,...," with a trailing comma, which both senders rely on.
     */
    protected String buildIrPattern(String rawIRCode) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to allow the remove and
        // add calls below.
        List<String> raw_ir_code = new ArrayList<String>(Arrays.asList(rawIRCode.split(" ")));
        raw_ir_code.remove(0);
        // The second word is parsed as hex, and the formula below turns it into a frequency that
        // stays a double until the final string is built.
        double frequency = Integer.parseInt(raw_ir_code.remove(0), 16);
        frequency = 1000000 / (frequency * 0.241246);
        // After these two removals index 0 is the first timing, so the loop converts every element
        // left in the list.
        raw_ir_code.remove(0);
        raw_ir_code.remove(0);

        int sdkVer = Build.VERSION.SDK_INT;
        for (int i = 0; i < raw_ir_code.size(); i++) {
            int timing = 0;
            // On SDK 19 before Android 4.4.3, and below 19 on devices other than HTC, the hex
            // value is used as is. From 4.4.3 on or on HTC it is converted to microseconds from
            // carrier periods of the frequency above. An HTC device on 19 before 4.4.3 takes the
            // first branch.
            if ((sdkVer == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0)
                    || (sdkVer < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC"))) {
                timing = Integer.parseInt(raw_ir_code.get(i), 16);
            } else if (sdkVer >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Converts the hex count with the unrounded frequency; for a word "000A" and a
                // frequency of 40000 this gives round(10 * 1000000 / 40000) = 250.
                timing = (int) Math.round(Integer.parseInt(raw_ir_code.get(i), 16) * 1000000.0 / frequency);
            }

            // Replaced in place, so after the loop the list holds only decimal strings.
            raw_ir_code.set(i, Integer.toString(timing));
        }
        // The frequency is truncated by the int cast only here, and it is placed first because
        // both senders read element 0 as the frequency.
        raw_ir_code.add(0, Integer.toString((int) frequency));

        String pattern = "";
        for (String commaSeparated : raw_ir_code) {
            // Each element is followed by a comma, so the string always ends with one; split(",")
            // in sendIrViaConsumerIr drops the empty tail.
            pattern += commaSeparated + ",";
        }
        return pattern;
    }

    /**
     * Looks up write_irsend(String) by reflection on the runtime class of the service; if it is
     * missing, the exception is printed and writeIrsendMethod stays null. onCreate calls this only
     * after checking that the service exists.
     */
    public void initIrdaService() {
        irdaService = getSystemService("irda");
        Class<?> irdaClass = irdaService.getClass();
        Class<?>[] writeIrseqParamTypes = new Class<?>[]{String.class};
        try {
            writeIrsendMethod = irdaClass.getMethod("write_irsend", writeIrseqParamTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from onCreate, and only on SDK 19 and up.
     */
    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * First step of the native ad chain: on failure it moves to loadNativeAdFive, which on failure
     * moves to loadNativeAdNoFloor.
     */
    private void loadNativeAdFirst() {
        AdLoader.Builder builder = new AdLoader.Builder(PioneerPro117.this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each successful load clears the placeholder and adds a freshly inflated view, so
                // the most recent success is the one on screen.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .c(2).a(true).build();
        builder.withNativeAdOptions(adOptions);

        // A failure here starts the next tier, so at most one request in the chain is in flight at
        // a time.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdFive();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows only the first loaded ad in the order 40, 30, 15, 5, NoFloor, and only when all five
     * references are non-null. After a show the other four are set to null, so any later call
     * fails the null check and shows nothing. For example, if 40 is not loaded and 30 is loaded,
     * 30 is shown and 40, 15, 5 and NoFloor are cleared. If none are loaded, nothing is shown or
     * cleared.
     */
    private void releaseInterstitialAds() {
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {
            // Show Interstitial Ad in order from 40 to NoFloor
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAdNoFloor = interstitialAd5 = interstitialAd15 = interstitialAd30 = null; // Clear all others
            } else if (interstitialAd30.isLoaded()) {
                if (!interstitialAd40.isLoaded()) {
                    interstitialAd30.show();
                    interstitialAdNoFloor = interstitialAd5 = interstitialAd15 = interstitialAd40 = null; // Clear all others
                }
            } else if (interstitialAd15.isLoaded()) {
                if (!interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                    interstitialAd15.show();
                    interstitialAdNoFloor = interstitialAd5 = interstitialAd30 = interstitialAd40 = null; // Clear all others
                }
            } else if (interstitialAd5.isLoaded()) {
                if (!interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                    interstitialAd5.show();
                    interstitialAdNoFloor = interstitialAd15 = interstitialAd40 = interstitialAd30 = null; // Clear all others
                }
            } else if (interstitialAdNoFloor.isLoaded()) {
                if (!interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                    interstitialAdNoFloor.show();
                    interstitialAd5 = interstitialAd15 = interstitialAd30 = interstitialAd40 = null; // Clear all others
                }
            }
        }
    }

    /**
     * Creates and requests all five tiers at once, each with its own unit id and request; this
     * runs in onCreate whatever the no-ads flag holds.
     */
    private void loadInterstitialAds() {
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

        interstitialAdNoFloor = new InterstitialAd(this); // No floor
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);
    }

    /**
     * Last tier of the native chain: its failure handler is empty, so after a failure here the
     * placeholder keeps whatever it already held.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(PioneerPro117.this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .c(2).a(true).build();
        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build().loadAd(new AdRequest.Builder().build());
        // This runs right after the request starts, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle tier of the native chain, reached only when loadNativeAdFirst fails; its own failure
     * falls through to loadNativeAdNoFloor.
     */
    public void loadNativeAdFive() {
        AdLoader.Builder builder = new AdLoader.Builder(PioneerPro117.this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .c(2).a(true).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdNoFloor();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    // SEND EMAIL INTENT CALL
    protected void contactSupport() {
        String mailto = "mailto:support@tvremote.example" +
                "?subject=" + Uri.encode("IR Not Available") +
                "&body=" + Uri.encode("");

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(mailto));

        try {
            // With no app to handle the intent, startActivity throws ActivityNotFoundException,
            // and a toast is shown in place of a crash.
            startActivity(emailIntent);
            Log.i("Finished sending email", "");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same SDK 19 and up range as onCreate and buildIrPattern, which prepared
     * consumerIrManager and the decimal pattern format for this path.
     */
    public void irSend(View v) {

        // A click on any mapped button comes here with the clicked view, whose id selects the code
        // in either sender.
        int sdkVer = Build.VERSION.SDK_INT;
        if (sdkVer >= Build.VERSION_CODES.KITKAT) {
            sendIrViaConsumerIr(v);
        } else {
            sendIrViaIrda(v);
        }
    }
}
