/*
 * Drives a single full-screen TV remote: onCreate fills irCodes, mapping button view ids to
 * transmit strings, and irSend, given a pressed View, counts the press and hands it to
 * transmitIrPattern, which sends the stored pattern through ConsumerIrManager when the device
 * reports an IR emitter. Codes are written as hex word lists and converted once, at creation, by
 * toPatternString into a comma-separated string of a carrier frequency followed by pulse lengths,
 * which transmitIrPattern parses back into the int and array that transmit takes. Static ad flags
 * decide whether banner and interstitial ads appear, and a ViewFlipper cycles the remote's pages
 * with fades.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class MitsaiTV extends Activity {
    /**
     * Raw SparseArray keyed by button view id; every value put into it is a String from
     * toPatternString, so readers cast on get.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Set once in onCreate from the consumer-IR system feature; transmitIrPattern unboxes it, so
     * it must be set before any press is handled.
     */
    Boolean hasIrBlaster;
    /**
     * Read in onCreate from the noAds_KEY preference, 0 when the key was never written.
     */
    int noAds;
    Button viewFlipperButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    /**
     * Does nothing when the view's id has no entry or the device lacks an IR emitter. Otherwise
     * field 0 becomes the carrier frequency and the remaining fields the pulse array, so a stored
     * "40000,416,832," yields frequency 40000 and pattern [416, 832].
     */
    private void transmitIrPattern(View view) {

        String irCode = (String) irCodes.get(view.getId());

        // split the stored code into frequency and pattern
        if (irCode != null && hasIrBlaster) {
            String[] parts = irCode.split(",");
            // Java's split drops trailing empty strings, so the comma toPatternString puts after
            // the last value adds no element and the array is exactly one shorter than parts.
            int[] pattern = new int[parts.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(parts[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }
            // Catches the IllegalArgumentException transmit can throw and only prints it; the
            // frequency parse sits inside the try too, so a malformed frequency
            // (NumberFormatException is a subclass) is handled the same way, while a bad pulse
            // value in the loop above is not caught here.
            try {
                irManager.transmit(Integer.parseInt(parts[0]), pattern);
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects space-separated hex words: the first is skipped, the second is the carrier word, the
     * next two are skipped, and every word after that is a pulse. Fewer than four words throw
     * IndexOutOfBoundsException and a non-hex word throws NumberFormatException. Example: "0000
     * 0064 0000 0001 0010 0020" returns "41451,416,832,".
     */
    protected String toPatternString(String irData) {
        // convert the hex code to a comma-separated list: index 0 is the frequency, the rest is the pattern
        List<String> irList = new ArrayList<String>(Arrays.asList(irData.split(" ")));
        // drop the first entry and parse the frequency entry as hex
        irList.remove(0);
        String freqHex = irList.remove(0);
        int irFrequency = Integer.parseInt(freqHex, 16);

        // the carrier period is the hex value x 0.241246 microseconds
        // remove next 2 entries in pattern - they are not needed
        irList.remove(0);
        irList.remove(0);

        // frequency in Hz, inserted at the beginning below
        int freq;
        double freq_d = 0.241246 * irFrequency;
        // The int cast truncates: a carrier word of 0x64 (100) gives 24.1246, and 1000000 /
        // 24.1246 = 41451.46 is stored as 41451. A carrier word of 0 divides by 0.0, giving
        // Infinity, which the cast turns into Integer.MAX_VALUE.
        freq = (int) (1000000 / freq_d);

        for (int i = 0; i < irList.size(); i++) {
            // convert each value from hex and multiply it by 26
            int counterValue = Integer.parseInt(irList.get(i), 16);
            // The factor is a fixed 26 whatever the carrier word is, so 0x0010 (16) becomes 416
            // and 0x0020 (32) becomes 832; values above 82595524 wrap past the int range.
            counterValue = counterValue * 26;
            irList.set(i, Integer.toString(counterValue));
        }
        // Added only after the scaling loop, so the frequency is not multiplied by 26 and lands at
        // index 0, where transmitIrPattern reads it.
        irList.add(0, Integer.toString(freq));
        // put all this into a string for the code table
        String fullIrData = "";
        // Every value, the last one included, is followed by a comma, which transmitIrPattern's
        // split tolerates.
        for (String curItem : irList) {
            fullIrData += curItem + ",";
        }

        return fullIrData;
    }

    /**
     * transmitIrPattern uses irManager without a null check, so this has to run before any
     * transmit; onCreate calls it as its last step, and until then the field is null.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Counts every call, whether or not the view has a code, then forwards the view to
     * transmitIrPattern. When the count reaches 7 it resets to 0 and one JOIN_GROUP event is
     * logged, tagged with this activity's local class name plus "_SRC", so events fire on calls 7,
     * 14, 21 and so on. analytics is used unguarded, so onCreate must have run.
     */
    public void irSend(View view) {
        clickCount = clickCount + 1;
        transmitIrPattern(view);

        if (clickCount == 7) {
            clickCount = 0;

            Bundle reviewbundle_src = new Bundle();
            reviewbundle_src.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");

            reviewbundle_src.putString(FirebaseAnalytics.Param.ITEM_ID, this.getLocalClassName() + "_SRC");

            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, reviewbundle_src);
        }

    }

    /**
     * Zeroed in onCreate; between calls it stays in 0 to 6 because irSend resets it on reaching 7.
     */
    int clickCount;
    int reserved = 0;
    /**
     * Set in onCreate; irSend logs through it.
     */
    FirebaseAnalytics analytics;


    /**
     * Requests an interstitial first unless the static flag marks them removed, then runs the
     * default back handling and finishes the activity explicitly.
     */
    @Override
    public void onBackPressed() {
        if (!_LogoScreen.interstitialAdsRemoved) {

            InterstitialAdHelper.showInterstitial(MitsaiTV.this);
        }

        super.onBackPressed();
        finish();
    }

    /**
     * setContentView must come before every findViewById below, and the code table and irManager
     * are only ready at the end, so transmitting depends on this method having completed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_remote_viewflipper);
        PackageManager packageManager = this.getApplicationContext().getPackageManager();
        // Checked once; without the feature, presses still count toward analytics but
        // transmitIrPattern sends nothing.
        hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        SharedPreferences noAds_SP = this.getSharedPreferences("noAds_KEY_SP", this.MODE_PRIVATE);
        noAds = noAds_SP.getInt("noAds_KEY", 0);

        analytics = FirebaseAnalytics.getInstance(this);
        clickCount = 0;


        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);

        // Either a banner is requested or the ad container is set to GONE, removing it from the
        // layout.
        if (!_LogoScreen.nativeAdsDisabled) {

            // banner ads
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adContainer.setVisibility(View.GONE);

        }


        /*and for interstitial */
        Button trigger_ad = (Button) findViewById(R.id.trigger_ad);
        // Without interstitials the trigger button is made INVISIBLE rather than GONE, so it still
        // keeps its space.
        if (!_LogoScreen.interstitialAdsRemoved) {
            trigger_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(MitsaiTV.this);
                }
            });
        } else {
            trigger_ad.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);


        // Set once here; each flipper-button click then fades the current page out and the next
        // in, and showNext wraps from the last page back to the first.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        // Each hex list is converted once here; a button whose id is not put into this table is
        // ignored by transmitIrPattern.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.mute, toPatternString("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.buttonAV, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button1, toPatternString("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button2, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button3, toPatternString("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button4, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button5, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button6, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button7, toPatternString("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button8, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button9, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button0, toPatternString("0000 006D 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.index, toPatternString("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.Ch_list, toPatternString("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0CC8"));
        irCodes.put(R.id.volume_UP, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.volume_DOWN, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.channel_UP, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.channel_DOWN, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.menu_full, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        irCodes.put(R.id.Ok, toPatternString("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.Ok_left, toPatternString("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0CC8"));
        irCodes.put(R.id.Ok_right, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.Ok_Up, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.OK_Down, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.red, toPatternString("0000 006D 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.green, toPatternString("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.blue, toPatternString("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.yellow, toPatternString("0000 006D 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0CC8"));

        initIrManager();

    }

}
