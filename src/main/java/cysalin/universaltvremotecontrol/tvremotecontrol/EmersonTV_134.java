/*
 * Runs a TV remote screen that turns each button's hex IR code into a comma-separated
 * carrier-and-duration string at startup and sends it through whichever IR path the API level
 * allows, with ads shown around it. onCreate sets the layout, starts a chained native-ad load and
 * five interstitial loads, detects IR hardware, reads a no-ads preference, and fills irCodes with
 * one pattern per button id. It then sets up either ConsumerIrManager (API 19 and up) or a
 * reflectively found write_irsend method (below 19). irSend picks the matching sender by the same
 * API test; both senders share irCodes and hasIrEmitter and show the same dialog when no emitter
 * was found. On back press, when the preference is 0, one loaded interstitial is shown, preferring
 * the highest floor.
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
 * Holds all state in instance fields filled in onCreate, so a recreated activity rebuilds irCodes
 * and requests every ad again.
 */
public class EmersonTV_134 extends Activity {
/*
 * Detect if a built-in IR emitter is present on device and provide detailed
 * information if not. Otherwise send the IR code to the service for output.
 */
	SparseArray<String> irCodes;

	// IR service used below API 19
	Object irdaService;
	/**
	 * Set by initIrdaService and invoked with the comma string from irCodes; on API 19 and up it
	 * stays null because only sendIrViaConsumerIr runs there.
	 */
	Method writeIrsendMethod;

	/**
	 * Boxed, so it is null until onCreate assigns it; both senders unbox it in && and == false, so
	 * it must be set before any button press.
	 */
	Boolean hasIrEmitter;
	/**
	 * Obtained on API 19 and up; the consumer-IR sender reads it only when hasIrEmitter is true.
	 */
	ConsumerIrManager consumerIrManager;

	// Interstitial ads and their requests, by price floor
	InterstitialAd interstitialAd5,
			interstitialAd15, interstitialAd30, interstitialAd40,
			interstitialAdNoFloor;
	/**
	 * Each request is built once in initInterstitialAds and handed to the ad of the same floor.
	 */
	AdRequest adRequest5,
			adRequest15, adRequest30, adRequest40, adRequestNoFloor;

	/**
	 * Read from the noAds_KEY preference in onCreate with default 0; only the value 0 lets
	 * onBackPressed show an interstitial.
	 */
	int noAdsFlag;
	
	/**
	 * Used below API 19: passes the button's stored pattern string unchanged, trailing comma
	 * included, to the reflective write_irsend method. If the view id has no pattern and an
	 * emitter exists, nothing happens; if no emitter was found, a dialog offers support or
	 * quitting instead.
	 */
	private void sendIrViaService(final View v) {

		// The map is keyed by view id, so a view that got no put in onCreate yields null here.
		String pattern = irCodes.get(v.getId());

		if (pattern != null && hasIrEmitter) {
			try {
				// initIrdaService either sets writeIrsendMethod or turns hasIrEmitter false, so
				// the && above keeps a missing method out of this call.
				writeIrsendMethod.invoke(irdaService, pattern);
			} catch (IllegalArgumentException e) {
				// Reflection failures are only printed; the user sees nothing for a failed send.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		else if (hasIrEmitter == false) {

			// Built anew on each press, so every tap without an emitter opens another dialog.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getString(R.string.irnotavailable));
			dialog.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   "
					+ getString(R.string.contactus))
					.setPositiveButton("Customer Support",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Opens an email draft; the dialog closes but the remote
									// screen stays open.
									contactSupport();
								}
							}).setNeutralButton("Quit", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Ends the whole remote screen, not just the dialog.
									finish();
								}
							});

			AlertDialog alert = dialog.create();
			alert.show();
		}
	}

	/**
	 * Registers each asset view with the ad view, fills headline, call-to-action and either icon
	 * or media, then attaches the ad; every native-ad load callback calls it with a freshly
	 * inflated layout.
	 */
	private void populateNativeAdView(UnifiedNativeAd nativeAd,
			UnifiedNativeAdView adView) {

		// These ids must exist in ad_unified_remote_ir, the layout the callers inflate; the casts
		// below assume the headline is a TextView, the call-to-action a Button and the icon an
		// ImageView.
		adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
		// an ad has no call-to-action text.
		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		// Exactly one of icon and media ends up visible: this branch shows media and hides the
		// icon, the else shows the icon view even when the ad supplies no icon drawable.
		if (nativeAd.g() != null) {
			adView.getIconView().setVisibility(View.GONE);
			adView.getMediaView().setVisibility(View.VISIBLE);
		} else {
			if (nativeAd.getIcon() != null) {
				((ImageView) adView.getIconView()).setImageDrawable(nativeAd
						.getIcon().getDrawable());
			}
			adView.getIconView().setVisibility(View.VISIBLE);
			adView.getMediaView().setVisibility(View.GONE);
		}

		// Comes after every asset view is registered and filled, so the ad is bound to the
		// finished views.
		adView.setNativeAd(nativeAd);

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
 * The annotation only quiets lint; the API 19 test in irSend keeps this off older releases. Sends
 * the first field as the carrier frequency in hertz and the rest as durations: "38028,841,1683,"
 * splits into three fields because split drops the trailing empty one, giving transmit(38028,
 * {841, 1683}).
 */
@TargetApi(22)	
	private void sendIrViaConsumerIr(final View v) {

		String pattern = irCodes.get(v.getId());

		if (pattern != null && hasIrEmitter) {
			String[] arrPattern = pattern.split(",");

			// Length minus one leaves out the frequency; a pattern holding only a frequency gives
			// an empty array.
			int[] ir = new int[arrPattern.length - 1];

			for (int i = 0; i < ir.length; i++) {
				ir[i] = Integer.parseInt(arrPattern[i + 1]);
				Log.d("PATTERN", arrPattern[i + 1]);
			}

			// An IllegalArgumentException here, including a NumberFormatException from parsing the
			// frequency, is printed and the press is dropped.
			try {

				consumerIrManager.transmit(Integer.parseInt(arrPattern[0]), ir);
				Log.d("FREQ", arrPattern[0]);
			} catch (IllegalArgumentException e) {

				e.printStackTrace();
			}

		} else if (hasIrEmitter == false) {

			// Same dialog as the service path, so any text or button change must be made in both
			// senders.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getString(R.string.irnotavailable));
			dialog.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   "
					+ getString(R.string.contactus))
					.setPositiveButton("Customer Support",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									contactSupport();
								}
							}).setNeutralButton("Quit", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
									
								}
							});

			AlertDialog alert = dialog.create();
			alert.show();
		}

	}

	/**
	 * Shows the loaded interstitial with the highest floor, trying 40, 30, 15, 5 and then no
	 * floor, and drops the rest. Runs only while all five are non-null; once one shows, the other
	 * four are nulled, so any later call does nothing. If none has finished loading, nothing is
	 * shown and all five are kept.
	 */
	private void releaseInterstitialAds() {

		if (interstitialAd40 != null && interstitialAd30 != null
				&& interstitialAd15 != null && interstitialAd5 != null
				&& interstitialAdNoFloor != null) {
			if (interstitialAd40.isLoaded()) {
				interstitialAd40.show();
				// The shown ad stays referenced while the other four are cleared.
				interstitialAd5 = null;
				interstitialAd15 = null;
				interstitialAd30 = null;
				interstitialAdNoFloor = null;

			} else if (interstitialAd30.isLoaded()
					&& !interstitialAd40.isLoaded()) {
				interstitialAd30.show();
				interstitialAd5 = null;
				interstitialAd15 = null;
				interstitialAd40 = null;
				interstitialAdNoFloor = null;

			} else if (interstitialAd15.isLoaded()
					&& !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
				interstitialAd15.show();
				interstitialAd5 = null;
				interstitialAd30 = null;
				interstitialAd40 = null;
				interstitialAdNoFloor = null;

			} else if (interstitialAd5.isLoaded()
					&& !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
				interstitialAd5.show();
				interstitialAd15 = null;
				interstitialAd30 = null;
				interstitialAd40 = null;
				interstitialAdNoFloor = null;

			} else if (interstitialAdNoFloor.isLoaded()
					&& !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
				interstitialAdNoFloor.show();
				interstitialAd5 = null;
				interstitialAd15 = null;
				interstitialAd30 = null;
				interstitialAd40 = null;

			}
		}

	}

	@Override
	public void onBackPressed() {
		// Default back handling on Activity finishes the screen, so the interstitial is shown
		// while this activity is already closing.
		super.onBackPressed();
		
		// Users with a non-zero no-ads value skip the interstitial but still leave the screen.
		if (noAdsFlag == 0) {
		releaseInterstitialAds();
		}
		
finish();

	}

	/**
	 * First step of the native-ad chain: requests from the floor-10 unit and on failure falls to
	 * loadNativeAd5, which falls to loadNativeAdNoFloor, which stops. A loaded ad replaces
	 * whatever the placeholder frame holds.
	 */
	private void loadNativeAd10() {

		AdLoader.Builder builder = new AdLoader.Builder(this,
				getString(R.string.ir_adv_ad_10));

		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				// Runs after the asynchronous load, when setContentView in onCreate has already
				// put the frame in place; inflating with no parent drops the root's layout params,
				// so addView applies the frame's defaults.
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAdView(nativeAd, adView);
				// Clearing first keeps the frame to a single ad view.
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}

		});

		// Video and ad options are built identically in all three native loaders; a change here
		// must be copied to the other two.
		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.a(true);
		VideoOptions videoOptions = videoOptionsBuilder.build();

		com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
		adOptionsBuilder.setVideoOptions(videoOptions);
		adOptionsBuilder.c(2);
		adOptionsBuilder.a(true);

		builder.withNativeAdOptions(adOptionsBuilder.build());

		AdListener adListener = new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Any failure code moves on to the next floor; the code itself is ignored.
				loadNativeAd5();
			}

		};

		builder.withAdListener(adListener);
		builder.build().loadAd(new AdRequest.Builder().build());

	}

	/**
	 * Creates all five interstitials and starts their loads together; loads finish asynchronously,
	 * so releaseInterstitialAds can meet any mix of loaded and pending ads. Calling it again
	 * replaces every reference with new objects.
	 */
	private void initInterstitialAds() {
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

		interstitialAdNoFloor
				.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));

		adRequestNoFloor = new AdRequest.Builder().build();
		interstitialAdNoFloor.loadAd(adRequestNoFloor);
	}

	/**
	 * Expects single-space-separated hex fields, at least four of them; a double space yields an
	 * empty token that fails Integer.parseInt. Output is the carrier frequency followed by the
	 * durations, each followed by a comma. Example: "0000 006D 0000 0001 0020 0040" gives
	 * "38028,32,64," on API 19 before 4.4.3 and "38028,841,1683," on API 19 from 4.4.3, API 20
	 * and up, or HTC.
	 */
	protected String buildIrPattern(String irRowData) {

		// Grown below by concatenation, one field and comma at a time.
		String irData = "";
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and its
		// remove would throw.
		List<String> data = new ArrayList<String>(Arrays.asList(irRowData
				.split(" ")));
		// With an empty input, split yields one empty field, so this removal succeeds and the next
		// one throws IndexOutOfBoundsException.
		data.remove(0); // drop the leading 0000

		// Kept as the raw code until after the loop, because the duration scaling multiplies by
		// the code, not by the frequency in hertz.
		int freq = Integer.parseInt(data.remove(0), 16); // frequency code, parsed from hex

		data.remove(0); // drop the two sequence length fields,
		data.remove(0); // they are not needed here

		// Converting hex ir values to integer
		for (int i = 0; i < data.size(); i++) {
			// Durations stay raw counts on API 19 before 4.4.3 and on other devices below 19, and are
			// scaled by the carrier period (freq * 0.241246 microseconds) on later releases or HTC,
			// e.g. with 0x71, 0x20 becomes 32 or 872.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) // For API 19 before 4.4.3
			{
				// RELEASE is compared as a string, character by character: "4.4.2" and the shorter
				// "4.4" both sort before "4.4.3".
				data.set(i,
						Integer.toString(Integer.parseInt(data.get(i), 16)));
			} else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) // For API 19 from 4.4.3 and up as well as
														// HTC
					|| Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
				// Reached on API 19 from 4.4.3, on 20 and up, or on HTC below 19. Rounds to
				// nearest: with code 0x6D, field 0x40 gives 64 * 109 * 0.241246 = 1682.98, stored
				// as 1683.
				data.set(
						i,
						Integer.toString((int) Math.round(Integer.parseInt(data.get(i),
								16) * freq * 0.241246)));
			} else {
				// Below 19 on other makers the raw count is kept, as in the first branch.
				data.set(i,
						Integer.toString(Integer.parseInt(data.get(i), 16)));
			}
		}

		// Calculating 1st value: convert the frequency code to a carrier frequency.
		freq = (int) (1000000 / (freq * 0.241246));

		// Adding frequency to the beginning of the array
		data.add(0, Integer.toString(freq));

		// Converting Array list to string
		Iterator<String> iter = data.iterator();
		// Every field, the last included, gets a trailing comma; the consumer-IR sender's split
		// discards the empty tail this leaves.
		while (iter.hasNext()) {
			irData = irData + iter.next() + ",";
		}

		// With exactly four input fields the loop converts nothing and the result is the frequency
		// and one comma. The frequency cast truncates, so 38028.87 becomes 38028, and a code of 0
		// divides by 0.0, giving Infinity, which the int cast turns into Integer.MAX_VALUE.
		return irData;
	}

	// For sdk version < 19 This will find the ir service and get the
	// write_irsend() method.
	public void initIrdaService() {

		// Reached only below API 19 when the irda service exists. After NoSuchMethodException
		// hasIrEmitter becomes false.
		irdaService = getSystemService("irda");
		// getMethod finds only public methods, inherited ones included, and here one taking
		// exactly one String.
		Class c = irdaService.getClass();
		Class[] parameterTypes = new Class[1];

		parameterTypes[0] = String.class;
		try {
			writeIrsendMethod = c.getMethod("write_irsend", parameterTypes);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			// A false flag sends later presses to the no-emitter dialog instead of invoke.
			hasIrEmitter = false;
		}

	}

	// For sdk versions 19 and up. This will get the ConsumerIrManager.
	@TargetApi(22)
	public void initConsumerIrManager() {
		// Called on every device at API 19 and up; the sender reads it only when hasIrEmitter is
		// true.
		consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
	}
	


	/**
	 * Last step of the native chain: its failure listener does nothing, so a failed load leaves
	 * the placeholder as it was.
	 */
	public void loadNativeAdNoFloor() {
		AdLoader.Builder builder = new AdLoader.Builder(
				this, getString(R.string.ir_adv_ad_nofloor));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAdView(nativeAd, adView);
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

		builder.withNativeAdOptions(adOptionsBuilder.build());

		AdListener adListener = new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		};

		builder.withAdListener(adListener);
		builder.build().loadAd(new AdRequest.Builder().build());
		// Logged when the request is issued, not when an ad arrives.
		Log.d("log_pa_native_all", "pa_ad_all");
	}

	/**
	 * Middle step of the native chain: a load fills the placeholder, a failure moves on to
	 * loadNativeAdNoFloor.
	 */
	public void loadNativeAd5() {

		AdLoader.Builder builder = new AdLoader.Builder(this,
				getString(R.string.ir_adv_ad_5));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAdView(nativeAd, adView);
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

		builder.withNativeAdOptions(adOptionsBuilder.build());

		AdListener adListener = new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				loadNativeAdNoFloor();

			}

		};

		builder.withAdListener(adListener);
		builder.build().loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Opens a mail composer through ACTION_SENDTO with a fixed subject and an empty body; when no
	 * app can handle it, a short toast replaces the crash.
	 */
	protected void contactSupport() {

		Intent email = new Intent(
				android.content.Intent.ACTION_SENDTO,Uri.parse("mailto:support@remote.example?subject="
				+ Uri.encode("IR Not Available") + "&body="
				+ Uri.encode("")));
		
		try {
			startActivity(email);
			// Logged right after the intent starts; it does not mean an email was sent.
			Log.i("Finished sending email", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There is no email client installed.",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * API 19 and up go through ConsumerIrManager and every other level through the reflective
	 * service, so this split must match the one in onCreate.
	 */
	public void irSend(View v) {

		// sendIrViaConsumerIr needs consumerIrManager, which onCreate sets for exactly this API
		// range.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {

			sendIrViaConsumerIr(v);

		} else {
			sendIrViaService(v);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the native ad loads, whose callbacks look up the
		// placeholder frame in it.
		setContentView(R.layout.full_remote_new);

		// Both ad loads start before the no-ads flag is read, so ads are requested for every user;
		// the flag only stops the back-press interstitial.
		loadNativeAd10();
		initInterstitialAds();

		// Check for Infrared hardware; below 19 the feature is never reported, so there the
		// "irda" service decides

		hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				? getApplicationContext().getPackageManager()
						.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
				: getSystemService("irda") != null;

		// A missing key counts as 0, so ads show on back press until some other code stores a
		// non-zero value.
		SharedPreferences prefs = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE); 
		noAdsFlag = prefs.getInt("noAds_KEY", 0); 
		
		irCodes = new SparseArray<String>(); // initialize the code map

		// Each put stores an already-built string, so buildIrPattern runs once per button here,
		// not on each press; a button id with no put here does nothing when pressed on a device
		// with an emitter.
		irCodes = new SparseArray<String>(); // Mapping each button of this page
												// with respective ir signal
		
		irCodes.put(
				R.id.powerOnOff,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF")); // power on/off
		irCodes.put(
				R.id.mute,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.button1,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF")); // 1
		irCodes.put(
				R.id.button2,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF")); // 2
		irCodes.put(
				R.id.button3,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.button4,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.button5,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.button6,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.button7,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.button8,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.button9,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));

		irCodes.put(
				R.id.button0,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.index,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.Ch_list,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.volume_UP,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.Ok_Up,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.channel_UP,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.Ok,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.volume_DOWN,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.OK_Down,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.channel_DOWN,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
		irCodes.put(
				R.id.menu_full,
				buildIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF")); // menu

		// The manager is fetched on 19 and up whatever hasIrEmitter says. The reflective service is
		// looked up only below 19 and only when hasIrEmitter is true.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
			initConsumerIrManager(); // Set the consumerIrManager object for
										// sdk 19 and up

		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasIrEmitter) // If sdk is below
																// 19
		{
			// Runs only when hasIrEmitter is true, which below 19 means getSystemService("irda")
			// returned an object, since initIrdaService calls getClass on it.
			initIrdaService(); // Set the irdaService object for lower versions

		}


	}

}
