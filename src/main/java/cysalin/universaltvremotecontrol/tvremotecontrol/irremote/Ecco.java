/*
 * Runs a TV remote screen that sends infrared signals. onCreate builds a table that maps each
 * button's view id to a comma-separated pattern string made by parseIrCode. irSend looks up the
 * pressed view's id and passes the string to transmitButton, which splits it into a carrier
 * frequency and a timing array for ConsumerIrManager. Nothing is transmitted unless the device
 * reports the consumer IR feature. The screen also sets up ads, an analytics event every seventh
 * press, a ViewFlipper that fades between its child layouts, and an interstitial before the
 * activity finishes on back.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class Ecco extends Activity {

    /**
     * Null until initIrManager runs at the end of onCreate, so transmitButton only works on clicks
     * that come after creation.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by view id whose values are Strings from parseIrCode; transmitButton
     * casts the value back to String.
     */
    SparseArray irCodes;
    /**
     * Boxed flag set in onCreate; transmitButton unboxes it, so it must be assigned before any
     * button press reaches that method.
     */
    Boolean hasIrEmitter;
    int pendingCount = 0;

    /**
     * Views without an entry in irCodes get null and send nothing, and so does every view when no
     * emitter is present.
     */
    private void transmitButton(View view) {
        String irCode = (String) irCodes.get(view.getId());
        if (irCode != null && hasIrEmitter) {
            // The first field is the frequency and the rest are durations; the trailing comma from
            // parseIrCode leaves no empty last element, because String.split drops trailing empty
            // strings.
            String[] parsedString = irCode.split(",");
            // The array is one shorter than the field count because index 0 is the frequency; each
            // later field i + 1 lands in pattern[i].
            int[] pattern = new int[parsedString.length - 1];
            for (int i = 0; i < pattern.length; ++i) {
                pattern[i] = Integer.parseInt(parsedString[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }
            // Parsing the frequency sits inside the try, so a bad frequency is caught too, since
            // NumberFormatException extends IllegalArgumentException; a bad duration in the loop
            // above is not caught.
            try {
                irManager.transmit(
                        Integer.parseInt(parsedString[0]), // frequency
                        pattern);
                Log.d("FREQ", parsedString[0]);
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (!hasIrEmitter) {

        }
    }

    /**
     * Reads space-separated hex words and returns "first,d1,d2,...," where the first value is
     * computed from the second hex word and each later word is multiplied by 26. For example,
     * "0000 0064 0000 0001 000A 0014" gives freq 100 and 1000000 / (100 * 0.241246) ≈ 41451.46,
     * truncated to 41451, and then 10 * 26 and 20 * 26, for "41451,260,520,".
     */
    protected String parseIrCode(String irCode) {
        List<String> el = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        double timeUnit;
        el.remove(0); // Start hex
        // Input needs at least four words, or these removals throw; a word of 0000 here makes the
        // division give Infinity, which the int cast turns into Integer.MAX_VALUE.
        int freq = Integer.parseInt(el.remove(0), 16); // Frequency
        timeUnit = 1000000 / (freq * 0.241246);
        // The third and fourth words are dropped unread, so every remaining word is converted
        // whatever counts those two words held.
        el.remove(0);
        el.remove(0); // Starting sequence lengths
        for (int i = 0; i < el.size(); ++i)
            el.set(i, Integer.toString(Integer.parseInt(el.get(i), 16) * 26));
        // The computed value goes in front so that transmitButton reads it as the frequency
        // argument of transmit.
        el.add(0, Integer.toString((int) (timeUnit)));
        String temp = "";
        for (String s : el) {
            temp += s + ",";
        }
        return temp;
    }

    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Button flipButton;

    /**
     * Takes the clicked View so that its id picks the code. The press is counted before
     * transmitting, so the count rises even when nothing is sent.
     */
    public void irSend(View view) {
        pressCount++;
        transmitButton(view);

        //log an analytics event on every 7th button press
        if (pressCount == 7) {
            // Resetting to zero after logging makes the event fire at the 7th, 14th and later
            // presses of this activity instance.
            pressCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // getLocalClassName tags the event with this activity's name, so events from each
            // remote screen can be told apart.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName() + "_SRC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

    FirebaseAnalytics analytics;
    int pressCount; //counts remote button presses

    /**
     * Holds the stored "noAds_KEY" preference, which defaults to 0 when it has never been saved.
     */
    int noAds;

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super.onBackPressed, so it is asked for while this
        // activity is still in the foreground.
        if (!_LogoScreen.interstitialAdsRemoved)
        {InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        // An explicit finish after super.onBackPressed makes sure this screen is closed.
        Ecco.this.finish();
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        // Checked once per creation; transmitButton relies on this value for every press
        // afterwards.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        SharedPreferences sharedPreferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAds = sharedPreferences.getInt("noAds_KEY", 0);

        //analytics
        analytics = FirebaseAnalytics.getInstance(this);
        // The press count restarts with each new activity instance, so the analytics cadence is
        // not kept across recreation.
        pressCount = 0;

        //banners
        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // When banners are off, the container is removed with GONE so it takes no layout space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }

        //interstitial ads
        Button trigger = (Button) findViewById(R.id.trigger_ad);
        if (!_LogoScreen.interstitialAdsRemoved) {
            trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterstitialAdHelper.showInterstitial(Ecco.this);

                }
            });
        } else {
            // INVISIBLE hides the ad trigger but keeps its space, so the surrounding layout does
            // not shift.
            trigger.setVisibility(View.INVISIBLE);
        }

        //VIEWFLIPPER
        flipButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // Fade animations are attached once here and apply to every showNext call from the flip
        // button.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        //advances the viewflipper
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext moves to the next child of the flipper; ViewFlipper wraps from the last
                // child back to the first.
                viewFlipper.showNext();

            }
        });
        //BUTTONS
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0D78"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0D56"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0021 0022 0022 0022 0D78"));

        irCodes.put(R.id.button1, parseIrCode("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0D56"));

        irCodes.put(R.id.button2, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0D78"));

        irCodes.put(R.id.button3, parseIrCode("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.button4, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0D78"));
        irCodes.put(R.id.button5, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0D56"));
        irCodes.put(R.id.button6, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0D78"));
        irCodes.put(R.id.button7, parseIrCode("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0D56"));
        irCodes.put(R.id.button8, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0D78"));
        irCodes.put(R.id.button9, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0022 0D56"));

        irCodes.put(R.id.button0, parseIrCode("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0D78"));

        irCodes.put(R.id.index, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0044 0043 0022 0D56"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0022 0022 0022 0D56"));

        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0044 0D78"));

        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0044 0043 0022 0D56"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0044 0D78"));

        irCodes.put(R.id.Ok, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0022 0022 0044 0D78"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0044 0D78"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0044 0043 0022 0D56"));

        irCodes.put(R.id.red, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.green, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0044 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.blue, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.yellow, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0043 0022 0D56"));

        // Called last, after the table is filled; transmit is only reached from later clicks, so
        // irManager is set before first use.
        initIrManager();
    }

}
