/*
 * Runs a TV remote screen that sends infrared commands when its buttons are pressed. At creation,
 * onCreate turns one hex code string per button into a comma-separated list of decimal numbers and
 * stores it in irCodes, keyed by the button's view id. A press reaches irSend, which calls
 * transmitPattern; that method looks the string up, splits it and hands the numbers to
 * ConsumerIrManager. initIrManager runs last in onCreate and sets irEnabled, which transmitPattern
 * checks before sending. The screen also shows ads, lets a button page through the remote's
 * layouts with a fade, and logs an analytics event on every seventh press.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.pm.ActivityInfo;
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class CeleraTV extends Activity {

    //declare the variables
    ConsumerIrManager irManager; //api 19
    Boolean irEnabled;
    /**
     * Raw SparseArray mapping a button view id to the string built by buildIrPattern, so
     * transmitPattern must cast what it reads back to String.
     */
    SparseArray irCodes;
    Button nextButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    int spareCounter=0;
    /**
     * Counts presses since the last analytics event; irSend resets it to zero after the seventh.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * Turns a pressed view into a transmission: the view's id selects a stored string whose first
     * number is the carrier frequency and whose remaining numbers are the on/off durations. Views
     * with no entry in irCodes, or a device without an emitter, send nothing.
     */
    private void transmitPattern(View v) {
        //get the buttonID (view id) and set the irPattern variable
        String irPattern = (String) irCodes.get(v.getId());

        // try to send the command if the pattern is not null
        if (irPattern != null && irEnabled) {

            //Split the pattern
            String[] pattern = irPattern.split(",");
            // One slot fewer than the split result, because entry 0 is the frequency. The trailing
            // comma that buildIrPattern leaves adds no empty entry, since String.split drops
            // trailing empty strings.
            int[] patternArray = new int[pattern.length - 1];

            for (int i = 0; i < patternArray.length; i++) {
                // Shifts by one so that entry 1 of the split becomes element 0 of the duration
                // array.
                patternArray[i] = Integer.parseInt(pattern[i + 1]);
                Log.d("PATTERN", Integer.toString(patternArray[i]));
            }

            //get the frequency as the first string from the original pattern string
            try {
                // ConsumerIrManager.transmit takes the carrier in hertz and the alternating on/off
                // durations in microseconds. An exception from transmit is caught below. A
                // malformed frequency is caught too, because NumberFormatException extends
                // IllegalArgumentException.
                this.irManager.transmit(Integer.parseInt(pattern[0]), patternArray);
                Log.d("FREQ",pattern[0]);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        else { if (irEnabled) {}}
    }
    //Conversion to decimal
    protected String buildIrPattern(String hex) {
        // Pronto hex: skip the format word, read the carrier word, skip the two sequence lengths
        List<String> pattern = new ArrayList<>(Arrays.asList(hex.split(" ")));
        // Each remove(0) shifts the list left, so these four calls take the first four words in
        // order, and only the second one is kept as the carrier. The input needs at least four
        // space-separated words; fewer throws IndexOutOfBoundsException and stops onCreate.
        pattern.remove(0);
        int frequency = Integer.parseInt(pattern.remove(0),16);
        pattern.remove(0);
        pattern.remove(0);
        for (int i=0; i < pattern.size(); i++) {
            // Each remaining hex word is scaled by 26. For example, "0010" is 16 and becomes 416.
            // A word that is not hex throws NumberFormatException.
            int decimal = Integer.parseInt(pattern.get(i),16) * 26;
            pattern.set(i,Integer.toString(decimal));
        }
        // Frequency is prepended after the loop so it is not scaled by 26. Example: a carrier word
        // of value 100 gives 100 × 0.241246 = 24.1246, and 1E06 / 24.1246 ≈ 41451.8, which the int
        // cast truncates to 41451.
        pattern.add(0,Integer.toString((int)(1E06 / (frequency * 0.241246))));
        // Joins every number with a comma after each, so the result always ends in ",".
        // transmitPattern relies on commas as the only separator.
        String s = "";
        Iterator<String> it = pattern.iterator();
        while (it.hasNext())
            s += it.next() + ",";
        return s;
    }

    public void initIrManager() {
        // getSystemService can return null where the platform offers no IR service, hence the null
        // check before hasIrEmitter.
        this.irManager = (ConsumerIrManager) this.getSystemService(CONSUMER_IR_SERVICE);
        // irEnabled is only assigned here, and transmitPattern unboxes it, so this must run before
        // any button press reaches transmitPattern.
        irEnabled = irManager != null && irManager.hasIrEmitter();
    }

    /**
     * Entry point for remote-button presses: it transmits first, then counts the press.
     */
    public void irSend(View v){
        clickCount++;
        transmitPattern(v);
        // Example: presses one to six only transmit; the seventh also logs an event and resets the
        // count, so the fourteenth logs again.
        if (clickCount == 7) {
            clickCount = 0;

            //Firebase analytics for every seventh button press
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives the activity's name relative to the app package, so each
            // remote screen reports its own item id.
            params.putString("item_id", this.getLocalClassName()+"_SRC");
            analytics.logEvent("join_group", params);
        }
    }

    @Override
    public void onBackPressed(){
        //Interstitial
        if(!_LogoScreen.interstitialAdsRemoved) {
            // The interstitial is requested before the activity closes, unless interstitial ads
            // have been turned off.
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }


    //Main method to simulate the app operation/buttons
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation is requested before super.onCreate, so the first layout pass already uses
        // landscape on extra-large screens.
        this.getSharedPreferences("SelectThemePrefsFile", MODE_PRIVATE);

        // Landscape on extra-large screens
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // screenLayout packs several flags, so the size bits are masked out before comparing with
        // SCREENLAYOUT_SIZE_XLARGE.
        if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);
        // The layout must be inflated here, because every findViewById below depends on it.
        setContentView(R.layout.full_remote_viewflipper);

        //firebase analytics
        analytics = FirebaseAnalytics.getInstance(this);

        clickCount = 0;

        //Native ads
        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // With native ads disabled, the container is set to GONE, so it takes no space in the
        // layout.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }

        //Interstitial Ad Trigger button
        Button interstitialAdTriggerButton = (Button) findViewById(R.id.trigger_ad);
        // When interstitial ads are removed, the trigger button becomes INVISIBLE, not GONE, so it
        // still holds its place and the other controls do not shift.
        if(!_LogoScreen.interstitialAdsRemoved) {
            interstitialAdTriggerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(CeleraTV.this);
                }
            });
        } else {
            interstitialAdTriggerButton.setVisibility(View.INVISIBLE);
        }

        nextButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        fadeInAnimation = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this,android.R.anim.fade_out);

        // The same two animations serve every page change, fading the incoming page in and the
        // outgoing one out.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves to the next page of the flipper, wrapping from the last page back to the
                // first.
                viewFlipper.showNext();

            }
        });

        // Every entry is built once here, so a press only looks up and splits a string that was
        // already converted. Each put uses a distinct view id, so no entry overwrites another.
        irCodes = new SparseArray();

       // Each string is in the hex layout that buildIrPattern expects: four header words, then the
       // burst durations.
       irCodes.put(R.id.powerOnOff, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.mute, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.buttonAV, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.button1, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.button2, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.button3, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.button4, buildIrPattern
                ("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));

       irCodes.put(R.id.button5, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4E"));

       irCodes.put(R.id.button6, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4D"));

       // Digit buttons follow the same pattern, one view id for each stored code.
       irCodes.put(R.id.button7, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.button8, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.button9, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));

       irCodes.put(R.id.button0, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));

       irCodes.put(R.id.index, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.Ch_list, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));

       // Volume and channel keys are plain single-shot entries; holding a button sends nothing
       // more, because only a click reaches irSend.
       irCodes.put(R.id.volume_UP, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.volume_DOWN, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));

       irCodes.put(R.id.channel_UP, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));

       irCodes.put(R.id.channel_DOWN, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));

       irCodes.put(R.id.menu_full, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

       // The OK key and the four directions around it each have their own view id.
       irCodes.put(R.id.Ok, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4D"));

       irCodes.put(R.id.Ok_left, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.Ok_right, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));

       irCodes.put(R.id.Ok_Up, buildIrPattern
                ("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4D"));

       irCodes.put(R.id.OK_Down, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

       // Colour keys are stored like every other entry; a key whose view is missing from the
       // layout simply never triggers a lookup.
       irCodes.put(R.id.red, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.green, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

       irCodes.put(R.id.blue, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4D"));

       irCodes.put(R.id.yellow, buildIrPattern
                ("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));

        // Called after irCodes is filled, so irEnabled is set before onCreate returns and before
        // any press is handled.
        initIrManager();

    }

}
