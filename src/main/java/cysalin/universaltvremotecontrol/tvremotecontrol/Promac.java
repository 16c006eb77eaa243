/*
 * Runs a TV remote screen whose buttons send infrared codes, and which also shows native and
 * interstitial ads. onCreate builds a table that maps each button's view id to a comma-separated
 * timing string, converted from Pronto hex by convertIrCode. It then prepares one of two senders
 * by SDK level: ConsumerIrManager from KitKat up, or a write_irsend method found by reflection on
 * the "irda" system service below it. irSend picks the sender with the same SDK test, so it always
 * reaches the object onCreate prepared. Native ads load through a chain of three ad units that
 * falls back on failure, five interstitials load at start, and pressing back may show one of them.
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

/**
 * All state lives on this activity instance. The fields are filled in onCreate and read later by
 * the click and back handlers, so none of them is ready before onCreate has run.
 */
public class Promac extends Activity {

    /**
     * Five interstitials, each held with the request used to load it. releaseInterstitials nulls
     * every one it does not show, and it first checks that all five are non-null, so once one ad
     * has been shown any later call does nothing.
     */
    InterstitialAd interstitialAd5;
    AdRequest adRequest5;
    InterstitialAd interstitialAdNoFloor;
    AdRequest adRequestNoFloor;
    InterstitialAd interstitialAd30;
    AdRequest adRequest30;
    InterstitialAd interstitialAd15;
    AdRequest adRequest15;
    InterstitialAd interstitialAd40;
    AdRequest adRequest40;
    /**
     * Read from the "noAds_KEY" preference with a default of 0. onBackPressed tries to show an
     * interstitial only while this is 0; any other stored value skips it.
     */
    int noAdsFlag;

    /**
     * Maps a button's view id to the output of convertIrCode: the carrier frequency first, then
     * one duration per remaining Pronto word, each followed by a comma. A lookup for an id not
     * added in onCreate returns null, and both senders then skip sending.
     */
    SparseArray<String> irCodes;
    /**
     * Set only by initIrdaService, which onCreate calls only below KitKat. On newer devices these
     * two stay null because sendIrPattern is used there instead.
     */
    Object irdaService;
    Method irdaSendMethod;

    /**
     * Boxed Boolean that is assigned in onCreate before any send can run. Below KitKat it is
     * overwritten by the irda check, and it is cleared again if write_irsend cannot be found.
     */
    Boolean hasIrEmitter;
    /**
     * Set only from KitKat up, by initConsumerIr.
     */
    ConsumerIrManager consumerIrManager;


    /**
     * Sets the layout, starts the ad loads, reads the no-ads flag, fills the IR table and then
     * prepares the sender that matches the SDK level. The table must be filled before any button
     * click, because both senders read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because the native ad callbacks later look up the
        // placeholder frame inside it.
        setContentView(R.layout.full_remote_new);

        // Both the native and the interstitial loads start here before noAdsFlag is read, so they
        // run whatever the flag holds; the flag only gates showing an interstitial on back.
        loadNativeAd();
        initInterstitials();
        // First guess at IR support comes from the package manager feature. Below KitKat the
        // branch further down replaces it.
        hasIrEmitter = this.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        //getting noads flag from Preferences file(No ads or not)
        SharedPreferences prefsNoAds = getSharedPreferences("noAds_KEY_SP", 0);
        // Mode 0 opens the preferences file as private to the app. A missing key gives 0, which
        // means ads stay on.
        noAdsFlag = prefsNoAds.getInt("noAds_KEY", 0);
        // Each entry is converted once here, so the SDK and manufacturer checks inside
        // convertIrCode run at startup and not on each press. A malformed hex word would throw
        // NumberFormatException here and stop onCreate.
        irCodes = new SparseArray<String>();
        // IR codes in Pronto hex format, keyed by button id

        irCodes.put(R.id.powerOnOff,convertIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irCodes.put(R.id.mute,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.buttonAV,convertIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irCodes.put(R.id.button1,convertIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irCodes.put(R.id.button2,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.button3,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.button4,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.button5,convertIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irCodes.put(R.id.button6,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.button7,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.button8,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.button9,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.button0,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irCodes.put(R.id.index,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irCodes.put(R.id.Ch_list,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irCodes.put(R.id.volume_UP,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irCodes.put(R.id.volume_DOWN,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.channel_UP,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.channel_DOWN,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.menu_full,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.Ok,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.Ok_left,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.Ok_right,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.Ok_Up,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irCodes.put(R.id.OK_Down,convertIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));

        // This split must match the one in irSend. Each send path depends on the object set up in
        // its own branch: consumerIrManager or irdaSendMethod.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the feature flag from earlier is discarded, and IR support depends only
            // on whether an "irda" system service exists.
            hasIrEmitter = getSystemService("irda") != null;
            if (hasIrEmitter) {
                initIrdaService();
            }
        }
    }


    /**
     * Binds the loaded ad's assets to the views of a freshly inflated ad layout. All three native
     * loaders call this before attaching the view. Headline, call to action and icon are filled
     * in; the body view is registered but given no text here.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        //Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        //Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the call to action button when the ad has none.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, so the ad's size does not change
            // when an ad has no call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // After this if/else exactly one of the icon view and the media view is visible.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // The drawable is set only when the ad has an icon. The icon view is made visible
            // either way, so with no icon it shows whatever the inflated layout put there.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Registers the ad with its view only after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        if (vc.a()) {

            // Register video lifecycle callbacks on the video controller.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();

                }
            });
        }

    }

    /**
     * First step of a three-stage fallback chain: this ad unit, then loadNativeAdFive on failure,
     * then loadNativeAdNoFloor. On success the ad is shown in the fl_adplaceholder_ir frame. Apart
     * from the ad unit string and the failure handler, the three loaders are built the same way.
     */
    private void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A new ad view is inflated for each ad, with a null parent, and then attached to
                // the placeholder by hand below.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clearing the frame first keeps exactly one ad view in the placeholder, even if
                // more than one load in the chain succeeds.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        });
        // The video and native ad options built here match the ones in the other two loaders.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);
        // The only link to the next stage. A failure here moves to loadNativeAdFive, and no ad
        // view is touched.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next native ad unit
                loadNativeAdFive();
            }
        });
        AdLoader adLoader = builder.build();

        // loadAd returns at once. The listeners above run when the request finishes, possibly
        // after the activity has already gone.
        adLoader.loadAd(new AdRequest.Builder().build());

    }



    /**
     * Creates and starts loading all five interstitials with their own ad unit ids and a separate
     * request each. They load in parallel, so which ones are ready when releaseInterstitials runs
     * depends on timing.
     */
    private void initInterstitials(){
        //Interstitial ad init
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

    // Shows the highest-floor interstitial that is ready and drops the others
    private void releaseInterstitials(){
        // All five must still be non-null. After any branch below runs, four fields are null, so
        // this guard blocks every later show.
        if(interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null){
            // Checked in order 40, 30, 15, 5 and then no floor, and the first ready ad wins. For
            // example, with only 15 and 5 loaded, 15 is shown and the 5 ad is dropped. If none is
            // loaded, no branch runs and all five are kept.
            if(interstitialAd40.isLoaded()){
                interstitialAd40.show();
                // The shown ad is the only field left set. The other four references are dropped
                // without being shown.
                interstitialAd5 = interstitialAd15 = interstitialAd30 = interstitialAdNoFloor = null;
            } else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd30.show();
                interstitialAd5 = interstitialAd15 = interstitialAd40 = interstitialAdNoFloor = null;
            } else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd15.show();
                interstitialAd5 = interstitialAd30 = interstitialAd40 = interstitialAdNoFloor = null;
            } else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAd5.show();
                interstitialAd15 = interstitialAd30 = interstitialAd40 = interstitialAdNoFloor = null;
            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                interstitialAdNoFloor.show();
                interstitialAd5 = interstitialAd15 = interstitialAd30 = interstitialAd40 = null;
            }
        }
    }

    /**
     * Last stage of the native fallback chain. Its failure handler is empty, so after three
     * failures the placeholder keeps whatever it already held.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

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
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged when the request is started, not when an ad arrives, so it does not show that an
        // ad loaded.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second stage of the native chain, reached only from the failure handler in loadNativeAd. A
     * failure here moves on to loadNativeAdNoFloor.
     */
    public void loadNativeAdFive() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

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
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hands over to the final stage. That stage has no further fallback.
                loadNativeAdNoFloor();
            }
        });
        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }



    /**
     * Turns a space-separated Pronto hex string into "frequency,d1,d2,...," where every item,
     * including the last, ends with a comma. The words must be separated by single spaces, because
     * a doubled space gives an empty word and parseInt then throws. The length words are thrown
     * away, and every word after them is converted, so the output has one duration per remaining
     * word.
     */
    protected String convertIrCode(String pattern) {
        // Split the Pronto hex code into its words
        List<String> data = new ArrayList<>(Arrays.asList(pattern.split(" ")));
        // the first word is the Pronto format marker and is not needed
        data.remove(0);

        // The second word, after the marker is removed, is the frequency word, read as hex. It
        // feeds only the value of T below.
        int frequencyPattern = Integer.parseInt(data.remove(0), 16);
        // drop the two sequence length words
        data.remove(0);
        data.remove(0);
        // Converts each remaining word in place from hex to a decimal string. The branch below
        // decides whether it is scaled.
        for (int i = 0; i < data.size(); i++) {
            int value;
            // The format is chosen when the table is built in onCreate, not at send time. SDK 19
            // before Android 4.4.3 keeps the raw word count, and so do SDK 18 and below on non-HTC
            // devices. Every other case, including HTC below 19 and SDK 19 from 4.4.3 on,
            // multiplies by 26, so 0015 = 21 becomes 546.
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                value = Integer.parseInt(data.get(i), 16);
            } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                value = Integer.parseInt(data.get(i), 16);
            } else {
                value = Integer.parseInt(data.get(i), 16) * 26;
            }
            // The list now holds decimal strings, which is the form sendIrPattern parses back with
            // Integer.parseInt.
            data.set(i, Integer.toString(value));
        }
        // Worked example with made-up input "0000 0064 0001 0000 0015 0040" on the multiply path:
        // the frequency word 0x64 = 100 gives T = 1000000 / 24.1246 ≈ 41451.5, which becomes
        // 41451. The durations become 21*26 = 546 and 64*26 = 1664, so the result is
        // "41451,546,1664,". A frequency word of 0000 makes T infinite, and the int cast turns
        // that into Integer.MAX_VALUE.
        double T = 1000000 / (frequencyPattern * 0.241246);
        // The frequency goes to index 0, ahead of the durations. sendIrPattern relies on this
        // position.
        data.add(0, Integer.toString((int) T));

        // Every item gets a comma after it, so the string always ends with one.
        String irData = "";
        for (String p : data) {
            irData += (p + ",");
        }
        return irData;
    }

    /**
     * Below-KitKat sender. It looks up the clicked view's string and passes it to write_irsend. If
     * no emitter is available, a dialog is shown instead, and its Back button closes the activity.
     */
    private void sendIrViaService(View v) {
        String pattern = irCodes.get(v.getId());
        // With an emitter present but no table entry for this view id, neither branch runs, so
        // nothing happens.
        if (pattern != null && hasIrEmitter) {
            try {
                // The whole string goes to the reflected write_irsend method, frequency included.
                // Exceptions from the call are printed and swallowed.
                irdaSendMethod.invoke(irdaService,pattern);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            } catch (InvocationTargetException exception) {
                exception.printStackTrace();
            }
        } else if (!hasIrEmitter){
            //IR not available dialog
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(Promac.this);
            // The dialog depends only on hasIrEmitter, not on whether the view id has a code.
            alert_dialog.setTitle(getString(R.string.irnotavailable));
            alert_dialog.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Back ends the whole activity, not just the dialog.
                            finish();
                        }
                    });
            AlertDialog alert = alert_dialog.create();
            alert.show();
        }
    }
    /**
     * Prepares the reflected sender used by sendIrViaService. It must run before any send below
     * KitKat, because until then irdaSendMethod is null.
     */
    public void initIrdaService(){
            // Looked up by the literal service name "irda" and called through reflection. onCreate
            // only runs this below KITKAT and when the irda service exists.
            irdaService = getSystemService("irda");
            Class irdaClass = irdaService.getClass();
            // The lookup asks for a write_irsend overload that takes a single String, which is the
            // type sendIrViaService passes.
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;
            try {
                // If the method is not found, the exception is printed, irdaSendMethod stays
                // null and the emitter is treated as missing.
                irdaSendMethod = irdaClass.getMethod("write_irsend", paramTypes);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                hasIrEmitter = false;
            }
    }


    /**
     * KitKat-and-up sender. It splits the stored string on commas, sends item 0 as the carrier
     * frequency and the rest as the pattern through ConsumerIrManager, and handles a missing
     * emitter the same way sendIrViaService does. The annotation only silences lint; irSend's SDK
     * check is what keeps older devices out of this method.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrPattern(View v) {
        String pattern = irCodes.get(v.getId());
        if (pattern != null && hasIrEmitter) {
            // String.split drops trailing empty strings, so the final comma from convertIrCode
            // leaves no empty item. For "41451,546,1664," the result is ["41451","546","1664"].
            String[] numbers = pattern.split(",");
            // One item fewer than the split result, because the frequency is taken out of the
            // pattern. Continuing the example, the pattern is {546, 1664}.
            int[] irPattern = new int[numbers.length - 1];
            for (int i = 0; i < irPattern.length; i++) {
                irPattern[i] = Integer.parseInt(numbers[i + 1]);
                Log.d("PATTERN", numbers[i+1]);

            }
            try {
                // The frequency is parsed inside the try block, so an IllegalArgumentException
                // from transmit is printed and the click ends without sending.
                int irFrequency = Integer.parseInt(numbers[0]);
                consumerIrManager.transmit(irFrequency, irPattern);
                Log.d("FREQ", numbers[0]);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        } else if (!hasIrEmitter){
            //IR not available dialog
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(Promac.this);
            alert_dialog.setTitle(getString(R.string.irnotavailable));
            alert_dialog.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            AlertDialog alert = alert_dialog.create();
            alert.show();
        }
    }

    /**
     * Gets the ConsumerIrManager that sendIrPattern transmits through. onCreate calls it only from
     * KitKat up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr(){
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Entry point for a button press. The same KitKat test as in onCreate picks the sender, so
     * each path uses the object prepared for it.
     */
    public void irSend(View v){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIrPattern(v);
        } else {
            sendIrViaService(v);
        }

    }

    /**
     * Runs the default back handling, then tries to show an interstitial when noAdsFlag is 0, and
     * finally calls finish. Both finish and the interstitial attempt run on every back press, even
     * when the flag blocks ads.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //checking whether or not NO ADS (FREE) version
        if (noAdsFlag == 0) {

            // Shows at most one interstitial, and only if one has finished loading by now;
            // otherwise nothing is shown.
            releaseInterstitials();
        }
        // Called after the ad attempt, so the activity is closed whether or not an ad was shown.
        finish();
    }
}
