/*
 * Runs a remote-control screen that sends infrared patterns for one TV's buttons and shows native
 * and interstitial ads. onCreate starts the native ad chain and five interstitial loads, reads the
 * no-ads flag, and encodes one pattern per button into irCodes, keyed by view id. It then chooses
 * the IR backend by API level. A button press reaches irSend, which looks up the pressed view's
 * pattern and sends it through ConsumerIrManager on API 19 and above, or through a reflected
 * write_irsend method below it. Either sender shows a dialog that closes the screen when
 * hasIrEmitter is false, and pressing back shows at most one loaded interstitial while the stored
 * no-ads flag is 0.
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
 * Holds all state for the screen: onCreate fills the fields, and the click and back handlers read
 * them later.
 */
public class Teac extends Activity {
	/*
	 * Objects for IRDA
	 */
	Object irdaService;
	/**
	 * Starts as the consumer-IR system feature check in onCreate. Below API 19 with an irda
	 * service present, it is replaced by whether write_irsend was found. Both senders unbox it, so
	 * it has to be set before any button is pressed.
	 */
	Boolean hasIrEmitter;
	/**
	 * Set only below API 19 when the irda service exists.
	 */
	Method writeIrsendMethod;
	/**
	 * Set by initConsumerIr on API 19 and above, and used only by sendIrConsumer to transmit.
	 */
	ConsumerIrManager consumerIrManager;

	/*
	 * IR pattern for every button, keyed by the button's view id.
	 */
	SparseArray<String> irCodes;
	/**
	 * Read from the noAds_KEY preference in onCreate, with 0 when absent. onBackPressed shows an
	 * interstitial only when it equals 0.
	 */
	int noAdsFlag;

	/*
	 * Interstitial instances
	 */
	InterstitialAd interstitial40;
	/**
	 * Like interstitial40 above, each of these is created and starts loading in
	 * createInterstitials. destroyInterstitials checks them in the order 40, 30, 15, 5, NoFloor.
	 */
	InterstitialAd interstitial30;
	InterstitialAd interstitial15;
	InterstitialAd interstitial5;
	InterstitialAd interstitialNoFloor;

	/*
	 * For advertising
	 */
	AdRequest request40;
	/**
	 * Each request is built once and used only to load its matching interstitial in
	 * createInterstitials.
	 */
	AdRequest request30;
	AdRequest request15;
	AdRequest request5;
	AdRequest requestNoFloor;

	/**
	 * Sender for levels below API 19. It passes the whole stored string from encodeIrPattern to
	 * write_irsend by reflection, and invocation failures are only printed. It relies on
	 * writeIrsendMethod, which initIrdaService sets only when the irda service exists; hasIrEmitter
	 * then says whether it was found. The no-emitter dialog matches sendIrConsumer.
	 */
	private void sendIrReflective(View v) {
		// A view with no stored pattern yields null. With an emitter present, nothing happens
		// then; without one, the dialog appears whatever the view.
		String hex = irCodes.get(v.getId());
		if (hex != null && this.hasIrEmitter) {
			try {
				// The whole stored string, trailing comma included, is the single String argument
				// of the method that initIrdaService looked up.
				writeIrsendMethod.invoke(irdaService, hex);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else if (this.hasIrEmitter == false) {
			// Pressing Back in this dialog finishes the activity, so without an emitter any button
			// press ends the screen.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(R.string.irnotavailable));
			alert.setMessage(
					">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
					.setNeutralButton("Back",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									Teac.this.finish();
								}
							});

			// Create the alert dialog using alert.create()
			AlertDialog alert11 = alert.create();

			// Show the Alert Dialog box
			alert11.show();

		}
	}

	/**
	 * Wires the asset views of the inflated ad_unified_remote_ir layout into adView, fills them
	 * from nativeAd, and registers the ad on the view. Each of the three native loaders calls it
	 * from its loaded callback before putting the view into the placeholder frame.
	 */
	private void bindNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);

		// Set the media view.
		adView.setMediaView(mediaView);

		// Set other ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		// Hide the call to action view when the ad has no call to action.
		if (nativeAd.getCallToAction() == null) {
			// INVISIBLE keeps the button's space in the layout, unlike the GONE used for the icon
			// and media views below.
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		// Show either the media view or the icon, never both.
		if (nativeAd.g() != null) {
			adView.getIconView().setVisibility(View.GONE);
			adView.getMediaView().setVisibility(View.VISIBLE);

		} else {
			// With no icon, the icon view is still made visible below, just without a drawable set
			// by this method.
			if (nativeAd.getIcon() != null) {
				((ImageView)adView.getIconView()).setImageDrawable(
						nativeAd.getIcon().getDrawable());
			}
			adView.getIconView().setVisibility(View.VISIBLE);
			adView.getMediaView().setVisibility(View.GONE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeAd);

		// Get the video controller for the ad.
		VideoController vc = nativeAd.getVideoController();

		if (vc.a()) {
			vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
				public void a() {
					super.a();
				}
			});
		}
	}

	/**
	 * Turns the stored comma-separated string back into numbers. The first field is the carrier
	 * frequency passed to transmit, and the rest form the pattern array. Example: "41451,21,21,"
	 * splits into three fields, giving frequency 41451 and pattern {21, 21}.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	private void sendIrConsumer(View v) {
		String hex = irCodes.get(v.getId());
		if (hex != null && this.hasIrEmitter) {

			String delims = ",";
			String[] patternHEX = hex.split(delims);
			// Minus one drops the frequency field. The trailing comma adds no field because
			// String.split discards trailing empty strings.
			int[] pattern = new int[(patternHEX.length)-1];
			for (int i = 0; i < pattern.length; i++) {
				// Shifted by one because index 0 holds the frequency. Parsing here sits outside
				// the try below, so a non-numeric field throws NumberFormatException to the
				// caller.
				pattern[i] = Integer.parseInt(patternHEX[i + 1]);
				Log.d("PATTERN", patternHEX[i + 1]);
			}
			// NumberFormatException extends IllegalArgumentException, so a bad frequency field is
			// caught here and only printed, and nothing is sent.
			try {
				int frequency = Integer.parseInt(patternHEX[0]);
				this.consumerIrManager.transmit(frequency, pattern);
				Log.d("FREQ", patternHEX[0]);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else if (this.hasIrEmitter == false) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(R.string.irnotavailable));
			alert.setMessage(
					">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
					.setNeutralButton("Back",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									Teac.this.finish();
								}
							});

			// Create the alert dialog using alert.create()
			AlertDialog alert11 = alert.create();

			// Show the Alert Dialog box
			alert11.show();

		}
	}
	
	// Shows the first loaded interstitial (highest floor first) and drops the others.
	private void destroyInterstitials() {
		// Nothing happens unless all five are still non-null. Once one interstitial has been
		// shown, the nulled fields make later calls do nothing.
		if (interstitial40 != null && interstitial30 != null
				&& interstitial15 != null && interstitial5 != null
				&& interstitialNoFloor != null) {
			// The branches are tried in order, so the first loaded one among 40, 30, 15, 5 and
			// NoFloor wins. If none is loaded, nothing is shown and all five stay set.
			if (interstitial40.isLoaded()) {
				interstitial40.show();
				interstitial30 = null;
				interstitial15 = null;
				interstitial5 = null;
				interstitialNoFloor = null;
			} else if (interstitial30.isLoaded() && interstitial40.isLoaded() == false) {
				interstitial30.show();
				interstitial40 = null;
				interstitial15 = null;
				interstitial5 = null;
				interstitialNoFloor = null;
			} else if (interstitial15.isLoaded() && interstitial30.isLoaded() == false
					&& interstitial40.isLoaded() == false) {
				interstitial15.show();
				interstitial30 = null;
				interstitial40 = null;
				interstitial5 = null;
				interstitialNoFloor = null;
			} else if (interstitial5.isLoaded() && interstitial15.isLoaded() == false
					&& interstitial30.isLoaded() == false
					&& interstitial40.isLoaded() == false) {
				interstitial5.show();
				interstitial15 = null;
				interstitial30 = null;
				interstitial40 = null;
				interstitialNoFloor = null;
			} else if (interstitialNoFloor.isLoaded() && interstitial5.isLoaded() == false
					&& interstitial15.isLoaded() == false
					&& interstitial30.isLoaded() == false
					&& interstitial40.isLoaded() == false) {
				// This branch leaves interstitialNoFloor itself set. The four nulled fields still
				// keep the outer check from passing on a later call.
				interstitialNoFloor.show();
				interstitial5 = null;
				interstitial15 = null;
				interstitial30 = null;
				interstitial40 = null;
			}
		}
	}

	/**
	 * First step of the native ad chain started in onCreate. It loads from the ir_adv_ad_10 unit
	 * and shows a loaded ad in the fl_adplaceholder_ir frame. Failure moves to loadAd5, then
	 * loadAdNoFloor.
	 */
	private void loadAd10() {
		String link = getString(R.string.ir_adv_ad_10);
		AdLoader.Builder builder = new AdLoader.Builder(this, link);

		builder.forUnifiedNativeAd(
				new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						// This runs in the loaded callback, so the frame must exist in the layout
						// set by onCreate. removeAllViews replaces any ad shown earlier rather
						// than stacking a second one.
						FrameLayout frameLayout =
								(FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
						UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
								.inflate(R.layout.ad_unified_remote_ir, null);
						bindNativeAdView(ad, adView);
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
				});

		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.a(true);
		VideoOptions videoOptions = videoOptionsBuilder.build();

		com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder =
				new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
		adOptionsBuilder.setVideoOptions(videoOptions);
		adOptionsBuilder.c(2);
		adOptionsBuilder.a(true);

		builder.withNativeAdOptions(adOptionsBuilder.build());

		// On failure, fall back to the next ad unit.
		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				loadAd5();
			}
		});

		// Sends a fresh default AdRequest. What happens next is decided only by the loaded and
		// failure listeners attached above.
		builder.build().loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Creates all five interstitials and starts loading them at once from onCreate, so any of them
	 * may be ready when back is pressed. None is shown here.
	 */
	private void createInterstitials() {
		interstitial40 = new InterstitialAd(this);
		interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
		request40 = new AdRequest.Builder().build();
		// loadAd only starts loading. Later, destroyInterstitials uses isLoaded to tell whether
		// loading finished.
		interstitial40.loadAd(request40);

		interstitial30 = new InterstitialAd(this);
		interstitial30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
		request30 = new AdRequest.Builder().build();
		interstitial30.loadAd(request30);

		interstitial15 = new InterstitialAd(this);
		interstitial15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
		request15 = new AdRequest.Builder().build();
		interstitial15.loadAd(request15);

		interstitial5 = new InterstitialAd(this);
		interstitial5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
		request5 = new AdRequest.Builder().build();
		interstitial5.loadAd(request5);

		interstitialNoFloor = new InterstitialAd(this);
		interstitialNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
		requestNoFloor = new AdRequest.Builder().build();
		interstitialNoFloor.loadAd(requestNoFloor);
	}

	/**
	 * Turns a space-separated hex code into the comma-separated decimal string that both senders
	 * read. The first word is discarded unread, the second gives the frequency, and the third and
	 * fourth are dropped. Each remaining word becomes one decimal value. Input with fewer than
	 * four words makes the removes throw IndexOutOfBoundsException, and a non-hex word makes
	 * parseInt throw NumberFormatException.
	 */
	protected String encodeIrPattern(String IrCode) {
		// Split the code into its space-separated words
		List<String> tempIRCode = new ArrayList<String>(Arrays.asList(IrCode
				.split(" ")));
		// Removing index 0 repeatedly walks the header in order: the first word here, then the
		// frequency, then two more.
		tempIRCode.remove(0);

		// Extract the Frequency from the IR code
		int frequency = Integer.parseInt(tempIRCode.remove(0), 16);

		// Remove stuff we don't need
		tempIRCode.remove(0);
		tempIRCode.remove(0);

		// Convert each hex number to decimal; on SDK 19 from Android 4.4.3 on or HTC devices
		// it is also multiplied by 26.
		for (int i = 0; i < tempIRCode.size(); i++) {

			// The SDK level cannot change inside the loop, so every word takes the same branch.
			int sdk = android.os.Build.VERSION.SDK_INT;
			// API 19 before 4.4.3 takes this branch even on HTC, so it never gets the factor of 26.
			// Below 19 on other manufacturers the last branch gives the plain decimal value too;
			// only the reflective sender sees those. Example: "0015" becomes "21", or "546" with
			// the factor.
			if(sdk == Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.RELEASE.compareTo("4.4.3") < 0)
				tempIRCode.set(i,
						Integer.toString(Integer.parseInt(tempIRCode.get(i), 16)));

			else if(sdk>=Build.VERSION_CODES.KITKAT || android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC"))
				tempIRCode.set(i,
						Integer.toString(Integer.parseInt(tempIRCode.get(i), 16) * 26));
			else
				tempIRCode.set(i,
						Integer.toString(Integer.parseInt(tempIRCode.get(i), 16)));
		}

		// Put the Frequency back into the code
		Double numberf3 = 1000000.0 / (frequency * 0.241246);
		// For frequency 100, this is 1000000.0 / (100 * 0.241246), about 41451.46. intValue
		// truncates it to 41451, which becomes the first field.
		tempIRCode.add(0, Integer.toString(numberf3.intValue()));

		// Every value, the last included, gets a comma after it, so a result looks like
		// "41451,21,21,". sendIrConsumer relies on split to drop the trailing comma;
		// sendIrReflective passes the string unchanged.
		String IRPattern = "";
		// Convert our new IR code to String with comma delimiter
		for (String value : tempIRCode)
			IRPattern += value + ",";
		return IRPattern;
	}
	
	/**
	 * Below API 19, gets the irda system service and looks up a public write_irsend(String) method
	 * on its runtime class. If the method is missing, the exception is printed, writeIrsendMethod
	 * stays null, and onCreate then sets hasIrEmitter to false. onCreate calls this only after
	 * checking the service is non-null, because getClass on null would throw.
	 */
	public void initIrdaService(){
		this.irdaService = this.getSystemService("irda"); 
		Class<? extends Object> irdaClass = irdaService.getClass();
		Class<?>[] paramString = new Class[1];
		paramString[0] = String.class;
		try{		
		this.writeIrsendMethod = irdaClass.getMethod("write_irsend", paramString);
		}catch(NoSuchMethodException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches the consumer IR service that sendIrConsumer transmits through. onCreate calls it on
	 * every API level from 19 up, whatever hasIrEmitter says.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	public void initConsumerIr(){
		this.consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
	}
	
	/**
	 * Last step of the native ad chain, using the ir_adv_ad_nofloor unit. Its failure listener is
	 * empty, so a failure here leaves the placeholder as it was and ends the chain.
	 */
	public void loadAdNoFloor() {
		String link = getString(R.string.ir_adv_ad_nofloor);
		AdLoader.Builder builder = new AdLoader.Builder(this, link);

		builder.forUnifiedNativeAd(
				new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						FrameLayout frameLayout =
								(FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
						UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
								.inflate(R.layout.ad_unified_remote_ir, null);
						bindNativeAdView(ad, adView);
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
				});

		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.a(true);
		VideoOptions videoOptions = videoOptionsBuilder.build();

		com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder =
				new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
		adOptionsBuilder.setVideoOptions(videoOptions);
		adOptionsBuilder.c(2);
		adOptionsBuilder.a(true);

		builder.withNativeAdOptions(adOptionsBuilder.build());

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});

		builder.build().loadAd(new AdRequest.Builder().build());

		// Logged right after the load request is sent, not when an ad arrives.
		Log.d("log_pa_native_all","pa_ad_all");
	}

	/**
	 * Middle step of the native chain, reached only from loadAd10's failure listener. It uses the
	 * ir_adv_ad_5 unit with the same view binding and ad options.
	 */
	public void loadAd5() {
		String link = getString(R.string.ir_adv_ad_5);
		AdLoader.Builder builder = new AdLoader.Builder(this, link);

		builder.forUnifiedNativeAd(
				new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						FrameLayout frameLayout =
								(FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
						UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
								.inflate(R.layout.ad_unified_remote_ir, null);
						bindNativeAdView(ad, adView);
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
				});

		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
		videoOptionsBuilder.a(true);
		VideoOptions videoOptions = videoOptionsBuilder.build();

		com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder =
				new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
		adOptionsBuilder.setVideoOptions(videoOptions);
		adOptionsBuilder.c(2);
		adOptionsBuilder.a(true);

		builder.withNativeAdOptions(adOptionsBuilder.build());

		// On failure, fall back to the ad unit without a floor.
		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				loadAdNoFloor();
			}
		});

		builder.build().loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Public, void, taking a View: the signature Android requires of an android:onClick handler
	 * named in a layout. It splits on API 19 exactly as onCreate does when setting up the
	 * backends, so the sender it picks matches the field that was initialised.
	 */
	public void irSend(View v){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			sendIrConsumer(v);
		} else {
			sendIrReflective(v);
		}
	}

	/**
	 * super.onBackPressed runs first. Then an interstitial may be shown if noAdsFlag is 0, and
	 * finish ends the screen either way.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (noAdsFlag != 1 && noAdsFlag == 0) {
			destroyInterstitials();
		}
		finish();
	}

	/**
	 * Order matters here. The layout must be set before the ad loaders, whose callbacks look up
	 * the placeholder frame. hasIrEmitter must be read before the IR setup at the end, which may
	 * replace it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_remote_new);

		// Both ad paths run asynchronously. The native chain and the interstitial loads continue
		// while the rest of onCreate fills irCodes.
		loadAd10();
		createInterstitials();

		// Read before the IR setup at the end of onCreate, which replaces it below API 19.
		hasIrEmitter = getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

		// The flag is stored under noAds_KEY in the private noAds_KEY_SP preferences file. A
		// missing value reads as 0, which allows interstitials on back.
		SharedPreferences spref = this.getSharedPreferences("noAds_KEY_SP",
				Context.MODE_PRIVATE);
		noAdsFlag = spref.getInt("noAds_KEY", 0);

		// Each put stores a pattern already encoded for this device's API level and manufacturer,
		// so irSend does no conversion at press time. If a view id were put twice, the later
		// pattern would replace the earlier one.
		irCodes = new SparseArray<String>();
		/* Power On/Off */
		irCodes.put(R.id.powerOnOff,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 05F7 0156 0055 0015 05F7"));
		/* Mute */
		irCodes.put(R.id.mute,
				encodeIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 05F7 0156 0055 0015 05F7"));
		/* AV */
		irCodes.put(R.id.buttonAV,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 05F7 0157 0055 0016 05F7"));
		/* 1 */
		irCodes.put(R.id.button1,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 05F7 0156 0054 0016 05F7"));
		/* 2 */
		irCodes.put(R.id.button2,
				encodeIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 05F7 0155 0055 0016 05F7"));
		/* 3 */
		irCodes.put(R.id.button3,
				encodeIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 05F8 0156 0055 0016 05F8"));
		/* 4 */
		irCodes.put(R.id.button4,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 05F7 0155 0055 0016 05F7"));
		/* 5 */
		irCodes.put(R.id.button5,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 05F9 0155 0055 0016 05F9"));
		/* 6 */
		irCodes.put(R.id.button6,
				encodeIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 05F6 0155 0055 0016 05F6"));
		/* 7 */
		irCodes.put(R.id.button7,
				encodeIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 05F5 0156 0055 0016 05F5"));
		/* 8 */
		irCodes.put(R.id.button8,
				encodeIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 05F4 0156 0055 0015 05F4"));
		/* 9 */
		irCodes.put(R.id.button9,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 05F3 0156 0055 0015 05F3"));
		/* 0 */
		irCodes.put(R.id.button0,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 05F8 0157 0055 0015 05F8"));
		/* Index */
		irCodes.put(R.id.index,
				encodeIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 05F7 0156 0055 0016 0E43"));
		/* Channel list */
		irCodes.put(R.id.Ch_list,
				encodeIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 05F9 0156 0055 0016 05F9"));
		/* Volume_UP */
		irCodes.put(R.id.volume_UP,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 05F7 0156 0054 0016 05F7"));
		/* Volume_DOWN */
		irCodes.put(R.id.volume_DOWN,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 05F6 0155 0055 0016 05F6"));
		/* Channel_UP */
		irCodes.put(R.id.channel_UP,
				encodeIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 05F9 0155 0055 0016 05F9"));
		/* Channel_DOWN */
		irCodes.put(R.id.channel_DOWN,
				encodeIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 05FA 0156 0055 0016 05FA"));
		/* Menu(Full Contents) */
		irCodes.put(R.id.menu_full,
				encodeIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 05F9 0156 0055 0016 05F9"));
		/* OK */
		irCodes.put(R.id.Ok,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 05F7 0157 0055 0015 05F7"));
		/* Left */
		irCodes.put(R.id.Ok_left,
				encodeIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 05F7 0157 0055 0015 05F7"));
		/* Right */
		irCodes.put(R.id.Ok_right,
				encodeIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 05F7 0156 0055 0016 05F7"));
		/* Up */
		irCodes.put(R.id.Ok_Up,
				encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 05F9 0155 0055 0016 05F9"));
		/* Down */
		irCodes.put(R.id.OK_Down,
				encodeIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 05F7 0156 0055 0016 05F7"));
		// API 19 and above get the ConsumerIrManager even without an emitter. Below 19 the irda
		// service is only set up when it exists, and then decides hasIrEmitter.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			initConsumerIr();
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
				&& getSystemService("irda") != null) {
			initIrdaService();
			// Overrides the feature check: a found write_irsend counts as an emitter, and a
			// missing one turns the flag false even if the feature was reported.
			this.hasIrEmitter = writeIrsendMethod != null;
		}
	}

}
