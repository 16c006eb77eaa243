/*
 * Runs an Android activity that works as an infrared TV remote and shows ads around it. onCreate
 * builds a map from each button's view id to a comma-separated transmit string, decides once
 * whether the device can send IR, and prepares either the platform ConsumerIrManager (SDK 19 and
 * above) or a reflected write_irsend method on the "irda" service (below 19). Each key press goes
 * through irSend, which looks up the tapped view's string and either transmits it or shows a
 * dialog when IR is missing. Alongside this, a native ad is requested through a chain of fallback
 * ad units, and five interstitials load up front. On back press, unless a stored no-ads flag is
 * set, the first loaded interstitial is shown before the activity finishes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
 * All state lives in fields assigned during onCreate, and the send methods read those fields, so
 * they rely on onCreate having run first.
 */
public class Colby extends Activity {

    /**
     * Fetched in onCreate only on SDK 19 and above and null below that, where sendConsumerIr is
     * never reached.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Maps each remote button's view id to its string from buildTransmitData; a tapped view whose
     * id has no entry yields null in the send methods.
     */
    SparseArray<String> irCodes;
    /**
     * Boxed and null until onCreate assigns it, and each send method unboxes it with
     * !hasIrSupport.
     */
    Boolean hasIrSupport;

    /**
     * Read from the private "noAds_KEY_SP" preferences under "noAds_KEY" with default 0. Only the
     * value 0 lets onBackPressed show an interstitial, and any other value suppresses it.
     */
    int noAdsFlag;
    /**
     * All five are created and loaded in createInterstitials. releaseInterstitials nulls the four
     * it does not show, so its all-non-null guard fails on any later call.
     */
    InterstitialAd interstitial40, interstitial30, interstitial15, interstitial5, interstitialNoFloor;
    /**
     * Each request is built once in createInterstitials, kept in its field, and passed to loadAd
     * there.
     */
    AdRequest request40, request30, request15, request5, requestNoFloor;

    /**
     * Set only below SDK 19, and only when hasIrSupport is true.
     */
    Object irService;
    /**
     * Resolved by initIrda. It stays null if the lookup throws NoSuchMethodException, and then
     * sendIr sends nothing.
     */
    Method writeIrsendMethod;

    /**
     * Single handler for every remote key. It picks the send path with the same SDK check onCreate
     * uses to set up the IR objects, so the path matches what was initialized.
     */
    public void irSend(View view) {
        int n = Build.VERSION.SDK_INT;
        if (n >= Build.VERSION_CODES.KITKAT) {
            sendConsumerIr(view);
        } else {
            sendIr(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the native ad callbacks later look up
        // fl_adplaceholder_ir in it.
        setContentView(R.layout.full_remote_new);

        // Both ad loads start before noAdsFlag is read and never consult it; only the interstitial
        // display in onBackPressed checks the flag.
        loadNativeAd();
        createInterstitials();

        PackageManager packageManager = getApplicationContext().getPackageManager();
        // This is checked once. Both send paths and the pre-19 init branch read it, so it must be
        // set before any button can be tapped. Below 19 the feature is never reported, so there
        // the "irda" service decides.
        hasIrSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? packageManager.hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;

        SharedPreferences ir_pref_noAds = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = ir_pref_noAds.getInt("noAds_KEY", 0);


        // Every code string is converted once here, with the SDK level and manufacturer checks
        // inside buildTransmitData, so a tap only splits and parses a stored string.
        irCodes = new SparseArray<>();

        // Each put pairs one button id with one hex code; a second put for the same id would
        // replace the first.
        irCodes.put(R.id.powerOnOff, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.mute, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.buttonAV, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        irCodes.put(R.id.button1, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button2, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button3, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button4, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button5, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button6, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button7, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button8, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button9, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button0, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        irCodes.put(R.id.index, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ch_list, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        irCodes.put(R.id.volume_UP, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_DOWN, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        irCodes.put(R.id.channel_UP, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_DOWN, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        irCodes.put(R.id.menu_full, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_left, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_right, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_Up, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.OK_Down, buildTransmitData("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // On SDK 19 and above the ConsumerIrManager is always fetched. Below 19, the reflective
        // service is set up only when hasIrSupport is true, which is the same condition
        // sendIr checks before invoking it.
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else {
            if (i < Build.VERSION_CODES.KITKAT) {
                if (hasIrSupport)
                    initIrda();
            }
        }
    }

    /**
     * Send path below SDK 19. It passes the whole comma-separated string from irCodes to the
     * reflected write_irsend method, without splitting it.
     */
    private void sendIr(View view) {
        // Without IR support, every button shows the same dialog whether or not it has a code,
        // and the dialog's Back button finishes the activity. With IR support, a button
        // with no code is ignored.
        String strPattern = irCodes.get(view.getId());
        if (strPattern != null) {
            if (!hasIrSupport) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.irnotavailable));
                alertDialogBuilder.setMessage(">  "+getString(R.string.irdetail) +"\n\n>   "+ getString(R.string.contactus))
                        .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                try {
                    // initIrda runs only when hasIrSupport was true, so on this branch
                    // writeIrsendMethod is null only if its lookup failed. In that case the tap
                    // sends nothing and shows nothing.
                    if (writeIrsendMethod != null)
                        writeIrsendMethod.invoke(irService, strPattern);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (!hasIrSupport) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.irnotavailable));
                alertDialogBuilder.setMessage(">  "+getString(R.string.irdetail) +"\n\n>   "+ getString(R.string.contactus))
                        .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }

    @TargetApi(22)
    private void sendConsumerIr(View view) {
        String strPattern = irCodes.get(view.getId());
        if (strPattern != null) {
            if (!hasIrSupport) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.irnotavailable));
                alertDialogBuilder.setMessage(">  "+getString(R.string.irdetail) +"\n\n>   "+ getString(R.string.contactus))
                        .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                // buildTransmitData ends every string with a comma, and String.split drops the
                // trailing empty token. So arrStr holds the frequency value followed by exactly
                // the durations; for "41451,416,832," that is three tokens and a pattern of length
                // 2.
                String[] arrStr = strPattern.split(",");
                int[] pattern = new int[arrStr.length - 1];

                // The index is shifted by one because arrStr[0] holds the frequency, not a
                // duration.
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(arrStr[i + 1]);
                    Log.d("PATTERN", arrStr[i + 1]);
                }

                try {
                    // Uses the manager fetched by initConsumerIr. An IllegalArgumentException is
                    // printed and the tap has no other effect.
                    consumerIrManager.transmit(Integer.parseInt(arrStr[0]), pattern);
                    Log.d("FREQ", arrStr[0]);

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (!hasIrSupport) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.irnotavailable));
                alertDialogBuilder.setMessage(">  "+getString(R.string.irdetail) +"\n\n>   "+ getString(R.string.contactus))
                        .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }

    // Shows the first ready interstitial, highest floor first, and drops the others.
    private void releaseInterstitials() {
        // All five must still be non-null. If none is loaded yet, nothing is shown and all five
        // are kept for a later call.
        if ((interstitial40 != null) && (interstitial30 != null) && (interstitial15 != null) && (interstitial5 != null) && (interstitialNoFloor != null)) {
            // The else-if order already excludes higher entries. For example, if only
            // interstitial15 and interstitial5 are loaded, the third branch shows interstitial15,
            // and interstitial5 and interstitialNoFloor are dropped unshown.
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

    // Turns a space-separated hex IR code into a comma-separated "frequency,durations..." string.
    protected String buildTransmitData(String hexString) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList; without the
        // copy the remove calls below would throw UnsupportedOperationException. The input needs
        // at least four space-separated tokens, or a remove throws IndexOutOfBoundsException.
        List<String> arryList = new ArrayList(Arrays.asList(hexString.split(" ")));
        // Removing index 0 repeatedly walks the header. The first token is dropped, the second is
        // taken as the hex frequency value, and the third and fourth are dropped, leaving only
        // durations.
        arryList.remove(0);
        String pulseCountHex = arryList.remove(0);
        // Parsed as hex, so "0064" gives 100. A non-hex token throws NumberFormatException, which
        // propagates out of onCreate.
        int frequency = Integer.parseInt(pulseCountHex, 16);
        arryList.remove(0);
        arryList.remove(0);

        // Each remaining token is replaced in place by its decimal string, so the durations keep
        // their order.
        for (int i = 0; i < arryList.size(); i++) {
            int value;
            // On SDK 19 before Android 4.4.3 each duration keeps its plain decimal value, so
            // "0010" becomes "16". On other levels it is multiplied by 26, so "0010" becomes "416".
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                value = Integer.parseInt(arryList.get(i), 16);
            } else {
                // Below SDK 19 only HTC devices get scaled values. On other devices these entries
                // keep their plain decimal value. The check runs when the code is built, so every
                // stored pattern follows the device and SDK level it was built on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                    value = Integer.parseInt(arryList.get(i), 16);
                } else {
                    // For four-digit tokens like those in onCreate, the largest product is 0xFFFF
                    // times 26, or 1703910, well inside int range.
                    value = Integer.parseInt(arryList.get(i), 16) * 26;
                }
            }
            arryList.set(i, Integer.toString(value));
        }

        // The head value is 1E6 divided by the parsed frequency times 0.241246, truncated toward
        // zero. For example, 100 gives 1E6 / 24.1246 = 41451.4, stored as "41451". A frequency of
        // 0 gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        double i = 1E6 / ((double) frequency * 0.241246);
        // Inserted at index 0 only after the loop, so the duration conversion never touches it.
        // sendConsumerIr passes it to transmit as the carrier frequency.
        arryList.add(0, Integer.toString((int) i));
        // Every item, including the last, is followed by a comma. For input "0000 0064 0001 0000
        // 0010 0020" on a level that multiplies by 26, the result is "41451,416,832,".
        String pattern = "";
        for (String item : arryList) {
            pattern += item + ",";
        }
        return pattern;
    }


    /**
     * Looks up, by reflection, a public write_irsend(String) method on the object the "irda"
     * system service returns; sendIr later invokes it with the stored string. onCreate calls this
     * only when getSystemService("irda") returned non-null while computing hasIrSupport.
     */
    public void initIrda() {
        irService = this.getSystemService("irda");
        Class irSvc = irService.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            writeIrsendMethod = irSvc.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) this.getSystemService(CONSUMER_IR_SERVICE);
    }


    /**
     * First step of a native ad fallback chain: this unit, then loadAd5 on failure, then
     * loadNoFloorAd, whose empty failure listener ends the chain. Whichever step succeeds fills
     * fl_adplaceholder_ir.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The ad view is inflated with a null parent and added by hand. removeAllViews
                // runs first, so the placeholder holds at most one ad view.
                FrameLayout frameLayoutIr = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adViewIr = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adViewIr);

                frameLayoutIr.removeAllViews();
                frameLayoutIr.addView(adViewIr);

            }
        });

        // The video and ad options are built the same way in all three native ad loaders.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2).a(true)
                .build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                loadAd5();

            }
        });

        AdLoader adLaoderIr = builder.build();
        adLaoderIr.loadAd(new AdRequest.Builder().build());
    }


    // Binds the native ad's assets to the given ad view.
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adViewIr) {
        adViewIr.setMediaView((MediaView) adViewIr.findViewById(R.id.ad_media));
        adViewIr.setHeadlineView(adViewIr.findViewById(R.id.ad_headline));
        adViewIr.setBodyView(adViewIr.findViewById(R.id.ad_body));
        adViewIr.setCallToActionView(adViewIr.findViewById(R.id.ad_call_to_action));
        adViewIr.setIconView(adViewIr.findViewById(R.id.ad_app_icon));

        ((TextView) adViewIr.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing call to action hides the button but keeps its space, because INVISIBLE, unlike
        // GONE, still takes room in the layout.
        if (nativeAd.getCallToAction() == null) {
            adViewIr.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adViewIr.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adViewIr.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // When g() returns non-null, the media view is shown and the icon view removed from
        // layout. Otherwise the icon view is shown, with the ad's drawable when it has one, and
        // the media view is removed.
        if (nativeAd.g() != null) {
            adViewIr.getIconView().setVisibility(View.GONE);
            adViewIr.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                Drawable myIcon = nativeAd.getIcon().getDrawable();
                ImageView adIcon = (ImageView) adViewIr.getIconView();
                adIcon.setImageDrawable(myIcon);
            }

            // When the ad has no icon, the icon view is still made visible with whatever it
            // already holds.
            adViewIr.getIconView().setVisibility(View.VISIBLE);
            adViewIr.getMediaView().setVisibility(View.GONE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adViewIr.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Callbacks are registered only when vc.a() is true, and the override only calls its
        // superclass.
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
     * Starts all five interstitial loads in onCreate, each with its own ad unit id and request.
     * Loading is asynchronous, so releaseInterstitials checks isLoaded only at back-press time.
     */
    private void createInterstitials() {
        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        request40 = new AdRequest.Builder().build();
        interstitial40.loadAd(request40);
        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        request30 = new AdRequest.Builder().build();
        interstitial30.loadAd(request30);
        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        request15 = new AdRequest.Builder().build();
        interstitial15.loadAd(request15);
        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        request5 = new AdRequest.Builder().build();
        interstitial5.loadAd(request5);
        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        requestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloor.loadAd(requestNoFloor);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        if (noAdsFlag == 0) {
            releaseInterstitials();
        }
        finish();
    }


    /**
     * Last unit in the native ad fallback chain, reached from loadAd5's failure. Its failure
     * listener is empty, so a failure here leaves the placeholder unchanged.
     */
    public void loadNoFloorAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayoutIr = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adViewIr = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adViewIr);

                frameLayoutIr.removeAllViews();
                frameLayoutIr.addView(adViewIr);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2).a(true)

                .build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        AdLoader adLaoderIr = builder.build();
        adLaoderIr.loadAd(new AdRequest.Builder().build());
        // Logged right after the request is sent, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle step of the fallback chain, reached from loadNativeAd's failure. If this unit also
     * fails, it moves on to loadNoFloorAd.
     */
    public void loadAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayoutIr = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adViewIr = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adViewIr);

                frameLayoutIr.removeAllViews();
                frameLayoutIr.addView(adViewIr);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2).a(true)

                .build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                loadNoFloorAd();
            }
        });

        AdLoader adLaoderIr = builder.build();
        adLaoderIr.loadAd(new AdRequest.Builder().build());

    }


}
