/*
 * Builds a single IR remote screen. onCreate converts each button's pronto hex string with
 * toTransmitPattern and stores the result in irCodes under the button's view ID, then fetches the
 * ConsumerIrManager as its last step. A button press goes through irSend, which counts presses for
 * analytics and calls sendIrCode. sendIrCode looks up the pressed view's ID, splits the stored
 * string back into a carrier frequency and an int timing array, and hands both to the IR service.
 * Banner and interstitial ads are shown or hidden from static flags on _LogoScreen, and a
 * ViewFlipper switches between pages of buttons with fades.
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

public class Symphonic extends Activity {
    ViewFlipper viewFlipper;
    Button flipperButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view ID, with pattern strings as values; sendIrCode casts
     * every value it reads back to String, so only strings may be stored here.
     */
    SparseArray irCodes;
    /**
     * Boxed Boolean set in onCreate; sendIrCode unboxes it, so it must be set before the first
     * press.
     */
    Boolean hasConsumerIr;
    int noAdsState;

    int adCounter = 0;
    /**
     * Presses since the last analytics event; irSend resets it to 0 when it reaches 7.
     */
    int clickCount;

    //Firebase variables
    FirebaseAnalytics analytics;

    /**
     * Sends nothing when the pressed view has no entry in irCodes or the device lacks an IR
     * emitter, so unmapped buttons are silent no-ops.
     */
    private void sendIrCode(View view) {
        //Get the string associated with a key
        String pattern = (String) irCodes.get(view.getId());
        //ensure mapping exists and that ConsumerIR supported
        if (pattern != null && hasConsumerIr) {

            // split drops the trailing empty string that toTransmitPattern leaves after its last
            // comma, so "41451,416,832," gives three parts: the frequency and two timings.
            String[] strParts = pattern.split(",");
            // One slot fewer than the parts because part 0 is the frequency, not a timing; a
            // string holding only a frequency gives an empty array.
            int[] patternInt = new int[strParts.length-1];
            //Split pattern on comma and convert to int array
            for (int index = 0; index < patternInt.length; index++) {
                // Offset by one to skip the frequency; a non-numeric part throws
                // NumberFormatException, which is not caught here.
                patternInt[index] = Integer.parseInt(strParts[index+1]);
                Log.d("PATTERN",Integer.toString(patternInt[index]));
            }
            // An IllegalArgumentException from transmit is only printed, so a pattern the IR
            // service rejects fails quietly instead of closing the activity.
            try {
                //Transmit signal
                irManager.transmit(Integer.parseInt(strParts[0]) , patternInt);
                Log.d("FREQ",strParts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts a raw IR command to a pattern usable by Android's IR blaster.
     *
     * @param raw The pronto hex string.
     * @return A string representing a pattern usable by {@link ConsumerIrManager}.
     */
    protected String toTransmitPattern(String raw) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and the header removals
        // below need a resizable list; tokens must be separated by single spaces.
        List<String> tokens = new ArrayList<>(Arrays.asList(raw.split(" ")));
        tokens.remove(0); // skip type
        // After the first removal the frequency word sits at index 0 and is parsed as hex, so
        // "0064" gives 100. Fewer than four tokens makes these removals throw
        // IndexOutOfBoundsException.
        int frequency = Integer.parseInt(tokens.remove(0), 16);
        tokens.remove(0); // skip number of sequence
        tokens.remove(0); // skip length of second sequence

        // Computed in double and truncated by the cast; for a frequency word of 100, 100 *
        // 0.241246 = 24.1246 and 1000000 / 24.1246 ≈ 41451.46, which becomes 41451.
        int frequencyRate = (int) (1000000 / (frequency * 0.241246));
        // Every token left after the header is converted in place, from hex to decimal and then
        // multiplied by 26, so "0010" becomes 16 * 26 = 416.
        for (int i = 0; i < tokens.size(); i++) {
            int decimal = Integer.parseInt(tokens.get(i), 16);
            tokens.set(i, Integer.toString(decimal * 26));
        }

        // The frequency goes in front so that sendIrCode finds it as part 0.
        tokens.add(0, Integer.toString(frequencyRate));
        // Builds a string such as "41451,416,832," with a trailing comma; sendIrCode relies on
        // split discarding that final empty piece.
        String output = "";
        for (String token : tokens) {
            output += token + ",";
        }
        return output;
    }

    /**
     * irManager stays null until this runs, so it must be called before the first sendIrCode;
     * onCreate calls it as its last step.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Sends the IR code of the pressed button and logs an analytics event every seventh press.
     */
    public void irSend(View view) {
        // The count goes up before sending, so presses that send nothing (an unmapped view or no
        // emitter) still count toward the seventh.
        clickCount++;
        sendIrCode(view);
        // Only the seventh press logs: presses 1 to 6 only send, press 7 sends, logs one event and
        // restarts the count, so 14 presses give two events.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item ID is this activity's name relative to the application package, followed by
            // "_SRC".
            bundle.putString("item_id", this.getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super.onBackPressed handles the back press, and
        // finish afterwards ends the activity either way.
        if (_LogoScreen.interstitialAdsRemoved == false) { //Make sure if interstitial ads had been removed, do not show them anymore
            InterstitialAdHelper.showInterstitial(Symphonic.this);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Sets up the single remote layout and maps its buttons to IR codes
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);

        // The content view must be set before the findViewById calls below, since they look up
        // views in this layout.
        setContentView(R.layout.full_remote_viewflipper);

        //Check whether the device has a built-in IR blaster
        hasConsumerIr = getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        //Grab the sharedPreferences
        SharedPreferences preferences =  getSharedPreferences("noAds_KEY_SP", Activity.MODE_PRIVATE);
        // Defaults to 0 when the key has never been written.
        noAdsState = preferences.getInt("noAds_KEY", 0);

        //Firebase
        analytics =FirebaseAnalytics.getInstance(this);
        // The press count restarts at 0 each time the activity is created.
        clickCount = 0;
        //End Firebase

        //Load in an ad unless ads are disabled, otherwise hide the container
        LinearLayout adsContainer = findViewById(R.id.adsContainer_single_remote);
        // The banner depends on the static flag held by _LogoScreen, not on noAdsState read above.
        if (_LogoScreen.nativeAdsDisabled == false) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }
        // The trigger button is either wired to an interstitial or made invisible; in both cases
        // it keeps its place in the layout.
        Button triggerAd = (Button) findViewById(R.id.trigger_ad);
        if (_LogoScreen.interstitialAdsRemoved == false) { //Make sure if interstitial ads had been removed, do not show them anymore
            //Interstitial ad attached to a button
            triggerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(Symphonic.this);
                }
            });
        } else
            {
                //Makes the view invisible like gone, but keeps margin
                triggerAd.setVisibility(View.INVISIBLE);
            }
            // The flipper and its button come from full_remote_viewflipper, and the fades set
            // below apply to every page change.
            flipperButton = (Button) this.findViewById(R.id.view_flipper_button);
            viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper);
            fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            viewFlipper.setInAnimation(fadeInAnimation);
            viewFlipper.setOutAnimation(fadeOutAnimation);
            flipperButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showNext moves to the next child and wraps from the last page back to the
                    // first.
                    viewFlipper.showNext();
                }
            });

            //SparseArrays map Resource IDs to IR patterns.
            irCodes = new SparseArray();
        // Every pattern is converted once here at startup, so a malformed string makes onCreate
        // throw before the screen can be used. An ID put twice keeps only its last pattern.
        irCodes.put(R.id.powerOnOff, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.mute, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 050D"));
        irCodes.put(R.id.buttonAV, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 050E"));

        // Digit keys follow the same scheme; each view ID must match a button in the layout, or
        // its pattern is never looked up.
        irCodes.put(R.id.button1, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 050E"));
        irCodes.put(R.id.button2, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.button3, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.button4, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.button5, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.button6, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.button7, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.button8, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.button9, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 050E"));
        irCodes.put(R.id.button0, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 050E"));

        irCodes.put(R.id.index, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 050D"));
        irCodes.put(R.id.Ch_list, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 050D"));
        irCodes.put(R.id.volume_UP, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 050D"));
        irCodes.put(R.id.volume_DOWN, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 050D"));
        irCodes.put(R.id.channel_UP, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 050D"));
        irCodes.put(R.id.channel_DOWN, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 050D"));
        irCodes.put(R.id.menu_full, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 050D"));

        irCodes.put(R.id.Ok, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 050D"));
        irCodes.put(R.id.Ok_left, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 050E"));
        irCodes.put(R.id.Ok_right, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 050D"));
        irCodes.put(R.id.Ok_Up, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 050D"));
        irCodes.put(R.id.OK_Down, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 050D"));

        // The colour keys end the map; any button with no entry in this list does nothing when
        // pressed.
        irCodes.put(R.id.red, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 050E"));
        irCodes.put(R.id.green, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 050D"));
        irCodes.put(R.id.blue, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 050E"));
        irCodes.put(R.id.yellow, toTransmitPattern("0000 006F 0000 001A 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 050E"));
        // Called after irCodes is filled; presses arrive only after onCreate returns, so both are
        // ready by the first send.
        initIrManager();

    }//End of onCreate()
}
