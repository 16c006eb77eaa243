/*
 * Turns a screen of remote-control buttons into infrared transmissions and surrounds it with ads.
 * onCreate builds a map from button view id to a comma-separated timing string made by
 * buildIrPattern from fixed hex codes, checks for IR hardware, and prepares one of two senders by
 * API level: ConsumerIrManager at API 19 and up, or a reflected write_irsend method on the "irda"
 * service below that. irSend takes the pressed View, looks its id up in that map and hands the
 * string to the matching sender, or shows a dialog when no emitter was found. Ads run beside this:
 * a native ad is fetched through a three-step fallback chain into one placeholder frame, five
 * interstitials are preloaded, and on back the first loaded interstitial is shown unless a stored
 * no-ads flag is set.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * One Activity holds all state here, so the IR fields, the built code map and the ad objects live
 * as long as this screen; nothing is kept across a recreate except what onCreate rebuilds.
 */
public class EmersonTV_LC320_EFC132 extends Activity {

//IR
    //init ir sending variables
    SparseArray<String> irCodes;
    /**
     * irService and writeIrsendMethod are set only by initIrReflection, which onCreate calls only
     * below API 19 when an emitter is present. consumerIrManager is set only by initConsumerIr,
     * which onCreate calls only on API 19 and up.
     */
    Object irService;
    Method writeIrsendMethod;
    ConsumerIrManager consumerIrManager;    //must target @TargetApi(22)
    //check ir hardware
    Boolean hasIrEmitter;

//ADS
    int noAdsFlag;
    //init interstitial ads
    InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;
    /**
     * Each request is built with no extra targeting in createInterstitialAds, used once for
     * loadAd, and kept only as a field.
     */
    AdRequest interstitialRequest40, interstitialRequest30, interstitialRequest15, interstitialRequest5, interstitialRequestNoFloor;

//menu and exit
    private void destroyInterstitialAds(){
        // Acts only while all five interstitials are still set; once one branch below has run,
        // four are null, so later calls fall through and show nothing.
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null &&
                interstitialAdNoFloor != null) {
            // Priority is fixed: 40, then 30, 15, 5 and the no-floor unit, and only the first one
            // that has finished loading is shown. The shown ad keeps its field and the other four
            // are dropped. If none has loaded yet, nothing is shown and every field stays set.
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
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAdNoFloor = null;
            }else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
            }
        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, so the interstitial is shown while this Activity
        // is already going away.
        super.onBackPressed();
        // noAdsFlag is read from shared preferences in onCreate and defaults to 0, so ads show
        // unless a non-zero value was stored. The flag gates only this display; the loading in
        // onCreate happens regardless of it.
        if (noAdsFlag == 0){
            destroyInterstitialAds();
        }
        // Ends the Activity whether or not an interstitial was shown.
        finish();
    }

//NATIVE ADS
    //native ad init
    private void loadNativeAdWithFallback(){
        // First tier of the native ad chain, using the ir_adv_ad_10 unit. On failure it starts
        // loadNativeAd5, which on failure starts loadNativeAdNoFloor, so at most three requests
        // run, one after another.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString
                (R.string.ir_adv_ad_10));
        //set the ads listener
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                //show native ad & set the ads listener
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                // Inflated without a parent and then added to the frame, so the layout params come
                // from the frame when the view is added.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Clears any earlier ad so the placeholder holds exactly one ad view; a later
                // success from another tier would replace this one the same way.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        //set the options
        VideoOptions.Builder adOptions = new VideoOptions.Builder().a(true);
        VideoOptions adRequestOptions = adOptions.build();
        NativeAdOptions adFormatOptions = new
                NativeAdOptions.Builder().setVideoOptions(adRequestOptions).c(2).a(true).build();
        builder.withNativeAdOptions(adFormatOptions);
        //set the adlistener
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Runs only on failure, which moves the chain to the next tier; the error code is
                // not checked.
                loadNativeAd5();
            }
        });
        //init loading the ad
        AdRequest adRequest = new AdRequest.Builder().build();
        AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);
    }
    /**
     * Binds the inflated layout's child views to the ad before the ad is attached. The view ids
     * must exist in ad_unified_remote_ir, since the casts and the visibility calls below would
     * fail on a missing view.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE, not GONE, so the button keeps its space in the layout when the ad has no
        // call-to-action text.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        }
        // Shows the icon and hides the media view when nativeAd.g() returns null, and does the
        // opposite otherwise, so only one of the two is ever visible.
        if (nativeAd.g() == null) {
            // With no icon the view is still made visible and keeps whatever drawable the layout
            // gave it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }
        // Called after every child view has been registered and filled, so the ad is attached to a
        // complete view.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        // Callbacks are set only when vc.a() returns true; the override just calls through to
        // super.a() and adds no behaviour.
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }
//NATIVE ADS CASCADE
    //last fallback if the 5 ad fails
    public void loadNativeAdNoFloor(){
        // Final tier, using the ir_adv_ad_nofloor unit; its failure handler is empty, so the chain
        // ends here and the frame keeps whatever it held before.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString
                (R.string.ir_adv_ad_nofloor));
        //set the ads listener
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                //show native ad & set the ads listener
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        //set the options
        VideoOptions.Builder adOptions = new VideoOptions.Builder().a(true);
        VideoOptions adRequestOptions = adOptions.build();
        NativeAdOptions adFormatOptions = new
                NativeAdOptions.Builder().setVideoOptions(adRequestOptions).c(2).a(true).build();
        builder.withNativeAdOptions(adFormatOptions);
        //set the adlistener
        builder.withAdListener(new AdListener() {
            // Nothing is retried after this failure, so the placeholder may stay empty.
            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        //init loading the ad
        AdRequest adRequest = new AdRequest.Builder().build();
        AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);
        //log
        Log.d("log_pa_native_all", "pa_ad_all");
    }
    //if 10 fails
    public void loadNativeAd5(){
        // Middle tier, using the ir_adv_ad_5 unit; it is reached only from the first tier's
        // failure handler.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString
                (R.string.ir_adv_ad_5));
        //set the ads listener
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                //show native ad & set the ads listener
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        //set the options
        VideoOptions.Builder adOptions = new VideoOptions.Builder().a(true);
        VideoOptions adRequestOptions = adOptions.build();
        NativeAdOptions adFormatOptions = new
                NativeAdOptions.Builder().setVideoOptions(adRequestOptions).c(2).a(true).build();
        builder.withNativeAdOptions(adFormatOptions);
        //set the adlistener
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Hands on to the last tier when this unit fails too.
                loadNativeAdNoFloor();
            }
        });
        //init loading the ad
        AdRequest adRequest = new AdRequest.Builder().build();
        AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);
    }

//CREATE INTERSTITIALS
    private void createInterstitialAds(){
        //create interstitial ad 40
        interstitialAd40 = new InterstitialAd(this);
        // All five units are requested at once, right after one another, so they load in parallel;
        // destroyInterstitialAds later picks among whichever have finished.
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(interstitialRequest40);
        //create interstitial ad 30
        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(interstitialRequest30);
        //create interstitial ad 15
        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(interstitialRequest15);
        //create interstitial ad 5
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(interstitialRequest5);
        //create interstitial ad nofloor
        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(interstitialRequestNoFloor);
    }

//START OF FUNCTIONS TO CHECK FOR IR CAPABILITIES AND BUILD EVEN IR COMMANDS FOR CONSUMERIR

    protected String buildIrPattern(String irHexArray){

        // Splits on single spaces only, so the input must use one space between words. The copy
        // into an ArrayList is needed because the list from Arrays.asList has a fixed size and the
        // remove calls below would throw on it.
        List<String> irHexList = new ArrayList<String>(Arrays.asList(irHexArray.split(" ")));

        //REMOVE THE FORMAT WORD, THEN READ THE CARRIER FREQUENCY WORD
        irHexList.remove(0);
        // The second word is hex, and the value kept is the raw word, not a frequency; the real
        // frequency is worked out from it further down.
        int irFreq = Integer.parseInt(irHexList.remove(0), 16);

        //REMOVE 2 NEXT ENTRIES SINCE THEY ARE NOT USED TO BUILD PATTERN
        irHexList.remove(0);    //remove the number of PRONTO Hex Format "pairs" in the "main frame"
        // After these four removals the list holds only the timing words, in the order they appear
        // in the input.
        irHexList.remove(0);    //remove the number of intro pairs

        //WORK ON VALUES, TIMING USES AN ANDROID VERSION SPECIFIC MULTIPLIER
        int irPulse;
        // The first matching branch wins, so an HTC device on API 19 before 4.4.3 gets plain counts
        // without the multiplier. On any other API level, non-HTC words become plain counts too.
        for( int i = 0 ; i < irHexList.size() ; i++){
            //on API 19 before 4.4.3 the values are counts, so convert to Integer
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // The doubled semicolons are empty statements and change nothing.
                irPulse = Integer.parseInt(irHexList.get(i), 16);;;
                irHexList.set(i, Integer.toString(irPulse));
            }
            //on 4.4.3 and up or HTC devices convert to Integer and then multiply
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")){
                // Multiplied by the carrier period (irFreq * 0.241246 microseconds). Example: with
                // 0x71, "0020" is 32, and 32 * 27.26 = 872.
                irPulse = (int) Math.round(Integer.parseInt(irHexList.get(i), 16) * irFreq * 0.241246);
                irHexList.set(i, Integer.toString(irPulse));
            }
            else{
                //older non-HTC devices take the plain counts
                irPulse = Integer.parseInt(irHexList.get(i), 16);
                irHexList.set(i, Integer.toString(irPulse));
            }
        }

        //ADD THE CORRECT FREQUENCY
        double calculatedFreqNexus = (double) 1000000 / (irFreq * 0.241246);
        // Example with 0x71: 113 * 0.241246 = 27.260798, and 1000000 / 27.260798 = 36682.7, which
        // the int cast cuts to 36682. That value goes first, ahead of all the timing words.
        irHexList.add(0, Integer.toString((int) calculatedFreqNexus)); //add the real world calculated ir freq as the first entry

        // Joins every entry with a comma after each one, the last included. For the power code on
        // a device that multiplies, the string starts with 36682, then 3489 from 0080 (128 *
        // 27.26), and so on.
        String buildPattern = "";
        for(String irPattern : irHexList){
            buildPattern += irPattern + ",";
        }
        // The caller gets the frequency as the first field and the timing words after it, all in
        // decimal. irSendConsumer relies on this order.
        return buildPattern;
    }

    /**
     * Below API 19 onCreate calls this only when hasIrEmitter is true, which there means
     * getSystemService("irda") was not null, so irService is set before its class is read.
     */
    public void initIrReflection() {
        irService = getSystemService("irda");
        Class<?> irClass = irService.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            // Looks up a public write_irsend method that takes one String. If none exists, the
            // failure is handled below and no send is attempted later, because hasIrEmitter turns
            // false.
            writeIrsendMethod = irClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            // Printed; writeIrsendMethod stays null and hasIrEmitter becomes false.
            e.printStackTrace();
            hasIrEmitter = false;
        }

    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr(){
        // Runs only when onCreate sees API 19 and up, the same range irSend sends to
        // irSendConsumer.
        consumerIrManager = (ConsumerIrManager)getSystemService(CONSUMER_IR_SERVICE);
    }

//EMAIL FOR NO IR
    //EMAIL
    protected void emailNoIrSupport() {
        // ACTION_SENDTO with a mailto URI asks for an email app only. Subject and body go into the
        // URI through Uri.encode, so spaces in them are escaped.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:"
                + "support@example.com" +
                "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));
        try {
            // Throws ActivityNotFoundException when no app handles mailto, which the catch turns
            // into a short toast instead of a crash.
            startActivity(emailIntent);
            Log.i("Finished sending email", "");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(EmersonTV_LC320_EFC132.this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used below API 19. With an emitter but no code for the view id, the press does
     * nothing. Without an emitter, the dialog is shown whatever the view id.
     */
    private void irSendReflective(View v){

        // Sends the whole built string, with the frequency first and a comma after every field, as
        // one argument to write_irsend; the string is not split into numbers on this path.
        if (irCodes.get(v.getId()) != null && hasIrEmitter){
            try {
                // Any failure from the reflected call is only printed, so the press is dropped
                // without telling the user.
                writeIrsendMethod.invoke(irService, irCodes.get(v.getId()));
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        else if (!hasIrEmitter) {
            // This dialog has no negative button and is not marked non-cancelable, so it can also
            // be dismissed without choosing either action.
            AlertDialog.Builder irError = new AlertDialog.Builder(this);
            irError.setTitle(getString(R.string.irnotavailable));
            irError.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " +
                    getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            emailNoIrSupport();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton){
                            // Closes the remote screen entirely; no interstitial is shown on this
                            // exit, since onBackPressed is not involved.
                            finish();
                        }
                    });
            AlertDialog error = irError.create();
            error.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void irSendConsumer(View v){

        // Used only on API 19 and up. On those levels buildIrPattern has turned every timing word
        // into decimal, which the parseInt calls below require.
        if (irCodes.get(v.getId()) != null && hasIrEmitter){
            // The lookup is repeated here rather than kept from the check above; both calls return
            // the same string.
            String irPattern = irCodes.get(v.getId());

            // String.split drops trailing empty strings, so the trailing comma from buildIrPattern
            // does not produce an empty last field. Chunk 0 is the frequency and the rest are
            // timings.
            String[] chunks = irPattern.split(",");
            // One slot fewer than the chunks, because the frequency is passed apart from the
            // pattern. Example: "36682,3489,3489," gives chunks of length 3 and a pattern of
            // length 2.
            int[] pattern = new int[chunks.length - 1];

            for(int i = 0 ; i < pattern.length; i++){
                // Each timing must be a plain decimal int, which buildIrPattern produces; a stray
                // non-numeric field would throw NumberFormatException, which this method does not
                // catch.
                pattern[i] = Integer.parseInt(chunks[i+1]);
                Log.d("PATTERN", chunks[i+1]);
            }

            try{
                // The frequency is parsed back from the string each press, so the truncated value
                // from buildIrPattern, such as 36682, is what the hardware gets.
                consumerIrManager.transmit(Integer.parseInt(chunks[0]), pattern);
                Log.d("FREQ", chunks[0]);
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else if (!hasIrEmitter){
            // This shows the same dialog as the reflective path, so text or button changes must be
            // made in both places.
            AlertDialog.Builder irError = new AlertDialog.Builder(this);
            irError.setTitle(getString(R.string.irnotavailable));
            irError.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " +
                    getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            emailNoIrSupport();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton){
                            finish();
                        }
                    });
            AlertDialog error = irError.create();
            error.show();
        }
    }


    /**
     * Picks the sender by API level alone. Each sender then needs the setup that onCreate did for
     * that level: consumerIrManager at 19 and up, or the reflected method below it.
     */
    public void irSend(View v) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            irSendReflective(v);
        }else {
            //**** API 19 AND UP USE irSendConsumer
            irSendConsumer(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before anything that looks up views; the native ad callbacks
        // later find fl_adplaceholder_ir in this layout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_remote_new);

        // Starts the native ad chain at once; loading does not wait for or depend on the IR setup
        // below.
        loadNativeAdWithFallback();
        // Interstitials start loading here regardless of noAdsFlag, which is read only afterwards
        // and gates only showing them.
        createInterstitialAds();

        //check if device has consumer ir
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getApplicationContext().getPackageManager().hasSystemFeature("android" +
                ".hardware.consumerir")
                : getSystemService("irda") != null;
        //start shared prefs
        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // Read once per onCreate, so a change to the stored value takes effect the next time this
        // screen is created.
        noAdsFlag = noAdsSP.getInt("noAds_KEY", 0);
        //build sparse array for holding ir patterns
        irCodes = new SparseArray<String>();

        // Every button's pattern is built once here for this device's API level and maker, so a
        // press only does a map lookup. A view id that is missing from this map makes a press do
        // nothing when an emitter exists.
        irCodes = new SparseArray<String>();

        //populate sparse array
        // Power On / Off
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 04DF"));
        // Mute
        irCodes.put(R.id.mute, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
        // A/V
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // 1
        irCodes.put(R.id.button1, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // 2
        irCodes.put(R.id.button2, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // 3
        irCodes.put(R.id.button3, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // 4
        irCodes.put(R.id.button4, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // 5
        irCodes.put(R.id.button5, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // 6
        irCodes.put(R.id.button6, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // 7
        irCodes.put(R.id.button7, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // 8
        irCodes.put(R.id.button8, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        // 9
        irCodes.put(R.id.button9, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        // 0
        irCodes.put(R.id.button0, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        // choose index
        irCodes.put(R.id.index, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 04DF"));
        // channel list
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        // volume up
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
        // volume down
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
        // channel up
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        // channel down
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        // Menu Full
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //Ok
        irCodes.put(R.id.Ok, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //Ok Left
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //Ok Right
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //Ok Up
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //OK Down
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));

        // Sets up exactly one sender to match irSend's split at API 19. Below it, nothing is set
        // up when no emitter was found, and that is safe only because both senders check
        // hasIrEmitter before using these fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // At API 19 and up this runs even when hasIrEmitter is false, so consumerIrManager may
            // be set on a device without an emitter.
            initConsumerIr();

        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasIrEmitter){
            // Reflection is set up only below API 19 and only when an emitter is reported.
            initIrReflection();

        }
    }
}
