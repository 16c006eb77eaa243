/*
 * Shows a TV remote screen whose buttons send infrared commands through the device's consumer IR
 * emitter. onCreate sets the layout, the ad display and a ViewFlipper paged by one button. It also
 * fills a SparseArray that maps button view ids to pattern strings, which toIrPattern builds from
 * Pronto hex text. When irSend gets a pressed view, transmitForView looks up its string, splits it
 * into a carrier frequency and on/off durations, and hands them to ConsumerIrManager. irSend also
 * counts presses and logs an analytics event on every seventh one.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class Arcelik extends Activity {

    /**
     * Keys are button view ids and values are "frequency,duration,..." strings from toIrPattern;
     * the map is filled once in onCreate.
     */
    SparseArray irCodes;
    int noAdsStatus;
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean set in onCreate from the FEATURE_CONSUMER_IR check; transmitForView unboxes
     * it, so it must be set before any press.
     */
    Boolean hasIrEmitter;
    Button viewFlipperButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    FirebaseAnalytics analytics;
    /**
     * Presses since the last analytics event; irSend resets it to 0 when it reaches 7.
     */
    int pressCount;
    int unusedCounter = 0;

    /**
     * Sends the code for the given view; a view id with no entry, or a device without an IR
     * emitter, sends nothing.
     */
    private void transmitForView(View view) {
        String command = (String) irCodes.get(view.getId());
        if (command != null && hasIrEmitter) {
            // Field 0 is the carrier frequency in hertz and the rest are durations; the trailing
            // comma that toIrPattern appends gives no empty last field, since String.split drops
            // trailing empty strings.
            String[] patternStrings = command.split(",");
            // One slot fewer than the fields because field 0 is the frequency, e.g.
            // "36044,888,888,1776," splits into 4 fields and gives a 3-element pattern.
            int[] pattern = new int[patternStrings.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(patternStrings[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }

            try {
                // If transmit raises IllegalArgumentException, the trace is printed and the press
                // sends nothing further.
                irManager.transmit(Integer.parseInt(patternStrings[0]), pattern);
                Log.d("FREQ", patternStrings[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (false == hasIrEmitter) {
        } else {
        }
    }

    /** Converts a Pronto hex code into "frequency,duration,duration,..." form. */
    protected String toIrPattern(String input) {

        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // removals below need a resizable list. Words must be separated by single spaces, or an
        // empty word reaches parseInt and throws.
        List list = new ArrayList(Arrays.asList(input.split(" ")));
        // Drops the leading format word, then reads the frequency word and drops the two count
        // words without reading them, so every remaining word becomes a duration whatever the
        // counts say.
        list.remove(0);
        int frequency = Integer.parseInt((String) list.remove(0), 16);
        list.remove(0);
        list.remove(0);
        int irPattern = 0;
        // Converts in place, so after this loop the list holds only decimal microsecond strings.
        for (int i = 0; i < list.size(); i++) {
            // Each burst word counts carrier cycles of frequency × 0.241246 µs, so with 0073
            // "0020" gives 32 × 27.743 ≈ 888 and "0040" gives 64 × 27.743 ≈ 1776.
            irPattern = (int) Math.round(Integer.parseInt((String) list.get(i), 16) * frequency * 0.241246);
            list.set(i, Integer.toString(irPattern));
        }
        // Carrier in hertz, one second divided by one cycle period; with 0073 (115) that is
        // 1000000 / 27.743 ≈ 36044.75, which the int cast truncates to 36044.
        int freqIr = (int) (1000000 / (frequency * 0.241246));
        // Prepended so the frequency becomes field 0, as transmitForView expects.
        list.add(0, Integer.toString(freqIr));
        String output7 = "";
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Every element, the last included, is followed by a comma, giving
            // "36044,888,888,1776,...,".
            output7 += ((String) iterator.next()) + ",";
        }

        return output7;
    }

    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Takes the pressed button view; it counts the press and transmits before checking the count.
     */
    public void irSend(View view) {
        pressCount++;
        transmitForView(view);
        // The counter reaches 7 on the seventh press since the last reset, so one event is logged
        // per seven presses, tagged with this activity's class name plus "_SRC".
        if (pressCount == 7) {
            pressCount = 0;
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("group_id", "Remote_Button_Clicks");
            analyticsBundle.putString("item_id", getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", analyticsBundle);
        }

    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the activity finishes, unless interstitial ads have
        // been switched off.
        if (!_LogoScreen.interstitialAdsRemoved){
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below looks in it.
        setContentView(R.layout.full_remote_viewflipper);
        PackageManager packageManager = getApplicationContext().getPackageManager();
        // Read once here and checked on every press.
        hasIrEmitter = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", 0);
        // Falls back to 0 when the key has never been stored.
        noAdsStatus = noAdsSP.getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        pressCount = 0;


        //Inits for ads
        final LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // When native ads are disabled, the ad container is hidden instead of left empty.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }


        Button triggerAdButton = (Button) findViewById(R.id.trigger_ad);
        if (!_LogoScreen.interstitialAdsRemoved) {
            triggerAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(Arcelik.this);


                }
            });
        } else {
            // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
            triggerAdButton.setVisibility(View.INVISIBLE);

        }


        //ViewFlipper inits
        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so this one button cycles
                // through every page.
                viewFlipper.showNext();
            }
        });

        /// Inits for IR Codes for TV

        irCodes = new SparseArray();

        // Each code is converted once here, not on every press. The count words (000B, 000C, 000D)
        // differ between entries, but toIrPattern ignores them, so the number of burst words alone
        // sets each pattern's length.
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.mute, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        irCodes.put(R.id.buttonAV, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button1, toIrPattern("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button2, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.button3, toIrPattern("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button4, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button5, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button6, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.button7, toIrPattern("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button8, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button9, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button0, toIrPattern("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.index, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.volume_UP, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.channel_UP, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.menu_full, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.Ok, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.Ok_left, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.red, toIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.green, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.blue, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.yellow, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0CC5"));

        // Fetched last; until this runs irManager is null, so presses depend on onCreate having
        // completed.
        initIrManager();
    }
}
