/*
 * Drives an infrared remote screen: onCreate turns a fixed set of hex codes into comma-separated
 * timing strings stored by view id, then prepares the IR backend for the device's API level. Each
 * button press goes through irSend to one of two senders, which look up the pressed view's string.
 * On API 19 and up the string is split into a frequency and an int pattern for ConsumerIrManager;
 * below that the whole string is passed to a write_irsend method found by reflection. Both senders
 * show a support-or-quit dialog when irAvailable is false. Alongside this, the screen loads native
 * ads through a fallback chain into one placeholder frame and preloads five interstitials, one of
 * which may be shown on back press when the stored no-ads flag is 0.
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A remote screen whose buttons map, by view id, to IR timing strings built once in onCreate. On
 * API 19 and up sending goes through ConsumerIrManager, and otherwise through a reflected "irda"
 * service. The screen also runs a chain of native ads and loads five interstitials.
 */
public class PioneerPro107 extends Activity {
    /**
     * Holds the object returned for the "irda" system service; set only by initIrda and used as
     * the receiver when irsendMethod is invoked.
     */
    Object irdaService;

    /**
     * Maps a view id to its converted timing string; filled once in onCreate, and a pressed view
     * with no entry yields null, so nothing is sent for it.
     */
    SparseArray<String> irCodes;

    /**
     * Set only on API 19 and up, by initConsumerIr; the consumer IR sender calls transmit on it.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Boxed flag: on API 19 and up it holds the consumer IR feature check, and below that it is
     * true only when irsendMethod was found. The senders compare it with false, which unboxes it,
     * so it must be assigned in onCreate before any press.
     */
    Boolean irAvailable;

    /**
     * The reflected write_irsend method; it stays null when the irda service is missing or the
     * lookup fails.
     */
    Method irsendMethod;

    /**
     * Read from shared preferences in onCreate with a default of 0; only the value 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsFlag;

    /**
     * All five are preloaded in createInterstitialAds; releaseInterstitialAds shows at most one of
     * them, by fixed priority, and nulls the other four.
     */
    InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;
    /**
     * Each request is built once and used for the single load of the matching interstitial.
     */
    AdRequest adRequest40, adRequest30, adRequest15, adRequest5, adRequestNoFloor;

    /**
     * Sets the layout first, then starts the ad loads, reads the no-ads flag, converts every code
     * and finally sets up the IR backend for this API level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        // Ad loads finish asynchronously, and their callbacks look up fl_adplaceholder_ir, which
        // exists only after setContentView has run.
        loadTopNativeAd();
        createInterstitialAds();

        final PackageManager packageManager = this.getApplicationContext().getPackageManager();
        // This is read on every press to choose between sending and the no-IR dialog. Below API
        // 19 the irda setup further down replaces it.
        irAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Mode 0 is MODE_PRIVATE; a missing key yields 0, the value that lets ads show.
        SharedPreferences settingPref = getSharedPreferences("noAds_KEY_SP",0);
        noAdsFlag = settingPref.getInt("noAds_KEY",0);

        // Every code is converted here, once, using the API level and release string seen at this
        // moment; a malformed code string would throw and abort onCreate.
        irCodes = new SparseArray<>();

        // With frequency token 0067, frequencyWord is 103, so on API 21 the stored string starts
        // with 40244, and each 0016 token becomes 546 (22 × 103 × 0.241246 = 546.66, truncated).
        irCodes.put(R.id.powerOnOff, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.mute, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 03bb"));
        irCodes.put(R.id.buttonAV, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button1, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button2, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button3, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button4, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button5, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button6, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button7, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button8, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button9, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button0, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        // The fourth header token differs from the other codes, but convertHexToTimings drops it
        // unread, so this longer code converts by the same rules and yields a longer pattern.
        irCodes.put(R.id.index, convertHexToTimings("0000 0067 0000 0044 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 03a6 0155 00aa 0016 003f 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.Ch_list, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 03bb"));

        irCodes.put(R.id.volume_UP, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.Ok_Up, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.channel_UP, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.Ok_left, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.Ok, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.Ok_right, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.volume_DOWN, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.OK_Down, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.channel_DOWN, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.menu_full, convertHexToTimings("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 03bb"));

        // These API ranges must agree with irSend and convertHexToTimings. API 19 and up uses
        // ConsumerIrManager, and below 19 the irda service is set up when it exists and then
        // decides irAvailable.
        int apiVersion = android.os.Build.VERSION.SDK_INT;
        // The else-if below is the exact complement of this test, so exactly one branch runs.
        if (apiVersion >= Build.VERSION_CODES.KITKAT){
            initConsumerIr();
        } else if (apiVersion < Build.VERSION_CODES.KITKAT) {
            // Without the service, initIrda is skipped, irsendMethod stays null and irAvailable
            // becomes false, so every press shows the dialog.
            if(getSystemService("irda") != null)
                initIrda();
            irAvailable = irsendMethod != null;
        }

    }

    /**
     * Turns a space-separated hex code into "frequency,value,value,...," with a trailing comma.
     * The first four tokens are a header: the second gives the frequency and the other three are
     * dropped unchecked. Each remaining token is handled in one of two ways. From API 19 on Android
     * 4.4.3 and up, or on a device whose manufacturer is HTC, it is parsed and multiplied by the
     * carrier period in microseconds. Everywhere else it is parsed as hex and written in decimal.
     * For example, with frequency token 0067 "0155" becomes "341" on API 19 before 4.4.3 and
     * "8473" on API 21. A malformed token throws NumberFormatException, and fewer than four tokens
     * throws IndexOutOfBoundsException.
     */
    protected String convertHexToTimings(String irCodes){

        String s,GroupTimings;
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList, which allows
        // the removes and the insert below.
        List<String> elephantList = new ArrayList<>(Arrays.asList(irCodes.split(" ")));

        // The four remove(0) calls strip the header in order; each one shifts the list, so index 0
        // is always the next header token, and only the second is kept.
        elephantList.remove(0);
        s=elephantList.remove(0);

        // For the token 0067 this gives 103.
        int frequencyWord = Integer.parseInt(s,16);
        // The quotient is truncated to int: 1000000 / (103 × 0.241246) = 40244.1, stored as 40244.
        // This value leads the output on every API path.
        int NHz = (int) (1000000 / (frequencyWord * 0.241246));
        elephantList.remove(0);

        elephantList.remove(0);

        for (int l = 0;l<elephantList.size();l++){
            int apiVersion = android.os.Build.VERSION.SDK_INT;
            // Between them the two branches cover every case. API 19 with RELEASE sorting before
            // "4.4.3", or any pre-19 device not made by HTC, keeps raw counts; every other device
            // at API 19 and up, and HTC devices below 19, get scaled values. RELEASE is compared
            // as text, so "4.4.2" sorts before "4.4.3".
            if ((apiVersion == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0)||(apiVersion < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC"))){
                s=elephantList.get(l);
                int xz = Integer.parseInt(s,16);
                // Raw path: 0155 becomes 341, the same count written in decimal.
                elephantList.set(l, Integer.toString(xz));
            }else if (apiVersion >= Build.VERSION_CODES.KITKAT||(Build.MANUFACTURER.equalsIgnoreCase("HTC"))){
                s=elephantList.get(l);
                // Scaled path: the product is truncated toward zero, so 0155 with frequency 103
                // gives 8473.28, stored as 8473.
                int xz = (int) (Integer.parseInt(s,16) * frequencyWord * 0.241246);
                elephantList.set(l, Integer.toString(xz));
            }
        }

        // Inserted only after the loop, so the frequency is not put through the per-token
        // conversion.
        elephantList.add(0, Integer.toString(NHz));

        Iterator<String> irTimingsIterator = elephantList.iterator();
        GroupTimings="";

        // Each token is followed by a comma, the last one included; a header of 0000 0067 0000
        // 0001 with body 0155 00aa yields "40244,8473,4224," on API 21.
        while (irTimingsIterator.hasNext()) {
            String abc = "";
            abc = irTimingsIterator.next()+",";
            GroupTimings = GroupTimings + abc;
        }

        return GroupTimings;
    }

    /**
     * This looks up a public method write_irsend taking one String on the "irda" service. If the
     * lookup fails, the trace is printed, irsendMethod keeps its earlier value and onCreate marks
     * IR unavailable.
     */
    public void initIrda(){//for devices before KitKat
    //find the IR service, store as an Object in irdaService
        irdaService = getSystemService("irda");
        //get a pointer to the IRDA class
        Class<?> irdaClass = irdaService.getClass();
        // getMethod takes the parameter types as an array, so this one-element array selects a
        // method with a single String parameter.
        Class<?>[] stringClass = new Class[1];
        stringClass[0]=String.class;

        try {
            irsendMethod = irdaClass.getMethod("write_irsend", stringClass);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }



    /**
     * ConsumerIrManager exists from API 19 on. The annotation only quiets lint for the API 19 and up
     * callers.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr()//for devices running KitKat and Lollipop
    {
        // The cast expects the service lookup to return a ConsumerIrManager; the sender uses this
        // field only when irAvailable is true and the view has a code.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * This is the click handler for a pressed view, and the view's id selects the code. Its range
     * must match onCreate: consumer IR for API 19 and up and the irda path for everything else.
     */
    public void irSend (View view)

    {
        int apiVersion = Build.VERSION.SDK_INT;//find the OS version.  use stock IR for API 19 and up, IRDA code otherwise
        // Uses the same KitKat cutoff as onCreate, so each branch reaches the sender whose backend
        // onCreate prepared.
        if (apiVersion >= Build.VERSION_CODES.KITKAT){
            sendConsumerIrCommand(view);
        } else sendIrdaCommand(view);
    }

    /**
     * Passes the whole stored string, frequency first and trailing comma included, to the
     * reflected method; on this path irAvailable is true only when irsendMethod was found.
     */
    private void sendIrdaCommand (View v) {
        //check that the button was defined on startup
        //if it was, send the signal
        String sigData;

        sigData=irCodes.get(v.getId());
        // A known id with IR available sends; an unknown id with IR available matches neither
        // branch and does nothing; with IR unavailable the dialog shows for any id.
        if (sigData!=null && irAvailable) { //just to make sure we've assigned the pattern

        try {
            // Any reflection failure, including an exception thrown inside the service method and
            // wrapped as InvocationTargetException, is printed, and the press is otherwise
            // ignored.
            irsendMethod.invoke(irdaService, sigData);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        //if IR hasn't been identified on startup, inform the user
        else if (irAvailable==false) {
            // The positive button starts the support email flow, and the neutral one finishes this
            // activity.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n"+">   "+getString(R.string.contactus));

            builder.setPositiveButton("Customer Support",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // create and show the alert dialog
            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    /**
     * This expects decimal tokens, which convertHexToTimings produces only on API 19 and up. Hex text
     * reaching this point would make parseInt throw NumberFormatException.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIrCommand(View v){
        String sigData,pattV[];
        sigData=irCodes.get(v.getId());

        if (sigData!=null && irAvailable) { //just to make sure we've assigned the pattern
            // split drops the trailing empty string left by the final comma, so "40244,8473,4224,"
            // yields three elements: the frequency and two pattern values.
            pattV=sigData.split(",");//first split the pattern into components
            //convert and strip the frequency info off
            int[] data = new int[pattV.length-1];
            int x=0;
            for (int i = 0; i < data.length; i++) {
                x=i+1;
                // Element i+1 goes to slot i, so in the example above data[0] is 8473 and data[1]
                // is 4224.
                data[i] = Integer.parseInt(pattV[x]);
                Log.d("PATTERN", pattV[x]);//this isn't needed, but could be helpful if you want to copy/paste output into another app
            }

            // transmit receives the frequency parsed from element 0 (40244 in the example); an
            // IllegalArgumentException from it is printed and the press is dropped.
            try {
                //since we have CI on the phone, send out the IR
                consumerIrManager.transmit(Integer.parseInt(pattV[0]), data);//first component indicates frequency
                Log.d("FREQ", pattV[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        //if IR hasn't been identified on startup, inform the user
        else if (irAvailable==false){ //if ir isnt avalb
            //let the user know their device lacks IR
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

            // set dialog message
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n"+">   "+getString(R.string.contactus));

            builder.setPositiveButton("Customer Support",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            });

            // create and show the alert dialog
            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    /**
     * The interstitial is requested while the activity is closing, and only when noAdsFlag is 0;
     * the ad loads in onCreate run whatever the flag's value.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (noAdsFlag == 0) {
            releaseInterstitialAds();
        }
        finish();
    }

    /**
     * Builds a mailto URI with the subject and an empty body, both Uri-encoded, and starts
     * ACTION_SENDTO so that only apps handling mailto respond; when there is no such app, the
     * ActivityNotFoundException becomes a toast.
     */
    protected void sendSupportEmail() {
        String message = "";
        String subject = "IR Not Available";

        String uriText =
                "mailto:" + "support@mail.example" +
                        "?subject=" + Uri.encode(subject) +
                        "&body=" + Uri.encode(message);
        Uri uri = Uri.parse(uriText);

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(uri);
        try {
            startActivity(emailIntent);
            Log.i("Finished sending email", "");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the child views of the inflated ad layout with the ad view before filling them,
     * and attaches the ad with setNativeAd only after the assets are set. The casts require
     * ad_headline to be a TextView, ad_call_to_action a Button and ad_app_icon an ImageView.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView( adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the call-to-action button when the ad has none.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used below for the
            // icon and media views.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon and the media view are shown one at a time: the media view when g() is
        // non-null, the icon otherwise when the ad has one.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();

        if (vc.a()) {
            // The registered callback's only override just calls super.a().
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Second step of the native ad chain, reached only from loadTopNativeAd's failure callback;
     * its own failure starts loadNoFloorNativeAd.
     */
    private void loadNativeAd5() {

        String nativeId = getString(R.string.ir_adv_ad_5);
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each success clears the placeholder before adding the new view, so the frame
                // holds exactly one ad view afterwards.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // The video and ad options are built the same way in all three loaders.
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
            public void onAdFailedToLoad(int errorCode) {
                loadNoFloorNativeAd();
            }
        }).build();

        // loadAd returns at once; the listener and the loaded callback run later, when the request
        // completes.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Last step of the chain: its failure callback is empty, so after a failure no further request
     * is made and the placeholder keeps whatever it held.
     */
    public void loadNoFloorNativeAd() {

        String nativeId = getString(R.string.ir_adv_ad_nofloor);
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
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
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        // This line logs when the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");

    }


    /**
     * First step of the chain, called from onCreate; a failure moves on to loadNativeAd5, so one
     * start issues at most three requests, one after another.
     */
    private void loadTopNativeAd() {

        String nativeId = getString(R.string.ir_adv_ad_10);
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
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
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAd5();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates all five interstitials and starts their loads at once, each with its own unit id and
     * request, whatever noAdsFlag holds; only releaseInterstitialAds later reads their loaded
     * state.
     */
    private void createInterstitialAds(){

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
     * Shows the first loaded ad in the order 40, 30, 15, 5, no-floor, then nulls the other four.
     * After one is shown, the null check at the top fails, so a later call shows nothing; if none
     * has loaded yet, nothing is shown and all five stay set.
     */
    private void releaseInterstitialAds(){
        if(interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null){
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();  interstitialAd30 = null;interstitialAd15 = null;interstitialAd5 = null;interstitialAdNoFloor = null;
            } else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd30.show();  interstitialAd40 = null;interstitialAd15 = null;interstitialAd5 = null;interstitialAdNoFloor = null;
            }else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd15.show();  interstitialAd40 = null;interstitialAd30 = null;interstitialAd5 = null;interstitialAdNoFloor = null;
            }else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();  interstitialAd40 = null;interstitialAd30 = null;interstitialAd15 = null;interstitialAdNoFloor = null;
            }else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();  interstitialAd40 = null;interstitialAd30 = null;interstitialAd15 = null;interstitialAd5 = null;
            }
        }
    }
}
