/*
 * Runs a remote-control screen that sends infrared button codes and shows ads. On creation it
 * starts a chain of native ad requests and five interstitial loads, decides whether the device can
 * transmit IR, and converts each button's hex code into a comma-separated frequency-and-pattern
 * string stored under that button's view id. It then prepares the ConsumerIrManager path on API 19
 * and above, or a reflective "irda" service path below 19. irSend looks up the pressed view's
 * string and transmits it by the matching path, or shows a dialog when there is no emitter.
 * Pressing back shows one loaded interstitial when the stored no-ads value is 0, then finishes the
 * activity.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class ComcastSTB extends Activity {

    /**
     * Requests built empty in loadInterstitials, one for each interstitial slot below.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;
    /**
     * Five interstitial slots, all loaded at once in onCreate. destroyInterstitials shows the
     * first loaded one in the order 40, 30, 15, 5, NoFloor and sets the other four to null.
     */
    InterstitialAd interstitialAd40;
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd15;
    InterstitialAd interstitialAd5;
    InterstitialAd interstitialAdNoFloor;
    /**
     * Read from shared preferences in onCreate, defaulting to 0. Only the value 0 lets
     * onBackPressed show an interstitial.
     */
    int noAdsState;

    /**
     * Result of getSystemService("irda"), set only by initIrda; it is the receiver object for
     * every irdaSendMethod call.
     */
    Object irdaService;
    /**
     * Reflected write_irsend(String) on irdaService. It stays null if initIrda never ran or the
     * lookup failed.
     */
    Method irdaSendMethod;
    /**
     * Boxed flag assigned in onCreate. Both send paths unbox it, so it must be non-null before any
     * send, and initIrda may later set it to false.
     */
    Boolean hasIrEmitter;
    /**
     * Assigned by initConsumerIr on API 19 and above and used only by sendViaConsumerIr.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Maps a button's view id to its converted string "frequency,value,value,...,", built once in
     * onCreate for the running device.
     */
    SparseArray<String> irCodes;

    /**
     * Turns a space-separated hex code into the string the send paths read. With input "0000 0064
     * 0000 0001 000A 0014" on API 21, the first four fields are removed, leaving ["000A", "0014"].
     * These become "260" and "520" (10*26 and 20*26). The frequency 0x64 = 100 becomes 1.0E6 /
     * (100*0.241246) = 41451 after the int cast. The result is "41451,260,520,". The version test
     * compares strings, so "4.4.2" and "4.4" both sort before "4.4.3" and take the unscaled
     * branch.
     */
    protected String convertIrCode(String irCode) {
        // Code format: start code 0000, frequency, two sequence length fields,
        // then the IR pattern
        List<String> irdaPattern = new ArrayList<String>(Arrays.asList(irCode
                .split(" ")));

        // Removes start code
        irdaPattern.remove(0);

        // Get IR Frequency from code and remove
        // Format frequency to irda : 1*10^6/(freq*0.241246)
        int irdaFreq = Integer.parseInt(irdaPattern.remove(0), 16);

        // Removes the two sequence length fields
        irdaPattern.remove(0);
        // After this second removal, only pattern values remain. An input with fewer than four
        // fields throws IndexOutOfBoundsException in these removals. A field that is not hex
        // throws NumberFormatException when parsed.
        irdaPattern.remove(0);

        // Each value is rewritten by API level. On 19 before Android 4.4.3, and on 18 or lower
        // except HTC, it becomes plain decimal, so "000A" gives "10". In all other cases it is
        // decimal times 26, so "000A" gives "260".
        for (int i = 0; i < irdaPattern.size(); i++) {
            // hack for htc devices
            int sdkRelease = android.os.Build.VERSION.SDK_INT;

            // check if hack needed
            if (sdkRelease == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // Convert hex to decimal string, keeps (negative) sign if exist
                irdaPattern.set(i,
                        Integer.toString(Integer.parseInt(irdaPattern.get(i), 16)));
            } else if (sdkRelease < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Converts hex to decimal without scaling
                irdaPattern.set(i,
                        Integer.toString(Integer.parseInt(irdaPattern.get(i), 16)));
            } else {
                // Recalculate string and convert hex to int.
                irdaPattern.set(
                        i,
                        Integer.toString(Integer.parseInt(irdaPattern.get(i), 16) * 26));
            }
        }

        //Adds frequency string to index 0
        irdaPattern.add(0,
                Integer.toString((int) ((1.0E6) / (irdaFreq * 0.241246))));

        //Adds all values into a String
        String irdaOutput = "";
        // The frequency was inserted at index 0 only after the scaling loop, so it is never
        // multiplied by 26. The join puts a comma after every value, including the last.
        for (String i : irdaPattern) {
            irdaOutput += i + ",";
        }
        // For the example above this returns "41451,260,520,". The trailing comma is harmless to
        // sendViaConsumerIr, because String.split drops trailing empty strings. sendViaIrda passes
        // the string on unchanged.
        return irdaOutput;
    }

    /**
     * onCreate calls this only below API 19 and only when hasIrEmitter is true. There, that flag
     * means the "irda" service was non-null, so getClass has an object to work on.
     */
    public void initIrda() {
        Class<?> irdaClass;
        // The lookup matches only a write_irsend that takes exactly one String parameter.
        Class<?>[] irdaSentMethodTypeArray = {String.class};

        irdaService = getSystemService("irda");
        irdaClass = irdaService.getClass();

        try {
            // Looks up write_irsend(String). If it is not found, the stack trace is printed,
            // irdaSendMethod stays null and hasIrEmitter becomes false.
            irdaSendMethod = irdaClass.getMethod("write_irsend", irdaSentMethodTypeArray);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // With the flag false, a later button press takes the no-IR dialog branch instead of
            // invoking a null method.
            hasIrEmitter = false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Last step of the native ad chain, reached when loadNativeAd5 fails. A success here fills the
     * placeholder the same way as the other two loaders.
     */
    public void loadNativeAdNoFloor() {
        // Each step of the chain reads its ad unit id from its own string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Found when the ad arrives, so onCreate's setContentView must already have run.
                // removeAllViews makes a later ad replace an earlier one instead of stacking on
                // it.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                // Filled before being added, so the placeholder never shows an unbound layout.
                populateNativeAd(nativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logs when the request is made, not when an ad arrives, because loadAd returns before the
        // ad loads.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second step of the chain, run when loadNativeAd10 fails. It uses the same placeholder,
     * layout and options, and falls back to loadNativeAdNoFloor.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadNativeAdNoFloor();
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * First step of the chain, started from onCreate. Each step starts the next only from its
     * failure callback, so only one request of the chain is pending at a time. For example, if 10
     * and 5 both fail and NoFloor succeeds, the NoFloor ad ends up in the placeholder.
     */
    private void loadNativeAd10() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAd(nativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();
        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadNativeAd5();
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the five asset views with adView first, because the getters below return only what
     * was registered here. The inflated layout must contain all five ids, with the types the casts
     * expect.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE hides the button but keeps its space, so the layout does not shift when an ad
        // has no call to action.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When g() returns non-null, the media view takes the slot and the icon is removed from
        // the layout. Otherwise the icon view shows, left empty if getIcon() is null, and the
        // media view is removed.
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

        // Called after every asset view is registered and filled, so the bound ad matches what is
        // on screen.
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
     * Reached only from irSend on API 19 and above, where initConsumerIr has already set
     * consumerIrManager.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void sendViaConsumerIr(View v) {
        // A view id with no entry in irCodes gives null, for example a view that was never given a
        // code in onCreate.
        String irCode = irCodes.get(v.getId());

        // A null code with an emitter present does nothing. When there is no emitter, the dialog
        // shows whatever view was pressed.
        if (irCode != null && hasIrEmitter) {
            // The first field is the carrier frequency in hertz, and the rest is the pattern. For
            // "41451,260,520," this gives three parts, so irPattern is {260, 520} and 41451 is the
            // frequency.
            String[] irParts = irCode.split(",");
            // Length minus one leaves out the frequency at index 0, so the loop reads parts from
            // index 1.
            int[] irPattern = new int[irParts.length - 1];

            for (int i = 0; i < irPattern.length; i++) {
                irPattern[i] = Integer.parseInt(irParts[i + 1]);
                Log.d("PATTERN", "" + irParts[i + 1]);
            }

            try {
                //transmit the given IR pattern at the specified carrier frequency
                consumerIrManager.transmit(Integer.parseInt(irParts[0]), irPattern);
                Log.d("FREQ", irParts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // The dialog's Back button finishes the whole activity, not just the dialog, because
            // no remote can work without an emitter.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Used below API 19. The whole comma string goes to write_irsend unchanged, including the
     * trailing comma, with pattern values as counts except on HTC.
     */
    private void sendViaIrda(View v) {
        // This path passes the whole stored string, so it does not split it the way
        // sendViaConsumerIr does.
        String irCode = irCodes.get(v.getId());


        // On this path a true hasIrEmitter can still come with a null irdaSendMethod only if
        // initIrda never ran, which onCreate rules out below API 19 when the flag is true.
        if (irCode != null && hasIrEmitter) {
            try {
                irdaSendMethod.invoke(irdaService, irCode);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // Same dialog and Back behaviour as the ConsumerIrManager path.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.irnotavailable));
            builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus))
                    .setNeutralButton("Back", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Splits on the same API 19 boundary that onCreate used to set up consumerIrManager or
     * irdaService, so each path finds its own handle ready.
     */
    public void irSend(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendViaConsumerIr(view);
        } else {
            sendViaIrda(view);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A nonzero stored value skips the interstitial, and finish() then runs either way.
        switch (noAdsState) {
            case 0:
                destroyInterstitials();
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before the ad loads so the placeholder view exists when a native ad
        // arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_new);
        loadNativeAd10();
        // All five interstitials start loading here, so by the time back is pressed any mix of
        // them may be ready.
        loadInterstitials();
        // Must be set before any button can send, because both send paths unbox it. Below 19 the
        // feature is never reported, so there the "irda" service decides.
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;
        // Reads an int under "noAds_KEY" from the private "noAds_KEY_SP" file. The value is only
        // read in the code shown here.
        SharedPreferences sharedPreferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsState = sharedPreferences.getInt("noAds_KEY", 0);
        // Each code is converted once here. The stored strings therefore already fit the running
        // API level and manufacturer, and sending does no hex parsing.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.powerOnOff, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 001D 0008 001D 0008 001D 0008 001D 0008 006A 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0046 0008 0046 0008 001D 0008 001D 0008 006A 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.mute, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 002C 0008 001D 0008 001D 0008 001D 0008 005B 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0056 0008 0046 0008 001D 0008 001D 0008 005B 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.buttonAV, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0037 0008 001D 0008 001D 0008 0046 0008 0027 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0060 0008 0046 0008 001D 0008 0046 0008 0027 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button1, convertIrCode("0000 006D 0000 0024 0008 0022 0008 0041 0008 001D 0008 006B 0008 0032 0008 0031 0008 002D 0008 0066 0008 01EF 0008 0022 0008 003C 0008 0046 0008 001D 0008 001D 0008 0022 0008 001D 0008 001D 0008 0C1B 0008 0022 0008 0041 0008 001D 0008 006B 0008 0031 0008 0032 0008 002C 0008 0065 0008 01F0 0008 0022 0008 003C 0008 0047 0008 001D 0008 001D 0008 0022 0008 001D 0008 001D 0008 0C19"));
        irCodes.put(R.id.button2, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0060 0008 001D 0008 001D 0008 001D 0008 0027 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0037 0008 0046 0008 001D 0008 001D 0008 0027 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button3, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 005B 0008 001D 0008 001D 0008 001D 0008 002C 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0032 0008 0046 0008 001D 0008 001D 0008 002C 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button4, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0056 0008 001D 0008 001D 0008 001D 0008 0032 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 002C 0008 0046 0008 001D 0008 001D 0008 0032 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button5, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0051 0008 001D 0008 001D 0008 001D 0008 0037 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0027 0008 0046 0008 001D 0008 001D 0008 0037 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button6, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 004B 0008 001D 0008 001D 0008 001D 0008 003C 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0022 0008 0046 0008 001D 0008 001D 0008 003C 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button7, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0046 0008 001D 0008 001D 0008 001D 0008 0041 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 001D 0008 0046 0008 001D 0008 001D 0008 0041 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button8, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0041 0008 001D 0008 001D 0008 001D 0008 0046 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 006A 0008 0046 0008 001D 0008 001D 0008 0046 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button9, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 003C 0008 001D 0008 001D 0008 001D 0008 004B 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0065 0008 0046 0008 001D 0008 001D 0008 004B 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.button0, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 006A 0008 001D 0008 001D 0008 001D 0008 001D 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0041 0008 0046 0008 001D 0008 001D 0008 001D 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.index, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0041 0008 001D 0008 001D 0008 0027 0008 003C 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 006A 0008 0046 0008 001D 0008 0027 0008 003C 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.Ch_list, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 004B 0008 001D 0008 001D 0008 0037 0008 0022 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0022 0008 0046 0008 001D 0008 0037 0008 0022 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.volume_UP, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0037 0008 001D 0008 001D 0008 001D 0008 0051 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0060 0008 0046 0008 001D 0008 001D 0008 0051 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.volume_DOWN, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0032 0008 001D 0008 001D 0008 001D 0008 0056 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 005B 0008 0046 0008 001D 0008 001D 0008 0056 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.channel_UP, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0027 0008 001D 0008 001D 0008 001D 0008 0060 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0051 0008 0046 0008 001D 0008 001D 0008 0060 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.channel_DOWN, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0022 0008 001D 0008 001D 0008 001D 0008 0065 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 004B 0008 0046 0008 001D 0008 001D 0008 0065 0008 001D 0008 001D 0008 0BF2"));
        irCodes.put(R.id.Ok, convertIrCode("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0046 0008 001D 0008 001D 0008 0027 0008 0037 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 001D 0008 0046 0008 001D 0008 0027 0008 0037 0008 001D 0008 001D 0008 0BF2"));
        // On API 19 and above, ConsumerIrManager is set up whether or not the feature is present.
        // Below 19, irda is set up only when hasIrEmitter says the service exists.
        int sdkRelease = Build.VERSION.SDK_INT;
        if (sdkRelease >= Build.VERSION_CODES.KITKAT) {
            // Init ConsumerIR service on API 19 and above
            initConsumerIr();
        } else if (sdkRelease < Build.VERSION_CODES.KITKAT && hasIrEmitter) {
            // Create IRDA object if IR transmitter is available
            initIrda();
        }
    }

    /**
     * Each slot gets its unit id from its own string resource and its own empty request. Loading
     * only starts here, and isLoaded is checked later in destroyInterstitials.
     */
    private void loadInterstitials(){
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

    // Uses the first loaded interstitial, highest floor first, and drops the others
    private void destroyInterstitials(){
        // Runs only while all five slots are non-null. After one interstitial is shown the other
        // four are null, so any later call shows nothing more.
        if (interstitialAd40 != null && interstitialAd30 != null && interstitialAd15 != null && interstitialAd5 != null && interstitialAdNoFloor != null){
            // For example, with only 15 and 5 loaded, the 40 and 30 tests fail, 15 is shown, and
            // 40, 30, 5 and NoFloor become null.
            if (interstitialAd40.isLoaded()){
                interstitialAd40.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }
            else if (interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd30.show();
                interstitialAd40 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }
            else if (interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd15.show();
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAd5 = null;
                interstitialAdNoFloor = null;
            }
            else if (interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
                interstitialAd5.show();
                interstitialAd15 = null;
                interstitialAd30 = null;
                interstitialAd40 = null;
                interstitialAdNoFloor = null;
            }
            else if (interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()){
                // NoFloor is the last fallback; it is shown only when none of the four higher
                // slots has loaded.
                interstitialAdNoFloor.show();
                interstitialAd30 = null;
                interstitialAd15 = null;
                interstitialAd5 = null;
                interstitialAd40 = null;
            }
        }
    }
}
