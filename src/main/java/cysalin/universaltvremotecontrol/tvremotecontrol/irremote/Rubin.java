/*
 * Presents a paged remote-control screen whose buttons send infrared signals through the platform
 * ConsumerIrManager. onCreate converts each button's hex code string with buildPattern into
 * comma-joined text and stores it in keyPatterns under the button's view id. On a click, irSend
 * passes the view to sendPattern, which looks up the text by view id, parses it back into a
 * frequency and an int array, and transmits it. irSend also counts clicks for an analytics event,
 * while banner and interstitial ads are shown or hidden according to static flags on _LogoScreen.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class Rubin extends Activity {

    /**
     * Maps a view id to the text built by buildPattern: first the carrier value, then the
     * durations, all comma-separated. It is raw-typed, so sendPattern casts each value back to
     * String.
     */
    SparseArray keyPatterns;
    /**
     * Obtained in initIrManager, which onCreate calls last. sendPattern uses it without a null
     * check, so it must be set before any button is handled.
     */
    ConsumerIrManager irManager;

    /**
     * Result of the FEATURE_CONSUMER_IR check in onCreate. sendPattern unboxes it and skips
     * transmission entirely on devices that report no IR emitter.
     */
    Boolean hasIrEmitter;
    int noAdsState;

    Button nextButton;
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;

    /**
     * Counts irSend calls since the last analytics event. It runs from 0 up to 7 and is reset at
     * 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    int pendingCount=0;

    /**
     * Transmits the stored pattern for the clicked view, but only when one exists for its id and
     * the device has an IR emitter; otherwise it does nothing.
     */
    private void sendPattern(View v)
    {
        String  button = (String) keyPatterns.get(v.getId());
        if (button != null && hasIrEmitter)
        {

            // buildPattern ends its output with a comma, and String.split drops trailing empty
            // strings. The split therefore yields the frequency plus exactly one element per
            // duration, which is why the int array is one shorter than the split.
            String[] patternString = button.split(",");
            int[] patternInt = new int[patternString.length-1];

            for(int i=0; i<(patternString.length-1); i++)
            {
                // Element 0 is the frequency, so duration i comes from element i+1. A non-numeric
                // element would throw NumberFormatException here, outside the try below.
                patternInt[i] = Integer.parseInt(patternString[i+1]);
                Log.d("PATTERN", Integer.toString(patternInt[i]));
            }

            // A NumberFormatException from parsing the frequency is also caught here, since it
            // extends IllegalArgumentException. Either failure is only printed, and no signal is
            // sent.
            try {
                irManager.transmit(Integer.parseInt(patternString[0]), patternInt);
                Log.d("FREQ", patternString[0]);
            }catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts a space-separated hex code string into the comma-joined form sendPattern expects.
     * The first four tokens are consumed as a header, with the second giving the frequency. Each
     * later token is parsed as hex and multiplied by 26, and a value derived from the frequency is
     * put in front. Example: "0000 0064 0000 0001 0010 0020" gives frequency 100, durations
     * 16*26=416 and 32*26=832, and a leading value of (int)(1000000/24.1246)=41451, so the result
     * is "41451,416,832,". Fewer than four tokens make remove(0) throw IndexOutOfBoundsException.
     */
    protected String buildPattern(String pronto) {
        List<String> pattern_short = new ArrayList<String>(Arrays.asList(pronto.split(" ")));

        pattern_short.remove(0);  // Don't need this
        int frequency = Integer.parseInt(pattern_short.remove(0), 16);  // Get frequency in HEX
        pattern_short.remove(0);  // Skip length of sequence 1
        pattern_short.remove(0);  // Skip length of sequence 2

        for (int i=0; i<pattern_short.size(); i++)  // Convert short pattern to long pattern
        {
            pattern_short.set(i, Integer.toString(Integer.parseInt(pattern_short.get(i), 16) * 26));
        }

        // A zero frequency makes the divisor 0.0, so the double quotient is infinite and the int
        // cast clamps it to Integer.MAX_VALUE.
        pattern_short.add(0, Integer.toString((int) ((1000000)/(frequency * 0.241246))));  // Prepend frequency

        Iterator<String> i = pattern_short.iterator();
        String pattern_long = "";

        // Every element, including the last, is followed by a comma; sendPattern relies on split
        // dropping that trailing empty piece.
        while (i.hasNext())
            pattern_long += i.next() + ',';

        return pattern_long;
    }

    public void initIrManager()
    {
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Handles a remote button click. The counter advances before sending, so clicks on views
     * without a pattern, or on devices without an emitter, still count toward the event.
     */
    public void irSend(View v)
    {
        clickCount++;
        // Here we have the dynamic button impl:
        sendPattern(v);

        // Log an analytics event on every 7th click:
        if(clickCount==7)
        {
            clickCount=0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the activity's class name relative to its package plus the "_SRC"
            // suffix, so events from different remote screens carry different ids.
            params.putString("item_id", getLocalClassName()+"_SRC");
            analytics.logEvent("join_group", params);
        }
    }

    /**
     * Requests the interstitial before super.onBackPressed, while this activity is still current.
     * finish() then ends the activity explicitly.
     */
    @Override
    public void onBackPressed() {
        if(!_LogoScreen.interstitialAdsRemoved)
        {
            InterstitialAdHelper.showInterstitial(Rubin.this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.full_remote_viewflipper);

        //check if the phone has IR blaster
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //get the state of Ads from the shared preferences:
        SharedPreferences settings_noAds = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsState = settings_noAds.getInt("noAds_KEY", 0);

        analytics = FirebaseAnalytics.getInstance(this);
        clickCount=0;

//      Banner Ads Below:
        LinearLayout adContainer=findViewById(R.id.adsContainer_single_remote);
        // When banners are disabled, GONE removes the container so it takes no space in the
        // layout.
        if(!_LogoScreen.nativeAdsDisabled)
        {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh,BannerAds.bannerAdMedium,BannerAds.bannerAdLow);
        }else{adContainer.setVisibility(View.GONE);}
//        Interstitial ad below:
        Button getMoreBtn=findViewById(R.id.trigger_ad);
        if(!_LogoScreen.interstitialAdsRemoved)
        {
            getMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(Rubin.this);
                }
            });

        }
        else{
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the
            // banner container.
            getMoreBtn.setVisibility(View.INVISIBLE);
        }

        nextButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // Each tap advances the flipper one page with the fade animations set above. showNext
        // wraps from the last page back to the first.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Every button that should transmit needs an entry here. The strings are converted once
        // per onCreate, and sendPattern silently ignores ids that are missing from the map.
        keyPatterns = new SparseArray();

        keyPatterns.put(R.id.powerOnOff, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0D78"));

        keyPatterns.put(R.id.mute, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0D56"));

        keyPatterns.put(R.id.buttonAV, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0021 0022 0022 0022 0D78"));

        keyPatterns.put(R.id.button1, buildPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0D56"));

        keyPatterns.put(R.id.button2, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0D78"));

        keyPatterns.put(R.id.button3, buildPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0D56"));

        keyPatterns.put(R.id.button4, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0D78"));

        keyPatterns.put(R.id.button5, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0D56"));

        keyPatterns.put(R.id.button6, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0D78"));

        keyPatterns.put(R.id.button7, buildPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0D56"));

        keyPatterns.put(R.id.button8, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0D78"));

        keyPatterns.put(R.id.button9, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0022 0D56"));

        keyPatterns.put(R.id.button0, buildPattern("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0D78"));

        keyPatterns.put(R.id.index, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0044 0D78"));

        keyPatterns.put(R.id.Ch_list, buildPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0044 0D78"));

        keyPatterns.put(R.id.volume_UP, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));

        keyPatterns.put(R.id.volume_DOWN, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));

        keyPatterns.put(R.id.channel_UP, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0D78"));

        keyPatterns.put(R.id.channel_DOWN, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));

        keyPatterns.put(R.id.menu_full, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0043 0022 0022 0022 0D56"));

        // Ok_left, Ok_right, Ok_Up and OK_Down carry the same strings as volume_DOWN, volume_UP,
        // channel_UP and channel_DOWN, so each of those pairs transmits identically.
        keyPatterns.put(R.id.Ok_left, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));

        keyPatterns.put(R.id.Ok_right, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));

        keyPatterns.put(R.id.Ok_Up, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0D78"));

        keyPatterns.put(R.id.OK_Down, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));

        keyPatterns.put(R.id.red, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0022 0022 0022 0022 0D56"));

        keyPatterns.put(R.id.green, buildPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0022 0044 0D78"));

        keyPatterns.put(R.id.blue, buildPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0044 0021 0022 0D78"));

        keyPatterns.put(R.id.yellow, buildPattern("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0043 0044 0D78"));

        // irManager is obtained last but still within onCreate, so it is set before the activity
        // can receive any click.
        initIrManager();

    }

//end of onCreate()
}
