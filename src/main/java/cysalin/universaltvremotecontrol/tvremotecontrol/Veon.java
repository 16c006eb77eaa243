/*
 * An Activity that works as an infrared remote for a fixed set of TV buttons and also shows ads.
 * In onCreate each hex code string is turned by buildIrPattern into a text pattern
 * "frequency,duration,duration,...," and stored in irCodes under its button's view id. After that
 * it prepares one of two senders, ConsumerIrManager from KitKat on or a write_irsend method found
 * by reflection on the "irda" service below it. A press goes to irSend, which takes the same API
 * branch, looks up the pattern and sends it, or shows a dialog that closes the activity when no
 * emitter is reported. On the ad side it requests a native ad with a three-step fallback into a
 * placeholder and five interstitials up front; on back press, unless a stored no-ads flag is
 * nonzero, the first loaded interstitial in a fixed order is shown.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

public class Veon extends Activity{

	/**
	 * Maps a button's view id to its converted pattern. It is filled once in onCreate and only
	 * read after that. Each value ends with a trailing comma. A view whose id has no entry makes
	 * both send methods do nothing, unless no emitter is reported.
	 */
	SparseArray<String> irCodes;
	/**
	 * Set only below KitKat when the irda service exists. It stays null if the lookup in
	 * initIrdaService fails.
	 */
	Method writeIrsendMethod;
	/**
	 * Target object for writeIrsendMethod.invoke. It is assigned only in initIrdaService, so it
	 * stays null from KitKat on.
	 */
	Object irdaService;
	/**
	 * It is boxed, but it is unboxed in the send conditions, so it must be set before any press.
	 * onCreate sets it from the system feature and, below KitKat with an irda service, overwrites
	 * it.
	 */
	Boolean hasIrEmitter;
	/**
	 * Assigned only on the KitKat-and-later branch of onCreate, which is also the only branch that
	 * irSend sends through.
	 */
	ConsumerIrManager consumerIrManager;

	/**
	 * Read from shared preferences. With the default 0, onBackPressed tries to show an
	 * interstitial, and any other stored value skips it.
	 */
	int noAdsFlag;

	/**
	 * The five interstitial/request pairs are all loaded in onCreate. releaseInterstitialAds
	 * checks them in the order 40, 30, 15, 5, NoFloor. Each request object is used only for its
	 * single load call.
	 */
	InterstitialAd interstitialAd40;
	AdRequest adRequest40;

	InterstitialAd interstitialAd30;
	AdRequest adRequest30;

	InterstitialAd interstitialAd15;
	AdRequest adRequest15;

	InterstitialAd interstitialAd5;
	AdRequest adRequest5;

	InterstitialAd interstitialAdNoFloor;
	AdRequest adRequestNoFloor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the ad loaders start, because their callbacks look up
		// fl_adplaceholder_ir in this content view.
		setContentView(R.layout.full_remote_new);

		// Both ad loads start before noAdsFlag is read below. Here the flag gates only the
		// interstitial shown on back, not the requests.
		loadTopAd();
		loadInterstitialAds();
		// This is the default answer. Below KitKat, when an irda service exists, the value is
		// replaced by whether write_irsend was found.
		hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

		// Mode 0 is MODE_PRIVATE. A missing key yields 0, so ads stay enabled until another value
		// has been stored.
		SharedPreferences settingspref = getSharedPreferences("noAds_KEY_SP", 0);
		noAdsFlag = settingspref.getInt("noAds_KEY", 0);

		// Each code below is converted once here, not on every press. Conversion depends on SDK
		// level and manufacturer, so the stored durations are already in the form that this
		// device's send path uses.
		irCodes = new SparseArray<String>();
//     Power
		String powerOnOff=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		// SparseArray.put replaces any earlier value for the same id, so each button id must
		// appear only once for its code to be the one sent.
		irCodes.put(R.id.powerOnOff, powerOnOff);
	
// Mute

		String mute=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.mute, mute);
	
// AV

		String AV=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.buttonAV, AV);
	
// 1

		String number1=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.button1, number1);
	
// 2

		String number2=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.button2, number2);

//3

		String number3=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.button3, number3);
	
// 4

		String number4=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FE 0156 0055 0015 0E4E");
		irCodes.put(R.id.button4, number4);

// 5

		String number5=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 05FE 0156 0055 0015 0E4E");
		irCodes.put(R.id.button5, number5);


// 6

		String number6=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.button6, number6);

// 7

		String number7=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.button7, number7);

// 8

		String number8=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.button8, number8);

// 9

		String number9=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.button9, number9);

// 0

		String number0=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 05FE 0156 0055 0015 0E4E");
		irCodes.put(R.id.button0, number0);


// index

		String index=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.index, index);


//Ch_list

		String Ch_list=buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FE 0156 0055 0015 0E4E");
		irCodes.put(R.id.Ch_list, Ch_list);


//volume up

		String volume_UP=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.volume_UP, volume_UP);


//volume down

		String volume_DOWN=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.volume_DOWN, volume_DOWN);


//channel up

		String channel_UP=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.channel_UP, channel_UP);


//channel down

		String channel_DOWN=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.channel_DOWN, channel_DOWN);


//menu

		String menu_full=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.menu_full, menu_full);


//Ok

		String Ok=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.Ok, Ok);


//Ok-left

		String Ok_left=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FE 0156 0055 0015 0E4E");
		irCodes.put(R.id.Ok_left, Ok_left);


//Ok-right

		String Ok_right=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.Ok_right, Ok_right);


//Ok-Up

		String Ok_Up=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.Ok_Up, Ok_Up);

//OK-Down

		String OK_Down=buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 05FD 0156 0055 0015 0E4E");
		irCodes.put(R.id.OK_Down, OK_Down);





		// This uses the same KitKat threshold as irSend, so the manager or the reflected method is
		// prepared for exactly the path that will be called. From KitKat on, the manager is
		// fetched even without an emitter; sending is then blocked by hasIrEmitter. Below KitKat
		// the irda service, when it exists, decides hasIrEmitter.
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;

		if(currentApiVersion >= Build.VERSION_CODES.KITKAT){
			initConsumerIr();
		}else if(currentApiVersion < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null){
			// initIrdaService calls getClass on the service without a null check. The null test in
			// the condition above is what keeps that call from failing.
			initIrdaService();
			// If the reflective lookup failed, the device is treated as having no emitter, so a
			// press shows the warning dialog instead of doing nothing.
			hasIrEmitter = writeIrsendMethod != null;
		}


	}





	/**
	 Обработчик нажатий на кнопки ПульТа
	 В зависимости от версии андроид вызывается нужный метод*/
	public void irSend(View v) {

		// Below KitKat, sendIrViaReflection also runs when no irda service was found. Then
		// hasIrEmitter keeps the feature flag: false shows the dialog, and true reaches a null
		// writeIrsendMethod and sends nothing.
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
			sendIrViaConsumerIr(v);
		} else {
			sendIrViaReflection(v);
		}
	}


	/**
	 Reflection для вызова метода работы с инфраред портом*/
	public void initIrdaService() {
		// This assumes the service exists; onCreate checks that before calling.
		irdaService = getSystemService("irda");
		// The lookup runs on the runtime class of the returned object. getMethod finds only public
		// methods, including inherited ones, that take exactly one String.
		Class<?> irdaClass = irdaService.getClass();
		Class<?>[] paramTypes = new Class[1];
		paramTypes[0] = String.class;

		try {
			// If the method is not found, the exception is printed, writeIrsendMethod stays null
			// and onCreate marks the emitter missing.
			writeIrsendMethod = irdaClass.getMethod("write_irsend", paramTypes);
		} catch (NoSuchMethodException ex) {
			ex.printStackTrace();
		}
	}


	/**
	 инициализируем ИК порт для Kit Kat и выше*/
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	public void initConsumerIr() {
		// The TargetApi annotation only affects lint. onCreate calls this method for any level
		// from KitKat up.
		consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
	}


	/**
	 * Отправка ИК-кода через сервис irda с помощью отражения.
	 * @param v получаем resourceID кнопки
	 */
	private void sendIrViaReflection(View v) {
		// Only reached below KitKat. On non-HTC devices there, the durations in the pattern are
		// plain decimal counts.
		String irPattern = irCodes.get(v.getId());

		if ((irPattern != null) && hasIrEmitter) {
			try {
				if (writeIrsendMethod != null) {
					// The whole stored string, including the leading frequency and the trailing
					// comma, goes to write_irsend as its single String argument.
					writeIrsendMethod.invoke(irdaService, irPattern);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				// InvocationTargetException wraps whatever write_irsend threw. All three failures
				// are only printed, so the user gets no feedback on a failed send.
				e.printStackTrace();
			}
		} else {
			// The dialog appears only when no emitter is reported. A known emitter with an
			// unmapped button id falls through silently.
			if (!hasIrEmitter) {
				AlertDialog.Builder irNotAvailableWarning;
				irNotAvailableWarning = new AlertDialog.Builder(Veon.this);
				irNotAvailableWarning.setTitle(getString(R.string.irnotavailable));
				irNotAvailableWarning.setMessage(">  " + getString(R.string.irdetail) +
						"\n\n>   " + getString(R.string.contactus))
						.setNeutralButton("Back", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The Back button finishes the whole activity, not just the
								// dialog.
								finish();
							}
						});
				Dialog ad = irNotAvailableWarning.create();
				ad.show();
			}
		}
	}




	/**
	 Преобразует шестнадцатеричный ИК-код в строку "частота,длительность,длительность,..."
	 @param code ir code
	 @return returns the code in correct format (pattern)*/
	protected String buildIrPattern(String code) {

		// Разбиваем полученный образец на список методом сплит
		List<String> pattern = new ArrayList<String>(Arrays.asList(code.split(" ")));
		// The code must be single-space-separated hex words, at least four of them. A double space
		// produces an empty token, and Integer.parseInt then throws NumberFormatException. The
		// first word is dropped unread.
		pattern.remove(0);

		// Получаем информацию с помощью методов удаления и разбора
		int frequency = Integer.parseInt(pattern.remove(0), 16);
		// These two words are discarded. Every word after them is treated as a duration, whatever
		// count they hold.
		pattern.remove(0); // seq1
		pattern.remove(0); // seq2

		// Преобразуем оставшийся шаблон в десятичном формате
		for (int i = 0; i < pattern.size(); i++) {

			// The conversion depends on the SDK level. On 19 before Android 4.4.3 each hex word
			// becomes its decimal count, for example 0010 becomes 16. From 4.4.3 on, or on HTC,
			// the count is multiplied by 26, so 0010 becomes 416. Any other device gets the
			// decimal count too.
			if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
				// RELEASE is compared as text, character by character. "4.4" and "4.4.2" sort
				// below "4.4.3", while "4.4.4" does not, so it takes the multiplied branch.
				pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16)));
			} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
				// значение умножается на 26
				pattern.set(i, Integer.toString(26 * Integer.parseInt(pattern.get(i), 16)));
			} else {
				// Reached only below KitKat on other manufacturers. These are the plain counts
				// that the reflective irda path receives.
				pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16)));
			}
		}

		// частота несущей
		Double frequencyP;
		// Example: frequency word 0064 is 100, and 1000000 / (100 * 0.241246) ≈ 41451.46. A
		// frequency word of 0000 divides by 0.0, giving Infinity, and intValue turns that into
		// Integer.MAX_VALUE.
		frequencyP = 1000000 / (frequency * 0.241246);

		// The frequency is truncated to an int and placed first, so every pattern starts with its
		// carrier value and then the durations.
		pattern.add(0, Integer.toString(frequencyP.intValue()));

		// Example: "0000 0064 0001 0000 0010 0020" on a multiplying device gives "41451,416,832,".
		// The largest word, FFFF, times 26 is 1703910, which fits an int.
		String irPattern = "";

		for (String item : pattern) {
			// Each item, including the last, is followed by a comma. sendIrViaConsumerIr relies on
			// String.split dropping the trailing empty field.
			irPattern = irPattern + item + ",";
		}

		// The result always ends with a comma, and the reflective path passes it on unchanged.
		return irPattern;
	}


	/**
	 * Если версия Android 4.4 с API 19 и выше
	 * @param v нажатая кнопка пульта
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	private void sendIrViaConsumerIr(View v) {
		String irPattern = irCodes.get(v.getId());

		if ((irPattern != null) && hasIrEmitter) {
			// For "41451,416,832," the split yields three elements, because the trailing empty
			// string is removed.
			String[] pattern = irPattern.split(",");
			// One slot fewer than the split length, because element 0 is the frequency. For the
			// example this gives [416, 832].
			int[] convPattern = new int[pattern.length - 1];
			for (int i = 0; i < convPattern.length; i++) {
				convPattern[i] = Integer.parseInt(pattern[i + 1]);
				// Every duration is logged on every press.
				Log.d("PATTERN", pattern[i + 1]);
			}
			try{
				// The frequency is parsed from element 0 at send time. An IllegalArgumentException
				// from transmit is only printed.
				consumerIrManager.transmit(Integer.parseInt(pattern[0]), convPattern);
				Log.d("FREQ", pattern[0]);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else {
			// This mirrors the reflective path: the dialog appears only for a missing emitter, and
			// an unmapped id with an emitter does nothing.
			if (!hasIrEmitter) {
				AlertDialog.Builder irNotAvailableWarning;
				irNotAvailableWarning = new AlertDialog.Builder(Veon.this);
				irNotAvailableWarning.setTitle(getString(R.string.irnotavailable));
				irNotAvailableWarning.setMessage(">  " + getString(R.string.irdetail) +
						"\n\n>   " + getString(R.string.contactus))
						.setNeutralButton("Back", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
				Dialog ad = irNotAvailableWarning.create();
				ad.show();
			}
		}
	}





	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// A nonzero stored flag skips the interstitial, but the activity still finishes below.
		if(noAdsFlag==0){
			releaseInterstitialAds();
		}
		// super.onBackPressed already ends the activity in the default case. The call here keeps
		// it ending after an interstitial is shown.
		finish();
	}


	private void releaseInterstitialAds(){
		// All five must be non-null. After one is shown the others are nulled, so a later call
		// skips everything. If none is loaded, nothing is shown and nothing is nulled.
		if(interstitialAd40!=null&&interstitialAd30!=null&&interstitialAd15!=null&&interstitialAd5!=null&&interstitialAdNoFloor!=null){
			if(interstitialAd40.isLoaded()){
				interstitialAd40.show();
				interstitialAd30=null;
				interstitialAd15=null;
				interstitialAd5=null;
				interstitialAdNoFloor=null;
			}else if(interstitialAd30.isLoaded()&&(!interstitialAd40.isLoaded())){
				interstitialAd30.show();
				interstitialAd40=null;
				interstitialAd15=null;
				interstitialAd5=null;
				interstitialAdNoFloor=null;
			}else if(interstitialAd15.isLoaded()&&(!interstitialAd30.isLoaded())&&(!interstitialAd40.isLoaded())){
				interstitialAd15.show();
				interstitialAd40=null;
				interstitialAd30=null;
				interstitialAd5=null;
				interstitialAdNoFloor=null;
			}else if(interstitialAd5.isLoaded()&&(!interstitialAd15.isLoaded())&&(!interstitialAd30.isLoaded())&&(!interstitialAd40.isLoaded())){
				interstitialAd5.show();
				interstitialAd40=null;
				interstitialAd30=null;
				interstitialAd15=null;
				interstitialAdNoFloor=null;
			}else if(interstitialAdNoFloor.isLoaded()&&(!interstitialAd5.isLoaded())&&(!interstitialAd15.isLoaded())&&(!interstitialAd30.isLoaded())&&(!interstitialAd40.isLoaded())) {
				interstitialAdNoFloor.show();
				interstitialAd40=null;
				interstitialAd30=null;
				interstitialAd15=null;
				interstitialAd5=null;
			}
		}

	}


	private void loadTopAd(){
		// First step of a fallback chain. A failure here calls loadAd5, whose failure calls
		// loadNoFloorAd, which ends the chain. That makes at most three native requests per
		// onCreate.
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@SuppressLint("InflateParams")
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				// Show the ad.
				FrameLayout frameLayout =
						(FrameLayout)  findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateAdView(unifiedNativeAd, adView);
				// Clearing first keeps at most one ad view in the placeholder.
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

		// The same video and native options are built in all three native loaders.
		builder.withNativeAdOptions(adOptions);

		AdListener adListener = new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Only failure advances the chain. A successful load stops it here.
				loadAd5();
			}
		};

		AdLoader adLoader = builder.withAdListener(adListener).build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}









	/**
	 * All five interstitials start loading at once in onCreate, so any of them may be ready by the
	 * time the user presses back.
	 */
	private void loadInterstitialAds(){
		interstitialAd40 = new InterstitialAd(this);
		interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
		adRequest40 = new AdRequest.Builder().build();
		interstitialAd40.loadAd(adRequest40);

		interstitialAd30 = new InterstitialAd(this);
		interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
		adRequest30 = new AdRequest.Builder().build();
		interstitialAd30.loadAd(adRequest30);

		interstitialAd15 =  new InterstitialAd(this);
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

	private void populateAdView(UnifiedNativeAd nativeAd,
	                            UnifiedNativeAdView adView) {
// Set the media view.
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		// Each asset view is registered with the ad view before setNativeAd is called, so the ad
		// is bound to these views.
		adView.setMediaView(mediaView);

// Set other ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		if (nativeAd.getCallToAction() == null) {
			// INVISIBLE keeps the button's space in the layout, unlike GONE.
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		// When nativeAd.g() returns non-null, the media view is shown and the icon is hidden.
		// Otherwise the icon is shown, possibly with a null drawable, and the media view is
		// hidden.
		if (nativeAd.g() != null) {
			adView.getIconView().setVisibility(View.GONE);
			adView.getMediaView().setVisibility(View.VISIBLE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(
					nativeAd.getIcon() != null ? nativeAd.getIcon().getDrawable() : null);
			adView.getIconView().setVisibility(View.VISIBLE);
			adView.getMediaView().setVisibility(View.GONE);
		}



// Assign the native ad to the view.
		adView.setNativeAd(nativeAd);

		VideoController vc = nativeAd.getVideoController();

		// The callback registered here only forwards to its superclass, so it adds no behavior of
		// its own.
		if (vc.a()) {
			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				@Override
				public void a() {
					super.a();
				}
			});
		}
	}



	public void loadNoFloorAd(){

		// Last step of the native fallback chain, called from loadAd5 on failure.
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@SuppressLint("InflateParams")
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
// Show the ad.
				FrameLayout frameLayout =
						(FrameLayout)  findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateAdView(unifiedNativeAd, adView);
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

		// The empty failure handler ends the chain, leaving the placeholder unchanged.
		AdListener adListener = new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		};

		AdLoader adLoader = builder.withAdListener(adListener).build();

		adLoader.loadAd(new AdRequest.Builder().build());
		// This is logged when the request is issued, not when an ad arrives.
		Log.d("log_pa_native_all", "pa_ad_all");


    }



	public void loadAd5(){

		// Second step, called when the first native request fails.
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@SuppressLint("InflateParams")
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
// Show the ad.
				FrameLayout frameLayout =
						(FrameLayout)  findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateAdView(unifiedNativeAd, adView);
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
			public void onAdFailedToLoad(int errorCode) {
				// A failure here moves on to the last step.
				loadNoFloorAd();
			}
		};

		AdLoader adLoader = builder.withAdListener(adListener).build();

		adLoader.loadAd(new AdRequest.Builder().build());

    }






}
