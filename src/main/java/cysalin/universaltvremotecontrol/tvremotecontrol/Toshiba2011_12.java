/*
 * Turns stored space-separated hex IR codes into infrared transmissions for a remote-control
 * screen, and shows ads around it. onCreate converts each button's code once with parseProntoCode
 * and stores the result in irCodes under the button's view id. It then prepares one sender:
 * ConsumerIrManager on API 19 and up, or a send method found by reflection on the "irda" service
 * below 19. irSend routes a clicked view's stored "frequency,pattern" string to the matching
 * sender, and both senders show a dialog when no blaster was detected. Separately, a native ad is
 * requested through a three-step chain of ad units, and five interstitials are preloaded so that
 * onBackPressed can show the first loaded one.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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

@SuppressWarnings("deprecation")
public class Toshiba2011_12 extends Activity {

	/**
	 * Maps a button's view id to its converted code, "frequency,d1,d2,...," as built by
	 * parseProntoCode. A view id with no entry makes either sender do nothing while a blaster is
	 * present.
	 */
	SparseArray<String> irCodes;
	/**
	 * Resolved only in initIrda, so it stays null on API 19 and up and whenever no blaster was
	 * detected. sendViaIrda invokes it only when hasIrBlaster is true.
	 */
	Method irSendMethod;
	/**
	 * The object returned for the "irda" system service name; it is the receiver passed to
	 * irSendMethod.invoke.
	 */
	Object irService;
	/**
	 * Boxed Boolean set in onCreate before any sender can run. Both senders unbox it, so it must
	 * be assigned first. initIrda can still turn it false if the send method is not found.
	 */
	Boolean hasIrBlaster;
	/**
	 * Assigned only by initConsumerIr, which onCreate calls only on API 19 and up.
	 */
	ConsumerIrManager consumerIrManager;

	/**
	 * One interstitial per ad unit. showExitInterstitial ranks them in the declared order, from
	 * the 40 unit down to the no-floor unit.
	 */
	InterstitialAd interstitialAd40;
	InterstitialAd interstitialAd30;
	InterstitialAd interstitialAd15;
	InterstitialAd interstitialAd5;
	InterstitialAd interstitialAdNoFloor;
	AdRequest adRequest40;
	AdRequest adRequest30;
	AdRequest adRequest15;
	AdRequest adRequest5;
	AdRequest adRequestNoFloor;

	/**
	 * Read from shared preferences in onCreate, defaulting to 0 when the key is absent. Only
	 * onBackPressed consults it, and the exit interstitial is shown only when it is 0. The ad
	 * loads in onCreate run whatever its value.
	 */
	int noAdsFlag;

	// SEND IR VIA IR MODULE
	private void sendViaIrda(View v) {

		// The whole stored string, trailing comma included, is what reaches the reflective send
		// method below.
		String freqAndPattern = irCodes.get(v.getId());
		// Nothing happens when the clicked view has no entry in irCodes while a blaster is
		// present. The dialog appears only when no IR blaster was found.
		if (freqAndPattern != null && (hasIrBlaster)) {
			try {
				// write_irsend receives freqAndPattern as its single String argument. Any
				// reflection failure is only printed, so the user sees nothing when a send fails.
				irSendMethod.invoke(irService, freqAndPattern);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else if (!hasIrBlaster) {
			// Customer Support opens the mail composer through sendSupportEmail, and Quit ends the
			// activity. The same dialog is built in sendViaConsumerIr, so a wording change must be
			// made in both places.
			AlertDialog.Builder builder = new AlertDialog.Builder(Toshiba2011_12.this);
			builder.setTitle(getString(R.string.irnotavailable));
			builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
					.setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							sendSupportEmail();
						}
					})
					.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}

	}
	
	/**
	 * The asset views must be registered on adView first, because the getters used below return
	 * exactly the views set here. setNativeAd is called only after every asset view has its
	 * content.
	 */
	private void populateNativeAd(UnifiedNativeAd nativeAd,
                                  UnifiedNativeAdView adView) {
	    // Bind the asset views from the layout.
	    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
	    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
	    adView.setBodyView(adView.findViewById(R.id.ad_body));
	    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
	    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

	    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

	    // A missing call to action uses INVISIBLE, not GONE, so the button keeps its space in the
	    // layout. The icon and media views use GONE and collapse instead.
	    if (nativeAd.getCallToAction() == null) {
	      adView.getCallToActionView().setVisibility(View.INVISIBLE);
	    } else {
	      adView.getCallToActionView().setVisibility(View.VISIBLE);
	      ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
	    }

	    // Show the media view when the ad has media, otherwise the icon.
	    if (nativeAd.g() != null) {
	      adView.getIconView().setVisibility(View.GONE);
	      adView.getMediaView().setVisibility(View.VISIBLE);
	    } else {
	      // This branch is reached only when g() returned null. The icon is shown when the ad
	      // supplies one; otherwise both the icon and the media view are hidden.
	      if (nativeAd.getIcon() != null) {
	        ((ImageView) adView.getIconView())
	            .setImageDrawable(nativeAd.getIcon().getDrawable());
	        adView.getIconView().setVisibility(View.VISIBLE);
	      } else {
	        adView.getIconView().setVisibility(View.GONE);
	      }
	      adView.getMediaView().setVisibility(View.GONE);
	    }

	    adView.setNativeAd(nativeAd);

	    VideoController videoController = nativeAd.getVideoController();

	    // A lifecycle callback is registered only when a() on the controller returns true. Its a()
	    // override does nothing beyond calling the base a().
	    if (videoController.a()) {
	      // Register video lifecycle callbacks for ads with video content.
	      videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
	        public void a() {
	          super.a();
	        }
	      });
	    }
	  }

	// SEND IR VIA IR MODULE SDK 19
	@TargetApi(22)
	private void sendViaConsumerIr(View v) {
		
		
		String freqAndPattern = irCodes.get(v.getId());
		if (freqAndPattern != null && (hasIrBlaster)) {
			// split drops the empty field left by the final comma. For example, "41451,22,22,"
			// gives ["41451","22","22"], so the pattern array gets length 2 and index 0 stays the
			// frequency.
			String[] irDataAsString = freqAndPattern.split(",");
			int[] irDataAsInts = new int[irDataAsString.length - 1];

			// Pattern values are parsed as decimal, which matches only strings converted under API
			// 19 and up. This loop sits outside the try, so a parse failure here propagates to the
			// caller.
			for (int i = 0; i < irDataAsInts.length; i++) {
				// Entries are read from index 1 onward so that the frequency at index 0 is
				// skipped.
				irDataAsInts[i] = Integer.parseInt(irDataAsString[i + 1]);
				Log.d("PATTERN",irDataAsString[i + 1]);
			}
			// NumberFormatException extends IllegalArgumentException, so this catch handles a
			// malformed frequency string as well as transmit rejecting its arguments. Either way
			// the error is only printed.
			try {
				int irFrequency = Integer.parseInt(irDataAsString[0]);
				consumerIrManager.transmit(irFrequency, irDataAsInts);
				Log.d("FREQ",irDataAsString[0]);
			} catch (IllegalArgumentException e) {

				e.printStackTrace();

			}
		} else if (!hasIrBlaster) {
			// The same dialog as in sendViaIrda, shown only when hasIrBlaster is false.
			AlertDialog.Builder builder = new AlertDialog.Builder(Toshiba2011_12.this);
			builder.setTitle(getString(R.string.irnotavailable));
			builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
					.setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							sendSupportEmail();
						}
					})
					.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		}
	}

	// LAUNCH EXIT INTERSTITIAL
	private void showExitInterstitial() {

		// The fields are copied into finals before any are nulled, so every test below reads the
		// five ads as they were on entry.
		final InterstitialAd ad1 = interstitialAd40;
		final InterstitialAd ad2 = interstitialAd30;
		final InterstitialAd ad3 = interstitialAd15;
		final InterstitialAd ad4 = interstitialAd5;
		final InterstitialAd ad5 = interstitialAdNoFloor;
		// All five must be non-null. After one ad has been shown, the other four fields are null,
		// so any later call shows nothing. If none has finished loading, nothing is shown and all
		// the fields stay as they are.
		if (ad1 != null && ad2 != null && ad3 != null && ad4 != null && ad5 != null) {

			// The first loaded ad in rank order wins. For example, if only the 15 and 5 ads are
			// loaded, the 15 ad is shown and the other four fields become null. The field of the
			// shown ad is left set.
			if (ad1.isLoaded()) {
				interstitialAd40.show();
				interstitialAd30 = null;
				interstitialAd15 = null;
				interstitialAd5 = null;
				interstitialAdNoFloor = null;
			} else if (ad2.isLoaded() && !ad1.isLoaded()) {
				interstitialAd30.show();
				interstitialAd40 = null;
				interstitialAd15 = null;
				interstitialAd5 = null;
				interstitialAdNoFloor = null;
			} else if (ad3.isLoaded() && !ad2.isLoaded() && !ad1.isLoaded()) {
				interstitialAd15.show();
				interstitialAd30 = null;
				interstitialAd40 = null;
				interstitialAd5 = null;
				interstitialAdNoFloor = null;
			} else if (ad4.isLoaded() && !ad3.isLoaded() && !ad2.isLoaded() && !ad1.isLoaded()) {
				interstitialAd5.show();
				interstitialAd30 = null;
				interstitialAd15 = null;
				interstitialAd40 = null;
				interstitialAdNoFloor = null;
			} else if (ad5.isLoaded() && !ad4.isLoaded() && !ad3.isLoaded() && !ad2.isLoaded() && !ad1.isLoaded()) {
				interstitialAdNoFloor.show();
				interstitialAd30 = null;
				interstitialAd15 = null;
				interstitialAd5 = null;
				interstitialAd40 = null;
			}

		}

	}
	
	/**
	 * First step of the native-ad chain. A failure here calls loadNativeAdRetry, whose failure
	 * calls loadNativeAdFallback, so one onCreate makes at most three native requests.
	 */
	private void loadNativeAdPrimary() {
		// Load the native ad; on failure fall back to the retry ad unit.
		
				    AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_10));
				    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
				      @Override
				      public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				        // On success, a fresh ad layout is inflated without a parent, filled by
				        // populateNativeAd, and put in place of whatever the placeholder held.
				        FrameLayout frameLayout =
				            (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				        UnifiedNativeAdView adView =
				            (UnifiedNativeAdView) getLayoutInflater()
				                .inflate(R.layout.ad_unified_remote_ir, null);
				        populateNativeAd(nativeAd, adView);
				        frameLayout.removeAllViews();
				        frameLayout.addView(adView);
				      }
				    });

				   // The same video and native options are built in all three loaders, so a change
				   // here must be repeated in loadNativeAdRetry and loadNativeAdFallback.
				   VideoOptions videoOptions =
				        new VideoOptions.Builder().a(true).build();

				    NativeAdOptions adOptions = new NativeAdOptions.Builder()
				        .setVideoOptions(videoOptions).c(2).a(true).build();

				    builder.withNativeAdOptions(adOptions);

				    // The listener must be attached before build(). Each attempt sends a new empty
				    // AdRequest.
				    builder.withAdListener(new AdListener() {
				      @Override
				      public void onAdFailedToLoad(int errorCode) {
				    	  loadNativeAdRetry();
				      }
				    }).build().loadAd(new AdRequest.Builder().build());
				  }
	
	/**
	 * Creates all five interstitials and starts loading them at once, in the order
	 * showExitInterstitial ranks them. Loading is asynchronous, so at exit any subset may be
	 * ready. Calling this again replaces every field with a new ad.
	 */
	private void loadInterstitialAds() {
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

	// PARSE PRONTO CODE
	protected String parseProntoCode(String prontoCode) {// function to parse
															// pronto code into
															// a comma-separated
															// frequency and pattern
		List<String> mListPCode = new ArrayList<String>(
				Arrays.asList(prontoCode.split(" ")));
		// The first word is dropped, the second is read as hex for the frequency, and the third
		// and fourth are dropped unused, so every word from the fifth on becomes a pattern entry.
		// Input with fewer than four words makes remove(0) throw IndexOutOfBoundsException, and a
		// non-hex word throws NumberFormatException.
		mListPCode.remove(0);
		int mFrequency = Integer.parseInt(mListPCode.remove(0), 16);
		mListPCode.remove(0);
		mListPCode.remove(0);

		// Built by repeated concatenation, so every entry, the last one included, is followed by a
		// comma.
		String mIR = "";
		for (int i = 0; i < mListPCode.size(); i++) {
			// The conversion depends on the running device. On API 19 before Android 4.4.3 each
			// value only goes from hex to decimal, e.g. "0016" -> "22". The HTC test is reached
			// only when the KitKat test fails, so an HTC phone on API 19 before 4.4.3 gets the
			// plain conversion.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
					&& Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
				mListPCode.set(
						i,
						Integer.toString(Integer.parseInt(mListPCode.get(i),
								16)));
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
					|| Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
				// From 4.4.3 on, or on an HTC device below API 19, the hex value is also
				// multiplied by 26, e.g. "0016" -> 22 * 26 = 572. On every other device the
				// entries only go from hex to decimal.
				mListPCode.set(
						i,
						Integer.toString(26 * Integer.parseInt(
								mListPCode.get(i), 16)));
			} else {
				mListPCode.set(i, Integer.toString(Integer.parseInt(mListPCode.get(i), 16)));
			}
		}
		// The frequency is put in front as an int, with the fraction cut off. A second word of
		// "0064" (100) gives 1000000 / 24.1246 ≈ 41451.8, stored as 41451. A frequency word of
		// zero divides by 0.0, giving Infinity, which the cast turns into Integer.MAX_VALUE.
		mListPCode.add(
				0,
				Integer.toString((int) (1000000 / (mFrequency * 0.241246))));
		for (String s : mListPCode) {
			mIR += s + ",";
		}

		// For a header whose second word is "0064", followed by "0016 0016", a device taking the
		// plain conversion returns "41451,22,22,".
		return mIR;
	}

	// IR INIT SDK 1x
	public void initIrda() {
		// The service is looked up by the name "irda". write_irsend(String) is resolved by
		// reflection, and if it is absent the exception is printed, irSendMethod keeps its
		// previous value and the blaster is treated as missing.
		irService = getSystemService("irda");
		// getClass is called on the service, so a null lookup would throw NullPointerException
		// here. onCreate reaches this method only below API 19 when hasIrBlaster is true.
		Class<? extends Object> irServiceClass = irService.getClass();
		Class[] paramTypes = new Class[1];
		paramTypes[0] = String.class;
		try {
			irSendMethod = irServiceClass.getMethod("write_irsend", paramTypes);
		} catch (NoSuchMethodException e) {

			e.printStackTrace();
			hasIrBlaster = false;
		}
	}

	// IR INIT SDK 19
	@TargetApi(22)
	public void initConsumerIr() {
		// Called from onCreate only on API 19 and up.
		consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
	}

	/**
	 * API 19 and up send through ConsumerIrManager. Every other level, below
	 * 19, sends through the reflective irda path.
	 */
	public void irSend(View v) {
		// The API level is read on each call with the same threshold onCreate used, so the sender
		// chosen is the one whose service onCreate set up.
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {

			sendViaConsumerIr(v);

		} else {
			sendViaIrda(v);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The base call runs first and the interstitial is requested afterwards. finish() is then
		// called whether or not an ad was shown.
		super.onBackPressed();
		if (noAdsFlag == 0) {
			showExitInterstitial();
		}
		finish();
	}
	
	/**
	 * Last step of the chain, using the no-floor unit. With an empty failure handler no further
	 * request follows, and the placeholder keeps whatever it held before.
	 */
	public void loadNativeAdFallback(){
		// Load the last native ad unit; failures are ignored.
		
				    AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_nofloor));
				    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
				      @Override
				      public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				        FrameLayout frameLayout =
				            (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				        UnifiedNativeAdView adView =
				            (UnifiedNativeAdView) getLayoutInflater()
				                .inflate(R.layout.ad_unified_remote_ir, null);
				        populateNativeAd(nativeAd, adView);
				        frameLayout.removeAllViews();
				        frameLayout.addView(adView);
				      }
				    });

				   VideoOptions videoOptions =
				        new VideoOptions.Builder().a(true).build();

				    NativeAdOptions adOptions = new NativeAdOptions.Builder()
				        .setVideoOptions(videoOptions).c(2).a(true).build();

				    builder.withNativeAdOptions(adOptions);

				    builder.withAdListener(new AdListener() {
				      @Override
				      public void onAdFailedToLoad(int errorCode) {
				      }
				    }).build().loadAd(new AdRequest.Builder().build());
				    // Logged right after the load starts, not when it completes, so it appears
				    // whether or not an ad arrives.
				    Log.d("log_pa_native_all","pa_ad_all");
				  }
	
	/**
	 * Second step of the chain, reached only from the failure callback in loadNativeAdPrimary.
	 */
	public void loadNativeAdRetry(){
		// Load the retry native ad unit; on failure fall back to the last one.
		
				    AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_5));
				    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
				      @Override
				      public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
				        FrameLayout frameLayout =
				            (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				        UnifiedNativeAdView adView =
				            (UnifiedNativeAdView) getLayoutInflater()
				                .inflate(R.layout.ad_unified_remote_ir, null);
				        populateNativeAd(nativeAd, adView);
				        frameLayout.removeAllViews();
				        frameLayout.addView(adView);
				      }
				    });

				   VideoOptions videoOptions =
				        new VideoOptions.Builder().a(true).build();

				    NativeAdOptions adOptions = new NativeAdOptions.Builder()
				        .setVideoOptions(videoOptions).c(2).a(true).build();

				    builder.withNativeAdOptions(adOptions);

				    builder.withAdListener(new AdListener() {
				      @Override
				      public void onAdFailedToLoad(int errorCode) {
				    	  loadNativeAdFallback();
				      }
				    }).build().loadAd(new AdRequest.Builder().build());
				  }
	
	/**
	 * Opens a mail app through a mailto URI; nothing is sent by this class itself. Subject and
	 * body pass through Uri.encode, so spaces become %20, as in IR%20Not%20Available.
	 */
	protected void sendSupportEmail() {

		String recipient = "support@mail.example";
		String subject = "IR Not Available";
		String body = "";

		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"
				+ recipient + "?subject=" + Uri.encode(subject) + "&body="
				+ Uri.encode(body)));

		// ACTION_SENDTO with a mailto URI needs an app that handles mailto. When none is
		// installed, startActivity throws ActivityNotFoundException and a short toast is shown
		// instead.
		try {
			startActivity(intent);
			Log.i("Finished sending email", "");
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this,
					"There is no email client installed.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// ON CREATE
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {// OPENING FUNCTION
		// The layout must be set before anything looks up views, because the native-ad callbacks
		// find their placeholder in this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullremote_onoff);

		loadNativeAdPrimary();
		loadInterstitialAds();

		// Asks the package manager whether the device declares a consumer IR emitter.
		boolean isThere = getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
		// hasIrBlaster reflects FEATURE_CONSUMER_IR, and below 19 also the presence of an irda
		// service.
		hasIrBlaster = isThere || (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null);

		final SharedPreferences noAdsState = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
		noAdsFlag = noAdsState.getInt("noAds_KEY", 0);

		// SparseArray.put replaces an existing entry, so reusing a button id below would keep only
		// the last code stored for it.
		irCodes = new SparseArray<String>();

		

		// Each button code is one line of space-separated four-digit hex words. Of these, only the
		// second word and the words from the fifth on reach the output of parseProntoCode.
		final String pwr = "0000 006b 0022 0002 015b 00b1 0014 0018 0014 001a 0012 0019 0013 0018 0016 0017 0014 0018 0013 0044 0013 0018 0015 0042 0014 0043 0014 0043 0014 0043 0013 0043 0015 0042 0014 0018 0014 0043 0014 001a 0012 0043 0016 0042 0013 0043 0015 0042 0014 0043 0014 0043 0016 0016 0014 0042 0014 0019 0015 0017 0014 0018 0014 0018 0014 001a 0012 0018 0014 0043 0015 061a 015b 0059 0014 0e93";

		final String pwr_off = "0000 006b 0022 0002 015b 00b1 0016 0016 0015 0019 0013 0018 0014 0017 0017 0016 0015 0017 0014 0043 0014 0017 0017 0040 0016 0040 0014 0044 0014 0044 0012 0044 0015 0043 0014 0018 0014 0043 0014 0043 0013 0043 0014 0043 0016 0041 0014 0043 0014 0043 0012 0044 0014 001a 0012 0018 0014 0019 0016 0016 0014 0018 0014 0018 0014 001a 0012 0018 0014 0043 0016 0619 015b 0059 0014 0e93";

		final String mute = "0000 006b 0022 0002 015b 00b1 0015 0017 0014 0017 0015 0019 0013 0018 0014 0018 0017 0014 0015 0043 0014 0017 0017 0040 0014 0043 0015 0042 0015 0042 0014 0042 0016 0041 0016 0017 0014 0042 0015 0019 0013 0017 0016 0015 0018 0014 0015 0042 0015 0017 0016 0017 0014 0017 0015 0042 0015 0042 0015 0042 0014 0042 0016 0015 0015 0043 0016 0040 0015 0043 0015 061a 015b 0059 0015 0e92";

		final String av = "0000 006b 0022 0002 015b 00b1 0014 0018 0014 001b 0011 0019 0013 0018 0016 0017 0015 0017 0013 0044 0013 0018 0015 0042 0014 0043 0014 0043 0014 0043 0013 0043 0015 0042 0014 0018 0014 0043 0014 0043 0014 0042 0014 0043 0016 0041 0014 0018 0014 0018 0014 0018 0015 0017 0014 0018 0014 001a 0012 0019 0013 0019 0013 0043 0014 0043 0014 0043 0014 0043 0016 0619 015b 0059 0014 0e93";

		final String one = "0000 006b 0022 0002 015b 00b1 0014 0018 0014 0018 0014 0019 0013 0018 0016 0017 0014 0018 0013 0044 0013 0018 0016 0041 0014 0043 0014 0043 0014 0043 0013 0043 0015 0042 0014 0018 0014 0043 0014 0043 0015 0017 0014 0018 0015 0017 0014 0018 0014 001a 0012 0019 0013 0018 0016 0016 0015 0042 0014 0043 0014 0043 0013 0043 0014 0043 0015 0042 0014 0043 0014 061b 015b 0059 0014 0e94";

		final String two = "0000 006b 0022 0002 015c 00b0 0016 0016 0016 0016 0016 0018 0014 0017 0014 0018 0016 0016 0015 0042 0015 0016 0017 0040 0016 0041 0016 0041 0016 0041 0015 0041 0017 0040 0016 0017 0015 0041 0016 0018 0014 0041 0016 0016 0017 0015 0016 0016 0016 0016 0016 0018 0014 0016 0016 0041 0016 0018 0014 0041 0016 0041 0015 0041 0016 0041 0017 0040 0016 0041 0016 0619 015c 0058 0016 0e91";

		final String three = "0000 006b 0022 0002 015c 00b0 0016 0016 0016 0016 0016 0018 0014 0016 0016 0017 0017 0015 0016 0041 0015 0016 0018 003f 0016 0041 0016 0041 0016 0041 0015 0042 0017 0040 0016 0016 0016 0041 0016 0041 0017 003f 0016 0017 0015 0018 0014 0017 0016 0016 0018 0014 0016 0016 0016 0016 0016 0018 0014 0041 0016 0041 0015 0041 0016 0041 0017 0040 0016 0041 0016 0619 015d 0057 0016 0e91";

		final String four = "0000 006b 0022 0002 015b 00b1 0014 0018 0015 0019 0013 0018 0014 0017 0017 0016 0015 0017 0014 0044 0015 0016 0017 0040 0015 0043 0015 0041 0016 0041 0014 0042 0017 0041 0015 0017 0016 0040 0015 0018 0014 0016 0015 0043 0016 0015 0016 0016 0016 0018 0012 0018 0014 0017 0017 0040 0015 0041 0015 0017 0016 0041 0014 0042 0016 0042 0014 0044 0014 0043 0014 061c 015b 0059 0015 0e92";

		final String five = "0000 006b 0022 0002 015d 00af 0016 0016 0016 0016 0016 0018 0014 0017 0015 0017 0016 0016 0015 0042 0014 0017 0017 0040 0016 0041 0016 0041 0016 0041 0014 0042 0017 0040 0016 0016 0016 0041 0016 0041 0017 0015 0016 0041 0014 0019 0014 0017 0016 0016 0017 0015 0016 0016 0016 0018 0014 0041 0016 0016 0016 0041 0014 0042 0016 0041 0017 0040 0016 0041 0016 0619 015d 0057 0016 0e91";

		final String six = "0000 006b 0022 0002 015b 00b1 0015 0016 0016 0016 0015 0018 0015 0016 0014 0018 0016 0016 0015 0042 0014 0017 0017 0040 0016 0041 0015 0042 0016 0041 0014 0041 0016 0042 0016 0016 0015 0041 0015 0019 0013 0043 0015 0042 0013 001b 0010 001b 0012 0018 0014 0018 0015 0017 0014 0043 0014 0018 0014 0018 0014 0043 0012 0044 0014 0043 0014 0043 0014 0044 0014 061b 015b 0059 0013 0e94";

		final String seven = "0000 006b 0022 0002 015c 00b0 0014 0018 0016 0016 0016 0016 0015 0017 0015 0018 0014 0018 0014 0043 0014 0017 0015 0042 0017 0040 0014 0043 0015 0042 0014 0042 0015 0042 0015 0017 0015 0042 0015 0042 0015 0041 0015 0042 0015 0017 0017 0015 0017 0015 0017 0016 0015 0017 0016 0016 0016 0016 0016 0016 0014 0043 0016 0040 0015 0042 0015 0042 0015 0042 0015 061a 015b 0059 0015 0e92";

		final String eight = "0000 006b 0022 0002 015b 00b1 0014 0018 0013 0019 0014 001a 0012 0019 0012 001a 0014 0018 0012 0045 0012 0019 0016 0041 0014 0043 0013 0044 0014 0043 0012 0044 0014 0043 0014 0018 0013 0044 0014 001a 0011 0019 0014 0018 0016 0041 0014 0018 0014 0018 0014 0019 0012 0019 0014 0043 0014 0043 0014 0043 0014 0018 0013 0043 0014 0043 0016 0041 0014 0043 0017 0618 015b 0059 0014 0e93";

		final String nine = "0000 006b 0022 0002 015b 00b1 0014 0018 0014 0018 0014 001a 0012 0019 0013 0019 0015 0017 0013 0044 0014 0017 0017 0040 0014 0043 0015 0042 0015 0042 0014 0042 0016 0041 0014 0019 0014 0042 0014 0043 0016 0016 0015 0017 0016 0041 0014 0018 0015 0017 0015 0017 0017 0015 0016 0016 0015 0042 0016 0041 0014 0018 0014 0042 0015 0042 0016 0041 0016 0041 0016 0619 015c 0058 0014 0e93";

		final String zero = "0000 006b 0022 0002 015c 00b0 0016 0016 0016 0015 0016 0016 0015 0017 0015 0018 0014 0018 0014 0043 0015 0016 0016 0041 0017 0040 0015 0042 0015 0042 0014 0042 0015 0042 0016 0016 0015 0042 0016 0016 0016 0016 0016 0016 0016 0016 0015 0019 0013 0017 0015 0017 0015 001a 0012 0042 0015 0042 0015 0042 0016 0041 0014 0042 0015 0042 0015 0042 0015 0042 0016 0619 015b 0059 0015 0e92";

		final String index = "0000 006c 0022 0002 0157 00ab 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 05f0 0157 0055 0016 0e52";

		final String volUp = "0000 006b 0022 0002 015d 00af 0016 0016 0016 0018 0014 0017 0015 0016 0018 0015 0015 0017 0014 0043 0015 0016 0018 003f 0016 0041 0016 0041 0016 0041 0014 0042 0017 0040 0016 0016 0016 0041 0016 0017 0014 0042 0016 0016 0016 0041 0014 0042 0016 0016 0016 0018 0014 0017 0014 0042 0016 0018 0013 0042 0016 0016 0016 0019 0012 0042 0017 0041 0016 0041 0016 0619 015d 0057 0016 0e91";

		final String ok1 = "0000 006b 0022 0002 015d 00af 0017 0015 0016 0016 0017 0015 0016 0016 0016 0017 0014 0018 0015 0042 0016 0015 0017 0040 0017 0040 0016 0041 0016 0041 0014 0042 0016 0041 0016 0016 0016 0041 0016 0016 0017 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0018 0014 0016 0041 0014 0042 0016 0041 0016 0041 0016 0041 0015 0017 0016 0619 015d 0057 0016 0e91";

		final String chUp = "0000 006b 0022 0002 015c 00b0 0016 0016 0016 0016 0016 0017 0015 0017 0014 0018 0016 0016 0015 0042 0014 0017 0017 0040 0016 0041 0016 0041 0016 0041 0015 0041 0017 0040 0016 0017 0014 0042 0016 0041 0017 003f 0016 0017 0015 0041 0017 0040 0016 0016 0016 0016 0018 0014 0016 0016 0016 0016 0016 0041 0017 0015 0016 0016 0016 0041 0016 0041 0016 0041 0016 0619 015d 0057 0016 0e92";

		final String left = "0000 006d 0000 0022 0158 00ac 0015 0016 0015 0016 0014 0017 0015 0016 0015 0016 0014 0017 0015 0042 0014 0017 0015 0042 0014 0042 0016 0040 0016 0041 0014 0042 0016 0040 0016 0015 0016 0040 0016 0041 0014 0042 0015 0016 0014 0017 0015 0016 0015 0016 0014 0017 0015 0042 0014 0017 0015 0016 0016 0040 0016 0041 0015 0041 0016 0040 0016 0041 0014 0017 0015 05f4";
		final String right = "0000 006c 0022 0002 015a 00ae 0015 0017 0014 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0042 0015 0017 0015 0042 0015 0042 0014 0042 0015 0042 0015 0042 0014 0043 0015 0017 0014 0043 0015 0017 0014 0043 0015 0017 0013 0018 0014 0018 0015 0017 0013 0018 0014 0043 0013 0044 0014 0018 0013 0044 0014 0042 0014 0043 0013 0044 0014 0043 0014 0018 0014 0604 015a 0058 0014 0e78";
		final String ok = "0000 006b 0022 0002 015d 00af 0016 0016 0016 0018 0014 0017 0015 0016 0018 0015 0016 0016 0015 0042 0014 0016 0018 003f 0016 0041 0016 0041 0016 0041 0015 0041 0017 0040 0016 0016 0016 0041 0016 0041 0017 0015 0016 0016 0016 0041 0014 0018 0016 0016 0017 0015 0016 0041 0015 0017 0016 0040 0016 0041 0016 0016 0016 0041 0018 003f 0016 0041 0014 0018 0016 0619 015d 0057 0016 0e91";

		final String volDown = "0000 006b 0022 0002 015b 00b1 0014 0018 0016 0016 0015 0017 0014 0018 0014 001b 0011 0019 0013 0044 0013 001a 0012 0043 0014 0043 0014 0043 0014 0043 0015 0041 0014 0043 0014 0018 0015 0042 0015 0017 0015 0042 0015 0042 0016 0040 0015 0042 0014 0018 0015 0019 0013 0017 0014 0043 0015 0017 0014 0019 0014 0017 0015 0017 0016 0041 0015 0042 0015 0042 0014 061b 015c 0058 0017 0e90";

		final String okDown = "0000 006b 0022 0002 015c 00b0 0016 0016 0016 0016 0016 0017 0014 0018 0014 0018 0016 0016 0014 0043 0015 0016 0018 003f 0016 0041 0016 0041 0016 0041 0014 0042 0017 0040 0016 0016 0016 0041 0016 0041 0017 003f 0016 0017 0015 0018 0014 0017 0016 0016 0017 0015 0016 0041 0014 0018 0017 0015 0016 0041 0015 0041 0016 0041 0016 0041 0016 0041 0015 0017 0016 0619 015d 0057 0016 0e91";

		final String chDown = "0000 006b 0022 0002 015d 00af 0016 0016 0016 0016 0016 0017 0014 0018 0015 0017 0017 0015 0014 0043 0014 0017 0017 0040 0016 0041 0016 0041 0016 0041 0015 0041 0018 003f 0016 0017 0015 0041 0016 0041 0017 003f 0016 0041 0016 0041 0016 0041 0017 0015 0016 0016 0016 0018 0014 0017 0015 0016 0018 0014 0017 0015 0016 0016 0016 0041 0017 0040 0016 0041 0016 0619 015d 0057 0016 0e91";

		final String menu = "0000 006b 0022 0002 015d 00af 0016 0016 0016 0016 0016 0016 0015 0017 0016 0017 0015 0017 0014 0043 0015 0016 0016 0041 0018 003f 0016 0041 0016 0041 0015 0041 0016 0041 0016 0016 0016 0041 0017 0015 0016 0016 0016 0016 0016 0016 0016 0016 0016 0018 0014 0019 0012 0042 0016 0041 0016 0041 0017 0041 0014 0042 0016 0041 0016 0041 0016 0041 0015 0017 0016 0619 015c 0058 0016 0e91";
		// POWER ON
		// Conversion happens once here, so every stored code follows the SDK level and
		// manufacturer seen at creation time.
		final String powerOn19 = parseProntoCode(pwr);

		irCodes.put(R.id.powerOn, powerOn19);

		// POWER OFF
		final String powerOff19 = parseProntoCode(pwr_off);

		irCodes.put(R.id.powerOff, powerOff19);

		// MUTE
		final String mute19 = parseProntoCode(mute);
		irCodes.put(R.id.mute, mute19);

		// AV
		final String buttonAV19 = parseProntoCode(av);
		irCodes.put(R.id.buttonAV, buttonAV19);

		// 1
		final String button119 = parseProntoCode(one);
		irCodes.put(R.id.button1, button119);

		// 2
		final String button219 = parseProntoCode(two);
		irCodes.put(R.id.button2, button219);

		// 3
		final String button319 = parseProntoCode(three);
		irCodes.put(R.id.button3, button319);

		// 4
		final String button419 = parseProntoCode(four);
		irCodes.put(R.id.button4, button419);

		// 5
		final String button519 = parseProntoCode(five);
		irCodes.put(R.id.button5, button519);

		// 6
		final String button619 = parseProntoCode(six);
		irCodes.put(R.id.button6, button619);

		// 7
		final String button719 = parseProntoCode(seven);
		irCodes.put(R.id.button7, button719);

		// 8
		final String button819 = parseProntoCode(eight);
		irCodes.put(R.id.button8, button819);

		// 9
		final String button919 = parseProntoCode(nine);
		irCodes.put(R.id.button9, button919);

		// 0
		final String button019 = parseProntoCode(zero);
		irCodes.put(R.id.button0, button019);

		// INDEX
		final String index19 = parseProntoCode(index);
		irCodes.put(R.id.index, index19);

		// VOLUME UP
		final String volume_UP19 = parseProntoCode(volUp);
		irCodes.put(R.id.volume_UP, volume_UP19);

		// OK / UP
		final String Ok_Up19 = parseProntoCode(ok1);
		irCodes.put(R.id.Ok_Up, Ok_Up19);

		// CHANNEL UP
		final String channel_UP19 = parseProntoCode(chUp);
		irCodes.put(R.id.channel_UP, channel_UP19);

		// OK / LEFT
		final String Ok_left19 = parseProntoCode(left);
		irCodes.put(R.id.Ok_left, Ok_left19);

		// OK
		final String ok19 = parseProntoCode(ok);
		irCodes.put(R.id.Ok, ok19);

		// OK / RIGHT
		final String Ok_right19 = parseProntoCode(right);
		irCodes.put(R.id.Ok_right, Ok_right19);

		// VOLUME DOWN
		final String volume_DOWN19 = parseProntoCode(volDown);
		irCodes.put(R.id.volume_DOWN, volume_DOWN19);

		// OK / DOWN
		final String Ok_Down19 = parseProntoCode(okDown);
		// The key is R.id.OK_Down, spelled differently from the local variable, and must match the
		// id used in the layout.
		irCodes.put(R.id.OK_Down, Ok_Down19);

		// CHANNEL DOWN
		final String channel_DOWN19 = parseProntoCode(chDown);
		irCodes.put(R.id.channel_DOWN, channel_DOWN19);

		// INFO / MENU
		final String menu_full19 = parseProntoCode(menu);
		irCodes.put(R.id.menu_full, menu_full19);

		int SDK_INT = android.os.Build.VERSION.SDK_INT;

		// Uses the same range as irSend. Below 19 the irda service is set up only when
		// hasIrBlaster is true.
		if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// initConsumerIr only stores the manager. It runs whether or not the feature was
			// reported, while sending still checks hasIrBlaster.
			initConsumerIr();
		} else if (SDK_INT < Build.VERSION_CODES.KITKAT && hasIrBlaster) {
			initIrda();
		}

	}

}
