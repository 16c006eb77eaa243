/*
 * Turns taps on remote buttons into consumer IR transmissions. onCreate converts each button's
 * Pronto hex code once, through parseIrCode, into a "frequency,duration,...," string, and stores
 * it in buttonCodes under the button's view id. irSend passes the tapped view to transmitButton,
 * which looks the string up by id and splits it back into a carrier frequency and a pulse pattern
 * for the ConsumerIrManager. Every transmit goes through the irManager field, which onCreate
 * assigns last. Around this, the screen sets up ads, a ViewFlipper that fades between remote
 * pages, and a press counter that logs an analytics event on every seventh press.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class BekoTV extends Activity {

    /**
     * Maps a view id to its converted string from parseIrCode; a view with no entry returns null
     * and sends nothing.
     */
    SparseArray buttonCodes;
    Button viewFlipperButton;
    Boolean hasIrEmitter;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    ViewFlipper remoteFlipper;
    int noAdsFlag;
    /**
     * Presses since the last analytics event; irSend resets it to 0 on the seventh press.
     */
    int pressCount;
    FirebaseAnalytics analytics;
    int adClickCount = 0;

    /**
     * Nothing is sent unless the tapped view has a code and the device has an IR emitter.
     */
    private void transmitButton(View v) {
        String irCode;
        irCode = (String) buttonCodes.get(v.getId());

        if (irCode != null && hasIrEmitter) {

            // split(",") drops trailing empty strings, so the comma that ends every parseIrCode
            // result adds no empty last element. Element 0 is the frequency and the rest are
            // durations; the power code, for example, splits into 25 parts.
            String irSeparated[] = irCode.split(",");

            // The frequency is left out of the pattern, so its length is parts minus one (24 for
            // the power code).
            int pattern[] = new int[irSeparated.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(irSeparated[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }
            try {
                // The frequency goes in as Hz and the pattern as alternating on/off microseconds.
                // An IllegalArgumentException from the manager is caught and printed, so a
                // rejected pattern does not end the activity.
                irManager.transmit(Integer.parseInt(irSeparated[0]), pattern);
                Log.d("FREQ", irSeparated[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // no IR emitter: nothing is sent
        }

    }

    // Converts a Pronto hex code into "frequency,pulse,pulse,...,"
    protected String parseIrCode(String codes) {

        int freq;
        // This starting value is overwritten before it is ever read.
        int size = 1000000;

        // The list is copied into an ArrayList because the list from Arrays.asList is fixed-size,
        // and the remove calls below would throw UnsupportedOperationException on it.
        List<String> irCodeList = new ArrayList(Arrays.asList(codes.split(" ")));
        // Strips the four header words: the first is dropped, the second is parsed as the
        // frequency word, and the next two pair counts are dropped. Every remaining word is then
        // treated as a duration, whatever the counts say. For "0000 0073 0000 000C ...", freq is
        // 0x73 = 115.
        irCodeList.remove(0);
        freq = Integer.parseInt(irCodeList.remove(0), 16);
        irCodeList.remove(0);
        irCodeList.remove(0);

        for(int i = 0; i < irCodeList.size(); i++) {
            // Each duration is the word times the carrier period, freq * 0.241246 µs. For example,
            // with 0073, 0020 gives 32 * 27.743 ≈ 888 and 0040 gives 64 * 27.743 ≈ 1776.
            size = (int) Math.round(Integer.parseInt(irCodeList.get(i), 16) * freq * 0.241246);
            irCodeList.set(i, Integer.toString(size));
        }

        // The carrier frequency in Hz is the inverse of the period: 1000000 / (115 * 0.241246) =
        // 1000000 / 27.743 ≈ 36044. Unlike the durations, this value is truncated rather than
        // rounded.
        size = (int) (1000000 / (freq * .241246));
        // Prepended so the frequency sits at index 0, where transmitButton reads it.
        irCodeList.add(0, Integer.toString(size));

        // Each value is followed by a comma, so the result ends with one, for example
        // "36044,888,888,1776,...,".
        String irRawCode = "";
        for(String s : irCodeList) {
            irRawCode = irRawCode + s + ",";
        }

        return irRawCode;

    }

    ConsumerIrManager irManager;

    /**
     * transmitButton dereferences irManager, so this must run before any button can transmit.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    public void irSend(View view) {

        pressCount++;

        transmitButton(view);




        // On every seventh press a JOIN_GROUP event is logged with the group id and an item id of
        // getLocalClassName plus "_SRC", and the counter restarts. The six presses in between log
        // nothing.
        if (pressCount == 7) {

            pressCount = 0;

            Bundle parameters = new Bundle();

            parameters.putString (FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");

            parameters.putString (FirebaseAnalytics.Param.ITEM_ID, getLocalClassName() + "_SRC");

            analytics.logEvent (FirebaseAnalytics.Event.JOIN_GROUP, parameters);

        }

    }


    @Override
    public void onBackPressed() {

        if (!_LogoScreen.interstitialAdsRemoved)
            InterstitialAdHelper.showInterstitial(BekoTV.this);
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPreferences themeSP = getSharedPreferences("SelectThemePrefsFile", Context.MODE_PRIVATE);

        int screenSize = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK);

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

            // Extra-large screens are locked to landscape before super.onCreate; other sizes are
            // left as they are.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences noAdsSP = getSharedPreferences("noAds_KEY_SP", 0);

        noAdsFlag = noAdsSP.getInt("noAds_KEY", 0);

        analytics = FirebaseAnalytics.getInstance(this);
        pressCount = 0;

        LinearLayout adsContainer = findViewById(R.id.adsContainer_single_remote);

        // The banner is given three ad-unit fields from BannerAds. When native ads are disabled,
        // its container is hidden with GONE instead, so it takes no space.
        if (!_LogoScreen.nativeAdsDisabled)
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh,
                    BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        else
            adsContainer.setVisibility(View.GONE);

        Button triggerAd = (Button) findViewById(R.id.trigger_ad);

        // The trigger button shows an interstitial only while interstitial ads are not removed.
        // Otherwise it is made INVISIBLE, which unlike GONE keeps its space in the layout.
        if (!_LogoScreen.interstitialAdsRemoved) {

            triggerAd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    InterstitialAdHelper.showInterstitial(BekoTV.this);

                }

            });

        }
        else
            triggerAd.setVisibility(View.INVISIBLE);

        viewFlipperButton = findViewById(R.id.view_flipper_button);
        remoteFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        // These are the platform's stock fades. showNext steps to the next child and wraps from
        // the last back to the first.
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        remoteFlipper.setInAnimation(fadeInAnimation);
        remoteFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap advances exactly one page.
                remoteFlipper.showNext();
            }
        });

        // Define remote buttons ir codes:

        buttonCodes = new SparseArray();

        // Each code is converted once here rather than on every press. All of them share the 0073
        // frequency word, so each transmits at about 36044 Hz. For power, the first pair 0020 0020
        // becomes 888,888 and the 0040 word becomes 1776.
        buttonCodes.put(R.id.powerOnOff, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));

        buttonCodes.put(R.id.mute, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));

        buttonCodes.put(R.id.buttonAV, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC5"));

        buttonCodes.put(R.id.button1, parseIrCode("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));

        buttonCodes.put(R.id.button2, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC5"));

        buttonCodes.put(R.id.button3, parseIrCode("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA4"));

        buttonCodes.put(R.id.button4, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC5"));

        buttonCodes.put(R.id.button5, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA4"));

        buttonCodes.put(R.id.button6, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC5"));

        buttonCodes.put(R.id.button7, parseIrCode("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));

        buttonCodes.put(R.id.button8, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC5"));

        buttonCodes.put(R.id.button9, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA4"));

        buttonCodes.put(R.id.button0, parseIrCode("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));

        buttonCodes.put(R.id.index, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 0CA4"));

        buttonCodes.put(R.id.volume_UP, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC5"));

        buttonCodes.put(R.id.volume_DOWN, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));

        buttonCodes.put(R.id.channel_UP, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));

        buttonCodes.put(R.id.channel_DOWN, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));

        buttonCodes.put(R.id.menu_full, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0CA4"));

        // Some codes declare 000B pairs instead of 000C or 000D, so their patterns are shorter.
        // parseIrCode converts whatever words follow the header, so the count word has no effect
        // on the result.
        buttonCodes.put(R.id.Ok, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0040 0020 0CA4"));

        buttonCodes.put(R.id.Ok_left, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0CA4"));

        buttonCodes.put(R.id.Ok_right, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC5"));

        buttonCodes.put(R.id.Ok_Up, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC5"));

        buttonCodes.put(R.id.OK_Down, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA4"));

        buttonCodes.put(R.id.red, parseIrCode("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA4"));

        buttonCodes.put(R.id.green, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0CC5"));

        buttonCodes.put(R.id.blue, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0CC5"));

        buttonCodes.put(R.id.yellow, parseIrCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0CC5"));

        // Assigns the irManager that every transmitButton call uses, after all codes have been
        // stored.
        initIrManager(); // connect to ir emitter.

    } // end onCreate method


} // end class
