/*
 * Turns a fixed set of hex IR codes into comma-separated transmit strings keyed by button view id,
 * then sends the one for a pressed button. On SDK 19 and up it sends through ConsumerIrManager;
 * below that it calls a write_irsend method found by reflection on the irda service. onCreate must
 * run before any press, because it sets irAvailable, fills irCodes and sets up the sender that
 * both send paths read. Native ads load through a chain of three ad units, each failure starting
 * the next, and each success replaces the content of one placeholder frame. Five interstitials
 * load at once, and on back the first loaded one in the order 40, 30, 15, 5, no floor is shown,
 * unless adsRemoved is nonzero.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class Nikai extends Activity {
    /**
     * Found in initIrda and invoked on irService in sendIrViaIrda; both stay null on SDK 19 and
     * up.
     */
    Method writeIrsendMethod;
    Object irService;
    /**
     * Keyed by button view id, with values in the "frequency,pulse,...," form built by
     * convertIrCode; irSend looks codes up by the pressed view's id.
     */
    SparseArray<String> irCodes;
    /**
     * Set only by initConsumerIr, which onCreate calls only on SDK 19 and up, matching the only
     * path that uses it.
     */
    ConsumerIrManager consumerIrManager;
    AdRequest adRequest40,adRequest30,adRequest15,adRequest5,adRequestNoFloor;
    /**
     * Tried in a fixed order by releaseInterstitials, which nulls every one except the one it
     * shows.
     */
    InterstitialAd interstitialAd40,interstitialAd30,interstitialAd15,interstitialAd5,interstitialAdNoFloor;
    /**
     * Set once in onCreate from the consumerir feature flag, or below SDK 19 from the irda
     * service. It is unboxed in the send paths, so it must be set before any button press.
     */
    Boolean irAvailable;
    /**
     * Read from shared preferences in onCreate; only onBackPressed checks it, and only the value 0
     * lets an interstitial show.
     */
    int adsRemoved;


    /**
     * Sends the whole comma string for the view in one reflected call, without splitting it.
     */
    private void sendIrViaIrda(View v) {

        String irData = irCodes.get(v.getId());
        if (irData != null && irAvailable) {
            try {
                // Reflection failures are only printed; the user gets no message and the code is
                // not resent.
                writeIrsendMethod.invoke(irService, irData);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
        else if (!irAvailable)
        {
            AlertDialog.Builder ir_dialog = new AlertDialog.Builder(this);
            ir_dialog.setTitle(getString(R.string.irnotavailable));
            ir_dialog.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   "+ getString(R.string.contactus)).setNeutralButton("Back", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Back closes the whole activity, not just the dialog.
                            finish();
                        }
                    });
            AlertDialog ir_alert= ir_dialog.create();
            ir_alert.show();
        }
    }


    /**
     * Asset views are registered on adView first, and setNativeAd is called after they are filled,
     * so the ad is bound to views that are already set.
     */
    private void populateNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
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

        // When ad.g() is non-null the media view is shown and the icon removed from layout;
        // otherwise the icon view is shown even when the ad has no icon to set.
        if (ad.g() != null) {

            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }
        else
        {
            if (ad.getIcon() != null) ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        adView.setNativeAd(ad);

        VideoController vc = ad.getVideoController();
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {

                    super.a();
                }
            });

        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendIrViaConsumerIr(View v) {

        // Expects "frequency,pulse,pulse,...,". String.split drops the trailing empty field, so
        // part 0 is the frequency and the rest form the pattern. For example, "41451,771,771,"
        // gives frequency 41451 and pattern [771, 771].
        String irData = irCodes.get(v.getId());
        if (irData != null && irAvailable) {

            // The frequency is part 0, so the pattern has one slot fewer than the parts;
            // "41451,771,771," gives three parts and a pattern of length 2.
            String[] irDataParts = irData.split(",");
            int[] pattern = new int[irDataParts.length - 1];

            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(irDataParts[i + 1]);
                Log.d("PATTERN", irDataParts[i + 1]);
            }

            // A bad frequency string throws NumberFormatException, which is an
            // IllegalArgumentException and is printed here along with any IllegalArgumentException
            // from transmit.
            try {
                int frequency = Integer.parseInt(irDataParts[0]);
                consumerIrManager.transmit(frequency, pattern);
                Log.d("FREQ", irDataParts[0]);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            }
        }
        else if (!irAvailable)
        {
            // Same dialog as the irda path, so a device without IR gets the same message whichever
            // sender is chosen.
            AlertDialog.Builder ir_dialog = new AlertDialog.Builder(this);
            ir_dialog.setTitle(getString(R.string.irnotavailable));
            ir_dialog.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   "+ getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog ir_alert= ir_dialog.create();
            ir_alert.show();
        }

    }

    // Shows the first loaded interstitial (highest floor first) and drops the other ones.
    private void releaseInterstitials()
    {
        // All five must be non-null. After one is shown the other four are null, so a later call
        // shows nothing; if none has loaded yet, nothing is shown and none is cleared.
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor !=null) {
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
            } else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAdNoFloor.show();
                interstitialAd40 = null;
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
            }
        }
    }

    /**
     * First link of the native chain: a failure here calls loadAd5, whose failure calls
     * loadNoFloorAd, whose failure does nothing.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                      @Override
                      public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                          // Each loaded ad gets a freshly inflated view that replaces whatever the
                          // placeholder held, so only the latest loaded ad stays on screen.
                          FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                          UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                  .inflate(R.layout.ad_unified_remote_ir, null);
                          populateNativeAd(unifiedNativeAd, adView);
                          frameLayout.removeAllViews();
                          frameLayout.addView(adView);
                      }
                  });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadAd5();
            }
        });
        // Sent with a default request; the listeners above decide what happens on success or
        // failure.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called once from onCreate: all five start loading at the same time, and releaseInterstitials
     * only checks isLoaded later.
     */
    private void loadInterstitials()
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

    // Turns a space-separated hex IR code into "frequency,pulse,pulse,...," form.
    protected String convertIrCode(String IRString) {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw on
        // remove.
        List<String> IRStringSplit = new ArrayList<String>(Arrays.asList(IRString.split(" ")));
        // Drops the first word, reads the second as the hex frequency code and drops the third and
        // fourth, so only pulse words stay in the list. For "0000 0064 0000 0001 0020 0020" this
        // leaves [0020, 0020] with frequency code 100.
        IRStringSplit.remove(0);
        int frequencyCode = Integer.parseInt(IRStringSplit.remove(0), 16);
        IRStringSplit.remove(0);
        IRStringSplit.remove(0);

        for (int i = 0; i < IRStringSplit.size(); i++) {
            String hexa = IRStringSplit.get(i);
            int decimalValue;
           // The pulse format depends on the device. SDK 19 before Android 4.4.3 gets the plain
           // count. From 4.4.3 on, or on HTC below 19, the count is multiplied by the carrier
           // period in microseconds, so "0020" (32) with frequency code 0073 becomes 887. Other
           // devices below 19 get the plain count too, which is what the irda path is given.
           if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0)
              decimalValue = Integer.parseInt(hexa,16);
           else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC"))
              decimalValue = (int) (Integer.parseInt(hexa,16) * frequencyCode * 0.241246);
           else
              decimalValue = Integer.parseInt(hexa,16);
            // Each pulse is replaced in place, so the list keeps its order and length.
            IRStringSplit.set(i, Integer.toString(decimalValue));
        }

        // With frequency code 100, 1E06 / (100 * 0.241246) is about 41451.7, which is truncated to
        // 41451 and put in front of the pulses.
        double frequency = 1E06 / (frequencyCode * 0.241246);
        IRStringSplit.add(0, Integer.toString((int) frequency));

        // Every part, including the last, gets a trailing comma, which String.split in
        // sendIrViaConsumerIr drops; the example above becomes "41451,771,771,".
        String irCode = "";
        for (String part : IRStringSplit) {
            irCode += part + ",";
        }
        return irCode;
    }



    /**
     * onCreate calls this only below SDK 19 and only when irAvailable is true, which there means
     * the irda service lookup was non-null.
     */
    public void initIrda() {
        // Looks up write_irsend(String) by reflection. If it is absent, writeIrsendMethod stays
        // null, the exception is printed and IR is treated as unavailable.
        irService = getSystemService("irda");
        Class IrdaClass = irService.getClass();
        Class[] cArg = new Class[1];
        cArg[0] = String.class;
        try {
            writeIrsendMethod = IrdaClass.getMethod("write_irsend", cArg);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            // Setting this makes each later press show the unavailable dialog instead of invoking
            // a null method.
            irAvailable = false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr()
    {
        // Any later press on SDK 19 and up calls transmit on this manager, so it has to be set
        // before the first press.
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Last link of the native chain: its failure listener is empty, so the placeholder keeps
     * whatever it held before.
     */
    public void loadNoFloorAd()
    {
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

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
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
        // Logged as soon as the request starts, not when an ad loads.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second link of the native chain, reached only from loadNativeAd's failure listener.
     */
    public void loadAd5()
    {
        AdLoader.Builder builder2 = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder2.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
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

        VideoOptions.Builder videoOptionsBuilder2 = new VideoOptions.Builder();
        videoOptionsBuilder2.a(true);
        VideoOptions videoOptions2 = videoOptionsBuilder2.build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder2 = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder2.setVideoOptions(videoOptions2);
        adOptionsBuilder2.c(2);
        adOptionsBuilder2.a(true);
        builder2.withNativeAdOptions(adOptionsBuilder2.build());
        builder2.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNoFloorAd();
            }
        });
        builder2.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Chooses the sender only by SDK level, with the same threshold onCreate uses to set up the
     * sender, so each path finds the fields it needs.
     */
    public void irSend(View v)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) sendIrViaConsumerIr(v);
        else  sendIrViaIrda(v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, and a nonzero adsRemoved skips the interstitial
        // entirely.
        if (adsRemoved == 0) releaseInterstitials();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

              // On SDK 19 and up availability is the consumerir feature flag; below that it is
              // whether the irda service exists.
              irAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                      ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                      : getSystemService("irda") != null;

        // Mode 0 is private mode; a missing key reads as 0, so interstitials are shown by default.
        adsRemoved = getSharedPreferences("noAds_KEY_SP",0).getInt("noAds_KEY",0);

        // Ad loading starts before the IR setup below, and the native chain loads whatever value
        // adsRemoved holds.
        loadNativeAd();
        loadInterstitials();

     // Each code is converted once here, so the pulse format picked in convertIrCode from the
     // device's SDK, release and maker is fixed for the activity's lifetime.
     irCodes = new SparseArray<String>();

        irCodes.put(R.id.powerOnOff, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.mute, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        irCodes.put(R.id.buttonAV, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button1, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button2, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button3, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button4, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button5, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button6, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button7, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button8, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button9, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button0, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.index, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.Ch_list, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0040 0CC8"));
        irCodes.put(R.id.volume_UP, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.volume_DOWN, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.channel_UP, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.channel_DOWN, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.menu_full, convertIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.Ok, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.Ok_left, convertIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.Ok_right, convertIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.Ok_Up, convertIrCode("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.OK_Down, convertIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA8"));

        {
            // Runs after irCodes is filled. Below 19 without an irda service, neither
            // sender is set up, and presses show the unavailable dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) initConsumerIr();
            else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && irAvailable)  initIrda();
        }

    }
}
