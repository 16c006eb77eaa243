/*
 * Runs a single remote screen that sends infrared codes when its buttons are pressed. onCreate
 * checks for an IR emitter, sets up the banner and interstitial ad controls, and wires a
 * fade-animated ViewFlipper to a next button. It then fills irCodes by passing each hex code
 * through buildPulseString, which yields a comma-separated string keyed by the button's view id. A
 * press goes through irSend, which counts clicks, and then transmitPattern, which looks up the
 * pressed view's string, splits it into a frequency and a pattern, and hands both to
 * ConsumerIrManager.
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

public class AudioSonic extends Activity {
    /**
     * Maps a button's view id to its converted code string; it is filled once in onCreate and read
     * on every press.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Set by the system feature check in onCreate; when false, presses are still counted but
     * nothing is transmitted.
     */
    Boolean hasIrSupport;
    int noAdsFlag;
    int selectedIndex = 0;
    Button flipNextButton;
    ViewFlipper viewFlipper;
    /**
     * Presses since the last analytics event; irSend resets it to zero when it reaches seven.
     */
    int clickCount;
    Animation fadeInAnimation, fadeOutAnimation;
    FirebaseAnalytics analytics;

    /**
     * Does nothing when the view id has no entry in irCodes or the device lacks an IR emitter. The
     * first field of the stored string is the carrier frequency and the rest are pattern
     * durations. For "41451,52,78," split gives three fields, since the trailing empty one is
     * dropped, so the frequency is 41451 and the pattern is {52, 78}.
     */
    private void transmitPattern(View view) {
        String tempString = (String) irCodes.get(view.getId());
        if (tempString != null) {
            if (hasIrSupport) {
                String[] temp = tempString.split(",");
                // One slot fewer than the number of fields, because field zero is the frequency.
                int[] irPattern = new int[temp.length - 1];

                for (int i = 0; i < irPattern.length; i++) {
                    irPattern[i] = Integer.parseInt(temp[i + 1]);
                    Log.d("PATTERN", Integer.toString(irPattern[i]));
                }
                // A NumberFormatException from parsing the frequency is a kind of
                // IllegalArgumentException, so it is caught here along with any
                // IllegalArgumentException from transmit.
                try {
                    int freq = Integer.parseInt(temp[0]);
                    irManager.transmit(freq, irPattern);
                    Log.d("FREQ", temp[0]);
                } catch (IllegalArgumentException e) {

                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Drops the first token, reads the second as a hex frequency value, drops the next two,
     * multiplies each remaining hex token by 26, and puts a computed frequency at the front. For
     * "0000 0064 0000 0001 0002 0003", the value is 0x64 = 100 and the remaining tokens become 52
     * and 78. The front becomes (int)(1000000 / 24.1246) = 41451, giving "41451,52,78,". Every
     * value is followed by a comma, the last included, and transmitPattern's split ignores that
     * final comma.
     */
    protected String buildPulseString(String tempString){
        //Converts a hex remote code into a comma-separated carrier frequency and raw IR pattern
        List<String> myList = new ArrayList<String>(Arrays.asList(tempString.split(" ")));
        // Each remove(0) shifts the list, so the order of these four calls decides which tokens
        // are skipped and which one is read as the frequency.
        myList.remove(0);
        int freq = Integer.parseInt(myList.remove(0), 16);
        myList.remove(0);
        myList.remove(0);
        int codeLength = myList.size();
        for (int i = 0; i < codeLength; i++) {
            // Values are replaced in place, so the list keeps its length and the loop bound taken
            // above stays valid.
            myList.set(i, Integer.toString(Integer.parseInt(myList.get(i), 16) * 26));
        }
        // Inserted only after the loop, so the loop converts duration tokens only and never this
        // decimal value.
        myList.add(0, Integer.toString((int)(1000000 / (0.241246 * freq))));
        String buff = "";
        for (String str:myList) {
            buff += (str +","); }
        return buff;
    }
    /**
     * Must run before any transmit on a device with IR support, since transmitPattern calls
     * transmit on this field.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager) getSystemService (Context.CONSUMER_IR_SERVICE);
    }
    /**
     * Sends the code for the pressed view and logs a select_content event on every seventh call.
     * The count is shared by all buttons and rises whether or not anything was transmitted.
     */
    public void irSend (View view){
        clickCount = clickCount + 1;
        transmitPattern(view);
        if(clickCount == 7){ //Log a Firebase event every seven clicks
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "remote_Click");
            // getLocalClassName puts this screen's class name into the category, so events show
            // which remote they came from.
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, getLocalClassName() + "_RemoteClick");
            analytics.logEvent("select_content", bundle);
        }
    }

    @Override
    public void onBackPressed(){
        // The interstitial is requested before the activity closes, and only while interstitial
        // ads are not removed.
        if (!_LogoScreen.interstitialAdsRemoved) InterstitialAdHelper.showInterstitial(this);
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);
        hasIrSupport = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences sharedPreferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = sharedPreferences.getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        clickCount = 0;
        //AdViews configured below

            LinearLayout ourLayout = findViewById(R.id.adsContainer_single_remote);
            // When native ads are disabled, the ad container is hidden instead of being filled.
            if (!_LogoScreen.nativeAdsDisabled) {
                BannerAds.showBannerAd(AudioSonic.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
            }
            else {
                ourLayout.setVisibility(View.GONE);
            }
            Button show_ad = findViewById(R.id.trigger_ad);
            // With interstitial ads removed, the trigger button stays in the layout but is
            // invisible and gets no listener.
            if (!_LogoScreen.interstitialAdsRemoved) {
                show_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InterstitialAdHelper.showInterstitial(AudioSonic.this);
                    }
                });
            }
            else {
                show_ad.setVisibility(View.INVISIBLE);
            }

            //View Flipper Initialized
                flipNextButton = findViewById(R.id.view_flipper_button);
                viewFlipper = findViewById(R.id.viewflipper);
                fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
                // Each flip fades the current page out and the next page in.
                viewFlipper.setInAnimation(fadeInAnimation);
                viewFlipper.setOutAnimation(fadeOutAnimation);
                flipNextButton.setOnClickListener(new View.OnClickListener() {  //BOTON TO CHANGE THE VIEW
                    @Override
                    public void onClick(View v) {
                        // ViewFlipper wraps from the last child back to the first, so this single
                        // button cycles through every page.
                        viewFlipper.showNext();

                    }
                });


        //Assigns a string to the button with the corresponding ID, building as well a raw IR pattern
        irCodes = new SparseArray();
        // Each code is converted once here, so a press only has to split the stored string.
        irCodes.put(R.id.powerOnOff, buildPulseString("0000 006D 0000 0013 0131 0098 0014 0013 0013 0014 0013 0039 0014 0013 0013 003A 0013 0014 0013 0013 0013 0014 0013 0099 0013 0039 0013 0039 0013 0039 0014 0039 0013 0039 0013 0014 0013 0014 0013 0014 0013 02F5"));
        irCodes.put(R.id.mute, buildPulseString("0000 006D 0000 0013 0130 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0098 0013 0039 0013 003A 0013 0014 0013 0039 0013 0039 0013 0014 0013 0014 0013 0014 0013 0319"));
        irCodes.put(R.id.buttonAV, buildPulseString("0000 006D 0000 0013 0131 0098 0014 0013 0013 0014 0013 003A 0013 0013 0013 003A 0013 0014 0013 0013 0013 0014 0013 0099 0013 0014 0013 0039 0013 0039 0013 0039 0013 003A 0013 0013 0014 0013 0013 0014 0013 031A"));
        irCodes.put(R.id.button1, buildPulseString("0000 006D 0000 0013 0131 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0098 0013 003A 0013 0014 0013 0013 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 038A"));
        irCodes.put(R.id.button2, buildPulseString("0000 006D 0000 0013 0130 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 003A 0013 0013 0013 0014 0013 0014 0013 0099 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0013 0013 0014 0013 0014 0013 038B"));
        irCodes.put(R.id.button3, buildPulseString("0000 006D 0000 0013 0130 0099 0013 0014 0013 0013 0013 003A 0013 0014 0013 0039 0013 0014 0013 0014 0013 0013 0013 0099 0013 0039 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0364"));
        irCodes.put(R.id.button4, buildPulseString("0000 006E 0000 0013 012F 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0388"));
        irCodes.put(R.id.button5, buildPulseString("0000 006E 0000 0013 012E 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0097 0013 0039 0013 0014 0013 0039 0013 0013 0013 0014 0013 0014 0013 0014 0013 0014 0013 0360"));
        irCodes.put(R.id.button6, buildPulseString("0000 006D 0000 0013 0131 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0098 0013 0014 0013 003A 0013 003A 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0365"));
        irCodes.put(R.id.button7, buildPulseString("0000 006E 0000 0013 012F 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0099 0013 0039 0013 0039 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 033F"));
        irCodes.put(R.id.button8, buildPulseString("0000 006E 0000 0013 012F 0098 0013 0013 0013 0014 0013 0039 0013 0013 0013 003A 0013 0014 0013 0013 0013 0014 0013 0099 0013 0014 0013 0014 0013 0013 0013 0039 0013 0014 0013 0014 0013 0013 0013 0014 0013 0387"));
        irCodes.put(R.id.button9, buildPulseString("0000 006E 0000 0013 012F 0099 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0098 0013 0039 0013 0014 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0014 0013 0361"));
        irCodes.put(R.id.button0, buildPulseString("0000 006E 0000 0013 0130 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0098 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0013 0013 03AE"));
        irCodes.put(R.id.index, buildPulseString("0000 006D 0000 0013 0131 0099 0013 0013 0013 0014 0013 003A 0013 0013 0013 003A 0013 0014 0013 0013 0014 0014 0013 0099 0013 0014 0013 0039 0013 0014 0013 0039 0013 0039 0013 0014 0013 0014 0013 0014 0013 033E"));
        irCodes.put(R.id.volume_UP, buildPulseString("0000 006E 0000 0013 012F 0099 0013 0013 0013 0014 0013 003A 0013 0014 0013 0039 0013 0014 0013 0014 0013 0013 0013 0099 0013 0014 0013 0014 0013 0014 0013 0039 0013 0039 0013 0014 0013 0014 0013 0014 0013 0363"));
        irCodes.put(R.id.volume_DOWN, buildPulseString("0000 006E 0000 0013 012E 0097 0013 0014 0013 0014 0013 0039 0013 0014 0013 0039 0013 0014 0013 0014 0013 0014 0013 0097 0013 0014 0013 0014 0013 0039 0013 0039 0013 0039 0013 0014 0013 0014 0013 0013 0013 0339"));
        irCodes.put(R.id.channel_UP, buildPulseString("0000 006D 0000 0013 0130 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0013 0013 0014 0013 0014 0013 0039 0013 003A 0013 0014 0013 0013 0013 0365"));
        irCodes.put(R.id.channel_DOWN, buildPulseString("0000 006D 0000 0013 0130 0098 0013 0014 0013 0014 0013 0039 0013 0014 0013 003A 0013 0014 0013 0014 0013 0014 0013 0099 0013 0014 0013 0013 0013 003A 0013 0014 0013 0039 0013 0039 0013 0014 0013 0014 0013 0341"));
        //Start the infrared emitter
        initIrManager();
    }

}
