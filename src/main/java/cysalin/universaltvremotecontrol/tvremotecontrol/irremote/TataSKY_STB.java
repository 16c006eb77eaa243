/*
 * Presents a remote-control screen for a set-top box that sends infrared codes through the
 * device's ConsumerIrManager. onCreate converts one Pronto hex string per button into a
 * comma-separated "frequency,duration,..." string with buildPattern, stores it in irPatterns under
 * the button's view id, and then obtains the IR manager. A press routed to irSend bumps a click
 * counter and has transmitIr look up the string by the pressed view's id, parse it back into
 * integers and transmit it. A Firebase Analytics event is logged on every seventh press. Banner
 * and interstitial ads are shown or hidden by static flags read from _LogoScreen, and a
 * ViewFlipper pages between remote layouts.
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

/**
 * Activity whose state lives in instance fields filled in onCreate; transmitIr relies on
 * irPatterns, hasIrEmitter and irManager all being set there before any button press reaches it.
 */
public class TataSKY_STB extends Activity {
    ViewFlipper viewFlipper;
    Button viewFlipperButton;
    Animation inAnimation, outAnimation;

    FirebaseAnalytics analytics;
    /**
     * Presses since the last analytics event; between calls irSend keeps it in the range 0 to 6,
     * and onCreate resets it to 0.
     */
    int clickCount;
    int sessionCount = 0;

    /**
     * Raw SparseArray keyed by view id, holding the String built by buildPattern; transmitIr casts
     * each value back to String.
     */
    SparseArray irPatterns;
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean that stays null until onCreate sets it, so unboxing it in transmitIr before
     * onCreate would throw.
     */
    Boolean hasIrEmitter;
    int noAdsPurchased;

    /**
     * Sends the stored pattern for the pressed view; nothing is sent when the view id has no entry
     * or the device lacks an IR emitter.
     */
    private void transmitIr(View v)
    {
        // The cast is needed because irPatterns is raw; an id that was never put returns null,
        // which the next check handles.
        String s = ((String)irPatterns.get(v.getId()));
        if(s != null && hasIrEmitter){
            // The stored string ends with a comma, but String.split drops trailing empty strings,
            // so the array holds the frequency followed by exactly the durations;
            // "36044,3107,888," gives ["36044","3107","888"].
            String[] spattern = s.split(",");
            // With ["36044","3107","888"] this array becomes {3107, 888}.
            int [] patternNumbers = new int[spattern.length-1]; /** First element holds the frequency. */
            for (int i=0; i<patternNumbers.length; i++) {
                // Offset by one so the frequency at index 0 is skipped; a non-numeric entry would
                // throw NumberFormatException here, outside the try below.
                patternNumbers[i] = Integer.parseInt(spattern[i+1]);
                Log.d("PATTERN", Integer.toString(patternNumbers[i]));
            }
            try
            {
                // The frequency is parsed inside the try, so a NumberFormatException from it is
                // also caught, being a subclass of IllegalArgumentException; any such failure is
                // only printed and the press sends nothing.
                irManager.transmit(Integer.parseInt(spattern[0]), patternNumbers);
                // Logged only after transmit returns, so a failed call leaves no FREQ entry.
                Log.d("FREQ", spattern[0]);
            }
            catch(IllegalArgumentException e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Converts a space-separated Pronto hex code into the string transmitIr expects: the carrier
     * frequency in Hz, then every burst duration in microseconds, each followed by a comma. The
     * four header words are discarded, and all words after them are treated as durations, whatever
     * the header's count words say.
     */
    protected String buildPattern(String input){
        // Copied into an ArrayList because the fixed-size list from Arrays.asList does not support
        // remove or add.
        List<String> pattern = new ArrayList<String>(Arrays.asList(input.split(" ")));
        pattern.remove(0); // 0000
        // For "0073" this yields 115, giving a carrier period of 115 * 0.241246 = 27.74329 µs that
        // is used for every duration below.
        int carrier1 = Integer.parseInt(pattern.remove(0), 16); // frequency
        pattern.remove(0); // sequence length (not used)
        pattern.remove(0); // repeat length (not used)
        // After the four removals, index 0 is the first burst; for the codes below, 0x0010 (16)
        // becomes 444 and 0x0020 (32) becomes 888.
        for(int i = 0; i < pattern.size(); i++){
            // Each count is scaled by the carrier period, carrier1 * 0.241246 µs. For example, with
            // 0x0073, 0x0070 (112) becomes 3107 and 0x09B7 (2487) becomes 68998.
            pattern.set(i,Integer.toString((int) Math.round(Integer.parseInt(pattern.get(i),16) * carrier1 * .241246)));
        }
        // With carrier word 0x0073 this is 1000000 / 27.74329, about 36044.75, and the int cast
        // below truncates it to 36044.
        double freq = 1000000 / (carrier1 * .241246); // carrier frequency in Hz
        // Inserted at index 0 so the frequency comes first, matching the layout transmitIr parses.
        pattern.add(0,Integer.toString((int)freq));
        String patternOutput = "";
        // Every element, the last included, gets a trailing comma, for example
        // "36044,3107,888,...,68998,".
        for (String s : pattern) {
            patternOutput += s + ",";
        }
        return patternOutput;
    }

    /**
     * Must run before the first transmission; onCreate calls it after building irPatterns, and
     * irManager stays null until then.
     */
    public void initIrManager()
    {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Matches the public void method(View) signature Android requires for click handlers declared
     * in layouts.
     */
    public void irSend(View v)
    {
        // Incremented before transmitting, so a press counts toward the seventh even when no
        // pattern exists for the view or no emitter is present.
        clickCount++;
        transmitIr(v);
        // Log an analytics event every seventh button press
        if (clickCount == 7) {
            // Reset before logging, so events fire on presses 7, 14, 21 and so on.
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // getLocalClassName gives the activity's class name relative to the app package, so
            // the item id names this remote screen with a "_SRC" suffix.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, this.getLocalClassName() + "_SRC");
            // JOIN_GROUP is a predefined Firebase event name, and GROUP_ID and ITEM_ID are
            // predefined parameter keys carried in the bundle.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }

    /**
     * A back press first requests an interstitial and then closes the activity.
     */
    @Override
    public void onBackPressed() {
        // Show an interstitial ad unless interstitials are disabled in _LogoScreen
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }

        // Runs after the ad request, so the activity starts finishing only once the interstitial
        // has been asked to show.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.full_remote_viewflipper);

        // Checked once per creation; transmitIr reads the stored result on every press.
        hasIrEmitter = getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        //check for no ads purchased, set default as 0 (false)
        SharedPreferences preferences = getSharedPreferences("noAds_KEY_SP",0);
        // The preferences file is opened with mode 0, which is Context.MODE_PRIVATE.
        noAdsPurchased =(preferences.getInt("noAds_KEY",0));

        //GOOGLE ANALYTICS
        analytics =  FirebaseAnalytics.getInstance(this);
        // Each new activity instance starts with a fresh count, so presses from a destroyed
        // instance never carry over.
        clickCount = 0;


        // Declaring Ads
        android.widget.LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);

        // Banner ads unless they are disabled in _LogoScreen
        if (!_LogoScreen.nativeAdsDisabled){
            // Only the else branch touches adsContainer; hiding it with GONE also frees the space
            // it would take in the layout.
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }else {
            // Removing layout that is holding Ads
            adsContainer.setVisibility(View.GONE);
        }


        // Declare ad trigger button
        Button trigger_ad = (Button) findViewById(R.id.trigger_ad);

        // Interstitial trigger button unless interstitials are disabled in _LogoScreen
        if (!_LogoScreen.interstitialAdsRemoved) {
            // The listener is attached only when interstitials are enabled; otherwise the button
            // is made INVISIBLE, which hides it but keeps its place in the layout, unlike the GONE
            // used for the ads container.
            trigger_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TataSKY_STB.this is needed because a plain this inside the anonymous
                    // listener would refer to the listener, not the activity.
                    InterstitialAdHelper.showInterstitial(TataSKY_STB.this);
                }
            });
        } else {
            // Hide trigger button if interstitial ads are not enabled
            trigger_ad.setVisibility(View.INVISIBLE);
        }


        // Holding remote controls layout*********************
        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        // The framework fade animations are applied to every child change of the flipper.
        inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // showNext advances to the next child and wraps from the last back to the first,
                // so this one button cycles through all remote pages.
                viewFlipper.showNext();
            }
        });

        //END ViewFlipper***********************


        //**************************************************************************************
        //Build patterns from Pronto hex codes
        irPatterns = new SparseArray<String>();
        /**
         * pattern format: frequency, then on/off durations.
         */
        irPatterns.put(R.id.powerOnOff,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 09B7"));
        // Every entry shares the carrier word 0073 and the 0070 0020 leading pair, so all buttons
        // transmit at the same frequency and differ only in later durations. The third word varies
        // between entries, but buildPattern discards it, so each pattern's length comes only from
        // how many words follow the header.
        irPatterns.put(R.id.mute,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0020 09B7"));
        irPatterns.put(R.id.buttonAV,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 09B7"));
        irPatterns.put(R.id.button1,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 09B7"));
        irPatterns.put(R.id.button2,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 09B7"));
        irPatterns.put(R.id.button3,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 09B7"));
        irPatterns.put(R.id.button4,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 09B7"));
        irPatterns.put(R.id.button5,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0020 09B7"));
        irPatterns.put(R.id.button6,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 09B7"));
        irPatterns.put(R.id.button7,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 09B7"));
        irPatterns.put(R.id.button8,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 09B7"));
        irPatterns.put(R.id.button9,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0020 09B7"));
        irPatterns.put(R.id.button0,
                buildPattern("0000 0073 001A 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 09B7"));
        irPatterns.put(R.id.index,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0020 0010 0010 09B7"));
        irPatterns.put(R.id.Ch_list,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 09B7"));
        irPatterns.put(R.id.volume_UP,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 09B7"));
        irPatterns.put(R.id.volume_DOWN,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0020 09B7"));
        irPatterns.put(R.id.channel_UP,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 09B7"));
        irPatterns.put(R.id.channel_DOWN,
                buildPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0010 0010 0020 09B7"));
        irPatterns.put(R.id.menu_full,
                buildPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0020 0020 0020 09B7"));
        // Each put replaces any earlier value for the same id, so every button needs a distinct
        // view id to keep its own code.
        irPatterns.put(R.id.Ok,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0010 0010 0020 0010 0010 0010 09B7"));
        irPatterns.put(R.id.Ok_left,
                buildPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0020 0020 0010 09B7"));
        irPatterns.put(R.id.Ok_right,
                buildPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0020 0010 0010 09B7"));
        irPatterns.put(R.id.Ok_Up,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0010 0010 0010 0010 0010 09B7"));
        irPatterns.put(R.id.OK_Down,
                buildPattern("0000 0073 0017 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0020 0010 0010 0020 0010 0010 0020 09B7"));
        irPatterns.put(R.id.red,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 09B7"));
        irPatterns.put(R.id.green,
                buildPattern("0000 0073 0019 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 09B7"));
        irPatterns.put(R.id.blue,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 09B7"));
        irPatterns.put(R.id.yellow,
                buildPattern("0000 0073 0018 0000 0070 0020 0010 0010 0010 0010 0010 0020 0030 0030 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0010 0010 0010 0010 0010 0020 0020 0020 0020 0010 0010 0020 0010 0010 0020 0010 0010 0020 0010 0010 0020 0010 0010 0010 09B7"));


        // Called last in onCreate; transmitIr uses irManager only when a pattern exists and the
        // emitter is present, so on devices without an emitter it is never used.
        initIrManager();
    }


}
