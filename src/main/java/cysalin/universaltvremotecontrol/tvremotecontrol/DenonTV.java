/*
 * Turns a screen of remote buttons into infrared transmissions, with ads around them. onCreate
 * sets the layout, starts the native ad chain and five interstitial loads, sets irAvailable, reads
 * the no-ads flag, converts every Pronto code into a decimal "frequency,duration,..." string keyed
 * by button id, and then prepares the sender for the current API level. A press goes through
 * irSend to one of two send methods, and both show the same support dialog when IR is unavailable.
 * The native ad units are tried in turn until one loads, each success replacing the placeholder
 * contents. On back press, unless the no-ads flag is set, the first loaded interstitial in a fixed
 * order is shown before the activity finishes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is the remote screen. Each button's view id maps to an IR string built from Pronto hex in
 * onCreate, and irSend sends it through ConsumerIrManager on API 19 and up or through a reflective
 * IrDA service otherwise. A native ad fills fl_adplaceholder_ir through a chain of ad units.
 */
public class DenonTV extends Activity {

    /**
     * Boxed flag read by both send methods and by onCreate's choice of sender. onCreate sets it
     * from the consumer IR feature on API 19 and up, and from the presence of the "irda" service
     * below that. initIrdaService can later lower it to false.
     */
    Boolean irAvailable;
    // **** VARIABILI PER ACCESSO ALLA MODALITA IRDA *****//
    Object irdaService;
    /**
     * Found by name in initIrdaService and invoked with the whole code string. It stays null when
     * the lookup fails, but irAvailable is then false, so sendIrdaCode never invokes it.
     */
    Method writeIrsendMethod;
    // **** VARIABILI PER ACCESSO ALLA MODALITA ConsumerIR *****//
    ConsumerIrManager consumerIrManager;
    //*********** MAP FOR PATTERN ************/
    SparseArray<String> irCodes;
    /**
     * Read from the "noAds_KEY" preference in onCreate, with 0 when the key is absent. Only the
     * value 0 lets onBackPressed try to show an interstitial.
     */
    int noAdsState;
    //*********** ADMOB INTERSTITIALS ************/
    InterstitialAd interstitial40Ad;
    /**
     * With interstitial40Ad these five fields are created and loaded together in
     * initInterstitialAds. destroyInterstitialAds checks them in the order 40, 30, 15, 5, no-floor
     * and shows the first one that has loaded.
     */
    InterstitialAd interstitial30Ad;
    InterstitialAd interstitial15Ad;
    InterstitialAd interstitial5Ad;
    InterstitialAd interstitialNoFloorAd;
    //*********** REQUEST FOR ADMOB INTERSTITIALS ************/
    AdRequest adRequest40;
    /**
     * Each request is built in initInterstitialAds and used for one loadAd call only.
     */
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    /**
     * Sends a code through the reflective IrDA writer, used below API 19. The looked-up string is
     * passed on unchanged, trailing comma included. Invocation errors are only printed, so a
     * failed send gives the user no feedback.
     */
    private void sendIrdaCode(View v){
        String pa = irCodes.get(v.getId());

        // An id with no entry in irCodes does nothing while IR is available. The dialog below
        // appears only when irAvailable is false.
        if (pa != null && irAvailable) {
            try {
                // The argument is the full string built by toConsumerIrPattern, with the frequency
                // first, for example "38380,260,780,...".
                writeIrsendMethod.invoke(irdaService, pa);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else if(!irAvailable){
            // The dialog offers the support mail or quitting the activity. Dismissing it any other
            // way leaves the remote on screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(DenonTV.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            sendSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // Create the AlertDialog object and show it
            builder.create().show();
        }
    }

    /**
     * Binds the asset views of the inflated layout to the ad, fills in the text and icon or media,
     * and only then hands the ad to the view with setNativeAd. The view ids looked up here must
     * exist in ad_unified_remote_ir.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The call-to-action may be missing, so check it before displaying it.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Exactly one of the icon and media views is visible. When g() returns null the icon view
        // is shown and the media view hidden; otherwise the reverse.
        if(nativeAd.g()==null) {
            // With no icon the icon view is still made visible, showing whatever the layout holds.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }else{
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);

        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Callbacks are attached only when a() returns true. The override only calls through to
        // super, so it adds no behavior of its own.
        if (vc.a()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Sends a code through ConsumerIrManager, which irSend uses on API 19 and up. The string has
     * the frequency first and the durations after it. For a 0x20-pair code, split gives 65
     * entries, because String.split drops the empty entry after the trailing comma, so rawPattern
     * holds 64 durations.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIrCode(View v){
        String pa = irCodes.get(v.getId());
        if (pa != null && irAvailable) {
            String[] pattern = pa.split(",");
            int[] rawPattern = new int[pattern.length-1];

            for(int i=0;i<rawPattern.length;i++){
                // Entries must be decimal, as toConsumerIrPattern produces them. A hex word such
                // as "001e" would make parseInt throw NumberFormatException, which this method
                // does not catch.
                rawPattern[i]=Integer.parseInt(pattern[i+1]);
                // Add the element to raw pattern
                Log.d("PATTERN", pattern[i+1]);
            }

            // Transmit the pattern
            try {
                // The frequency is the first entry, for example 38380 for carrier word 006c or
                // 38028 for 006d. transmit rejects bad patterns with IllegalArgumentException,
                // which is only printed.
                consumerIrManager.transmit(Integer.parseInt(pattern[0]),rawPattern);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }else if(!irAvailable){
            AlertDialog.Builder builder = new AlertDialog.Builder(DenonTV.this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            sendSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            // Create the AlertDialog object and show it
            builder.create().show();
        }
    }

    /**
     * Runs on back press while the activity is finishing. It acts only when all five interstitial
     * fields are non-null, so a second call after any branch has nulled fields does nothing. It
     * shows the first loaded ad in the order 40, 30, 15, 5, no-floor and drops the references to
     * the others. If none has loaded yet, nothing is shown and every reference is kept.
     */
    private void destroyInterstitialAds() {

        if(interstitial40Ad!=null && interstitial30Ad!=null && interstitial15Ad!=null && interstitial5Ad!=null && interstitialNoFloorAd!=null){
            if(interstitial40Ad.isLoaded()){
                interstitial40Ad.show();
                interstitial30Ad=null;
                interstitial15Ad=null;
                interstitial5Ad=null;
            }else if(!interstitial40Ad.isLoaded() && interstitial30Ad.isLoaded()){
                interstitial30Ad.show();
                interstitial40Ad=null;
                interstitial15Ad=null;
                interstitial5Ad=null;
            }else if(!interstitial40Ad.isLoaded() && !interstitial30Ad.isLoaded() && interstitial15Ad.isLoaded()){
                interstitial15Ad.show();
                interstitial30Ad=null;
                interstitial40Ad=null;
                interstitial5Ad=null;
            }else if(!interstitial40Ad.isLoaded() && !interstitial30Ad.isLoaded() && !interstitial15Ad.isLoaded() && interstitial5Ad.isLoaded()){
                interstitial5Ad.show();
                interstitial30Ad=null;
                interstitial15Ad=null;
                interstitial40Ad=null;
            }else{
                // Here the no-floor ad keeps its reference
                if(!interstitial40Ad.isLoaded() && !interstitial30Ad.isLoaded() && !interstitial15Ad.isLoaded() && !interstitial5Ad.isLoaded() && interstitialNoFloorAd.isLoaded()){
                    interstitialNoFloorAd.show();
                    interstitial30Ad=null;
                    interstitial15Ad=null;
                    interstitial5Ad=null;
                    interstitial40Ad=null;
                }
                // Returning here skips the line that clears interstitialNoFloorAd, so that field
                // survives whether or not it was shown.
                return;
            }
            // Reached only after one of the first four ads was shown, so at that point all five
            // references except the shown one are null.
            interstitialNoFloorAd=null;
        }
    }

    /**
     * First link of the native ad chain, using unit ir_adv_ad_10. Failure moves on to loadAd5 and
     * then loadNoFloorAd. loadAd5 and loadNoFloorAd repeat this same loader setup and differ only
     * in the unit id and the failure handler.
     */
    private void loadInitialAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The callback looks the placeholder up in the current content view, so
                // setContentView must have run before any load completes.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(nativeAd, adView);
                // Clearing first keeps at most one ad view in the placeholder if more than one
                // load succeeds.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        // The same a and c builder calls are used in all three native loaders, so a change here
        // usually belongs in all three.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The error code is ignored. Any failure, whatever its cause, advances the chain.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit
                loadAd5();
            }
        }).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Creates and starts loading all five interstitial units in onCreate. The loads finish in the
     * background, and destroyInterstitialAds later reads isLoaded to see which ones are ready.
     * Calling this again would replace the fields and start fresh loads.
     */
    private void initInterstitialAds(){
        interstitial40Ad = new InterstitialAd(this);
        interstitial40Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitial40Ad.loadAd(adRequest40);

        interstitial30Ad = new InterstitialAd(this);
        interstitial30Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitial30Ad.loadAd(adRequest30);

        interstitial15Ad = new InterstitialAd(this);
        interstitial15Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitial15Ad.loadAd(adRequest15);

        interstitial5Ad = new InterstitialAd(this);
        interstitial5Ad.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitial5Ad.loadAd(adRequest5);

        interstitialNoFloorAd = new InterstitialAd(this);
        interstitialNoFloorAd.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialNoFloorAd.loadAd(adRequestNoFloor);
    }

    /************************* Converts a Pronto hex code into a comma-separated frequency and pattern string ******************************/

    protected String toConsumerIrPattern(String prontopattern) {

        // Split the string and put them in list
        String s 					  = prontopattern;
        // The input must be space-separated hex words with at least four header words. Fewer words
        // makes the removes below throw IndexOutOfBoundsException, and a non-hex word throws
        // NumberFormatException while onCreate is running.
        String partenote[]            = s.split(" ");
        List<String> listaparole      = new ArrayList<>(Arrays.asList(partenote));

        // The first header word is dropped without being checked.
        listaparole.remove(0);
        // The second header word is the carrier word, for example "006c", which parses to 108.
        String frequenza_portante     = listaparole.remove(0);
        Integer frequency_Hz          = Integer.parseInt(frequenza_portante, 16);
        //get rid of  No pairs
        listaparole.remove(0);
        //get rid of Onces pairs
        listaparole.remove(0);
        // After the four header words are gone, only the burst words remain, for example 64 words
        // for a 0x20-pair code. Each word is replaced in place by its decimal form.
        for (int i = 0; i < listaparole.size(); i++)
        {
            // This is read on every pass but is the same for the whole call, so every word takes
            // the same branch.
            int currentVersion = android.os.Build.VERSION.SDK_INT;
            String numStr=listaparole.get(i);
            // The result depends on the API level when onCreate builds irCodes. HTC devices are
            // scaled by 26 on every level but API 19 before 4.4.3. On any other level, unless the
            // maker is HTC, the durations are only rewritten from hex to decimal.
            if ((currentVersion==android.os.Build.VERSION_CODES.KITKAT)&&
                    (Build.VERSION.RELEASE.compareTo("4.4.3") < 0)
                    )
            {
                // On API 19 before 4.4.3 the durations stay as carrier-cycle counts and are only
                // rewritten from hex to decimal, so 0x001e becomes 30 and 0x06d2 becomes 1746.
                int hexNum = Integer.parseInt(numStr, 16);
                String hexNumst = Integer.toString(hexNum);
                listaparole.set(i, hexNumst);

            }else if (currentVersion >= android.os.Build.VERSION_CODES.KITKAT||
                    (Build.MANUFACTURER.equalsIgnoreCase("HTC"))
                    ) {
                int hexNum = Integer.parseInt(numStr, 16);
                // For example 0x000a becomes 260, 0x001e becomes 780, 0x0046 becomes 1820 and
                // 0x06d2 becomes 45396.
                int hexNumadj = hexNum* 26;
                String hexNumst = Integer.toString(hexNumadj);

                listaparole.set(i, hexNumst);
            }
            else {
                // Other versions keep the counts, only rewritten from hex to decimal
                listaparole.set(i, Integer.toString(Integer.parseInt(numStr, 16)));
            }
        }

        // The carrier word is turned into a frequency: 1000000 / (108 × 0.241246) is about
        // 38380.99, and the cast truncates it to 38380. For 006d (109) the result is 38028.
        double convertion_factor      = 0.241246;
        Integer frequenza_c_Hz        = (int) (1000000/(frequency_Hz*convertion_factor));
        String fremodSa = frequenza_c_Hz.toString();
        // The frequency goes to index 0, which is where both send methods read it.
        listaparole.add(0,fremodSa);

        // Repeated += builds a new string on every pass, which is fine for about 65 entries.
        String stringrisultato_conCiclo="";

        for(String st: listaparole) {
            stringrisultato_conCiclo+=st+",";
        }

        // Every entry, the last one included, is followed by a comma, for example
        // "38380,260,780,...,45396,". Only String.split in sendConsumerIrCode drops that trailing
        // empty entry.
        return stringrisultato_conCiclo;
    }

    /**
     * Expects getSystemService("irda") to return non-null, since getClass is called on the result
     * right away. onCreate calls this only below API 19 and only when irAvailable was set from
     * that same non-null check.
     */
    public void initIrdaService() {
        // ++++++++++++++++++++   Handle for IR   +++++++++++++++++++++++++//
        irdaService =  getSystemService("irda");
        Class irdaClass = irdaService .getClass();
        Class[] paramString = new Class[1];
        paramString[0] = String.class;

        try {
            // Looks up a public method named write_irsend that takes one String. If it is missing,
            // IR is marked unavailable and the send path shows the dialog.
            writeIrsendMethod = irdaClass.getMethod("write_irsend",paramString);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            irAvailable = false;
        }
    }

    /**
     * Called from onCreate on API 19 and up only. The manager may be null on a device without the
     * service, but irAvailable comes from the feature check in that case.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        // **** INIZIALIZZAZIONI ***//
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Last link of the native ad chain. Its failure handler is empty, so the placeholder keeps
     * whatever it held before. The log line below runs as soon as the request is sent, not when an
     * ad arrives.
     */
    public void loadNoFloorAd() {

        AdLoader.Builder builder0 = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder0.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions0 = new VideoOptions.Builder()
                .a(true)
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions0 = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions0)
                .c(2)
                .a(true)
                .build();

        builder0.withNativeAdOptions(adOptions0);

        AdLoader adLoader0 = builder0.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        AdRequest adRequestX4 = new AdRequest.Builder().build();
        adLoader0.loadAd(adRequestX4);
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second link of the native ad chain, using unit ir_adv_ad_5. It is reached only when the
     * first load fails, and its own failure hands over to loadNoFloorAd.
     */
    public void loadAd5() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the no-floor ad unit
                loadNoFloorAd();
            }
        }).build();

        AdRequest adRequestX5 = new AdRequest.Builder().build();
        adLoader.loadAd(adRequestX5);
    }

    /**
     * Opens a mail app through an ACTION_SENDTO mailto URI, with an encoded subject and an empty
     * body. If no app can handle it, a toast is shown instead.
     */
    protected void sendSupportEmail()
    {
        String subject = "IR Not Available";
        String body = "";

        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@remote.example" +
                "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));
        try {
            startActivity(mailIntent);
            // This log only means the intent was started, not that any mail was sent.
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The id of the clicked view is the key into irCodes.
     */
    public void irSend(View v){
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        // API 19 and up go through ConsumerIrManager. Every other level takes the reflective IrDA
        // path, which relies on initIrdaService having set irdaService and writeIrsendMethod.
        if (currentVersion >= android.os.Build.VERSION_CODES.KITKAT
                ) {
            //Call ConsumerIr
            sendConsumerIrCode(v);

        } else {
            //Call IrdaService
            sendIrdaCode(v);
        }

    }

    /**
     * Tries the interstitial before finishing. The ad shows over the activity while it closes.
     */
    @Override
    public void onBackPressed() {
        if(noAdsState==0) {
            destroyInterstitialAds();
        }
        finish();
        super.onBackPressed();
    }

    /**
     * The order matters. The layout must exist before the ad callbacks look up views, irAvailable
     * must be set before the IR setup reads it, and irCodes must be filled before any button can
     * reach irSend.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fullremote_onoff);

        // Both ad starters return at once. Their results arrive later through listeners.
        loadInitialAd();
        initInterstitialAds();

        // This is set before initIrdaService below reads it and before any button can reach the
        // send methods. Both send methods unbox it, so it must not stay null.
        // Below API 19 the feature is never reported, so there the "irda" service decides.
        irAvailable = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;
        // A missing preference reads as 0, so by default ads are shown on back press.
        noAdsState = getSharedPreferences("noAds_KEY_SP",MODE_PRIVATE).getInt("noAds_KEY",0);

        //Initialize map
        irCodes = new SparseArray<String>();

        //******** ORIGINAL UNIFIED PATTERNS *****/
        //Power
        irCodes.put(R.id.powerOn,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        // Every code in this table declares 0x20 pairs, so each string holds 64 durations after
        // the frequency. Carrier word 006c gives 38380 and 006d gives 38028.
        irCodes.put(R.id.powerOff,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        irCodes.put(R.id.mute,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        //Personal Buttons
        irCodes.put(R.id.buttonAV,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0682 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 0682"));
        irCodes.put(R.id.button1,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06aa 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06aa"));
        irCodes.put(R.id.button2,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        irCodes.put(R.id.button3,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        irCodes.put(R.id.button4,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        irCodes.put(R.id.button5,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        irCodes.put(R.id.button6,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        irCodes.put(R.id.button7,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06aa 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06aa"));
        irCodes.put(R.id.button8,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06fa 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06fa"));
        irCodes.put(R.id.button9,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));
        irCodes.put(R.id.button0,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));
        // This code uses 000b words instead of 000a, so on the scaling path its marks come out as
        // 286 rather than 260.
        irCodes.put(R.id.index,toConsumerIrPattern("0000 006c 0000 0020 000b 001e 000b 001e 000b 0047 000b 0047 000b 001e 000b 001e 000b 001e 000b 001e 000b 0047 000b 0047 000b 001e 000b 0047 000b 0047 000b 001e 000b 001e 000b 066b 000b 001e 000b 001e 000b 0047 000b 0047 000b 001e 000b 0047 000b 0047 000b 0047 000b 001e 000b 001e 000b 0047 000b 001e 000b 001e 000b 0047 000b 0047 000b 066b"));
        irCodes.put(R.id.Ch_list,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));
        irCodes.put(R.id.volume_UP,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06aa 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06aa"));
        irCodes.put(R.id.Ok_Up,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 06aa 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 06aa"));
        irCodes.put(R.id.channel_UP,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));
        irCodes.put(R.id.Ok_left,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0632 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0632"));
        irCodes.put(R.id.Ok,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06fa 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06fa"));
        irCodes.put(R.id.Ok_right,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));
        irCodes.put(R.id.volume_DOWN,toConsumerIrPattern("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06aa 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06aa"));
        irCodes.put(R.id.OK_Down,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 06d2"));
        irCodes.put(R.id.channel_DOWN,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));
        irCodes.put(R.id.menu_full,toConsumerIrPattern("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 06d2 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 06d2"));

        // On API 19 and up only the ConsumerIrManager is created. Below that the IrDA writer is
        // set up only when the service exists.
        int currentVersion = android.os.Build.VERSION.SDK_INT;

        // These levels must match the ones in irSend. consumerIrManager is created only here,
        // and the IrDA service only below API 19 and only when IR is reported.
        if (currentVersion >= android.os.Build.VERSION_CODES.KITKAT
                ) {
            // consumerIrManager is assigned only here, so sendConsumerIrCode depends on onCreate
            // having reached this line.
            initConsumerIr();

        } else if (currentVersion < (android.os.Build.VERSION_CODES.KITKAT) && irAvailable) {
            /// Call IrdaManager
            initIrdaService();
        }
    }
}
