/*
 * Runs an infrared remote screen: on creation it builds a table that maps button view ids to
 * transmit strings converted from space-separated hex codes. Each press looks up its button's
 * string, parses it into a carrier frequency and a duration array, and sends it through the
 * consumer IR service. The table, the IR manager and the emitter flag are all set in onCreate and
 * read on every press. Around that it shows or hides banner and interstitial ads by static flags,
 * flips between remote pages with fade animations, and logs an analytics event on every seventh
 * press.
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

public class EchoStar extends Activity {

    /**
     * Keyed by button view id, each value a "frequency,duration,duration,...," string produced by
     * buildPattern; ids with no entry return null and send nothing.
     */
    SparseArray irPatterns;
    ConsumerIrManager irManager;
    /**
     * Filled once in onCreate from the package manager; it is auto-unboxed in sendPattern, so it
     * must be set before any press.
     */
    Boolean hasIrEmitter;
    int noAdsFlag;
    Button flipperButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation, fadeOutAnimation;
    int pendingCount = 0;
    /**
     * Counts presses since the last analytics event and runs from 0 up to 7, when irSend resets
     * it.
     */
    int pressCount;
    FirebaseAnalytics analytics;

    /**
     * Does nothing unless the pressed view has a table entry and the device reports an IR emitter.
     */
    private void sendPattern(View view){
        String vPattern = (String) irPatterns.get(view.getId());
        if (vPattern != null && hasIrEmitter) {
            String freqString;
            // The string built by buildPattern ends with a comma, but String.split drops trailing
            // empty strings, so every element here holds a number.
            String[] patternString = vPattern.split(",");
            freqString = patternString[0];
            // Element 0 is the frequency, so the durations are one shorter; a string holding only
            // a frequency gives an empty array.
            int[] pattern = new int[patternString.length - 1];


            for (int i = 0; i < pattern.length; i++) {

                // This parse runs outside the try below, so a bad duration would propagate instead
                // of being caught.
                pattern[i] = Integer.parseInt(patternString[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));

            }

            try {
                // The frequency parse sits inside the try; NumberFormatException is a subclass of
                // IllegalArgumentException, so a bad frequency is caught here along with any
                // rejection by transmit.
                irManager.transmit(Integer.parseInt(freqString), pattern);
                Log.d("FREQ", patternString[0]);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        else if(!hasIrEmitter){
        }


    }

    // Converts a space-separated hex IR code into "frequency,duration,duration,..." form.
    protected String buildPattern(String irCodeString) {


        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and cannot
        // have elements removed.
        List<String> irCodeList = new ArrayList<>(Arrays.asList(irCodeString.split(" ")));
        // Four header words are dropped in turn and only the second is kept, parsed as hex. For
        // "0000 006D 0000 000E ...", freq is 0x6D = 109, and "000E" is discarded without being
        // checked against the number of words left.
        irCodeList.remove(0);
        int freq = Integer.parseInt(irCodeList.remove(0), 16);
        irCodeList.remove(0);
        irCodeList.remove(0);

        for (int i = 0; i < irCodeList.size(); i++) {

            // Each remaining hex word is scaled by 26 in place, keeping the list size: "000C" = 12
            // becomes 312, "0018" = 24 becomes 624, "0D36" = 3382 becomes 87932.
            irCodeList.set(i, Integer.toString(Integer.parseInt(irCodeList.get(i), 16) * 26));

        }

        // Puts the frequency first, where sendPattern expects it. With freq 109: 109 × 0.241246 ≈
        // 26.2958, and 1000000 / 26.2958 ≈ 38028.9, which the int cast truncates to 38028. A freq
        // of 0 divides by a double zero, giving infinity, which the cast turns into
        // Integer.MAX_VALUE instead of throwing.
        irCodeList.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));

        Iterator<String> it = irCodeList.iterator();
        String result = "";
        // Appends every value followed by a comma, so a result looks like
        // "38028,312,312,...,87932,".
        while (it.hasNext()) {
            result = result + (it.next() + ",");
        }

        return result;

    }

    public void initIrManager() {
        // Called at the end of onCreate; sendPattern relies on it, so presses are only handled
        // once onCreate has finished.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    public void irSend(View view){
        // The pattern is sent on every press; only the analytics logging is throttled.
        pressCount++;
        sendPattern(view);
        if(pressCount==7){
            // Resetting here means one event is logged per seven presses rather than one each
            // time.
            pressCount=0;

            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id combines this activity's local class name with a fixed suffix.
            params.putString("item_id", getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", params);


        }
    }

    @Override
    public void onBackPressed() {
        // Any interstitial is requested before the activity finishes, unless a static flag has
        // disabled interstitials.
        if(!_LogoScreen.interstitialAdsRemoved){
            InterstitialAdHelper.showInterstitial(EchoStar.this);
        }

        super.onBackPressed();
        // Closes this activity after the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_remote_viewflipper);


        // Read from the application context's package manager; it gates every transmit in
        // sendPattern.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // Mode 0 opens the preferences privately; a missing key yields 0.
        SharedPreferences noAds = getSharedPreferences("noAds_KEY_SP", 0);
        noAdsFlag = noAds.getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        pressCount=0;


        LinearLayout linearLayoutSr = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // When native ads are disabled the whole ads container is hidden, so no empty space is
        // left for it.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            linearLayoutSr.setVisibility(View.GONE);
        }

        Button triggerAdButton = (Button) findViewById(R.id.trigger_ad);
        // The manual ad button is wired only while interstitials are enabled; otherwise it stays
        // in the layout but is hidden.
        if (!_LogoScreen.interstitialAdsRemoved) {
            triggerAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    InterstitialAdHelper.showInterstitial(EchoStar.this);
                }
            });
        } else {
            triggerAdButton.setVisibility(View.INVISIBLE);
        }

        flipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // Both animations are set once here, and each showNext from the flipper button reuses
        // them.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewFlipper.showNext();
            }
        });

        // Built after the view setup but inside onCreate, so the table is complete before any
        // press can reach sendPattern.
        irPatterns = new SparseArray();

        // Each entry runs buildPattern once at creation. Codes differ only in their hex words, and
        // every one shares the "0000 006D" header, so all of them transmit at 38028.
        irPatterns.put(R.id.powerOnOff,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 0018 0018 000C 000C 0018 000C 0D36"));
        irPatterns.put(R.id.mute,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 0018 000C 000C 0018 0018 000C 0D36"));
        irPatterns.put(R.id.buttonAV,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 000C 000C 0018 000C 000C 0018 0D42"));
        irPatterns.put(R.id.button1,buildPattern("0000 006D 0000 000F 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 000C 000C 000C 000C 0018 0018 000C 0D36"));
        irPatterns.put(R.id.button2,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 000C 000C 0018 0018 0018 0D42"));
        irPatterns.put(R.id.button3,buildPattern("0000 006D 0000 000F 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 000C 000C 0018 000C 000C 0018 000C 0D36"));
        irPatterns.put(R.id.button4,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 0018 0018 000C 000C 0018 0D42"));
        irPatterns.put(R.id.button5,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 0D36"));
        irPatterns.put(R.id.button6,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 0018 000C 000C 0018 0018 0D42"));
        irPatterns.put(R.id.button7,buildPattern("0000 006D 0000 000F 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 0018 000C 0D36"));
        irPatterns.put(R.id.button8,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 0018 000C 000C 000C 000C 0018 0D42"));
        irPatterns.put(R.id.button9,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 0018 000C 000C 0018 0018 000C 0D36"));
        irPatterns.put(R.id.button0,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 0018 0018 0018 0018 0D42"));
        irPatterns.put(R.id.index,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 0018 0018 000C 000C 0018 000C 0D36"));
        irPatterns.put(R.id.Ch_list,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 000C 000C 000C 000C 0018 0018 000C 0D36"));
        irPatterns.put(R.id.volume_UP,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 000C 000C 0018 000C 000C 0018 000C 0D36"));
        irPatterns.put(R.id.volume_DOWN,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 0018 0018 0018 0018 000C 0D36"));
        irPatterns.put(R.id.channel_UP,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 0018 0018 000C 000C 0018 0D42"));
        irPatterns.put(R.id.channel_DOWN,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 0018 000C 000C 0018 0018 0D42"));
        irPatterns.put(R.id.menu_full,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 000C 000C 0018 0018 0018 000C 0D36")); //Menu
        irPatterns.put(R.id.Ok,buildPattern("0000 006D 0000 000F 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 000C 0D36")); //Ok
        irPatterns.put(R.id.Ok_left,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 000C 000C 000C 000C 0018 0018 0D42"));
        irPatterns.put(R.id.Ok_right,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 0018 0018 000C 000C 000C 000C 000C 000C 0018 0D42"));
        irPatterns.put(R.id.Ok_Up,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 000C 000C 0018 000C 000C 0018 0D42"));
        irPatterns.put(R.id.OK_Down,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 000C 000C 000C 000C 0018 000C 000C 0018 0018 0018 000C 0D36"));

        irPatterns.put(R.id.red,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 000C 000C 0018 0018 0018 0018 000C 0D36")); //red
        irPatterns.put(R.id.green,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 000C 000C 0018 000C 000C 0018 0018 0D42")); //green
        irPatterns.put(R.id.yellow,buildPattern("0000 006D 0000 000E 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 000C 000C 0018 000C 000C 000C 000C 0018 000C 0D36"));
        irPatterns.put(R.id.blue,buildPattern("0000 006D 0000 000D 000C 000C 000C 000C 000C 0018 000C 000C 000C 000C 000C 000C 0018 0018 0018 0018 0018 0018 0018 0018 000C 000C 000C 000C 0018 0D42"));

        // Runs last, after the table is filled, leaving the IR service ready for the first press.
        initIrManager();


    }
}
