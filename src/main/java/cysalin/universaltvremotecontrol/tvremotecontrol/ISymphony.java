/*
 * Runs a TV remote screen that sends an infrared command for each button and shows ads around it.
 * onCreate builds a SparseArray that maps each button's view id to a comma-separated pulse
 * pattern, converting each hex code once through toPulsePattern. It then picks the IR path by API
 * level: ConsumerIrManager from KitKat on, or a reflective call on the "irda" system service below
 * it. A click goes through irSend, which looks up the pattern by the view's id and either
 * transmits it or, when no emitter was found, shows a dialog that closes the screen. Meanwhile a
 * native ad chain tries three ad units in turn, falling back on each load failure, and five
 * interstitials load up front so that leaving by Back can show the first one ready unless the
 * stored no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.Iterator;
import java.util.List;

public class ISymphony extends Activity {
    
    /**
     * Maps a button's view id to its pulse pattern string, written as
     * "frequency,duration,duration,..." with a trailing comma. It is filled once in onCreate and
     * read by both send paths. A view id with no entry makes get return null, and the send methods
     * then send nothing.
     */
    SparseArray<String> irCodes;
	/**
	 * The object returned by getSystemService("irda"), used with irSendMethod on the pre-KitKat
	 * path; only initIrda sets it.
	 */
	Object irService;
	/**
	 * Reflective handle to write_irsend(String) on the irda service's runtime class; it stays null
	 * when the lookup fails.
	 */
	Method irSendMethod;
	/**
	 * Set in onCreate before any button can be clicked. Both send methods unbox it, so it must be
	 * non-null by then. initIrda can later set it to false, and from then on every click shows the
	 * no-emitter dialog.
	 */
	Boolean hasIrEmitter;

	/**
	 * Each request is kept beside the interstitial it loaded, and each is built with no extra
	 * targeting.
	 */
	AdRequest adRequest40,adRequest30,adRequest15,adRequest5,adRequestNoFloor;
	/**
	 * Five interstitials on separate ad units, all loaded in initInterstitials;
	 * releaseInterstitials shows at most one of them and nulls the rest.
	 */
	InterstitialAd interstitial40,interstitial30,interstitial15,interstitial5,interstitialNoFloor;
	/**
	 * Read from shared preferences in onCreate; 0, which is also the default when nothing is
	 * stored, lets onBackPressed show an interstitial.
	 */
	int noAdsPurchased;

	/**
	 * Pre-KitKat send. It passes the whole stored string, frequency first and trailing comma
	 * included, to write_irsend on the irda service. Reflection errors are only printed, so a
	 * failed send gives the user no feedback.
	 */
	private void sendIrByReflection(View v){
  		String data = irCodes.get(v.getId());
  		// When the id has no pattern but an emitter exists, neither branch acts and the click does
  		// nothing.
  		if(data != null && hasIrEmitter) {
  			try {
  				irSendMethod.invoke(irService, data);
  			} catch (IllegalArgumentException e) {
  				e.printStackTrace();
  			} catch (IllegalAccessException e) {
  				e.printStackTrace();
  			} catch (InvocationTargetException e) {
  				e.printStackTrace();
  			}
  		} else {
  			// This branch is also reached for an unknown id with an emitter present; only a
  			// missing emitter produces the dialog.
  			if (!hasIrEmitter) {
  				AlertDialog.Builder builder = new AlertDialog.Builder(this);
  				builder.setTitle(getString(R.string.irnotavailable));
  				builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n"+">   "+getString(R.string.contactus))
  						.setNeutralButton("Back", new DialogInterface.OnClickListener() {
  							public void onClick(DialogInterface dialog, int id) {
  								ISymphony.this.finish();
  							}
  						});
  				AlertDialog alert = builder.create();
  				alert.show();
  			}
  		}

  	}

	/**
	 * Binds each asset view by its id in the inflated layout, fills the headline and call to
	 * action, then chooses between the media view and the icon before attaching the ad with
	 * setNativeAd. The casts assume ad_unified_remote_ir gives a TextView headline, a Button call
	 * to action and an ImageView icon.
	 */
	private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		// A missing call to action hides the button with INVISIBLE, so it keeps its space in the
		// layout, while the media and icon branches below use GONE.
		if (nativeAd.getCallToAction() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		// When g() returns non-null, the media view is shown and the icon hidden. Otherwise the
		// icon is shown and the media view is taken out of the layout.
		if (nativeAd.g() != null) {
			adView.getIconView().setVisibility(View.GONE);
			adView.getMediaView().setVisibility(View.VISIBLE);
		} else {
			if (nativeAd.getIcon() != null) {
				((ImageView) adView.getIconView())
						.setImageDrawable(nativeAd.getIcon().getDrawable());
			}
			// The icon view is made visible even when the ad has no icon; it then keeps whatever
			// drawable the inflated layout gave it.
			adView.getIconView().setVisibility(View.VISIBLE);

			adView.getMediaView().setVisibility(View.GONE);
		}

		adView.setNativeAd(nativeAd);

		VideoController vc = nativeAd.getVideoController();

		// Lifecycle callbacks are attached only when vc.a() is true, and the callback only calls
		// through to super.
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
  	 * KitKat-and-later send. It splits the stored pattern on commas: field 0 is the carrier
  	 * frequency in hertz for ConsumerIrManager.transmit, and the rest are alternating on/off
  	 * durations in microseconds. String.split drops the trailing empty field left by
  	 * toPulsePattern's final comma, so "41451,416,416," gives frequency 41451 and intpattern [416,
  	 * 416].
  	 */
  	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
  	private void transmitConsumerIr(View v) {

  		String data = irCodes.get(v.getId());
  		if(data != null && hasIrEmitter) {
  			String[] pattern = data.split(",");
  			// The array has one slot fewer than the fields because field 0 holds the frequency,
  			// not a duration.
  			int[] intpattern = new int[pattern.length - 1];
  			
  			for(int i = 0; i < intpattern.length; i++) {
  				intpattern[i] = Integer.parseInt(pattern[i + 1]);
  				Log.d("PATTERN", pattern[i + 1]);
  			}
  			
  			try {
  				// consumerIrManager is set only by initConsumerIr, which onCreate calls on the
  				// same API levels that route clicks here.
  				consumerIrManager.transmit(Integer.parseInt(pattern[0]), intpattern);
  				Log.d("FREQ", pattern[0]);
  			} catch (IllegalArgumentException e) {
  				e.printStackTrace();
  			} 
  		} else {
  			// The same no-emitter dialog as the reflective path, and its Back button likewise
  			// finishes the activity.
  			if (!hasIrEmitter) {
  				AlertDialog.Builder builder = new AlertDialog.Builder(this);
  				builder.setTitle(getString(R.string.irnotavailable));
  				builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
               	 		public void onClick(DialogInterface dialog, int id) {
            		       	ISymphony.this.finish();
            				}
            			});
            	
            		AlertDialog alert = builder.create();
            		alert.show();
  		}
  		}
  	}

	// Shows the first loaded interstitial, highest floor first, and drops the others.
	private void releaseInterstitials() {
		// Runs only while all five are non-null. After one has been shown and the others nulled,
		// every later call does nothing. If none has loaded yet, nothing is shown and all five are
		// kept. Example: if 40 is not loaded and 30 is, then 30 is shown and 40, 15, 5 and
		// no-floor are dropped.
		if (interstitial40 != null && interstitial30 != null && interstitial15 != null &&interstitial5 != null &&interstitialNoFloor != null ) {
			if (interstitial40.isLoaded()) {
				interstitial40.show();
				interstitial30 = interstitial15 = interstitial5 = interstitialNoFloor = null;
			} else if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
				interstitial30.show();
				interstitial40 = interstitial15 = interstitial5 = interstitialNoFloor = null;
			} else if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
				interstitial15.show();
				interstitial30 = interstitial40 = interstitial5 = interstitialNoFloor = null;
			} else if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
				interstitial5.show();
				interstitial30 = interstitial15 = interstitial40 = interstitialNoFloor = null;
			} else if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
				interstitialNoFloor.show();
				interstitial30 = interstitial15 = interstitial5 = interstitial40 = null;
			}

		}
	}

	/**
	 * First step of the native ad chain: it loads from the ir_adv_ad_10 unit and, on failure,
	 * calls loadNativeAd5, which falls back in turn to loadNativeAdNoFloor. Each success inflates
	 * a fresh ad layout and replaces the placeholder's contents, so only the latest ad stays on
	 * screen.
	 */
	private void loadNativeAd10(){
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				// The placeholder belongs to full_remote_new, so this callback relies on
				// setContentView having run first in onCreate.
				FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAd(unifiedNativeAd, adView);
				// Clearing the placeholder before adding keeps it at a single ad view.
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}

		});

		VideoOptions videoOptions = new VideoOptions.Builder()
				.a(true).build();

		com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
				.setVideoOptions(videoOptions).c(2).a(true).build();

		// All three loaders build the same video and native options.
		builder.withNativeAdOptions(adOptions);

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Moves to the next unit whatever the error code is.
				loadNativeAd5();
			}
		}).build().loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Creates all five interstitials and starts loading them together, each on its own unit id
	 * from resources. Loading is asynchronous, so none may be ready when Back is pressed, and then
	 * nothing is shown.
	 */
	private void initInterstitials(){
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

	// Converts a Pronto hex code into "frequency,duration,duration,..." form.
	protected String toPulsePattern(String data) {
		// Works on an ArrayList copy because the fixed-size list from Arrays.asList cannot remove
		// or add elements.
		List<String> dataVal = new ArrayList<String>(Arrays.asList(data.split(" ")));
		// Of the four header words, the first, third and fourth are dropped. Only the second is
		// kept, parsed as hex, as the frequency word; every word left after them is a duration.
		dataVal.remove(0);
		int freq = Integer.parseInt(dataVal.remove(0), 16);
		dataVal.remove(0);
		dataVal.remove(0);
		// Each duration is rewritten by platform. On API 19 before Android 4.4.3, and on any
		// non-HTC device below 19, the hex word becomes its decimal value. From 4.4.3 on, or on an
		// HTC device below 19, it is also multiplied by 26. Example: "0010" becomes "16" on 4.4.2
		// and "416" on API 23.
		for(int i = 0; i < dataVal.size(); i++) {
			int sdkint = Build.VERSION.SDK_INT;
			// RELEASE is compared as a string, so "4.4.2" sorts before "4.4.3" and "4.4.4" after
			// it.
			if(sdkint == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
				dataVal.set(i, Integer.toString(Integer.parseInt(dataVal.get(i), 16)));
			} else if(sdkint >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
				dataVal.set(i, Integer.toString(Integer.parseInt(dataVal.get(i), 16) * 26));
			} else {
				dataVal.set(i, Integer.toString(Integer.parseInt(dataVal.get(i), 16)));
			}
		}

		// The frequency goes in front as 1000000 / (freq × 0.241246), truncated to an int.
		// Example: the word "0064" is 100, giving 1000000 / 24.1246 ≈ 41451.8, which is stored as
		// "41451".
		dataVal.add(0, Integer.toString((int)(1000000 / (freq * 0.241246))));
		Iterator<String> it = dataVal.iterator();
		String data1 = "";
		// Every value, the last one included, gets a comma after it, so the result always ends in
		// ","; transmitConsumerIr relies on split dropping the empty field that follows.
		while(it.hasNext()) {
			data1 += it.next() + ",";
		}
		return data1;
	}
	
	/**
	 * Set by initConsumerIr on KitKat and later; below that it stays null and the reflective path
	 * is used instead.
	 */
	ConsumerIrManager consumerIrManager;
	/**
	 * onCreate calls this only below KitKat and only when getSystemService("irda") returned
	 * non-null, so irService.getClass() has an object to work on.
	 */
	public void initIrda() {
		// Looks up "write_irsend", taking one String, on the service's runtime class. If it is
		// absent, the exception is logged, irSendMethod stays null and hasIrEmitter becomes false.
		irService = getSystemService("irda");
		@SuppressWarnings("rawtypes")
		Class irClass = irService.getClass();
		
		@SuppressWarnings("rawtypes")
		Class[] paramTypes =  new Class[1];
		paramTypes[0] = String.class;
		try {
			irSendMethod = irClass.getMethod("write_irsend", paramTypes);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			hasIrEmitter = false;
		}
	}
	
	/**
	 * Fetches the system ConsumerIrManager that transmitConsumerIr uses; onCreate calls it only on
	 * KitKat and later.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	public void initConsumerIr() {
		consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
	}


	/**
	 * Last step of the native ad chain. Its failure callback is empty, so the placeholder keeps
	 * whatever it held before, which may be nothing.
	 */
	public void loadNativeAdNoFloor(){
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAd(unifiedNativeAd, adView);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}

		});

		VideoOptions videoOptions = new VideoOptions.Builder()
				.a(true).build();

		com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
				.setVideoOptions(videoOptions).c(2).a(true).build();

		builder.withNativeAdOptions(adOptions);

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		}).build().loadAd(new AdRequest.Builder().build());
		// This logs when the request is issued, not when an ad arrives, since loadAd returns
		// before the listener fires.
		Log.d("log_pa_native_all", "pa_ad_all");

	}


	/**
	 * Middle step of the chain, reached from loadNativeAd10's failure callback. It uses the same
	 * layout and options and falls back to loadNativeAdNoFloor.
	 */
	public void loadNativeAd5(){
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateNativeAd(unifiedNativeAd, adView);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}

		});

		VideoOptions videoOptions = new VideoOptions.Builder()
				.a(true).build();

		com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
				.setVideoOptions(videoOptions).c(2).a(true).build();

		builder.withNativeAdOptions(adOptions);

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				loadNativeAdNoFloor();
			}
		}).build().loadAd(new AdRequest.Builder().build());

	}

    /**
     * Entry point for every remote button. It uses the same API-level test that onCreate used to
     * prepare the backends, so the branch taken matches the one that was initialized.
     */
    public void irSend(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transmitConsumerIr(v);
        } else {
	    	sendIrByReflection(v);
	    }
    }


	/**
	 * On the way out, this shows an interstitial unless noAdsPurchased is non-zero, then finishes
	 * the activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (noAdsPurchased == 0) {
			releaseInterstitials();
		}
		finish();

	}



	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadNativeAd10, whose callback looks up the ad placeholder
        // in it.
        setContentView(R.layout.full_remote_new);

		loadNativeAd10();

		initInterstitials();

	  	// From KitKat on, the emitter is judged by the consumer-IR system feature; below it, by
	  	// whether the "irda" service exists at all.
	  	hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
	  			? getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
	  			: getSystemService("irda") != null;

	  	noAdsPurchased = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE)
				.getInt("noAds_KEY", 0);

	  	// Each code is converted here once with the device's timing rules, so a click only splits
	  	// and parses the stored string.
	  	irCodes = new SparseArray<String>();

        // Each put binds one button id to its converted code; a button left out of this map sends
        // nothing when clicked.
        irCodes.put(R.id.powerOnOff, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.menu_full, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06ED"));
        
        irCodes.put(R.id.mute, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        
        irCodes.put(R.id.buttonAV, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EE"));
        
        irCodes.put(R.id.button1, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        
        irCodes.put(R.id.button2, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
        
        irCodes.put(R.id.button3, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
 
        irCodes.put(R.id.button4, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
 		
        irCodes.put(R.id.button5, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));
 		
        irCodes.put(R.id.button6, toPulsePattern("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EE"));

        irCodes.put(R.id.button7, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.button8, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EE"));

        irCodes.put(R.id.button9, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.button0, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EE"));

        irCodes.put(R.id.index, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EE"));

        irCodes.put(R.id.Ch_list, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED"));
        
        irCodes.put(R.id.channel_UP, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EC"));

        irCodes.put(R.id.channel_DOWN, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.volume_UP, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.volume_DOWN, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

        irCodes.put(R.id.Ok, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 06ED"));

        irCodes.put(R.id.Ok_left, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06ED"));

        irCodes.put(R.id.Ok_right, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06ED"));

        irCodes.put(R.id.Ok_Up, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06EC"));

        irCodes.put(R.id.OK_Down, toPulsePattern("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06ED"));

	  	// Only one IR backend is prepared. The inner API test repeats the outer one, so initIrda
	  	// runs only below KitKat and only when an emitter was found.
	  	int version = Build.VERSION.SDK_INT;
	  	if (version >= Build.VERSION_CODES.KITKAT) {
	  		initConsumerIr();
	  	} else {
	  		if (version < Build.VERSION_CODES.KITKAT && hasIrEmitter) {
	  			initIrda();
	  		}
	  	}
    }
}
