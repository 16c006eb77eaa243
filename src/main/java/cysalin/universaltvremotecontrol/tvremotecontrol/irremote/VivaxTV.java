/*
 * Turns a phone with an infrared emitter into a remote: each button's view id maps to a pulse
 * pattern that is sent through ConsumerIrManager when the button is pressed. onCreate builds that
 * map by passing each hex code string through buildIrPattern, which returns a comma-joined
 * frequency-then-durations string. sendIrPattern later splits it back into the frequency and int
 * array that transmit takes. irSend wraps each send with a counter that logs an analytics event
 * every seventh press. One button cycles the ViewFlipper's pages, and banner and interstitial ads
 * are shown unless shared flags turn them off.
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class VivaxTV extends Activity {

    /**
     * Null until initIrManager runs at the end of onCreate. sendIrPattern only touches it when
     * hasIrBlaster is true.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id, holding buildIrPattern strings that are cast back
     * to String when read.
     */
    SparseArray irCodes;
    ViewFlipper viewFlipper;
    Button viewFlipperButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Boolean hasIrBlaster;
    /**
     * Presses since the last analytics event. It is set to 0 in onCreate and again after every
     * seventh press.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    int noAdsState;
    int pendingCount = 0;

    /**
     * A view id with no entry, or a device without an emitter, makes this do nothing. For
     * "41451,416,416," split gives three tokens, because Java drops the trailing empty one.
     * intArray is then {416, 416} and 41451 is passed as the carrier frequency.
     */
    private void sendIrPattern(View v) {
        String initialPattern = (String)irCodes.get(v.getId());
        if (initialPattern != null && hasIrBlaster) {
            String[] pArray = initialPattern.split(",");
            // One shorter than the token array, because index 0 is the frequency and only indices
            // 1 onward are durations.
            int[] intArray = new int[pArray.length - 1];
            for(int i = 0; i < intArray.length; i++) {
                intArray[i] = Integer.parseInt(pArray[i + 1]);
                Log.d("PATTERN", Integer.toString(intArray[i]));
            }
            // transmit throws IllegalArgumentException for a pattern it rejects. Catching it keeps
            // a bad code from crashing the activity, and the press just sends nothing.
            try {
                irManager.transmit(Integer.parseInt(pArray[0]), intArray);
                Log.d("FREQ", pArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    // Converts a Pronto hex code into "frequency,pulse,pulse,...," for ConsumerIrManager
    protected String buildIrPattern(String decCode) {
        // Splits on single spaces, so hex words must be separated by exactly one space. An input
        // with fewer than four words makes the removals below throw IndexOutOfBoundsException.
        List<String> list = new ArrayList<String>(Arrays.asList(decCode.split(" ")));
        list.remove(0);
        // After the first word is dropped, the next word is taken as the frequency word, parsed as
        // hex and converted to hertz further down.
        int freq = Integer.parseInt(list.remove(0), 16);
        list.remove(0); //seq1
        list.remove(0); //seq2
        // Every word still in the list is treated as a duration, parsed as hex and multiplied by a
        // fixed 26 whatever the frequency word was: "0010" is 16 and becomes 416. The two words
        // removed above are not used to check how many follow.
        for(int i = 0; i < list.size(); i++) {
            list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
        }
        // Converts the frequency word to hertz with truncation. A word of 100 gives 1000000 /
        // 24.1246 ≈ 41451.46, stored as 41451. A word of 0 divides by 0.0, giving Infinity, and
        // the cast turns that into Integer.MAX_VALUE.
        freq = (int)(1000000 / (freq * 0.241246));
        // Putting the frequency first makes it element 0, which sendIrPattern reads apart from the
        // durations.
        list.add(0, Integer.toString(freq));
        String converted = "";
        // Each element, the last one included, gets a trailing comma, giving for example
        // "41451,416,416,".
        for(Iterator iter = list.iterator(); iter.hasNext();) {
            converted += (String)iter.next() + ",";
        }
        return converted;
    }

    /**
     * Must run before any press reaches sendIrPattern. onCreate calls it last, which is early
     * enough because clicks are dispatched only after onCreate returns.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Sends first, then counts. Presses 1 to 6 only transmit; the 7th also logs one join_group
     * event whose item_id is this class name plus "_SRC", and resets the count to 0. The count
     * rises even when nothing is transmitted.
     */
    public void irSend(View v) {
        clickCount++;
        sendIrPattern(v);
        if(clickCount == 7){
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            params.putString("item_id",this.getLocalClassName()+"_SRC");
            analytics.logEvent("join_group", params);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling so it can show as the
        // screen closes, unless the shared flag has removed it.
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
        // Read once per creation; when false, every sendIrPattern call returns without
        // transmitting.
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences noAdsKeyPreferences = getSharedPreferences("noAds_KEY_SP",MODE_PRIVATE);
        // Defaults to 0 when the key has never been stored.
        noAdsState = noAdsKeyPreferences.getInt("noAds_KEY",0);
        // Must be set before any press, because irSend logs through it on every seventh click.
        analytics = FirebaseAnalytics.getInstance(this);
        clickCount = 0;

        LinearLayout adsContainer = findViewById(R.id.adsContainer_single_remote);

        // Shows the banner unless _LogoScreen has disabled ads, in which case the container is set
        // to GONE and takes no space.
        if(!_LogoScreen.nativeAdsDisabled){
            BannerAds.showBannerAd(this,BannerAds.bannerAdHigh,
                    BannerAds.bannerAdMedium,
                    BannerAds.bannerAdLow);
        }
        else{
            adsContainer.setVisibility(View.GONE);
        }

        Button btnTriggerAd = findViewById(R.id.trigger_ad);
        // With interstitials removed, the trigger button is made INVISIBLE rather than GONE, so it
        // keeps its layout space but cannot be seen or tapped.
        if(!_LogoScreen.interstitialAdsRemoved) {
            btnTriggerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(VivaxTV.this);
                }
            });
        }
        else{
            btnTriggerAd.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = findViewById(R.id.view_flipper_button);
        viewFlipper = findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // The framework fade animations are set as the in and out animations, so each page change
        // cross-fades.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so this single button
                // cycles through every page.
                viewFlipper.showNext();
            }
        });

        // Each entry stores the converted string rather than the hex, so conversion happens once
        // here. A button whose id has no entry sends nothing when pressed. A malformed code throws
        // during onCreate and the screen fails to open.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 0060 0013 0060 0013 0095 0013 0369"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 0060 0013 0039 0013 003A 0013 0095 0013 036B"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0000 0013 0072 0072 0013 0039 0014 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 005F 0013 0039 0013 0039 0013 003A 0013 0039 0013 005F 0013 0060 0013 005F 0013 0039 0013 0039 0013 0095 0013 036A"));
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 0039 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 0095 0013 036B"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0000 0013 0072 0072 0013 003A 0013 0039 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 003A 0013 0039 0013 003A 0013 003A 0013 0060 0013 0039 0013 0095 0013 036B"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 0039 0013 0039 0013 0039 0013 005F 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0060 0013 0095 0013 0368"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 0039 0013 0039 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 0095 0013 036B"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0000 0013 0072 0072 0013 0039 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 005F 0013 0095 0013 0368"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006E 0000 0013 0072 0072 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 0039 0013 005F 0013 0060 0013 0039 0013 0095 0013 0367"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 0039 0013 003A 0013 0039 0013 0039 0013 0039 0013 0060 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 0060 0013 0060 0013 0060 0013 0095 0013 036A"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 005F 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 0039 0013 003A 0013 0095 0013 0368"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 005F 0013 0095 0013 0369"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 0039 0013 0039 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 0060 0013 0039 0013 0060 0013 0060 0013 0095 0013 0369"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 0095 0013 036D"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 0060 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0060 0013 005F 0013 003A 0013 0095 0013 0368"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0000 0013 0072 0072 0013 0039 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0039 0013 005F 0013 005F 0013 0095 0013 036A"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 003A 0013 0039 0013 003A 0013 005F 0013 003A 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 005F 0013 003A 0013 0095 0013 036B"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 0039 0013 0039 0013 0039 0013 0060 0013 0039 0013 0039 0013 0039 0013 003A 0013 0060 0013 0039 0013 0039 0013 0039 0013 0060 0013 0095 0013 0369"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 003A 0013 003A 0013 0039 0013 0060 0013 003A 0013 0039 0013 003A 0013 003A 0013 0095 0013 036B"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0000 0013 0072 0072 0013 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 003A 0013 0039 0013 0039 0013 005F 0013 003A 0013 0060 0013 0039 0013 0060 0013 0095 0013 036A"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 0039 0013 0039 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0060 0013 005F 0013 0060 0013 005F 0013 0095 0013 0368"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 0039 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 005F 0013 0039 0013 003A 0013 0039 0013 0060 0013 0039 0013 0060 0013 0060 0013 003A 0013 0060 0013 0095 0013 036A"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0000 0013 0071 0073 0013 003A 0013 0039 0013 0039 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0039 0013 0039 0013 0060 0013 003A 0013 0060 0013 0060 0013 0060 0013 0039 0013 0095 0013 036A"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 0039 0013 0039 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 0060 0013 0039 0013 0060 0013 0060 0013 0095 0013 0369"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0000 0013 0072 0073 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 003A 0013 0060 0013 003A 0013 0039 0013 003A 0013 0060 0013 003A 0013 0060 0013 0060 0013 003A 0013 003A 0013 0095 0013 0369"));
        // Runs last, after the code map is built, and still before any click can be delivered.
        initIrManager();
    }
}
