/*
 * An Android activity that shows a two-page remote layout in a ViewFlipper and sends infrared
 * codes through ConsumerIrManager when its buttons are pressed. onCreate checks for an IR emitter,
 * sets up ads and analytics, converts every hex code with convertHexToPattern into a
 * comma-separated string keyed by button view ID in irCodes, and creates irManager as its last
 * step. irSend counts clicks and hands the view to transmitIr, which looks up the view's string,
 * splits it back into a frequency and a duration pattern, and transmits it. hasIrEmitter, irCodes
 * and irManager are all set in onCreate before any button can reach transmitIr.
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class VestelTV extends Activity {

    int selectedIndex = 0;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation, fadeOutAnimation;
    Button viewFlipperButton;
    /**
     * Holds the saved no-ads setting read in onCreate, which is 0 when the preference key has
     * never been written.
     */
    int adsRemoved;
    // counting button clicks for the analytics event
    int clickCount;
    FirebaseAnalytics analytics;
    /**
     * Set once in onCreate from the platform feature check; when false, transmitIr does nothing
     * even for mapped buttons.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray keyed by button view ID; each value is a String such as
     * "36044,888,888,1776,...," built by convertHexToPattern, so transmitIr casts what it gets
     * back.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    private void transmitIr (View btn) {
        /*
         Each ID is aligned with a corresponding ir pattern in the array
         the irCodes.get(X) expects the ID of a view (button) and returns the corresponding ir code of the button
         if the button is not present in the array structure null is returned
        */

        String rawData = (String) irCodes.get(btn.getId());

        if (rawData != null && hasIrEmitter){
            // Index 0 is the carrier frequency in Hz and the rest are mark and space lengths in
            // microseconds. The trailing comma left by convertHexToPattern adds no empty element,
            // because String.split drops trailing empty strings.
            String[] arr = rawData.split(",");
            // One slot fewer than the split array, since the frequency at index 0 is not part of
            // the pattern.
            int[] pattern = new int[arr.length-1];

            for (int i=0;i<pattern.length;i++){
                pattern[i] = Integer.parseInt(arr[i+1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }

            try {
                // NumberFormatException is a subclass of IllegalArgumentException, so a bad
                // frequency is caught here along with an exception from transmit, and the button
                // stays silent instead of ending the activity.
                int frequency = Integer.parseInt(arr[0]);
                irManager.transmit(frequency, pattern);
                Log.d("FREQ", arr[0]);
            } catch(IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a space-separated hex code into the string transmitIr reads, with the frequency first
     * and the scaled burst lengths after it. The input needs at least four header words, because
     * fewer makes one of the remove(0) calls throw IndexOutOfBoundsException. The burst-pair count
     * word is discarded, so the loop converts however many words actually follow the header.
     */
    protected String convertHexToPattern (String hexIR) {
        // example input:
        // "0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 002A"

        // create a slice with each byte represented by ONE element in the list
        List<String> dataSlice = new ArrayList<String>(Arrays.asList(hexIR.split(" ")));

        // remove the first element often represented as "0000", unused
        dataSlice.remove(0);

        // parse the second element which represents the modulation frequency
        int carrierFrequency = Integer.parseInt(dataSlice.remove(0), 16);
        // remove the third element, unused
        dataSlice.remove(0);

        // remove the fourth element, the number of burst pairs
        dataSlice.remove(0);

        // iterate over all the remaining MARK-SPACE sequences and convert them to ints
        for (int i = 0; i < dataSlice.size(); i++) {
            // Each word is read as base 16; a non-hex word throws NumberFormatException, which is
            // not caught here and so escapes from onCreate.
            int elementValue = Integer.parseInt(dataSlice.get(i), 16);
            // Every burst value is scaled by the carrier period, carrierFrequency * 0.241246 µs.
            // With 0073, 0020 (32) becomes 888, 0040 (64) becomes 1776 and 0CC5 (3269) becomes
            // 90693.
            elementValue = (int) Math.round(elementValue * carrierFrequency * 0.241246);
            dataSlice.set(i, Integer.toString(elementValue));
        }

        // The carrier frequency goes in at index 0 only after the loop, so it is not scaled.
        // With the example's 0073 (115): 115 * 0.241246 = 27.743, and 1000000 / 27.743 gives
        // 36044 after truncation.
        dataSlice.add(0, Integer.toString((int) (1000000 / (carrierFrequency*0.241246))));

        Iterator iter = dataSlice.iterator();
        // The loop appends a comma after every element, including the last. With the example this
        // gives "36044,888,888,1776,...," with the comma at the end.
        String output = "";

        while (iter.hasNext()) {
            String element = (String) iter.next();
            output += element + ",";
        }

        return output;
    }

    /**
     * Called as the last step of onCreate; transmitIr reaches irManager only after a code is found
     * and hasIrEmitter is true.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    public void irSend(View view) {

        // The count goes up before transmitIr, so clicks on unmapped buttons or on devices without
        // an emitter are counted too.
        clickCount++;
        transmitIr(view);

        // log an analytics event every 7 clicks
        if (clickCount==7) {
            // The reset means the event is logged on the 7th, 14th, 21st click and so on, never on
            // the clicks in between.
            clickCount=0;
            Bundle bundle = new Bundle();
            // The item ID is built from the activity's class name, so each remote activity reports
            // under its own name in the same group.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName() + "_SRC");
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }

    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super.onBackPressed and finish, so it is shown
        // while this activity is closing.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        this.finish();
    }


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        // Checked before the code table is built; when the feature is missing the table is still
        // filled, but nothing is sent.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // removing ads or not
        adsRemoved = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE).getInt("noAds_KEY", 0);

        // analytics init
        analytics = FirebaseAnalytics.getInstance(this);

        clickCount = 0;

        LinearLayout adsContainer;
        adsContainer = (LinearLayout)findViewById(R.id.adsContainer_single_remote);

        // When the flag is set, the banner is never requested and the container is collapsed with
        // GONE, so it takes no layout space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(VestelTV.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }

        Button triggerAd_btn;
        triggerAd_btn = (Button)findViewById(R.id.trigger_ad);

        if (!_LogoScreen.interstitialAdsRemoved) {
            triggerAd_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(VestelTV.this);
                }
            });
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the other
            // controls do not shift.
            triggerAd_btn.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = (Button)findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // The fade pair runs on every page change that showNext triggers.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ViewFlipper.showNext wraps from the last child back to the first, so this one
                // button cycles through all pages.
                viewFlipper.showNext();
            }
        });

        // The table is rebuilt on every onCreate, so each code is converted again whenever the
        // activity is recreated.
        irCodes =  new SparseArray();

        // Traced through convertHexToPattern, this entry becomes
        // "36044,888,888,1776,888,...,90693,". The final 0CC5 (3269) is scaled to 90693, while
        // entries ending in 0CA4 (3236) end with 89777 instead.
        irCodes.put( R.id.powerOnOff, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC5") );
        irCodes.put( R.id.mute, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA4") );
        irCodes.put( R.id.buttonAV, convertHexToPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC5") );
        irCodes.put( R.id.button1, convertHexToPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA4") );
        irCodes.put( R.id.button2, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC5") );
        irCodes.put( R.id.button3, convertHexToPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA4") );
        irCodes.put( R.id.button4, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC5") );
        irCodes.put( R.id.button5, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA4") );
        irCodes.put( R.id.button6, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC5") );
        irCodes.put( R.id.button7, convertHexToPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4") );
        irCodes.put( R.id.button8, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC5") );
        irCodes.put( R.id.button9, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA4") );
        irCodes.put( R.id.button0, convertHexToPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC5") );

        //////MIDDLE BUTTONS
        irCodes.put( R.id.volume_UP, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC5") );
        irCodes.put( R.id.volume_DOWN, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA4") );
        irCodes.put( R.id.channel_UP, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0040 0CC5") );
        irCodes.put( R.id.channel_DOWN, convertHexToPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0CA4") );
        irCodes.put( R.id.menu_full, convertHexToPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC5") );

        // OK - Up - Down - Left - Right
        irCodes.put( R.id.Ok, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA4") );
        // Codes differ in length: Ok_left's 000A header is followed by 20 words and powerOnOff's
        // 000B by 22. Each gives a pattern as long as its word list.
        irCodes.put( R.id.Ok_left, convertHexToPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA4") );
        irCodes.put( R.id.Ok_right, convertHexToPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC5") );
        irCodes.put( R.id.Ok_Up, convertHexToPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC5") );
        irCodes.put( R.id.OK_Down, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA4") );

        // Bottom color buttons
        irCodes.put( R.id.red, convertHexToPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA4") );
        irCodes.put( R.id.green, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0CA4") );
        irCodes.put( R.id.blue, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0020 0020 0CA4") );
        irCodes.put( R.id.yellow, convertHexToPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0020 0020 0CC5") );

        // initialize the IR manager
        this.initIrManager();
    }
}
