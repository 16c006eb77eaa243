/*
 * Acts as a full IR remote for a set-top box: each button's view id maps to a transmit pattern
 * built at startup. onCreate loads ad settings and wires the ad trigger and the ViewFlipper that
 * pages through button panels. It then converts every hex code string with toIrPattern into a
 * comma-separated frequency-then-durations string stored in irPatterns, and finally obtains the IR
 * manager. irSend is the entry point for a press: it counts clicks, calls transmitPattern and logs
 * an analytics event every seventh press. All of this state is filled in onCreate, so irSend must
 * not run before it.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import static android.content.pm.PackageManager.FEATURE_CONSUMER_IR;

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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class Comcast_STB extends Activity {

    /**
     * Keyed by button view id; each value is a String produced by toIrPattern and read back with a
     * cast in transmitPattern. Ids with no entry return null, and such presses send nothing.
     */
    SparseArray irPatterns;
    /**
     * Counts presses since the last analytics event and goes back to 0 when it reaches 7.
     */
    int clickCount;
    Boolean hasIrEmitter;
    /**
     * Obtained by initIrManager at the end of onCreate, and used only when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    FirebaseAnalytics analytics;
    Button viewFlipperButton;

    int spareCounter = 0;
    int noAdsFlag;



    /**
     * Looks up the pressed view's pattern and sends it only when a pattern exists and the device
     * has an emitter. Token 0 of the stored string is the carrier frequency passed to transmit,
     * and the remaining tokens are the durations array.
     */
    private void transmitPattern(View view) {
        String pattern  = (String)  irPatterns.get(view.getId());

        if (pattern != null) {
            if (hasIrEmitter) {

                // String.split drops trailing empty strings, so the comma that toIrPattern leaves
                // at the end adds no extra field. For example, "39857,416,832," splits to
                // ["39857","416","832"].
                String[] pattern2StringArray = pattern.split(",");

                // Holds one slot fewer than the number of tokens, because token 0 is the frequency
                // rather than a duration; the example above gives {416, 832}.
                int[] pattern2array = new int[pattern2StringArray.length - 1];

                for (int i = 0; i < pattern2array.length; i++) {
                    // The index is offset by one to skip the frequency token.
                    pattern2array[i] = Integer.parseInt(pattern2StringArray[i + 1]);
                    Log.d("PATTERN", Integer.toString(pattern2array[i]));
                }
                try {

                    // The frequency parse sits inside the try, and its NumberFormatException is an
                    // IllegalArgumentException, so it is caught along with any
                    // IllegalArgumentException from transmit. Either way the press is logged and
                    // sends nothing rather than ending the activity.
                    irManager.transmit(Integer.parseInt(pattern2StringArray[0]), pattern2array);
                    Log.d("FREQ", pattern2StringArray[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        } if (!hasIrEmitter) {

            boolean emitterState = hasIrEmitter;
        }
    }




    /**
     * Converts a space-separated hex code into the comma-separated form that transmitPattern
     * reads. Tokens 0, 2 and 3 are dropped; token 1 becomes the carrier, computed as (int)(1E06 /
     * (value * 0.241246)) and truncated. Every later token is parsed as hex and multiplied by 26.
     * Example: "0000 0068 0000 0001 0010 0020" gives a carrier of 104, and 1E06/25.089584 ≈
     * 39857.2 truncates to 39857. The durations are 0x10*26=416 and 0x20*26=832, giving
     * "39857,416,832,".
     */
    protected String toIrPattern(String lircPattern) {
        String irPattern = "";
        List<String> irPatternList = new ArrayList<>(Arrays.asList(lircPattern.split(" ")));
        irPatternList.remove(0);    //Ignored remote type.
        int freq_carrier = Integer.parseInt(irPatternList.remove(0), 16);   //Remove freq_carrier & conv HEX -> Int
        irPatternList.remove(0);//Ignored 1st Number
        irPatternList.remove(0);//Ignored 2nd Number
        // The list is rewritten in place, so after this loop every element is a decimal string; a
        // token that is not valid hex throws NumberFormatException to the caller.
        for (int i = 0; i < irPatternList.size(); i++) {
            irPatternList.set(i, Integer.toString(Integer.parseInt(irPatternList.get(i), 16) * 26));
        }
        // The carrier is inserted at index 0 only after the loop, so the multiply by 26 never
        // touches it.
        irPatternList.add(0, Integer.toString((int) (1E06 / (freq_carrier * 0.241246)))); //Add freq_carrier in front of pattern
        // Every element is followed by a comma, including the last; the split in transmitPattern
        // ignores that trailing empty field.
        for (String s : irPatternList){
            irPattern += s + ",";
        }
        return irPattern;
    }

    /**
     * Must run before any transmit can happen; onCreate calls it as its last step, after
     * irPatterns is filled.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager)getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Entry point for a button press. The click is counted before sending, and on the seventh
     * press the counter resets and one JOIN_GROUP event is logged with the activity's local class
     * name plus "_SRC". Example: presses 1 to 6 only transmit, while press 7 transmits, logs and
     * sets clickCount back to 0.
     */
    public void irSend(View view){

        clickCount++;

        transmitPattern(view);

        if (clickCount ==7){
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName()+"_SRC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }

    }

    /** Shows an interstitial ad on back unless interstitial ads are removed.*/
    @Override
    public void onBackPressed() {
        // Unless the static flag removes it, an interstitial is shown first; the activity then
        // finishes either way.
        if (_LogoScreen.interstitialAdsRemoved) {
        } else {
            InterstitialAdHelper.showInterstitial(Comcast_STB.this);

        }
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);


        // Checked once here; when it is false, transmitPattern sends nothing for any button.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(FEATURE_CONSUMER_IR);

        SharedPreferences sp = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        // Defaults to 0 when no value has been stored under noAds_KEY.
        noAdsFlag = sp.getInt("noAds_KEY", 0);


        analytics = FirebaseAnalytics.getInstance(this);
        // Reset here so the seven-press analytics count starts fresh each time the activity is
        // created.
        clickCount = 0;
        LinearLayout layout = (LinearLayout) findViewById(R.id.adsContainer_single_remote);

        // With native ads off the container is collapsed with GONE; otherwise the banner helper
        // receives the three BannerAds values.
        if (_LogoScreen.nativeAdsDisabled) {
            layout.setVisibility(View.GONE);
        } else {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }


        // ad trigger button
        Button full_ad_trigger = (Button) findViewById(R.id.trigger_ad);
        // INVISIBLE hides the trigger but keeps its space in the layout, unlike the GONE used for
        // the ad container.
        if (_LogoScreen.interstitialAdsRemoved) {
            full_ad_trigger.setVisibility(View.INVISIBLE);
        } else {

            full_ad_trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(Comcast_STB.this);
                }
            });
        }
        // define view flipper and trigger button
        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        // Animations to show and hide view flipper
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // Each showNext fades the current panel out and the next one in using the platform's fade
        // animations.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so this one button cycles
                // through all panels.
                viewFlipper.showNext();
            }
        });

        // Filled before initIrManager. Each put converts its hex string once here, so presses
        // reuse the stored decimal pattern instead of reparsing it.
        irPatterns = new SparseArray();

        // Every entry goes through the same toIrPattern steps: the second token sets the carrier,
        // and all tokens from the fifth on become scaled durations.
        irPatterns.put(R.id.powerOnOff, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 001D 0008 001D 0008 001D 0008 001D 0008 006A 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0046 0008 0046 0008 001D 0008 001D 0008 006A 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.mute, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 002C 0008 001D 0008 001D 0008 001D 0008 005B 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0056 0008 0046 0008 001D 0008 001D 0008 005B 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.buttonAV, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0037 0008 001D 0008 001D 0008 0046 0008 0027 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0060 0008 0046 0008 001D 0008 0046 0008 0027 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button1, toIrPattern("0000 006D 0000 0024 0008 0022 0008 0041 0008 001D 0008 006B 0008 0032 0008 0031 0008 002D 0008 0066 0008 01EF 0008 0022 0008 003C 0008 0046 0008 001D 0008 001D 0008 0022 0008 001D 0008 001D 0008 0C1B 0008 0022 0008 0041 0008 001D 0008 006B 0008 0031 0008 0032 0008 002C 0008 0065 0008 01F0 0008 0022 0008 003C 0008 0047 0008 001D 0008 001D 0008 0022 0008 001D 0008 001D 0008 0C19"));
        irPatterns.put(R.id.button2, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0060 0008 001D 0008 001D 0008 001D 0008 0027 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0037 0008 0046 0008 001D 0008 001D 0008 0027 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button3, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 005B 0008 001D 0008 001D 0008 001D 0008 002C 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0032 0008 0046 0008 001D 0008 001D 0008 002C 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button4, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0056 0008 001D 0008 001D 0008 001D 0008 0032 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 002C 0008 0046 0008 001D 0008 001D 0008 0032 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button5, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0051 0008 001D 0008 001D 0008 001D 0008 0037 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0027 0008 0046 0008 001D 0008 001D 0008 0037 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button6, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 004B 0008 001D 0008 001D 0008 001D 0008 003C 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0022 0008 0046 0008 001D 0008 001D 0008 003C 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button7, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0046 0008 001D 0008 001D 0008 001D 0008 0041 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 001D 0008 0046 0008 001D 0008 001D 0008 0041 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button8, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0041 0008 001D 0008 001D 0008 001D 0008 0046 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 006A 0008 0046 0008 001D 0008 001D 0008 0046 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button9, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 003C 0008 001D 0008 001D 0008 001D 0008 004B 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0065 0008 0046 0008 001D 0008 001D 0008 004B 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.button0, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 006A 0008 001D 0008 001D 0008 001D 0008 001D 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0041 0008 0046 0008 001D 0008 001D 0008 001D 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.index, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0041 0008 001D 0008 001D 0008 0027 0008 003C 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 006A 0008 0046 0008 001D 0008 0027 0008 003C 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.Ch_list, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 004B 0008 001D 0008 001D 0008 0037 0008 0022 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0022 0008 0046 0008 001D 0008 0037 0008 0022 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.volume_UP, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0037 0008 001D 0008 001D 0008 001D 0008 0051 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0060 0008 0046 0008 001D 0008 001D 0008 0051 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.volume_DOWN, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0032 0008 001D 0008 001D 0008 001D 0008 0056 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 005B 0008 0046 0008 001D 0008 001D 0008 0056 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.channel_UP, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0027 0008 001D 0008 001D 0008 001D 0008 0060 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0051 0008 0046 0008 001D 0008 001D 0008 0060 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.channel_DOWN, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0022 0008 001D 0008 001D 0008 001D 0008 0065 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 004B 0008 0046 0008 001D 0008 001D 0008 0065 0008 001D 0008 001D 0008 0BF2"));
        irPatterns.put(R.id.Ok, toIrPattern("0000 006D 0012 0012 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 0046 0008 001D 0008 001D 0008 0027 0008 0037 0008 001D 0008 001D 0008 0BF2 0008 0022 0008 0041 0008 001D 0008 006A 0008 0032 0008 0032 0008 002C 0008 0065 0008 020D 0008 0022 0008 001D 0008 0046 0008 001D 0008 0027 0008 0037 0008 001D 0008 001D 0008 0BF2"));



        // Last step of onCreate, so irManager is assigned before any button press can reach
        // transmitPattern.
        initIrManager();
    }
}
