/*
 * Remote screen that sends infrared codes for one set of buttons. onCreate inflates a view-flipper
 * layout and shows or hides ads. It then turns each hex word string into a comma-separated pulse
 * string with buildPulseString, stores it in irCodes under the matching button's view id, and
 * finally fetches the ConsumerIrManager. A press goes through irSend, which counts presses for an
 * analytics event and calls transmitCodeFor; that looks up the view's id, splits the stored string
 * into a carrier value and a pulse array, and calls transmit.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class Singer extends Activity  {

    /**
     * Maps a view id to its pulse string, with the carrier value first and the pulse durations
     * after it. The SparseArray is raw, so transmitCodeFor casts each value back to String; an id
     * never put here makes a press send nothing.
     */
    SparseArray irCodes;
    Button flipperButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    ViewFlipper viewFlipper;
    /**
     * pressCount drives the seventh-press analytics event in irSend and restarts at 0 in onCreate;
     * noAdsValue receives the stored purchase value, or 0 when none was saved.
     */
    int pressCount, noAdsValue;
    int counter = 0;
    FirebaseAnalytics analytics;
    ConsumerIrManager irManager;
    /**
     * Set once in onCreate from the platform IR feature check, and unboxed on every press in
     * transmitCodeFor.
     */
    Boolean hasIrEmitter;

    /**
     * Splits the stored string on commas. Element 0 becomes the carrier argument of transmit and
     * the remaining elements fill the int pattern, so the array is one shorter than the split. For
     * "41451,52,78," the split gives three elements, because trailing empty strings are dropped,
     * and the pattern is {52, 78}.
     */
    private void transmitCodeFor(View v) {
        String pattern = (String) irCodes.get(v.getId());
        // Leaves before any parsing, so views without an entry and devices without an emitter
        // never touch irManager.
        if (pattern == null || !hasIrEmitter){
            return;
        }
        String[] pairs = pattern.split(",");
        int [] pairsInt = new int[pairs.length-1];
        for(int i=0; i<pairsInt.length; i++){
            pairsInt[i] = Integer.parseInt(pairs[i+1]);
            Log.d("PATTERN", Integer.toString (pairsInt[i]));
        }
        try {
            // The carrier is parsed inside the try, and NumberFormatException is an
            // IllegalArgumentException, so a bad carrier and any such exception from transmit are
            // both printed and the press is dropped.
            irManager.transmit(Integer.parseInt(pairs[0]), pairsInt);
            Log.d("FREQ", pairs[0]);
        }
        catch(IllegalArgumentException e){
            e.printStackTrace();
        }

    }

    // converts a Pronto hex code into "frequency,pulse,pulse,..." form
    protected String buildPulseString(String input){
        List<String> items = new ArrayList<String>(Arrays.asList(input.split(" ")));
        int x = 0;
        // Every removal takes index 0 and the following words shift down, so the order of these
        // four calls decides which words are read.
        items.remove(0);
        double frequency = Integer.parseInt(items.remove(0), 16) * 0.241246;
        items.remove(0);
        // Word 3 is thrown away, so the loop scales all remaining words whatever value it held.
        items.remove(0);
        while (x < items.size()){
            items.set(x, Integer.toString(Integer.parseInt(items.get(x), 16) * 26));
            x++;
        }
        // Added only after the loop so it is not multiplied by 26; the cast truncates the quotient
        // toward zero.
        items.add(0, Integer.toString((int)(1000000/frequency)));

        Iterator<String> it = items.iterator();
        String y = "";
        // Each element, the last included, is followed by a comma; transmitCodeFor relies on split
        // ignoring the trailing empty field.
        while (it.hasNext())
            y += it.next() + ",";

        return y;
    }

    /**
     * onCreate calls this last, and clicks are delivered only after onCreate returns, so irManager
     * is set before the first transmit.
     */
    public void initIrManager () {

        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    /**
     * pressCount grows before the send, so presses whose view has no code still count. Press 7
     * resets it to 0 and logs one event; presses 1 to 6 log nothing, and press 14 logs the next
     * one.
     */
    public void irSend(View v){

        pressCount++;
        transmitCodeFor(v);

        if (pressCount == 7){
            pressCount =0;

            //Logs an app event.
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks"); // grouping the remotes based on buttons presses in each
            // getLocalClassName gives the activity's class name without the package prefix, so
            // each remote screen's events carry their own item_id.
            params.putString("item_id", getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", params);

        }
    }

    @Override
    public void onBackPressed(){
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(Singer.this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.full_remote_viewflipper);

        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //Load the value for no Ads purchase from Shared preferences
        noAdsValue = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE).getInt("noAds_KEY",0);

        //initiate the Firebase instance
        analytics = FirebaseAnalytics.getInstance(this);

        pressCount = 0;  // counts button presses for the analytics event

        // Show banner ads only when they are not hidden
        LinearLayout adsContainer = findViewById(R.id.adsContainer_single_remote);

        // Only the disabled branch touches the container, hiding it with GONE so it leaves no gap;
        // otherwise BannerAds receives this activity and three of its own static fields.
        if (!_LogoScreen.nativeAdsDisabled) {

            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);

        } else {

            adsContainer.setVisibility(View.GONE);
        }

        //if interstitial ads are hidden, there is no need to show the trigger button
        Button triggerAds_Btn = findViewById(R.id.trigger_ad);
        // When interstitials are removed the button becomes INVISIBLE rather than GONE, so it
        // still keeps its space in the layout.
        if (!_LogoScreen.interstitialAdsRemoved) {
            triggerAds_Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(Singer.this);
                }
            });
        } else
            triggerAds_Btn.setVisibility(View.INVISIBLE);

        // view flipper
        flipperButton = (Button)findViewById(R.id.view_flipper_button);
        viewFlipper  = (ViewFlipper)findViewById(R.id.viewflipper);

        // Declare In and Out animations and load them using AnimationUtils class
        fadeInAnimation = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this,android.R.anim.fade_out);

        // set the animation type to ViewFlipper
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        //Btn onClick Listener to start flip viewFlipper with Animation
        flipperButton.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                // showNext wraps from the last child back to the first, so one button cycles
                // through every page.
                viewFlipper.showNext();
            }


        });

        // Rebuilt on each onCreate, and every put parses its string at once, so a malformed entry
        // throws from onCreate. Putting the same id twice keeps only the later value.
        irCodes = new SparseArray();
        // adding Store IR Code between () according to its button Id
        irCodes.put(R.id.powerOnOff, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0D78"));
        irCodes.put(R.id.mute, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0D56"));
        irCodes.put(R.id.buttonAV, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0021 0022 0022 0022 0D78"));
        irCodes.put(R.id.button1, buildPulseString ("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.button2, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0D78"));
        irCodes.put(R.id.button3, buildPulseString ("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.button4, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0D78"));
        irCodes.put(R.id.button5, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0D56"));
        irCodes.put(R.id.button6, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0D78"));
        irCodes.put(R.id.button7, buildPulseString ("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0D56"));
        irCodes.put(R.id.button8, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0D78"));
        irCodes.put(R.id.button9, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0022 0D56"));
        irCodes.put(R.id.button0, buildPulseString ("0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.index, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0044 0D78"));
        irCodes.put(R.id.Ch_list, buildPulseString ("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0044 0D78"));

        irCodes.put(R.id.volume_UP, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.volume_DOWN, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.channel_UP, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.channel_DOWN, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));

        irCodes.put(R.id.menu_full, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.Ok, buildPulseString ("0000 006D 0000 000A 0044 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0044 0D78"));
        // Ok_left, Ok_right, Ok_Up and OK_Down use exactly the strings given for volume_DOWN,
        // volume_UP, channel_UP and channel_DOWN, so each pair sends the same signal.
        irCodes.put(R.id.Ok_left, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.Ok_right, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.Ok_Up, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.OK_Down, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));

        irCodes.put(R.id.red, buildPulseString ("0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0022 0022 0022 0022 0D56"));
        irCodes.put(R.id.green, buildPulseString ("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0022 0044 0D78"));
        irCodes.put(R.id.blue, buildPulseString ("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0044 0021 0022 0D78"));
        irCodes.put(R.id.yellow, buildPulseString ("0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0043 0044 0D78"));

        // initiate IR Manager
        initIrManager ();
    }
}
