/*
 * Turns the screen into a TV remote: each button view id maps to an infrared pattern, and a press
 * sends that pattern through whichever IR service the device has, while native and interstitial
 * ads are loaded around it. onCreate must run first, because it sets hasIrEmitter, fills irCodes
 * through buildIrPattern and starts either ConsumerIrManager (SDK 19 and up) or the reflected
 * "irda" service (below 19). irSend then picks the matching sender by the same SDK check, and both
 * senders share irCodes and hasIrEmitter. Native ads step down through three loaders into one
 * placeholder. Interstitials are preloaded and one of them may be shown on back press.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class AcerTV extends Activity
{
    /**
     * Five interstitials, one per ad unit id; showInterstitialAd tries them in this order and
     * nulls the ones it does not show.
     */
    InterstitialAd interstitialAd40, interstitialAd30, interstitialAd15, interstitialAd5, interstitialAdNoFloor;
    /**
     * Requests kept beside the interstitials they were built for; each is used once, in
     * createInterstitialAds.
     */
    AdRequest adRequest40, adRequest30, adRequest15, adRequest5, adRequestNoFloor;

    /**
     * Read from shared preferences in onCreate; 0 (also the default when the key is absent) lets
     * onBackPressed show an interstitial, and any other value skips it.
     */
    int noAdsFlag;
    /**
     * Set in onCreate and possibly cleared by initIrda; both senders check it before touching any
     * IR service, so it must be set before a button can send.
     */
    Boolean hasIrEmitter;
    /**
     * Holds the "irda" system service object below SDK 19, the target for writeIrsendMethod.
     */
    Object irdaService;
    /**
     * Found by reflection in initIrda; it stays null if the lookup fails or initIrda is never
     * called.
     */
    Method writeIrsendMethod;
    /**
     * Maps button view ids to comma-separated patterns from buildIrPattern: the carrier frequency
     * first, then the burst durations.
     */
    SparseArray<String> irCodes;
    /**
     * Set by initConsumerIr on SDK 19 and up; sendViaConsumerIr transmits through it.
     */
    ConsumerIrManager consumerIrManager;


    @TargetApi(22)
    private void sendViaConsumerIr(View v) {
        // Null when the view id was never put in irCodes. With an emitter present, such a press
        // does nothing at all.
        String irCode = irCodes.get(v.getId());
        if(irCode != null && hasIrEmitter)
        {
            String[] ir_code_segments = irCode.split(",");
            // One slot fewer than the segments, because segment 0 is the frequency. For
            // "41451,546,1092," split drops the trailing empty piece, giving 3 segments and the
            // pattern [546, 1092].
            int[] new_ir_pattern = new int[ir_code_segments.length-1];
            for(int i=0;i<new_ir_pattern.length;i++)
            {
                new_ir_pattern[i] = Integer.parseInt(ir_code_segments[i+1]);
                Log.d("PATTERN", ir_code_segments[i+1]);
            }

            try {
                // NumberFormatException from parsing the frequency extends
                // IllegalArgumentException, so the catch covers it as well as transmit rejecting
                // the pattern. In either case the trace is printed and the press is dropped.
                consumerIrManager.transmit(Integer.parseInt(ir_code_segments[0]), new_ir_pattern);
                Log.d("FREQ", ir_code_segments[0]);
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
        else if(!hasIrEmitter)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(AcerTV.this);
            alert.setTitle(getString(R.string.irnotavailable));
            alert.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus));
            // Leaving the dialog closes the whole remote screen rather than just the dialog.
            alert.setNeutralButton("Back", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    AcerTV.this.finish();
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
    }

    /**
     * Takes a space-separated string of hex words: a leading word, a frequency word, two count
     * words, then the bursts. Returns a string with the decimal frequency first, then the
     * converted bursts, each followed by a comma.
     */
    protected String buildIrPattern(String irCode){
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // remove calls below would throw on it.
        List<String> dec = new ArrayList<>(Arrays.asList(irCode.split(" ")));
        dec.remove(0); // do wywalenia na starcie
        int freq = Integer.parseInt(dec.remove(0), 16); // pobieranie kodu czestotliwosci
        // Both count words are dropped unread, so every remaining word is treated as a burst,
        // whatever the counts say.
        dec.remove(0); // wywalenie licznikow par (jednorazowych i powtarzanych)
        dec.remove(0);

        // Only the burst words remain at this point. On SDK 19 before Android 4.4.3 each one is
        // converted from hex to decimal as is. From 4.4.3, or on an HTC device below 19, it is also
        // multiplied by 26, so "0015" becomes 21 or 546. Below 19 on other devices the words are
        // converted as is too.
        for (int i=0;i<dec.size();i++) {

            // RELEASE is compared as text, so "4.4.2" and "4.4" both sort before "4.4.3" and keep
            // the unscaled conversion.
            if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT && Build.VERSION.RELEASE.compareTo("4.4.3") < 0) {
                dec.set(i, Integer.toString(Integer.parseInt(dec.get(i), 16)));
            }
            else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT || Build.MANUFACTURER.equalsIgnoreCase("HTC")){
                dec.set(i, Integer.toString(Integer.parseInt(dec.get(i), 16)*26));
            }
            else {
                dec.set(i, Integer.toString(Integer.parseInt(dec.get(i), 16)));
            }
        }

        // Frequency word to carrier in Hz: for a word "0064", 100 × 0.241246 = 24.1246, and
        // 1000000 / 24.1246 ≈ 41451.5, which the cast truncates to 41451.
        double dfreq = freq;

        double MHz=dfreq*0.241246;
        int freqay=(int)(1000000/(MHz));
        // Put back at index 0, so the frequency leads the pattern as both senders expect.
        dec.add(0,Integer.toString(freqay));

        String freql="";
        // Every value, the last included, gets a trailing comma. split(",") in sendViaConsumerIr
        // drops the final empty piece, so it adds no segment.
        for (String i : dec)
            freql += i + ",";

        return freql;
    }

    /**
     * Looks up a String-taking "write_irsend" method by reflection on the object the "irda" system
     * service returns. If the lookup fails, the error is printed, writeIrsendMethod stays null
     * and hasIrEmitter becomes false.
     */
    public void initIrda(){
        // Called only below SDK 19 and only when onCreate saw a non-null "irda" service.
        irdaService = getSystemService("irda");
        Class irDaClass = irdaService.getClass();
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String.class;
        try {
            // getMethod finds public methods only, including inherited ones.
            writeIrsendMethod = irDaClass.getMethod("write_irsend", paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasIrEmitter = false;
        }
    }

    @TargetApi(22)
    public void initConsumerIr (){
        // Called on SDK 19 and up regardless of hasIrEmitter; sendViaConsumerIr checks the flag
        // before using the manager.
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the ad loads start, since their callbacks look up the placeholder in this
        // layout.
        setContentView(R.layout.full_remote_new);

        // Starts the native ad chain; loading is asynchronous, so onCreate goes on without
        // waiting.
        loadBannerAd();

        // Started here so the interstitials have the whole visit to load before a back press may
        // show one.
        createInterstitialAds();



        // Read once here. Both send paths and the init choice below depend on it. Below 19 the
        // feature is never reported, so there the "irda" service decides.
        hasIrEmitter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir")
                : getSystemService("irda") != null;
        // Read once per creation; a change to the preference takes effect the next time the screen
        // is created.
        noAdsFlag = getSharedPreferences("noAds_KEY_SP",MODE_PRIVATE).getInt("noAds_KEY",0);

        // Patterns are converted now, using this device's SDK and maker rules, so each stored
        // string already has the form the matching sender needs.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.powerOnOff, buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0016 0624"));
        irCodes.put(R.id.mute,buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0016 0016 0015 0015 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0017 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0041 0015 0040 0015 0040 0015 0040 0015 0016 0016 0015 0016 0015 0015 0041 0015 0015 0016 0016 0016 0016 0015 0016 0015 0040 0015 003F 0016 003F 0016 0625 0156 0056 0015 0E4A"));
        irCodes.put(R.id.buttonAV, buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0040 0016 0015 0015 0040 0015 0040 0015 0015 0016 0016 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0624 0157 0055 0015 0624"));
        irCodes.put(R.id.button1,buildIrPattern(
                "0000 006D 0022 0002 0156 00AC 0016 0040 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0040 0016 0016 0015 0041 0015 0015 0016 0015 0016 0015 0015 0041 0015 0016 0016 0016 0016 0016 0015 0017 0015 0040 0015 0040 0016 0040 0016 0015 0016 003F 0016 0040 0016 0040 0016 0625 0156 0055 0016 0E4B"));
        irCodes.put(R.id.button2,buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.button3,buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E45"));
        irCodes.put(R.id.button4,buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.button5,buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.button6,buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0040 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.button7, buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0016 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.button8, buildIrPattern(
                "0000 006D 0022 0002 0157 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 0040 0016 0015 0015 0016 0015 0016 0016 003F 0016 0040 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 003F 0016 0015 0015 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0015 0015 0016 003F 0016 0040 0016 0040 0016 0625 0156 0056 0015 0E4B"));
        irCodes.put(R.id.button9,buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0016 0015 0040 0015 0040 0015 0015 0016 0040 0016 003F 0016 0015 0016 0016 0015 0017 0015 0040 0016 003F 0016 0015 0016 003F 0016 0016 0016 0015 0015 0041 0015 0041 0015 0015 0016 0016 0016 0015 0015 0016 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.button0,buildIrPattern(
                "0000 006D 0022 0002 0156 00AC 0016 0040 0016 0016 0016 0015 0015 0015 0016 0016 0016 0040 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0015 0016 0016 0016 0040 0016 0040 0015 0016 0015 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0015 0015 0016 0015 0016 0040 0016 0015 0015 0041 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0626 0156 0056 0015 0E4D"));
        irCodes.put(R.id.index, buildIrPattern(
                "0000 006D 0022 0002 0156 00AC 0016 003F 0016 0015 0016 0015 0015 0016 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0041 0015 0015 0016 0015 0016 0015 0015 0041 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0041 0015 0015 0016 0016 0016 003F 0016 0015 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 0625 0156 0056 0015 0E4A"));
        irCodes.put(R.id.Ch_list,buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0624 0156 0055 0016 0624"));
        irCodes.put(R.id.volume_UP, buildIrPattern(
                "0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern(
                "0000 006D 0022 0002 0156 00AC 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0041 0015 0040 0015 0015 0016 0016 0016 0015 0015 0040 0015 0040 0015 0016 0016 003F 0016 0016 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 0040 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.channel_UP, buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.menu_full, buildIrPattern(
                "0000 006D 0022 0002 0156 00AC 0016 0040 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 003F 0016 0015 0015 0041 0015 0041 0015 0015 0016 0015 0016 0015 0016 0040 0016 003F 0015 0016 0015 0041 0015 0040 0015 0041 0015 0040 0015 0040 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0625 0156 0056 0015 0E4B"));
        irCodes.put(R.id.Ok, buildIrPattern(
                "0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0623 0156 0055 0015 0E47"));
        irCodes.put(R.id.Ok_left, buildIrPattern(
                "0000 006D 0022 0002 0157 00AC 0015 0041 0015 0015 0016 0015 0016 0016 0016 0015 0015 0040 0015 0041 0015 0015 0016 003F 0016 0040 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 0040 0016 0015 0015 0041 0015 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.Ok_right, buildIrPattern(
                "0000 006D 0022 0002 0156 00AC 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0041 0015 0040 0015 0016 0015 0015 0016 0016 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 0015 0016 0040 0016 0625 0156 0055 0016 0E4A"));
        irCodes.put(R.id.Ok_Up, buildIrPattern(
                "0000 006D 0022 0002 0157 00AC 0015 0041 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 003F 0016 0015 0015 0016 0015 0015 0016 0040 0016 0040 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0015 0016 0016 0015 0016 0040 0016 0015 0016 003F 0016 003F 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 003F 0016 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.OK_Down, buildIrPattern(
                "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0041 0015 0016 0016 0016 0016 0015 0015 0040 0015 0041 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0016 0016 0016 0016 003F 0016 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0040 0016 0015 0016 003F 0016 0624 0156 0055 0015 0E49"));

        // Uses the same split as irSend, so the service started here is the one the sender will
        // use.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIr();
        }
        else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasIrEmitter){
            initIrda();
        }
    }

    /**
     * Last step of the native ad chain; its failure listener is empty, so the placeholder keeps
     * whatever it held before.
     */
    public void loadNoFloorAd(){
        AdLoader.Builder adLoader = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_nofloor))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                        @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_remote_ir, null);
                        populateNativeAd(unifiedNativeAd, adView);
                        // Cleared first so the placeholder never holds more than one ad view.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();

        adLoader.withNativeAdOptions(adOptions);

        // The listener is attached before build, and the load starts at once with a fresh request.
        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build().loadAd(new AdRequest.Builder().build());

        // Logged as soon as the request is issued, not when an ad arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second step of the native chain, reached when loadBannerAd fails.
     */
    public void loadFiveSecondAd(){
        AdLoader.Builder adLoader = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_5))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_ir);
                        @SuppressLint("InflateParams")  UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_remote_ir, null);
                        populateNativeAd(unifiedNativeAd, adView);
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

        adLoader.withNativeAdOptions(adOptions);

        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls through to the no-floor unit, so each failure moves one step down the
                // chain.
                loadNoFloorAd();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Splits on the same SDK check as onCreate, so the sender used matches the service that was
     * started.
     */
    public void irSend(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendViaConsumerIr(v);
        } else {
            sendViaIrda(v);
        }
    }

    private void sendViaIrda(View v)
    {
        // Same lookup and the same no-code and no-emitter outcomes as sendViaConsumerIr.
        String irCode = irCodes.get(v.getId());
        if(irCode != null && hasIrEmitter)
        {
            try {
                // The stored string reaches the reflected method unchanged. Below SDK 19 it
                // therefore carries whatever buildIrPattern produced on this device: the decimal
                // frequency first, then burst words as counts, or scaled by 26 on HTC.
                writeIrsendMethod.invoke(irdaService, irCode);
            } catch (IllegalArgumentException e) {
                // Every reflective failure is only printed; the press is dropped and the activity
                // stays open.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        else if(!hasIrEmitter)
        {
            // Same dialog as the ConsumerIr path; its Back button finishes the activity.
            AlertDialog.Builder alert = new AlertDialog.Builder(AcerTV.this);
            alert.setTitle(getString(R.string.irnotavailable));
            alert.setMessage(">  " + getString(R.string.irdetail) + "\n\n" + ">   " + getString(R.string.contactus));
            alert.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    AcerTV.this.finish();
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        // The default handling runs before the interstitial check, and finish is then called on
        // top of it.
        super.onBackPressed();
        // With the default flag 0, an interstitial is tried on every back press.
        if(noAdsFlag == 0) {
            showInterstitialAd();
        }
        finish();
    }

    /**
     * First step of the native chain, started from onCreate. A failure steps to loadFiveSecondAd,
     * then to loadNoFloorAd.
     */
    private void loadBannerAd(){
        AdLoader.Builder adLoader = new AdLoader.Builder(this, getString(R.string.ir_adv_ad_10))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A successful load at any step replaces the placeholder's content with a
                        // fresh ad view.
                        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.fl_adplaceholder_ir);
                        @SuppressLint("InflateParams")  UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_remote_ir, null);
                        populateNativeAd(unifiedNativeAd, adView);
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

        adLoader.withNativeAdOptions(adOptions);

        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Starts the next loader only on failure, so a success here ends the chain.
                loadFiveSecondAd();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the layout's asset views to the ad view, fills them from nativeAd, then registers the
     * ad. It is shared by all three loaders.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){
        // Views are registered before the text is set, because the getters below return these
        // registered views.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing call-to-action hides the button but keeps its space, since INVISIBLE still
        // takes part in layout.
        if(nativeAd.getCallToAction() == null){
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }else{
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // When g() returns null, the icon is shown and the media view is removed from layout;
        // otherwise the media view is shown and the icon removed.
        if(nativeAd.g() == null){
            // If there is no icon either, the icon view is still made visible, just without a new
            // drawable.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }else {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the ad attaches to the
        // finished layout.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();
        // Callbacks are attached only when vc.a() is true; the override does nothing beyond the
        // parent's behaviour.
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
     * Each unit gets its own request, and all five loads start at once.
     */
    private void createInterstitialAds(){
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

    // Shows the first ready interstitial in order 40, 30, 15, 5, no floor
    private void showInterstitialAd(){
        // After one ad has been shown, the others are null, so any later call returns here without
        // showing anything.
        if(interstitialAd40 == null || interstitialAd30 == null || interstitialAd15 == null || interstitialAd5 == null ||
                interstitialAdNoFloor == null) return;

        // Highest priority unit; if ready, it is shown and the other four are dropped.
        if(interstitialAd40.isLoaded()) {
            interstitialAd40.show();
            interstitialAd30 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
        } else if(interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd30.show();
            interstitialAd40 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
        } else if(interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd15.show();
            interstitialAd30 = null;
            interstitialAd40 = null;
            interstitialAd5 = null;
            interstitialAdNoFloor = null;
        } else if(interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAd5.show();
            interstitialAd30 = null;
            interstitialAd15 = null;
            interstitialAd40 = null;
            interstitialAdNoFloor = null;
        } else if(interstitialAdNoFloor.isLoaded() && !interstitialAd5.isLoaded() && !interstitialAd15.isLoaded() && !interstitialAd30.isLoaded() && !interstitialAd40.isLoaded()) {
            interstitialAdNoFloor.show();
            interstitialAd30 = null;
            interstitialAd15 = null;
            interstitialAd5 = null;
            interstitialAd40 = null;
        }
    }
}
