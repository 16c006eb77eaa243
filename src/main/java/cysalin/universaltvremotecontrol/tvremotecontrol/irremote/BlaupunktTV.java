/*
 * Turns a screen of remote-control buttons into infrared transmissions for one TV model. onCreate
 * builds the layout, ads and page flipper, converts every hex code into a comma-separated
 * "frequency,duration,..." string keyed by button view id, and gets the IR service last. A button
 * press goes to irSend, which counts it and hands the view to sendIrForView; that method looks up
 * the string, splits it back into a carrier frequency and microsecond durations, and transmits.
 * The lookup map, the IR manager and the emitter flag must all be set in onCreate before any press
 * can send.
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

public class BlaupunktTV extends Activity {
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id, whose values are the String results of
     * parseIrPattern; sendIrForView casts them back to String.
     */
    SparseArray irCodes;
    Button viewFlipperButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Presses since the last analytics event, running 0 to 6 before irSend resets it.
     */
    int sendCount;
    FirebaseAnalytics analytics;

    int noAdsPurchased;
    int pressTally = 0;
    /**
     * Set once in onCreate from the package manager; when false, sendIrForView returns before
     * touching irManager.
     */
    Boolean hasIrEmitter;

    /**
     * Uses the clicked view's id as the only key, so a view with no entry in irCodes sends
     * nothing. Expects the "frequency,d1,d2,...," layout produced by parseIrPattern.
     */
    private void sendIrForView(View v) {
        // Get the raw IR codes
        String irPattern;

        int viewId = v.getId();
        irPattern = (String) this.irCodes.get(viewId);


        // Both checks come before any parsing, so devices without an emitter never reach the
        // transmit call.
        if (irPattern == null || hasIrEmitter == false) {
            return;
        }


        String[] PatternArray;
        // String.split drops trailing empty strings, so the trailing comma left by parseIrPattern
        // adds no empty element.
        PatternArray = irPattern.split(",");

        // Unpack and send
        int[] patternAsInts = new int[PatternArray.length - 1]; //dynamic size definition from PatternArray
        for (int i = 0; i < patternAsInts.length; i++) //create a for loop starrting from 0  to array size
        {
            // Shifts by one to skip the frequency. For example, "30479,492,2507," yields the
            // durations [492, 2507].
            patternAsInts[i] = Integer.parseInt(PatternArray[i + 1]);
            Log.d("PATTERN", Integer.toString(patternAsInts[i]));
        }


        try {
            // The frequency is parsed here from element 0. An IllegalArgumentException from
            // transmit is caught and printed, so a rejected pattern does not crash the click
            // handler.
            irManager.transmit(Integer.parseInt(PatternArray[0]), patternAsInts);
            Log.d("FREQ", PatternArray[0]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects space-separated hex words, at least four of them; a non-hex word throws
     * NumberFormatException. The second word sets the cycle period, the third and fourth are
     * dropped, and every later word becomes a duration.
     */
    protected String parseIrPattern(String code) {
        final double headerRatio = 0.241246;

        // Wrapped in an ArrayList because the fixed-size list from Arrays.asList cannot have
        // elements removed or inserted.
        List<String> pattern = new ArrayList<>(Arrays.asList(code.split(" ")));

        pattern.remove(0); // Ignore first word
        // Parsed as hex, so 0088 becomes 136. Each remove(0) shifts the list, which is why the
        // next two removes also use index 0.
        final double headerBase = Integer.parseInt(pattern.remove(0), 16); // Header base
        pattern.remove(0); // Ignore third word
        pattern.remove(0); // Ignore fourth word

        int tickCount;
        // Each count becomes microseconds at the carrier period of headerBase × headerRatio µs per
        // cycle. For example, with header 0x0088, 0x000F = 15 gives 492 and 0x01AB = 427 gives 14010.
        for (int i = 0; i < pattern.size(); i++) {
            tickCount = Integer.parseInt(pattern.get(i), 16); // Measured in cycles
            tickCount = (int) Math.round(tickCount * headerBase * headerRatio); // Convert cycles to us

            pattern.set(i, Integer.toString(tickCount));
        }

        // The cycle period in microseconds, inverted and truncated toward zero. With 136 the
        // period is 32.809456 µs, giving 30479 Hz.
        int frequencyInHz = (int) (1000000 / (headerBase * headerRatio));
        // Put in front so sendIrForView finds the frequency at index 0.
        pattern.add(0, Integer.toString(frequencyInHz));

        // Every value, the last one included, is followed by a comma.
        StringBuilder ret = new StringBuilder();
        for(String c: pattern)
        {
            ret.append(c).append(',');
        }
        return ret.toString();
    }

    /**
     * Must run before any send. onCreate calls it last, after the map is filled.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Counts every press, including presses on views with no code or when the device has no
     * emitter, because the count goes up before sendIrForView decides whether to send.
     */
    public void irSend(View view) { //OnClick method
        sendCount++;
        sendIrForView(view);
        // Every seventh press logs one event and resets the count. Presses 1 to 6 log nothing, and
        // press 7 logs and sets the count to 0.
        if (sendCount == 7) {

            sendCount = 0;

            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item id is the activity's local class name with "_SRC" appended.
            bundle.putString("item_id", BlaupunktTV.this.getLocalClassName() + "_SRC"); //BlaupunktTV is current class
            analytics.logEvent("join_group", bundle);
        }
    }


    @Override
    public void onBackPressed() {
        // The interstitial is requested only while interstitial ads are not removed. In either
        // case the activity then goes back and finishes.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(BlaupunktTV.this);
        }

        super.onBackPressed();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper); //define layout for data && set or design layoutfor this activity

        // Read before the codes are built, so sendIrForView can skip sending on devices that lack
        // a consumer IR feature.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        SharedPreferences noadsRemoved = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE); //instance
        noAdsPurchased = noadsRemoved.getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        sendCount = 0;



        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // When native ads are disabled, the banner container is removed from the layout with GONE
        // instead of being left empty.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(BlaupunktTV.this, BannerAds.bannerAdHigh,
                    BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }
        else{
            adContainer.setVisibility(View.GONE);
        }


        Button trigger_ad = (Button) findViewById(R.id.trigger_ad);
        // INVISIBLE hides the ad button but keeps its space in the layout, unlike the GONE used
        // for the banner container.
        if (!_LogoScreen.interstitialAdsRemoved) {
            trigger_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdHelper.showInterstitial(BlaupunktTV.this);
                }
            });
        }
        else{
            trigger_ad.setVisibility(View.INVISIBLE);
        }


        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // Each page change fades the new page in and the old one out.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);


        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext moves through the pages in order and wraps back to the first after the
                // last.
                viewFlipper.showNext();
            }


        });

        // Initialize irCodes as a SparseArray
        irCodes = new SparseArray();


        // Populate the SparseArray with the appropriate resource IDs to be used as keys
        // with their respective values
        irCodes.put(R.id.powerOnOff, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        // Every code in this table starts with 0000 0088, so all buttons transmit at the same
        // carrier of about 30479 Hz; only the later duration words differ. A malformed string here
        // would throw during onCreate.
        irCodes.put(R.id.mute, parseIrPattern("0000 0088 000B 000B 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.buttonAV, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 001E 0010 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button1, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button2, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button3, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button4, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 001E 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button5, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button6, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 0010 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button7, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 000F 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button8, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button9, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button0, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.index, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.volume_UP, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.volume_DOWN, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.channel_UP, parseIrPattern("0000 0088 000B 0008 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.channel_DOWN, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.menu_full, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 001E 001F 001E 0010 000F 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ok, parseIrPattern("0000 0088 000B 000B 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ok_left, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 0010 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ok_right, parseIrPattern("0000 0088 000B 000B 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ok_Up, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 001E 0010 000F 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.OK_Down, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.red, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 001E 0010 000F 000F 000F 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.green, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 000F 000F 001E 0010 000F 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.blue, parseIrPattern("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 000F 000F 001E 0010 000F 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.yellow, parseIrPattern("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 0010 000F 000F 000F 001F 000F 000F 000F 000F 000F 019C"));


        // Called after irCodes is filled. Clicks arrive only after onCreate returns, so irManager
        // is set before sendIrForView can use it.
        initIrManager();
    }


}
