/*
 * Runs one remote-control screen. onCreate loads the layout, shows or hides ad views based on
 * flags in _LogoScreen, wires a page button to a ViewFlipper, and converts each hex code literal
 * with toTransmitPattern into a comma-joined frequency-and-durations string stored by button id in
 * irCodes. It then obtains the ConsumerIrManager as its last step. A press reaches irSend, which
 * hands the view to transmitForButton; that method looks up the string by view id, splits it into
 * a carrier frequency and an int duration array, and transmits it when the device reports an IR
 * emitter. irSend also counts presses and logs a Firebase Analytics event on every seventh one,
 * and Back may show an interstitial ad before the activity finishes.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

//--------------------------------------------------------------------------------------------------
//
// Sansui
//
//--------------------------------------------------------------------------------------------------

public class Sansui extends Activity
{

    // IR code definitions and IR Transmitter hardware
    SparseArray irCodes;
    /**
     * Set by initIrManager as the last step of onCreate, so it stays null while the key table is
     * being built; transmitForButton only reads it after hasIrEmitter is found true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean set in onCreate from the package manager's feature check; transmitForButton
     * unboxes it, so it must be assigned before any press is handled.
     */
    Boolean hasIrEmitter;
    /**
     * Read once in onCreate from private shared preferences, with 0 as the value when the key has
     * never been written.
     */
    int noAdsFlag;

    // View flipper
    Button flipperButton;
    /**
     * Holds the remote's pages; flipperButton steps through them with showNext, using the fade
     * animations kept in the next field.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;

    // Google Firebase analytics
    int pressCount;
    /**
     * Obtained in onCreate before any press can arrive; pressCount counts presses between logged
     * events and goes back to 0 after each one.
     */
    FirebaseAnalytics analytics;

    int startCount=0;

    //----------------------------------------------------------------------------------------------
    // IR transmit functions
    //----------------------------------------------------------------------------------------------

    private void transmitForButton(View v) {
        // SparseArray.get returns null for an id with no entry, so a view not registered in
        // onCreate yields no code; the cast holds because only String values are put into irCodes.
        String code = (String) irCodes.get(v.getId());

        if (code != null) {
            // Without an emitter the press is silently ignored; no message is shown.
            if (hasIrEmitter) {
                // String.split drops trailing empty strings, so the final comma added by
                // toTransmitPattern adds no element: "414514,52,390," gives three parts.
                String[] stringPattern = code.split(",");

                // The array has one slot fewer than the parts because element 0 is the carrier
                // frequency, not a duration; for the example above it becomes {52, 390}.
                int[] transmitPattern = new int[stringPattern.length - 1];
                for (int i = 0; i < transmitPattern.length; i++) {
                    // parseInt throws NumberFormatException on a non-numeric part, and that
                    // exception is not caught here, unlike the transmit failure below.
                    transmitPattern[i] = Integer.parseInt(stringPattern[i + 1]);
                    Log.d("PATTERN", Integer.toString(transmitPattern[i]));

                }
                try {
                    // The platform reads the first argument as the carrier frequency in hertz and
                    // the array as alternating on and off durations in microseconds.
                    irManager.transmit(Integer.parseInt(stringPattern[0]), transmitPattern);
                    Log.d("FREQ", stringPattern[0]);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from transmit is only printed, so a rejected
                    // pattern leaves the press without effect instead of ending the activity.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns space-separated hex words into the comma-joined decimal string that transmitForButton
     * parses. Word 1 gives the carrier, words 0, 2 and 3 are dropped, and every word from index 4
     * on is a duration times 26. Example: "0000 000A 0000 0001 0002 000F" gives frequency word 10,
     * durations 2*26=52 and 15*26=390, and carrier (int)(1000000 / (10 * 0.241246)) = 414514, so
     * the result is "414514,52,390,". Fewer than four words throws IndexOutOfBoundsException, and
     * a non-hex word throws NumberFormatException.
     */
    protected String toTransmitPattern(String input) {
        // Split the hex code into its words.
        // The output is the carrier frequency followed by the durations,
        // each followed by a comma.
        List<String> intList = new ArrayList<>(Arrays.asList(input.split(" ")));

        // Discard the first word and read the carrier frequency word.
        intList.remove(0);
        // After the first removal the frequency word sits at index 0, so remove(0) both takes it
        // out of the list and returns it for parsing with radix 16.
        int frequency = Integer.parseInt(intList.remove(0), 16);

        // Discard the next two header words.
        intList.remove(0);
        // Words 2 and 3 are removed without being read, so the pattern length depends only on how
        // many words follow them.
        intList.remove(0);

        // Scale each duration word by 26.
        for (int i = 0; i < intList.size(); i++) {
            // Each remaining word is replaced in place by its decimal product, e.g. "0010" is 16
            // and becomes "416"; a word above 4EC4EC4 would overflow the int multiplication and
            // wrap silently.
            intList.set(i, Integer.toString(Integer.parseInt(intList.get(i), 16) * 26));
        }

        // Prepend the carrier frequency computed from the frequency word.
        intList.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

        // Join the values, each followed by ','
        String patternString = "";
        // The list now starts with the carrier value placed by add(0, ...), ahead of the durations
        // as transmitForButton expects; a frequency word of 0 makes the divisor 0.0, and the int
        // cast of the resulting Infinity is Integer.MAX_VALUE.
        for (String str : intList) {
            // Every value, the last one included, gets a trailing comma; with no duration words
            // the result is just the carrier followed by one comma, which transmitForButton turns
            // into an empty duration array.
            patternString += str + ",";
        }

        // This string is ready to be parsed to the transmit() function.
        return patternString;
    }

    //----------------------------------------------------------------------------------------------
    // onClick handlers for IR transmit
    //----------------------------------------------------------------------------------------------

    public void initIrManager() {
        // Must run before the first press reaches transmitForButton; onCreate calls it as its
        // final step, after irCodes is filled.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Click entry point for the remote's IR buttons; it transmits first and updates the counter
     * afterwards, so the analytics step runs only after the transmit call returns.
     */
    public void irSend(View v) {
        // Counted even when nothing is sent, whether because the view has no code or because the
        // device has no emitter.
        pressCount++;
        transmitForButton(v);
        // Log an analytics event every seventh press
        if(pressCount == 7){
            // Reset before logging, so events fire on presses 7, 14, 21 and so on.
            pressCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives this activity's class name without the application package
            // prefix, so the item id shows which remote screen the presses came from.
            params.putString("item_id", getLocalClassName() + "_SRC");
            // Logged under the join_group event name with the two parameters built above.
            analytics.logEvent("join_group", params);
        }

    }

    //----------------------------------------------------------------------------------------------
    //  onBackPressed callback for ADs
    //----------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // Shows an interstitial ad on quit unless interstitial ads are disabled
        if (!_LogoScreen.interstitialAdsRemoved) {
            // The ad is requested with this activity as host before the default back handling
            // begins.
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        // Default back handling runs first, then finish() closes this activity explicitly.
        finish();
    }


    /**
     * Builds the whole screen in one pass: the layout, the IR feature flag, the saved ad
     * preference, analytics, the ad views, the page flipper, the id-to-pattern table and finally
     * the IR manager; later presses read all of these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below; those calls look up views in this layout
        // and would find nothing before it is set.
        setContentView(R.layout.full_remote_viewflipper);

        // Set ConsumerIR Emitter flag
        hasIrEmitter = this.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Get reference to our SharedPreferences no_ads flag
        SharedPreferences sharedPreferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsFlag = sharedPreferences.getInt("noAds_KEY", 0);

        // Google Firebase Analytics
        analytics = FirebaseAnalytics.getInstance(this);
        // Each new instance of the activity starts the seven-press cycle from zero.
        pressCount = 0;

        // Layout view handlers
        LinearLayout layout;
        Button trigger_button;

        // Banner Ad handler
        // Show Banner ADs unless they are disabled
        layout = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // The banner helper gets this activity and three ad unit values from BannerAds; the
        // container found above is used here only to hide the area when banners are off.
        if (!_LogoScreen.nativeAdsDisabled) {
            // Load banner ads
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }
        // Hide Banner Ad layout when banner ads are disabled
        else {
            // GONE removes the container from the layout, so the remaining views take up its
            // space.
            layout.setVisibility(View.GONE);
        }

        // Interstitial Ad handler
        // The trigger button shows an interstitial ad when clicked
        trigger_button = (Button) findViewById(R.id.trigger_ad);

        // Show Interstitial ads unless they are disabled
        if (!_LogoScreen.interstitialAdsRemoved) {
            // The listener is attached only when interstitial ads are on; otherwise the button is
            // hidden below and has no listener.
            trigger_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sansui.this is needed because a plain this here refers to the anonymous
                    // listener.
                    InterstitialAdHelper.showInterstitial(Sansui.this);
                }
            });
        }
        // Hide button that triggers the display of Interstitial Ad when interstitial ads are disabled
        else{
            // INVISIBLE, unlike the GONE used for the banner container, keeps the button's space
            // in the layout, so the other controls do not shift.
            trigger_button.setVisibility(View.INVISIBLE);
        }

        // views
        flipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        // animations
        inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        // The platform fade animations are loaded once and reused by every page change.
        outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // setting in and out animation to view flipper
        viewFlipper.setInAnimation(inAnimation);
        // The animations are set before the click listener exists, so the first showNext already
        // fades.
        viewFlipper.setOutAnimation(outAnimation);

        // Add Button click listener to view flipper
        flipperButton.setOnClickListener(new View.OnClickListener() {

            // Each click moves the flipper to its next page; ViewFlipper wraps back to the first
            // page after the last one.
            @Override
            public void onClick(View view) {
                // Show next page
                viewFlipper.showNext();
            }
        });

        // This holds the button IDs (key)
        // and the corresponding IR code strings (value)

        //------------------------------------------------------------------------------------------
        // Remote construction
        //
        // - Create array of IR Keys=id=Button
        // - Transform received IR code for key/Button into IR transmit pattern
        // - Add key/Button=id and pattern to array
        //------------------------------------------------------------------------------------------

        // Create new array
        irCodes = new SparseArray<String>();

        // Fill our IR key array
        irCodes.put(
                R.id.powerOnOff, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"
                ));

        // Each entry maps a layout button id to a pattern string computed once here, so a press
        // only has to split and parse it; putting the same id twice would replace the earlier
        // entry.
        irCodes.put(
                R.id.mute, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.buttonAV, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"
                ));

        // Every literal starts with the same four header words, so all entries share one carrier
        // value and differ only in the duration words after them.
        irCodes.put(
                R.id.button1, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button2, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button3, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button4, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button5, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button6, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button7, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button8, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button9, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.button0, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.index, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.Ch_list, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        // All literals go through toTransmitPattern during onCreate, so a malformed one throws
        // while the activity is being created rather than when its button is pressed.
        irCodes.put(
                R.id.volume_UP, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.Ok_Up, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.channel_UP, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.Ok_left, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.Ok, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.Ok_right, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.volume_DOWN, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.OK_Down, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.channel_DOWN, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.menu_full, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.red, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.green, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        irCodes.put(
                R.id.blue, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        // This last entry completes the table before initIrManager runs; any button id left out of
        // the table makes transmitForButton do nothing for that view.
        irCodes.put(
                R.id.yellow, toTransmitPattern(
                        "0000 006D 0000 0022 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689"
                ));

        //------------------------------------------------------------------------------------------
        // ConsumerIR support
        //------------------------------------------------------------------------------------------

        initIrManager();
    }
}
