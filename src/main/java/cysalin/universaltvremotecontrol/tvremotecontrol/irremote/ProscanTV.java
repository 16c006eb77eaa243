/*
 * Shows a single-remote screen whose buttons send infrared codes through the device's consumer IR
 * emitter, alongside banner and interstitial ads and a view flipper stepped by a button. onCreate
 * reads the IR feature flag and sets up the ads and the flipper. It then turns each hex code
 * string into a comma-separated pattern with buildPattern, stores it under its button id in
 * irPatterns, and finally obtains the IR manager. A button tap reaches irSend, which counts taps
 * for analytics and hands the view to transmitPattern; that method looks up the view's id, splits
 * the stored string into a frequency and durations, and transmits them. Back presses may show an
 * interstitial before the activity finishes.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

/**
 * Activity for one remote layout; it holds all per-screen state itself, so the pattern table, tap
 * counter and IR manager are rebuilt each time onCreate runs.
 */
public class ProscanTV extends Activity {

    /**
     * Set once in onCreate from the consumer IR system feature; transmitPattern sends nothing
     * while it is false, so on such devices taps still count toward analytics but emit no signal.
     */
    Boolean hasIrEmitter;
    int noAdsState;
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to the pattern string produced by buildPattern. It is declared raw,
     * so transmitPattern casts each lookup back to String.
     */
    SparseArray irPatterns;
    /**
     * Taps since the last analytics event; irSend wraps it back to 0 after the seventh.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    Animation fadeInAnimation, fadeOutAnimation;
    ViewFlipper viewFlipper;
    Button flipperButton;
    int sessionCount=0;

    /**
     * Ids with no entry in irPatterns, or a device without an emitter, make this a silent no-op.
     */
    private void transmitPattern(View view) {
        int sendID = view.getId();
        String pattern = (String) irPatterns.get(sendID);
        if (pattern != null) {
            if(hasIrEmitter) {
                // buildPattern leaves a trailing comma, and String.split drops trailing empty
                // strings, so the array holds exactly the frequency followed by the durations.
                String[] numbersArray = pattern.split(",");
                // One slot shorter than the token array because element 0 is the frequency, not a
                // duration; the loop reads from index 1 onward.
                int[] pattern_int = new int[numbersArray.length - 1];
                for (int i = 0; i < pattern_int.length; i++) {
                    pattern_int[i] = Integer.parseInt(numbersArray[i + 1]);
                    Log.d("PATTERN", Integer.toString(pattern_int[i]));
                }
                try {
                    // The frequency token is parsed here, inside the try, so a failure in either
                    // this parse or the transmit is caught and only printed instead of ending the
                    // activity.
                    irManager.transmit(Integer.parseInt(numbersArray[0]), pattern_int);
                    Log.d("FREQ", numbersArray[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Converts a space-separated hex code into a comma-separated "frequency,durations..." string
    protected String buildPattern(String rawPattern) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // removes below would throw on it.
        List<String> numbers = new ArrayList<String>(Arrays.asList(rawPattern.split(" ")));
        // Drops the first word, consumes the second as the hex frequency word (0048 gives 72),
        // then drops the third and fourth, leaving only the duration words.
        numbers.remove(0);
        int frequency = Integer.parseInt(numbers.remove(0), 16);
        numbers.remove(0);
        numbers.remove(0);
        for (int i = 0; i < numbers.size(); i++) {
            // Each remaining hex word is scaled by the carrier period in microseconds and
            // truncated. For example, with "0048" the period is 17.369712, so "001d" (29) becomes
            // 503 and "00e3" (227) becomes 3942.
            numbers.set(i, Integer.toString((int) (Integer.parseInt(numbers.get(i), 16) * (frequency * 0.241246))));
        }
        // With frequency 72 the period is 17.369712, and 1000000 divided by it truncates to 57571;
        // every code in onCreate shares the same four header words, so each is sent at this value.
        numbers.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));  // carrier frequency goes first
        // Builds "57571,503,...," with a comma after every number, including the last.
        String pattern = "";
        for (String number : numbers) {
            pattern += number + ",";
        }
        return pattern;
    }

    /**
     * Called at the end of onCreate; transmitPattern dereferences irManager only when hasIrEmitter
     * is true.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Counts every tap, even ones that transmit nothing. For example, after seven taps one event
     * is logged with item id "irremote.ProscanTV_SRC" if getLocalClassName returns the
     * package-relative name, and the count starts again.
     */
    public void irSend(View view) {
        clickCount=clickCount+1;
        transmitPattern(view);
        if(clickCount==7){
            clickCount=0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName()+"_SRC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP , params);
        }
    }


    @Override
    public void onBackPressed() {
        // The interstitial is requested first; super.onBackPressed and finish then close the
        // activity regardless of whether an ad was shown.
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }


        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Reads the stored value with a default of 0 when the key has never been written.
        noAdsState = getSharedPreferences("noAds_KEY_SP", 0).getInt("noAds_KEY", 0);

        analytics = FirebaseAnalytics.getInstance(this);
        // Reset so the seventh-tap analytics cycle starts fresh for each new instance of the
        // screen.
        clickCount = 0;


        //Native Banner Ads
        LinearLayout nativeBannerAdsContainer=(LinearLayout) findViewById(R.id.adsContainer_single_remote);

        // Banners load with the three tiers from BannerAds unless a global flag turns them off, in
        // which case the container is removed from the layout with GONE.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            nativeBannerAdsContainer.setVisibility(View.GONE);
        }

        // Interstitial ad trigger button
        Button trigger_ad = (Button) findViewById(R.id.trigger_ad);

        //check status of interstitial settings
        if (!_LogoScreen.interstitialAdsRemoved) {
            // Each tap on this button requests an interstitial.
            trigger_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InterstitialAdHelper.showInterstitial(ProscanTV.this);

                }
            });

        } else {
            // INVISIBLE hides the trigger but keeps its space in the layout, unlike the GONE used
            // for the banner container.
            trigger_ad.setVisibility(View.INVISIBLE);
        }


        //getting view objects for the animated flipper
        flipperButton = (Button) findViewById(R.id.view_flipper_button);
        // ViewFlipper.showNext wraps from the last child back to the first, so one button cycles
        // through every child.
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        //creating a fade_in, fade_out animation for the viewFlipper
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        //setting the animations for the viewFlipper
        viewFlipper.setInAnimation(fadeInAnimation);
        // The fade-in plays on the incoming child and the fade-out on the leaving one during each
        // showNext.
        viewFlipper.setOutAnimation(fadeOutAnimation);

        //to animate the viewFlipper by the click of the button
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        // IR patterns for each button id

        irPatterns = new SparseArray<String>();
        // POWER ON/OFF
        irPatterns.put(R.id.powerOnOff, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 01e0"));
        // MUTE
        irPatterns.put(R.id.mute, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 01d8"));
        // AV
        irPatterns.put(R.id.buttonAV, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 01e4"));
        // 1
        irPatterns.put(R.id.button1, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 01de"));
        // 2
        irPatterns.put(R.id.button2, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 01db"));
        // 3
        irPatterns.put(R.id.button3, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 01d7"));
        // 4
        irPatterns.put(R.id.button4, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 01db"));
        // 5
        irPatterns.put(R.id.button5, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 01d8"));
        // 6
        irPatterns.put(R.id.button6, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 01d8"));
        // 7
        irPatterns.put(R.id.button7, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 01dd"));
        // 8
        irPatterns.put(R.id.button8, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 01d8"));
        // 9
        irPatterns.put(R.id.button9, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 01d5"));
        // 0
        irPatterns.put(R.id.button0, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 01dc"));
        // INDEX
        irPatterns.put(R.id.index, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 01ee"));
        // CHANNEL.LIST
        irPatterns.put(R.id.Ch_list, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 01d9"));
        // VOLUME.UP
        irPatterns.put(R.id.volume_UP, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 01d6"));
        // OK.UP
        irPatterns.put(R.id.Ok_Up, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 01ea"));
        // CHANNEL.UP
        irPatterns.put(R.id.channel_UP, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 01dd"));
        // OK.LEFT
        irPatterns.put(R.id.Ok_left, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 01ea"));
        // OK
        irPatterns.put(R.id.Ok, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 01e2"));
        // OK.Righ
        irPatterns.put(R.id.Ok_right, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 01e2"));
        // VOLUME.DOWN
        irPatterns.put(R.id.volume_DOWN, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 01db"));
        // OK.DOWN
        irPatterns.put(R.id.OK_Down, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 01e3"));
        // CHANNEL.DOWN
        irPatterns.put(R.id.channel_DOWN, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 01dd"));
        // MENU.FULL
        irPatterns.put(R.id.menu_full, buildPattern("0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0072 001d 0072 001d 01e9"));

        // Runs after the pattern table is filled; since taps can only be handled after onCreate
        // returns, the manager exists before any transmission is attempted.
        initIrManager();
    }

}
