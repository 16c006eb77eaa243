/*
 * Runs a TV remote screen that sends infrared codes and also shows ads. On create it converts a
 * fixed set of Pronto hex codes into comma-separated decimal strings keyed by button view id. It
 * then sets up one IR back end by API level: ConsumerIrManager from 19 up, otherwise a reflected
 * write_irsend on the "irda" system service. A press goes through irSend, which looks up the
 * view's id and hands the string to the sender for that back end. Alongside this, a native ad
 * chain tries three ad units in turn until one loads, and five interstitials load at once so that
 * a back press can show the highest-floor one that is ready, unless the stored noAds value is
 * nonzero.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

public class Magnavox1 extends Activity{
	/**
	 * Maps a button's view id to a string built by convertPattern: frequency first, then the
	 * timing values, each followed by a comma. It is filled once in onCreate and read by both
	 * senders.
	 */
	SparseArray<String> irCodes;
	/**
	 * The "irda" system service object. It is set only on the pre-19 path and is the target of
	 * irSendMethod.invoke.
	 */
	Object irService;
	ConsumerIrManager consumerIrManager;
	/**
	 * The reflected write_irsend(String) on irService. It stays null when the service or the
	 * method is missing, and then sendViaIrda does nothing.
	 */
	Method irSendMethod;
	/**
	 * Read from SharedPreferences in onCreate. 0, which is also the default when the key is
	 * absent, lets onBackPressed show an interstitial; any other value skips it.
	 */
	int noAds;
	/**
	 * One interstitial per ad unit string, named by floor. All five start loading in
	 * createInterstitialAds, and showBestInterstitial checks them from 40 down to no floor.
	 */
	InterstitialAd interstitialAd40;
	InterstitialAd interstitialAd30;
	InterstitialAd interstitialAd15;
	InterstitialAd interstitialAd5;
	InterstitialAd interstitialAdNoFloor;
	/**
	 * Each request is built and used once in createInterstitialAds and is then only held in these
	 * fields.
	 */
	AdRequest adRequest40;
	AdRequest adRequest30;
	AdRequest adRequest15;
	AdRequest adRequest5;
	AdRequest adRequestNoFloor;


	public void irSend(View view){
		// Only API 19 and up take the ConsumerIrManager path, and every other level goes through
		// the reflected irda method. This list must match the one in onCreate so that the path
		// used is the one that was initialised.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			sendViaConsumerIr(view);
		}else {
			sendViaIrda(view);
		}
	}
	private void sendViaIrda(View view){
		// The converted string is passed to write_irsend as it is, so the irda path gets the
		// frequency-first decimal list with its trailing comma.
		String code = irCodes.get(view.getId());
		// Views with no entry in irCodes, or a device without write_irsend, send nothing.
		if(code != null && irSendMethod != null){
			// Reflection failures are logged and swallowed, so a failed send leaves the activity
			// running with no feedback to the user.
			try{
				irSendMethod.invoke(irService, code);
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	private void sendViaConsumerIr(View view){
		String code = irCodes.get(view.getId());
		if(code != null && consumerIrManager != null) {
			// numbers[0] is the frequency and each later entry is a timing value, so pattern has
			// one slot fewer than numbers. The trailing comma adds no empty entry because
			// String.split drops trailing empty strings; "40000,20,30," splits into three entries
			// and gives a two-slot pattern.
			String[] numbers = code.split(",");
			int[] pattern = new int[numbers.length - 1];

			// A bad value here throws NumberFormatException outside the try below, so it is not
			// caught. Counts become microseconds (count * 1000000 / frequency), except on API 19
			// before Android 4.4.3, whose transmit takes the counts.
			for (int i = 0; i < pattern.length; i++) {
				// Example: with numbers[0] = "40000" and a count of "20", 20 * 1000000.0 / 40000
				// gives 500.0, and the int cast truncates any fraction.
				pattern[i] = Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0
						? Integer.parseInt(numbers[i + 1])
						: (int) (Integer.parseInt(numbers[i + 1]) * 1000000.0 / Integer.parseInt(numbers[0]));
				// Logs the raw count from the string, not the converted value stored in pattern.
				Log.d("PATTERN", numbers[i + 1]);
			}

			try {
				// The same pattern is transmitted twice back to back, so each press sends the code
				// two times. If the first call throws IllegalArgumentException, the second is
				// skipped and the exception is only logged.
				consumerIrManager.transmit(Integer.parseInt(numbers[0]), pattern);
				consumerIrManager.transmit(Integer.parseInt(numbers[0]), pattern);
				Log.d("FREQ", numbers[0]);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	// Converts a Pronto hex code into "frequency,value,value,..." with the values in decimal
	protected String convertPattern(String patStr){
		// The words are copied into an ArrayList because Arrays.asList is fixed size, and the
		// remove and add calls below need a list that can grow and shrink.
		List<String> values = new ArrayList<String>(Arrays.asList(patStr.split(" ")));
		// Word 0 is dropped unread, word 1 is taken as the carrier word in hex, and words 2 and 3
		// are dropped as well, leaving only the timing words in the list.
		values.remove(0);
		int frequency = Integer.parseInt(values.remove(0), 16);
		values.remove(0);
		values.remove(0);
		for(int i = 0; i < values.size(); i++){
			// Each remaining word is parsed as hex and written back in decimal in the same slot. A
			// word that is not valid hex throws NumberFormatException, which propagates out of
			// onCreate.
			values.set(i, Integer.toString(Integer.parseInt(values.get(i), 16)));
		}

		// Example: a carrier word "0064" is 100, 100 * 0.241246 is 24.1246, and 1000000 / 24.1246
		// truncates to 41451, which is inserted at the front. A carrier word of 0000 gives a
		// floating-point division by zero, so the result is Infinity and the int cast turns it
		// into Integer.MAX_VALUE.
		values.add(0, Integer.toString((int)(1000000 / (frequency * 0.241246))));

		// Every value, the last one included, gets a trailing comma, which the split in
		// sendViaConsumerIr ignores.
		String output = "";
		for(String num : values){
			output += num + ",";
		}
		return output;
	}
	public void initIrda(){
		// getSystemService returns null for a service name the device does not provide, and in
		// that case irda sending stays disabled.
		irService = getSystemService("irda");
		if (irService == null) {
			return;
		}

		Class irda_manager_class = irService.getClass();

		Class[] irda_manager_args = {String.class};
		try {
			// On NoSuchMethodException the trace is logged and irSendMethod stays null.
			irSendMethod = irda_manager_class.getMethod("write_irsend", irda_manager_args);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	public void initConsumerIr(){
		// Called from onCreate only on API 19 and up, the levels where this service constant
		// exists.
		consumerIrManager = (ConsumerIrManager)getSystemService(Context.CONSUMER_IR_SERVICE);
	}
	/**
	 * Last link of the native ad fallback chain: loadNativeAdFloor10 falls back to
	 * loadNativeAdFloor5 on failure, which falls back to this method. Its own failure handler is
	 * empty, so the chain stops here.
	 */
	public void loadNativeAdNoFloor() {
		AdLoader.Builder builder = new AdLoader.Builder(this, this.getString(R.string.ir_adv_ad_nofloor));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				// The placeholder is cleared before the new ad view is added, so it holds at most
				// one native ad.
				FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAd(nativeAd, adView);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}

		});
		// The video and native options are built the same way in all three loaders; only the ad
		// unit string and the failure handler differ.
		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.a(true);
		VideoOptions videoOptions = videoOptionsBuilder.build();
		com.google.android.gms.ads.formats.NativeAdOptions.Builder builderOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
		builderOptions.setVideoOptions(videoOptions);

		builderOptions.c(2);

		builderOptions.a(true);

		builder.withNativeAdOptions(builderOptions.build());
		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode){
			}
		});
		AdLoader adLoader = builder.build();

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adLoader.loadAd(adRequest);
		// Only this loader logs, and it does so when the request is issued, not when the ad loads.
		Log.d("log_pa_native_all","pa_ad_all");
	}

	public void loadNativeAdFloor5() {
		AdLoader.Builder builder = new AdLoader.Builder(this, this.getString(R.string.ir_adv_ad_5));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAd(nativeAd, adView);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}

		});
		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.a(true);
		VideoOptions videoOptions = videoOptionsBuilder.build();
		com.google.android.gms.ads.formats.NativeAdOptions.Builder builderOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
		builderOptions.setVideoOptions(videoOptions);

		builderOptions.c(2);

		builderOptions.a(true);

		builder.withNativeAdOptions(builderOptions.build());
		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode){
				// A failure at this floor moves on to the no-floor unit.
				loadNativeAdNoFloor();
			}
		});
		AdLoader adLoader = builder.build();

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adLoader.loadAd(adRequest);

	}
	/**
	 * First link of the chain, called from onCreate. A failure here moves on to
	 * loadNativeAdFloor5.
	 */
	private void loadNativeAdFloor10() {
		AdLoader.Builder builder = new AdLoader.Builder(this, this.getString(R.string.ir_adv_ad_10));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAd(nativeAd, adView);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);

			}

		});

		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.a(true);
		VideoOptions videoOptions = videoOptionsBuilder.build();

		com.google.android.gms.ads.formats.NativeAdOptions.Builder builderOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
		builderOptions.setVideoOptions(videoOptions);

		builderOptions.c(2);
		builderOptions.a(true);

		builder.withNativeAdOptions(builderOptions.build());
		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode){
				// A failure at this floor moves on to the floor-5 unit.
				loadNativeAdFloor5();
			}
		});
		AdLoader adLoader = builder.build();

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adLoader.loadAd(adRequest);
	}
	private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		// The asset views are registered with adView before setNativeAd is called at the end of
		// this method. The headline text is set whether or not the ad supplies one.
		adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		if (nativeAd.getCallToAction() == null) {
			// INVISIBLE keeps the button's space in the layout, unlike GONE, which is used below
			// for the icon and media views.
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		// When g() returns non-null, the media view is shown and the icon is hidden. Otherwise the
		// icon is shown, with its drawable set only when the ad has an icon, and the media view
		// collapses.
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

		adView.setNativeAd(nativeAd);
		VideoController vc = nativeAd.getVideoController();
		if (vc.a()) {
			// The registered callback only passes through to the superclass.
			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				@Override
				public void a() {
					super.a();
				}
			});
		}
	}
	private void createInterstitialAds(){
		// All five units start loading together in onCreate, so several may be ready to choose
		// from by the time back is pressed.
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
	private void showBestInterstitial() {
		// An ad is shown only while all five fields are non-null. Each branch nulls the other four
		// after showing, so after one show every later call does nothing. If none is loaded,
		// nothing is shown and all five stay for a later call.
		if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {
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
				interstitialAd30 = null;
				interstitialAd40 = null;
				interstitialAd5 = null;
				interstitialAdNoFloor = null;
			} else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
				interstitialAd5.show();
				interstitialAd30 = null;
				interstitialAd15 = null;
				interstitialAd40 = null;
				interstitialAdNoFloor = null;
			} else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
				interstitialAdNoFloor.show();
				interstitialAd30 = null;
				interstitialAd15 = null;
				interstitialAd5 = null;
				interstitialAd40 = null;
			}
		}
	}

	@Override
	public void onBackPressed(){
		// super.onBackPressed runs first, then the interstitial is shown, then finish. When noAds
		// is nonzero, only the two lifecycle calls run.
		super.onBackPressed();
		if(noAds==0) {
			showBestInterstitial();
		}
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before anything else because the native ad callbacks look up
		// fl_adplaceholder_ir in it, and the keys of irCodes are ids of its views.
		setContentView(R.layout.full_remote_new);
		loadNativeAdFloor10();
		createInterstitialAds();
		// A missing preference file or key yields 0, so ads are shown by default.
		SharedPreferences noAds_SP_KEY = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
		noAds = noAds_SP_KEY.getInt("noAds_KEY", 0);
		irCodes = new SparseArray<>();
		irCodes = new SparseArray<>();
		// Each listed button id maps to its converted code. A view whose id is not listed here
		// sends nothing when irSend is called with it.
		irCodes.put(R.id.powerOnOff, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0021 0000 0020 0000 0C98"));
		irCodes.put(R.id.mute, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0021 0000 003E 0000 0C7A"));
		irCodes.put(R.id.buttonAV, convertPattern("0000 0074 0000 000B 0000 0021 0000 0020 0000 0020 0000 003E 0000 003E 0000 0020 0000 0020 0000 0020 0000 0020 0000 0021 0000 0C9A"));
		irCodes.put(R.id.button1, convertPattern("0000 0074 0000 000D 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0C7A"));
		irCodes.put(R.id.button2, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0C98"));
		irCodes.put(R.id.button3, convertPattern("0000 0074 0000 000D 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0C7A"));
		irCodes.put(R.id.button4, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0C98"));
		irCodes.put(R.id.button5, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 003E 0000 0C7A"));
		irCodes.put(R.id.button6, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0021 0000 0C98"));
		irCodes.put(R.id.button7, convertPattern("0000 0074 0000 000D 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0020 0000 0C7A"));
		irCodes.put(R.id.button8, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0020 0000 0C98"));
		irCodes.put(R.id.button9, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 003E 0000 0C7A"));
		irCodes.put(R.id.button0, convertPattern("0000 0074 0000 000D 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0C98"));
		irCodes.put(R.id.volume_UP, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0020 0000 0020 0000 0C98"));
		irCodes.put(R.id.Ok_Up, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0021 0000 0020 0000 0C98"));
		irCodes.put(R.id.channel_UP, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0020 0000 003E 0000 0C7A"));
		irCodes.put(R.id.Ok_left, convertPattern("0000 0074 0000 000B 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 003E 0000 0021 0000 0020 0000 0C98"));
		irCodes.put(R.id.Ok, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0021 0000 0C98"));
		irCodes.put(R.id.Ok_right, convertPattern("0000 0074 0000 000B 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 003E 0000 003E 0000 0020 0000 0C7A"));
		irCodes.put(R.id.volume_DOWN, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0020 0000 003E 0000 0C7A"));
		irCodes.put(R.id.OK_Down, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0021 0000 003E 0000 0C7A"));
		irCodes.put(R.id.channel_DOWN, convertPattern("0000 0074 0000 000C 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 0020 0000 0020 0000 0020 0000 003E 0000 0C7A"));
		irCodes.put(R.id.menu_full, convertPattern("0000 0074 0000 000B 0000 0020 0000 0021 0000 0020 0000 0020 0000 0020 0000 0020 0000 003E 0000 003E 0000 0020 0000 0021 0000 0C98"));
		// The else-if condition is true whenever the first one is false, so exactly one back end
		// is set up. irSend uses the same API 19 split to choose its sender.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			initConsumerIr();
		}else if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT) {
			initIrda();
		}

	}
}
