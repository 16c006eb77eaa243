/*
 * Activity for a full TV remote screen that sends infrared commands through the platform's
 * ConsumerIrManager. onCreate checks for an IR emitter, sets up ads and a ViewFlipper that pages
 * through the layout with fades, and converts each button's Pronto hex code once into a
 * comma-separated string keyed by the button's view id. A press goes through irSend, which counts
 * presses for analytics and hands the view to transmitPattern. transmitPattern looks up that
 * string, splits it into a carrier frequency and pulse durations, and transmits them. The code
 * table, emitter flag and IR manager are all set in onCreate, so the sending path depends on
 * onCreate having completed.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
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

public class UMC extends Activity {

    /**
     * Raw SparseArray from button view id to the "frequency,pulse,...," string from
     * convertToPattern; values come back as Object and are cast to String on read. Filled only in
     * onCreate.
     */
    SparseArray irCodes;

    ConsumerIrManager irManager;
    /**
     * Boxed Boolean set in onCreate from the consumer-IR system feature; it stays null until then,
     * and unboxing it in transmitPattern needs it to be set.
     */
    Boolean hasIrEmitter;
    /**
     * Read from shared preferences in onCreate, with 0 when no value is stored.
     */
    int noAdsFlag;

    Button viewFlipperButton;
    ViewFlipper viewFlipper;

    FirebaseAnalytics analytics;
    /**
     * Presses since the last analytics event; irSend keeps it in the range 0 to 6 between calls.
     */
    int clickCount;

    //Animation Declarations
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    /**
     * Ids with no entry in irCodes, or a device without an emitter, make this method a silent
     * no-op.
     */
    private void transmitPattern(View view) {
        // SparseArray.get returns null for an id with no entry, which the next check relies on.
        String pattern = (String) irCodes.get(view.getId());
        if (pattern != null && hasIrEmitter) {
            String[] parts = pattern.split(",");
            // The stored string ends with a comma, and String.split drops trailing empty strings,
            // so parts holds the frequency followed by exactly one element per pulse; the array is
            // one shorter because element 0 is the frequency. For "41451,416,416," parts has 3
            // elements and irPattern has 2.
            int[] irPattern = new int[parts.length - 1];
            for (int idx = 0; idx < irPattern.length; idx++) {
                // Offset by one to skip the frequency. The values are already decimal microsecond
                // counts, so they are parsed base 10, not hex.
                irPattern[idx] = Integer.parseInt(parts[idx + 1]);
                Log.d("PATTERN", Integer.toString(irPattern[idx]));
            }
            try {
                // The frequency is parsed from the same decimal string and sent with the pulse
                // array in one call.
                irManager.transmit(Integer.parseInt(parts[0]), irPattern);
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught. Its stack trace is printed and the
                // press is dropped; other runtime exceptions still propagate.
                e.printStackTrace();
            }
        }
    }

    // Converts a Pronto hex code into "frequency,pulse,pulse,...," (pulses in microseconds)
    protected String convertToPattern(String pulses) {
        // The split is on single spaces, so a doubled space would produce an empty word and make a
        // later parseInt throw NumberFormatException. The list is copied into an ArrayList because
        // the list from Arrays.asList does not support remove.
        List<String> pulseStrings = new ArrayList<>(Arrays.asList(pulses.split(" ")));
        // The first word is discarded unread.
        pulseStrings.remove(0);

        // The second word is the frequency word, read as hex. Fewer than four words overall makes
        // one of these remove(0) calls throw IndexOutOfBoundsException.
        int irFreq = Integer.parseInt(pulseStrings.remove(0), 16);
        // The third and fourth words are thrown away without being used. Every word after them is
        // converted below, in its original order, whatever counts they held.
        pulseStrings.remove(0); //remove one count for sequence one
        pulseStrings.remove(0);

        for (int idx = 0; idx < pulseStrings.size(); idx++) {
            // Each remaining hex word becomes a decimal string scaled by 26. For example "0010"
            // parses to 16, and 16 * 26 gives "416". The largest four-digit word, FFFF, gives
            // 1703910, which still fits in an int.
            pulseStrings.set(idx, Integer.toString(Integer.parseInt(pulseStrings.get(idx), 16) * 26));
        }

        // The frequency is derived from the frequency word and inserted at index 0, because
        // transmitPattern reads element 0 as the carrier. For a word of "0064" (100): 100 *
        // 0.241246 = 24.1246, and 1000000 / 24.1246 ≈ 41451.46, which truncates to 41451. A zero
        // word makes the divisor 0.0, and the double division yields Infinity, which the cast
        // turns into Integer.MAX_VALUE.
        pulseStrings.add(0, Integer.toString((int) (1000000 / (irFreq * 0.241246))));

        // Every element, the last included, is followed by a comma, giving "41451,416,416,".
        // transmitPattern's split tolerates the trailing comma.
        String irPattern = "";
        for (String s : pulseStrings) {
            irPattern += s + ",";
        }
        return irPattern;
    }

    public void initIrManager() {
        // Called at the end of onCreate, so irManager is in place before any button can be
        // pressed.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Every press is transmitted before the counter check, so the analytics batching never delays
     * or skips a send.
     */
    public void irSend(View view) {
        clickCount++;
        transmitPattern(view);
        // On the seventh press the counter goes back to zero and one analytics event is logged, so
        // presses 7, 14, 21 and so on each log once. The item id is the activity's local class
        // name followed by "_SRC".
        if (clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, this.getLocalClassName() + "_SRC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }

    int counter = 0;


    @Override
    public void onBackPressed() {
        // When interstitials have not been removed, the interstitial helper is called with this
        // activity before the back handling runs.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because every findViewById below looks up views in
        // it.
        setContentView(R.layout.full_remote_viewflipper);
        // The feature check goes through the application context's package manager and is done
        // once per creation; transmitPattern reads the result on every press.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //Remove-ads flag stored in shared preferences
        final String NOADS_KEY = "noAds_KEY";
        final String NOADS_KEY_SP = "noAds_KEY_SP";
        // Private preferences file with an int under the key, defaulting to 0 when nothing has
        // been stored.
        noAdsFlag = getSharedPreferences(NOADS_KEY_SP, MODE_PRIVATE).getInt(NOADS_KEY,0);

        analytics = FirebaseAnalytics.getInstance(this);
        // The press count restarts at zero each time the activity is created, so batches of seven
        // do not carry over between instances.
        clickCount = 0;

        final LinearLayout myAdsContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // With the ads flag set, the container is set to GONE, so it also gives up its layout
        // space. The trigger button below uses INVISIBLE instead, which keeps its space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            myAdsContainer.setVisibility(View.GONE);  // Hides the ad container
        }

        Button triggerAd = (Button) findViewById(R.id.trigger_ad);
        // The click listener is attached only when interstitials are enabled; otherwise the button
        // is hidden and has no handler.
        if (!_LogoScreen.interstitialAdsRemoved) {
            triggerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(UMC.this);
                }
            });
        } else {
            triggerAd.setVisibility(View.INVISIBLE);
        }

        //ViewFlipper Code
        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        //Animation Lines
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // Both platform fade animations are set on the flipper, so each page change fades the old
        // child out and the new one in.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext moves to the following child and wraps from the last child back to the
                // first, so one button cycles through every page.
                viewFlipper.showNext();
            }
        });

        // Each Pronto string is converted once here and the result is stored, so presses only
        // split and parse the stored decimal string. A malformed entry would throw during onCreate
        // rather than on a press.
        irCodes = new SparseArray();

        //gives pattern for powerOnOff
        irCodes.put(R.id.powerOnOff, convertToPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0015 0015 0041 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0041 0015 05FC 0157 0055 0015 0E4B"));

        //gives pattern for Mute
        irCodes.put(R.id.mute, convertToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));

        //gives pattern for Audio/Video Switch button
        irCodes.put(R.id.buttonAV, convertToPattern("0000 006D 0022 0002 0158 00AC 0016 0015 0015 0016 0016 0016 0016 0016 0016 0015 0015 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0016 0016 0040 0016 0015 0016 0016 0015 0015 0016 0040 0016 0015 0016 0016 0015 0041 0015 0016 0015 0041 0015 0040 0016 0040 0016 0016 0016 0040 0016 05FC 0157 0056 0016 0E4F"));

        //gives pattern for button 1
        irCodes.put(R.id.button1, convertToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 05FB 0156 0055 0015 0E48"));

        //gives pattern for button 2
        irCodes.put(R.id.button2, convertToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E44"));

        //gives pattern for button 3
        irCodes.put(R.id.button3, convertToPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 05FB 0156 0055 0015 0E47"));

        //gives pattern for button 4
        irCodes.put(R.id.button4, convertToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 0E45"));

        //gives pattern for button 5
        irCodes.put(R.id.button5, convertToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F8 0156 0055 0015 0E45"));

        //gives pattern for button 6
        irCodes.put(R.id.button6, convertToPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E46"));

        //gives pattern for button 7
        irCodes.put(R.id.button7, convertToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E47"));

        //gives pattern for button 8
        irCodes.put(R.id.button8, convertToPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0015 0E47"));

        //gives pattern for button 9
        irCodes.put(R.id.button9, convertToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E45"));

        //gives pattern for button 0
        irCodes.put(R.id.button0, convertToPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E45"));

        //gives pattern for the INDEX button
        irCodes.put(R.id.index, convertToPattern("0000 006D 0022 0002 0157 00AC 0015 0017 0015 0016 0016 0016 0016 0016 0015 0016 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0015 0016 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0015 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 05FC 0157 0056 0015 0E4F"));

        //gives pattern for button Ch_list
        irCodes.put(R.id.Ch_list, convertToPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0016 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0040 0016 003F 0016 0040 0016 003F 0015 05FB 0156 0055 0015 0E49"));

        //gives pattern for button volume_Up
        irCodes.put(R.id.volume_UP, convertToPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 0015 0015 0041 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4A"));

        //gives pattern for button volume_Down
        irCodes.put(R.id.volume_DOWN, convertToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0015 0E49"));

        //gives button channel_UP
        irCodes.put(R.id.channel_UP, convertToPattern("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0016 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0041 0015 0040 0015 0040 0015 0040 0015 0041 0015 0015 0016 003F 0016 0040 0016 003F 0016 0040 0016 0015 0016 0040 0016 0016 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0040 0016 003F 0016 0040 0016 05FA 0156 0055 0015 0E4A"));

        //gives button channel_Down
        irCodes.put(R.id.channel_DOWN, convertToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0040 0016 003F 0016 0015 0015 0041 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0041 0015 05FA 0156 0055 0015 0E4A"));

        //gives pattern for button full_Menu
        irCodes.put(R.id.menu_full, convertToPattern("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0015 0016 0015 0016 0016 0015 0015 0016 0016 0016 0040 0016 0016 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0016 0040 0016 0040 0016 0015 0016 0016 0015 0017 0015 0041 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0016 003F 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 05FB 0156 0055 0015 0E4B"));

        //gives button Ok_left
        irCodes.put(R.id.Ok_left, convertToPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0040 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0040 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0015 0E49"));

        //gives button Ok_Right
        irCodes.put(R.id.Ok_right, convertToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0016 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 0E48"));

        //gives button Ok_Up
        irCodes.put(R.id.Ok_Up, convertToPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0016 0015 0016 0015 0015 0016 0015 0016 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0041 0015 0041 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0041 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E49"));

        //gives button OK_Down
        irCodes.put(R.id.OK_Down, convertToPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));

        // The IR manager is fetched only after the code table is built. Both must exist before
        // transmitPattern can send anything.
        initIrManager();
    }
}
