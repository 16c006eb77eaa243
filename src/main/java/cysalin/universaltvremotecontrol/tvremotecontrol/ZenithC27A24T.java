/*
 * Shows a TV remote screen whose buttons send infrared codes, and also shows native and
 * interstitial ads. onCreate fills irPatterns, a map from each button's view id to a
 * comma-separated pattern built by toIrPattern, and then prepares one sender: ConsumerIrManager on
 * API 19 and up, or a reflected write_irsend method on the "irda" service below that. irSend picks
 * the same route at click time. Both routes read irPatterns and hasIrBlaster, and when the flag is
 * false they show a support dialog instead of sending. A native ad is requested down a chain of
 * three ad units, where each failure starts the next one. Five interstitials load at creation, and
 * unless a stored preference is nonzero, the first loaded one is shown when Back is pressed.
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
 * Remote screen for one TV model. Each button sends the IR pattern stored under its view id,
 * through ConsumerIrManager on API 19 and up or through a reflected "irda" service on older
 * versions.
 */
public class ZenithC27A24T extends Activity {
    /**
     * Starts as the platform's consumer-IR feature check. Below KitKat it can be switched to true
     * when an "irda" service exists, and back to false when write_irsend cannot be found. The send
     * methods show the support dialog whenever it is false.
     */
    Boolean hasIrBlaster;
    /**
     * Keyed by button view id and holding toIrPattern output ("frequency,duration,...,"). Ids with
     * no entry make a press do nothing while a blaster is present.
     */
    SparseArray<String> irPatterns;

    /**
     * Set only on the pre-KitKat path by initIrdaService, and used only by sendIrdaSignal.
     */
    Method irdaSendMethod;
    Object irdaService;
    /**
     * Set only on KitKat and later. These are the same versions for
     * which irSend routes to sendConsumerIr.
     */
    ConsumerIrManager consumerIrManager;

    /**
     * Read once in onCreate from preferences, defaulting to 0. Only a value of 0 lets
     * onBackPressed show an interstitial; native ads load regardless of it.
     */
    int noAdsState;

    /**
     * Five priority tiers that releaseInterstitialAds checks in this order. After one is shown,
     * the other four are set to null.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;

    /**
     * Kept only as the request passed to the matching interstitial's loadAd call.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the ad loaders run, because their callbacks later find
        // fl_adplaceholder_ir in it.
        setContentView(R.layout.full_remote_new);

        loadNativeAdTen();
        initInterstitialAds();

        // On API 19 and up this feature check is the only thing that decides hasIrBlaster.
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences settings = this.getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // A missing key reads as 0, which means interstitials are enabled.
        noAdsState = settings.getInt("noAds_KEY", 0);

        // Patterns are converted once here for the running OS version and manufacturer, so each
        // button press only has to split and parse.
        irPatterns = new SparseArray<String>();

        // Each entry must have at least four hex tokens before the durations, because toIrPattern
        // removes the first four.
        irPatterns.put(R.id.powerOnOff, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 036E"));
        irPatterns.put(R.id.mute, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0396"));
        irPatterns.put(R.id.buttonAV, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0396"));
        irPatterns.put(R.id.button1, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0396"));
        irPatterns.put(R.id.button2, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 036E"));
        irPatterns.put(R.id.button3, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0395"));
        irPatterns.put(R.id.button4, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 036E"));
        irPatterns.put(R.id.button5, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0396"));
        irPatterns.put(R.id.button6, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 036E"));
        irPatterns.put(R.id.button7, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0396"));
        irPatterns.put(R.id.button8, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 036E"));
        irPatterns.put(R.id.button9, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0396"));
        irPatterns.put(R.id.button0, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 036E"));

        irPatterns.put(R.id.index, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 036E"));

        irPatterns.put(R.id.Ch_list, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 036E"));
        irPatterns.put(R.id.volume_UP, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 036F"));

        irPatterns.put(R.id.Ok_Up, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 036E"));
        irPatterns.put(R.id.channel_UP, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0397"));
        irPatterns.put(R.id.Ok_left, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 036E"));
        irPatterns.put(R.id.Ok, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 036F"));
        irPatterns.put(R.id.Ok_right, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0396"));
        irPatterns.put(R.id.volume_DOWN, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 0B96 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 036E"));

        irPatterns.put(R.id.OK_Down, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0396"));
        irPatterns.put(R.id.channel_DOWN, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 0396"));

        irPatterns.put(R.id.menu_full, toIrPattern("0000 0067 0000 0022 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0BBE 0000 0013 0000 00A3 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 00CB 0000 0013 0000 00A3 0000 0396"));

        // KitKat is caught by the first branch, so the else-if only matches versions below KitKat.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Here hasIrBlaster stays whatever the feature check gave; only the manager reference
            // is fetched.
            initConsumerIr();
        }else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH){
            // The service is looked up by name, and its presence alone marks a blaster as
            // available. initIrdaService can still clear the flag.
            if(getSystemService("irda") != null) {
                hasIrBlaster = true;
                initIrdaService();
            }
        }
    }

    // Converts a space-separated hex code into "frequency,duration,duration,..."
    protected String toIrPattern(String inputString) {

        List<String> patternList;

        // Tokens must be separated by single spaces; a double space yields an empty token and
        // parseInt throws NumberFormatException.
        String[] codes = inputString.split(" ");
        patternList = new ArrayList<String>(Arrays.asList(codes));
        // The first token is dropped unread; the second becomes the carrier word. With fewer than
        // four tokens, remove(0) throws IndexOutOfBoundsException.
        patternList.remove(0);

        // Parsed as hex and scaled by 0.241246 to give one carrier period. Example: word 0064 is
        // 100, times 0.241246 gives 24.1246.
        double onePulse = Integer.parseInt(patternList.remove(0), 16);
        onePulse *= 0.241246;
        // 1000000 / 24.1246 is about 41451.5, which truncates to 41451. A word of 0000 makes
        // onePulse 0.0, so the division gives Infinity and the cast gives Integer.MAX_VALUE.
        int frequency = (int) (1000000 / onePulse);
        // Tokens three and four are discarded, so the loop sees only the duration tokens that
        // follow.
        patternList.remove(0);
        patternList.remove(0);
        // KitKat before 4.4.3 keeps each value as its decimal number. Later versions, and HTC
        // devices on other versions, multiply it by the carrier period in microseconds, so "000A"
        // with frequency word 0067 becomes 10 or 248.
        for(int i = 0; i < patternList.size(); i++){
            int val;
            // The release check compares strings lexicographically, character by character, not as
            // version numbers.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                val = Integer.parseInt(patternList.get(i), 16);
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || (Build.MANUFACTURER.equalsIgnoreCase("HTC"))){
                // Example with onePulse 24.1246: token 0010 (16) becomes (int) 385.99 = 385, and
                // 0020 (32) becomes 771.
                val = (int) (Integer.parseInt(patternList.get(i), 16) * onePulse);
            }else{
                // On any other version, non-HTC devices keep the token as its decimal number.
                val = Integer.parseInt(patternList.get(i), 16);
            }
            // Each token is replaced in place with its decimal text, so the list keeps its length
            // and order.
            patternList.set(i, Integer.toString(val));
        }
        // The frequency goes in front, making index 0 the frequency that both senders rely on.
        patternList.add(0, Integer.toString(frequency));

        Iterator<String> it = patternList.iterator();
        String s = "";

        // Every element is followed by a comma, so the result ends with one, for example
        // "41451,385,771,".
        while (it.hasNext()) {
            s= s + it.next() + ",";
        }

        return s;
    }

    /**
     * Sends the pattern for the pressed view through ConsumerIrManager. The frequency comes from
     * field 0 and the durations from the rest. With a blaster but no entry for the id, nothing
     * happens. Without a blaster, a dialog offers support email or closing the screen.
     */
    @TargetApi(22)
    private void sendConsumerIr(View v) {
        String irString = irPatterns.get(v.getId());

        if((irString != null) && hasIrBlaster) {

            // String.split drops trailing empty strings, so the final comma adds no element.
            // "41451,385,771," splits into three parts.
            String[] irStringS = irString.split(",");

            // Minus one because index 0 holds the frequency; in the example the pattern gets two
            // durations.
            int[] pattern = new int[irStringS.length - 1];

            for (int i = 0; i < pattern.length; i++) {
                // Only reached on API 19 and up, where toIrPattern has turned every value into
                // decimal text, so parseInt does not see hex letters.
                pattern[i] = Integer.parseInt(irStringS[i + 1]);
                Log.d("PATTERN",irStringS[i + 1] );
            }
            try {
                // An IllegalArgumentException from transmit, for example for a frequency the
                // hardware rejects, is only printed, so the press silently sends nothing.
                consumerIrManager.transmit(Integer.parseInt(irStringS[0]), pattern);
                Log.d("FREQ",irStringS[0] );
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }else if(!hasIrBlaster){

            // The dialog is rebuilt and shown on every press while hasIrBlaster is false.
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle(getString(R.string.irnotavailable));
            adb.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the mail composer, and the dialog closes as usual for a
                            // positive button.
                            sendSupportEmail();
                        }
                    }).setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Ends this activity without returning the user anywhere else.
                    finish();
                }
            });
            adb.create().show();
        }
    }

    /**
     * Called only from onCreate on API 19 and up, which is the same condition irSend uses to reach
     * sendConsumerIr.
     */
    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Looks up a one-String-argument method named write_irsend on the runtime class of the "irda"
     * service. onCreate calls this only after checking that the service is non-null.
     */
    public void initIrdaService() {
        irdaService = getSystemService("irda");
        Class IrdaServiceClass = irdaService.getClass();

        Class params[] = new Class[1];
        params[0] = String.class;

        try {
            // getMethod finds only public methods, inherited ones included. If none matches, the
            // flag is cleared so later presses show the dialog and never invoke a null method.
            irdaSendMethod = IrdaServiceClass.getMethod("write_irsend", params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasIrBlaster = false;
        }
    }

    /**
     * Pre-KitKat counterpart of sendConsumerIr. It hands the whole stored string, frequency and
     * trailing comma included, to write_irsend as one argument.
     */
    private void sendIrdaSignal(View v) {
        String irString = irPatterns.get(v.getId());

        if((irString != null) && hasIrBlaster) {
            try {
                // Any failure from reflection, including an exception thrown inside write_irsend,
                // is only printed. The user gets no dialog in that case.
                irdaSendMethod.invoke(irdaService, irString);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else if(!hasIrBlaster){

            // Same dialog as in sendConsumerIr, shown whenever the flag is false, whether it was
            // never set or initIrdaService cleared it.
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle(getString(R.string.irnotavailable));
            adb.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendSupportEmail();
                        }
                    }).setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            adb.create().show();
        }
    }

    /**
     * Takes a View so it can act as a click handler; the view's id selects the pattern. The
     * version test matches the one in onCreate, so the sender used here is the one that was
     * initialised.
     */
    public void irSend(View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            sendConsumerIr(view);
        }else {
            sendIrdaSignal(view);
        }
    }


    /**
     * Builds a mailto URI with an encoded subject and an empty body, and sends it with
     * ACTION_SENDTO so only apps that handle mailto respond.
     */
    protected void sendSupportEmail() {

        String subject = "IR Not Available";
        StringBuilder body = new StringBuilder();
        body.append("");
        String uriText = "mailto:" + "support@mail.example" +
                "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(body.toString());
        Uri uri = Uri.parse(uriText);

        Intent send = new Intent(Intent.ACTION_SENDTO);
        send.setData(uri);
        try {
            // With no app to handle the intent, startActivity throws ActivityNotFoundException,
            // which becomes a short toast instead of a crash.
            startActivity(send);
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests a native ad from the first of three units. On a successful load it replaces
     * whatever is in the placeholder. On failure its listener starts loadNativeAdFive, which in
     * turn falls back to loadNativeAdNoFloor.
     */
    private void loadNativeAdTen() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // This callback runs after onCreate has set the layout, so the placeholder lookup
                // finds the view inflated from full_remote_new.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                // Inflated with no parent, so the ad view gets no layout params from the
                // placeholder until addView attaches it.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);

                bindNativeAd(unifiedNativeAd, adView);
                // Clearing first keeps at most one ad view in the placeholder.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions adOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder nativeOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(adOptions);
        nativeOptionsBuilder.c(2);
        nativeOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions2 = nativeOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions2);

        // On failure, fall back to the next ad unit
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdFive();
            }
        });

        AdLoader adLoader = builder.build();
        // Loading is asynchronous; this method returns before either listener runs.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Second unit in the chain, built the same way as loadNativeAdTen. It is reached only from
     * that method's failure listener, and its own failure moves on to loadNativeAdNoFloor.
     */
    public void loadNativeAdFive() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);

                bindNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions adOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder nativeOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(adOptions);
        nativeOptionsBuilder.c(2);
        nativeOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions2 = nativeOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions2);

        // On failure, fall back to the next ad unit
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Moves on to the last unit, where the chain ends.
                loadNativeAdNoFloor();
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Last unit in the chain. It fills the same placeholder on success.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);

                bindNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions adOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder nativeOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(adOptions);
        nativeOptionsBuilder.c(2);
        nativeOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions2 = nativeOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions2);

        // The failure handler does nothing, so after this unit fails the placeholder keeps
        // whatever it held before.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged right after the request is issued, before the result is known.
        Log.d("log_pa_native_all","pa_ad_all");
    }

    /**
     * Registers the layout's child views with the ad view, fills them from the ad, and then
     * attaches the ad. setNativeAd comes after the views are registered and filled.
     */
    private void bindNativeAd(UnifiedNativeAd NativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(NativeAd.getHeadline());

        if (NativeAd.getCallToAction() == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(NativeAd.getCallToAction());
        }

        // When g() returns non-null, the media view is shown and the icon hidden; otherwise the
        // icon is shown and the media view hidden.
        if (NativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // With no icon, the icon view is still made visible but keeps whatever drawable the
            // layout gave it.
            if (NativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(NativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        adView.setNativeAd(NativeAd);

        VideoController vc = NativeAd.getVideoController();

        // The callbacks are attached only when a() on the controller returns true; the override
        // just calls the parent.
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
     * Creates and starts loading all five interstitials during onCreate. None is shown here;
     * releaseInterstitialAds decides later which loaded one appears.
     */
    private void initInterstitialAds() {
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));

        adRequest40 = (new AdRequest.Builder()).build();
        interstitialAd40.loadAd(adRequest40);

        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));

        adRequest30 = (new AdRequest.Builder()).build();
        interstitialAd30.loadAd(adRequest30);

        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));

        adRequest15 = (new AdRequest.Builder()).build();
        interstitialAd15.loadAd(adRequest15);

        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));

        adRequest5 = (new AdRequest.Builder()).build();
        interstitialAd5.loadAd(adRequest5);

        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));

        adRequestNoFloor = (new AdRequest.Builder()).build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);
    }

    @Override
    public void onBackPressed() {
        // The parent call runs first, so the interstitial is shown while the activity is already
        // finishing.
        super.onBackPressed();

        if(noAdsState == 0) {
            // Skipped whenever the stored preference is nonzero.
            releaseInterstitialAds();
        }

        // Called even though the parent back handling normally finishes the activity already.
        finish();
    }

    // Shows the first loaded interstitial in priority order and drops the others
    private void releaseInterstitialAds() {
        // Runs only while all five references are non-null. Every branch below nulls four of them,
        // so after one ad is shown, later calls do nothing and at most one interstitial appears
        // per activity instance.
        if(interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null &&interstitialAd5 != null&& interstitialAdNoFloor != null) {
            // Tiers are checked highest first. Each later branch is reached only when every higher
            // tier reported not loaded, so the first loaded tier wins.
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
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
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAdNoFloor = null;

            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded()&& !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                // When no tier is loaded, no branch runs, nothing is shown, and all five
                // references stay set.
                interstitialAdNoFloor.show();
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
            }
        }
    }
}
