/*
 * Drives a TV remote screen. onCreate builds one IR pattern per button id with buildIrPattern,
 * picks a transmit path by API level and starts loading ads. A button press reaches irSend, which
 * sends the stored pattern through ConsumerIrManager on API 19 and later, or through a reflected
 * write_irsend method on the irda service below that; it shows a dialog instead when no emitter
 * was found. A native ad fills a placeholder frame, falling back through three ad units in turn
 * when one fails to load. Five interstitials load at creation, and on back press the first loaded
 * one, in a fixed order, is shown unless the stored no-ads value is non-zero.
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
 * Holds all IR and ad state for the screen. The fields are filled in onCreate, so every send and
 * ad method here assumes onCreate has already run.
 */
public class VideoCon extends Activity {

    /**
     * The irda system service object, set only by initIrda, which runs only below API 19.
     */
    Object irService;
    /**
     * The reflected write_irsend(String) method of irService. When it is null, initIrda has also
     * set hasIrEmitter to false, so sendViaIrda never invokes a null method.
     */
    Method irdaWriteMethod;
    /**
     * Maps a button's view id to its comma-separated pattern from buildIrPattern. An id with no
     * entry makes both send methods return without sending or showing anything.
     */
    SparseArray<String> irCodes;
    /**
     * Set by initConsumerIr on API 19 and later, and left null below that, where only the irda
     * path is used.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Boxed, so it must be set before a send runs or the unboxing in the senders throws. onCreate
     * sets it, and initIrda can later reset it to false.
     */
    Boolean hasIrEmitter;
    /**
     * Read from shared preferences in onCreate. Zero, which is the default when the key is absent,
     * lets onBackPressed show an interstitial.
     */
    int noAdsFlag;

    /**
     * One interstitial per ad unit string. releaseInterstitials tries them in the order 40, 30,
     * 15, 5, NoFloor and keeps only the one it shows.
     */
    InterstitialAd interstitial40;
    InterstitialAd interstitial30;
    InterstitialAd interstitial15;
    InterstitialAd interstitial5;
    InterstitialAd interstitialNoFloor;

    /**
     * Requests built and passed to loadAd once in createInterstitials, one per interstitial above.
     */
    AdRequest adRequest40;
    AdRequest adRequest30;
    AdRequest adRequest15;
    AdRequest adRequest5;
    AdRequest adRequestNoFloor;

    /**
     * Below API 19, sends the stored pattern for the pressed view as one string through the
     * reflected irda method. Reflection failures are printed, and the press is dropped without any
     * message to the user.
     */
    private void sendViaIrda(View view) {
        String pattern = irCodes.get(view.getId());
        // Both cases return early, but only a missing emitter gets a dialog, so a button without a
        // pattern does nothing visible.
        if (pattern == null || !hasIrEmitter) {
            if (!hasIrEmitter) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.irnotavailable));
                // The message joins two string resources, each with a quote-style prefix,
                // separated by a blank line.
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus));
                builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Back closes the whole remote screen, not just the dialog.
                        VideoCon.this.finish();
                    }
                });
                android.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            return;
        }
        try {
            // The whole stored string, including its trailing comma, goes to the service as a
            // single argument. If write_irsend itself throws, invoke wraps that in
            // InvocationTargetException, which is caught below.
            irdaWriteMethod.invoke(irService, pattern);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the layout's asset views on the ad view, fills the headline and call to action,
     * then chooses between the icon and the media view before binding the ad. The inflated layout
     * must contain all five ids, since each found view is cast and used without a null check.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing call to action hides the button but keeps its space, because INVISIBLE is used
        // rather than GONE.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the media and icon views ends up visible: the media view when
        // nativeAd.g() is non-null, otherwise the icon view.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // Without an icon the icon view is still made visible, just without a new drawable.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);

        }
        // Bound last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        // The lifecycle callback is attached only when vc.a() is true, and its override only calls
        // the superclass.
        if (vc.a()) {
            // Pass lifecycle callbacks to the ad's video controller.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    // Please make sure this method is invoked only for API level 19 or Higher.
    @TargetApi(22)
    private void sendViaConsumerIr(View view) {
        // On API 19 and later, splits the stored pattern on commas; the first field becomes the
        // transmit frequency argument and the rest become the pattern array. For "41451,416,832,"
        // split drops the trailing empty field, so transmit gets 41451 and {416, 832}. A missing
        // emitter shows the same finishing dialog as the irda path, and an unknown id returns
        // silently.
        String pattern = irCodes.get(view.getId());
        if (pattern == null || !hasIrEmitter) {
            if (!hasIrEmitter) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.irnotavailable));
                builder.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus));
                builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        VideoCon.this.finish();
                    }
                });

                android.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            return;
        }
        String[] pList = pattern.split(",");

        // One slot for each field after the first; a pattern with only one field would give an
        // empty array.
        int[] convertedPattern = new int[pList.length - 1];

        for (int i = 0; i < convertedPattern.length; i++){
            // This parseInt is outside the try block, so a non-numeric duration field throws to
            // the caller.
            convertedPattern[i] = Integer.parseInt(pList[i + 1]);
            Log.d("PATTERN", pList[i + 1]);
        }
        try {
            // Only this call is guarded. NumberFormatException extends IllegalArgumentException,
            // so a bad first field is caught here as well, along with argument errors from
            // transmit.
            consumerIrManager.transmit(Integer.parseInt(pList[0]), convertedPattern);
            Log.d("FREQ", pList[0]);
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows at most one interstitial: the first loaded one in the order 40, 30, 15, 5, NoFloor,
     * then nulls the other four. For example, if 40 has not loaded but 30 has, the second branch
     * shows 30 and nulls 40, 5, 15 and NoFloor. If none has loaded yet, nothing is shown and all
     * five stay set.
     */
    private void releaseInterstitials() {
        // All five must be non-null. Once a call has nulled four of them, this guard fails, so a
        // later call in the same activity shows nothing.
        if(interstitial40!=null&&interstitial30!=null&&interstitial15!=null&&interstitial5!=null
         &&interstitialNoFloor!=null) {
            if (interstitial40.isLoaded()) {
                interstitial40.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
            } else if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial30.show();
                interstitial40 = null;
                interstitial5 = null;
                interstitial15 = null;
                interstitialNoFloor = null;
            } else if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial15.show();
                interstitial40 = null;
                interstitial30 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
            } else if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial5.show();
                interstitial40 = null;
                interstitial30 = null;
                interstitial15 = null;
                interstitialNoFloor = null;
            } else if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitialNoFloor.show();
                interstitial40 = null;
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
            }
        }
    }

    /**
     * First of three native ad loaders, chained by failure. This one uses ir_adv_ad_10; its
     * failure starts loadAd5, whose failure starts loadNoFloorAd, whose failure does nothing. Each
     * success inflates a fresh ad view into fl_adplaceholder_ir.
     */
    private void loadNativeAd()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clears whatever the frame held before, so afterwards it holds only this ad view.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // The video and native option calls are the same in all three loaders.
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .a(true)
                        .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);
        // Any failure moves down the chain to the ir_adv_ad_5 unit; errorCode is not examined.
        builder.withAdListener(new AdListener() {
                      @Override
                      public void onAdFailedToLoad(int errorCode) {

                          loadAd5();
                      }
                  });

        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        // Each load uses a fresh request built with default settings.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Creates all five interstitials at once and starts loading each, every one with its own ad
     * unit string and request. Loading continues in the background, and releaseInterstitials later
     * reads isLoaded to see which ones finished by the time back is pressed.
     */
    private void createInterstitials()
    {
        interstitial40 = new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.ir_interstitial_ad_40));
        adRequest40 = new AdRequest.Builder().build();
        interstitial40.loadAd(adRequest40);


        interstitial30 = new InterstitialAd(this);
        interstitial30.setAdUnitId( getString(R.string.ir_interstitial_ad_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitial30.loadAd(adRequest30);

        interstitial15 = new InterstitialAd(this);
        interstitial15.setAdUnitId( getString(R.string.ir_interstitial_ad_15));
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
     * Turns a space-separated hex string into the comma list stored in irCodes. The first token is
     * dropped, the second is read as hex into frequency, and the third and fourth are dropped.
     * Each remaining token is converted by one of three version rules, and a value derived from
     * frequency is put in front. Input with fewer than four tokens makes a remove call throw
     * IndexOutOfBoundsException.
     */
    protected String buildIrPattern(String input) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and cannot
        // remove. Splitting on a single space means two spaces in a row give an empty token, which
        // parseInt rejects.
        List<String> listPattern = new ArrayList<String>(Arrays.asList(input.split(" ")));
        listPattern.remove(0);
        // For the input "A 0064 B C 0010 0020", frequency becomes 0x64 = 100, and after the next
        // two removals the list is ["0010", "0020"].
        int frequency = Integer.parseInt(listPattern.remove(0), 16);
        listPattern.remove(0);
        listPattern.remove(0);

        for (int i = 0; i < listPattern.size(); i++) {
            int convertdedValue;
            // API 19 before Android 4.4.3 takes the hex counts as decimal integers without
            // scaling; for example "0010" becomes 16. The < 19 test below does the same for
            // non-HTC devices below 19.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                // The release check compares strings character by character, so both "4.4" (a
                // prefix of "4.4.3") and "4.4.2" sort before "4.4.3" and take this branch.
                convertdedValue = Integer.parseInt(listPattern.get(i), 16);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
                // Older non-HTC devices get the plain counts.
                convertdedValue = Integer.parseInt(listPattern.get(i), 16);
            } else {
                // All remaining cases, API 19 from 4.4.3 on and HTC below 19, multiply by 26; for
                // example "0010" gives 16 * 26 = 416.
                convertdedValue = Integer.parseInt(listPattern.get(i), 16) * 26;
            }
            // Each hex token is replaced in place by its decimal string, so the list length stays
            // the same inside the loop.
            listPattern.set(i, Integer.toString(convertdedValue));
        }

        // With frequency 100 this is 1000000 / 24.1246 ≈ 41451.7, truncated to 41451. A frequency
        // token of 0 makes the divisor 0.0 and the double result Infinity, which the cast turns
        // into Integer.MAX_VALUE.
        int patternLengthInInt = (int) (1000000 / (frequency * 0.241246));

        // Placed first so that sendViaConsumerIr reads it as the frequency argument.
        listPattern.add(0, Integer.toString(patternLengthInInt));

        String outputPattern = "";
        for (String s : listPattern) {
            // Every field, the last one included, is followed by a comma. The example gives
            // "41451,416,832," on the multiply-by-26 branch.
            outputPattern += s + ",";
        }

        return outputPattern;
    }

    /**
     * Looks up write_irsend(String) on the "irda" service by reflection; if it is absent,
     * irdaWriteMethod stays null and the emitter is treated as missing. onCreate calls this only
     * when hasIrEmitter is true.
     */
    public void initIrda()
    {
        // Looked up by the raw name "irda"; onCreate gets here only after the same lookup has
        // returned non-null.
        irService = this.getSystemService("irda");
        Class irdaService = irService.getClass();
        Class<?>[] paramString = new Class[1];
        // write_irsend is looked up with exactly one String parameter, matching the single
        // argument sendViaIrda passes.
        paramString[0] = String.class;
        try {
            irdaWriteMethod = irdaService.getMethod("write_irsend", paramString);
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
            // Clearing the flag makes later presses show the no-emitter dialog instead of reaching
            // invoke.
            hasIrEmitter = false;
        }
    }

    @TargetApi(22)
    public void initConsumerIr()
    {
        // Fetched by the raw service name. sendViaConsumerIr checks hasIrEmitter before it touches
        // this manager.
        consumerIrManager = (ConsumerIrManager) this.getSystemService("consumer_ir");
    }
    /**
     * Last loader in the chain, using ir_adv_ad_nofloor. Its failure handler is empty, so when
     * this unit fails the placeholder keeps whatever it already held.
     */
    public void loadNoFloorAd()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .a(true)
                        .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
                      @Override
                      public void onAdFailedToLoad(int errorCode) {

                      }
                  });

        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged as soon as the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");

    }

    /**
     * Second loader, started from loadNativeAd's failure handler. It uses the same inflation and
     * options as the others, with the ir_adv_ad_5 unit.
     */
    public void loadAd5()
    {
        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ir_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .a(true)
                        .build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
                      @Override
                      public void onAdFailedToLoad(int errorCode) {

                          // Falls through to the last unit in the chain.
                          loadNoFloorAd();
                      }
                  });

        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Chooses the sender by API level alone; each sender then checks hasIrEmitter and the pattern
     * lookup itself.
     */
    public void irSend(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendViaConsumerIr(view);
        } else {
            sendViaIrda(view);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The interstitial check runs after the superclass call, and finish is called whether or
        // not an ad was shown.
        super.onBackPressed();
        // Any non-zero stored value skips the interstitials.
        if(noAdsFlag==0)
        {
            releaseInterstitials();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the native ad callbacks look up fl_adplaceholder_ir in
        // it.
        setContentView(R.layout.full_remote_new);

        // Both ad paths are started before the IR setup and finish in the background.
        loadNativeAd();

    createInterstitials();

        // From API 19 the consumer IR feature check decides; below 19 the presence of the irda
        // service decides.
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : this.getSystemService("irda") != null;

        SharedPreferences pref = getSharedPreferences("noAds_KEY_SP", 0); // 0 - for private mode
        // A missing key yields 0, which keeps interstitials enabled for onBackPressed.
        noAdsFlag =  pref.getInt("noAds_KEY", 0);

        // Each pattern is built once here; a press only looks up the stored string by the clicked
        // view's id.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.powerOnOff,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));
        irCodes.put(R.id.mute,buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0040 0016 0040 0016 05FA 0157 0056 0015 05FA"));
        irCodes.put(R.id.buttonAV,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button1,buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 0E44"));
        irCodes.put(R.id.button2,buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 0E43"));
        irCodes.put(R.id.button3,buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E42"));
        irCodes.put(R.id.button4,buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 05F9 0155 0055 0015 0E43"));
        irCodes.put(R.id.button5,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.button6,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 0E45"));
        irCodes.put(R.id.button7,buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0015 0E49"));
        irCodes.put(R.id.button8,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.button9,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
        irCodes.put(R.id.button0,buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 0E43"));
        irCodes.put(R.id.index,buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0016 0015 0016 0016 0016 0016 0016 0016 0040 0016 003F 0016 0016 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0016 0016 0016 0016 0040 0016 0016 0015 0015 0016 0016 0016 0040 0016 0015 0015 0015 0016 003F 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 05FB 0156 0056 0016 0E4C"));
        irCodes.put(R.id.Ch_list,buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F9 0156 0055 0015 0E49"));
        irCodes.put(R.id.volume_UP,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0157 0055 0016 05F8"));
        irCodes.put(R.id.volume_DOWN,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.channel_UP,buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0016 0015 0015 0016 0015 0016 0015 0015 0041 0015 0041 0015 0016 0015 0041 0015 0040 0016 0040 0016 003F 0016 0040 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0040 0016 0040 0016 0040 0016 05FA 0156 0056 0016 0E4B"));
        irCodes.put(R.id.channel_DOWN,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 05F8 0156 0055 0016 0E45"));
        irCodes.put(R.id.menu_full,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.Ok,buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0016 003F 0016 0040 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 05F9 0156 0055 0015 0E4B"));
        irCodes.put(R.id.Ok_left,buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0041 0015 0041 0015 0016 0015 0040 0015 0040 0015 0040 0016 003F 0016 003F 0016 0016 0016 0016 0016 0040 0016 003F 0016 0016 0015 0016 0016 0040 0016 003F 0016 0016 0016 0040 0016 0015 0015 0015 0016 003F 0016 0040 0016 0016 0016 0015 0015 0041 0015 0015 0016 0040 0016 05FA 0156 0056 0016 0E4B"));
        irCodes.put(R.id.Ok_right,buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0041 0015 0041 0015 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0016 0015 0015 0040 0015 0015 0016 0016 0016 0015 0015 0041 0015 0040 0015 0015 0016 0040 0016 0015 0016 0040 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 05F9 0156 0055 0015 0E4B"));
        irCodes.put(R.id.Ok_Up,buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0016 0015 0015 0016 0016 0016 0015 0015 0040 0015 0040 0015 0015 0016 0040 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0016 0015 0015 0041 0015 0040 0015 0040 0015 0041 0015 0040 0015 0041 0015 0015 0016 0040 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0015 0017 0015 0041 0015 0015 0016 0040 0016 05FA 0156 0056 0015 0E4D"));
        irCodes.put(R.id.OK_Down,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0016 0015 0041 0015 0040 0015 0041 0015 0041 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0016 0015 0041 0015 0015 0016 0040 0016 0015 0016 003F 0016 0015 0015 0041 0015 0041 0015 0015 0016 003F 0016 0016 0016 003F 0016 0015 0015 0040 0015 05FC 0156 0055 0015 0E4D"));

        // From API 19 the manager is fetched whether or not an emitter exists; below 19 the irda
        // lookup runs only when the irda service is present.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sets consumerIrManager, which sendViaConsumerIr needs on this API range.
            initConsumerIr();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasIrEmitter) {
            // Sets irService and irdaWriteMethod for sendViaIrda, or clears hasIrEmitter if the
            // method is not found.
            initIrda();
        }


    }

}
