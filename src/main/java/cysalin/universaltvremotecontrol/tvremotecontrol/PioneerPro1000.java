/*
 * Builds a TV remote screen that turns each button's stored hex code into an infrared
 * transmission, and shows native and interstitial ads alongside it. onCreate converts one code per
 * button id into a comma-separated timing string with buildIrPattern, then prepares one sender by
 * API level: ConsumerIrManager from API 19, or the write_irsend method found by reflection on the
 * irda service below that. irSend sends a click to sendIrPattern or sendIrCode. Both read irCodes
 * and hasIrBlaster, and both show a support dialog when no blaster exists. Native ads load in a
 * fallback chain from loadNativeAd10 to loadNativeAd5 to loadNativeAdNoFloor, and on back press
 * the first ready interstitial is shown unless the ad-free flag is set.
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

/**
 * Remote screen for one TV model: maps each button id to an IR code and sends it through
 * ConsumerIrManager on API 19 and up, or through the reflected "irda" service on other API levels,
 * while loading native and interstitial ads.
 */
public class PioneerPro1000 extends Activity{

/* IRDA SERVICE OBJECT*/
	Object irdaService;

	
/* IR BLASTER*/
	Boolean hasIrBlaster;
   

/** Sparse array to map the buttons to the IR codes */
    SparseArray<String> irCodes;

    /** Interstitial AdS **/
    InterstitialAd interstitialAd40;
    /**
     * Each of these is created and starts loading in createInterstitialAds. Once
     * releaseInterstitialAds shows one of them, it sets the other four to null.
     */
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    
    /** AD REQUESTS **/
    AdRequest adRequest40;
    /**
     * Each request is built once with no extra settings and passed to the matching interstitial's
     * loadAd. Nothing reads these fields after that.
     */
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;
    
    /**
     * Set only by initIrdaService, which onCreate calls only below API 19 when the irda service
     * exists.
     */
    Method writeIrsendMethod;
    /**
     * Set only on API 19 and up, the same range in which irSend takes the sendIrPattern path.
     */
    ConsumerIrManager consumerIrManager;
    
    /**
     * Read once in onCreate from the noAds_KEY preference, defaulting to 0. Only the value 0 lets
     * an interstitial be shown on back press.
     */
    int adFreeFlag;
    
    /**
     * Sends the stored code string as one argument to the reflected write_irsend method. On these
     * API levels buildIrPattern wrote the timing words as plain decimal counts (on HTC devices as
     * microseconds), so the string looks like "40244,342,170,...,".
     */
    private void sendIrCode(View v) {
        // The clicked view's id is the key. A view without an entry gives null, and then nothing
        // is transmitted.
        String irCode = irCodes.get(v.getId());

        // hasIrBlaster is a Boolean that is unboxed here. Below API 19 it is true only when
        // writeIrsendMethod was found, so reaching the invoke means the method and the irdaService
        // it came from were both set.
        if (irCode != null && hasIrBlaster) {
        		try {
                	// The whole stored string, frequency field first, is passed as the single
                	// String argument. An exception thrown inside write_irsend arrives wrapped in
                	// InvocationTargetException and is only printed.
                	writeIrsendMethod.invoke(irdaService, irCode);
                } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                } catch (IllegalAccessException e) {
                        e.printStackTrace();
                } catch (InvocationTargetException e) {
                        e.printStackTrace();
                }
        } else {
        	// This else is reached when the code is null or the blaster is missing. Only the
        	// second case shows a dialog, so a button with no entry is silently ignored.
        	if (!hasIrBlaster) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle(getString(R.string.irnotavailable));
        	builder.setMessage(">  "+ getString(R.string.irdetail)+ "\n\n>   "+getString(R.string.contactus))
        	    .setPositiveButton("Customer Support", new  DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int which) {	
        				contactSupport();					
        			}
        		})
        	   .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			            // finish closes this remote activity only, not other activities of the
			            // app.
			            finish();
			        }
			    }) ;
        	AlertDialog dialog = builder.create();
        	dialog.show();
           }
        }
    }

    /**
     * Binds a loaded native ad into a freshly inflated layout. It registers the media, headline,
     * body, call-to-action and icon views by id, fills in the headline and call to action, chooses
     * between media and icon, and finally hands the ad to the view. The layout must contain all of
     * these ids, because a missing headline or call-to-action view returns null and the cast or
     * setVisibility on it would throw.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
    
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are checked before they are displayed.
        if (nativeAd.getCallToAction() == null) {
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the ad layout does
        // not shift when an ad has no call to action.
        adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
        adView.getCallToActionView().setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        
        // When this check on the ad is non-null, the media view is shown and the icon hidden.
        // Otherwise the media view is hidden, and the icon is shown only if the ad carries one.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
             adView.getMediaView().setVisibility(View.VISIBLE);
          } else {
         if (nativeAd.getIcon() != null) {
         ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
         } else {
            adView.getIconView().setVisibility(View.GONE);
         }
            adView.getMediaView().setVisibility(View.GONE);
         }
        
       // setNativeAd is called after every asset view is registered and filled, so the ad is bound
       // with all its views already in place.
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
     * TargetApi only silences lint. The runtime guard is in irSend, which calls this method only
     * on API 19 and up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
	private void sendIrPattern(View v) {    	
        // Uses the same irCodes map as sendIrCode. The first field is passed as the carrier
        // frequency and the rest as the on and off durations.
        String irCode = irCodes.get(v.getId());
        int pattern[];
        if (irCode != null && hasIrBlaster) {
                // split drops the trailing empty field left by buildIrPattern's final comma. So
                // "40244,8498,4224," gives three fields and a pattern of two.
                String[] irCodeArray = irCode.split(",");
                // The length is one less because index 0 holds the frequency. An entry holding
                // only a frequency would give an empty pattern.
                pattern = new int[irCodeArray.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                        // Field i+1 fills slot i. On 4.4.3 and later, the power code converts to
                        // 40244,8498,4224,546,546,..., so the pattern starts 8498, 4224, 546 and
                        // transmit gets 40244 as the frequency.
                        pattern[i] = Integer.parseInt(irCodeArray[i + 1]);
                        Log.d("PATTERN", irCodeArray[i+1]);
                }
                try {
                        // Every field must already be decimal. buildIrPattern converts them only
                        // on API 19 and up, so this path and that conversion must keep the same API
                        // range.
                        consumerIrManager.transmit(Integer.parseInt(irCodeArray[0]), pattern);
                        Log.d("FREQ", irCodeArray[0]);
                } catch (IllegalArgumentException e) {
                        // A rejected transmit is printed, and the click has no other effect.
                        e.printStackTrace();
                }
        } 
        else {
        	// Same dialog as in sendIrCode. A null code with a working blaster falls through
        	// silently here as well.
        	if (!hasIrBlaster) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle(getString(R.string.irnotavailable));
        	builder.setMessage(">  "+ getString(R.string.irdetail)+ "\n\n>   "+getString(R.string.contactus))
        	    .setPositiveButton("Customer Support", new  DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int which) {	
        				contactSupport();					
        			}
        		})
        	   .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			            finish();
			        }
			    }) ;
        	AlertDialog dialog = builder.create();
        	dialog.show();
        	}
        }
}
    
    /**
     * Shows at most one interstitial, taking the first loaded one in the order 40, 30, 15, 5,
     * NoFloor, and sets the other four fields to null. The outer check needs all five to be
     * non-null, so every later call does nothing. If none is loaded yet, nothing is shown and all
     * five stay. For example, with 40 still loading and 30 loaded, 30 is shown and only
     * interstitialAd30 stays non-null.
     */
    private void  releaseInterstitialAds() {
    	if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {
    		// isLoaded is read only at this moment. An ad still loading counts as unavailable and
    		// is not waited for.
    		if (interstitialAd40.isLoaded()==true) {interstitialAd40.show(); interstitialAd30 = null; interstitialAd15 = null; interstitialAd5 = null; interstitialAdNoFloor = null;}
    		else{ if (interstitialAd30.isLoaded()==true && interstitialAd40.isLoaded()==false){interstitialAd30.show(); interstitialAd15 = null; interstitialAd5 = null; interstitialAd40 = null; interstitialAdNoFloor = null;}
    			  else { if (interstitialAd15.isLoaded()==true && interstitialAd30.isLoaded()==false && interstitialAd40.isLoaded()==false ){interstitialAd15.show(); interstitialAd30 = null; interstitialAd5 = null; interstitialAd40 = null; interstitialAdNoFloor = null;}
    					else {if (interstitialAd5.isLoaded()==true && interstitialAd15.isLoaded()==false && interstitialAd30.isLoaded()==false && interstitialAd40.isLoaded()==false ){interstitialAd5.show(); interstitialAd30 = null; interstitialAd15 = null; interstitialAd40 = null; interstitialAdNoFloor = null;}
    						   else {if (interstitialAdNoFloor.isLoaded()==true && interstitialAd5.isLoaded()==false && interstitialAd15.isLoaded()==false && interstitialAd30.isLoaded()==false && interstitialAd40.isLoaded()==false ){interstitialAdNoFloor.show(); interstitialAd30 = null; interstitialAd15 = null; interstitialAd5 = null; interstitialAd40 = null;}
    						   }
    					}
    			  }
    		}
    	}
    }
    	
    /**
     * First step of the native ad chain. It requests from the ir_adv_ad_10 unit and, on failure,
     * starts loadNativeAd5. Whichever step succeeds puts its ad into fl_adplaceholder_ir.
     */
    private void loadNativeAd10 (){
    	 AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_10));
    	 //PREPARE THE VIEW	  
         builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
	             @Override
	             public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {	
           	            // The placeholder is looked up in the layout set by onCreate's
           	            // setContentView, which must therefore contain fl_adplaceholder_ir.
           	            FrameLayout frameLayout =
           	              (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
           	            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
           	              .inflate(R.layout.ad_unified_remote_ir, null);
           	            populateNativeAdView(nativeAd, adView);
           	            frameLayout.removeAllViews();
           	            frameLayout.addView(adView);
                  }
            });
//PREPARE VIDEO OPTIONS
       VideoOptions videoOptions = new VideoOptions.Builder()
           .a(true).build();

//PREPARE THE NATIVE AD OPTIONS
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .c(2)
            .a(true) 
            .build();
        // The same video and native ad options are built in all three native loaders, so the three
        // ad requests behave alike.
        builder.withNativeAdOptions(adOptions);
        	
    // Load up the ad
      builder.withAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad (int errorCode) {
    	  	 // Any failure code moves on to the next unit; the code itself is not read.
    	  	 loadNativeAd5();
          }  
      } );
      // The load is asynchronous, so onCreate continues before either listener runs.
      builder.build().loadAd(new AdRequest.Builder().build());
      }; 	 
    
    /**
     * Creates five interstitials, one per unit id, and starts all five loads from onCreate. They
     * load in parallel, and releaseInterstitialAds later picks the first ready one in its fixed
     * order.
     */
    private void createInterstitialAds() {
    	// Interstitial Ad 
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
    
    /**
     * Converts a space-separated hex code into the comma-separated string both senders parse: the
     * frequency in Hz first, then one duration per remaining word, each followed by a comma. The
     * input needs at least four words separated by single spaces. Fewer words make a remove call
     * throw, and a double space yields an empty word that parseInt rejects.
     */
    protected String buildIrPattern(String data) {

        String pattern = "";

        String[] irCode = data.split(" ");

        //Code Type. Fixed @ 000
        List<String> codeType = new ArrayList<String>(Arrays.asList(irCode));
        // The first word is discarded without being read, so any value there is accepted.
        codeType.remove(0);
        //Frequency Word
        int freq = Integer.parseInt(codeType.remove(0), 16);

        //Remove Pre- and Post burst stats
        codeType.remove(0);
        // The third and fourth words are also dropped unread, so every remaining word is converted
        // in order. This is why the longer index entry, with its second block, goes through the
        // same path as the rest.
        codeType.remove(0);

        // The branch below depends only on the API level, the release string and the manufacturer,
        // which do not change while the process runs. So every entry in irCodes uses the same
        // units.
        int apiVersion = Build.VERSION.SDK_INT;
        //Convert String list
        for (int i = 0; i < codeType.size(); i++) {
                // On API 19 before Android 4.4.3 each hex word becomes its decimal count: 0016
                // gives 22. From 4.4.3 on, or on HTC devices below 19, it is multiplied by the
                // carrier period in microseconds: 0016 with frequency word 0067 gives 546. On any
                // other API it becomes its decimal count as well.
                if(apiVersion == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0)
                        codeType.set(i, Integer.toString(Integer.parseInt(codeType.get(i), 16)));
                else if(apiVersion >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC"))
                        codeType.set(i, Integer.toString((int) (Integer.parseInt(codeType.get(i), 16) * freq * 0.241246)));
                else
                        codeType.set(i, Integer.toString(Integer.parseInt(codeType.get(i), 16)));

        }

        //Add Frequency to arraylist
        codeType.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));

        // Every value gets a trailing comma, the last one included. Frequency word 0067 gives
        // 1000000 / (103 * 0.241246) = 40244.1, cast to 40244, and 0066 gives 40638. A frequency
        // word of 0000 would divide by 0.0 and give infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        for (String ir : codeType) pattern += ir + ",";

        return pattern;
}

    /**
     * Fetches the irda system service and looks up a public write_irsend(String) method on its
     * runtime class. onCreate calls this only after checking that getSystemService("irda") is
     * non-null, because getClass on null would throw.
     */
    public void initIrdaService() {

        irdaService = this.getSystemService("irda");
    	Class<?> IrdaService = irdaService.getClass();
        // getMethod matches only a public method whose single parameter is exactly String. An
        // overload with other parameter types is not found.
        Class<?>[] paramTypes = {String.class};
        try {
            // If the method is missing, the exception is printed, writeIrsendMethod keeps its
            // previous value and onCreate marks the blaster missing.
            writeIrsendMethod = IrdaService.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
 
    /**
     * As with sendIrPattern, the annotation only affects lint. CONSUMER_IR_SERVICE itself exists
     * from API 19.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {

        // Called only on API 19 and up, so the manager is null on every other API level.
        consumerIrManager = (ConsumerIrManager) this.getSystemService(CONSUMER_IR_SERVICE);

    }
    
    /**
     * Last step of the native chain, reached from loadNativeAd5 on failure. Its own failure
     * listener is empty, so after three failed units the placeholder keeps its current contents.
     */
    public void loadNativeAdNoFloor (){
        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_nofloor));
     //PREPARE THE VIEW
    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
  	  		@Override
  	             public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
            	        FrameLayout frameLayout =
            	              (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
            	            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
            	                .inflate(R.layout.ad_unified_remote_ir, null);
            	            populateNativeAdView(nativeAd, adView);
            	            frameLayout.removeAllViews();
            	            frameLayout.addView(adView);
  	            }
            });
    //PREPARE VIDEO OPTIONS
    VideoOptions videoOptions = new VideoOptions.Builder()
              .a(true).build();

//PREPARE THE NATIVE AD OPTIONS
    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true) 
                .build();
            builder.withNativeAdOptions(adOptions);
//load the ad
    builder.withAdListener(new AdListener() {
    	   @Override
    	       public void onAdFailedToLoad (int errorCode) {	   
    	           }  
    	        } );
    builder.build().loadAd(new AdRequest.Builder().build());
    // This is logged when the request starts, not when an ad arrives.
    Log.d("log_pa_native_all", "pa_ad_all");
    }
    
    /**
     * Middle step of the native chain. It uses the ir_adv_ad_5 unit, fills the same placeholder on
     * success and falls back to loadNativeAdNoFloor on failure.
     */
    public void loadNativeAd5 (){
    	 AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_5));
    	 //PREPARE THE VIEW
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
	          	@Override
	          	public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
	          		FrameLayout frameLayout =
	       	              (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
	       	            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
	       	                .inflate(R.layout.ad_unified_remote_ir, null);
	       	          populateNativeAdView(nativeAd, adView);
             	            frameLayout.removeAllViews();
             	            frameLayout.addView(adView);
	          	        }
           	 }  );
//PREPARE VIDEOOPTIONS    	
    	 VideoOptions videoOptions = new VideoOptions.Builder()
            .a(true).build();
	
    	 NativeAdOptions adOptions = new NativeAdOptions.Builder()
    	 .setVideoOptions(videoOptions)
         .c(2)
         .a(true) 
         .build();
    	 builder.withNativeAdOptions(adOptions);
//LOAD THE AD	
      builder.withAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad (int errorCode) {
      	  		 loadNativeAdNoFloor();
            }  
      }  );
      builder.build().loadAd(new AdRequest.Builder().build());
   }
    
    /**
     * Opens an email composer with ACTION_SENDTO and a mailto URI, which only apps handling that
     * scheme can receive. Uri.encode turns the space in the subject into %20 so the query stays
     * valid. With no such app installed, startActivity throws ActivityNotFoundException, which is
     * caught and shown as a short toast instead of ending the app.
     */
    protected void contactSupport() 
	{  
		 Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@remote.example" +
                 "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));
		 try {
			    startActivity(emailIntent);
			    Log.i("Finished sending email", "");
			} catch (android.content.ActivityNotFoundException ex) {
			    Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
			}
	}
    
    /**
     * Takes the pressed view, whose id selects the code. The API check here must match the one in
     * onCreate, because sendIrPattern uses the ConsumerIrManager and sendIrCode uses the reflected
     * method, each prepared only for its own range.
     */
    public void irSend (View v){
        int apiVersion = Build.VERSION.SDK_INT;
        // API levels below 19 fall to sendIrCode.
        if (apiVersion >= Build.VERSION_CODES.KITKAT ){
               sendIrPattern(v);
        } else {
               //lower apis user irsend
               sendIrCode(v);          
               }    
            
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// When adFreeFlag is 0, the first loaded interstitial is shown; any other stored value
    	// skips ads. The activity finishes in both cases.
    	if (adFreeFlag==0) {releaseInterstitialAds();}
    	finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // setContentView comes first so the fl_adplaceholder_ir frame that the native ad
            // callbacks look up exists.
            setContentView(R.layout.full_remote_new);
            // Native and interstitial loads start here whatever the ad-free preference says. That
            // flag is read further down and only decides whether an interstitial is shown on back
            // press.
            loadNativeAd10();
            createInterstitialAds();
            // Set before any button can send; below API 19 the check below replaces it. Both send
            // methods unbox it.
            hasIrBlaster = this.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
            
            //GET AD-FREE FLAG FROM PREFERENCES
            SharedPreferences sharedPref8 = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
            adFreeFlag = sharedPref8.getInt("noAds_KEY",0);
           //BUILD IR CODES
            irCodes = new SparseArray<String>();
            // Each code is converted once here, so a button press only has to split and parse the
            // stored string. Keys are view ids, and a pressed view with no entry transmits
            // nothing.
            irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 03ff"));
            irCodes.put(R.id.mute, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 03ff"));
            irCodes.put(R.id.buttonAV, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 03ff"));
            irCodes.put(R.id.button1, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
            irCodes.put(R.id.button2, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f9"));
            irCodes.put(R.id.button3, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f9"));
            irCodes.put(R.id.button4, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f9"));
            irCodes.put(R.id.button5, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f9"));
            irCodes.put(R.id.button6, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
            irCodes.put(R.id.button7, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
            irCodes.put(R.id.button8, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
            irCodes.put(R.id.button9, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
            irCodes.put(R.id.button0, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
            // This entry is longer than the rest, with a second block after the first 03ff. Each
            // of its words still becomes one duration.
            irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 0044 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 03ff 0156 00aa 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 03ff"));
            irCodes.put(R.id.Ch_list, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f8"));
            irCodes.put(R.id.volume_UP, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03ff"));
            irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03ff"));
            irCodes.put(R.id.channel_UP, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f9"));
            irCodes.put(R.id.Ok_left, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03ff"));
            irCodes.put(R.id.Ok, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 03ff"));
            irCodes.put(R.id.Ok_right, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03ff"));
            irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03ff"));
            irCodes.put(R.id.OK_Down, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03ff"));
            irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f9"));
            irCodes.put(R.id.menu_full, buildIrPattern("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 03ff"));    
          
            int apiVersion = Build.VERSION.SDK_INT; 
            
            // Only one sender is prepared. On API 19 and up the irda service is never looked up.
            if (apiVersion >= Build.VERSION_CODES.KITKAT){
                    // From API 19 only the ConsumerIrManager is fetched, and hasIrBlaster keeps
                    // the FEATURE_CONSUMER_IR result set earlier.
                    initConsumerIr();
            } else {
                    if (apiVersion < Build.VERSION_CODES.KITKAT && getSystemService("irda") != null) 
                          {initIrdaService(); 
                          };            	
                    // Below API 19 this replaces the feature check: the blaster counts as present
                    // exactly when write_irsend was found. That is what guarantees sendIrCode has
                    // a method to invoke whenever it passes its check.
                    hasIrBlaster = writeIrsendMethod != null;
            }
    }
}
