/*
 * Runs a TV remote screen that sends infrared codes when its buttons are pressed. onCreate sets up
 * ads and a ViewFlipper that switches between button pages. It also fills a SparseArray that maps
 * each button's view id to a pattern string, which buildPattern derives from a Pronto hex code,
 * and then gets the ConsumerIrManager. Each press goes through irSend, which counts presses for
 * analytics and calls transmitPattern. transmitPattern looks up the string, splits it into a
 * carrier frequency and microsecond durations, and sends it. Both the map and the manager are
 * filled in by onCreate and read by transmitPattern without any null checks.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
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

public class TCL extends Activity {
    ConsumerIrManager irManager;
    /**
     * Set in onCreate from the consumer IR system feature, and unboxed in transmitPattern, so it
     * must be assigned before any button press.
     */
    Boolean irSupported;
    /**
     * Keys are view ids from the layout and values are the comma-separated strings made by
     * buildPattern: the carrier frequency first, then the durations.
     */
    SparseArray irCodes;
    ViewFlipper viewFlipper;
    Button viewFlipperButton;
    Animation fadeInAnimation, fadeOutAnimation;
    int noAdsFlag;
    /**
     * clickCount counts remote button presses through irSend and goes back to zero after each
     * analytics event.
     */
    int clickCount, sessionFlag = 0;
    FirebaseAnalytics analytics;

    /**
     * Looks up the pattern for the pressed view's id and does nothing if the id has no entry or
     * the device has no IR emitter. Token 0 is the frequency and every later token is a duration,
     * so the array is one shorter than the token list. With the stored string "38028,416,832," the
     * split gives three tokens because trailing empty strings are dropped. That sends 38028 Hz
     * with the durations {416, 832}.
     */
    private void transmitPattern(View view) {
        int constFreq;
        String[] pattern;
        String IrSignal = (String) irCodes.get(view.getId());

        if (IrSignal != null && irSupported) {
            pattern = IrSignal.split(",");
            constFreq = pattern.length - 1;
            int[] finalPattern = new int[constFreq];

            // Copies tokens 1..n into the int array. The log lines trace each duration as it is
            // parsed.
            for (int i = 0; i < constFreq; i++) {
                finalPattern[i] = Integer.parseInt(pattern[i + 1]);
                String testPattern = Integer.toString(finalPattern[i]);
                Log.d("PATTERN", testPattern);
            }

            // An IllegalArgumentException from transmit is only printed, so a rejected pattern
            // fails silently for the user.
            try {
                irManager.transmit(Integer.parseInt(pattern[0]), finalPattern);
                String testFreq = pattern[0];
                Log.d("FREQ", testFreq);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    //Converting from pronto hex to what transmit() needs
    protected String buildPattern(String hexPattern){
        int prontoinHz;
        List<String> tempList = new ArrayList<>(Arrays.asList(hexPattern.split(" "))); //split by empty space and put into a list

        tempList.remove(0);  //remove first element

        // second element = frequency, convert it from Hex to Decimal and then from Pronto to Hz
        prontoinHz = Integer.parseInt(tempList.remove(0), 16);

        //removing the next two
        tempList.remove(0);
        tempList.remove(0);

        //calculate time intervals as (Integer) microseconds
        for (int i = 0; i < tempList.size(); i++){
            // Each remaining hex word is multiplied by the fixed factor 26, whatever the carrier
            // frequency is. For example, "0010" is 16 and gives 416, and "0020" is 32 and gives
            // 832.
            tempList.set(i, Integer.toString(Integer.parseInt(tempList.get(i), 16) * 26));
        }

        //re-add modified frequency value
        tempList.add(0, Integer.toString((int) (1000000 / (prontoinHz * 0.241246))));

        //converting to comma separated values
        Iterator itr = tempList.iterator();
        String strings = "";

        // Every value is followed by a comma, so the result ends with one. For example, "0000 006D
        // 0000 0001 0010 0020" yields "38028,416,832,". transmitPattern tolerates the trailing
        // comma because String.split drops trailing empty strings.
        while (itr.hasNext()){
            strings += itr.next() + ",";
        }

        //return comma separated string
        return strings;
    }

    /**
     * Must run before the first transmit, because transmitPattern calls irManager without a null
     * check. onCreate calls this as its last step.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(this.CONSUMER_IR_SERVICE);
    }

    /**
     * Public and takes a View so it can act as a click handler. The view's id selects the code to
     * send. The count is raised before the transmit, so the seventh press sends its code and also
     * logs a join_group event named after this activity, then the count starts again from zero.
     */
    public void irSend(View view) {
        clickCount++;
        transmitPattern(view);
        if(clickCount == 7) {
            clickCount = 0;
            Bundle group_id = new Bundle();
            group_id.putString("group_id", "Remote_Button_Clicks");
            group_id.putString("item_id", getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", group_id);
        }
    }
    //Back button shows an interstitial
    @Override
    public void onBackPressed() {
        // The interstitial is shown before the normal back handling closes the activity, and only
        // when the interstitial ads flag from _LogoScreen is not set.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(TCL.this);
        }
        // super.onBackPressed already finishes the activity by default, and the following finish()
        // call asks for the same thing again.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        // Checked on the application's package manager. A false value makes every button press do
        // nothing in transmitPattern.
        irSupported = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        noAdsFlag = getSharedPreferences("noAds_KEY_SP", 0).getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        // Resets the press counter for each new instance, so the analytics cadence restarts
        // whenever the activity is recreated.
        clickCount = 0;

        //banner stuff
        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // The banner is requested only while the native ads flag from _LogoScreen is not set.
        // Otherwise its container is removed from the layout.
        if (!_LogoScreen.nativeAdsDisabled){
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }else{
            adsContainer.setVisibility(View.GONE);
        }

        //interstitial stuff
        Button triggerAd = (Button) findViewById(R.id.trigger_ad);
        // The trigger_ad button opens an interstitial on demand. When interstitials are removed it
        // is made invisible but keeps its space in the layout.
        if (!_LogoScreen.interstitialAdsRemoved) {
            triggerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterstitialAdHelper.showInterstitial(TCL.this);
                }
            });
        }
        else {triggerAd.setVisibility(View.INVISIBLE);}

        //VIEW FLIPPER
        viewFlipperButton = (Button)findViewById(R.id.view_flipper_button);
        // The same fade-in and fade-out animations are used for every page change. The button
        // cycles forward with showNext.
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        //IR codes
        irCodes = new SparseArray();

        //Pronto hex codes converted to frequency and microsecond patterns
        //TURN ON/OFF TCL
        irCodes.put(R.id.powerOnOff, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0156"));
        //MUTE TCL
        irCodes.put(R.id.mute, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0152"));
        irCodes.put(R.id.buttonAV, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0156"));
        irCodes.put(R.id.button1, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0153"));
        irCodes.put(R.id.button2, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0154"));
        irCodes.put(R.id.button3, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0154"));
        irCodes.put(R.id.button4, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0154"));
        irCodes.put(R.id.button5, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0158"));
        irCodes.put(R.id.button6, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 0154"));
        irCodes.put(R.id.button7, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0152"));
        irCodes.put(R.id.button8, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0154"));
        irCodes.put(R.id.button9, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0158"));
        irCodes.put(R.id.button0, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0157"));
        irCodes.put(R.id.index, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0158"));
        irCodes.put(R.id.Ch_list, buildPattern("0000 006C 0000 001A 0098 0098 0013 004D 0013 004D 0013 004D 0013 004D 0013 0026 0013 0026 0013 0026 0013 004D 0013 004D 0013 0026 0013 004D 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004D 0013 004D 0013 004D 0013 0026 0013 0026 0013 004D 0013 0026 0013 004D 0013 0159"));
        irCodes.put(R.id.volume_UP, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0152"));
        irCodes.put(R.id.volume_DOWN, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 0152"));
        irCodes.put(R.id.channel_UP, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0159"));
        irCodes.put(R.id.channel_DOWN, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0154"));
        irCodes.put(R.id.menu_full, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0152"));
        irCodes.put(R.id.Ok, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0152"));
        irCodes.put(R.id.Ok_left, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 0152"));
        irCodes.put(R.id.Ok_right, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0154"));
        irCodes.put(R.id.Ok_Up, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0152"));
        irCodes.put(R.id.OK_Down, buildPattern("0000 006C 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0154"));

        // Runs after the map is built. Both must be ready before the user can press a button.
        initIrManager();
    }

}
