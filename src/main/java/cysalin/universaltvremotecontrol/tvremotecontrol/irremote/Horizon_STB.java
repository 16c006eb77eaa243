/*
 * Runs an Android remote-control screen that sends infrared commands to a set-top box, and also
 * shows ads and logs analytics. onCreate builds the layout, the ad views and the page flipper. It
 * then turns each button's hex IR code into a comma-separated string of carrier frequency and
 * pulse durations, keyed by view id, and finally gets the ConsumerIrManager. Each press routed to
 * irSend counts the click and calls transmitPattern. transmitPattern looks up the button's string,
 * turns it into an int array and sends it through the IR manager. The code map and the IR manager
 * must both be set in onCreate before any press, and on a device without an IR emitter presses
 * send nothing.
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

/**
 * Ad visibility comes from static flags on _LogoScreen, while everything specific to this screen
 * is held in instance fields that onCreate fills.
 */
public class Horizon_STB extends Activity {

    /**
     * The Sparse array that holds the pairs of button ids and pulse data
     */

    SparseArray buttonCodes;

    /**
     * The flipper holds the remote's pages; each tap of viewFlipperButton calls showNext, which
     * wraps back to the first page after the last one.
     */
    ViewFlipper viewFlipper;
    Button viewFlipperButton;
    /**
     * Both are loaded once from the platform fade animations and attached to the flipper, so page
     * changes cross-fade.
     */
    Animation fadeInAnimation, fadeOutAnimation;

    /**
     * CODE FOR THE POP UP ADS HANDLING - Begin Section
     */
    int noAdsState;

    /**
     * CODE FOR THE POP UP ADS HANDLING - End Section
     */

    /**
     * Note: The ConsumerIrManager class only reports whether the hardware detects an IR emitter.
     * It does not determine the consumer IR transmitter technology used on the device.
     */
    ConsumerIrManager irManager;
    /**
     * Set once in onCreate from the package manager's consumer IR feature check; transmitPattern
     * unboxes it, so it must be assigned before any press reaches that method.
     */
    Boolean hasIrEmitter;
    int patternCounter = 0;
    /**
     * Obtained in onCreate and used only by irSend to log the grouped click event.
     */
    FirebaseAnalytics analytics;
    /**
     * Counts presses since the last analytics event; irSend resets it to 0 on reaching 7, so
     * between calls it stays within 0 to 6.
     */
    int clickCount;

    /**
     * Takes the pulse pattern in unformatted "+,-,+,-,..." form, converts it to int array then use it to transmit.
     * Extracts pair data from invoking button(view) and check if it is null.
     * If not, then it checks if device has IR emitter for transmission.
     * If both are true, then it splits the stored value to a string array to convert each element to and use as int array
     * The carrier frequency is extracted from the first section of the string array i.e. split[0] & individual blocks are extracted from the rest of the data starting at index 1
     * The try catch block protects against IllegalArgumentException which can be thrown by ConsumerIrManager.
     * Needs ConsumerIrManager which is instantiated in the init method section
     */
    private void transmitPattern(View theButton) {
        // The pressed view's id selects the entry; the raw SparseArray returns Object, hence the
        // cast.
        String code = (String) buttonCodes.get(theButton.getId());
        // Both a stored code and an emitter are required, otherwise the press does nothing and
        // logs nothing.
        if (code != null && hasIrEmitter) {
            // parseIrCode ends its string with a comma, but String.split drops trailing empty
            // strings, so "38000,416,832," splits into three elements, not four.
            String string_data[] = code.split(",");
            // Element 0 is the frequency, so the pattern is one element shorter than the split;
            // for the example above it holds 416 and 832.
            int pattern[] = new int[string_data.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // The index is shifted by one to skip the frequency at element 0.
                pattern[i] = Integer.parseInt(string_data[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }
            try {
                // transmit takes the carrier frequency in hertz and alternating on/off durations
                // in microseconds; an IllegalArgumentException from it is printed instead of
                // ending the activity.
                irManager.transmit(Integer.parseInt(string_data[0]), pattern);
                Log.d("FREQ", string_data[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    // //////////////////////// Parse IR ///////////////////////////////////

    /**
     * This method takes the raw IR code and converts it to (String) pulse data
     * split the raw data using space as separator and store in a List
     * wrapping the string in an arrayList helps convert it to a collection object that can be iterated easily
     *
     * @param irCodeRaw the raw IR code as space separated hex words
     * @return the carrier frequency followed by the pulse durations, each followed by a comma
     */
    protected String parseIrCode(String irCodeRaw) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow the
        // remove and add calls that follow. Words must be separated by exactly one space; two
        // adjacent spaces would leave an empty word that parseInt rejects.
        List<String> parsedCode = new ArrayList<String>(Arrays.asList(irCodeRaw.split(" ")));

        /**
         * remove first element (type)
         */
        parsedCode.remove(0);

        /**
         * get the frequency word of the carrier
         */
        final int frequencyCode = Integer.parseInt(parsedCode.remove(0), 16);

        /**
         * remove two other elements (preamble)
         */
        parsedCode.remove(0);
        // Each remove(0) shifts the rest left, so every call reads the new head; after this line
        // only pulse words remain. Input with fewer than four words throws
        // IndexOutOfBoundsException in these removals.
        parsedCode.remove(0);

        /**
         * calculate on / off signals (pulses), each count taken as 26 microseconds
         */
        for (int i = 0; i < parsedCode.size(); ++i) {
            // Each remaining word is read as base 16 and scaled by 26, replacing the word in place
            // so on/off order is kept; for example a word of 0010 (16) becomes 416.
            final int newCode = Integer.parseInt(parsedCode.get(i), 16) * 26;
            parsedCode.set(i, Integer.toString(newCode));
        }

        /**
         * add carrier frequency (Hz) to first position
         */
        parsedCode.add(0, Integer.toString((int) (1E06 / (frequencyCode * 0.241246))));

        // By now index 0 holds the frequency from 1E06 / (word * 0.241246): a frequency word of
        // 0064 (100) gives about 41451.46, which the int cast truncates to 41451.
        String parsedCodeInString = "";
        for (String temp : parsedCode) {
            // Every entry, the last included, is followed by a comma, giving "freq,p1,p2,...,";
            // transmitPattern relies on split discarding the trailing empty piece.
            parsedCodeInString = parsedCodeInString + temp + ",";
        }
        // The string is built once per button in onCreate, so the repeated concatenation here
        // costs nothing at press time.
        return parsedCodeInString;
    }

    // /////////////////////// Init ////////////////////////////////////////

    public void initIrManager() {
        // Called at the end of onCreate; transmitPattern dereferences irManager whenever an
        // emitter is reported, so presses rely on this having run first.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * This method is defined to be called from the OnClick event of the buttons.
     * The count is incremented each time the method is called
     * if the click count has reached 7 then send a join_group event to Firebase analytics
     */
    public void irSend(View theButton) {
        // The count rises before transmission, so every press counts, even one that sends nothing
        // because there is no code or no emitter.
        clickCount++;
        transmitPattern(theButton);
        // Presses 1 to 6 only raise the count; the 7th logs one event and resets to 0, so 14
        // presses log two events and 13 log one.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle cultureParams = new Bundle();
            cultureParams.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives the class name relative to the app package, so the item id
            // names this screen with an "_SRC" suffix.
            cultureParams.putString("item_id", getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", cultureParams);
        }
    }

    @Override
    public void onBackPressed() {
        // The static flag from _LogoScreen decides whether an interstitial is requested before the
        // screen closes.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        // The ad call comes first, while this activity is still running; the default back handling
        // and the explicit finish() then close the screen.
        super.onBackPressed();
        finish();
    }

    // /////////////////////////////////////// Main ///////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(R.layout.full_remote_viewflipper);

        /**
         * Checks for an IR emitter and stores true or false inside the variable hasIrEmitter
         */
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        /**
         *  No Ads State - Begin Section
         */
        noAdsState = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE).getInt("noAds_KEY", 0);
        /**
         *  No Ads State - End Section
         */

        /**
         * initializing Firebase analytics
         */
        analytics = FirebaseAnalytics.getInstance(this);

        /**
         * initializing the click count to 0
         */
        clickCount = 0;


        // The container is looked up whether or not ads show, so it can be hidden; View.GONE
        // removes it from layout and the remote takes its space.
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        if (!_LogoScreen.nativeAdsDisabled) {
            // The three BannerAds fields are passed in high, medium, low order, as their names
            // read.
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        Button interstitialAdsButton = (Button) findViewById(R.id.trigger_ad);
        // The trigger button gets a listener only when interstitials are enabled; otherwise it is
        // made INVISIBLE, which hides it but keeps its space, unlike the banner container.
        if (!_LogoScreen.interstitialAdsRemoved) {
            interstitialAdsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Horizon_STB.this is needed because a plain this inside the anonymous
                    // listener refers to the listener, not the activity.
                    InterstitialAdHelper.showInterstitial(Horizon_STB.this);
                }
            });
        } else {
            interstitialAdsButton.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        // The animations are loaded once here and reused for every page change.
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // Each tap advances one page; no state beyond the flipper's own current child is kept.
        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Every code is parsed once here, so a press only splits and parses the stored decimal
        // string. All 27 codes begin with the same four header words, so parseIrCode gives them
        // the same carrier frequency.
        buttonCodes = new SparseArray();
        // A put with an id already in the map would replace its earlier code; each id in this
        // block appears once.
        buttonCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.mute, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button1, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button2, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button3, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button4, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button5, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button6, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button7, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button8, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button9, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.button0, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.index, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 088F"));
        buttonCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.menu_full, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.Ok, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.red, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 088F"));
        buttonCodes.put(R.id.green, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 088F"));
        buttonCodes.put(R.id.blue, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 088F"));
        // A button in the layout whose id is missing from this block still reaches irSend and
        // counts toward analytics, but transmitPattern finds no code for it.
        buttonCodes.put(R.id.yellow, parseIrCode("0000 006D 0000 0027 00AB 00AB 0012 0012 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 00AB 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0039 0012 0039 0012 088F"));

        // Parsing does not use the manager, so running this last is harmless; it only has to run
        // before the first press, and no press can arrive until onCreate returns.
        initIrManager();
    }

}
