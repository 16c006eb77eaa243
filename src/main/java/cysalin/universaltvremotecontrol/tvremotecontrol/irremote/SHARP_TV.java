/*
 * Drives a single-TV infrared remote screen. onCreate converts a fixed set of hex code strings
 * into comma-separated strings with buildPattern and stores them in irCodes, keyed by button view
 * id. When a view is passed to irSend, sendPattern looks up that view's string, splits it back
 * into a frequency and an int pattern, and hands both to the ConsumerIrManager, but only if the
 * device reports an IR emitter. irSend also counts presses and logs an analytics event on every
 * seventh one, while onCreate sets up ads according to flags on _LogoScreen and a ViewFlipper
 * whose pages a button steps through with fade animations.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

/**
 * Holds per-screen state only. The code map, the emitter flag and the IR service handle are all
 * set in onCreate, so the send methods depend on onCreate having run first.
 */
public class SHARP_TV extends Activity {

    /**
     * Obtained by initIrManager at the end of onCreate; sendPattern is its only user.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed result of the PackageManager IR feature check. sendPattern unboxes it, so it must be
     * assigned before any send, which onCreate does.
     */
    Boolean hasIrEmitter;

    /**
     * Raw SparseArray from view id to the comma-separated string returned by buildPattern.
     * sendPattern casts entries back to String, and an id with no entry yields null.
     */
    SparseArray irCodes;
    /**
     * Read from the noAds_KEY preference in onCreate; it defaults to 0 when the key is absent.
     */
    int noAdsState;

    int count = 0;

    /**
     * Reverses the output of buildPattern: the first comma-separated field becomes the transmit
     * frequency and the remaining fields become the int pattern. A view without a stored code, or
     * a device without an IR emitter, makes this a silent no-op.
     */
    private void sendPattern(View v) {
        String buffer = (String) irCodes.get(v.getId());

        if (buffer != null) {

            if (hasIrEmitter) {

                // split drops the trailing empty field left by the final comma from buildPattern.
                // For example, "41451,260,520," gives the array [41451, 260, 520], so len below is
                // 2.
                String[] patternStringArr = buffer.split(",");

                // One less than the field count, because index 0 holds the frequency. The loop
                // shifts each later field down by one into patternIntArr.
                int len = patternStringArr.length - 1;
                int[] patternIntArr = new int[len];
                for (int i = 0; i < len; i++) {
                    patternIntArr[i] = Integer.parseInt(patternStringArr[i + 1]);
                    Log.d("PATTERN", Integer.toString(patternIntArr[i]));
                }

                // ConsumerIrManager.transmit rejects an invalid pattern with
                // IllegalArgumentException. Catching it keeps a bad code from crashing the button
                // handler; in that case the FREQ log line after transmit is skipped.
                try {
                    irManager.transmit(Integer.parseInt(patternStringArr[0]), patternIntArr);
                    Log.d("FREQ", patternStringArr[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Turns a space-separated hex code into the string sendPattern expects. The first word is
     * discarded, the second is read as hex into frequency, and the third and fourth are discarded.
     * Every remaining word is parsed as hex and multiplied by 26. The input needs at least four
     * words, or the removals throw.
     */
    protected String buildPattern(String code) {

        List<String> cCodeAL = new ArrayList<>(Arrays.asList(code.split(" ")));

        // Each remove(0) shifts the list left, so these four removals take the first four original
        // words in order.
        cCodeAL.remove(0);

        // Example: a second word of "0064" gives a frequency of 100.
        int frequency = Integer.parseInt(cCodeAL.remove(0), 16);

        cCodeAL.remove(0);
        cCodeAL.remove(0);

        // Example: "000A" becomes "260" and "0014" becomes "520". Each value is stored back in
        // place as a decimal string.
        for (int i = 0; i < cCodeAL.size(); i++) {
            int off = Integer.parseInt(cCodeAL.get(i), 16);
            cCodeAL.set(i, Integer.toString(off * 26));
        }

        // Example: with a frequency of 100, 100 * .241246 is 24.1246, and 1000000 / 24.1246 is
        // about 41451.46, which the int cast truncates to 41451. A frequency word of 0000 divides
        // by 0.0 and gives infinity, which the cast turns into Integer.MAX_VALUE.
        int u_seconds = (int) (1000000 / (frequency * .241246));
        // Inserted at index 0 so the derived value becomes the first field, which sendPattern
        // treats as the frequency.
        cCodeAL.add(0, Integer.toString(u_seconds));

        // Every element gets a trailing comma, so the result ends with one, as in
        // "41451,260,520,". sendPattern relies on split discarding that empty tail.
        Iterator iter = cCodeAL.iterator();
        String buffer = "";
        while (iter.hasNext()) {
            buffer += iter.next() + ",";
        }

        return buffer;
    }


    /**
     * Called as the last step of onCreate; irManager stays null until then.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Sends the code mapped to the id of v, then handles the press count. The counter is an
     * instance field that onCreate resets to 0, so counting starts over for each new instance of
     * this screen.
     */
    public void irSend(View v) {
        clickCount++;
        sendPattern(v);

        // Every seventh press resets the count and logs one JOIN_GROUP event whose item id is the
        // local class name plus "_SRC". Analytics therefore records one event per seven presses,
        // not one per press.
        if (clickCount == 7) {
            clickCount = 0;

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, this.getLocalClassName() + "_SRC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

    /**
     * Button that advances viewFlipper; both are bound in onCreate.
     */
    Button viewFlipperButton;
    ViewFlipper viewFlipper;

    /**
     * Platform fade animations, loaded in onCreate and attached to viewFlipper as its in and out
     * transitions.
     */
    Animation fadeInAnimation, fadeOutAnimation;

    @Override
    public void onBackPressed() {
        // Shows an interstitial ad unless ads were removed.
        if(!_LogoScreen.interstitialAdsRemoved)
            InterstitialAdHelper.showInterstitial(this);

        // The interstitial is requested before super.onBackPressed and finish close the activity.
        super.onBackPressed();
        finish();
    }

    /**
     * Created in onCreate and used by irSend to log the click event.
     */
    FirebaseAnalytics analytics;
    /**
     * Press counter for irSend; it returns to 0 when it reaches 7.
     */
    int clickCount = 0;

    /**
     * Order matters here. setContentView must run before any findViewById, irCodes and the emitter
     * flag feed sendPattern, and initIrManager supplies the service handle last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        // Checked through the PackageManager of the application context. The result decides
        // whether sendPattern transmits at all.
        hasIrEmitter
                = getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // Mode 0 is Context.MODE_PRIVATE, and a missing key reads as 0.
        SharedPreferences pref = getSharedPreferences("noAds_KEY_SP", 0);
        noAdsState = pref.getInt("noAds_KEY", 0);

        analytics = FirebaseAnalytics.getInstance(this);
        clickCount = 0;

        // A banner is shown only when native ads are not disabled. Otherwise this container is set
        // to GONE so it takes no layout space.
        LinearLayout ll_ad = (LinearLayout) findViewById(R.id.adsContainer_single_remote);

        //Initialize banner adView
        if (!_LogoScreen.nativeAdsDisabled)
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        else
            ll_ad.setVisibility(View.GONE);

        // When interstitials are allowed, a click on this button opens one. Otherwise the button
        // is set to INVISIBLE, which still keeps its space in the layout.
        Button ad = (Button) findViewById(R.id.trigger_ad);

        if (!_LogoScreen.interstitialAdsRemoved) {
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(SHARP_TV.this);
                }
            });
        } else {
            ad.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        fadeInAnimation = AnimationUtils.loadAnimation(
                this, android.R.anim.fade_in);

        fadeOutAnimation = AnimationUtils.loadAnimation(
                this, android.R.anim.fade_out);

        // Setting the transitions once here applies them to every later page change made through
        // showNext.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // showNext moves to the following child and wraps to the first after the last, so repeated
        // presses cycle through the pages.
        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Each put maps a button view id to the string returned by buildPattern. All strings are
        // built once here, so a press only splits and parses them and never rebuilds them.
        irCodes = new android.util.SparseArray();

        // Every code below starts with the same four words, so all buttons get the same derived
        // frequency and differ only in their pattern fields.
        irCodes.put(R.id.powerOnOff,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.mute,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.buttonAV,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        // The digit buttons use the same conversion. A view id with no put here has no entry in
        // irCodes, so sending from it does nothing.
        irCodes.put(R.id.button1,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button2,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button3,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button4,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button5,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button6,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button7,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button8,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button9,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.button0,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.index,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.Ch_list,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.volume_UP,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.Ok_Up,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.channel_UP,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.Ok_left,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.Ok,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.Ok_right,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.volume_DOWN,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.OK_Down,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.channel_DOWN,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.menu_full,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.red,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.green,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0679"));

        irCodes.put(R.id.blue,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0679"));

        // Any new button needs a put with a code in this same space-separated hex format, because
        // buildPattern assumes four leading words before the pattern values.
        irCodes.put(R.id.yellow,
                buildPattern("0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 0046 000A 0679"));

        // Fetches the IR service after the code map is filled. sendPattern reads irManager only
        // when hasIrEmitter is true.
        initIrManager();
    }

}
