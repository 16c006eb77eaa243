/*
 * Runs a TV remote screen that sends infrared codes and shows ads. onCreate starts loading a
 * native ad and five interstitials, reads a stored no-ads value, converts each button's hex code
 * with encodeIrPattern into a comma string keyed by view id, and then sets up either
 * ConsumerIrManager on SDK 19 and up or the reflected irda method below it. Each button press goes
 * through irSend, which picks the sender by SDK level and transmits the string for the view's id,
 * or shows a dialog when IR is unsupported. Native ads fall back through three ad units on
 * failure, and pressing back may show one interstitial.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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
import java.util.List;

public class ZenithDTV1100 extends Activity {

    /**
     * Set with irSendMethod by initIrdaService. On SDK 19 and up both stay null, because sends go
     * through consumerIrManager instead.
     */
    Object irService = null;
    Method irSendMethod = null;
	/**
	 * Maps a button's view id to the comma-separated string from encodeIrPattern. It is filled
	 * once in onCreate and read by both senders.
	 */
	SparseArray<String> irCodes;
	/**
	 * Set only by initConsumerIr, on SDK 19 and up.
	 */
	ConsumerIrManager consumerIrManager;
	/**
	 * Boxed flag first taken from the consumer-IR system feature in onCreate. Below KitKat, when
	 * an irda service exists, it is replaced by whether the reflected method was found. Both
	 * senders unbox it, so it must be set before any send.
	 */
	Boolean hasIrSupport;

    /**
     * One interstitial per ad unit, all loaded by loadInterstitials. releaseInterstitials tries
     * them in field order and nulls the ones it does not show.
     */
    InterstitialAd interstitial40;
	InterstitialAd interstitial30;
	InterstitialAd interstitial15;
	InterstitialAd interstitial5;
	InterstitialAd interstitialNoFloor;

	/**
	 * Read from shared preferences in onCreate with 0 as the default. Only 0 lets onBackPressed
	 * show an interstitial.
	 */
	int noAdsValue;
	
	/**
	 * Each request is built in loadInterstitials and passed straight to its interstitial's loadAd.
	 */
	AdRequest adRequest40;
	AdRequest adRequest30;	
	AdRequest adRequest15;
	AdRequest adRequest5;
	AdRequest adRequestNoFloor;	

	/**
	 * Sends through the method found by initIrdaService, with irService as the target and the
	 * whole comma string from irCodes passed unchanged. Reflection exceptions are printed and
	 * dropped, so a failed send shows nothing to the user. An id missing from irCodes does nothing
	 * on a device with IR; without IR the dialog appears whatever the id.
	 */
	private void sendIrViaIrda(View btnView)
	{
		String IrCode = irCodes.get(btnView.getId());
		
		if((IrCode!=null)&&(hasIrSupport))
		{
			try {
				irSendMethod.invoke(irService, IrCode);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		else if(!hasIrSupport) {

            // The positive button opens the support email through contactSupport, and the neutral
            // one finishes this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n"+">   "+getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    contactSupport();
                }
            })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
	}

    /**
     * Registers the layout's child views as the ad's asset views and fills the headline, call to
     * action and icon. Only then does it hand the ad to adView, after every asset view is set.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the call-to-action button when the ad has none.
		if (nativeAd.getCallToAction() == null) {
            // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift
            // between ads with and without a call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Show either the media view or the icon.
		if (nativeAd.g() != null) {
			adView.getIconView().setVisibility(View.GONE);
			adView.getMediaView().setVisibility(View.VISIBLE);
		} else {
			// The icon view is made visible even when the ad has no icon; it then keeps whatever
			// image the layout gave it.
			if (nativeAd.getIcon() != null) {
				((ImageView) adView.getIconView()).setImageDrawable(
						nativeAd.getIcon().getDrawable());
			}
			adView.getIconView().setVisibility(View.VISIBLE);
			adView.getMediaView().setVisibility(View.GONE);
        }

        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // The callback object registered when this check passes only forwards to its superclass
        // and adds no behavior of its own.
        if (vc.a()) {

            // Register lifecycle callbacks for the ad's video.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }

            });
        }
    }

	/**
	 * Splits the stored string at commas. The first part is the carrier frequency, and the rest
	 * are the pattern values passed to ConsumerIrManager.transmit. String.split drops trailing
	 * empty strings, so the final comma left by encodeIrPattern adds no element: "40244,397,120,"
	 * gives frequency 40244 and pattern {397, 120}.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	private void sendIrViaConsumer(View btnView)
	{
		String IrCode = irCodes.get(btnView.getId());
		
		if((IrCode!=null)&&(hasIrSupport))
		{
			String[] IrCodeAr = IrCode.split(",");
			
			int jj;
			
			// The array has one slot fewer than the parts, because part 0 is the frequency and not
			// a pattern value.
			int pattern[] = new int[IrCodeAr.length-1];
			
			for(jj=0; jj<pattern.length; jj++)
			{
				pattern[jj] = Integer.valueOf(IrCodeAr[jj+1]);
				Log.d("PATTERN", IrCodeAr[jj+1]);
			}
			
			// Only IllegalArgumentException from transmit is caught. It is printed and the press
			// is otherwise ignored.
			try
			{
				consumerIrManager.transmit(Integer.valueOf(IrCodeAr[0]), pattern);
				Log.d("FREQ", IrCodeAr[0]);

			}catch (IllegalArgumentException e) {
				e.printStackTrace();
			} 


		}
		
		else if(!hasIrSupport) {

            // This is the same dialog as in sendIrViaIrda. Change both together so the two send
            // paths behave alike.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n"+">   "+getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    contactSupport();
                }
            })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
			
	}
	
	// Shows the first loaded interstitial, preferring the highest floor, and drops the others.
	private void releaseInterstitials(){
		// All five interstitials must still be non-null. After one is shown the other four are
		// nulled, so every later call fails this check and shows nothing. If none has loaded yet,
		// nothing is shown or nulled, and a later call can try again.
		if(((interstitial40!=null)&&(interstitial30!=null)&&(interstitial15!=null)&&(interstitial5!=null)&&(interstitialNoFloor!=null)))
		{		
		if(interstitial40.isLoaded())
		{
			interstitial40.show();
				interstitial30 = null;
				interstitial15 = null;
				interstitial5 = null;    
				interstitialNoFloor = null;
		}
		else if((interstitial30.isLoaded())&&(!interstitial40.isLoaded()))
		{
			interstitial30.show();		
				interstitial40 = null;	    
				interstitial15 = null;
				interstitial5 = null;    
				interstitialNoFloor = null;
		}
		else if((interstitial15.isLoaded())&&(!interstitial30.isLoaded())&&(!interstitial40.isLoaded()))
		{
			interstitial15.show();
				interstitial30 = null;
				interstitial40 = null;    
				interstitial5 = null;    
				interstitialNoFloor = null;
		}
		else if((interstitial5.isLoaded())&&(!interstitial15.isLoaded())&&(!interstitial30.isLoaded())&&(!interstitial40.isLoaded()))
		{
			interstitial5.show();		
				interstitial30 = null;
				interstitial15 = null;
				interstitial40 = null;    
				interstitialNoFloor = null;
		}
		else if((interstitialNoFloor.isLoaded())&&(!interstitial5.isLoaded())&&(!interstitial15.isLoaded())&&(!interstitial30.isLoaded())&&(!interstitial40.isLoaded()))
		{
			interstitialNoFloor.show();
			    interstitial30 = null;
				interstitial15 = null;
				interstitial5 = null;    
				interstitial40 = null;
		}
		}
	}
	
	/**
	 * Starts the native-ad chain. This unit is tried first, then loadNativeAd5 on failure, then
	 * loadNativeAdNoFloor, whose failure listener does nothing. A success inflates a fresh ad
	 * layout into the placeholder frame.
	 */
	private void loadNativeAdFirst(){
		AdLoader.Builder builderPure = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
		builderPure.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
		@Override
		public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
			FrameLayout frameLayout =
					(FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
			UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
					.inflate(R.layout.ad_unified_remote_ir, null);
			populateNativeAdView(unifiedNativeAd, adView);
			// Clearing the frame before adding keeps it to a single ad view.
			frameLayout.removeAllViews();
			frameLayout.addView(adView);
		}
	});

		VideoOptions videoOptionsPure = new VideoOptions.Builder()
			.a(true)
			.build();	

		// The same video and ad options are built in all three native loaders, so a change to one
		// usually belongs in the other two.
		NativeAdOptions adOptionsPure = new NativeAdOptions.Builder()
			.setVideoOptions(videoOptionsPure)
			.c(2)
			.a(true)
			.build();	

		builderPure.withNativeAdOptions(adOptionsPure);

		AdListener adListenerPure = new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Falls back to the next unit. The chain ends after loadNativeAdNoFloor.
				loadNativeAd5();
			}
		};

		AdLoader adLoaderPure = builderPure.withAdListener(adListenerPure).build();

		AdRequest adRequestPure = new AdRequest.Builder().build();
		adLoaderPure.loadAd(adRequestPure);	
	}	
    
   /**
    * Creates five interstitials and starts all five loads without waiting. The loads finish in the
    * background, and releaseInterstitials later checks which have finished. Calling this again
    * replaces all five objects and their load state.
    */
   private void loadInterstitials(){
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
   
   // Converts a space-separated hex IR code into a comma-separated frequency and pulse list.
   protected String encodeIrPattern(String irPattern)
	{
		List<String> strList = null;
		// Splits on single spaces, so a double or trailing space would give an empty word that
		// Integer.parseInt rejects with NumberFormatException.
		String[] strElem = irPattern.split(" ");
		strList = new ArrayList<String>(Arrays.asList(strElem));
		// Drops the first word unread. The frequency word then sits at the front and is removed
		// and parsed as hex: 0067 gives freq 103. Input with fewer than four words makes one of
		// these remove calls throw IndexOutOfBoundsException.
		strList.remove(0);
		
		int freq = Integer.parseInt(strList.remove(0), 16);
		
		// The next two words are dropped unread as well and do not limit how many words follow.
		// Every word from the fifth on becomes one pattern value.
		strList.remove(0);
		strList.remove(0);


		
		// Converts each remaining word in place, so the list keeps its length and order.
		for(int i=0; i<strList.size(); i++){

			int nVal;

			// Each remaining word is hex. On KitKat before Android 4.4.3 the parsed count is kept
			// as is, so 0010 becomes "16". This test runs before the HTC test, so an HTC device
			// on KitKat before 4.4.3 also gets unscaled counts.
			if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0)
			{
				nVal = Integer.parseInt(strList.get(i), 16);
				}
			else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")){
				// From 4.4.3 on, or on an HTC build not caught above, the count is multiplied by
				// the carrier period in microseconds: 0010 with frequency word 0067 gives 397.
				nVal = (int) (Integer.parseInt(strList.get(i), 16) * freq * 0.241246);
				}else{
				// Other versions keep the parsed count as is.
				nVal = Integer.parseInt(strList.get(i), 16);
				}
			strList.set(i, Integer.toString(nVal));
		}

		// Inserts the frequency at the front. With freq 103 it computes 1000000 / (103 * 0.241246)
		// = 1000000 / 24.848338 ≈ 40244.1, which is truncated to 40244.
		strList.add(0, Integer.toString((int)(1000000/(freq*0.241246))));

		// Appends a comma after every element, so the result always ends in a comma. An input of
		// exactly four words yields just the frequency and a comma.
		String result = "";
		for( String elem : strList )
			result += elem + ",";

		return result;
	}
	
	/**
	 * Looks up the irda service by name and finds its public write_irsend(String) by reflection.
	 * onCreate calls this only after checking that the service exists, because getClass on a null
	 * service would throw NullPointerException.
	 */
	public void initIrdaService(){
		irService = getSystemService("irda");
		Class irdaClass = irService.getClass();

	    Class[] paramTypes= new Class[1];
	    paramTypes[0] = String.class;
	    
	    try {
			// On NoSuchMethodException the trace is printed, irSendMethod stays null and onCreate
			// marks IR unsupported.
			irSendMethod = irdaClass.getMethod("write_irsend", paramTypes);
		} catch (NoSuchMethodException e) {
				e.printStackTrace();
		} 
	}

    /**
     * Fetches ConsumerIrManager once. sendIrViaConsumer reads the field on every press.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr(){
		consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
	}
    
    /**
     * Last unit in the native-ad chain. Its failure listener is empty, so a failure here leaves
     * the placeholder as it was.
     */
    public void loadNativeAdNoFloor(){
    AdLoader.Builder builderPure = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
    builderPure.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            FrameLayout frameLayout =
                    (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified_remote_ir, null);
            populateNativeAdView(unifiedNativeAd, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    });

    VideoOptions videoOptionsPure = new VideoOptions.Builder()
        .a(true)
        .build();	

    NativeAdOptions adOptionsPure = new NativeAdOptions.Builder()
        .setVideoOptions(videoOptionsPure)
        .c(2)
        .a(true)
        .build();	

    builderPure.withNativeAdOptions(adOptionsPure);

    AdListener adListenerPure = new AdListener() {
        
		@Override
        public void onAdFailedToLoad(int errorCode) {
        }
    };

    AdLoader adLoaderPure = builderPure.withAdListener(adListenerPure).build();

    AdRequest adRequestPure = new AdRequest.Builder()
                .build();			

    adLoaderPure.loadAd(adRequestPure);	
	   Log.d("log_pa_native_all", "pa_ad_all" );
   }
   
  /**
   * Second unit in the chain, reached from loadNativeAdFirst's failure listener. Its own failure
   * moves on to loadNativeAdNoFloor.
   */
  public void loadNativeAd5(){
    AdLoader.Builder builderPure = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
    builderPure.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            FrameLayout frameLayout =
                    (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified_remote_ir, null);
            populateNativeAdView(unifiedNativeAd, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    });

    VideoOptions videoOptionsPure = new VideoOptions.Builder()
        .a(true)
        .build();	

    NativeAdOptions adOptionsPure = new NativeAdOptions.Builder()
        .setVideoOptions(videoOptionsPure)
        .c(2)
        .a(true)
        .build();	

    builderPure.withNativeAdOptions(adOptionsPure);

    AdListener adListenerPure = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            loadNativeAdNoFloor();
        }
    };

    AdLoader adLoaderPure = builderPure.withAdListener(adListenerPure).build();

    AdRequest adRequestPure = new AdRequest.Builder().build();

    adLoaderPure.loadAd(adRequestPure);	
   }
   
   /**
    * Opens an email app with a fixed recipient and subject. ACTION_SENDTO with a mailto URI lets
    * only apps that handle that scheme respond. If none is installed, the
    * ActivityNotFoundException is caught and a short toast is shown.
    */
   protected void contactSupport(){

		String strToEmail = "support@mail.example";

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + strToEmail + "?subject="+ Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));
		try{startActivity(intent); Log.i("Finished sending email", "");}
		catch(android.content.ActivityNotFoundException ex){ Toast.makeText(ZenithDTV1100.this, "There is no email client installed.", Toast.LENGTH_SHORT).show(); }
    }
   
   /**
    * Takes the pressed view; its id is the key into irCodes, so a button needs an entry there to
    * send anything.
    */
   public void irSend(View btnView){
	    // SDK 19 and up send through ConsumerIrManager. Every older level uses the
	    // reflected irda method, which onCreate sets up only below KitKat on devices that have the
	    // irda service.
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
        {
			sendIrViaConsumer(btnView);
		}
        else
        {
		   sendIrViaIrda(btnView);
		}
   }

 	/**
 	 * Runs the superclass back handling first and then tries to show an interstitial if noAdsValue
 	 * is 0. releaseInterstitials shows one only if it has loaded. The method then calls finish.
 	 */
 	@Override
	public void onBackPressed()	{	
		super.onBackPressed();
	    if(noAdsValue == 0){
	       releaseInterstitials();
        	}
	    finish();	
	}

	/**
	 * hasIrSupport is set from the system feature before the code table is built. Below KitKat,
	 * the irda check at the end may overwrite it.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);
		
		// Ads start loading before the IR setup, and their callbacks arrive later.
		loadNativeAdFirst();
		loadInterstitials();

		hasIrSupport = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
	    // A missing preferences file or key yields 0, the same as a stored 0, so ads stay on by
	    // default.
	    SharedPreferences prefNoAds = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
	    noAdsValue = prefNoAds.getInt("noAds_KEY", 0); //0 is the default value.

		irCodes = new SparseArray<String>();
		     	
        // Each hex string is converted once, at startup, using this device's SDK level and maker.
        // The stored strings already hold the values sendIrViaConsumer splits.
        irCodes.put(R.id.powerOnOff, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.mute, encodeIrPattern("0000 0067 0000 0026 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 09FC"));
        irCodes.put(R.id.button1, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09DF"));
        irCodes.put(R.id.button2, encodeIrPattern("0000 0067 0000 0026 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.button3, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.button4, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.button5, encodeIrPattern("0000 0067 0000 0026 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.button6, encodeIrPattern("0000 0067 0000 0026 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.button7, encodeIrPattern("0000 0067 0000 0026 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.button8, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.button9, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.button0, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.index, encodeIrPattern("0000 0067 0000 0026 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.Ch_list, encodeIrPattern("0000 0067 0000 0026 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.volume_UP, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 09FC"));
        irCodes.put(R.id.Ok_Up, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.channel_UP, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.Ok_left, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09DF"));
        irCodes.put(R.id.Ok, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09DF"));
        irCodes.put(R.id.Ok_right, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.volume_DOWN, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 09FC"));
        irCodes.put(R.id.OK_Down, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.channel_DOWN, encodeIrPattern("0000 0067 0000 0013 0000 00CE 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
        irCodes.put(R.id.menu_full, encodeIrPattern("0000 0067 0000 0026 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 0014 0000 00A6 0000 00CE 0000 00CE 0000 0014 0000 09D4"));
		

        // SDK 19 and up get a ConsumerIrManager whether or not IR is reported. Below KitKat the
        // irda service is set up only when it exists, and then decides hasIrSupport.
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) 
        {			
			initConsumerIr();
		}
        else if((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)&&(getSystemService("irda") != null))
        {
		   initIrdaService();
		   // If write_irsend is missing, hasIrSupport becomes false even when the system feature
		   // reported IR.
		   hasIrSupport = irSendMethod != null;
		}
    }	
}
