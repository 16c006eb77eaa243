/*
 * Turns this activity into a TV remote: each button's view id maps to an infrared pattern, and a
 * press sends that pattern through ConsumerIrManager on API 19 and up, or below that through a
 * vendor "irda" service reached by reflection. onCreate fills the id-to-pattern table with
 * buildIrPattern, which turns a space-separated hex code into a comma-separated string: the
 * carrier frequency first, then one duration per word. irSend picks the send path with the same
 * SDK check that onCreate used to set up that path, so the two checks must stay in step. When IR
 * is unavailable, either send path shows a dialog that offers a feedback email or quitting. The
 * activity also loads a native ad through a three-step fallback chain and preloads five
 * interstitials, one of which onBackPressed shows unless a stored no-ads flag is set.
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
import java.util.Iterator;
import java.util.List;

public class ZenithIZQ36 extends Activity {

    /**
     * Set only by initConsumerIr, so it stays null below API 19; only the API 19+ send path reads
     * it, and that path is reached only where it was set.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Vendor service object and its reflected write_irsend method, both set by initIrda only below
     * API 19; writeIrsendMethod stays null when the method lookup fails.
     */
    Object irdaService;
    Method writeIrsendMethod;
    /**
     * Keyed by button view id; each value is the cached comma-separated string from
     * buildIrPattern, with the carrier frequency as its first element.
     */
    SparseArray<String> irCodes;
    /**
     * Read from shared preferences in onCreate; only onBackPressed consults it, and a value of 0
     * is what lets an interstitial be shown.
     */
    int noAdsFlag;

    /**
     * Five interstitials that load in parallel from createInterstitialAds; releaseInterstitialAds
     * shows the first loaded one, checked in the order 40, 30, 15, 5, no-floor.
     */
    InterstitialAd interstitial40;
    InterstitialAd interstitial30;
    InterstitialAd interstitial15;
    InterstitialAd interstitial5;
    InterstitialAd interstitialNoFloor;
    /**
     * A boxed Boolean that gates both send paths, so it must be assigned in onCreate before any
     * press; unboxing a null here would throw in the send methods.
     */
    Boolean irAvailable;

    /**
     * Each request is built and used for one loadAd call in createInterstitialAds and is not read
     * again in this class.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;




    /**
     * Closes the activity, first trying to show a preloaded interstitial when the flag is 0; any
     * other stored value skips the ad entirely.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (noAdsFlag==0)
        {
            releaseInterstitialAds();

        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);
        // Ads start loading before the no-ads flag is read, so they load whatever the flag holds;
        // the flag only decides whether an interstitial is shown.
        loadNativeAdMain();
        createInterstitialAds();

        // Must be set before any send, since it gates every send. Below API 19 the branch at the
        // end of onCreate replaces it.
        irAvailable = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");




        // Read the no-ads flag
        SharedPreferences prefs = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // Falls back to 0, which means ads are shown, when the key was never stored.
        noAdsFlag = prefs.getInt("noAds_KEY",0);

        // Every pattern is converted once here, so each later button press only splits the cached
        // string instead of parsing hex again.
        irCodes = new SparseArray<String>();
        // Each code below goes through buildIrPattern, which needs at least four header words and
        // every word in hex; a malformed string would throw here and abort onCreate.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A5 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.button1, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.button4, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.button7, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.button8, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.index, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A5 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0066 0000 0011 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0BA7"));

        // API 19 and up use ConsumerIrManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On this path irAvailable keeps the hasSystemFeature result set above.
            initConsumerIr();
        }
        // older devices with IR use the vendor "irda" service
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) {
            initIrda();
            // Replaces the feature check below API 19: IR counts as available only when the
            // reflective lookup found write_irsend. If the irda service is absent, neither branch
            // runs and the feature-check result stays.
            irAvailable = writeIrsendMethod != null;
        }

    }

    /**
     * First step of the native ad fallback chain: on failure it calls loadNativeAd5, which on
     * failure calls loadNativeAdNoFloor, where the chain ends. Any successful load replaces
     * whatever the placeholder frame holds.
     */
    private void loadNativeAdMain() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Show the ad.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(nativeAd, adView);

                // Clearing the frame first keeps only one ad view in the placeholder; the inflated
                // view has no parent yet, so it can be added directly.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new
                NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                loadNativeAd5();

            }
        }).build();

        // Starts an asynchronous load; the loaded and failed listeners above run when that load
        // completes, not during this call.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // Called only for API 19 and up (see onCreate). Other API levels leave consumerIrManager
        // null.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * The irda service is reached by reflection because its class is not part of the public SDK. A
     * missing write_irsend method is logged, writeIrsendMethod then stays null and onCreate marks
     * IR unavailable.
     */
    public void initIrda() {

        // Reached only after onCreate saw a non-null "irda" service, so irdaService is not null
        // when getClass runs.
        irdaService = getSystemService("irda");
        Class c = irdaService.getClass();
        Class cArg[] = new Class[1];
        cArg[0] = String.class;
        try {
            // getMethod finds only a public write_irsend taking exactly one String; if it is
            // absent, the exception is printed and writeIrsendMethod stays null.
            writeIrsendMethod = c.getMethod("write_irsend", cArg);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Send path below API 19: it passes the whole cached comma string, frequency included, to
     * write_irsend in a single reflective call.
     */
    private void sendIrViaIrda(View v) {
        String irPattern = irCodes.get(v.getId());
        // When IR is available but the view has no table entry, the press does nothing; the dialog
        // in the else branch appears only when IR is unavailable.
        if ((irPattern != null) && (irAvailable)) {
            // Any failure of the reflective call is printed and the press is otherwise ignored, so
            // the user sees no error.
            try {
                if (writeIrsendMethod != null) {
                    writeIrsendMethod.invoke(irdaService, irPattern);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            if(!irAvailable) {
                // IF IR NOT AVAILABLE
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(getString(R.string.irnotavailable));
                alert.setMessage((">  " + getString(R.string.irdetail)) + "\n\n" + (">   " + getString(R.string.contactus)));
                // Customer Support opens the email app via sendFeedbackEmail, and Quit finishes
                // the activity; the dialog can reappear on every press while IR stays unavailable.
                alert.setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sendFeedbackEmail();
                    }
                })
                        .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        });
                AlertDialog dialog = alert.create();
                dialog.show();
            }
        }
    }

    /**
     * Send path for API 19 and up: it splits the cached string into a carrier frequency and an int
     * array of durations for ConsumerIrManager.transmit.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrViaConsumerIr(View v) {
        String irPattern = irCodes.get(v.getId());
        if ((irPattern != null) && (irAvailable)) {

            // buildIrPattern leaves a trailing comma, but String.split drops trailing empty
            // strings. Example: "38000,500,600," splits into three elements, so pattern gets
            // length 2 holding 500 and 600, and 38000 becomes the frequency.
            String[] pattStr=irPattern.split(",");
            int[] pattern=new int[pattStr.length-1];

            for (int i=0; i<pattern.length; i++) {
                pattern[i] = Integer.parseInt(pattStr[i+1]);
                // Logs each duration on its own line, so one press writes as many log lines as the
                // pattern has elements.
                Log.d("PATTERN", pattStr[i+1]);
            }

            try {
                // transmit raises IllegalArgumentException for patterns it rejects; that is caught
                // and printed below, and the press then sends nothing.
                consumerIrManager.transmit(Integer.parseInt(pattStr[0]), pattern);
                Log.d("FREQ", pattStr[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            if(!irAvailable) {
                // IF IR NOT AVAILABLE
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(getString(R.string.irnotavailable));
                alert.setMessage((">  " + getString(R.string.irdetail)) + "\n\n" + (">   " + getString(R.string.contactus)));
                alert.setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sendFeedbackEmail();
                    }
                })
                        .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        });
                AlertDialog dialog = alert.create();
                dialog.show();
            }
        }
    }

    /**
     * This SDK check must match the one in onCreate. consumerIrManager is only set for API 19
     * and up, and only this same range reaches sendIrViaConsumerIr.
     */
    public void irSend(View v) {
        // API 19 and up use ConsumerIrManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrViaConsumerIr(v);
        }
        // everything else goes through the "irda" service
        else {
            sendIrViaIrda(v);
        }
    }

    /**
     * Converts a space-separated hex code into "frequency,d1,d2,...," with a trailing comma. The
     * first four words form a header, of which only the second, the frequency word, is kept; each
     * later word becomes one duration.
     */
    protected String buildIrPattern(String irPattern) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and its
        // remove calls below would throw.
        List<String> itemPattern = new ArrayList<String>(Arrays.asList(irPattern.split(" ")));
        // skip protocol
        itemPattern.remove(0);
        // Parsed as hex and used both for scaling each duration and for the carrier frequency
        // below. A zero word makes the later division infinite, which the int cast turns into
        // Integer.MAX_VALUE, and it also turns every scaled duration into 0.
        int frequency = Integer.parseInt(itemPattern.remove(0), 16);
        // skip sequence1 length
        itemPattern.remove(0);
        // skip sequence2 length
        itemPattern.remove(0);

        for (int i = 0; i < itemPattern.size(); i++) {
            // The branches are checked in order: API 19 with a release before 4.4.3 keeps raw
            // counts; API 19 and up otherwise, or any HTC device, scales them; everything else
            // keeps raw counts. So an HTC device on an early 4.4 release keeps raw counts.
            int value;
            // RELEASE is compared as a string, so the comparison is lexicographic: "4.4.2" sorts
            // before "4.4.3" and takes the first branch.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                    && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // values stay as pulse counts
                value = Integer.parseInt(itemPattern.get(i), 16);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // pulse counts scaled by the carrier period in microseconds
                value = (int) (Integer.parseInt(itemPattern.get(i), 16) * frequency * 0.241246);
            } else {
                // other devices keep the pulse counts
                value = Integer.parseInt(itemPattern.get(i), 16);
            }
            // Overwrites the word in place, so the list keeps one decimal entry per duration word,
            // in the original order.
            itemPattern.set(i, Integer.toString(value));
        }
        // carrier frequency from the Pronto frequency word
        double dem = ((1000 * 1000) / (frequency * 0.241246));
        // Example: a frequency word of 0x0064 (100) gives 1000000 / (100 * 0.241246) = 41451.4,
        // truncated to 41451. With scaling, a pulse word of 0x0010 (16) becomes (int) (16 * 100 *
        // 0.241246) = 385.
        itemPattern.add(0, Integer.toString((int) dem));

        // The frequency was inserted at index 0 just above, so the iteration emits it first and
        // the durations after it.
        Iterator<String> iter = itemPattern.iterator();
        String returnStr = "";
        // Every element, the last included, gets a comma after it; sendIrViaConsumerIr depends on
        // split dropping the final empty piece.
        while (iter.hasNext()) {
            returnStr += iter.next() + ",";
        }
        return returnStr;
    }

    /**
     * Shows at most one interstitial: the first loaded one in the order 40, 30, 15, 5, no-floor.
     * It then nulls the other four, and because the guard needs all five non-null, any later call
     * does nothing.
     */
    private void releaseInterstitialAds() {

        // If none has finished loading by the time the back key is pressed, nothing is shown and
        // all five fields stay set.
        if (interstitial40!=null && interstitial30!=null && interstitial15!=null && interstitial5!= null && interstitialNoFloor!=null)


        {


            if (interstitial40.isLoaded())
            {
                // Only the shown ad keeps its reference; the other four are dropped.
                interstitial40.show();
                interstitial30=null;
                interstitial15=null;
                interstitial5=null;
                interstitialNoFloor=null;

            }

            else if (interstitial30.isLoaded() && !interstitial40.isLoaded())
            {
                interstitial30.show();
                interstitial40=null;
                interstitial15=null;
                interstitial5=null;
                interstitialNoFloor=null;
            }

            else if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded())
            {
                interstitial15.show();
                interstitial30=null;
                interstitial40=null;
                interstitial5=null;
                interstitialNoFloor=null;
            }

            else if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded())
            {
                interstitial5.show();
                interstitial15=null;
                interstitial30=null;
                interstitial40=null;
                interstitialNoFloor=null;
            }

            else if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded())
            {
                interstitialNoFloor.show();
                interstitial5=null;
                interstitial15=null;
                interstitial30=null;
                interstitial40=null;
            }
        }


    }

    /**
     * Starts all five loads at once from onCreate, each with its own ad unit string and its own
     * request; none of them is shown here.
     */
    private void createInterstitialAds() {

        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));

        // Create ad request for interstitial ad.
        adRequest40 = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial40.loadAd(adRequest40);

        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));

        // Create ad request for interstitial ad.
        adRequest30 = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial30.loadAd(adRequest30);

        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));

        // Create ad request for interstitial ad.
        adRequest15 = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial15.loadAd(adRequest15);

        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));

        // Create ad request for interstitial ad.
        adRequest5 = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial5.loadAd(adRequest5);

        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));

        // Create ad request for interstitial ad.
        adRequestNoFloor = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialNoFloor.loadAd(adRequestNoFloor);


    }

    /**
     * Last step of the native fallback chain; its failure listener is empty, so a failure here
     * leaves the placeholder as it was.
     */
    public void loadNativeAdNoFloor() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Show the ad.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(nativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new
                NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged as soon as the request starts, not when an ad actually arrives.
        Log.d("log_pa_native_all","pa_ad_all");

    }


    /**
     * Middle step of the chain, with the same view handling as loadNativeAdMain; a failure passes
     * on to loadNativeAdNoFloor.
     */
    public void loadNativeAd5() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Show the ad.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(nativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new
                NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                loadNativeAdNoFloor();

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shared by all three native loaders: it binds the asset views in the freshly inflated layout
     * to the ad and then hands the ad to the view.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {


        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        // The headline is set without a check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the icon and media views ends up visible: this branch shows media and
        // hides the icon, and the else branch does the reverse.
        if (nativeAd.g() != null)
        {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }
        else {
            // The icon view is made visible even when the ad has no icon; in that case it keeps
            // whatever drawable the inflated layout gave it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }




        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Only ads with video content get lifecycle callbacks.
        if (vc.a()) {

            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();

                }
            });
        }
    }


    /**
     * Opens an email app with a fixed subject and an empty body; ACTION_SENDTO with a mailto URI
     * limits the handlers to email apps, and Uri.encode escapes the subject's spaces for the
     * query.
     */
    protected void sendFeedbackEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:"
                        + "support@mail.example"
                        + "?subject=" + Uri.encode("IR Not Available")
                        + "&body=" + Uri.encode(""))); try {

            // Throws ActivityNotFoundException when no app handles mailto; the catch below reports
            // that with a toast instead of crashing.
            startActivity(emailIntent);
            // Logged after startActivity returns, which only means the email app was launched, not
            // that anything was sent.
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ZenithIZQ36.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();

        }
    }
}
