/*
 * Each button's Pronto hex code is converted once in onCreate into a comma-separated string that
 * starts with the carrier frequency, and the result is stored under the button's view id. A press
 * reaches irSend, which picks the send method with the same API-level switch that chose the
 * transport in onCreate, so the pattern units and the transport stay paired. onCreate must set the
 * layout, irAvailable and irCodes before that final switch runs, because the switch and both send
 * methods read them. When irAvailable is false, either send method shows a dialog instead of
 * transmitting. Separately, onCreate starts a native ad chain that falls back through three ad
 * units and preloads five interstitials, and onBackPressed may show one of them unless the stored
 * no-ads flag is non-zero.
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
import java.util.List;

/**
 * Remote-control screen. Each button's view id maps to a prebuilt IR pattern in irCodes, and
 * irSend transmits it through ConsumerIrManager on API 19 and up or through the reflective irda
 * service otherwise. It also starts a native ad chain and five interstitials on create.
 */
public class EmersonTV_LC320_OBC132 extends Activity {

    /**
     * Set only by initIrda, which onCreate calls only below API 19 when irAvailable is true, so on
     * API 19 and up this stays null. writeIrsendMethod is invoked on this object.
     */
    Object irdaService;
    /**
     * The write_irsend(String) method looked up on irdaService's class. It stays null if the
     * lookup fails, and in that case irAvailable is set to false, so sendViaIrda never reaches the
     * invoke.
     */
    Method writeIrsendMethod;
    /**
     * Maps a view id to the string returned by buildIrPattern: the frequency first, then the
     * pulses, each followed by a comma. It is filled in onCreate and only read afterwards. A view
     * with no entry gets null from get, and then the send methods do nothing unless IR is
     * unavailable.
     */
    SparseArray<String> irCodes;
    /**
     * Set by initConsumerIr, which runs on API 19 and up. Its only user, sendViaConsumerIr, is
     * reached on the same levels, so the two never disagree.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Set in onCreate from the consumer IR system feature, or below API 19 from the "irda"
     * service, and cleared when its send method is missing, before any button can be pressed. The
     * send methods unbox it and use it to choose between transmitting and showing the unavailable
     * dialog.
     */
    Boolean irAvailable;

    /**
     * Read in onCreate from the noAds_KEY preference, which defaults to 0 when it was never
     * written. Only 0 lets onBackPressed try to show an interstitial; any other value skips it.
     */
    int noAdsValue;
/*---------------------------ADS----------------------------------*/
    InterstitialAd interstitialAd40;
    /**
     * Each interstitial is paired with an ad unit string resource whose name carries the same
     * suffix. destroyInterstitialAds shows at most one of them and drops the references to the
     * rest.
     */
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;

    /**
     * One request is kept per interstitial. Each is a fresh, empty AdRequest built in
     * createInterstitialAds just before its loadAd call.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    @Override
    public void onBackPressed() {

        // The superclass handles the back press first. The interstitial, if any, is shown
        // afterwards, and finish is called whatever noAdsValue holds.
        super.onBackPressed();

        // A noAdsValue of 0, which is the preference default, means ads are on, so an interstitial
        // is tried here.
        if (noAdsValue==0)
        {
            destroyInterstitialAds();
        }
        finish();
    }

    // Shows the first loaded interstitial, highest floor first, and drops the other ones.
    private void destroyInterstitialAds()
    {

        // All five references must be non-null. Each branch below nulls the others, so a second
        // call after an ad has been shown finds nulls and does nothing.
        if (interstitialAd40!=null && interstitialAd30!=null && interstitialAd15!=null && interstitialAd5!=null  && interstitialAdNoFloor!=null) {
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                interstitialAd30=null;
                interstitialAd15=null; interstitialAd5=null;
                interstitialAdNoFloor=null;
            } else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd30.show();
                interstitialAd40=null;
                interstitialAd15=null; interstitialAd5=null;
                interstitialAdNoFloor=null;
            } else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd15.show();
                interstitialAd40=null; interstitialAd30=null;
                interstitialAd5=null;
                interstitialAdNoFloor=null;
            } else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd40=null; interstitialAd30=null;
                interstitialAd15=null;
                interstitialAdNoFloor=null;
            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                // The no-floor ad is the last choice. Its own reference is kept, while the four
                // others are dropped.
                interstitialAdNoFloor.show();
                interstitialAd40=null; interstitialAd30=null;
                interstitialAd15=null; interstitialAd5=null;
            }
        }
    }

    /**
     * Creates all five interstitials in one pass, each with its own ad unit id and request.
     * Loading is asynchronous, so isLoaded can still be false when a back press arrives soon after
     * onCreate; in that case no branch in destroyInterstitialAds matches.
     */
    private void createInterstitialAds()
    {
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
//-------------------native ADs------10-----5-------------
    private void loadNativeAd10() {
        // First link of the native ad chain started by onCreate. A successful load replaces the
        // placeholder's contents, and a failure hands over to loadNativeAd5 with the next ad unit.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The placeholder is looked up on each load, which needs the content view in
                // place. onCreate sets that view before it starts the chain.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);

                // Removing all views before adding keeps exactly one ad view in the placeholder,
                // even if a later link or a repeated load delivers another ad.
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
        // Every link of the chain builds identical options and attaches them before its loader is
        // built.
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is not examined, so a failure of any kind moves the chain on to
                // the next unit.
                loadNativeAd5();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Second link of the chain. It handles views the same way as loadNativeAd10, uses the
     * ir_adv_ad_5 unit, and on failure falls through to loadNativeAdNoFloor.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);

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
                // Any failure here moves the chain to its final, no-floor unit.
                loadNativeAdNoFloor();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Last link of the chain. Its failure listener is empty, so if this unit also fails the
     * placeholder keeps whatever it held before.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(unifiedNativeAd, adView);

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
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // This log line runs right after loadAd is called, whether or not the load later succeeds.
        Log.d("log_pa_native_all", "pa_ad_all");

    }

    /**
     * Registers the asset views from the inflated layout with the ad view, fills them from the ad,
     * and then attaches the ad. The set-view calls must come first, because every getter below
     * reads those registrations back.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing call to action hides the button with INVISIBLE, so it still takes up its space
        // in the layout.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // One branch shows the media view and hides the icon view, and the other does the reverse,
        // so exactly one of the two is visible after this block.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // The icon view is made visible even when the ad has no icon; it then keeps whatever
            // drawable the inflated layout gave it.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // The ad is attached only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
        // Get the video controller for the ad.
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
     * Opens a mail app with an ACTION_SENDTO mailto intent carrying a fixed recipient, subject and
     * empty body. Its only callers are the Customer Support buttons of the IR-unavailable dialogs.
     */
    protected void sendFeedbackEmail() {

        // Uri.encode escapes the space in the subject as %20, so the query part of the mailto URI
        // stays well formed.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + "feedback@mail.example"
                        + "?subject=" + Uri.encode("IR Not Available") + "&body=" + Uri.encode("")));

        // When no app handles a mailto SENDTO intent, startActivity throws
        // ActivityNotFoundException, and a short toast is shown in its place.
        try {
            startActivity(emailIntent);
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The input must be space-separated hex words with at least four header words. A token that is
     * not valid hex throws NumberFormatException, and fewer than four words make a remove call
     * throw. Every caller here passes a literal that meets this.
     */
    protected String buildIrPattern(String s) {

        // Pronto hex: a leading 0000, the frequency word and two sequence length words,
        // followed by the burst pairs. Result: "frequency,pulse,pulse,...,".

        String s2 = "";
        List<String> listPulses;

        // Split string into array.
        listPulses = new ArrayList<>(Arrays.asList(s.split(" ")));
        // Leading 0000.
        listPulses.remove(0);
        // Get frequency.
        int freq = Integer.parseInt(listPulses.remove(0), 16);
        // Sequence lengths.
        listPulses.remove(0);
        // After these four removals, index 0 holds the first burst word, so the loop below
        // converts only pulse values.
        listPulses.remove(0);
        // Each token is replaced in place by its decimal value, scaled or left unscaled according
        // to the version switch.
        for (int i = 0; i < listPulses.size(); i++) {
            int value;
            // Math.min caps the level at 22, so every release above 22 lands in case 22 and is
            // scaled. Only levels below 19 reach the default branch.
            switch (Math.min(Build.VERSION.SDK_INT, 22)) {
                case 19:
                    // On API 19 before Android 4.4.3 the hex value is kept unscaled, e.g. "0010"
                    // becomes 16. Later 19 releases fall through to the scaling below.
                    if (Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                        value = Integer.parseInt(listPulses.get(i), 16);
                        break;
                    }
                case 20:
                case 21:
                case 22:
                    // From 4.4.3 on each value is multiplied by the carrier period (word × 0.241246
                    // µs), e.g. with 0x0071 "0010" becomes 436.
                    value = (int) Math.round(Integer.parseInt(listPulses.get(i), 16) * freq * 0.241246);
                    // Worked case: with frequency word 0x0071 = 113, the word 0020 (32) becomes 32
                    // × 113 × 0.241246 ≈ 872.35, which rounds to 872.
                    break;
                // Because of the cap above, this branch sees only levels below 19. Those patterns
                // go to write_irsend, not to ConsumerIrManager.transmit.
                default:
                    // Other versions are only scaled on HTC devices.
                    if (!Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                        value = Integer.parseInt(listPulses.get(i), 16);
                        break;
                    }
                    value = (int) Math.round(Integer.parseInt(listPulses.get(i), 16) * freq * 0.241246);
                    break;
            }

            // Every path through the switch assigns value before it breaks, so the replacement
            // always receives a computed number.
            listPulses.set(i, Integer.toString(value));
        }

        // Carrier frequency in Hz goes first.
        listPulses.add(0, Integer.toString((int) (1000000d / (freq * 0.241246))));

        // Back to a string.
        for (String letter : listPulses) {
            // Every token, the last one included, gets a trailing comma. String.split drops the
            // trailing empty piece, so sendViaConsumerIr sees no extra token.
            s2 += letter + ',';
        }

        // With frequency word 0x0071, the first entry is 1000000 / (113 × 0.241246) ≈ 36682.7. The
        // int cast truncates it to 36682, while the pulses are rounded instead.
        return s2;
    }

    /**
     * Prepares the reflective path. If write_irsend is not found, the exception is printed,
     * writeIrsendMethod stays null and irAvailable becomes false.
     */
    public void initIrda() {

        @SuppressWarnings("rawtypes") Class irdaClass = null;
        @SuppressWarnings("rawtypes") Class[] sendIrsigParamTypes = null;

        // onCreate calls this only when this same lookup returned non-null, and getClass on the
        // next line depends on that.
        irdaService = this.getSystemService("irda");

        irdaClass = irdaService.getClass();

        // getMethod needs the exact parameter list: one String, which matches the single code
        // string that sendViaIrda passes to invoke.
        sendIrsigParamTypes = new Class[1];
        sendIrsigParamTypes[0] = String.class;
        try {
            // Look up the send method via reflection.
            writeIrsendMethod = irdaClass.getMethod("write_irsend", sendIrsigParamTypes);

        } catch (NoSuchMethodException e) {
            // This is the error from the reflection
            e.printStackTrace();
            irAvailable = false;
        }
    }

    /**
     * TargetApi only silences lint warnings. The runtime guard is the level switch in onCreate,
     * which calls this only on API 19 and up, whatever irAvailable holds.
     */
    @TargetApi(22)
    public void initConsumerIr()
    {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Send path below API 19. The stored string, starting with the frequency, is handed unchanged
     * to write_irsend on the reflective service object.
     */
    private void sendViaIrda(View view) {

        // An id with no entry yields null; if IR is available nothing else happens, and if it is
        // not the dialog below is shown.
        String irCode = irCodes.get(view.getId());

        // irCode is tested first, so a press on an unmapped button never reaches the invoke.
        if (irCode != null && irAvailable) {
            try {
                // Every reflective failure, including an exception thrown inside write_irsend and
                // wrapped in InvocationTargetException, is only printed, and the user sees no
                // message.
                writeIrsendMethod.invoke(irdaService, irCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (!irAvailable) {

            // A new dialog is built on each press while IR is unavailable, so repeated presses
            // show repeated dialogs.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));


            // The message lines come from string resources with literal prefixes, while the button
            // labels are fixed strings.
            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendFeedbackEmail();

                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Quit finishes only this activity.
                            finish();
                        }
                    });
            builder.create().show();

        }
    }

    /**
     * Send path for API 19 and up. It splits the stored string, uses token 0 as the carrier
     * frequency and the remaining tokens as pattern durations.
     */
    @TargetApi(22)
    private void sendViaConsumerIr(View view) {

        String irCode = irCodes.get(view.getId());

        if (irCode != null && irAvailable)
        {
            String[] pulses = irCode.split(",");
            // The array is one shorter than the token count because token 0 is the frequency. For
            // example, a code whose body has n pulse words gives n + 1 tokens and n ints.
            int[] pattern = new int[pulses.length - 1];
            for (int i = 0; i < pattern.length; i++)
            {
                // On API 19 and up, buildIrPattern has already turned every token into decimal
                // text, which is what parseInt expects here.
                pattern[i] = Integer.parseInt(pulses[i + 1]);
                Log.d("PATTERN", pulses[i + 1]);
            }

            try
            {
                // transmit throws IllegalArgumentException for a pattern it rejects. The exception
                // is caught and printed, so that press sends nothing.
                consumerIrManager.transmit(Integer.parseInt(pulses[0]), pattern);
                Log.d("FREQ", pulses[0]);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        else if (!irAvailable)
        {
            // Same unavailable dialog as in sendViaIrda, with the same two buttons and the same
            // actions.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));

            builder.setMessage(">  "+getString(R.string.irdetail)+"\n\n>   "+getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendFeedbackEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });

            builder.create().show();
        }
    }

    /**
     * Receives the clicked View; its id selects the code in irCodes.
     */
    public void irSend(View view) {
        // This range, 19 and up, must match onCreate's switch and the scaled ranges in
        // buildIrPattern. A mismatch would pair this path with a manager that was never created,
        // or with a pattern in the wrong units.
        switch (Math.min(Build.VERSION.SDK_INT, 22)) {
            case 19:
            case 20:
            case 21:
            case 22:
                sendViaConsumerIr(view);
                break;
            default:
                sendViaIrda(view);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first so the ad placeholder exists before the native chain can deliver
        // an ad. irAvailable and irCodes are then ready before the closing switch and before any
        // button can be pressed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

/*------------------------- ADS ----------------------------*/

        loadNativeAd10();


        // Loading starts here, long before a back press can ask destroyInterstitialAds to show one
        // of these ads.
        createInterstitialAds();
/*----------------------------------------------------------*/

        // Below 19 the feature is never reported, so there the "irda" service decides.
        this.irAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? this.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : this.getSystemService("irda") != null;

        // The preference file and key are looked up by these exact names; under any other name the
        // read returns the default 0 and ads stay on.
        SharedPreferences settings = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);

        // Non-zero skips the interstitial on exit.
        noAdsValue= settings.getInt("noAds_KEY",0);

        this.irCodes = new SparseArray<String>();

        // Only this second SparseArray is kept and filled; the one created just above is replaced
        // at once.
        this.irCodes = new SparseArray<>();              //  (PRESS) POWER ON OFF
        // Each code is converted once here, so the version-dependent units are fixed for the life
        // of the activity. Every code in this table starts with the same four header words, so
        // every entry begins with the same carrier value.
        this.irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
                                            //  (PRESS) MUTE
        this.irCodes.put(R.id.mute, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
                                            // AV
        this.irCodes.put(R.id.buttonAV, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));
                                            //1
        this.irCodes.put(R.id.button1, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //2
        this.irCodes.put(R.id.button2, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //3
        this.irCodes.put(R.id.button3, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //4
        this.irCodes.put(R.id.button4, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //5
        this.irCodes.put(R.id.button5, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //6
        this.irCodes.put(R.id.button6, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //7
        this.irCodes.put(R.id.button7, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //8
        this.irCodes.put(R.id.button8, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //9
        this.irCodes.put(R.id.button9, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //0
        this.irCodes.put(R.id.button0, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //index
        this.irCodes.put(R.id.index, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
                                            //menu_full
        this.irCodes.put(R.id.menu_full, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
                                            //CHANNEL LIST
        this.irCodes.put(R.id.Ch_list, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
                                            // VOLUME UP +


        this.irCodes.put(R.id.volume_UP, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
                                            // VOLUME DOWN -

        this.irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
                                            // CHANNEL UP 
        this.irCodes.put(R.id.channel_UP, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));

                                            // CHANNEL DOWN
        this.irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));

        //NAV
        this.irCodes.put(R.id.Ok, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        
        // SparseArray keeps one value per key, so putting a code under an id that is already
        // mapped would replace the earlier code.
        this.irCodes.put(R.id.Ok_left, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));

        this.irCodes.put(R.id.Ok_right, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));

        this.irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));

        this.irCodes.put(R.id.OK_Down, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));


        // Only one transport is initialized. API 19 and up always get ConsumerIrManager; below 19
        // the irda service is set up only when irAvailable is true.
        switch (Math.min(Build.VERSION.SDK_INT, 22)) {
            case 19:
            case 20:
            case 21:
            case 22:
                initConsumerIr();
                break;
            default:
                // If irAvailable is false here, irdaService and writeIrsendMethod stay null.
                // sendViaIrda then only shows the dialog, because it tests irAvailable before it
                // invokes anything.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && irAvailable) {
                    initIrda();
                }
                break;
        }
    }
}
