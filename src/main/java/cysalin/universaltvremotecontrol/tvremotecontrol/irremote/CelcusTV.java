/*
 * Sends infrared remote-control codes from the device's IR emitter when on-screen buttons are
 * pressed, on a layout whose pages are paged through with a view flipper. onCreate sets up ads and
 * the flipper, converts each button's hex code once with buildPattern, stores the decimal string
 * in irPatterns under the button's view id, and then looks up the IR service. Each press goes
 * through irSend, which counts it, reports every seventh press to analytics and hands the view to
 * transmitPattern. transmitPattern looks up the id, splits the stored string into a frequency and
 * microsecond durations, and passes them to ConsumerIrManager.transmit. Going back may show an
 * interstitial before the activity finishes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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

public class CelcusTV extends Activity {

    /**
     * Keys are button view ids and values are the comma-separated strings from buildPattern. The
     * map is raw, so transmitPattern casts each value back to String.
     */
    SparseArray irPatterns;
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean that stays null until initIrManager runs; transmitPattern unboxes it whenever
     * a pattern is found.
     */
    Boolean irEnabled;
    ViewFlipper viewFlipper;
    Button viewFlipperButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    FirebaseAnalytics analytics;
    /**
     * Counts presses in irSend and runs from 0 to 7; it resets to 0 each time the analytics event
     * fires.
     */
    int clickCount;
    int pressCount = 0;

    private void transmitPattern(View view) {
        // A view whose id was never put in irPatterns gets null here, so a press on it is a silent
        // no-op.
        String idPattern = (String) this.irPatterns.get(view.getId());
        // Also returns without sending when the device has no IR service or no emitter, since
        // irEnabled is false then.
        if (idPattern == null || !this.irEnabled) {
            this.irEnabled.booleanValue();
            return;
        }
        // split without a limit drops trailing empty strings, so the trailing comma that
        // buildPattern leaves adds no element. "36044,888,1776," becomes three parts.
        String[] strPattern = idPattern.split(",");
        // Index 0 holds the frequency, so the buffer is one shorter than the parts. In
        // "36044,888,1776," the buffer is {888, 1776}.
        int[] buffer = new int[(strPattern.length - 1)];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = Integer.parseInt(strPattern[i + 1]);
            Log.d("PATTERN", Integer.toString(buffer[i]));
        }
        try {
            // transmit takes the carrier frequency in hertz and alternating on/off durations in
            // microseconds. If the platform rejects the pattern with IllegalArgumentException, the
            // trace is printed and the press is dropped, so the activity does not crash.
            this.irManager.transmit(Integer.parseInt(strPattern[0]), buffer);
            Log.d("FREQ", strPattern[0]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // Converts a Pronto hex code into a comma-separated frequency and pulse pattern.
    protected String buildPattern(String pattern) {
        // The list is copied into an ArrayList because the list from Arrays.asList has a fixed
        // size and its remove calls would throw UnsupportedOperationException. The input must be
        // separated by single spaces: a double space yields an empty token, and parseInt then
        // throws NumberFormatException.
        List<String> irSendPattern = new ArrayList<>(Arrays.asList(pattern.split(" ")));
        // Drops the first header word, reads the second as the hex frequency value, and drops the
        // third and fourth. Every word left is treated as a duration.
        irSendPattern.remove(0);
        int frequency = Integer.parseInt(irSendPattern.remove(0), 16);
        irSendPattern.remove(0);
        irSendPattern.remove(0);
        // Each hex count is multiplied by the carrier period (frequency * 0.241246) to get
        // microseconds, the unit transmit expects. For 0x0073, 0x20 = 32 becomes 888 and
        // 0x40 = 64 becomes 1776.
        for (int s = 0; s < irSendPattern.size(); s++) {
            irSendPattern.set(s, Integer.toString((int) Math.round(Integer.parseInt(irSendPattern.get(s), 16) * frequency * 0.241246d)));
        }
        // The frequency is inserted only after the loop so that it is not scaled. For 0x0073
        // = 115: 1000000 / (115 * 0.241246) ≈ 36044.7, which is truncated to 36044 Hz.
        irSendPattern.add(0, Integer.toString((int) (1000000.0d / (frequency * 0.241246d))));
        // Joins the values with a comma after each one, including the last, giving for example
        // "36044,888,1776,".
        String irCommandString = "";
        for (String cmd : irSendPattern) {
            irCommandString = irCommandString + cmd + ",";
        }
        return irCommandString;
    }

    public void initIrManager() {
        // The string is the constant for the consumer IR system service. A device without that
        // service gets null here.
        this.irManager = (ConsumerIrManager) getSystemService("consumer_ir");
        // Both checks are needed: a null manager leaves irEnabled false without calling
        // hasIrEmitter, and a manager on a device without an emitter also yields false.
        this.irEnabled = this.irManager != null && this.irManager.hasIrEmitter();
    }

    /**
     * The IR code is sent before the analytics check, so the seventh press still transmits.
     * analytics must already be set by onCreate.
     */
    public void irSend(View view) {
        this.clickCount++;
        transmitPattern(view);
        // On every seventh press a "join_group" event is logged with the class name plus "_SRC" as
        // item_id. The counter then restarts, so presses 7, 14, 21 each log once.
        if (this.clickCount == 7) {
            this.clickCount = 0;
            Bundle params1 = new Bundle();
            params1.putString("group_id", "Remote_Button_Clicks");
            params1.putString("item_id", getLocalClassName() + "_SRC");
            this.analytics.logEvent("join_group", params1);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only while ads have not been removed. Navigation goes on
        // either way.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);
        // The mask picks out the screen size bits. Extra-large screens are locked to landscape
        // before the layout is inflated.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);
        // Must be set before any press reaches irSend, which logs through it.
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.clickCount = 0;
        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // When banner ads are enabled, BannerAds is given the activity and three ad unit values.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            // GONE, so the empty ad container takes up no room.
            adsContainer.setVisibility(View.GONE);
        }
        Button triggerAdButton = (Button) findViewById(R.id.trigger_ad);
        // The click listener is attached only when interstitials are allowed, so after removal the
        // hidden button does nothing.
        if (!_LogoScreen.interstitialAdsRemoved) {
            triggerAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(CelcusTV.this);
                }
            });
        } else {
            // INVISIBLE, so the button keeps its space in the layout.
            triggerAdButton.setVisibility(View.INVISIBLE);
        }
        this.viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        this.viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        // These are the platform's fade animations. Set as the in and out animations, they make
        // each page change a crossfade.
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        this.viewFlipper.setInAnimation(this.fadeInAnimation);
        this.viewFlipper.setOutAnimation(this.fadeOutAnimation);
        this.viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so the single button
                // cycles through all the pages.
                CelcusTV.this.viewFlipper.showNext();
            }
        });
        // Every code is converted here, once per activity creation. A press then only parses
        // decimal numbers, and any button missing from this map stays inert.
        this.irPatterns = new SparseArray();
        this.irPatterns.put(R.id.powerOnOff, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        this.irPatterns.put(R.id.mute, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        this.irPatterns.put(R.id.buttonAV, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        this.irPatterns.put(R.id.button1, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irPatterns.put(R.id.button2, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        this.irPatterns.put(R.id.button3, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        this.irPatterns.put(R.id.button4, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        this.irPatterns.put(R.id.button5, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        this.irPatterns.put(R.id.button6, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        this.irPatterns.put(R.id.button7, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        this.irPatterns.put(R.id.button8, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        this.irPatterns.put(R.id.button9, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        this.irPatterns.put(R.id.button0, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irPatterns.put(R.id.index, buildPattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0CC8"));
        this.irPatterns.put(R.id.Ch_list, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0040 0040 0CC8"));
        this.irPatterns.put(R.id.volume_UP, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irPatterns.put(R.id.volume_DOWN, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irPatterns.put(R.id.channel_UP, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irPatterns.put(R.id.channel_DOWN, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irPatterns.put(R.id.menu_full, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irPatterns.put(R.id.Ok, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA8"));
        this.irPatterns.put(R.id.Ok_left, buildPattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA8"));
        this.irPatterns.put(R.id.Ok_right, buildPattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC8"));
        this.irPatterns.put(R.id.Ok_Up, buildPattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC8"));
        this.irPatterns.put(R.id.OK_Down, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA8"));
        this.irPatterns.put(R.id.red, buildPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        this.irPatterns.put(R.id.green, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 0CC8"));
        this.irPatterns.put(R.id.blue, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0CC8"));
        this.irPatterns.put(R.id.yellow, buildPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC8"));
        // The IR service is fetched after the codes are built. Presses can only arrive once
        // onCreate has returned, so irManager and irEnabled are set by then.
        initIrManager();
    }
}
