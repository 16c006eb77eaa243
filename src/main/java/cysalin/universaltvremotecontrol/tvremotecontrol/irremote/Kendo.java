/*
 * Shows a full remote on a ViewFlipper and sends IR codes for its buttons through the device's
 * consumer IR hardware. onCreate converts a fixed set of Pronto hex strings into
 * "frequency,duration,..." strings keyed by button view id, and creates the IR manager last.
 * Button taps go through irSend to transmitIrForView, which looks up the string and splits it into
 * the carrier frequency and a timing array. The code is sent only when the device reports the
 * consumer IR feature. Every seventh tap logs an analytics event, and ads appear as a banner, a
 * trigger button and a back-press interstitial.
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

public class Kendo extends Activity {
    ConsumerIrManager consumerIrManager;
    /**
     * Keyed by button view id; values are comma-joined strings from prontoToPattern, with the
     * carrier frequency as the first item. Raw SparseArray, so get returns Object and needs a
     * cast.
     */
    SparseArray irCodes;
    ViewFlipper viewFlipper;
    Button viewFlipperButton;
    int lastIndex = 0;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Set once in onCreate from the CONSUMER_IR feature; transmitIrForView unboxes it, so it must
     * be set before any tap.
     */
    Boolean hasIrBlaster;
    FirebaseAnalytics analytics;
    int noAdsFlag;
    /**
     * Taps since the last analytics event; irSend resets it to 0 on the seventh.
     */
    int clickCount;

    /**
     * Sends the stored code for the tapped button's id, or does nothing when no code is mapped or
     * the device has no IR emitter.
     */
    private void transmitIrForView(View v) {
        // Stored codes are already converted to "frequency,duration,..." patterns
        String irCodePattern = (String) irCodes.get(v.getId());
        if (irCodePattern != null) {
            if (hasIrBlaster) {
                // Convert irCodePattern to correct int[]
                List<String> itemList = Arrays.asList(irCodePattern.split(","));
                // Item 0 is the frequency, so the timing array is one shorter than the list.
                int[] pattern = new int[itemList.size() - 1];
                for (int pos = 0; pos < pattern.length; pos++) {
                    pattern[pos] = Integer.parseInt(itemList.get(pos + 1));
                    Log.d("PATTERN", Integer.toString(pattern[pos]));
                }
                // NumberFormatException extends IllegalArgumentException, so an unparsable
                // frequency is caught here along with any pattern transmit rejects; only a stack
                // trace results.
                try {
                    consumerIrManager.transmit(Integer.parseInt(itemList.get(0)), pattern);
                    Log.d("FREQ", itemList.get(0));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns a space-separated Pronto hex string into a "frequency,d1,d2,...," string. The first
     * word is dropped, the second is parsed as the frequency word, and the third and fourth are
     * dropped. Every remaining word is then converted, whatever counts the header holds. For "0000
     * 0073 0000 000C ..." the frequency word is 0x73 = 115, and the result starts
     * "36044,888,888,".
     */
    protected String prontoToPattern(String irCodePronto) {
        List<String> itemList = new ArrayList<>(Arrays.asList(irCodePronto.split(" ")));
        itemList.remove(0);
        // Holds the raw hex word, not hertz, until it is replaced below.
        int frequency = Integer.parseInt(itemList.remove(0), 16);
        itemList.remove(0);
        itemList.remove(0);
        for (int pos = 0; pos < itemList.size(); pos++) {
            // Each length, counted in carrier cycles, is scaled by the carrier period of
            // frequency * 0.241246 µs. For example, with 0x0073, 0x0020 = 32 gives 888, and
            // 0x0CC8 = 3272 gives 90776.
            int k = (int) Math.round(Integer.parseInt(itemList.get(pos), 16) * frequency * 0.241246);
            String m = Integer.toString(k);
            itemList.set(pos,m);
        }
        // With 115, the period is 115 × 0.241246 ≈ 27.743 µs, and 1000000 / 27.743 ≈ 36044.7,
        // which the int cast truncates to 36044, whereas the durations above are rounded. A zero
        // word divides by 0.0, giving Infinity, which casts to Integer.MAX_VALUE.
        frequency = (int) (1000000 / (frequency * 0.241246));
        // Put first so transmitIrForView reads it as item 0.
        itemList.add(0, Integer.toString(frequency));
        StringBuilder result = new StringBuilder();
        // Every item gets a comma after it, the last one included.
        for (String item : itemList) result.append(item).append(",");
        return result.toString();
    }

    /**
     * consumerIrManager stays null until this runs; onCreate calls it last, before any tap can
     * reach transmitIrForView.
     */
    public void initIrManager() {
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Transmits on every call and checks the counter afterwards. Calls 1 to 6 only send; call 7
     * sends, resets the count to 0 and logs; call 14 logs again.
     */
    public void irSend(View v) {
        clickCount++;
        transmitIrForView(v);
        if (clickCount == 7) {
            // Provide Analytics & send "Remote_Button_Clicks"
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // getLocalClassName gives this activity's class name relative to the app package, with
            // "_SRC" appended.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, this.getLocalClassName() + "_SRC");
            // For button click
            this.analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial depends on the logo screen's removal flag; back handling and finish
        // always follow.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        hasIrBlaster = (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR));

        SharedPreferences SharedPreferences_noAds_KEY = getSharedPreferences("noAds_KEY_SP", 0);
        // Private preferences; reads 0 when the key is absent.
        noAdsFlag = SharedPreferences_noAds_KEY.getInt("noAds_KEY", 0);

        // Firebase set up
        analytics = FirebaseAnalytics.getInstance(this);
        // The count starts over for each new instance of the activity.
        clickCount = 0;

        // Setup Banner Ads
        LinearLayout adsContainer_single_remote = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }
        else {
            // GONE removes the banner slot from layout entirely.
            adsContainer_single_remote.setVisibility(View.GONE);
        }

        // Setup Ad Interstitial Trigger
        Button trigger_ad = (Button) findViewById(R.id.trigger_ad);
        // When interstitials are removed, the button gets no listener and is made INVISIBLE, so it
        // keeps its space but cannot be seen.
        if (!_LogoScreen.interstitialAdsRemoved) {
            trigger_ad.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(Kendo.this);
                }
            });
        }
        else {
            trigger_ad.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // showNext moves to the flipper's next child and wraps to the first after the
                // last, fading between them.
                viewFlipper.showNext();
            }
        });

        // Map button ids to IR patterns converted from Pronto format
        irCodes = new SparseArray();
        // After the four header words this string has 24 duration words, so its pattern holds 24
        // timings: 888 for each 0x0020 word, 1776 for each 0x0040 word and 90776 for the final
        // one.
        irCodes.put(R.id.powerOnOff, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.mute, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.buttonAV, prontoToPattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0CC8"));
        irCodes.put(R.id.button1, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button2, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button3, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button4, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button5, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button6, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button7, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button8, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button9, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button0, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.index, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.Ch_list, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.volume_UP, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.volume_DOWN, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.channel_UP, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.channel_DOWN, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.menu_full, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.Ok, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.Ok_left, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.Ok_right, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.Ok_Up, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.OK_Down, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.red, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.green, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.blue, prontoToPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.yellow, prontoToPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0CC8"));

        // Runs after the map is filled and before the activity can receive taps, so irSend always
        // finds the manager set.
        initIrManager();
    }
}
