/*
 * Turns hex-word IR code strings into comma-separated decimal timing lists, keyed by button view
 * id, and sends the one for a tapped button through the device's infrared hardware. onCreate sets
 * the layout, starts ad loading, reads the IR feature flag and a no-ads preference, and fills
 * irCodes through parseIrCode. It then prepares either ConsumerIrManager (API 19 and up) or, below
 * that, a reflected irda service method. irSend picks between sendViaConsumerIr and
 * sendViaReflection by API level, and both show a support/quit dialog when hasIrEmitter is false.
 * Native ads load through a three-step chain of ad units, and five interstitials load up front so
 * that back navigation can show the first one ready, unless the no-ads value is set.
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
import java.util.Iterator;
import java.util.List;

public class TS_Series extends Activity {
	/**
	 * Maps a button's view id to the comma-separated string from parseIrCode; a view with no entry
	 * gets null from get, which both send paths skip unless the emitter is missing.
	 */
	SparseArray<String> irCodes;
	/**
	 * Set only by initIrdaService, below API 19; sendViaReflection invokes it on irdaService with
	 * the whole code string.
	 */
	Method writeIrsendMethod;
	Object irdaService;
	ConsumerIrManager consumerIrManager;
	/**
	 * Boxed flag taken from FEATURE_CONSUMER_IR in onCreate and, below API 19 with an irda
	 * service, replaced by whether write_irsend was found; the send methods unbox it, so it must
	 * be set before any send.
	 */
	Boolean hasIrEmitter;
	/**
	 * Read from the noAds_KEY preference with default 0; only 0 lets onBackPressed show an
	 * interstitial.
	 */
	int noAdsFlag;

	/**
	 * releaseInterstitials tries these in this order; initInterstitials creates and starts loading
	 * all five in onCreate.
	 */
	InterstitialAd interstitial40;
	InterstitialAd interstitial30;
	InterstitialAd interstitial15;
	InterstitialAd interstitial5;
	InterstitialAd interstitialNoFloor;

	/**
	 * One request per unit, each built empty and passed once to its interstitial's loadAd.
	 */
	AdRequest adRequest40;
	AdRequest adRequest30;
	AdRequest adRequest15;
	AdRequest adRequest5;
	AdRequest adRequestNoFloor;

	/**
	 * Needs irdaService and writeIrsendMethod from initIrdaService. onCreate calls that only below
	 * API 19 and only when the irda service exists.
	 */
	private void sendViaReflection(View v) {
		String irCodeString = irCodes.get(v.getId());
		if(irCodeString!=null && hasIrEmitter) {
			try {
				// The comma-separated string from parseIrCode goes to write_irsend unchanged;
				// reflection failures are printed and swallowed, so a failed send leaves the
				// screen running.
				writeIrsendMethod.invoke(irdaService, irCodeString);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else if(hasIrEmitter == false) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.irnotavailable));
			// The positive button hands off to contactSupport and the neutral button ends this
			// activity.
			builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
					.setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							contactSupport();
						}

					})
					.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			final AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Binds the inflated layout's child views to the ad's asset slots, fills the headline and
	 * call-to-action, chooses between media and icon, and only then attaches the ad.
	 */
	private void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView nativead) {


		nativead.setMediaView((MediaView) nativead.findViewById(R.id.ad_media));


		// Set the secondary views.
		nativead.setHeadlineView(nativead.findViewById(R.id.ad_headline));
		nativead.setBodyView(nativead.findViewById(R.id.ad_body));
		nativead.setCallToActionView(nativead.findViewById(R.id.ad_call_to_action));
		nativead.setIconView(nativead.findViewById(R.id.ad_app_icon));


		((TextView) nativead.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

		// INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
		// call-to-action text.
		if (unifiedNativeAd.getCallToAction() == null) {
			nativead.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			nativead.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) nativead.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
		}


		// A non-null result here shows the media view and hides the icon; otherwise the icon view
		// is shown, empty if the ad has no icon, and the media view is hidden.
		if (unifiedNativeAd.g() != null) {
			nativead.getIconView().setVisibility(View.GONE);
			nativead.getMediaView().setVisibility(View.VISIBLE);
		} else {
			if (unifiedNativeAd.getIcon() != null) {
				((ImageView) nativead.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
			}
			nativead.getIconView().setVisibility(View.VISIBLE);
			nativead.getMediaView().setVisibility(View.GONE);
		}



		// Called after every asset view has been assigned and filled.
		nativead.setNativeAd(unifiedNativeAd);

		VideoController vc = unifiedNativeAd.getVideoController();

		if (vc.a()) {

			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				@Override
				public void a() {
					super.a();

				}
			});
		}
	}
	@TargetApi(22)
	private void sendViaConsumerIr(View v) {
		// Reads the same view-id map as sendViaReflection but splits the string into numbers for
		// ConsumerIrManager.transmit.
		String irCode = irCodes.get(v.getId());
		String[] irCodeString;
		String irFreqString;
	    int[]irPat;
		if(irCode!=null && hasIrEmitter) {
			// split drops the trailing empty piece left by parseIrCode's final comma, so each of
			// the codes in onCreate yields 27 entries: index 0 is the frequency and 1 to 26 are
			// the pattern.
			irCodeString = irCode.split(",");
			// One slot fewer than the split, since index 0 is the frequency rather than part of
			// the pattern.
			irPat = new int[irCodeString.length-1];

			for(int i=0; i<irPat.length; i++) {
				// This parse is outside the try, so a non-numeric entry throws out of the method
				// instead of being caught below.
				irPat[i] = Integer.parseInt(irCodeString[i+1]);
				Log.d("PATTERN",irCodeString[i+1]);
			}
			// The catch covers a malformed frequency, since NumberFormatException extends
			// IllegalArgumentException, as well as any IllegalArgumentException from transmit;
			// either is printed and the tap is dropped.
			try {
				irFreqString = irCodeString[0];

				// The same frequency and pattern are transmitted twice back to back, so each tap
				// sends the pattern two times.
				consumerIrManager.transmit(Integer.parseInt(irFreqString), irPat);
				consumerIrManager.transmit(Integer.parseInt(irFreqString), irPat);
				Log.d("FREQ",irCodeString[0]);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else if(hasIrEmitter == false) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.irnotavailable));
			builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
					.setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							contactSupport();
						}

					})
					.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			final AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Shows at most one interstitial, the first loaded in the order 40, 30, 15, 5, no-floor, and
	 * nulls the other four fields. The guard needs all five non-null, so after any show later
	 * calls do nothing; if none has loaded yet, nothing is shown and all stay set.
	 */
	private void releaseInterstitials()
	{
		if ( interstitial40 != null && interstitial30 != null && interstitial15 != null &&interstitial5 != null && interstitialNoFloor != null)
		{
			// Example: if 40 and 30 are still loading but 15 and 5 are ready, 15 is shown and 40,
			// 30, 5 and no-floor are dropped.
			if (interstitial40.isLoaded()) {
				interstitial40.show();
				interstitial30 = null; interstitial15 = null;  interstitial5 = null; interstitialNoFloor = null;}
			else if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
				interstitial30.show();
				interstitial40 = null; interstitial15 = null; interstitial5 = null; interstitialNoFloor = null;}
			else if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
				interstitial15.show();
				interstitial30 = null; interstitial40 = null;  interstitial5 = null; interstitialNoFloor = null; }
			else if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
				interstitial5.show();
				interstitial30 = null; interstitial15 = null;  interstitial40 = null; interstitialNoFloor = null; }
			else if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
				interstitialNoFloor.show();
				interstitial30 = null; interstitial15 = null;  interstitial5 = null; interstitial40 = null; }
		}
	}

	/**
	 * First step of the native ad chain: requests the ir_adv_ad_10 unit, and on load failure hands
	 * over to loadNativeAdFallback.
	 */
	private void loadNativeAd() {
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				// Looked up when the callback runs, so the layout from setContentView must already
				// be in place.
				FrameLayout frameLayout =
						(FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				// Inflated without a parent; populateAdView fills it before it is added to the
				// frame.
				UnifiedNativeAdView nativead = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateAdView(unifiedNativeAd, nativead);
				// Clearing first leaves the frame holding only the new ad view.
				frameLayout.removeAllViews();
				frameLayout.addView(nativead);

			}

		});

		// Same video and ad options as the fallback and no-floor loaders.
		VideoOptions videoOptions = new VideoOptions.Builder()
				.a(true)
				.build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder()
				.setVideoOptions(videoOptions)
					.c(2)
                .a(true)
				.build();

		builder.withNativeAdOptions(adOptions);


		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Failure moves on to the next unit rather than retrying this one.
				loadNativeAdFallback();
			}
		}).build().loadAd(new AdRequest.Builder().build());

	}

	/**
	 * Each interstitial gets its own unit id and starts loading at once; releaseInterstitials
	 * later checks isLoaded to pick one.
	 */
	private void initInterstitials()
	{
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

	/**
	 * Turns space-separated hex words into a comma-separated decimal string: first a value
	 * computed from the frequency word, then one value per remaining word, each followed by a
	 * comma. Fewer than four words make remove(0) throw IndexOutOfBoundsException, and a non-hex
	 * word makes parseInt throw NumberFormatException.
	 */
	protected String parseIrCode(String rawData) {
		List<String> remoteCodes = new ArrayList<String>(Arrays.asList(rawData.split(" ")));
		// Example with the power code: "0000" is dropped here, "0067" becomes freq 103, and the
		// next two words "0000" and "000d" are dropped, leaving 26 words.
		remoteCodes.remove(0);
		int freq = Integer.parseInt(remoteCodes.remove(0),16);
		remoteCodes.remove(0);
		remoteCodes.remove(0);
		for(int i = 0; i < remoteCodes.size(); ++i) {
			// RELEASE is compared as text, so "4.4" and "4.4.2" sort before "4.4.3"; every later
			// API level, and HTC devices below 19, take the scaling branch.
			if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.RELEASE.compareTo("4.4.3") < 0
					) {   // 4.4 to 4.4.2
				// On API 19 before 4.4.3 each entry becomes its decimal value, e.g. "0010" -> "16".
				remoteCodes.set(i, Integer.toString(Integer.parseInt(remoteCodes.get(i),16)));
			} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC")) { //4.4.3 and up
				// Each entry is scaled by the carrier period in microseconds, e.g. "0010" with
				// frequency word 0067 -> (int) (16 * 103 * 0.241246) = 397.
				remoteCodes.set(i, Integer.toString((int) ((Integer.parseInt(remoteCodes.get(i),16))*freq*0.241246)));
			} else {
				// Below API 19 on non-HTC devices the words become unscaled decimals, as in the
				// first branch.
				remoteCodes.set(i, Integer.toString(Integer.parseInt(remoteCodes.get(i),16)));
			}
		}
		// The frequency value is added in front only after the loop, so the loop covers pattern
		// words alone; with freq 103, (int) (1000000 / 24.848338) gives 40244, the value
		// sendViaConsumerIr passes to transmit.
		remoteCodes.add(0, Integer.toString((int)((1000*1000)/(freq*0.241246))));
		Iterator<String> item = remoteCodes.iterator();
		String convertedString = "";
		while(item.hasNext()){
			// Every value, the last included, is followed by a comma: on a scaling device the
			// power code becomes "40244,2385,...,25618,".
			convertedString = convertedString+item.next()+",";
		}

		return convertedString;
	}

	/**
	 * getSystemService may return null here, and then getClass throws. If the method lookup fails,
	 * writeIrsendMethod stays null and onCreate marks the emitter missing.
	 */
	public void initIrdaService() {
		irdaService = getSystemService("irda");
		Class irdaClass = irdaService.getClass();
		Class[] parameter = new Class[1];
		parameter[0] = String.class;
		try {
			// getMethod finds a public write_irsend(String) on the service's runtime class; on
			// NoSuchMethodException the field keeps its previous value.
			writeIrsendMethod = irdaClass.getMethod("write_irsend", parameter);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@TargetApi(22)
	public void initConsumerIr() {
		// Called from onCreate for API 19 and up; sendViaConsumerIr transmits through this
		// manager.
		consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
	}

	/**
	 * Last step of the native ad chain: the ir_adv_ad_nofloor unit, with an empty failure handler,
	 * so the chain stops here and the frame keeps whatever it holds.
	 */
	public void loadNativeAdNoFloor() {
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				FrameLayout frameLayout =
						(FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView nativead = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateAdView(unifiedNativeAd, nativead);
				frameLayout.removeAllViews();
				frameLayout.addView(nativead);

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


		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		}).build().loadAd(new AdRequest.Builder().build());
		// Logged as soon as the request starts, not when an ad arrives.
		Log.d("log_pa_native_all","pa_ad_all");

	}

	/**
	 * Second step of the chain: tries the ir_adv_ad_5 unit, renders a loaded ad the same way as
	 * loadNativeAd, and on failure calls loadNativeAdNoFloor.
	 */
	public void loadNativeAdFallback() {
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				FrameLayout frameLayout =
						(FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
				UnifiedNativeAdView nativead = (UnifiedNativeAdView) getLayoutInflater()
						.inflate(R.layout.ad_unified_remote_ir, null);
				populateAdView(unifiedNativeAd, nativead);
				frameLayout.removeAllViews();
				frameLayout.addView(nativead);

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


		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				loadNativeAdNoFloor();
			}
		}).build().loadAd(new AdRequest.Builder().build());

	}
	/**
	 * Builds a mailto intent with an encoded subject and an empty body; if no app handles
	 * ACTION_SENDTO, startActivity throws ActivityNotFoundException and a toast is shown instead.
	 */
	protected void contactSupport(){

			Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:support@remote.example"+
							"?subject=" + Uri.encode("IR Not Available") +
							"&body=" + Uri.encode("")));

			try {

				startActivity(emailIntent);
				Log.i("Finished sending email", "");
			}
			catch(ActivityNotFoundException ex) {
				Toast.makeText(TS_Series.this,
						"There is no email client installed.", Toast.LENGTH_SHORT).show();
			}
	}

	/**
	 * The tapped view's id picks the code in irCodes; the API split matches the one in onCreate,
	 * so each path uses the object that was initialised for it.
	 */
	public void irSend(View v) {
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			sendViaConsumerIr(v);
		} else {
			sendViaReflection(v);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed runs first; an interstitial is tried only when the stored no-ads
		// value is 0, and finish is called either way.
		if (noAdsFlag == 0){

			releaseInterstitials();
		}
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before loadNativeAd because the ad callbacks look up fl_adplaceholder_ir in this
		// layout.
		setContentView(R.layout.full_remote_new);
		loadNativeAd();
		initInterstitials();
		PackageManager pm = getApplicationContext().getPackageManager();
		// First value of the emitter flag; below API 19 it may be replaced at the end of onCreate.
		hasIrEmitter = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

		SharedPreferences globalPref = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
		noAdsFlag = globalPref.getInt("noAds_KEY", 0);

		// Every entry goes through parseIrCode, so the conversion branch is fixed at startup by
		// the device's API level, release string and maker.
		irCodes = new SparseArray<String>();
		irCodes.put(R.id.powerOnOff, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407"));
		irCodes.put(R.id.mute, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
		irCodes.put(R.id.buttonAV, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
		irCodes.put(R.id.button1, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0444"));
		irCodes.put(R.id.button2, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
		irCodes.put(R.id.button3, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
		irCodes.put(R.id.button4, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
		irCodes.put(R.id.button5, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
		irCodes.put(R.id.button6, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
		irCodes.put(R.id.button7, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
		irCodes.put(R.id.button8, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
		irCodes.put(R.id.button9, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
		irCodes.put(R.id.button0, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
		irCodes.put(R.id.volume_UP, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
		irCodes.put(R.id.Ok_Up, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03e4"));
		irCodes.put(R.id.channel_UP, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
		irCodes.put(R.id.Ok_left, parseIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
		irCodes.put(R.id.Ok, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
		irCodes.put(R.id.Ok_right, parseIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
		irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
		irCodes.put(R.id.OK_Down, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03cc"));
		irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
		irCodes.put(R.id.menu_full, parseIrCode("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
		// Same API split as irSend, so each send path finds the object it needs.
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // consumerIr
			initConsumerIr();
		} else if (android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT&&getSystemService("irda") != null) {
			initIrdaService();
			hasIrEmitter = writeIrsendMethod != null;
		}
	}
}
