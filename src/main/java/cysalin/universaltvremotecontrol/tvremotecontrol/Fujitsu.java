/*
 * Drives one IR remote screen. onCreate turns a fixed set of hex IR codes into comma-separated
 * frequency and duration strings, stores them in irCodes keyed by button view id, and works out
 * whether IR transmit is available. irSend uses ConsumerIrManager on SDK 19 and up, or a
 * write_irsend method found by reflection on the "irda" system service below that. It either
 * transmits the pressed button's pattern or shows a dialog that closes the screen. Alongside this
 * it loads a native ad into fl_adplaceholder_ir through a three-unit fallback chain, and it
 * preloads five interstitial units, one of which may be shown on back when noAdsState is 0.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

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

public class Fujitsu extends Activity {

    /**
     * Maps a button's view id to the string built by buildIrPattern, in the form
     * frequency,d1,d2,... with a comma after each entry. It is filled once in onCreate, before any
     * send can run.
     */
    SparseArray<String> irCodes;
    /**
     * Set only on the below-SDK-19 path by initIrdaService, and used as the receiver when
     * irSendMethod is invoked.
     */
    Object irService;
    /**
     * The reflected write_irsend(String) of irService. It stays null if the lookup fails.
     */
    Method irSendMethod;
    /**
     * A boxed flag that is auto-unboxed in both send methods, so it must be assigned before any
     * send; onCreate does this. initIrdaService may set it back to false.
     */
    Boolean irAvailable;
    ConsumerIrManager consumerIrManager;
    /**
     * Read from SharedPreferences in onCreate with a default of 0. Only the value 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsState;
    AdRequest adRequest5, adRequest15, adRequest30, adRequest40, adRequestNoFloor;
    /**
     * Five interstitials are preloaded by initInterstitialAds and tried in the order 40, 30, 15,
     * 5, NoFloor by releaseInterstitialAds, which nulls the other four once one is shown.
     */
    InterstitialAd interstitialAd5, interstitialAd15, interstitialAd30, interstitialAd40, interstitialAdNoFloor;

    /**
     * Below-SDK-19 path. It passes the whole comma string from irCodes, trailing comma included,
     * to write_irsend through reflection. A view with no code does nothing when IR is available.
     * Exceptions from the reflective call are printed and not rethrown.
     */
    private void sendIrdaCode(View v) {

        String code = irCodes.get(v.getId());
        if ((code != null) && irAvailable) {

            try {
                irSendMethod.invoke(irService, code);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }

        } else if (!irAvailable) {

            // Without IR the dialog offers only a Back button, and that button finishes this
            // activity, so the user leaves the remote screen.
            AlertDialog.Builder  irNotAvailableDialogBuilder = new AlertDialog.Builder (this);
            // Set Title
            irNotAvailableDialogBuilder.setTitle(getString(R.string.irnotavailable));
            // Set Message
            irNotAvailableDialogBuilder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    // Set back button
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Fujitsu.this is needed because a plain this here is the anonymous
                            // listener, not the activity.
                            Fujitsu.this.finish();
                        }
                    });
            // Create dialog
            AlertDialog irNotAvailableDialog = irNotAvailableDialogBuilder.create();
            // Show dialog
            irNotAvailableDialog.show();

        }
    }

    /**
     * Registers each asset view with the UnifiedNativeAdView before filling it, so the
     * getHeadlineView, getCallToActionView and getIconView calls below return these same views.
     * The inflated layout needs all five ids, or the casts below get null. setNativeAd is called
     * only after every asset is filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing call to action hides the button with INVISIBLE, which keeps its space in the
        // layout. The icon below uses GONE instead.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // One of the icon and the media view is always visible and the other GONE. When
        // nativeAd.g() is non-null the media view is shown. Otherwise the icon view is shown, and
        // its drawable is set only when the ad has an icon.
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

        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Register video lifecycle callbacks.
        if(vc.a())
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });

    }

    /**
     * SDK 19 and up path. The stored string is split on commas; String.split drops trailing empty
     * strings, so the final comma adds no token. Token 0 is the carrier frequency and the rest
     * form the pattern. Example: "38000,15,390," gives tokens ["38000","15","390"], so the pattern
     * is {15,390} and transmit(38000, {15,390}) is called.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendConsumerIrCode(View v) {

        String code = irCodes.get(v.getId());

        if ((code != null) && irAvailable) {

            String[] tokens = code.split(",");
            // The pattern leaves out the frequency token, hence the length - 1 here and the i + 1
            // offset in the loop.
            int[] pattern = new int[tokens.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // This parse is outside the try, so a non-numeric duration token throws
                // NumberFormatException out of the method.
                pattern[i] = Integer.parseInt(tokens[i + 1]);
                Log.d("PATTERN", tokens[i + 1]);
            }
            try {
                // An IllegalArgumentException thrown while parsing the frequency or by transmit is
                // caught here, since NumberFormatException is a subclass. It is printed, and
                // nothing is sent for that press.
                consumerIrManager.transmit(Integer.parseInt(tokens[0]), pattern);
                Log.d("FREQ", tokens[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (!irAvailable) {

            // This is the same dialog as the irda path, and its Back button also finishes the
            // activity.
            AlertDialog.Builder  irNotAvailableDialogBuilder = new AlertDialog.Builder (this);
            // Set Title
            irNotAvailableDialogBuilder.setTitle(getString(R.string.irnotavailable));
            // Set Message
            irNotAvailableDialogBuilder.setMessage(">  " + getString(R.string.irdetail) + "\n\n>   " + getString(R.string.contactus))
                    // Set back button
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Fujitsu.this.finish();
                        }
                    });
            // Create dialog
            AlertDialog irNotAvailableDialog = irNotAvailableDialogBuilder.create();
            // Show dialog
            irNotAvailableDialog.show();

        }
    }

    /**
     * Shows at most one preloaded interstitial: the first loaded one in the order 40, 30, 15, 5,
     * NoFloor. The extra !isLoaded checks in each branch restate that the earlier branches failed.
     * After a show, the other four fields are set to null, so the all-non-null guard fails on
     * every later call. If none has loaded yet, nothing happens and all five stay set.
     */
    private void releaseInterstitialAds() {

        // This outer if has no braces, so its body is the whole if/else-if chain below. Every
        // branch therefore runs only when all five ads exist, which needs initInterstitialAds to
        // have run first.
        if(interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null)
        if(interstitialAd40.isLoaded()) {
            interstitialAd40.show();
            interstitialAd30 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
        }
        else if(interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd30.show();
            interstitialAd40 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
        }
        else if(interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd15.show();
            interstitialAd30 = null;
            interstitialAd40 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
        }
        else if(interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd5.show();
            interstitialAd15 = null;
            interstitialAd30 = null;
            interstitialAd40 = null;
            interstitialAdNoFloor = null;
        }
        else if(interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAdNoFloor.show();
            interstitialAd5 = null;
            interstitialAd15 = null;
            interstitialAd30 = null;
            interstitialAd40 = null;
        }

    }

    /**
     * First step of the native ad chain, using the ir_adv_ad_10 unit. A failure calls
     * loadNativeAd5, and its failure calls loadNoFloorNativeAd, which is the last step. Each
     * success clears fl_adplaceholder_ir before adding the new view, so the frame holds at most
     * one ad view.
     */
    private void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The frame is looked up when the ad arrives, not when the request is made, so the
                // content view set in onCreate is already in place.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);

                // Old content is removed first, so a later ad does not stack on an earlier one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        // These video and native ad options are built the same way in loadNativeAd5 and
        // loadNoFloorNativeAd.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);

        builder.withNativeAdOptions(adOptionsBuilder.build());

        // Only failures are handled. The error code is ignored, so any failure moves on to the
        // next unit.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure fall back to the next ad unit
                loadNativeAd5();
            }
        };

        builder.withAdListener(adListener);

        builder.build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Starts loading all five interstitial units at once, each with its own request kept in a
     * field. releaseInterstitialAds later picks among whichever ones have loaded by the time back
     * is pressed. Requests are made whatever noAdsState holds, since that flag only controls
     * showing.
     */
    private void initInterstitialAds() {

        //Interstitial 40
        interstitialAd40 = new InterstitialAd(this);

        interstitialAd40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitialAd40.loadAd(adRequest40);

        //Interstitial 30
        interstitialAd30 = new InterstitialAd(this);

        interstitialAd30.setAdUnitId(getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(adRequest30);

        //Interstitial 15
        interstitialAd15 = new InterstitialAd(this);

        interstitialAd15.setAdUnitId(getString(R.string.ir_interstitial_ad_15));
        adRequest15 = new AdRequest.Builder().build();
        interstitialAd15.loadAd(adRequest15);

        //Interstitial 5
        interstitialAd5 = new InterstitialAd(this);

        interstitialAd5.setAdUnitId(getString(R.string.ir_interstitial_ad_5));
        adRequest5 = new AdRequest.Builder().build();
        interstitialAd5.loadAd(adRequest5);


        //Interstitial no floor
        interstitialAdNoFloor = new InterstitialAd(this);

        interstitialAdNoFloor.setAdUnitId(getString(R.string.ir_interstitial_ad_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);

    }

    /**
     * super.onBackPressed() runs first. finish() runs after the possible interstitial show, and an
     * interstitial is offered only when noAdsState is 0.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        if(noAdsState == 0)
            releaseInterstitialAds();

        finish();
    }

    /**
     * Turns a space-separated hex code into "frequency,d1,d2,...," with a comma after every entry,
     * the last one included. The code needs at least four words, or remove(0) throws
     * IndexOutOfBoundsException. The second word must always be hex. The words after the fourth
     * must be hex too. Frequency example: 006D is 109, and
     * 1000000 / (109 × 0.241246) ≈ 38028.9, which truncates to 38028. A frequency word of 0000
     * divides to Infinity, and the int cast turns that into Integer.MAX_VALUE.
     */
    protected String buildIrPattern(String code) {
        // A code is a list of fixed width hex numbers separated by spaces

        // Parse the string into an array and discard the leading word
        List<String> list = new ArrayList<String>(Arrays.asList(code.split(" ")));
        list.remove(0);

        // Extract frequency
        int frequency = Integer.parseInt(list.remove(0), 16);

        // Discard two numbers
        list.remove(0);
        // Words three and four are dropped without being parsed, so the loop below sees only
        // durations. A code of exactly four words leaves an empty list and returns just the
        // frequency followed by a comma.
        list.remove(0);

        // Each duration word is converted for the platform. On SDK 19 before Android 4.4.3, and on
        // non-HTC devices below 19, it becomes its plain value. On later releases, and on HTC below
        // 19, it becomes value × 26. Example: "000F" becomes "15" or "390". The 26 is fixed and
        // does not follow the parsed frequency.
        for (int i = 0; i < list.size(); i++ ) {
            int hexVal, multiplier;

            // Convert String of numbers into integer
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // RELEASE is compared as a string: "4.4.2" sorts before "4.4.3" and takes this
                // branch, while "4.4.4" does not.
                hexVal = Integer.parseInt(list.get(i), 16);
            } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC"))) {
                // Keep the plain count
                hexVal = Integer.parseInt(list.get(i), 16);
            } else {
                multiplier = 26;
                hexVal = Integer.parseInt(list.get(i), 16) * multiplier;
            }

            // Replace string element in list with integer
            list.set(i, Integer.toString(hexVal) );
        }

        // Convert IR recording frequency to carrier frequency in Hz
        double x = 1000000.0 / (frequency * 0.241246);

        // Insert frequency as first entry in list
        list.add(0, Integer.toString((int) x));

        // Build string from completed list of numbers
        String s = "";

        // Concatenating in the loop leaves a comma after every entry. The split in
        // sendConsumerIrCode ignores the final empty piece.
        for (String str : list) {
            s += str + ",";
        }

        return s;
    }

    /**
     * onCreate calls this only below SDK 19 and only when IR is reported present. If
     * write_irsend(String) is not found, the exception is logged, irSendMethod stays null and
     * irAvailable becomes false.
     */
    public void initIrdaService() {
        // onCreate calls this only when its own getSystemService("irda") returned non-null, so
        // getClass() here has a receiver.
        irService = getSystemService("irda");
        Class irClass = irService.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            // The method is looked up on the service's runtime class by name and a single String
            // parameter, which matches the one-argument invoke in sendIrdaCode.
            irSendMethod = irClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Clearing the flag makes later presses show the not-available dialog.
            irAvailable = false;
        }
    }

    /**
     * onCreate calls this on SDK 19 and up, whether or not the IR feature is reported. Below 19,
     * consumerIrManager stays null and sendIrdaCode is used instead.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIrManager() {
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Order matters here. The layout is set before the ads load so their callbacks can find the
     * placeholder, irAvailable is computed before the final block that reads it, and irCodes is
     * filled before any button press can reach irSend.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);

        //Native Advanced Ad
        loadNativeAd();
        //Interstitial Ad
        initInterstitialAds();

        PackageManager pm = getApplicationContext().getPackageManager();
        // This flag guards both send paths and decides below whether the irda service is set up.
        // Below SDK 19 the feature is never reported, so there the "irda" service decides.
        irAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                : getSystemService("irda") != null;

        //No Ads State Key & Value
        SharedPreferences noAdsState_SP = getSharedPreferences("noAds_KEY_SP", 0);
        // The default of 0 applies when the key was never written. A nonzero value stops only the
        // interstitial on back; the ads above are still requested.
        noAdsState = noAdsState_SP.getInt("noAds_KEY", 0);

        // Every entry below goes through buildIrPattern, so the map holds comma strings ready to
        // split. A button id with no entry gets null from get and sends nothing.
        irCodes = new SparseArray<String>();

        //Power ON/OFF
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 0689"));

        //Mute
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 0689"));

        //Vol UP
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 0689"));

        //Vol DOWN
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 0689"));

        //PR UP
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 0689"));

        //PR DOWN
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 002E 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 0689"));

        //Menu Full
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689"));

        //Enter Key
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689"));

        //Enter Left
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689"));

        //Enter Right
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689"));

        //Enter UP
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689"));

        //Enter DOWN
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689"));



        // The else-if repeats the negation of the first condition. The irda service is therefore
        // set up only below 19 and only when irAvailable is true, while on 19 and up the manager
        // is fetched even if the feature is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIrManager();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && irAvailable) {
            initIrdaService();
        }
    }

    /**
     * Last step of the native ad chain: a failure here ends the chain and leaves the placeholder
     * as it was. Apart from the unit id and the log line, it matches loadNativeAd.
     */
    public void loadNoFloorNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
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

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);

        builder.withNativeAdOptions(adOptionsBuilder.build());

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Last ad unit, no further fallback
            }
        };

        builder.withAdListener(adListener);

        builder.build().loadAd(new AdRequest.Builder().build());

        // Logged as soon as the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");

    }

    /**
     * Middle step of the chain. It is reached from the failure listener in loadNativeAd and passes
     * its own failure to loadNoFloorNativeAd.
     */
    public void loadNativeAd5() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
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

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        adOptionsBuilder.c(2);
        adOptionsBuilder.a(true);

        builder.withNativeAdOptions(adOptionsBuilder.build());

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure fall back to the no floor ad unit
                loadNoFloorNativeAd();
            }
        };

        builder.withAdListener(adListener);

        builder.build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Dispatches by SDK level only. irAvailable is checked inside each send path, not here.
     */
    public void irSend(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendConsumerIrCode(v);
        } else {
            sendIrdaCode(v);
        }
    }

}
