/*
 * Runs one TV remote screen: Pronto hex codes are encoded into comma-separated carrier-and-timing
 * strings keyed by button view id, and a pressed button's string is sent through ConsumerIrManager
 * on API 19 and above, or below that through write_irsend called by reflection on the irda
 * service. onCreate builds the code table, picks the send path and sets the irAvailable flag that
 * both send paths read; when IR is missing they show a dialog that closes the screen. A native ad
 * fills a placeholder, falling back from one ad unit to the next on failure. Five interstitials
 * are preloaded, and the first loaded one is shown on back unless a stored no-ads value is
 * nonzero.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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

public class Saba extends Activity {

    /**
     * Five interstitials all loaded by loadInterstitials; releaseInterstitials shows the first
     * loaded one in the order 40, 30, 15, 5, NoFloor and clears the others.
     */
    InterstitialAd interstitial40;
    InterstitialAd interstitial30;
    InterstitialAd interstitial15;
    InterstitialAd interstitial5;
    InterstitialAd interstitialNoFloor;
    /**
     * One request per interstitial, each built fresh in loadInterstitials with no extra settings.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;
    /**
     * Set in onCreate: on API 19 and above from the consumer-IR system feature, below that true
     * only when write_irsend was found. Both send paths unbox it, so onCreate must run before any
     * button press reaches them.
     */
    Boolean irAvailable;
    /**
     * Read from the noAds_KEY preference in onCreate; 0, which is also what a missing key reads
     * as, lets onBackPressed show an interstitial.
     */
    int noAdsState;

    /**
     * The irda system service, set by initIrdaService below API 19 and reached only through
     * reflection, so it is held as a plain Object.
     */
    Object irService;
    /**
     * Stays null unless initIrdaService finds write_irsend; onCreate derives irAvailable from it
     * below API 19.
     */
    Method writeIrsendMethod;
    /**
     * Set by initConsumerIr on API 19 and above; sendViaConsumerIr reaches it only when
     * irAvailable is true.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Maps a button's view id to its encodePattern result: carrier frequency first, then the
     * periods, each followed by a comma. An id not in the map makes a send do nothing while IR is
     * available.
     */
    SparseArray<String> irCodes;


    /**
     * Pre-API-19 send path. It relies on initIrdaService having set irService and
     * writeIrsendMethod, which onCreate does only below API 19 and only when the irda service
     * exists.
     */
    private void sendViaIrda(View v) {
        // Below API 19 the whole encoded string, trailing comma included, is passed to
        // write_irsend unchanged.
        String pattern = this.irCodes.get(v.getId());
        if (pattern != null && irAvailable) {
            try {
                // Any reflection failure is printed and the press is dropped; the user sees no
                // message.
                this.writeIrsendMethod.invoke(this.irService, pattern);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (!irAvailable) {
            // Reached only when IR is unavailable, whatever the pressed id; with IR available an
            // unknown id is ignored silently.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish(); //finishing our activity
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    /**
     * Each asset view is registered on the ad view first, since the getHeadlineView,
     * getCallToActionView, getIconView and getMediaView calls below return what these setters
     * stored.
     */
    private void populateAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }

        // When ad.g() is non-null the media view takes the slot and the icon is hidden; otherwise
        // the icon view is shown, filled only if the ad has an icon, and the media view is removed
        // from the layout.
        if ((ad.g()) != null){
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }else {
            if (ad.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // The ad is attached only after every asset view has been assigned and filled.
        adView.setNativeAd(ad);

        VideoController mVideoController = ad.getVideoController();
        // The lifecycle callback is attached only when mVideoController.a() is true; its override
        // just defers to the superclass.
        if (mVideoController.a()) {
            mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    @TargetApi(22)
    private void sendViaConsumerIr(View v) {
        // String.split drops the trailing empty field left by the final comma, so a 26-period code
        // gives 27 parts and a transmitPattern of 26 ints.
        String pattern = this.irCodes.get(v.getId());
        if (pattern != null && irAvailable) {
            String[] parts = pattern.split(",");
            int[] transmitPattern = new int[parts.length - 1];
            for (int i = 0; i < transmitPattern.length; i++) {
                // Offset by one because parts[0] holds the carrier frequency.
                transmitPattern[i] = Integer.parseInt(parts[i + 1]);
                Log.d("PATTERN", parts[i + 1]);
            }
            try {
                // A non-numeric frequency field (NumberFormatException is an
                // IllegalArgumentException) or a pattern transmit rejects is printed here and
                // nothing is sent.
                this.consumerIrManager.transmit(Integer.parseInt(parts[0]), transmitPattern);
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!irAvailable) {
            // Same dialog as the irda path; its Back button ends the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish(); //finishing our activity
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Acts only while all five fields are non-null, so once one has been shown and the rest
     * cleared, later calls do nothing. If none has loaded yet, nothing is shown and all five stay
     * set.
     */
    private void releaseInterstitials() {

            if (interstitial40 != null && interstitial30 != null && interstitial15 != null && interstitial5 != null && interstitialNoFloor != null) {
                // Checked from the 40 unit down to NoFloor; the first loaded one is shown and
                // every other field is nulled, while the shown one stays referenced.
                if (interstitial40.isLoaded()) {
                    interstitial40.show();
                    interstitial30 = null;
                    interstitial15 = null;
                    interstitial5 = null;
                    interstitialNoFloor = null;

                }
                else if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                    interstitial30.show();
                    interstitial40 = null;
                    interstitial15 = null;
                    interstitial5 = null;
                    interstitialNoFloor = null;

                } else if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                    interstitial15.show();
                    interstitial30 = null;
                    interstitial40 = null;
                    interstitial5 = null;
                    interstitialNoFloor = null;

                } else if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                    interstitial5.show();
                    interstitial15 = null;
                    interstitial30 = null;
                    interstitial40 = null;
                    interstitialNoFloor = null;

                } else if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                    interstitialNoFloor.show();
                    interstitial5 = null;
                    interstitial15 = null;
                    interstitial30 = null;
                    interstitial40 = null;

                }
            }
    }
    /**
     * First step of the native ad chain: a failure here starts loadNativeAd5, whose failure starts
     * loadNativeAdNoFloor, where the chain stops.
     */
    private void loadNativeAd10() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The placeholder is emptied before the new view is added, so after each load it
                // holds only the newest ad view.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                // Inflated with a null parent because the view is attached to the placeholder by
                // hand below.
                @SuppressLint("InflateParams")
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        // The same video and native options are built in each of the three loaders.
        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls back to the next unit in the chain; the error code is not examined.
                loadNativeAd5();
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Called once from onCreate and starts all five loads at once, each with its own unit id
     * string, so any of them may be ready by the time back is pressed.
     */
    private void loadInterstitials() {
        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(this.getString(R.string.ir_interstitial_ad_40));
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
     * Activity's default onBackPressed already finishes the activity; the interstitial is then
     * shown only when noAdsState is 0, and finish is called again.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        if (noAdsState == 0) {
            releaseInterstitials();
        }
        finish();
    }

    /**
     * Converts a Pronto hex IR pattern into a comma-separated string: the carrier frequency
     * followed by the on/off periods. On API 19 before Android 4.4.3 the periods stay carrier
     * cycle counts, and so do they below API 19 on devices other than HTC; on later versions, and
     * on HTC devices, they are multiplied by the carrier period in microseconds.
     *
     * @param pattern space-separated Pronto hex pattern
     * @return the frequency and the periods, each followed by a comma
     */
    protected String encodePattern(String pattern) {
        int freq;
        String irCode = "";
        // Tokens are split on single spaces, so a double space yields an empty token that parseInt
        // rejects; the four header removals below throw if fewer than four tokens exist.
        List<String> remoteCode = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        remoteCode.remove(0); // Remove unused pID
        freq = Integer.parseInt(remoteCode.remove(0), 16); // Get and remove frequency.
        remoteCode.remove(0); // Remove unused start burst pair sequence.
        remoteCode.remove(0); // Remove unused start burst pair sequence.
        // Every token after the four-word header is converted, so the pair-count word is never
        // checked against how many tokens follow.
        for (int i = 0; i < remoteCode.size(); i++) {
            // The same version and manufacturer test runs for every token. Each branch replaces the
            // hex text with a decimal value. For example, with frequency word 007E "0010" becomes
            // 16 on API 19 before 4.4.3 and 486 on later versions.
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
                    && (Build.VERSION.RELEASE.compareTo("4.4.3") < 0)) {
                // RELEASE is compared as text, so 4.4.2 sorts before 4.4.3 and takes this branch,
                // keeping raw cycle counts.
                remoteCode.set(i, Integer.toString(Integer.parseInt(remoteCode.get(i), 16)));
            } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    || (Build.MANUFACTURER.equalsIgnoreCase("HTC"))) {
                // With frequency word 007E the factor is 126 × 0.241246 ≈ 30.397, so 0011 (17)
                // becomes 516 and 0042 (66) becomes 2006, both truncated by the int cast.
                remoteCode.set(i, Integer.toString((int) ((Integer.parseInt(remoteCode.get(i), 16)) * freq * 0.241246)));
            } else {
                // Below API 19 on a device other than HTC, values stay cycle counts as in the
                // first branch.
                remoteCode.set(i, Integer.toString(Integer.parseInt(remoteCode.get(i), 16)));
            }
        }
        // The carrier in Hz is prepended in every branch, from the same factor: for 007E, 1000000
        // / 30.397 ≈ 32897.99, which is truncated to 32897.
        remoteCode.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
        for (String value : remoteCode) {
            // Every value gets a comma, the last one included; sendViaConsumerIr relies on split
            // dropping the empty field after it.
            irCode += value + ",";
        }
        return irCode;
    }

    /**
     * Looks up write_irsend(String) by reflection on the "irda" system service. If the lookup
     * fails, the exception is printed, writeIrsendMethod stays null and onCreate marks IR
     * unavailable.
     */
    public void initIrdaService(){
        // Looked up again although onCreate already checked it is non-null; the local Class
        // variable on the next line shadows this field name.
        this.irService = getSystemService("irda");
        Class irService = this.irService.getClass();
        Class[] cArg = new Class[1];
        cArg[0] = String.class;
        try {
            // getMethod finds only a public method taking exactly one String, matching how
            // sendViaIrda invokes it.
            this.writeIrsendMethod = irService.getMethod("write_irsend", cArg);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(22)
    public void initConsumerIr() {
        // Called from onCreate only on API 19 and above, the same boundary irSend uses to choose
        // sendViaConsumerIr.
        this.consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any ad load because the loaded-ad callbacks look up the
        // placeholder in it.
        setContentView(R.layout.full_remote_new);

        // Ad loading starts before IR setup; the native chain and all five interstitials load in
        // the background while the code table is built.
        loadNativeAd10();
        loadInterstitials();
        // On API 19 and above this feature check is final; below that it is overwritten after the
        // irda lookup.
        irAvailable = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Mode 0 is MODE_PRIVATE; a missing key reads as 0, which keeps interstitials enabled.
        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", 0);
        noAdsState = noAdsSP.getInt("noAds_KEY", 0);
        // Every code shares the header 0000 007E 0000 000D, so all use one carrier; each is
        // encoded once here, with this device's version branch fixed into the stored string.
        this.irCodes = new SparseArray<String>();
        this.irCodes.put(R.id.powerOnOff, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0473"));
        this.irCodes.put(R.id.mute, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 04C5"));
        this.irCodes.put(R.id.buttonAV, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 04C5"));
        this.irCodes.put(R.id.button1, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 056A"));
        this.irCodes.put(R.id.button2, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0042 0011 0518"));
        this.irCodes.put(R.id.button3, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0518"));
        this.irCodes.put(R.id.button4, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0095 0011 0518"));
        this.irCodes.put(R.id.button5, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 04C5"));
        this.irCodes.put(R.id.button6, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 04C5"));
        this.irCodes.put(R.id.button7, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0518"));
        this.irCodes.put(R.id.button8, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 04C5"));
        this.irCodes.put(R.id.button9, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 04C5"));
        this.irCodes.put(R.id.button0, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0473"));
        this.irCodes.put(R.id.index, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0473"));
        this.irCodes.put(R.id.Ch_list, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0042 0011 0042 0011 04C5"));
        this.irCodes.put(R.id.volume_UP, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 0473"));
        this.irCodes.put(R.id.volume_DOWN, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0473"));
        this.irCodes.put(R.id.channel_UP, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0473"));
        this.irCodes.put(R.id.channel_DOWN, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0420"));
        this.irCodes.put(R.id.menu_full, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0473"));
        this.irCodes.put(R.id.Ok, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0095 0011 0042 0011 0042 0011 04C5"));
        this.irCodes.put(R.id.Ok_left, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0095 0011 03CE"));
        this.irCodes.put(R.id.Ok_right, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0042 0011 0420"));
        this.irCodes.put(R.id.Ok_Up, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0095 0011 0473"));
        this.irCodes.put(R.id.OK_Down, encodePattern("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0095 0011 0042 0011 0095 0011 0473"));

        // The API 19 test here must match irSend's, so the sender it calls is the one initialised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) && (getSystemService("irda") != null)) {
                initIrdaService();
            }
            // Below API 19, IR counts as available only when write_irsend was found, whatever the
            // feature check said.
            irAvailable = writeIrsendMethod != null;
        }
    }
    /**
     * Last step of the native chain; its failure listener is empty, so after a failure the
     * placeholder keeps whatever it already held.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                @SuppressLint("InflateParams")
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        // No further fallback: a failure here ends native ad loading for this activity.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged when the request is sent, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle step of the native chain: failure moves on to loadNativeAdNoFloor, success fills the
     * same placeholder as the other loaders.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                @SuppressLint("InflateParams")
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdNoFloor();
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Receives the pressed button's view; its id selects the code in irCodes, and the same API 19
     * test as onCreate picks the sender that was set up.
     */
    public void irSend(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendViaConsumerIr(v);
        } else {
            sendViaIrda(v);
            }
        }
    }
