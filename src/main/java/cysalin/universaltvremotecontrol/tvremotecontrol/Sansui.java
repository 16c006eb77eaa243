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
 * Remote screen whose buttons call irSend. It maps each button view id to an IR code string and
 * sends it through ConsumerIrManager on API 19 and up and through a method found by reflection
 * elsewhere. It also shows native ads, plus interstitials unless noAdsPurchased is nonzero.
 */
public class Sansui extends Activity {

    int noAdsPurchased;

    //IR codes keyed by button view id.
    SparseArray<String> irCodes;
    ConsumerIrManager consumerIrManager;

    //Hacks to make IR still work on very old versions of Android if service exists.
    Boolean irAvailable;
    Object irService;
    Method writeIrSendMethod;

    /**
     * The numeric suffixes only tell the ad unit strings apart. releaseInterstitialAds tries them
     * from 40 down to the no-floor one.
     */
    InterstitialAd interstitial40,interstitial30,interstitial15,interstitial5,interstitialNoFloor;

    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        loadNativeAd();
        loadInterstitialAds();

        //check whether the device reports an IR transmitter
        irAvailable = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        //Track if user purchased remove ads.
        //SharedPreferences stores the int "noAds_KEY", 0 when not set.
        SharedPreferences getNoAds = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // 0 is the default when nothing has been stored, and it keeps interstitials on.
        noAdsPurchased = getNoAds.getInt("noAds_KEY", 0);

        //Create sparse array.
        irCodes = new SparseArray<String>();

        //SPARSE ARRAY for android ir. Keys are button ids and values are the comma separated
        //frequency and pattern built by parseIrCode from the space separated hex codes.


        //Init SparseArray
        irCodes = new SparseArray<String>();
        // The key is the view id that irSend receives, so a button whose id is not put here sends
        // nothing. All codes are parsed at this point, so the API level and manufacturer at
        // startup decide their format.
        irCodes.put(R.id.powerOnOff,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 " +
                "0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016" +
                " 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015" +
                " 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.mute,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.buttonAV,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.button1,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button2,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button3,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button4,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button5,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button6,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button7,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button8,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button9,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.button0,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.index,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.Ch_list,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.volume_UP,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.Ok_Up,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.channel_UP,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.Ok_left,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.Ok,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.Ok_right,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.volume_DOWN,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.OK_Down,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));
        irCodes.put(R.id.channel_DOWN,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"));
        irCodes.put(R.id.menu_full,parseIrCode("0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));

        //------End SPARSE ARRAY for android ir

        int sdkVersion = Build.VERSION.SDK_INT;

        //Pick the way to send ir codes by API level
        if(sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // consumerIrManager is set only here, and irSend uses the same API 19 and up test, so
            // sendIrViaConsumerIr only runs after this has run.
            initConsumerIr();
        }else{
            // initIrService runs only below API 19 and only when the irda service exists, which
            // then decides irAvailable. Otherwise irService and writeIrSendMethod stay null.
            irAvailable = getSystemService("irda") != null;
            if(sdkVersion < Build.VERSION_CODES.KITKAT && irAvailable) {
                //only use reflection when the device has the irda service
                initIrService();
            }
        }//end of multiple ways to send ir codes

    }

    private void loadNativeAd(){

        AdLoader.Builder builder = new AdLoader.Builder(Sansui.this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing first means a later successful load replaces the current ad instead of
                // adding a second view.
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

        // Native ads fall back in a chain: this unit first, then the unit in loadNativeAdFive,
        // then the no-floor unit in loadNoFloorNativeAd.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next native ad unit.
                loadNativeAdFive();
            }
        });

        AdLoader adLoader = builder.build();

        // Load the Native Ads using the adLoader.
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * All five interstitials are requested at startup so releaseInterstitialAds can choose among
     * them on back press.
     */
    private void loadInterstitialAds() {
        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitial40.loadAd(adRequest40);

        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitial30.loadAd(adRequest30);

        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitial15.loadAd(adRequest15);

        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitial5.loadAd(adRequest5);

        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloor.loadAd(adRequestNoFloor);

    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Any nonzero stored value skips the interstitial. Native ads are requested in onCreate
        // before this value is read, so they load either way.
        if(noAdsPurchased == 0){
            releaseInterstitialAds();
        }
        finish();

    }

    //GENERAL METHODS ---
    /*
    This method converts a space separated hex irCode String into a comma delimited
    String: the carrier frequency first, followed by the pattern values.
     */
    protected String parseIrCode(String irCode) {

        // We expect the input /irData/ to use space separators,
        // and look something like this:
        //   0000 006d 0000 0022 00ac 00ab 0015 0016 0015 ...0689
        //
        List<String> data = new ArrayList<String>(Arrays.asList(irCode.split(" ")));

        // Exactly four header words are removed, so the input needs at least four words. Fewer
        // throws IndexOutOfBoundsException, and a non-hex word here or in the loop throws
        // NumberFormatException. Every word after the header, the last one included, becomes part
        // of the pattern.
        data.remove(0); 			// drop marker

        // supply a divisor for the input frequency taken from data[1]
        int divisor = Integer.parseInt(data.remove(0), 16);	// get & drop word 1

        data.remove(0);				// drop word 2

        data.remove(0);				// drop word 3

        //
        // Convert the remaining hex words. API 19 before Android 4.4.3 uses the plain value, API 19
        // from 4.4.3 on and HTC devices multiply it by 26; other devices use the plain value.
        //
        for (int i=0; i<data.size(); i++) {
            int value;
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT &&
                    Build.VERSION.RELEASE.compareTo("4.4.3") < 0){
                value = Integer.parseInt(data.get(i), 16);
            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
                // Example: the word 0010 becomes 26 * 16 = 416. The HTC branch below is reached
                // only when the API level is below 19.
                value = 26 * Integer.parseInt(data.get(i), 16);
            }else if(Build.MANUFACTURER.equalsIgnoreCase("HTC")){
                value =  26 * Integer.parseInt(data.get(i), 16);
            }else{
                // Words on this branch use the plain value, as on API 19 before 4.4.3. This runs
                // once per button in onCreate, so the choice is fixed for the life of the activity.
                value = Integer.parseInt(data.get(i), 16);
            }

            data.set(i, Integer.toString(value));
        }

        //Convert divisor into frequency in Hz which will be first value in array.
        String freq = Integer.toString((int) (1000000 / (divisor *.241246)));
        // This is inserted after the loop so that loop indices line up with the pattern words. The
        // frequency is always element 0 of the result.
        data.add(0, freq); //add frequency to the beginning of the data array
        Iterator<String> i = data.iterator();

        String temp = "";

        //After turning ir signal in format we want. Add comma and separate meaningful parts.
        while (i.hasNext()){
            // Every value, the last included, gets a trailing comma. String.split(",") drops
            // trailing empty strings, so readers of this string never see an empty final element.
            temp += i.next() + ",";
        }
        return temp;
    }//end method

    //METHODS --
    //Called from the button clicks in the layout.
    //API levels 19 and up use ConsumerIrManager, all other versions use the reflection method.
    public void irSend(View view) {
        // This test must stay in step with the one in onCreate, which initializes only the sender
        // that matches it.
        int sdkVersion = Build.VERSION.SDK_INT;

        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            sendIrViaConsumerIr(view);
        } else {
            sendIrViaReflection(view);
        }
    }


    //METHODS ---
    //This method is called in the irSend() method if api version installed on device is below 19
    private void sendIrViaReflection(View view){
        String irCodeString = irCodes.get(view.getId());

        // A view id with no entry in irCodes falls through both branches while IR is available, so
        // the press does nothing. The whole string, frequency first and comma separated, is passed
        // as the single String argument.
        if(irCodeString!=null && irAvailable){
            try {
                writeIrSendMethod.invoke(irService, irCodeString);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else if(!irAvailable){
            // This dialog is shown on every press while irAvailable is false. Quit finishes
            // the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(Sansui.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            sendFeedbackEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            builder.create().show();
        }
    }

    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // The headline is always set.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Hide the call to action when the ad has none; show the media view when the ad
        // has media content, otherwise the icon.

        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout. The icon and media views below are
            // switched with GONE and give up their space.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Register this native ad with the ad view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Register video callbacks only when the ad has video content.
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    //This method is called in the irSend() method if api version installed on device is 19 and up
    @TargetApi(22)
    private void sendIrViaConsumerIr(View view){
        String irCodeString = irCodes.get(view.getId());

        if (irCodeString!=null && irAvailable){
            //Below builds the pattern array from the comma separated ir string; the first value is the frequency
            String[] patternArray = irCodeString.split(",");
            // Element 0 is the frequency, so the pattern is one shorter than the split result. On
            // API 19 and up parseIrCode has already turned every word into decimal, so parseInt
            // never meets hex words here.
            int[] pattern = new int[patternArray.length - 1];
            for(int i = 0;i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(patternArray[i+1]);
                Log.d("PATTERN", patternArray[i+1]);

            }
            // IllegalArgumentException from transmit is caught and printed, so a rejected pattern
            // ends the press without closing the screen.
            try {
                consumerIrManager.transmit(Integer.parseInt(patternArray[0]), pattern);
                Log.d("FREQ", patternArray[0]);

            } catch (IllegalArgumentException e){
                e.printStackTrace();
            }

        } else if(!irAvailable){
            AlertDialog.Builder builder = new AlertDialog.Builder(Sansui.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            sendFeedbackEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            builder.create().show();
        }
    }

    private void releaseInterstitialAds(){
        // Once one interstitial has been shown, the other four fields are null, so this check
        // fails on every later call and at most one is shown per activity instance. If none
        // returned true from b(), nothing is nulled and a later call checks all five again.
        if(interstitial40 != null && interstitial30 != null
                && interstitial15 != null && interstitial5 != null && interstitialNoFloor != null) {
            //Show the first loaded interstitial in order and release the others
            if (interstitial40.isLoaded()) {
                interstitial40.show();

                interstitialNoFloor = null;
                interstitial5 = null;
                interstitial15 = null;
                interstitial30 = null;

            } else if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial30.show();

                interstitialNoFloor = null;
                interstitial5 = null;
                interstitial15 = null;
                interstitial40 = null;

            } else if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial15.show();

                interstitialNoFloor = null;
                interstitial5 = null;
                interstitial30 = null;
                interstitial40 = null;

            } else if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial5.show();

                interstitialNoFloor = null;
                interstitial15 = null;
                interstitial30 = null;
                interstitial40 = null;

            } else if(interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded()
                    && !interstitial30.isLoaded() && !interstitial40.isLoaded()){
                interstitialNoFloor.show();

                interstitial5 = null;
                interstitial15 = null;
                interstitial30 = null;
                interstitial40 = null;
            }
        }
    }


    protected void sendFeedbackEmail(){
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@feedback.example?subject=" + Uri.encode("IR Not Available")+ "&body=" + Uri.encode("")));
        try {
            startActivity(intent);
            Log.i("Finished sending email", "");
        }
        catch (ActivityNotFoundException e) {
            // When no activity can handle the mailto intent, a short toast is shown and the
            // activity stays open.
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }

    public void initIrService() {
        // The service is looked up by the name "irda", and its class is searched for write_irsend
        // taking one String, which matches how sendIrViaReflection calls it.
        irService = getSystemService("irda");
        Class irClass = irService.getClass();
        Class[] partypes = new Class[1];
        partypes[0] = String.class;
        try {
            // On NoSuchMethodException writeIrSendMethod stays null, the error is printed and IR
            // is treated as unavailable.
            writeIrSendMethod = irClass.getMethod("write_irsend", partypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            irAvailable = false;
        }
    }

    //Uses the platform ConsumerIrManager
    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }



    public void loadNoFloorNativeAd(){
        AdLoader.Builder builder = new AdLoader.Builder(Sansui.this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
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

        // This failure listener is empty, so the fallback chain ends here and the placeholder
        // keeps whatever it held before.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        AdLoader adLoader = builder.build();

        // Load the Native Ads using the adLoader.
        adLoader.loadAd(new AdRequest.Builder().build());
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    public void loadNativeAdFive(){
        AdLoader.Builder builder = new AdLoader.Builder(Sansui.this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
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

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the native ad unit without a floor.
                loadNoFloorNativeAd();
            }
        });

        AdLoader adLoader = builder.build();

        // Load the Native Ads using the adLoader.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


}
