/*
 * Drives an infrared remote screen. onCreate fills a map from button view ids to IR strings
 * converted from Pronto hex, picks a transmit path by SDK level, and starts the native and
 * interstitial ad loads. A button press enters irSend, which looks up the pressed view's string
 * and sends it either through ConsumerIrManager on SDK 19 and up or through a reflected
 * write_irsend method of the irda service below that. irAvailable is set once in onCreate and
 * gates both send paths; when it is false, a press opens a dialog offering an email to support or
 * quitting. convertProntoCode must format codes for the same SDK split the send methods assume,
 * since the stored string is sent as built, and the back button shows a loaded interstitial unless
 * the stored no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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

/**
 * The fields are filled in onCreate, so irSend, the dialogs and the ad callbacks all assume
 * onCreate has already run on this instance.
 */
public class PioneerPro119 extends Activity {

    /**
     * Keyed by the R.id of each button. A view whose id was never put here gets null from get, so
     * pressing it sends nothing.
     */
    SparseArray<String> irCodes;
    /**
     * Set only by initIrdaService, below SDK 19; it is the receiver passed to
     * writeIrSendMethod.invoke.
     */
    Object irService;
    /**
     * Stays null unless reflection finds write_irsend. Below SDK 19, onCreate turns that null into
     * irAvailable false, which keeps sendViaIrdaService from ever invoking it.
     */
    Method writeIrSendMethod;
    /**
     * Set only on SDK 19 and up, the same levels irSend routes to sendViaConsumerIr.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Boxed and null until onCreate assigns it. Both send methods unbox it, which would throw
     * NullPointerException if a send ran before onCreate.
     */
    Boolean irAvailable;
    /**
     * 0 unless the SharedPreferences file noAds_KEY_SP holds another value under noAds_KEY; only 0
     * lets onBackPressed show an interstitial.
     */
    int noAdsFlag;

    /**
     * One interstitial per ad unit string, all loaded in loadInterstitials. showInterstitial tries
     * them in the order 40, 30, 15, 5, then NoFloor, and after showing one it sets the other four
     * to null.
     */
    InterstitialAd interstitial5;
    InterstitialAd interstitial15;
    InterstitialAd interstitial30;
    InterstitialAd interstitial40;
    InterstitialAd interstitialNoFloor;

    /**
     * Each request is built from an empty AdRequest.Builder and kept after being passed to its
     * interstitial's loadAd.
     */
    AdRequest request5;
    AdRequest request15;
    AdRequest request30;
    AdRequest request40;
    AdRequest requestNoFloor;

    // Triggers when the IR signal button is clicked.
    public void irSend(View v) {

        // These SDK ranges must stay identical to those in onCreate and convertProntoCode. Levels
        // 19 and up rely on consumerIrManager and decimal pulses, and every other level relies on
        // the reflected irda method.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) {
            sendViaConsumerIr(v);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sendViaConsumerIr(v);

        } else {
            // Reached only below SDK 19, where onCreate set irAvailable from whether
            // writeIrSendMethod was found, so the invoke inside runs only when the method exists.
            sendViaIrdaService(v);
        }
    }

    /**
     * onCreate calls this only on SDK 19 and up, and sendViaConsumerIr uses the result without a
     * null check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIrManager() {
        //noinspection WrongConstant

        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    /**
     * Sends the pressed view's code, stored as "frequency,pulse,pulse,...,", through
     * ConsumerIrManager. When IR is available, a view without a code does nothing. When IR is not
     * available, every press, mapped or not, opens the dialog. Needs consumerIrManager from
     * initConsumerIrManager.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendViaConsumerIr(View v) {
        String irCodesString = irCodes.get(v.getId());
        // irCodesString is tested first, so for an unmapped view the && stops before irAvailable
        // is unboxed; the else branch still unboxes it.
        if (irCodesString != null && irAvailable) {
            // split drops trailing empty strings, so the trailing comma from convertProntoCode
            // adds no element. For "40244,546,1565," pattern holds three entries and pat gets two.
            String[] pattern = irCodesString.split(",");
            // Length minus one leaves out element 0, the frequency, which is why pat[i] is read
            // from pattern[i + 1].
            int pat[] = new int[pattern.length - 1];
            // This loop is outside the try below, so an entry that is not decimal throws
            // NumberFormatException here without being caught.
            for (int i = 0; i < pat.length; i++) {
                // Pulses must be decimal here. convertProntoCode produces decimal for every word
                // only on SDK 19 and up, and irSend only routes those levels to this method.
                pat[i] = Integer.parseInt(pattern[i + 1]);
                Log.d("PATTERN", pattern[i + 1]);
            }
            try {
                // The first entry is parsed as the carrier frequency in Hz and passed with the
                // pulse array. An IllegalArgumentException from that parse or from transmit is
                // printed, and the press is otherwise dropped.
                consumerIrManager.transmit(Integer.parseInt(pattern[0]),
                        pat);
                // Logged only after transmit returns normally.
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            // Also reached for a mapped view when IR is unavailable. A new dialog is built on each
            // such press.
            if (!irAvailable) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                        .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // contactSupport handles a missing email app itself with a
                                        // toast, so this callback needs no error handling.
                                        contactSupport();
                                    }
                                }
                        )
                        .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes this activity only; no interstitial is attempted on this
                                // path, unlike onBackPressed.
                                finish();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * Looks up the "irda" system service by name and resolves write_irsend(String) through
     * reflection, so a missing method only shows up at run time. If it is not found, the stack
     * trace is printed, writeIrSendMethod stays null and onCreate marks IR unavailable.
     */
    public void initIrdaService() {

        // Called only from onCreate after a non-null check on the same service name, so irService
        // is non-null when getClass runs.
        irService = getSystemService("irda"); //$NON-NLS-1$
        Class<? extends Object> IrManager2 = irService.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            // getMethod finds only public methods, inherited ones included, so a non-public
            // write_irsend is reported as NoSuchMethodException.
            writeIrSendMethod = IrManager2.getMethod("write_irsend", paramTypes); //$NON-NLS-1$
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same lookup and gating as sendViaConsumerIr, but passes the whole stored string,
     * frequency first, as the single argument to write_irsend with no parsing here.
     */
    private void sendViaIrdaService(View v) {
        String irCodesString = irCodes.get(v.getId());
        if (irCodesString != null && irAvailable) {
            try {
                // The string passed is exactly what convertProntoCode produced for this device. It
                // holds the frequency in Hz, then comma-separated decimal pulses (microseconds on
                // HTC, counts elsewhere), with a trailing comma.
                writeIrSendMethod.invoke(irService, irCodesString);
            } catch (IllegalArgumentException e1) {
                // Each reflection failure is printed and the press is dropped;
                // InvocationTargetException wraps any exception thrown inside write_irsend.
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        } else {

            // This is the same dialog as in sendViaConsumerIr, so changes to its text or buttons
            // must be made in both places.
            if (!irAvailable) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                        .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        contactSupport();
                                    }
                                }
                        )
                        .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then an interstitial is tried only when noAdsFlag
        // is 0, and finish is called in every case.
        if (noAdsFlag == 0) {
            showInterstitial();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the ad loaders start, because their callbacks look up
        // R.id.fl_adplaceholder_ir. The code map and irAvailable are both set before this method
        // returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);


//NATIVE AD STARTS (ALL):

        loadNativeAdFloor10();

//INTERSTITIAL AD:

        loadInterstitials();

//APP STATUS:
        PackageManager pm = getApplicationContext().getPackageManager();
        // This is read before any button can be pressed. Both send paths depend on it; below SDK
        // 19 the irda setup below replaces it.
        irAvailable = pm.hasSystemFeature("android.hardware.consumerir");

//BUTTONS:

        SharedPreferences settings = getSharedPreferences("noAds_KEY_SP", 0);
        // Read once here, so a change to the preference after onCreate is not seen until the
        // activity is created again.
        noAdsFlag = settings.getInt("noAds_KEY", 0);
        // Every code is converted once here, so the SDK checks inside convertProntoCode are fixed
        // for the activity's life and sends only parse the stored strings.
        irCodes = new SparseArray<String>();

        // Each entry ties a button id from full_remote_new to one Pronto hex code. A button that
        // should send needs an entry here, and each code must keep its four header words, since
        // convertProntoCode removes them by position.
        irCodes.put(R.id.powerOnOff, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.mute, convertProntoCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 03bb"));

        irCodes.put(R.id.buttonAV, convertProntoCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));

        irCodes.put(R.id.button1, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button2, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button3, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button4, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button5, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button6, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button7, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0032 0032 0032 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button8, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button9, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button0, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.index, convertProntoCode("0000 006d 0001 0044 0319 018c 0319 018c 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 094a 0319 018c 0032 0095 0032 0095 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0032 0031 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 094a"));

        irCodes.put(R.id.Ch_list, convertProntoCode("0000 006d 0001 0044 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0032 0032 0032 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 094a 0319 018c 0032 0095 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0031 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 094a"));

        irCodes.put(R.id.volume_UP, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.Ok_Up, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0031 0032 0031 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0031 0095 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0031 094a"));

        irCodes.put(R.id.channel_UP, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.Ok_left, convertProntoCode("0000 006d 0001 0022 0319 018c 0318 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0031 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 094a"));

        irCodes.put(R.id.Ok, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0031 0095 0032 0031 0032 0095 0031 0032 0031 0095 0032 0031 0032 0095 0032 0095 0031 0032 0032 0095 0032 0032 0032 0095 0031 0032 0032 0095 0032 0032 0032 0031 0032 0095 0032 0032 0031 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0031 0032 0032 0949"));

        irCodes.put(R.id.Ok_right, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 094a"));

        irCodes.put(R.id.volume_DOWN, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0032 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.OK_Down, convertProntoCode("0000 006d 0001 0022 0319 018c 0318 018c 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0949"));

        irCodes.put(R.id.channel_DOWN, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.menu_full, convertProntoCode("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0031 0095 0032 0032 0031 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0031 0032 0031 0095 0032 0031 0032 0095 0031 0032 0031 0095 0032 0095 0032 0032 0032 0095 0031 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0031 0095 0032 0095 0032 0031 0032 094a"));

        //////////////////////////////////////////////////////////////////////////////////////
        //IR FUNCIONNALITY CHECK (after map):

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) {
            // Only ConsumerIrManager is fetched here; irAvailable keeps the value from the
            // consumerir feature check.
            initConsumerIrManager();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initConsumerIrManager();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

        } else //checks irAvaiable all SDK with irCodes format.
        {
            // The irda path is prepared only below SDK 19, and only when the irda service exists;
            // it then decides irAvailable.
            if (getSystemService("irda") != null) {
                // initIrdaService calls getClass on the service, so it runs only once
                // getSystemService("irda") has returned non-null.
                initIrdaService();
            }
            // With no irda service, writeIrSendMethod stays null and irAvailable becomes false,
            // overriding the feature check on these levels.
            irAvailable = writeIrSendMethod != null;
        }
    }

    /**
     * Turns a space-separated Pronto hex code into "frequencyHz,pulse,pulse,...," with a trailing
     * comma. Of the four header words, only the second, the frequency word, is used. Pulse scaling
     * depends on SDK level, release and manufacturer, and must match what the send path on the
     * same device expects. A code with fewer than four words throws IndexOutOfBoundsException. A
     * word that is not hex, including the empty word a double space produces, throws
     * NumberFormatException. Neither exception is caught.
     */
    protected String convertProntoCode(String pattern) {

        //Format pattern by split them and create Array
        List<String> patternMap = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        // The list is copied into an ArrayList because the list from Arrays.asList alone is
        // fixed-size and would reject remove.
        patternMap.remove(0); //remove header Useless?
        // Parsed as hex, e.g. "0067" gives 103; the scaling below multiplies by this raw word, not
        // by Hz. The Hz value later put at the front is 1000000 / (frequency * 0.241246), for 103
        // that is 40244.1, truncated to 40244. A frequency word of 0000 would divide by 0.0,
        // giving Infinity, which the int cast turns into Integer.MAX_VALUE.
        int frequency = Integer.parseInt(patternMap.remove(0), 16); //Convert frequency index hexadecimal > int
        // After these removals index 0 holds the first pulse word, so the loop rewrites every
        // pulse and nothing else.
        patternMap.remove(0); //remove unused 1
        patternMap.remove(0); //remove unused 2

        // Each pass replaces one word in place, so the size never changes and i visits each pulse
        // exactly once.
        for (int i = 0; i < patternMap.size(); i++) {

            // Every word is parsed as hex on every device, and the branches below write a decimal
            // value back.
            int pulse = Integer.parseInt(patternMap.get(i), 16); //Convert pulses hexadecimal > int


            // These SDK ranges mirror irSend and onCreate. Levels 19 and up send through
            // ConsumerIrManager, which parses every pulse as decimal, so on those levels every
            // word must be rewritten here.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {

                // On SDK 19 with a release string sorting before "4.4.3", the raw count is kept.
                // compareTo compares the strings character by character, not as version numbers.
                pulse = pulse * 1;

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // The count is scaled by the carrier period in microseconds, e.g. with frequency
                // 006d 0319 = 793 becomes 20852 and 0032 = 50 becomes 1314.
                pulse = (int) (pulse * frequency * 0.241246);

            } else if (Build.MANUFACTURER.equalsIgnoreCase("HTC")) {

                // Below SDK 19 only the manufacturer decides scaling, matched
                // case-insensitively against Build.MANUFACTURER.
                pulse = (int) (pulse * frequency * 0.241246);

            } else {
                // Other devices keep the plain count
                pulse = pulse * 1;
            }

            // Stored as decimal text. With frequency word 0067 = 103, pulse 0016 = 22 becomes
            // (int)(22 * 103 * 0.241246) = 546 when scaled, or stays 22 when not. pulse *
            // frequency is an int product taken before the double factor, so it must stay below
            // 2^31.
            patternMap.set(i, Integer.toString(pulse)); //Convert int > String and Replace array cell by pulse value
        }

        //Insert frequency before very first pulse
        //Convert frequency to Hz, it was convert from hexadecimal to integer first
        patternMap.add(0,Integer.toString((int)(1000000 / ( frequency * 0.241246))));

        // Every element, the frequency included, gets a comma after it, so the result always ends
        // with one. For k pulse words it holds k + 1 numbers, and sendViaConsumerIr's split
        // discards the empty piece after the last comma.
        String patternFixed = "";


        for (String element : patternMap){
            patternFixed += element + ",";
        }
        // On SDK 21, a code starting "0000 006d 0001 0022 0319 018c" comes out as
        // "38028,20852,10413,...,".
        return patternFixed;
    }




//INTERSTITIALS RELEASE:

    private void showInterstitial() {

        // Acts only while all five ads are non-null. Showing one nulls the other four, so at most
        // one interstitial is shown per activity instance and later calls do nothing. If none is
        // loaded yet, nothing is nulled, and a later call can try again.
        if (interstitial40 != null && interstitial30 != null && interstitial15 != null && interstitial5 != null && interstitialNoFloor != null) {
            // The 40 unit has first claim; each following level is reached only when every level
            // above it reports isLoaded false.
            if (interstitial40.isLoaded()) {
                interstitial40.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
            } else {
                if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                    interstitial30.show();
                    interstitial40 = null;
                    interstitial15 = null;
                    interstitial5 = null;
                    interstitialNoFloor = null;
                } else {
                    if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                        interstitial15.show();
                        interstitial30 = null;
                        interstitial40 = null;
                        interstitial5 = null;
                        interstitialNoFloor = null;
                    } else {
                        if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                            interstitial5.show();
                            interstitial30 = null;
                            interstitial15 = null;
                            interstitial40 = null;
                            interstitialNoFloor = null;
                        } else {
                            if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                                interstitialNoFloor.show();
                                interstitial30 = null;
                                interstitial15 = null;
                                interstitial5 = null;
                                interstitial40 = null;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * First of a three-step native ad chain. A load failure here starts loadNativeAdFloor5, whose
     * failure starts loadNativeAdNoFloor, and a failure there ends the chain. Each step builds its
     * own AdLoader with the same options and placement code; only the ad unit string differs.
     */
    private void loadNativeAdFloor10() {
//AD LOADER PART 1:


        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Looked up when the ad arrives, so it relies on setContentView having run.
                // removeAllViews before addView keeps at most one ad view in the placeholder, even
                // if a later level also delivers.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                // Inflated with a null parent, and attached only after populateNativeAdView has
                // filled it.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });


        // Builds the native options from video options and attaches them before build(). The same
        // chain appears in all three loaders, so a change here belongs in each.
        VideoOptions.Builder builderNative = new VideoOptions.Builder();
        builderNative.a(true);
        VideoOptions adOptionsNative = builderNative.build();
        NativeAdOptions.Builder builderFormatNative = new NativeAdOptions.Builder();
        builderFormatNative.setVideoOptions(adOptionsNative);
        builderFormatNative.c(2);
        builderFormatNative.a(true);
        NativeAdOptions nativeCompactAdOptions = builderFormatNative.build();
        builder.withNativeAdOptions(nativeCompactAdOptions);
        // Only the failure callback is overridden, and it is the sole trigger for the next
        // fallback level.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdFloor5();
            }
        };
        builder.withAdListener(adListener);

        // The loader is held only in this local. loadAd starts the request, and results arrive
        // through the listeners registered above.
        AdLoader adXCompact = builder.build();


//AD RQUESTERS:
//NATIVE:

        adXCompact.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Creates all five interstitials and starts loading them at once, each with its own ad unit
     * string and request. None is shown here, only in showInterstitial. They load whether or not
     * the no-ads flag is set, because onCreate calls this before reading that flag.
     */
    private void loadInterstitials() {

//////////////////////////////////////////////////////////////////////////////////////////////
//INTERSTITIALS AD FLOOR 40+

        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        request40 = new AdRequest.Builder().build();
        interstitial40.loadAd(request40);

//////////////////////////////////////////////////////////////////////////////////////////////
//INTERSTITIALS2 FLOOR 30+

        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        request30 = new AdRequest.Builder().build();
        interstitial30.loadAd(request30);

//////////////////////////////////////////////////////////////////////////////////////////////
//INTERSTITIALS3 FLOOR 15+

        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        request15 = new AdRequest.Builder().build();
        interstitial15.loadAd(request15);

//////////////////////////////////////////////////////////////////////////////////////////////
//INTERSTITIALS4 FLOOR 5+

        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        request5 = new AdRequest.Builder().build();
        interstitial5.loadAd(request5);

//////////////////////////////////////////////////////////////////////////////////////////////
//INTERSTITIALS5 NOFLOOR

        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        requestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloor.loadAd(requestNoFloor);
    }


    /**
     * Second level of the chain, started only from loadNativeAdFloor10's failure callback. A
     * loaded ad goes into the same placeholder in the same way.
     */
    public void loadNativeAdFloor5() {
//AD LOADER PART 1 BACKUP AND MAIN:
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                //NATIVE:
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });


        VideoOptions.Builder builderNative = new VideoOptions.Builder();
        builderNative.a(true);
        VideoOptions adOptionsNative = builderNative.build();
        NativeAdOptions.Builder builderFormatNative = new NativeAdOptions.Builder();
        builderFormatNative.setVideoOptions(adOptionsNative);
        builderFormatNative.c(2);
        builderFormatNative.a(true);
        NativeAdOptions nativeCompactAdOptions = builderFormatNative.build();
        builder.withNativeAdOptions(nativeCompactAdOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Failure here hands over to loadNativeAdNoFloor, the last level.
                loadNativeAdNoFloor();
            }
        };
        builder.withAdListener(adListener);

        AdLoader adXCompact = builder.build();


//AD RQUESTER BACKUP
//NATIVE:

        adXCompact.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Last level of the chain. Its failure callback is empty, so when this unit also fails, no
     * further request is made and the placeholder is left as it is.
     */
    public void loadNativeAdNoFloor() {
//AD LOADER PART 2 BACKUP:

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                //NATIVE:
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }


        });


        VideoOptions.Builder builderNative = new VideoOptions.Builder();
        builderNative.a(true);
        VideoOptions adOptionsNative = builderNative.build();
        NativeAdOptions.Builder builderFormatNative = new NativeAdOptions.Builder();
        builderFormatNative.setVideoOptions(adOptionsNative);
        builderFormatNative.c(2);
        builderFormatNative.a(true);
        NativeAdOptions nativeCompactAdOptions = builderFormatNative.build();
        builder.withNativeAdOptions(nativeCompactAdOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {


            }
        };
        builder.withAdListener(adListener);

        AdLoader adXCompact = builder.build();


//AD RQUESTER BACKUP
//NATIVE:

        adXCompact.loadAd(new AdRequest.Builder().build());

        // Logged when the request is started, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

        /**
         * Binds the asset views from ad_unified_remote_ir to the ad, fills in the headline, call
         * to action and icon, then hands the ad to the view with setNativeAd. The headline view
         * must be a TextView and the call-to-action view a Button, or the casts throw
         * ClassCastException.
         */
        private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the icon
            // and media views below.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        // When g() returns non-null, the media view is shown and the icon hidden. Otherwise the
        // icon view is shown, left without a drawable if getIcon is null, and the media view is
        // hidden.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }





        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        // Tells the SDK that the native ad view has been populated with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        if (vc.a()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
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
     * Opens an email draft through ACTION_SENDTO with a mailto URI whose subject and empty body
     * are URI-encoded. If no app handles it, ActivityNotFoundException is caught and a short toast
     * is shown instead. Called from the positive button of either IR-unavailable dialog.
     */
    protected void contactSupport() {
        Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "help@support.example" + "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));
        try {
            startActivity(Email);
            // Logged right after startActivity returns; this does not mean an email was sent.
            Log.i("Finished sending email", "");//$NON-NLS-1$
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();//$NON-NLS-1$
        }
    }
}
