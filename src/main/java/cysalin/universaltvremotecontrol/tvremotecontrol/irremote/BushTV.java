/*
 * Turns one screen of buttons into a TV remote that sends infrared signals through the device's IR
 * transmitter, and shows banner and interstitial ads depending on static flags in _LogoScreen.
 * onCreate converts each hard-coded hex pattern with parseIrPattern into a
 * "frequency,duration,..." string and stores it in irCodes under a button's view id, then obtains
 * irManager. Each press that arrives through irSend is counted and passed to sendIrCode, which
 * looks up the string, splits it back into numbers and transmits it. Every seventh press through
 * irSend also logs an analytics event.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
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

public class BushTV extends Activity {

    ConsumerIrManager irManager;
    /**
     * Keyed by button view id; each value is the comma-separated string from parseIrPattern, cast
     * back to String in sendIrCode.
     */
    SparseArray irCodes;
    Button viewFlipperButton;
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    /**
     * Set once in onCreate and auto-unboxed in sendIrCode, so a press before onCreate finishes
     * would fail on null.
     */
    Boolean hasIrSupport;
    /**
     * clickCount counts presses through irSend and wraps back to 0 on the seventh.
     */
    int noAds, clickCount, sessionCount=0;
    FirebaseAnalytics analytics;

    /**
     * Views with no entry in irCodes do nothing. Element 0 of the split string is the carrier
     * frequency and the rest are durations, so pattern is one shorter than the array. The trailing
     * comma left by parseIrPattern adds no empty element, because String.split drops trailing
     * empty strings.
     */
    private void sendIrCode(View v) {
        String irCode = (String) irCodes.get(v.getId());

        if (irCode != null && hasIrSupport) {
            String[] irCodeArray = irCode.split(",");
            int[] pattern = new int[irCodeArray.length-1];
            for (int i = 0 ; i < pattern.length ; i++) {
                // The i+1 offset skips the frequency, so "36044,888,888," yields pattern {888,
                // 888}.
                pattern[i] = Integer.parseInt(irCodeArray[i+1]);
                Log.d("PATTERN",Integer.toString(pattern[i]));
            }
            // Transmit the pattern at the carrier frequency provided
            try {
                // Only an IllegalArgumentException from transmit is caught, and that press then
                // sends nothing. A malformed number in the loop above throws outside this try.
                irManager.transmit(Integer.parseInt(irCodeArray[0]), pattern);
                Log.d("FREQ",irCodeArray[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (!hasIrSupport) {

        }
    }

    /**
     * Takes space-separated hex words and returns the frequency followed by scaled durations, each
     * followed by a comma. The list is copied into an ArrayList because the list from
     * Arrays.asList is fixed-size and would reject remove. Example: word 0073 is 115, giving a
     * period of 115 * 0.241246 ≈ 27.743 and a frequency of (int)(1000000 / 27.743) = 36044.
     */
    protected String parseIrPattern(String pattern) {
        // Split the string pattern into components
        List<String> patternList = new ArrayList<>(Arrays.asList(pattern.split(" ")));

        // Remove the first entry
        patternList.remove(0);

        // Calculate the carrier frequency
        int freq = Integer.parseInt(patternList.remove(0), 16);
        // The period is kept for the pulse loop because freq is overwritten on the next line.
        double period = freq*0.241246; // microseconds per carrier cycle
        // The cast truncates, so 36044.7 becomes 36044.
        freq = (int)(1000000/(freq*0.241246));

        // Remove the next two entries
        patternList.remove(0);
        // The two count words are dropped unchecked, so every remaining word becomes a duration
        // whatever the counts say.
        patternList.remove(0);

        // Calculate pulse length
        for (int i = 0 ; i < patternList.size() ; i++) {
            // Each hex word is scaled by the carrier period. For example, with 0073, 0020 is 32,
            // giving 32 * 27.743 ≈ 888.
            patternList.set(i, Integer.toString((int) Math.round(Integer.parseInt(patternList.get(i), 16) * period)));
        }
        // The frequency is inserted only after the loop, so it is never scaled as a duration.
        patternList.add(0, Integer.toString(freq));

        // Generate output string
        String outputString = "";
        for (String number : patternList) {
            // Leaves a trailing comma, e.g. "36044,888,888,1776,". sendIrCode tolerates it.
            outputString += number +",";
        }



        return outputString;
    }





    /**
     * Called last in onCreate. irManager is only used after sendIrCode has checked hasIrSupport.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Every press is counted before it is sent. On the seventh, the counter resets and one
     * join_group event is logged with the activity's local class name plus "_SRC" as item_id. The
     * count restarts whenever onCreate runs.
     */
    public void irSend(View TurnOFF) {
        clickCount++;
        sendIrCode(TurnOFF);
        if(clickCount== 7){
            clickCount=0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            params.putString("item_id", getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", params);
        }
    }





    @Override
    public void onBackPressed() {
        // The interstitial is requested before the activity closes.
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);

        }
        super.onBackPressed();
        finish();



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_remote_viewflipper);


        // This flag gates every transmit in sendIrCode.
        hasIrSupport = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        noAds =  getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE).getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        clickCount=0;


        LinearLayout ads = findViewById(R.id.adsContainer_single_remote);
        // The banner is shown unless the static flag disables it. Otherwise the container is
        // removed from the layout.
        if (!_LogoScreen.nativeAdsDisabled) {

            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            ads.setVisibility(View.GONE);
        }




        Button trigger_ad = findViewById(R.id.trigger_ad);
        if (!_LogoScreen.interstitialAdsRemoved) {
            trigger_ad.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v){


                    InterstitialAdHelper.showInterstitial(BushTV.this);

                }
            });

        }else{
            // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
            trigger_ad.setVisibility(View.INVISIBLE);

        }





        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        inAnimation = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // ViewFlipper wraps from its last child back to the first, so one button cycles
                // through every page.
                viewFlipper.showNext();
            }
        });




        // All patterns are converted once here, so each press only splits a stored string.
        irCodes=new SparseArray();
        irCodes.put(R.id.powerOnOff,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0CC5"));
        irCodes.put(R.id.mute,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.buttonAV,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button1,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button2,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.button3,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button4,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button5,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button6,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0CC5"));
        irCodes.put(R.id.button7,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button8,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button9,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button0,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.volume_UP,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.volume_DOWN,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.channel_UP,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.channel_DOWN,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.menu_full,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.Ok,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.Ok_left,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.Ok_right,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.Ok_Up,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.OK_Down,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.red,parseIrPattern("0000 0073 0000 000A 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0CC5"));
        irCodes.put(R.id.green,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.blue,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0CC5"));
        irCodes.put(R.id.yellow,parseIrPattern("0000 0073 0000 000B 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0CA4"));

        initIrManager();










    }

}
