/*
 * Runs a single full remote screen that sends infrared commands through the phone's emitter. At
 * creation it checks for an IR emitter and sets up banner and interstitial ads. It wires a
 * ViewFlipper whose button pages through the remote's panels, and fills irCodes by turning each
 * hex code string into a comma-separated frequency and timing list with buildPulseTimings. A
 * button click reaching irSend counts toward an analytics event and passes the view to transmitIr,
 * which looks up that view's id, parses the stored string and hands it to ConsumerIrManager. The
 * codes map and the manager are both set in onCreate, so onCreate must finish before any send.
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

public class Elekta extends Activity {

    int counter = 0;
    /**
     * Maps a button's view id to its prepared "frequency,timing,..." string. It is a raw
     * SparseArray, so lookups return Object and must be cast to String, and an id with no entry
     * returns null.
     */
    SparseArray irCodes;

    Button viewFlipperButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;

    ConsumerIrManager irManager;
    /**
     * Set once in onCreate from the system feature check. As a boxed Boolean it is null until
     * then, and unboxing it in transmitIr before that would throw.
     */
    Boolean hasIrEmitter;
    /**
     * Counts sends since the last analytics event; irSend resets it to 0 when it reaches 7.
     */
    int clickCount;
    /**
     * Read from shared preferences in onCreate, with 0 when the key is absent.
     */
    int noAdsValue;
    FirebaseAnalytics analytics;

    /**
     * Sends the code stored for the clicked view's id. The stored string is split on commas: the
     * first field becomes the carrier frequency and the rest the on/off pattern, so "f,a,b,c"
     * gives frequency f and pattern [a, b, c]. Nothing is sent when the id has no code or the
     * device has no emitter.
     */
    private void transmitIr(View button) {
        String pattern_ir = (String) irCodes.get(button.getId());
        if (pattern_ir != null && hasIrEmitter) {
            // The trailing comma left by buildPulseTimings yields no empty last field, because
            // String.split drops trailing empty strings.
            String[] splitchar = pattern_ir.split(",");
            // One slot fewer than the fields, since field 0 is the frequency and not a timing.
            int[] pattern = new int[splitchar.length - 1];

            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(splitchar[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }
            // Only IllegalArgumentException is caught, which also covers a NumberFormatException
            // from parsing the frequency here. It is printed, and the click sends nothing.
            try {
                irManager.transmit(Integer.parseInt(splitchar[0]), pattern);
                Log.d("FREQ", splitchar[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {
            // no IR emitter: nothing is sent
        }

    }

    // Converts a hex IR code into "frequency,timing,timing,..." form
    protected String buildPulseTimings(String irCode) {

        // Tokens are split on single spaces, so a doubled space would give an empty token that
        // fails parsing. The ArrayList copy is needed because the list from Arrays.asList is
        // fixed-size and cannot have items removed.
        List<String> out = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        // Each remove(0) shifts the list, so this drops the first field and the next line takes
        // what was the second field as the frequency code.
        out.remove(0);
        String freqCode = out.remove(0);

        // calc freq timings
        int value = Integer.parseInt(freqCode, 16);
        // Discards the next two header fields, leaving only timing fields in out.
        out.remove(0);
        out.remove(0);
        // Each remaining hex timing is replaced in place by its value times 26; for example "0010"
        // is 16 and becomes "416".
        for (int i = 0; i < out.size(); i++) {
            int timing = Integer.parseInt(out.get(i), 16);
            out.set(i, Integer.toString((timing) * 26));
        }
        // The frequency is 1000000 divided by (code value times 0.241246), truncated to int. For
        // example, a code value of 100 gives 1000000 / 24.1246 = 41451.46..., stored as 41451. A
        // code value of 0 gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        String freq = Integer.toString((int) (1000000.0 / (value * 0.241246)));
        // Put at the front so that transmitIr reads it as field 0.
        out.add(0, freq);

        // Every field, the last included, is followed by a comma. For frequency 41451 and timings
        // 416 and 26 the result is "41451,416,26,".
        String result = "";
        Iterator<String> itr = out.iterator();
        while (itr.hasNext()) {
            result += itr.next() + ",";
        }
        return result;
    }

    /**
     * Fetches the platform IR service. onCreate calls this last, and transmitIr relies on it
     * having run.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    /**
     * Click entry point taking the pressed button. Clicks one to six only send; the seventh also
     * resets the count to 0 and logs a join-group event whose item id is the class name plus
     * "_SRC".
     */
    public void irSend(View v) {
        clickCount++;
        // Sending comes before the count check, so the seventh click is still sent when it
        // triggers the event.
        transmitIr(v);
        if (clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, this.getLocalClassName() + "_SRC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }

    @Override
    public void onBackPressed() {

        // Shows an interstitial unless the shared flag says interstitials were removed, then lets
        // default back handling run and finishes the activity.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }

        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.full_remote_viewflipper);
        PackageManager packageManager = getApplicationContext().getPackageManager();
        // Checked once here; transmitIr reads it on every click.
        hasIrEmitter = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences prefs = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsValue = prefs.getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        // Each new instance starts with no counted clicks.
        clickCount = 0;
        /*-------------------------------------------------ADS handling-------------------------------------------------*/

        LinearLayout nativeExpressContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // Banner ads load unless the shared flag disables them. Otherwise the container is set to
        // GONE, so it takes no space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);

        } else {
            nativeExpressContainer.setVisibility(View.GONE);
        }
        Button triggerAdButton = (Button) findViewById(R.id.trigger_ad);
        // The manual ad button gets a listener only while interstitials are allowed. Otherwise it
        // is set to INVISIBLE, which keeps its space in the layout.
        if (!_LogoScreen.interstitialAdsRemoved) {
            triggerAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(Elekta.this);
                }
            });
        } else {
            triggerAdButton.setVisibility(View.INVISIBLE);
        }
        /*------------------------------------------------ViewFlipper-----------------------------------------------*/

        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        this.viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper); // get the reference of ViewFlipper
        // The fade in and fade out apply to every page change the flipper makes.
        this.inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        this.outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out); // load an animation:
        this.viewFlipper.setInAnimation(inAnimation);
        this.viewFlipper.setOutAnimation(outAnimation); // set Animation
        this.viewFlipperButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Advances to the next panel, wrapping from the last panel back to the first.
                viewFlipper.showNext();
            }
        });


        /*-------------------------------------------frequency and timing pattern to be stored here-----------------------*/

        //SparseArray map each button to a particular code
        irCodes = new SparseArray();


        // buildPulseTimings converts each string once here, so a click only splits the ready comma
        // list. A put with an id already present replaces the earlier entry, and a view with no
        // entry sends nothing.
        irCodes.put(R.id.powerOnOff, buildPulseTimings("0000 006D 0000 0013 0131 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0014 0098 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0389"));

        irCodes.put(R.id.mute, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 003A 0013 0039 0013 0039 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 031A"));

        irCodes.put(R.id.buttonAV, buildPulseTimings("0000 006D 0000 0013 0131 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0014 0099 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0014 038B"));

        irCodes.put(R.id.button1, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0389"));

        irCodes.put(R.id.button2, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0098 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0364"));

        irCodes.put(R.id.button3, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 003A 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0364"));

        irCodes.put(R.id.button4, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0389"));

        irCodes.put(R.id.button5, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 003A 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0364"));

        irCodes.put(R.id.button6, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 003A 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0364"));

        irCodes.put(R.id.button7, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0014 0013 0039 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0364"));

        irCodes.put(R.id.button8, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 003A 0013 0014 0013 0039 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0340"));

        irCodes.put(R.id.button9, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0039 0013 0039 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 033F"));

        irCodes.put(R.id.button0, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 003A 0013 0014 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0364"));

        irCodes.put(R.id.index, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0014 0013 003A 0013 0039 0013 003A 0013 0014 0013 0014 0013 0014 0013 0341"));

        irCodes.put(R.id.Ch_list, buildPulseTimings("0000 006D 0000 0013 0131 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0098 0013 003A 0013 0014 0013 0039 0013 0014 0013 0039 0014 0014 0013 0014 0013 0014 0013 0340"));

        irCodes.put(R.id.volume_UP, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 003A 0013 0039 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0340"));

        irCodes.put(R.id.volume_DOWN, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 003A 0013 0039 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0340"));

        irCodes.put(R.id.channel_UP, buildPulseTimings("0000 006D 0000 0013 0131 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0039 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0366"));

        irCodes.put(R.id.channel_DOWN, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0014 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0389"));

        irCodes.put(R.id.menu_full, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 003A 0013 0014 0013 0039 0013 003A 0013 003A 0013 0014 0013 0014 0013 0014 0013 031B"));

        irCodes.put(R.id.Ok_Up, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 0039 0013 003A 0013 0039 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 031A"));

        irCodes.put(R.id.OK_Down, buildPulseTimings("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0099 0013 003A 0013 003A 0013 0014 0013 003A 0013 003A 0013 0014 0013 0014 0013 0014 0013 031A"));

        // get the manager
        initIrManager();

    }

}
