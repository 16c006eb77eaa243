/*
 * Drives a TV remote screen. onCreate turns a table of Pronto hex codes into comma-separated
 * frequency/pattern strings keyed by button view id, sets up an infrared sender chosen by API
 * level, and starts native and interstitial ad loads. irSend takes a pressed view, looks up its
 * string, and passes it either to ConsumerIrManager (level 19 and up) or to a write_irsend method
 * found by reflection on the "irda" service (below 19). When no emitter is known, both send paths
 * show a dialog that offers a support email or quitting. The native ad slot falls back through
 * three ad units when a load fails, and a back press shows at most one preloaded interstitial
 * unless a stored no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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

import com.google.android.gms.ads.formats.MediaView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds per-instance IR and ad state set up in onCreate. Every send method reads irCodes and
 * hasIrEmitter, so onCreate must have run before irSend is called.
 */
public class SamsungTV extends Activity {

    /**
     * Maps a button's view id to the string built by toFrequencyPattern. If a view id has no entry
     * and an emitter exists, a press on that view does nothing on either send path.
     */
    SparseArray<String> irCodes;
    /**
     * Starts as the package manager's consumer IR feature flag. Below level 19, onCreate replaces
     * it with whether write_irsend was found. It is unboxed on every send, so it must be set
     * before any send.
     */
    Boolean hasIrEmitter;

    /**
     * Assigned only below level 19 by initIrda. sendViaIrda invokes writeIrsendMethod on this
     * object with a single String argument.
     */
    Object irdaService;
    Method writeIrsendMethod;
    /**
     * Assigned only from level 19 up by initConsumerIr, and read only by sendViaConsumerIr.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Read once in onCreate from the noAds_KEY preference, defaulting to 0. A value of 0 means an
     * interstitial is offered on back press; any other value skips it.
     */
    int noAdsFlag;
    /**
     * Five preloaded interstitials. releaseInterstitialAds tries them in the order 40, 30, 15, 5,
     * NoFloor and shows the first one that has loaded.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;
    /**
     * Each request is built once in createInterstitialAds and passed to loadAd for the matching
     * interstitial. They are read nowhere else.
     */
    com.google.android.gms.ads.AdRequest adRequest40, adRequest30, adRequest15, adRequest5, adRequestNoFloor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);


        // The load completes asynchronously. Its callback looks up the ad placeholder frame, so
        // the content view set above must already be in place.
        loadTopNativeAd();

        // All five interstitials start loading here whatever noAdsFlag holds. The flag is read
        // only afterwards and is checked only on back press.
        createInterstitialAds();

        // This is the initial emitter flag from the feature check. On level 19 and up it is kept
        // as is; below 19 it is overwritten further down.
        hasIrEmitter = (Boolean)getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        SharedPreferences get_no_ads = getSharedPreferences("noAds_KEY_SP",MODE_PRIVATE);
        noAdsFlag = get_no_ads.getInt("noAds_KEY",0);

        irCodes = new SparseArray<String>();

        irCodes = new SparseArray<String>();

        // Samsung TV codes in Pronto hex format, converted to a frequency/pattern list
        irCodes.put(R.id.powerOnOff, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e"));
        // Headers differ between entries, for example 0022 0003 in the power code versus 0000 0022
        // here. toFrequencyPattern discards both count words and converts every word after them,
        // so all listed bursts are sent as one pattern.
        irCodes.put(R.id.mute, toFrequencyPattern("0000 006c 0000 0022 00ad 00ad 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 06ba"));
        irCodes.put(R.id.buttonAV, toFrequencyPattern("0000 006c 0000 0022 00ad 00ad 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 06bc"));
        irCodes.put(R.id.button1, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.button2, toFrequencyPattern("0000 006c 0022 0003 00ab 00aa 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0040 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0016 0015 003f 0015 0015 0015 003f 0015 003f 0015 0040 0015 003f 0015 003f 0015 0713 00ab 00aa 0015 0015 0015 0e91"));
        irCodes.put(R.id.button3, toFrequencyPattern("0000 006c 0022 0003 00ab 00aa 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0040 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 003f 0015 003f 0015 0040 0015 003f 0015 003f 0015 0714 00ab 00aa 0015 0015 0015 0e91"));
        irCodes.put(R.id.button4, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.button5, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0016 0015 003f 0015 003f 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.button6, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 0703 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.button7, toFrequencyPattern("0000 006d 0023 0003 0001 5a59 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 0703 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.button8, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 0703 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.button9, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 0703 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.button0, toFrequencyPattern("0000 006c 0022 0003 00ab 00aa 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0040 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0016 0015 003f 0015 003f 0015 003f 0015 0015 0015 0040 0015 003f 0015 003f 0015 0713 00ab 00aa 0015 0015 0015 0e91"));
        irCodes.put(R.id.index, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0703 00a9 00a8 0015 0015 0015 0e6e"));
        // Upper-case hex converts the same way as lower-case, because Integer.parseInt with radix
        // 16 accepts both.
        irCodes.put(R.id.Ch_list, toFrequencyPattern("0000 006C 0000 0022 00AB 00AB 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0700"));
        irCodes.put(R.id.volume_UP, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.Ok_Up, toFrequencyPattern("0000 006C 0000 0022 00AB 00AB 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0700"));
        irCodes.put(R.id.channel_UP, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 003f 0015 0015 0015 0040 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.Ok_left, toFrequencyPattern("0000 006C 0000 0022 00AB 00AB 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0700"));
        irCodes.put(R.id.Ok, toFrequencyPattern("0000 006D 0000 0022 00AC 00AB 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.Ok_right, toFrequencyPattern("0000 006C 0000 0022 00AB 00AB 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0700"));
        irCodes.put(R.id.volume_DOWN, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.OK_Down, toFrequencyPattern("0000 006C 0000 0022 00AB 00AB 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0700"));
        irCodes.put(R.id.channel_DOWN, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 0015 0015 003f 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e"));
        irCodes.put(R.id.menu_full, toFrequencyPattern("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 003f 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0703 00a9 00a8 0015 0015 0015 0e6e"));

        // Levels 19 and up always get a ConsumerIrManager, whether or not an emitter is reported.
        // Below 19, the reflective IrDA lookup only runs when the irda service is present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            initConsumerIr();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initConsumerIr();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Without the irda service, initIrda would call getClass on null. It is therefore
            // skipped, and writeIrsendMethod stays null.
            if (getSystemService("irda") != null)
            initIrda();
            // Below 19 the feature flag is replaced: the emitter counts as present only if
            // write_irsend was found by reflection.
            hasIrEmitter = writeIrsendMethod != null;
        }
    }

    /**
     * Sends the whole string from toFrequencyPattern to write_irsend, leading frequency and
     * trailing comma included. Below level 19 the words after the frequency are decimal counts,
     * except on HTC devices, where they are decimal values multiplied by 26.
     */
    private void sendViaIrda(final View view) {
        // A view with no entry yields null. When the emitter exists, that press then does nothing
        // at all.
        final String ir = irCodes.get(view.getId());

        if (ir != null && hasIrEmitter) {
            try {
                // The whole comma-joined string goes in as one argument. Anything thrown inside
                // write_irsend arrives wrapped in InvocationTargetException and is only logged, so
                // a failed send shows nothing to the user.
                writeIrsendMethod.invoke(irdaService, ir);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else if(hasIrEmitter != true)
            {
                // Reached only when no emitter is known. The same dialog is built in
                // sendViaConsumerIr, so the two copies need to be kept in step.
                final AlertDialog.Builder builder = new AlertDialog.Builder(SamsungTV.this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus)).setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        sendSupportEmail();
                    }
                });
                builder.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        // finish closes only this remote screen, not the rest of the app.
                        finish();
                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();
            }
    }

    /**
     * Binds a loaded native ad to the inflated ad view. It registers each asset view, fills the
     * headline and call-to-action, shows either the media view or the icon, and then attaches the
     * ad. Every asset id looked up here must exist in ad_unified_remote_ir, or the casts and
     * setVisibility calls throw.
     */
    private void populateNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        // The media view is registered first so that getMediaView further down returns it.
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // A missing call-to-action hides the button with INVISIBLE, so the button still takes up
        // its space in the layout.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        // Exactly one of the media view and the icon view is left visible. A non-null result from
        // nativeAd.g() selects the media view.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // With no icon, the icon view is still made visible and shows whatever drawable the
            // layout gave it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);

            adView.getMediaView().setVisibility(View.GONE);
        }



        // setNativeAd is called only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

        com.google.android.gms.ads.VideoController vc = nativeAd.getVideoController();

        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });

        }

    }

    /**
     * Opens a mail composer through ACTION_SENDTO with a mailto URI that carries the subject.
     * Subject and body are URI-encoded, so the space in the subject becomes %20.
     */
    protected void sendSupportEmail(){

        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@mail.example" + "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));

        try {

            // If no app can handle mailto, startActivity throws ActivityNotFoundException, which
            // the catch below turns into a toast.
            startActivity(intent);

            Log.i("Finished sending email", "");

        } catch (android.content.ActivityNotFoundException ex) {

            Toast.makeText(SamsungTV.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Splits the string from toFrequencyPattern: the first field is the carrier frequency passed
     * to transmit, and the rest form the on/off pattern. For example, the power code on 4.4.3 or
     * later becomes "38028,4394,4368,546,1638,…,", giving frequency 38028 and a pattern that
     * starts 4394, 4368, 546.
     */
    @TargetApi(22)
    private void sendViaConsumerIr(final View view){

        final String ir = irCodes.get(view.getId());

        if (ir != null && hasIrEmitter) {
            // split drops the trailing empty field left by the final comma. The array therefore
            // holds exactly the frequency plus one field per pattern value.
            String[] irSequence = ir.split(",");

            // One slot fewer than the number of fields, because field 0 is the frequency.
            int[] irPattern = new int[irSequence.length - 1];



            for(int i = 0; i < irPattern.length; i++){
                // Offset by one so the frequency field is skipped.
                irPattern[i] = Integer.parseInt(irSequence[i+1]);
                Log.d("PATTERN",irSequence[i+1]);
            }

            try {
                // An IllegalArgumentException from transmit is only logged, so the press then has
                // no visible effect.
                consumerIrManager.transmit(Integer.parseInt(irSequence[0]), irPattern);
                Log.d("FREQ",irSequence[0]);
            }catch (IllegalArgumentException e){e.printStackTrace();}


        }else if(hasIrEmitter != true)
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(SamsungTV.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus)).setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    sendSupportEmail();
                }
            });
            builder.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    finish();
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }

    }

    /**
     * Shows the first loaded interstitial in the order 40, 30, 15, 5, NoFloor, then nulls the
     * other four. After that, the all-non-null guard fails on every later call, so at most one
     * interstitial is shown per activity instance. If none has loaded yet, nothing is shown or
     * cleared, and a later call can still succeed. For example, if only 15 and NoFloor have
     * loaded, the third branch shows 15.
     */
    private void releaseInterstitialAds()
    {
        // If any field was nulled by an earlier call, the whole method is skipped.
        if(interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if (!interstitialAd40.isLoaded() && interstitialAd30.isLoaded()) {

                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {

                interstitialAd15.show();
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd15 = null;
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd5 = null;
                interstitialAd15 = null;
                interstitialAd30 = null;
                interstitialAd40 = null;
            }
        }
    }

    /**
     * First step of a three-unit native ad chain into the fl_adplaceholder_ir frame. If it fails,
     * it calls loadFiveSecondNativeAd; if that fails, it calls loadNoFloorNativeAd, whose failure
     * ends the chain. A success at any step replaces whatever the frame holds.
     */
    private void loadTopNativeAd(){
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                // Inflated with no parent, so the frame's addView below supplies default layout
                // params.
                com.google.android.gms.ads.formats.UnifiedNativeAdView adView = (com.google.android.gms.ads.formats.UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adView);
                // Cleared first so that a later successful load replaces an earlier ad instead of
                // stacking on it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Moves on to the next unit. Each failure triggers exactly one further request.
                loadFiveSecondNativeAd();
            }
        };

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Creates one interstitial per ad unit and starts loading it, in the same order
     * releaseInterstitialAds checks. Loads finish asynchronously, so isLoaded can still be false
     * for all five when the user backs out.
     */
    private void createInterstitialAds(){
        interstitialAd40 = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd40.loadAd(adRequest40);

        interstitialAd30 = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd30.loadAd(adRequest30);

        interstitialAd15 = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd15.loadAd(adRequest15);

        interstitialAd5 = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd5.loadAd(adRequest5);

        interstitialAdNoFloor = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);
    }

    /**
     * Turns one Pronto hex string into "frequency,value,value,…,". The leading field is computed
     * from the second word, and the rest are converted according to the device. Every field is
     * followed by a comma, including the last. Words must be separated by single spaces; a double
     * space yields an empty token that parseInt rejects, and that exception would propagate out of
     * onCreate.
     */
    protected String toFrequencyPattern(String irCode)
    {
        // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and
        // remove(0) is needed below.
        List<String> listCode = new ArrayList<String>(Arrays.asList(irCode.split(" ")));

        listCode.remove(0); // drop the Pronto format word
        int frequency = Integer.parseInt(listCode.remove(0), 16); // frequency code in hex
        // Each remove(0) shifts the next word to the front. After four removals, index 0 holds the
        // first burst duration, and the loop converts every remaining word of both sequences.
        listCode.remove(0); // get rid of sequence 1 count
        listCode.remove(0); //get rid of sequence 2 count

        // loop through the rest of the array
        for (int i=0; i<listCode.size(); i++)
        {
            // How the words are converted depends on the device, fixed at the time the table is
            // built. On 19 before Android 4.4.3 they become decimal counts unchanged, so 0x15
            // becomes 21. From 4.4.3 on, and on any HTC device, they are multiplied by 26, so 0x15
            // becomes 546 and 0x3f becomes 1638; 26 µs is about one cycle at the 38 kHz carrier
            // above. On any other device they become decimal counts unchanged as well.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // RELEASE is compared as a string, so "4.4.2" and "4.4" both sort before "4.4.3"
                // and take this branch.
                listCode.set(i, Integer.toString(Integer.parseInt(listCode.get(i), 16))); // converts hex to decimal
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                // Reached for level 19 at 4.4.3 or later, and for every level above 19.
                listCode.set(i, Integer.toString(Integer.parseInt(listCode.get(i), 16) * 26)); // converts hex to decimal, scaled by 26
            } else if(Build.MANUFACTURER.equalsIgnoreCase("HTC")){
                // Reached only below level 19, because the branch above already takes 19 and up.
                listCode.set(i, Integer.toString(Integer.parseInt(listCode.get(i), 16) * 26));
            } else {
                listCode.set(i, Integer.toString(Integer.parseInt(listCode.get(i), 16)));
            }

        }
        // The leading field is 1000000 / (code × 0.241246), the Pronto carrier formula. 0x6d (109)
        // gives 1000000 / 26.2958 ≈ 38028.9, and 0x6c (108) gives about 38380.98.
        double pulseTimeUS = 1000000L/(frequency * .241246);

        // The int cast truncates, so 38028.9 becomes 38028. The value goes first, which is where
        // sendViaConsumerIr reads the frequency.
        listCode.add(0, Integer.toString((int)pulseTimeUS));

        String returnStr = "";
        for (String s : listCode) {
            // Every field, including the last, gets a trailing comma, which split later discards.
            returnStr += s + ",";
        }

        return returnStr;
    }

    /**
     * Looks up write_irsend(String) by reflection on the object returned for "irda". If no such
     * method exists, the exception is logged, writeIrsendMethod stays null and onCreate marks the
     * emitter missing.
     */
    public void initIrda() {
        irdaService = getSystemService("irda");
        Class<?> irdaClass = irdaService.getClass();

        Class<?>[] paramIntStr = new Class<?>[1];
        // The lookup matches only a public write_irsend taking exactly one String. If it is not
        // found, the catch below leaves writeIrsendMethod null.
        paramIntStr[0] = String.class;

        try {
            writeIrsendMethod = irdaClass.getMethod("write_irsend", paramIntStr);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(22)
    public void initConsumerIr(){


        // When no emitter is reported, sendViaConsumerIr shows the dialog and never reaches
        // consumerIrManager. Whatever this lookup returns is therefore unused in that case.
        consumerIrManager = (ConsumerIrManager)getSystemService(CONSUMER_IR_SERVICE);

    }

    /**
     * Last step of the native ad chain. Its failure listener is empty, so a failure here leaves
     * the frame with whatever it already held.
     */
    public void loadNoFloorNativeAd(){

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                com.google.android.gms.ads.formats.UnifiedNativeAdView adView = (com.google.android.gms.ads.formats.UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        // Logged as soon as the request is queued, before any result arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle step, requested only from loadTopNativeAd's failure callback. If it fails, it hands
     * off to loadNoFloorNativeAd.
     */
    public void loadFiveSecondNativeAd(){
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                com.google.android.gms.ads.formats.UnifiedNativeAdView adView = (com.google.android.gms.ads.formats.UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                loadNoFloorNativeAd();

            }

        };

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }

    /**
     * Default back handling runs before the interstitial is offered. finish() follows whether or
     * not an ad was shown.
     */
    @Override
    public void onBackPressed(){

        super.onBackPressed();
        if(noAdsFlag == 0){
            releaseInterstitialAds();
        }
        finish();
    }

    /**
     * Chooses the sender with the same API-level split onCreate used for setup: 19 and above go
     * through ConsumerIrManager, and below 19 goes through the reflective write_irsend call. The
     * two splits must stay equal, because consumerIrManager and writeIrsendMethod are each set
     * only on their own side.
     */
    public void irSend(final View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            sendViaConsumerIr(view);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sendViaConsumerIr(view);
        } else {
            sendViaIrda(view);
        }

    }
}
