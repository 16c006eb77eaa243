/*
 * Drives a TV remote screen. At creation it converts a table of Pronto-style hex strings into
 * comma-separated "frequency,duration,..." strings keyed by button view id. A click handed to
 * irSend looks up the clicked view's string, turns it back into an int array and sends it through
 * ConsumerIrManager. Conversion happens once in onCreate, so each press only splits and parses.
 * onCreate also sets the state the click path reads: the IR feature flag, the IR manager, and the
 * analytics instance used on every seventh press. Banner, interstitial and page-flip controls are
 * wired in the same method, gated by static flags on _LogoScreen.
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

public class Noblex extends Activity {

    /**
     * Maps a button view id to its converted pattern string. It is a raw type, so lookups cast the
     * value to String. Filled in onCreate.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Result of the consumer IR feature check. It is boxed, so reading it before onCreate sets it
     * would throw NullPointerException on unboxing.
     */
    Boolean hasIrEmitter;
    ViewFlipper viewFlipper;
    Button viewFlipperButton;
    Animation fadeOutAnimation;
    Animation fadeInAnimation;
    /**
     * Read from the noAds_KEY preference in onCreate, and 0 when the key is absent.
     */
    int noAdsFlag;
    int spareCounter = 0;
    FirebaseAnalytics analytics;
    /**
     * Counts irSend calls since the last analytics event and goes back to 0 when it reaches 7.
     */
    int pressCount;


    /**
     * Looks up the pattern for the clicked view's id. A view whose id was never put into irCodes,
     * or a device without an IR emitter, sends nothing and raises no error.
     */
    private void sendIrCode(View b) {
        String pattern = (String) irCodes.get(b.getId());
        if (pattern != null) {

            if (hasIrEmitter) {

                // first entry is the carrier frequency, the rest is the on/off pattern
                String[] pat = pattern.split(",");
                // Has one slot fewer than the parts, because part 0 is the frequency. The string
                // from buildIrPattern ends in a comma, but String.split drops the trailing empty
                // part, so no empty entry reaches parseInt.
                int[] mpattern = new int[pat.length - 1];
                for (int i = 0; i < pat.length - 1; i++) {
                    mpattern[i] = Integer.parseInt(pat[i + 1]);
                    Log.d("PATTERN", Integer.toString(mpattern[i]));
                }
                // A rejected transmit is only printed, and the press still counts in irSend.
                try {
                    irManager.transmit(Integer.parseInt(pat[0]), mpattern);
                    Log.d("FREQ", pat[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String buildIrPattern(String pp) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
        // throw on remove.
        List<String> list = new ArrayList<String>(Arrays.asList(pp.split(" ")));
        // Drops the leading word. The next remove then takes the frequency word, so the order of
        // these removes decides which word is read as frequency.
        list.remove(0);
        // Worked value: 0x73 = 115, 0.241246 * 115 = 27.743, and 1000000 / 27.743 ≈ 36044.75.
        Double frequency = 1000000 / (0.241246 * Integer.parseInt(list.remove(0), 16));
        // The two count words are discarded unread, so every remaining word is converted whatever
        // the counts say. The power code, for example, keeps all 24 words that follow the header.
        list.remove(0);
        list.remove(0);
        for (int i = 0; i < list.size(); i++) {
            // Each unit is scaled by the carrier period, 1000000 / frequency µs. Example with
            // 0x73: 0x20 gives 888, 0x40 gives 1776, and 0x0CC8 = 3272 gives 90776.
            String s = Integer.toString((int) Math.round(Integer.parseInt(list.get(i), 16) * (1000000 / frequency)));
            list.set(i, s);
        }
        // The frequency is inserted only after the loop, so it is not scaled.
        list.add(0, Integer.toString(frequency.intValue()));
        Iterator<String> iter = list.iterator();
        // Every item, the last included, is followed by a comma, giving for example
        // "36044,888,888,...,90776,".
        String concatenated = "";
        while (iter.hasNext()) {
            concatenated += iter.next() + ",";
        }
        return concatenated;
    }

    /**
     * Must run before any press reaches transmit. onCreate calls it as its last step, after the
     * code table is built.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService("consumer_ir");
    }

    /**
     * Counts every press, including ones with no mapped code or no emitter, then sends the code.
     * On the seventh press it resets the count and logs one join_group event carrying the class
     * name plus _SRC.
     */
    public void irSend(View v) {

        pressCount++;

        sendIrCode(v);

        if (pressCount == 7) {

            pressCount = 0;

            Bundle bundle_src = new Bundle();
            bundle_src.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            bundle_src.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", bundle_src);

        }
    }

    /**
     * Shows the interstitial first, unless interstitials are removed, then lets the default back
     * handling and finish close the screen.
     */
    @Override
    public void onBackPressed() {

        if(!_LogoScreen.interstitialAdsRemoved){
            InterstitialAdHelper.showInterstitial(this);
        }

        super.onBackPressed();

        finish();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.full_remote_viewflipper);
        PackageManager packageManager = getApplicationContext().getPackageManager();
        // Must be set before any click, since sendIrCode unboxes it.
        hasIrEmitter = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences spNoAds = this.getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = spNoAds.getInt("noAds_KEY", 0);

        analytics = FirebaseAnalytics.getInstance(this);
        pressCount = 0;

        // When native ads are disabled, the container is collapsed with GONE, so it takes no
        // space.
        LinearLayout layout = findViewById(R.id.adsContainer_single_remote);

        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            layout.setVisibility(View.GONE);
        }

        // When interstitials are removed the button is made INVISIBLE rather than GONE, so it
        // keeps its place in the layout.
        Button triggerAdButton = findViewById(R.id.trigger_ad);
        if(!_LogoScreen.interstitialAdsRemoved) {

            triggerAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InterstitialAdHelper.showInterstitial(Noblex.this);
                }
            });

        }else {
            triggerAdButton.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = findViewById(R.id.view_flipper_button);
        viewFlipper = findViewById(R.id.viewflipper);

        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // Each flip fades the old page out and the new one in.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewFlipper wraps back to the first page after the last, so one button cycles
                // through all pages.
                viewFlipper.showNext();
            }
        });

        // Each entry is converted once here. The keys are the button view ids that irSend
        // receives, and a button whose id is missing here transmits nothing.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));

        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button1, buildIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));

        irCodes.put(R.id.button4, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));

        irCodes.put(R.id.button7, buildIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));

        irCodes.put(R.id.button8, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));


        // Header counts differ between entries (000A to 000D), but buildIrPattern ignores them.
        // Each entry's length comes from how many words follow the header.
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.red, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.green, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.blue, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0CC8"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0CA8"));


        // Runs last, so clicks handled after onCreate see a ready irManager.
        initIrManager();
    }

}
