/*
 * Turns button presses on one remote screen into infrared signals and surrounds that screen with
 * ads. At creation it starts the ad loads, decides whether IR hardware is present, reads a stored
 * no-ads flag, converts a fixed table of hex timing strings into comma-separated
 * frequency-and-duration strings keyed by button id, and then prepares one of two senders. Devices
 * at API 19 and above transmit through ConsumerIrManager, while older ones call a write_irsend
 * method found by reflection on the "irda" system service. Native ads fall back through three ad
 * units in turn, and five interstitials load up front, with at most one shown on Back.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ecco extends Activity {


    /**
     * Maps a button view id to the string built by toIrPattern: the carrier frequency first, then
     * the on/off durations, each followed by a comma. A view whose id has no entry sends nothing.
     */
    SparseArray<String> irCodes;
    /**
     * Set only by initIrda and read only by sendViaIrda, so on API 19 and above it stays null.
     */
    Object irdaService;
    /**
     * Stays null if the lookup in initIrda fails; irAvailable is then false, so sendViaIrda never
     * invokes it.
     */
    Method writeIrsendMethod;
    /**
     * Set by initConsumerIr on API 19 and above; sendViaConsumerIr uses it only while irAvailable
     * is true.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Decided once in onCreate and possibly cleared by initIrda. The senders compare it with true
     * and false, which unboxes it, so it must be set before any send can run.
     */
    Boolean irAvailable;
    /**
     * Read from preferences in onCreate with a default of 0; only the value 0 lets onBackPressed
     * show an interstitial.
     */
    int noAdsFlag;

    /**
     * destroyInterstitialAds tries these in the order 40, 30, 15, 5, NoFloor, and it does nothing
     * once any of them is null.
     */
    InterstitialAd interstitialAd40,interstitialAd30,interstitialAd15,interstitialAd5,interstitialAdNoFloor;
    /**
     * Each request is built and used once in createInterstitialAds; the fields only keep them
     * alive.
     */
    AdRequest interstitialRequest40,interstitialRequest30,interstitialRequest15,interstitialRequest5,interstitialRequestNoFloor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any ad load starts, because the native ad callbacks look up the
        // placeholder frame by id in this layout.
        setContentView(R.layout.full_remote_new);

        // Both ad loads start before noAdsFlag is read, so they run whatever the flag holds; the
        // flag only gates showing an interstitial on Back.
        loadNativeAd();
        createInterstitialAds();

        // Below 19 the feature is never reported, so there the "irda" service decides.
        irAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;
        // Mode 0 is the private mode, so only this app reads the file; a missing key yields 0,
        // which means ads are shown.
        SharedPreferences getPrefs = getSharedPreferences("noAds_KEY_SP",0);
        noAdsFlag=getPrefs.getInt("noAds_KEY",0);

        /////////////////////////////////////////////////////////////////////////////////////////////////////////////
                            /* IR CODES ASSOCIATED WITH BUTTON IDs */
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////

        irCodes = new SparseArray<String>();

        // Each string is a run of four-digit hex words that toIrPattern converts once, here, so
        // the stored form already fits this device's API level and manufacturer.
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0D78"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0D56"));
        irCodes.put(R.id.buttonAV, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0021 0022 0022 0022 0D78"));

        irCodes.put(R.id.button1, toIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.button2, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0D78"));
        irCodes.put(R.id.button3, toIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0D56"));

        irCodes.put(R.id.button4, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0D78"));
        irCodes.put(R.id.button5, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0D56"));
        irCodes.put(R.id.button6, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0D78"));

        irCodes.put(R.id.button7, toIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0D56"));
        irCodes.put(R.id.button8, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0D78"));
        irCodes.put(R.id.button9, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0022 0D56"));

        irCodes.put(R.id.button0, toIrPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.index, toIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0044 0043 0022 0D56"));
        irCodes.put(R.id.Ch_list, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0022 0022 0022 0D56"));

        irCodes.put(R.id.volume_UP, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));

        irCodes.put(R.id.channel_UP, toIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0044 0D78"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0044 0043 0022 0D56"));

        irCodes.put(R.id.menu_full, toIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0044 0D78"));

        irCodes.put(R.id.Ok, toIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0022 0022 0044 0D78"));
        // Ok_left and Ok_right use the same strings as volume_DOWN and volume_UP, and Ok_Up and
        // OK_Down the same as channel_UP and channel_DOWN, so each pair sends an identical signal.
        irCodes.put(R.id.Ok_left, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0044 0D78"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0044 0043 0022 0D56"));


        // On API 19 and above the manager is fetched even when irAvailable is false; the senders
        // then show the dialog instead of using it. Below 19, initIrda runs only when irAvailable
        // is true, because that value came from the "irda" service being non-null and initIrda
        // calls getClass on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && irAvailable) {
                initIrda();
            }
        }
    }


    ////////////////////////// IR METHODS //////////////////////////////////////////


    public void initIrda() {
        // Below 19 the "irda" service is looked up by name, and its write_irsend(String) is found
        // by reflection on the runtime class. Without it, irAvailable becomes false.
        irdaService = getSystemService("irda");
        Class<?> irdaClass = irdaService.getClass();
        Class<?>[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            // getMethod finds only public methods, inherited ones included. A
            // NoSuchMethodException leaves writeIrsendMethod null, and clearing irAvailable makes
            // sendViaIrda show the dialog instead of invoking it.
            writeIrsendMethod = irdaClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
           e.printStackTrace();
           irAvailable = false;
        }
    }

    /**
     * TargetApi only silences lint; this method is reached only from the API 19 branch of
     * onCreate.
     */
    @TargetApi(22)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) this.getSystemService("consumer_ir");
    }



    /**
     * Takes the clicked view, whose id keys irCodes, and splits on the same API 19 boundary as
     * onCreate, so it always uses the IR object that onCreate set up.
     */
    public void irSend(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendViaConsumerIr(view);
        } else {
            sendViaIrda(view);
        }
    }

    private void sendViaIrda(View view) {
        String irPattern = irCodes.get(view.getId());
        // When IR is available but the id has no code, neither branch runs and the click does
        // nothing.
        if (irPattern != null && irAvailable == true) {
            try {
                // The whole comma-separated string, trailing comma included, goes to the service
                // as one argument.
                writeIrsendMethod.invoke(irdaService, irPattern);
            } catch (IllegalArgumentException e) {
                 // Reflection and invocation failures are only logged; the user sees no message.
                 e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            } catch (InvocationTargetException e) {
               e.printStackTrace();
            }
        } else if (irAvailable == false) {
            // The dialog's single Back button finishes the activity, so the remote screen closes
            // when IR is missing.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
      // super.onBackPressed runs first, then at most one interstitial is shown if noAdsFlag is 0,
      // and finish is called last either way.
      super.onBackPressed();
         if(noAdsFlag == 0)
            destroyInterstitialAds();
      finish();

    }


    @TargetApi(22)
    private void sendViaConsumerIr(View view) {
        String irPattern = irCodes.get(view.getId());
        if (irPattern != null && irAvailable == true) {
            // split drops trailing empty strings, so the final comma from toIrPattern adds no
            // empty element. arr[0] is the frequency and the rest are durations, hence length - 1.
            // Example: "41451,416,832," splits into three parts and gives pattern [416, 832].
            String[] arr = irPattern.split(",");
            int[] pattern = new int[arr.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // The index is shifted by one to skip the frequency at arr[0]; each duration is
                // logged under the PATTERN tag.
                pattern[i] = Integer.parseInt(arr[i + 1]);
                Log.d("PATTERN", arr[i + 1]);
            }
            try {
                // transmit takes the frequency in hertz and the duration array; if it throws
                // IllegalArgumentException, the error is logged and nothing is sent.
                consumerIrManager.transmit(Integer.parseInt(arr[0]), pattern);
                Log.d("FREQ", arr[0]);
            } catch (IllegalArgumentException e) {
                 e.printStackTrace();
            }

        } else if (irAvailable == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Expects space-separated hex words: a format word, a timer word, two count words, then the
     * durations. Returns "frequency,d1,d2,...," with every value in decimal and every element
     * followed by a comma.
     */
    protected String toIrPattern(String pronto) {
        List<String> irPattern = new ArrayList<String>(Arrays.asList(pronto.split(" ")));
        irPattern.remove(0); // remove format word
        // Parsed in base 16 and used only to compute the frequency that is added after the loop.
        int timerVal = Integer.parseInt(irPattern.remove(0), 16);
        // the next two removal removes the length of the codes in the original
        // and repeat pair so not required
        irPattern.remove(0); // remove once
        irPattern.remove(0); // remove repeat

        // convert the hex timer values to decimal; values stay carrier cycle counts on
        // pre-19 devices that are not HTC
        for (int i = 0; i < irPattern.size(); i++) {
            int x;
            // This branch is tested first, so 19 releases before 4.4.3 never get the ×26 scaling.
            // Later 19 releases, 20+ and pre-19 HTC devices do.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                x = Integer.parseInt(irPattern.get(i), 16); // keep as carrier cycle count
            } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Example: the word "0010" is 16, and 16 * 26 gives 416.
                x = Integer.parseInt(irPattern.get(i), 16) * 26; // cycle count to microseconds
            } else {
                // Converted to decimal without scaling, matching the decimal frequency inserted
                // next.
                x = Integer.parseInt(irPattern.get(i), 16); // keep as carrier cycle count
            }
            // Each value is replaced in place, so the list keeps its size and index i stays
            // aligned with the loop.
            irPattern.set(i, Integer.toString(x));
        }

        // add carrier frequency as the first element
        irPattern.add(0, Integer.toString((int) (1000000 / (timerVal * 0.241246))));

        // convert the string arraylist to comma delimited string, as this is what is required
        String pat = "";
        // Every element, the last included, gets a comma, so the string always ends in one.
        // sendViaConsumerIr depends on split dropping that trailing empty part.
        for (String b : irPattern) {
            pat += b + ",";
        }

        // Example: a timer word "0064" is 100, so the frequency is (int)(1000000 / 24.1246) =
        // 41451. On a scaling device, the durations "0010 0020" then give "41451,416,832,".
        return pat;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////
                                /* AD MOB */
    ///////////////////////////////////////////////

    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        // The asset views are registered before any text or visibility is set, because the lines
        // below read them back through getHeadlineView, getCallToActionView, getIconView and
        // getMediaView.
        adView.setMediaView(mediaView);

        // Set other ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE still keeps the button's space in the layout, whereas GONE would free it.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When g() returns non-null, the media view is shown and the icon is hidden. Otherwise the
        // icon view is shown, empty if the ad has no icon, and the media view is hidden.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Bind the native ad to the view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Register video lifecycle callbacks if the controller reports video content.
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
     *  Advanced Native Ads
     */

    private void loadNativeAd(){

        AdLoader.Builder builder ;

        // The first of three ad units, tried in the order ir_adv_ad_10, ir_adv_ad_5,
        // ir_adv_ad_nofloor. Each failure starts the next load, and a success at any step fills
        // the placeholder.
        builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                // Inflated with no parent and then added by hand; removeAllViews runs first, so
                // the frame holds at most one ad view.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(ad, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // The three load methods build the same options, so any change here must be repeated in
        // loadNativeAd5 and loadNativeAdNoFloor.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true).build();

        //NativeAdOptions
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        // A failure at this unit starts loadNativeAd5, and a failure there starts
        // loadNativeAdNoFloor.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit
               loadNativeAd5();
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    public void loadNativeAd5(){

        AdLoader.Builder builder ;

        // The second unit in the chain; here it is reached only through a failure in loadNativeAd.
        builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(ad, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true).build();

        //NativeAdOptions
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the next ad unit
                loadNativeAdNoFloor();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeAdNoFloor(){

        AdLoader.Builder builder ;

        // The last unit in the chain; its failure handler starts nothing further.
        builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);

                populateNativeAd(ad, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true).build();

        //NativeAdOptions
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            // If this load also fails, the placeholder keeps whatever the layout put there.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No further fallback.
            }
        }).build().loadAd(new AdRequest.Builder().build());

        // Logged as soon as the request is issued, before the load succeeds or fails.
        Log.d("log_pa_native_all","pa_ad_all");
    }

    /**
     *  Create  Interstitial Ads
     */
    private void createInterstitialAds(){

        // The five loads start at once, each with its own request; all five fields must be
        // non-null for destroyInterstitialAds to act.
        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        interstitialRequest40= new AdRequest.Builder().build();
        interstitialAd40.loadAd(interstitialRequest40);


        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        interstitialRequest30= new AdRequest.Builder().build();
        interstitialAd30.loadAd(interstitialRequest30);


        interstitialAd15 = new InterstitialAd(this);
        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        interstitialRequest15= new AdRequest.Builder().build();
        interstitialAd15.loadAd(interstitialRequest15);


        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        interstitialRequest5= new AdRequest.Builder().build();
        interstitialAd5.loadAd(interstitialRequest5);


        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        interstitialRequestNoFloor= new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(interstitialRequestNoFloor);


    }

    /**
     *  Show the first loaded interstitial, highest floor first, and drop the references to the others
     */

    private void destroyInterstitialAds(){

        // After one ad is shown, four fields are null, so any later call skips everything; the
        // same happens if createInterstitialAds never ran.
        if((interstitialAd40 != null) && (interstitialAd30 != null) && (interstitialAd15 != null) &&
                (interstitialAd5 != null) && (interstitialAdNoFloor != null)) {

            // If none of the five has finished loading, no branch runs, nothing is shown, and all
            // the references remain.
            if (interstitialAd40.isLoaded()) {
                interstitialAd40.show();
                // Clearing the other four fields also makes the guard above fail on any later
                // call.
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }
            else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                // Reached only when the 40 ad has not loaded.
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                // Reached only when neither the 40 nor the 30 ad has loaded.
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                // Reached only when the 40, 30 and 15 ads have all not loaded.
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                // The last resort, shown only when none of the other four has loaded.
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAd40 = null;
            }
        }
    }




}
