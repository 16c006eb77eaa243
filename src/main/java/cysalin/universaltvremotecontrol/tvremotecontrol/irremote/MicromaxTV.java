/*
 * Presents a full TV remote screen whose buttons send infrared codes through the device's consumer
 * IR emitter, along with banner and interstitial ads and a flipper between remote pages. At
 * creation each button's Pronto hex string is converted by parsePattern into a comma-separated
 * "frequency,duration,..." string and stored in buttonCodes under the button's view id. A tap
 * reaches irSend, which counts taps for analytics and passes the view to transmitForView; that
 * method looks the string up, splits it into a carrier frequency and an int pattern, and hands
 * both to ConsumerIrManager. buttonCodes, hasIrEmitter and irManager are all set in onCreate, so
 * transmitting depends on onCreate having run first.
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

public class MicromaxTV extends Activity{




    /**
     * Raw map from view id to the String built by parsePattern; a view with no entry gets null
     * from get, and nothing is sent for it.
     */
    SparseArray buttonCodes;
    ConsumerIrManager irManager;
    /**
     * Set in onCreate from the FEATURE_CONSUMER_IR check; transmitForView unboxes it, so it must
     * be set before any button tap.
     */
    Boolean hasIrEmitter;
    int noAdsState;
    Animation fadeInAnimation,fadeOutAnimation;
    Button flipButton;

    ViewFlipper viewFlipper;

    int i = 0;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Counts irSend calls since the last analytics event; it is reset to zero in onCreate and
     * whenever it reaches 7.
     */
    int googleCounter;

    /**
     * Worked example: a stored "38000,100,200," splits into three elements, because String.split
     * drops trailing empty strings and the trailing comma adds none; this gives frequency 38000
     * and pattern {100, 200}.
     */
    private void transmitForView(View view) {
        String inDecimal = (String) buttonCodes.get(view.getId());

        // The && short-circuits, so with no stored code or no emitter nothing is parsed or
        // transmitted and irManager is never touched.
        if (inDecimal != null && hasIrEmitter) {
            String IRStrings[] = inDecimal.split(",");
            // Element 0 holds the frequency, so the pattern is one element shorter and each read
            // is shifted by one index.
            int[] pattern = new int[IRStrings.length - 1];

            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(IRStrings[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }
            // transmit throws IllegalArgumentException for arguments it rejects; the catch only
            // prints the stack trace, so the tap silently sends nothing.
            try {
                irManager.transmit(Integer.parseInt(IRStrings[0]), pattern);
                Log.d("FREQ", IRStrings[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }


    /* Converts a Pronto hex code into "frequency,duration,duration,..." */

    protected String parsePattern(String btnCode) {
        // The tokens are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and remove would throw on it. The first token is discarded, the second is
        // parsed as the hex frequency word, and the third and fourth are dropped, which leaves
        // only the duration words.
        List<String> arrList = new ArrayList<>(Arrays.asList(btnCode.split(" ")));
        arrList.remove(0);

        int f1 = Integer.parseInt(arrList.remove(0), 16);
        arrList.remove(0);
        arrList.remove(0);
        int f2;
        for (int i = 0; i < arrList.size(); i++) {
            //converts it into microseconds
            f2 = Integer.parseInt(arrList.get(i), 16) * 26;
            arrList.set(i, Integer.toString(f2));
        }

        // The frequency word becomes a carrier frequency; for example, a word of 0x64 (100) gives
        // 1000000 / (100 * 0.241246) = 41451.3, which the int cast truncates to 41451. Inserting
        // it at index 0 is what lets transmitForView read it as element 0.
        arrList.add(0, Integer.toString((int) (1000000 / (f1 * 0.241246))));

        Iterator it = arrList.iterator();
        // A comma is appended after every element, including the last. Input with fewer than four
        // tokens makes remove(0) throw IndexOutOfBoundsException, and a non-hex token throws
        // NumberFormatException.
        String result = "";

        while (it.hasNext()) {
            result += (String) it.next() + ",";
        }

        return result;
    }

    /**
     * Called at the end of onCreate; until then irManager is null.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * The transmit happens before the counter check, and every seventh call logs a "join_group"
     * event whose item id is the local class name plus "_SRC". The count includes taps that sent
     * no code.
     */
    public void irSend(View v){
        googleCounter++;
        transmitForView(v);
        if (googleCounter ==7){
            googleCounter = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName()+"_SRC");
            mFirebaseAnalytics.logEvent("join_group", bundle);
        }

    }

    /**
     * The interstitial is requested first; super.onBackPressed and finish then close the activity.
     */
    @Override
    public void onBackPressed() {
        if (!_LogoScreen.interstitialAdsRemoved){
            InterstitialAdHelper.showInterstitial(MicromaxTV.this);
        }
        super.onBackPressed();
        finish();



    }







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.full_remote_viewflipper);
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        SharedPreferences preferences = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        noAdsState = preferences.getInt("noAds_KEY",0);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        googleCounter = 0;









        /*Banner Ads  Start */
        LinearLayout bannerAdsView = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // The banner is shown unless the static flag on _LogoScreen disables it; otherwise its
        // container is set to GONE so it takes up no space.
        if (!_LogoScreen.nativeAdsDisabled){
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }
        else {
            bannerAdsView.setVisibility(View.GONE);
        }

         /*Banner Ads  End */



    /*Interstitial Ads */
        Button trigger = (Button) findViewById(R.id.trigger_ad);
        // When interstitials are removed, the trigger is made INVISIBLE, which keeps its layout
        // space, unlike the GONE banner container above.
        if (!_LogoScreen.interstitialAdsRemoved){
            trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(MicromaxTV.this);
                }
            });
        }
        else {
            trigger.setVisibility(View.INVISIBLE);
        }



        /*flipping button for remote*/

        flipButton = (Button) this.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // Both fade animations run on every flip, one on the incoming child and one on the
        // outgoing child.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);


        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // showNext advances to the next child and wraps to the first after the last, so a
                // single button cycles through all remote pages.
                viewFlipper.showNext();


            }
        });

        // Every code is parsed once here, so a malformed string would throw from onCreate rather
        // than from a tap.
        buttonCodes = new SparseArray();
        buttonCodes.put(R.id.powerOnOff, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 06AA"));
        buttonCodes.put(R.id.mute, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 064A"));
        buttonCodes.put(R.id.buttonAV, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 06AA"));
        buttonCodes.put(R.id.button1, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 07CB"));
        buttonCodes.put(R.id.button2, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 00BB 0006 07CB"));
        buttonCodes.put(R.id.button3, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 00BB 0006 00BB 0006 011B 0006 07CB"));
        buttonCodes.put(R.id.button4, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 076A"));
        buttonCodes.put(R.id.button5, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 011B 0006 076A"));
        buttonCodes.put(R.id.button6, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 07CB"));
        buttonCodes.put(R.id.button7, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 076A"));
        buttonCodes.put(R.id.button8, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 076A"));
        buttonCodes.put(R.id.button9, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 070A"));
        buttonCodes.put(R.id.button0, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 076A"));
        buttonCodes.put(R.id.index, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 011B 0006 064A"));
        buttonCodes.put(R.id.Ch_list, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 076A"));
        buttonCodes.put(R.id.volume_UP, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 064A"));
        buttonCodes.put(R.id.volume_DOWN, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 076A"));
        buttonCodes.put(R.id.channel_UP, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 070A"));
        buttonCodes.put(R.id.channel_DOWN, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 011B 0006 06AA"));
        buttonCodes.put(R.id.menu_full, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 070A"));
        buttonCodes.put(R.id.Ok, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 070A"));
        buttonCodes.put(R.id.Ok_left, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 00BB 0006 076A"));
        buttonCodes.put(R.id.Ok_right, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 064A"));
        buttonCodes.put(R.id.Ok_Up, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 070A"));
        buttonCodes.put(R.id.OK_Down, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 011B 0006 06AA"));
        buttonCodes.put(R.id.red, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 011B 0006 06AA"));
        buttonCodes.put(R.id.green, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 00BB 0006 011B 0006 070A"));
        buttonCodes.put(R.id.blue, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 011B 0006 00BB 0006 06AA"));
        buttonCodes.put(R.id.yellow, parsePattern("0000 006D 0000 000C 0006 011B 0006 00BB 0006 011B 0006 011B 0006 011B 0006 00BB 0006 011B 0006 011B 0006 00BB 0006 011B 0006 00BB 0006 070A"));

        // Runs after the map is filled; transmitForView calls irManager only when a code exists
        // and hasIrEmitter is true.
        initIrManager();

    }
}
