/*
 * Shows a remote-control screen whose buttons send infrared signals through the device's consumer
 * IR service. During onCreate each button's hex code string is converted once by buildPattern into
 * a decimal "frequency,duration,...," string and stored in irCodes under that button's view id.
 * irSend later looks up the clicked view's id, and sendPattern splits the string back into a
 * carrier frequency and a duration array for ConsumerIrManager.transmit. irCodes, irManager and
 * analytics are all set in onCreate, so button clicks work only after it has run. Banner and
 * interstitial ads follow static flags on _LogoScreen, and a separate button pages through a
 * ViewFlipper.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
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

public class DenonTV

        extends Activity {

    /**
     * Holds the remote's pages; the flipper button set up in onCreate steps through them one at a
     * time.
     */
    ViewFlipper viewFlipper;

    /**
     * Loaded from the platform's stock fade_in and fade_out resources in onCreate and attached to
     * viewFlipper, so each page change cross-fades.
     */
    Animation fadeInAnimation, fadeOutAnimation;

    int unusedCounter = 0;

    /**
     * Clicks since the last analytics event; irSend raises it on every click and sets it back to 0
     * when it reaches 7, so one event is logged per seven clicks.
     */
    int clickCount;

    /**
     * Set in onCreate; irSend logs through it, so no remote button may be handled before onCreate
     * has run.
     */
    FirebaseAnalytics analytics;

    int noAdsState;

    Button flipperButton;

    /**
     * Maps a button's view id to its decimal pattern string as produced by buildPattern; a view id
     * with no entry makes sendPattern send nothing.
     */
    SparseArray<String> irCodes;

    /**
     * Whether the device reports FEATURE_CONSUMER_IR; read once in onCreate and checked by
     * sendPattern before each transmit.
     */
    Boolean hasIrEmitter;



    //Convert a hex IR code into a "frequency,pattern," string

    protected String buildPattern(String s)

    {

        // Expects space-separated hex words: a first word that is dropped, a frequency word, two
        // more words that are dropped, then pulse lengths. Example: "0000 0064 0000 0001 000a
        // 0014" gives frequency 1000000 / (100 * 0.241246) = 41451 after truncation and pulses
        // 10*26 = 260 and 20*26 = 520, and it returns "41451,260,520,". The result always ends
        // with a comma.
        String irPattern = "";

        // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
        // cannot shrink. Splitting on single spaces means a doubled space yields an empty word
        // that makes Integer.parseInt throw NumberFormatException; fewer than four words makes one
        // of the remove(0) calls throw IndexOutOfBoundsException. A frequency word of 0 divides by
        // 0.0, giving Infinity, which the int cast turns into Integer.MAX_VALUE.
        List<String> l = new ArrayList<>(Arrays.asList(s.split(" ")));

        //Take off first zero since it is not needed

        l.remove(0);

        //Calculate carrier frequency from the second value

        int frequency = (int) (1000000 / ((Integer.parseInt(l.remove(0), 16))*.241246));

        //Skip the next two header values

        l.remove(0);

        // Both header words are removed before the conversion loop so that only pulse lengths get
        // multiplied by 26; the frequency was already taken out and is put back afterwards as a
        // plain decimal.
        l.remove(0);

        //Convert the remaining part of the pattern, pulses to microseconds

        for (int i=0; i<(l.size()); i=i+1)

            l.set(i, Integer.toString(Integer.parseInt(l.get(i), 16)*26));

        //Add the frequency back to the beginning

        l.add(0, Integer.toString(frequency));

        //Build the pattern

        for (String irCode : l) {

            // Appends a comma after every entry, including the last; String.split in sendPattern
            // drops the trailing empty piece, so a frequency plus n durations comes back as n+1
            // fields.
            irPattern = irPattern + irCode + ",";

        }

        //Return the completed pattern

        return irPattern;

    }



    /**
     * Set by initIrManager at the end of onCreate; sendPattern calls transmit on it directly, so
     * no button may send before that call.
     */
    ConsumerIrManager irManager;



    public void initIrManager()

    {

        // getSystemService returns Object, so the cast to ConsumerIrManager is needed to reach
        // transmit.
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);

    }



    /**
     * Turns the stored string for v's id back into transmit arguments: field 0 is the carrier
     * frequency in hertz, and the remaining fields are alternating on and off durations in
     * microseconds.
     */
    private void sendPattern(View v)

    {

        String irString = irCodes.get(v.getId());

        // Both a stored code and IR hardware are required; with no emitter, or with no entry for
        // this id, nothing is transmitted and the click still counts in irSend.
        if (irString != null && hasIrEmitter)

        {

            String[] patternArray = irString.split(",");

            // One slot shorter than the split result because field 0 is the frequency, not a
            // duration, so pattern[i] takes field i+1; "41451,260,520," gives [260, 520].
            int[] pattern = new int[patternArray.length - 1];

            for (int i = 0; i < pattern.length; i++)

            {

                pattern[i] = Integer.parseInt(patternArray[i + 1]);

                Log.d("PATTERN",Integer.toString(pattern[i]));

            }

            try

            {

                // An IllegalArgumentException from transmit is caught and its stack trace printed,
                // so a rejected pattern leaves the screen unchanged and the FREQ line is not
                // logged.
                irManager.transmit(Integer.parseInt(patternArray[0]), pattern);

                Log.d("FREQ",patternArray[0]);

            } catch (IllegalArgumentException e) {

                e.printStackTrace();

            }

        } else if (!hasIrEmitter) {

            // No IR hardware on this device, nothing is sent

        }

    }



    /**
     * The count is raised before sending, but the seven-click test runs after sendPattern returns,
     * so the analytics event on the seventh click follows that click's transmission.
     */
    public void irSend(View v) {

        //Called when a remote button is clicked. The id of 'v' selects the IR code,

        //so one method serves every button.

        clickCount = clickCount + 1;

        sendPattern(v);

        // Example: starting from 0 after onCreate, clicks 1 to 6 only send; click 7 sends, resets
        // clickCount to 0 and logs one join_group event whose item_id is the activity's
        // package-relative class name plus _SRC.
        if(clickCount == 7) {

            clickCount = 0;

            Bundle acc = new Bundle();

            acc.putString("group_id", "Remote_Button_Clicks");

            acc.putString("item_id", getLocalClassName()+"_SRC");

            analytics.logEvent("join_group", acc);

        }

    }



    @Override

    public void onBackPressed() {

        if(!_LogoScreen.interstitialAdsRemoved)

            InterstitialAdHelper.showInterstitial(this);

        super.onBackPressed();

        finish();

    }



    @Override

    protected void onCreate(Bundle savedInstanceState)  {

        // setContentView has to come before every findViewById below, since they look up views in
        // the poweronoff_seperate layout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.poweronoff_seperate);



        PackageManager pm = this.getApplicationContext().getPackageManager();

        // Checked once here; sendPattern reads the stored value on every click instead of asking
        // the package manager again.
        hasIrEmitter = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);



        SharedPreferences pref = getSharedPreferences("noAds_KEY_SP",0);

        noAdsState = pref.getInt("noAds_KEY", 0);





        LinearLayout adsContainer = (LinearLayout) findViewById(

                R.id.adsContainer_single_remote);



        // Banner ads are requested only when nativeAdsDisabled is false; otherwise the container
        // is set to GONE so it takes no layout space.
        if (!_LogoScreen.nativeAdsDisabled){

            BannerAds.showBannerAd(DenonTV.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);

        }

        else {

            adsContainer.setVisibility(View.GONE);

        }



        Button btnAd = (Button) findViewById(

                R.id.trigger_ad);



        // With interstitials removed the trigger button becomes INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        if (!_LogoScreen.interstitialAdsRemoved){

            btnAd.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    InterstitialAdHelper.showInterstitial(DenonTV.this);

                }

            });

        }

        else {

            btnAd.setVisibility(View.INVISIBLE);

        }



        // Must be set before any remote button can be clicked, because irSend logs through it on
        // every seventh click.
        analytics = FirebaseAnalytics.getInstance(this);

        clickCount = 0;



        flipperButton = (Button) findViewById(R.id.view_flipper_button);



        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);



        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);



        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);



        // The in animation plays on the page being shown and the out animation on the page being
        // left.
        viewFlipper.setInAnimation(fadeInAnimation);



        viewFlipper.setOutAnimation(fadeOutAnimation);



        flipperButton.setOnClickListener(new View.OnClickListener() {



            @Override

            public void onClick(View v) {



                // showNext wraps from the last child back to the first, so repeated taps cycle
                // through the pages.
                viewFlipper.showNext();



            }



        });



        // Filled once per onCreate. Every entry below goes through buildPattern, so these raw
        // strings are in the hex form it parses, not the decimal form the block comment shows; a
        // string stored without buildPattern must already be decimal for sendPattern to parse it.
        irCodes= new SparseArray<String>();



        //Add buttons and their IR codes below:

        /*

        ************************************************************************************************

        ** Important: codes should start with carrier frequency, then comma and followed by a pattern **

        ** Example:"38000,9000,4500,600,1700,600,1700,600,1700,600,1700,600,1700,600,1700,600"       **

        ************************************************************************************************

        */

        this.irCodes.put(R.id.powerOn,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a" +

                        " 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a" +

                        " 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        // Each code has the layout buildPattern expects: a leading 0000 word, a frequency word,
        // two header words it discards, then the pulse words.
        this.irCodes.put(R.id.powerOff,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a" +

                        " 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a" +

                        " 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        this.irCodes.put(R.id.mute,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a" +

                        " 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        // Keys are view ids from the layout; SparseArray.put replaces an existing entry, so
        // reusing an id keeps only the later code.
        this.irCodes.put(R.id.buttonAV,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a" +

                        " 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0682 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a" +

                        " 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 0682"));



        this.irCodes.put(R.id.button1,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a" +

                        " 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06aa 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a" +

                        " 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06aa"));

        this.irCodes.put(R.id.button2,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        this.irCodes.put(R.id.button3,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a" +

                        " 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        this.irCodes.put(R.id.button4,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        this.irCodes.put(R.id.button5,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        this.irCodes.put(R.id.button6,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a" +

                        " 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        this.irCodes.put(R.id.button7,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06aa 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06aa"));

        this.irCodes.put(R.id.button8,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a" +

                        " 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06fa 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06fa"));

        this.irCodes.put(R.id.button9,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a" +

                        " 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 06d2"));

        this.irCodes.put(R.id.button0,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a" +

                        " 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));

        // The hex-to-decimal conversion for every entry happens here at startup rather than on
        // click, so more entries lengthen onCreate but not the time a button takes to send.
        this.irCodes.put(R.id.index,buildPattern

                ("0000 006c 0000 0020 000b 001e 000b 001e 000b 0047 000b 0047 000b 001e 000b 001e 000b 001e 000b" +

                        " 001e 000b 0047 000b 0047 000b 001e 000b 0047 000b 0047 000b 001e 000b 001e 000b 066b 000b" +

                        " 001e 000b 001e 000b 0047 000b 0047 000b 001e 000b 0047 000b 0047 000b 0047 000b 001e 000b" +

                        " 001e 000b 0047 000b 001e 000b 001e 000b 0047 000b 0047 000b 066b"));

        this.irCodes.put(R.id.Ch_list,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a" +

                        " 0046 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));

        this.irCodes.put(R.id.volume_UP,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06aa 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a" +

                        " 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06aa"));

        this.irCodes.put(R.id.Ok_Up,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a" +

                        " 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 06aa 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a" +

                        " 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 06aa"));

        this.irCodes.put(R.id.channel_UP,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a" +

                        " 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));

        this.irCodes.put(R.id.Ok_left,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a" +

                        " 0046 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 0632 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a" +

                        " 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0632"));

        this.irCodes.put(R.id.Ok,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 001e 000a" +

                        " 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06fa 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a" +

                        " 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06fa"));

        this.irCodes.put(R.id.Ok_right,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a" +

                        " 0046 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 001e 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));

        this.irCodes.put(R.id.volume_DOWN,buildPattern

                ("0000 006d 0000 0020 000a 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a 0046 000a 001e 000a 001e 000a 06aa 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a" +

                        " 001e 000a 001e 000a 001e 000a 001e 000a 0046 000a 0046 000a 06aa"));

        this.irCodes.put(R.id.OK_Down,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 001e 000a" +

                        " 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a" +

                        " 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 06d2"));

        this.irCodes.put(R.id.channel_DOWN,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a" +

                        " 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0682 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a" +

                        " 001e 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0682"));

        // Each continuation piece starts with a space and the previous piece ends without one, so
        // buildPattern's single-space split sees exactly one space between words.
        this.irCodes.put(R.id.menu_full,buildPattern

                ("0000 006c 0000 0020 000a 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 0046 000a 001e 000a" +

                        " 001e 000a 001e 000a 001e 000a 0046 000a 001e 000a 0046 000a 001e 000a 001e 000a 06d2 000a" +

                        " 001e 000a 001e 000a 0046 000a 0046 000a 001e 000a 001e 000a 0046 000a 0046 000a 0046 000a" +

                        " 0046 000a 001e 000a 0046 000a 001e 000a 0046 000a 0046 000a 06d2"));



        // Runs after the map is built as the last step of onCreate; before it runs irManager is
        // null and no pattern can be transmitted.
        initIrManager();



    }



}
