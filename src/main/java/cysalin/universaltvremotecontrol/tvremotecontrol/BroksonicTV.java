/*
 * Runs a TV remote control screen that turns button presses into infrared signals and shows ads
 * around them. onCreate sets the layout, starts loading native and interstitial ads, decides
 * whether the device has an IR emitter, reads a no-ads preference, and converts every button's hex
 * pattern into a comma-separated string stored by view id. A press goes through irSend, which
 * picks ConsumerIrManager on SDK 19 and up or a reflective write_irsend call on the "irda" service
 * below it. With no emitter, a dialog offers a support email or quitting. The SDK split must agree
 * in onCreate, convertIrPattern and irSend, and on back one loaded interstitial is shown unless
 * the stored flag is non-zero.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
 * Holds both IR send paths side by side, but only one is set up per run, chosen by SDK level. The
 * ad fields are separate from the IR fields and are touched only by the ad methods and
 * onBackPressed.
 */
public class BroksonicTV extends Activity {

    /**
     * Set only by initIrService, which runs below SDK 19 when hasIrEmitter is true; it is the
     * target object for the reflective invoke in sendIrSignal.
     */
    Object irService;
    /**
     * The public write_irsend(String) method found on irService's class. It stays null if the
     * lookup fails, and in that case hasIrEmitter is set to false, so sendIrSignal never reaches
     * the invoke.
     */
    Method irsendMethod;
    /**
     * Set by initConsumerIr on SDK 19 and up whatever hasIrEmitter says; sendConsumerIr calls
     * transmit on it only when hasIrEmitter is true.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Set in onCreate from the consumer IR feature flag, or below 19 from the "irda" service,
     * before any button can be pressed. Both send paths read it.
     */
    Boolean hasIrEmitter;
    /**
     * Maps a button's view id to the string convertIrPattern built for it: the frequency first,
     * then the converted durations, each followed by a comma. It is filled once in onCreate and
     * read only by the two send methods, where an id with no entry yields null.
     */
    SparseArray<String> irCodes;

     /**
      * Read from preferences in onCreate, 0 when the key is missing. onBackPressed shows an
      * interstitial only when it is 0; the ads themselves are still loaded in onCreate, which
      * happens before the flag is read.
      */
     int noAdsFlag;
    /**
     * Five interstitials created and loaded together in loadInterstitials and tried in this order
     * by destroyInterstitials. Once one is shown, the other four fields are set to null.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * The request built for each interstitial. Each is passed once to the matching loadAd call and
     * kept in its field.
     */
    AdRequest interstitialRequest40;
    AdRequest interstitialRequest30;
    AdRequest interstitialRequest15;
    AdRequest interstitialRequest5;
    AdRequest interstitialRequestNoFloor;



    /**
     * The order of steps matters: ads start loading first, hasIrEmitter is assigned before the
     * init branch below reads it, and irCodes is built before either sender can look it up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the ad loads, because their callbacks look up
        // fl_adplaceholder_ir in this layout when they fire.
        setContentView(R.layout.full_remote_new);

        // Starts the native-ad fallback chain: this unit first, then loadNativeAd5, then
        // loadNativeAdNoFloor, each started only from the previous one's load-failure callback.
        loadTopNativeAd();
        // All five interstitial loads start here, long before onBackPressed may try to show one.
        loadInterstitials();

        // Below 19 the feature is never reported, so there the "irda" service decides.
        PackageManager manager = getApplicationContext().getPackageManager();
        // Both branches assign a non-null Boolean. The check below and both send methods unbox it,
        // which would throw a NullPointerException if it were still null.
        hasIrEmitter = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? manager.hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;

        final String sharedPref = "noAds_KEY_SP";
        final String key = "noAds_KEY";
        // Mode 0 is private mode, so only this app reads the file; a missing key gives 0, the
        // value that lets the interstitial show on back.
        final SharedPreferences getKey = getSharedPreferences(sharedPref, 0);
        noAdsFlag = getKey.getInt(key, 0);

        // Each put runs convertIrPattern once, at this device's SDK level, so the stored strings
        // already match the sender that irSend will pick later.
        irCodes = new SparseArray<>();

        // Every pattern is a list of four-digit hex words separated by spaces. convertIrPattern
        // drops the header words and turns the rest into the comma form; the key is the view id
        // that the send methods match against view.getId().
        irCodes.put(R.id.powerOnOff, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // Mute
        irCodes.put(R.id.mute, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        //AV
        irCodes.put(R.id.buttonAV, convertIrPattern("0000 006c 0022 0002 0153 00aa 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05ca 0153 0055 0015 0e3a"));
        // 1
        irCodes.put(R.id.button1, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 2
        irCodes.put(R.id.button2, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 3
        irCodes.put(R.id.button3, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 4
        irCodes.put(R.id.button4, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 5
        irCodes.put(R.id.button5, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 6
        irCodes.put(R.id.button6, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 7
        irCodes.put(R.id.button7, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 8
        irCodes.put(R.id.button8, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 9
        irCodes.put(R.id.button9, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        // 0
        irCodes.put(R.id.button0, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        //Volume UP
        irCodes.put(R.id.volume_UP, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        //Up
        irCodes.put(R.id.Ok_Up, convertIrPattern("0000 006c 0022 0002 0153 00aa 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ca 0153 0055 0015 0e3a"));
        //Channel UP
        irCodes.put(R.id.channel_UP, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        //Left
        irCodes.put(R.id.Ok_left, convertIrPattern("0000 006c 0022 0002 0153 00aa 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ca 0153 0055 0015 0e3a"));
        //OK
        irCodes.put(R.id.Ok, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0670"));
        //Right
        irCodes.put(R.id.Ok_right, convertIrPattern("0000 006c 0022 0002 0153 00aa 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ca 0153 0055 0015 0e3a"));
        //Volume DOWN
        irCodes.put(R.id.volume_DOWN, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        //Down
        irCodes.put(R.id.OK_Down, convertIrPattern("0000 006c 0022 0002 0153 00aa 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ca 0153 0055 0015 0e3a"));
        //Channel DOWN
        irCodes.put(R.id.channel_DOWN, convertIrPattern("0000 006c 0000 0022 0152 00aa 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0670"));
        //Menu - Full
        irCodes.put(R.id.menu_full, convertIrPattern("0000 006c 0022 0002 0153 00aa 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05ca 0153 0055 0015 0e3a"));

        // The same SDK_INT test appears again in irSend and convertIrPattern.
        int ver = android.os.Build.VERSION.SDK_INT;

        // These version tests must stay in step with irSend and convertIrPattern. SDK 19 and up use
        // ConsumerIrManager with decimal patterns. Below 19 the reflective service is set up only
        // when it exists.
        if (ver >= Build.VERSION_CODES.KITKAT) {
            // The manager is fetched even when hasIrEmitter is false; in that case sendConsumerIr
            // never calls transmit and shows the dialog instead.
            initConsumerIr();
        } else if (ver < Build.VERSION_CODES.KITKAT) {
            // Below 19, hasIrEmitter is exactly whether getSystemService("irda") returned
            // non-null, so this guard keeps initIrService from calling getClass on null.
            if (hasIrEmitter) {
                initIrService();
            }
        }

    }



    /**
     * Runs only from onCreate, below SDK 19, after the same "irda" lookup just returned non-null.
     * It repeats that lookup and keeps the result in irService for sendIrSignal.
     */
    public void initIrService() {
        // Get a handle to the Infra-red blaster
        irService = getSystemService("irda");
        // Looks up write_irsend(String) on whatever class the service object has. If that method
        // is absent, the stack trace is printed, irsendMethod stays null and hasIrEmitter becomes
        // false.
        Class irClass = irService.getClass();
        // getMethod matches on parameter types; a single String matches the one pattern string
        // that sendIrSignal passes to invoke.
        Class[] cArg = new Class[1];
        cArg[0] = String.class;

        try {
            // getMethod searches public methods only, inherited ones included; a non-public
            // write_irsend would also end in the catch below.
            irsendMethod = irClass.getMethod("write_irsend", cArg);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // With the flag cleared, every later press shows the no-emitter dialog instead of
            // reaching an invoke on a null Method.
            hasIrEmitter = false;
        }
    }

    /**
     * Called from onCreate only on SDK 19 and up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE; the cast needs the
        // ConsumerIrManager class, which exists from SDK 19.
        consumerIrManager = (ConsumerIrManager) getSystemService("consumer_ir");
    }

    /**
     * Last step of the native-ad chain, started only when loadNativeAd5 fails. On success it
     * replaces the placeholder's contents; on failure the listener does nothing, so the
     * placeholder keeps whatever it already held.
     */
    public void loadNativeAdNoFloor() {

        // Each call builds a new loader and request, so nothing from an earlier failed attempt is
        // reused.
        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Looked up in the activity layout at callback time, not when the load starts.
                FrameLayout frameLayout =

                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                // Inflated with a null parent because it is attached to the frame by hand a few
                // lines below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adView);
                // Clearing first keeps at most one ad view inside the placeholder at a time.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        // These options apply to every ad that this loader returns.
        builder.withNativeAdOptions(adOptions);

        // An empty failure callback ends the chain here; no further unit is tried.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        };

        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        // Logged right after loadAd is called, so it marks that a request started, not that an ad
        // arrived.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second step of the chain, started only from loadTopNativeAd's failure callback. It shows a
     * loaded ad the same way as the other steps, but on failure it hands over to
     * loadNativeAdNoFloor.
     */
    public void loadNativeAd5() {

        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_5));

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

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Passing on to the last unit here is what makes this method's failure different
                // from the final step's.
                loadNativeAdNoFloor();
            }

        };

        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());


    }

    /**
     * Turns a hex pattern into "frequency,d1,d2,...," with a comma after every value. Four header
     * words are consumed and only the second is kept, as the frequency source. Example on SDK 21
     * with "0000 0064 0000 0001 0015 0040": 0x64 is 100, and 1000000 / (100 * 0.241246) is about
     * 41451.46, kept as 41451; 0x15 and 0x40 become 21 * 26 = 546 and 64 * 26 = 1664, giving
     * "41451,546,1664,". A pattern with fewer than four words throws from remove, and a word that
     * is not hex throws NumberFormatException, which would end onCreate.
     */
    protected String convertIrPattern(String IrPattern) {

        // Seperate each value (spaces are used as a seperator)
        List<String> IrPatternValues = new ArrayList<>(Arrays.asList(IrPattern.split(" ")));
        // Remove the unwanted first value
        IrPatternValues.remove(0);

        // The second value is the Frequency, in Hex, convert to a DECIMAL value
        // So this frequency can be calculated in the frequency calculation below
        int hertz = Integer.parseInt(IrPatternValues.remove(0), 16);

        // The next value is the sequence repeat value
        IrPatternValues.remove(0);
        // This next value now identifies the length of the pulse burst pairs
        IrPatternValues.remove(0);

        // Now, convert the remaining hex values to DECIMAL where the device needs it
        for (int a = 0; a < IrPatternValues.size(); a++) {

            // Exactly one branch below assigns it. The result is written back at the same index,
            // so the list keeps its length and order.
            int converted;

            // Multiply each value by 26 if the phone requires it !
            int ver = android.os.Build.VERSION.SDK_INT;

            // On SDK 19 before Android 4.4.3 the hex words become plain decimal counts, so 0015
            // becomes 21. From 4.4.3 on, and on any level for the manufacturer named in the check,
            // they are multiplied by 26, so 0015 becomes 546. That manufacturer test also applies
            // below 19, where the result goes to the reflective sender. On every other level the
            // hex words become plain decimal counts too.
            if (ver == Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                converted = Integer.parseInt(IrPatternValues.get(a), 16);
            } else if (ver >= Build.VERSION_CODES.KITKAT || android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Four hex digits stay far from int overflow after scaling: 0xffff is 65535, and
                // 65535 * 26 = 1703910.
                converted = Integer.parseInt(IrPatternValues.get(a), 16) * 26;
            } else {
                // Other devices take the plain count
                converted = Integer.parseInt(IrPatternValues.get(a), 16);
            }
            // Replace the hex value with the converted decimal one
            IrPatternValues.set(a, Integer.toString(converted));
        }

        // Calculate the frequency for the remote, this value is used in the ConsumerIrManager
        // 1000000 microseconds are in a second.

        double hertzDouble = hertz;
        // hertzDouble makes this floating-point division. A frequency word of 0000 gives Infinity
        // instead of an exception, and the int cast below then yields Integer.MAX_VALUE.
        double tim = 1000000 / (hertzDouble * 0.241246);
        // The cast truncates toward zero, so 41451.46 becomes "41451".
        String timMic = Integer.toString((int) tim);

        // Insert the frequency into index position
        IrPatternValues.add(0, timMic);

        // Join all values into a comma-separated string
        String IrTransmitPattern = "";
        // The frequency now sits at index 0, ahead of every converted duration, which is the order
        // sendConsumerIr expects when it splits the string.
        for (String value : IrPatternValues) {

            IrTransmitPattern += value + ",";
        }
        // The string ends with a comma. sendConsumerIr splits it, and Java's split drops trailing
        // empty strings, while sendIrSignal passes it on exactly as it is.
        return IrTransmitPattern;
    }

    /**
     * Reflective send path, used by irSend on every level below 19. The pattern string
     * goes to write_irsend unchanged.
     */
    private void sendIrSignal(View view) {

        // Get the String id from the view that is clicked
        String pattern = irCodes.get(view.getId());

        // When an emitter is present, a view id with no table entry does nothing. The dialog
        // appears only when no usable emitter was found.
        if (pattern != null && hasIrEmitter) {

            // Call invoke on the irsendMethod with the pattern, NOTE: the pattern is in a string format already
            try {
                // The pattern is the single argument to invoke. An exception thrown inside
                // write_irsend arrives wrapped in InvocationTargetException and is only printed,
                // so that press sends nothing and the user is not told.
                irsendMethod.invoke(irService, pattern);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }



        } else if (!hasIrEmitter) {
            // Notify the user that the phone does not have a compatible infra-red blaster
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            // A new dialog is built on every press while no emitter is known, so repeated presses
            // each open one.
            alert.setTitle(getString(R.string.irnotavailable));


            // The title and both message lines come from string resources; only the button labels
            // are fixed text here.
            alert.setMessage(">  "+ getString(R.string.irdetail)+"\n\n" +
                    ">   " +getString(R.string.contactus))

                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // Leaves the dialog's result to sendNotAvailableEmail, which handles a
                            // device with no mail app itself.
                            sendNotAvailableEmail();

                        }
                    })

                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // finish closes this activity only; the dialog goes with it.
                            finish();

                        }
                    });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        }

    }

    /**
     * Used only on SDK 19 and up, where initConsumerIr has set consumerIrManager and the pattern
     * holds decimal numbers.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIr(View view) {

        String pattern = irCodes.get(view.getId());

        if (pattern != null && hasIrEmitter) {

            // parts[0] is the frequency. For "41451,546,1664," the split gives three parts, not
            // four, because the trailing empty piece is dropped.
            String[] parts = pattern.split(",");
            // One slot fewer than parts, because the first part is the frequency and not a
            // duration.
            int[] irData = new int[parts.length - 1];

            for (int i = 0; i < irData.length; i++) {
                // The index is shifted by one to skip the frequency. This parseInt sits outside
                // the try, so a non-numeric value here would throw out of the click handler.
                irData[i] = Integer.parseInt(parts[i + 1]);
                // Logs every duration on each press, one log line per value.
                Log.d("PATTERN", parts[i + 1]);
            }

            try {
                // NumberFormatException from parsing the frequency is a subclass of
                // IllegalArgumentException, so it is caught by the handler below along with
                // anything transmit throws of that type.
                consumerIrManager.transmit(Integer.parseInt(parts[0]), irData);
                // Reached only when transmit returns normally, so a logged FREQ line means the
                // call went through.
                Log.d("FREQ", parts[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (!hasIrEmitter) {

            // Notify the user that the phone does not have a compatible infra-red blaster
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            // Same dialog as in sendIrSignal, so both send paths treat a missing emitter in the
            // same way.
            alert.setTitle(getString(R.string.irnotavailable));


            alert.setMessage(">  "+ getString(R.string.irdetail)+"\n\n" +
                    ">   " +getString(R.string.contactus))

                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            sendNotAvailableEmail();

                        }
                    })

                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();

                        }
                    });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        }

    }

    /**
     * Opens a mail app with a fixed subject and an empty body through a mailto URI. Uri.encode
     * turns spaces in the subject into %20, so "IR Not Available" survives as one query value.
     */
    protected void sendNotAvailableEmail() {

        String email = "support@mail.example";
        String subject = "IR Not Available";
        String message = "";

        String mailto = "mailto:" + email +
                "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(message);

        // ACTION_SENDTO with a mailto URI is matched only by apps that handle that scheme.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(mailto));

        try {
            // With no matching app, startActivity throws ActivityNotFoundException and the toast
            // below is shown instead.
            startActivity(emailIntent);
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends the signal for the pressed view's id. The SDK test must match the ones in onCreate and
     * convertIrPattern: on 19 and up the stored string holds decimal values for ConsumerIrManager,
     * and below 19 the same string goes unchanged to the reflective sender.
     */
    public void irSend(View view) {
        int ver = android.os.Build.VERSION.SDK_INT;

        if (ver >= Build.VERSION_CODES.KITKAT) {
            sendConsumerIr(view);
        } else {
            sendIrSignal(view);
        }
    }



    /**
     * First step of the native-ad chain, called from onCreate; its failure callback moves on to
     * loadNativeAd5.
     */
    private void loadTopNativeAd() {

        // Each step of the chain uses its own ad unit id from string resources.
        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_10));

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

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Starting the next unit only on failure means at most one native ad from the
                // chain reaches the placeholder.
                loadNativeAd5();
            }
        };

        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers the layout's asset views with adView, fills the headline and call to action, shows
     * either the media view or the icon, and calls setNativeAd only after every asset view is
     * registered and filled.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd,
                                  UnifiedNativeAdView adView) {


        // Each findViewById here searches the inflated ad layout, not the activity, so the ids
        // must exist in ad_unified_remote_ir.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE hides the button but keeps its space, so the ad's layout does not shift when
        // an ad has no call to action.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // At most one of the icon and the media view ends up visible; both are hidden when the ad
        // has neither.
        if (nativeAd.g()!= null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.GONE);
        }


        // Called after the views are filled, so the ad is bound to views that already show its
        // content.
        adView.setNativeAd(nativeAd);



        // Fetched for every ad, whether or not the media view was shown above.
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
     * Shows at most one interstitial, trying 40, 30, 15, 5 and then NoFloor, and sets the other
     * four fields to null. After that the all-non-null guard fails, so a later call does nothing;
     * if none has loaded yet, nothing is shown and all five fields stay set.
     */
    private void destroyInterstitials() {
        // All five must still be set, which holds from loadInterstitials until the first
        // successful show.
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null
        && interstitialAd5 != null && interstitialAdNoFloor !=null) {

            // Show the first loaded ad and drop the references to the others
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                // Dropping the other four references makes the guard above fail on any later call.
                interstitialAd30 = null;interstitialAd15 = null;interstitialAd5 = null;interstitialAdNoFloor = null;

            } else if(interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd30.show();
                interstitialAd40 = null;interstitialAd15 = null;interstitialAd5 = null;interstitialAdNoFloor = null;

            } else if(interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd15.show();
                interstitialAd40 = null;interstitialAd30 = null;interstitialAd5 = null;interstitialAdNoFloor = null;

            }else if(interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd5.show();
                interstitialAd40 = null;interstitialAd30 = null;interstitialAd15 = null;interstitialAdNoFloor = null;

            } else if(interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAdNoFloor.show();
                interstitialAd40 = null;interstitialAd30 = null;interstitialAd15 = null;interstitialAd5 = null;

            }
        }
    }

    /**
     * Starts all five loads at once from onCreate, each under its own ad unit id, so any of them
     * may be ready by the time back is pressed.
     */
    private void loadInterstitials() {

        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(interstitialRequest40);


        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(interstitialRequest30);



        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(interstitialRequest15);



        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(interstitialRequest5);


        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(interstitialRequestNoFloor);

    }

    /**
     * super.onBackPressed runs first, then the optional interstitial show, then finish, so the
     * activity closes whether or not an ad was shown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 0 is both the default and the only value that allows the show.
        if(noAdsFlag == 0){
            destroyInterstitials();
        }

        finish();
    }

}
