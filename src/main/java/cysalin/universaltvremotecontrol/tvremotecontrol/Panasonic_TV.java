/*
 * Drives a TV remote screen. onCreate shows the layout, starts a chain of native ad requests,
 * loads five interstitials, reads the IR feature flag and a stored no-ads value, and fills
 * irPatterns with one transmit string per button id. irSend takes a clicked view and, by SDK
 * level, passes it to sendIrByConsumer or sendIrByService. Each looks the view's id up in
 * irPatterns and either transmits or, without an emitter, shows a dialog offering a support email
 * or quitting. The IR state (mCIR, or irService with irSendMethod, plus hasIrEmitter) is set at
 * the end of onCreate, after the patterns, so clicks depend on onCreate having run. Back press
 * shows at most one loaded interstitial unless the stored value is nonzero, then finishes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Remote-control screen that sends IR codes for the buttons in its layout and shows native and
 * interstitial ads. The IR path is chosen by SDK level: ConsumerIrManager on API 19 and up, a
 * reflected "irda" service otherwise.
 */
public class Panasonic_TV extends Activity  {

    /**
     * Maps a view id to the string buildIrPattern made for it: the decimal carrier frequency
     * first, then decimal pulse values, each followed by a comma. It is filled once in onCreate.
     * An id with no entry gives null, and both senders then skip transmitting.
     */
    SparseArray<String> irPatterns;

    /**
     * Holds five interstitials, one per ad unit resource, all loaded together in
     * initInterstitialAds. releaseInterstitialAds picks the first loaded one in the order 40, 30,
     * 15, 5, no floor, shows it and nulls the other four.
     */
    InterstitialAd interstitialAd40,interstitialAd30,interstitialAd15,interstitialAd5,interstitialAdNoFloor;

    /**
     * Each request is built once and used only for the load of its matching interstitial.
     */
    AdRequest adRequest40, adRequest30, adRequest15, adRequest5, adRequestNoFloor;

    /**
     * Holds the object returned for the "irda" service name. It is set only below API 19, and only
     * when that lookup is not null. sendIrByService invokes irSendMethod on it.
     */
    Object irService;
    /**
     * Set only by initConsumerIr. Every transmit in sendIrByConsumer goes through it.
     */
    ConsumerIrManager mCIR;
    /**
     * Holds the write_irsend(String) method found on irService's class. It stays null when the
     * service is absent or has no such public method. Below API 19, onCreate turns that null into
     * hasIrEmitter false.
     */
    Method irSendMethod;
    /**
     * Starts as the consumer IR feature flag. Below API 19, onCreate replaces it with whether
     * irSendMethod was found. Both senders read it, and false leads to the no-IR dialog instead of
     * a transmit.
     */
    Boolean hasIrEmitter;

    /**
     * Read from shared preferences in onCreate, and 0 when the key is missing. Only 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsStatus;

    /**
     * CONSUMER_IR_SERVICE exists from API 19. This is only called on API 19 and up, the same levels
     * irSend routes to sendIrByConsumer.
     */
    @TargetApi(22)
    public void initConsumerIr(){
        // The manager is kept in mCIR and nothing else assigns it, so the consumer transmit path
        // relies on this call having run in onCreate.
        mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Last step of the native ad chain that loadNativeAdTen starts and loadNativeAdFive continues.
     * Its failure listener does nothing, so if all three units fail, the placeholder frame is left
     * unchanged.
     */
    public void loadNativeAdNoFloor() {
        // The ad unit comes from the ir_adv_ad_nofloor string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                // A new view is inflated for each loaded ad and filled by populateNativeAdView
                // before it goes on screen.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing the frame first means a later ad replaces the earlier one rather than
                // stacking beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        // The three native loaders each build this same pair of video and ad options. Keep them
        // matching when changing one.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        // A failure here ends the chain; nothing in this activity asks for a native ad again
        // afterwards.
        AdLoader adLoader = builder.withNativeAdOptions(adOptions)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        //do nothing

                    }
                })
                .build();

        // loadAd only starts the request. The log line below runs at once, before any load or
        // failure callback.
        adLoader.loadAd(new AdRequest.Builder().build());
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Middle step of the chain. It is started by loadNativeAdTen's failure listener and, on its
     * own failure, hands over to loadNativeAdNoFloor.
     */
    public void loadNativeAdFive() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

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

        AdLoader adLoader = builder.withNativeAdOptions(adOptions)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Each failure starts exactly one new request, so one onCreate issues at
                        // most three native requests: ten, then five, then no floor.
                        loadNativeAdNoFloor();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    // here we are going into popupulate native ad view
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // register the asset views of the native ad layout
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        // The asset views are registered before filling because the code below reads them back
        // through the view getters rather than by id.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The view is made INVISIBLE, not GONE, so the button keeps its space in the layout when
        // the ad has no call to action.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the icon and media views ends up visible: the icon when g() returns null,
        // the media view otherwise. When g() is null and there is no icon, the icon view is still
        // made visible, but no drawable is set here.
        if (nativeAd.g() == null) {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }

        // assign native ad object to the native view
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
     * Creates all five interstitials and starts loading them at once from onCreate, so by the time
     * back is pressed any subset may be loaded. Each gets its own ad unit resource and its own
     * request object.
     */
    private void initInterstitialAds(){

        interstitialAd40 = new InterstitialAd(this);
        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        // loadAd returns before the ad arrives. Whether it finished is only checked later, through
        // isLoaded in releaseInterstitialAds.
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
     * First step of the native ad chain, called once from onCreate after setContentView, so its
     * load callback can find the placeholder frame in the layout.
     */
    private void loadNativeAdTen() {


        // The ad unit comes from the ir_adv_ad_10 resource. A successful load shows the ad and
        // starts no further request.
        AdLoader.Builder builder10 = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder10.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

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

        AdLoader adLoader = builder10.withNativeAdOptions(adOptions)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failure here moves down one step to the five unit, never back up.
                        loadNativeAdFive();
                    }
                })
                .build();


        // The request is asynchronous. The ad view is only replaced from the load callback.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Looks up the public write_irsend(String) method on the runtime class of the "irda" service.
     * onCreate calls this only when the service lookup is not null, so getClass below has an
     * object. If the method is missing, the stack trace is printed and irSendMethod stays null.
     */
    public void initIrdaService(){
        irService = getSystemService("irda");
        final Class<?> irClass = irService.getClass();
        final Class<?>[] paramArgs = {String.class};
        try {
            // getMethod searches only public methods, including inherited ones, so a write_irsend
            // that is not public is not found.
            irSendMethod = irClass.getMethod("write_irsend", paramArgs);
        } catch (final NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a space-separated hex code into the comma string stored in irPatterns. The first four
     * tokens are a header, and only the second, the frequency value, is read. Each remaining token
     * is a pulse value converted to decimal, scaled or not by the branch below. A token that is
     * not hex throws NumberFormatException, and fewer than four tokens throw
     * IndexOutOfBoundsException. Nothing here catches either, so a bad code fails inside onCreate.
     */
    protected String buildIrPattern(String pattern) {
        // The copy into a new ArrayList is needed because the list from Arrays.asList has a fixed
        // size, and the remove calls below would throw UnsupportedOperationException on it.
        List<String> tokens = new ArrayList(Arrays.asList(pattern.split(" ")));
        tokens.remove(0);
        // The second token is the frequency value in hex: for example, "0071" gives 113 and "0070"
        // gives 112.
        int frq = Integer.parseInt(tokens.remove(0), 16);
        // The third and fourth header tokens are dropped unread, which leaves index 0 on the first
        // pulse token.
        tokens.remove(0);
        tokens.remove(0);
        // The list size stays constant in this loop because each token is replaced in place.
        for (int idx = 0; idx < tokens.size(); idx++) {
            final int parsed;

            // The KitKat check comes first, so an HTC device on API 19 before Android 4.4.3 gets
            // the unscaled value. Example with frq 113: "0010" becomes "16" on API 19 before 4.4.3
            // and "436" (16 × 113 × 0.241246, in microseconds) from 4.4.3 on or on HTC.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                    && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                parsed = Integer.parseInt(tokens.get(idx), 16);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    || Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // The cast truncates. With frq 112, "0010" gives 16 × 112 × 0.241246 = 432.31,
                // which is stored as 432. This branch covers API 20 and up, API 19 from 4.4.3 on,
                // and HTC devices below API 19.
                parsed = (int) (Integer.parseInt(tokens.get(idx), 16) * frq * 0.241246);

            } else {
                // On any other SDK level from a non-HTC maker, the token is converted from hex
                // without scaling, e.g. "0010" becomes "16".
                parsed = Integer.parseInt(tokens.get(idx), 16);
            }
            // Each hex token is replaced by its decimal string, so the output holds only decimal
            // numbers.
            tokens.set(idx, Integer.toString(parsed));
        }

        double period = frq;
        // The frequency goes in front as 1000000 / (frq × 0.241246), truncated. For frq 112 that
        // is 1000000 / 27.0196 = 37010.2, stored as 37010. A frq of 0 divides by 0.0 and gives
        // Infinity, which the int cast turns into 2147483647.
        tokens.add(0, Integer.toString((int) (1000000.0 / (period * 0.241246))));
        // The result is built by repeated concatenation, and each pass copies the whole string so
        // far.
        String res = "";
        for (String s : tokens) {
            // Every token, the last included, is followed by a comma. "0000 0071 0000 0032 0080
            // 0040 …" gives "36682,128,64,…," on API 19 before 4.4.3 and "36682,3489,1744,…," on
            // API 21 and up.
            res = res + s + ",";
        }

        // The caller stores this string once per button and never rebuilds it, so the branch taken
        // above is fixed for the life of the activity.
        return res;
    }

    /**
     * Splits the stored string and hands it to ConsumerIrManager.transmit: element 0 becomes the
     * frequency argument and the rest the pattern array. Without an emitter it shows a dialog
     * instead. With an emitter but no pattern for the view, it does nothing.
     */
    @TargetApi(22)
    private void sendIrByConsumer(View mView) {

        // The key is the clicked view's id, so only views whose ids were put into irPatterns in
        // onCreate can transmit.
        String pattern = irPatterns.get(mView.getId());
        if (pattern != null && hasIrEmitter) {
            // String.split drops trailing empty strings, so the comma after the last token adds no
            // empty element. For example, "37010,432,1335," splits into three elements, which
            // gives a two-entry pattern.
            String[] arr = pattern.split(",");
            // The array is one shorter than the element count because element 0 is the frequency,
            // which is read separately below.
            int[] irpattern = new int[arr.length - 1];
            for (int i = 0; i < irpattern.length; i++) {
                // This parse sits outside the try, so a non-numeric pulse token throws out of the
                // click handler. Only the frequency parse and the transmit below are guarded.
                irpattern[i] = Integer.parseInt(arr[i + 1]);
                Log.d("PATTERN", arr[i + 1]);
            }
            try {
                int freq = Integer.parseInt(arr[0]);
                // transmit is the only place a signal leaves the device on API 19 and up. mCIR
                // must have been set by initConsumerIr before this runs.
                mCIR.transmit(freq, irpattern);
                Log.d("FREQ", arr[0]);
            } catch (IllegalArgumentException ex) {
                // NumberFormatException is a subclass of IllegalArgumentException, so a bad
                // frequency token is caught here along with any IllegalArgumentException from
                // transmit. Both are only printed.
                ex.printStackTrace();
            }
        } else {
            // This branch is reached with no emitter or with a null pattern, and only the first
            // case shows the dialog. The dialog offers the support email intent or Quit, which
            // ends the activity through finish().
            if (!hasIrEmitter) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder.setTitle(getString(R.string.irnotavailable));
                alertDialogBuilder
                        .setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                        .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                openSupportEmail();
                            }
                        })
                        .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                finish();
                            }
                        });
                alertDialogBuilder.create().show();
            }
        }
    }

    /**
     * Used on every SDK level below 19. It relies on irSendMethod and irService set by
     * initIrdaService, which onCreate only calls below API 19 with an irda service present.
     */
    private void sendIrByService(View mView) {
        // Uses the same lookup and emitter test as sendIrByConsumer, but hands the whole string to
        // the service in one call without parsing it here.
        String pattern = irPatterns.get(mView.getId());

        if (pattern != null && hasIrEmitter) {
            try {
                // Passes the string exactly as buildIrPattern produced it: decimal frequency
                // first, trailing comma included, and unscaled decimal tokens on non-HTC devices
                // below API 19.
                irSendMethod.invoke(irService, pattern);
            } catch (IllegalArgumentException ex) {
                // Each reflection failure is printed and swallowed, so a failed send shows nothing
                // on screen.
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (InvocationTargetException ex) {
                // InvocationTargetException wraps whatever write_irsend itself throws.
                ex.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // The dialog text and buttons match the ones in sendIrByConsumer, so change both
            // together.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle(getString(R.string.irnotavailable));
            alertDialogBuilder
                    .setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    .setPositiveButton("Customer Support", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            openSupportEmail();
                        }
                    })
                    .setNeutralButton("Quit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            finish();
                        }
                    });

            alertDialogBuilder.create().show();
        }
    }

    /**
     * Routes API 19 and up to ConsumerIrManager and every other level to the reflected
     * service. Keep this list matching the init branches in onCreate and the scaling branches in
     * buildIrPattern.
     */
    public void irSend(View v){
        // The four consumer branches together cover 19, 20, 21 and every level from 22, leaving
        // only levels below 19 for the reflected path, which matches the two init paths in
        // onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            sendIrByConsumer(v);
        }
        else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH){
            sendIrByConsumer(v);
        }
        else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP){
            sendIrByConsumer(v);
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            sendIrByConsumer(v);
        }
        else {
            sendIrByService(v);
        }
    }

    @Override
    public void onBackPressed() {
        // The parent back handling runs first. Then the interstitial is shown if the stored value
        // is 0, and finish() runs whether or not an ad was shown.
        super.onBackPressed();
        if(noAdsStatus==0){
            releaseInterstitialAds();
        }
        finish();
    }

    /**
     * Shows at most one interstitial. All five must be non-null to enter, and showing one nulls
     * the other four, so any later call skips the whole block. Priority comes from branch order:
     * with 40 and 30 not loaded and 15 loaded, the third branch shows 15. With none loaded,
     * nothing is shown or nulled, so a later call can still show one.
     */
    private void releaseInterstitialAds(){

        if(interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null) {
            if ((interstitialAd40.isLoaded())) {
                // The shown instance keeps its reference, while the other four are released.
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if ((interstitialAd30.isLoaded()) && !(interstitialAd40.isLoaded())) {
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if ((interstitialAd15.isLoaded()) && !(interstitialAd30.isLoaded()) && !(interstitialAd40.isLoaded())) {
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            } else if ((interstitialAd5.isLoaded()) && !(interstitialAd15.isLoaded()) && !(interstitialAd30.isLoaded()) && !(interstitialAd40.isLoaded())) {
                interstitialAd5.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            } else if ((interstitialAdNoFloor.isLoaded()) && !(interstitialAd5.isLoaded()) && !(interstitialAd15.isLoaded()) && !(interstitialAd30.isLoaded()) && !(interstitialAd40.isLoaded())) {
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAd40 = null;
            }
        }

    }


    /**
     * Opens a mail composer through an ACTION_SENDTO mailto intent with a fixed subject, encoded
     * so that spaces become %20, and an empty body. When no app handles the intent, the
     * ActivityNotFoundException is caught and a short toast is shown.
     */
    protected void openSupportEmail() {
        Intent emailSend = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@vendor.example" +
                "?subject=" + Uri.encode("IR Not Available") +
                "&body=" + Uri.encode("")));
        try {
            startActivity(emailSend);
            Log.i("Finished sending email", "");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadNativeAdTen, because its callback looks up the
        // placeholder frame in it.
        setContentView(R.layout.full_remote_new);
        loadNativeAdTen();

        initInterstitialAds();

        // Checks the "android.hardware.consumerir" system feature. Below API 19, this value is
        // replaced at the end of onCreate.
        hasIrEmitter = this.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // Reads a preference file and key with these names. A missing key gives 0, which keeps
        // interstitials enabled on back press.
        noAdsStatus = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE).getInt("noAds_KEY", 0);

        // The SparseArray is keyed by int view ids, and putting the same id twice keeps only the
        // last string.
        irPatterns = new SparseArray<>();

        // Every code is converted here, once per button, so a malformed string stops onCreate with
        // the exceptions buildIrPattern throws. Strings whose second token is 0070 get the
        // frequency 37010, and those with 0071 get the 36682 traced in buildIrPattern.
        irPatterns.put(R.id.powerOnOff,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0031 0010 0031 0010 0031 0010 0031 0010 0010 0010 0010 0010 0031 0010 0010 0010 0031 0010 0031 0010 0031 0010 0031 0010 0010 0010 0031 0010 0A9E"));
        irPatterns.put(R.id.mute,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0031 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0031 0010 0031 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0031 0010 0031 0010 0010 0010 0031 0010 0A9E"));
        irPatterns.put(R.id.buttonAV,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0AB2"));

        irPatterns.put(R.id.menu_full,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0030 0010 0010 0010 0031 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0030 0010 0010 0010 0030 0010 0030 0010 0A9E"));
        irPatterns.put(R.id.button1,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0030 0010 0A9F"));
        irPatterns.put(R.id.button2,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0031 0010 0A9E"));
        irPatterns.put(R.id.button3,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0030 0010 0A9C"));
        irPatterns.put(R.id.button4,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0031 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0030 0010 0031 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0030 0010 0A9F"));
        irPatterns.put(R.id.button5,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0031 0010 0010 0010 0010 0010 0030 0010 0A9E"));
        irPatterns.put(R.id.button6,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0030 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0030 0010 0010 0010 0030 0010 0010 0010 0010 0010 0030 0010 0A9B"));
        irPatterns.put(R.id.button7,buildIrPattern("0000 0070 0000 0032 0080 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0AAA"));
        irPatterns.put(R.id.button8,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0AB0"));
        irPatterns.put(R.id.button9,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0011 0010 0011 0010 0031 0010 0AB2"));
        irPatterns.put(R.id.button0,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0031 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0031 0010 0011 0010 0011 0010 0031 0010 0AB2"));

        irPatterns.put(R.id.volume_UP,buildIrPattern("0000 0070 0000 0032 0080 0040 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0031 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0031 0010 0010 0010 0031 0010 0AA1"));
        irPatterns.put(R.id.Ok_Up,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0031 0010 0AB4"));
        irPatterns.put(R.id.channel_UP,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0031 0010 0011 0010 0031 0010 0AB6"));
        irPatterns.put(R.id.Ok_left,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0031 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0031 0010 0031 0010 0011 0010 0011 0010 0031 0010 0031 0010 0AB4"));
        irPatterns.put(R.id.Ok,buildIrPattern("0000 0070 0000 0032 0080 0041 0010 0010 0010 0031 0010 0011 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0011 0010 0011 0010 0010 0010 0011 0010 0010 0010 0031 0010 0010 0010 0011 0010 0010 0010 0011 0010 0010 0010 0010 0010 0011 0010 0010 0010 0011 0010 0031 0010 0011 0010 0010 0010 0011 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0031 0010 0011 0010 0010 0010 0031 0010 0010 0010 0010 0010 0031 0010 0011 0010 0031 0010 0011 0010 0010 0010 0031 0010 0011 0010 0010 0010 0031 0010 0031 0010 0AA7"));
        irPatterns.put(R.id.Ok_right,buildIrPattern("0000 0070 0000 0032 0080 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0031 0010 0031 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0031 0010 0031 0010 0031 0010 0011 0010 0011 0010 0031 0010 0031 0010 0AAD"));

        irPatterns.put(R.id.volume_DOWN,buildIrPattern("0000 0071 0000 0032 0080 0040 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0030 0010 0010 0010 0010 0010 0010 0010 0010 0010 0030 0010 0010 0010 0030 0010 0A9D"));
        irPatterns.put(R.id.OK_Down,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0031 0010 0011 0010 0031 0010 0011 0010 0011 0010 0031 0010 0031 0010 0AB5"));
        irPatterns.put(R.id.channel_DOWN,buildIrPattern("0000 0070 0000 0032 0081 0041 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0011 0010 0031 0010 0031 0010 0011 0010 0011 0010 0031 0010 0011 0010 0031 0010 0011 0010 0031 0010 0031 0010 0011 0010 0031 0010 0AB4"));

        // Consumer IR is initialised on exactly the levels irSend sends through it. The
        // reflected service is set up only below API 19 and only when it exists; it then decides
        // hasIrEmitter.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        }
        else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH){
            initConsumerIr();
        }
        else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP){
            initConsumerIr();
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            initConsumerIr();
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // getSystemService returns null for a service name the device does not know. In that
            // case initIrdaService is skipped and irSendMethod stays null.
            if(getSystemService("irda") != null){
                initIrdaService();
            }
            // Overrides the feature flag read earlier. Below API 19, having an emitter means a
            // write_irsend method was found.
            hasIrEmitter = irSendMethod != null;
        }
    }
}
