/*
 * Drives a full-screen IR remote: onCreate loads the layout, sets up ads and a view flipper, and
 * converts a fixed table of space-separated hex IR codes into comma strings keyed by button view
 * id. It then obtains the ConsumerIrManager. Each button press goes through irSend, which counts
 * presses for analytics and passes the view to transmitForView. That method looks up the view's
 * string, splits it into a carrier frequency and a microsecond pattern, and transmits it. The
 * string format written by parseIrCode and the split in transmitForView must stay in step.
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

public class SabaTV extends Activity {
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to its parsed code string "frequency,d1,d2,...,"; filled once in
     * onCreate and read by transmitForView.
     */
    SparseArray irCodes;
    /**
     * Set once in onCreate and auto-unboxed in transmitForView, so it must be assigned before any
     * button can be pressed.
     */
    Boolean hasIrEmitter;
    int noAdsPurchased;
    Button viewFlipperButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation, fadeOutAnimation;
    /**
     * Presses since the last analytics event; irSend resets it to 0 when it reaches 7.
     */
    int clickCount;
    FirebaseAnalytics firebaseAnalytics;
    int counter = 0;

    private void transmitForView(View target) {
        // A view with no entry in irCodes gets null here, so pressing it does nothing.
        String codeInf = (String) irCodes.get(target.getId());
        if (codeInf != null && hasIrEmitter) {
            // The trailing comma left by parseIrCode yields an empty last piece, which
            // String.split drops. codeData therefore holds the frequency followed by the
            // durations: for a 13-pair code that is 27 pieces and a 26-entry pattern.
            String[] codeData = codeInf.split(",");
            int[] pattern = new int[codeData.length - 1];
            for (int j = 0; j < pattern.length; j++)
            {
                // The index is shifted by one because codeData[0] holds the carrier frequency.
                pattern[j] = Integer.parseInt(codeData[j + 1]);
                Log.d("PATTERN", Integer.toString(Integer.parseInt(codeData[j + 1])));
            }
            try {
                // Sends the frequency in Hz and the alternating on/off durations in microseconds.
                // An IllegalArgumentException here, including a NumberFormatException from parsing
                // the frequency, is only printed, so a rejected code fails with no message to the
                // user.
                irManager.transmit(Integer.parseInt(codeData[0]), pattern);
                Log.d("FREQ", codeData[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts a space-separated hex code into "frequency,duration,duration,...," with a trailing
     * comma. The first word is discarded, the second is the carrier value freq, and the next two
     * are skipped without being checked. Every remaining word becomes a duration. Input with fewer
     * than four words throws IndexOutOfBoundsException, and a word that is not hex throws
     * NumberFormatException.
     */
    protected String parseIrCode(final String rawIrData) {
        // The words are copied into an ArrayList because the fixed-size list from Arrays.asList
        // would throw on remove.
        List irData = new ArrayList<String>(Arrays.asList(rawIrData.split(" ")));
        irData.remove(0);
        int freq = Integer.parseInt((String)irData.remove(0), 16);
        // Skip the two burst pair counts
        irData.remove(0);
        irData.remove(0);
        for (int i=0; i < irData.size(); i++) {
            // Each remaining hex count is scaled by the carrier period (freq * 0.241246 µs). With
            // 126, 0011 = 17 gives 517, and 0042 = 66 gives 2006.
            irData.set(i, Integer.toString((int) Math.round(Integer.parseInt((String)irData.get(i), 16) * freq * 0.241246)));
        }
        // The carrier frequency is the inverse of the period. With freq 126 the period is about
        // 30.397 µs, which gives roughly 32.9 kHz, truncated by the int cast.
        double frequencyHz = (double)1000000 / ((double)freq * 0.241246);
        // Inserted at index 0 so that transmitForView reads it as codeData[0].
        irData.add(0, Integer.toString((int)frequencyHz));
        // Convert string array to comma-delimited string
        String output = "";
        for (Object s : irData) {
            output += (String)s + ",";
        }
        return output;
    }

    public void initIrManager() {
        // Called last in onCreate; until then irManager is null.
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Click handler for the remote buttons. The press is counted even when transmitForView sends
     * nothing because there is no code or no emitter.
     */
    public void irSend(View enterButton) {
        clickCount ++;
        transmitForView(enterButton);
        // Every seventh press logs one JOIN_GROUP event tagged with the screen's class name plus
        // "_SRC", then restarts the count, so analytics sees one event per seven presses.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle clickAnalytic = new Bundle();
            clickAnalytic.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            clickAnalytic.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName() + "_SRC");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, clickAnalytic);
        }

    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the activity finishes, with this activity passed as
        // its context.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(SabaTV.this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        // Checked once here; transmitForView uses the result to decide whether any code is sent.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences removeAdsFile = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        // Reads the stored purchase flag, which defaults to 0 when it was never written.
        noAdsPurchased = removeAdsFile.getInt("noAds_KEY", 0);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        clickCount = 0;
        // banner ad
        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // Ad visibility is driven by static flags on _LogoScreen rather than by noAdsPurchased.
        // GONE collapses the banner container so the remote can take its space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }
        // Interstitial ad
        Button button_trigger_ad = (Button) findViewById(R.id.trigger_ad);
        if (!_LogoScreen.interstitialAdsRemoved) {
            button_trigger_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterstitialAdHelper.showInterstitial(SabaTV.this);
                }
            });
        } else {
            // INVISIBLE, unlike GONE above, keeps the button's space, so the layout around it does
            // not shift.
            button_trigger_ad.setVisibility(View.INVISIBLE);
        }
        // Begin view flipper code.
        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // Each press advances one page with the fade animations; showNext wraps back to the first
        // child after the last.
        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });
        // END VIEW FLIPPER CODE
        irCodes = new SparseArray();

        irCodes.put(R.id.powerOnOff,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0473"));
        irCodes.put(R.id.mute,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 04C5"));
        irCodes.put(R.id.buttonAV,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 04C5"));
        irCodes.put(R.id.button1,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 056A"));
        irCodes.put(R.id.button2,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0042 0011 0518"));
        irCodes.put(R.id.button3,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0518"));
        irCodes.put(R.id.button4,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0095 0011 0518"));
        irCodes.put(R.id.button5,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 04C5"));
        irCodes.put(R.id.button6,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 04C5"));
        irCodes.put(R.id.button7,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0518"));
        irCodes.put(R.id.button8,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 04C5"));
        irCodes.put(R.id.button9,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 04C5"));
        irCodes.put(R.id.button0,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0473"));
        irCodes.put(R.id.index,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0473"));

        irCodes.put(R.id.Ch_list,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0042 0011 0042 0011 04C5"));

        irCodes.put(R.id.volume_UP,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.volume_DOWN,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0473"));
        irCodes.put(R.id.channel_UP,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.channel_DOWN,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0420"));
        irCodes.put(R.id.menu_full,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.Ok, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0095 0011 0042 0011 0042 0011 04C5"));
        irCodes.put(R.id.Ok_left,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0095 0011 03CE"));
        irCodes.put(R.id.Ok_right,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0042 0011 0420"));
        irCodes.put(R.id.Ok_Up,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0095 0011 0473"));
        irCodes.put(R.id.OK_Down,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0095 0011 0095 0011 0042 0011 0095 0011 0473"));

        // The colour keys use the same format. A layout button with no entry in this table sends
        // nothing when pressed.
        irCodes.put(R.id.red,parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0420"));
        irCodes.put(R.id.green, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 03CE"));
        irCodes.put(R.id.blue,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0095 0011 0042 0011 0095 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.yellow,
                parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 0011 0042 0011 0042 0011 0473"));
        // Initiate the Remote control
        initIrManager();
    }
}
