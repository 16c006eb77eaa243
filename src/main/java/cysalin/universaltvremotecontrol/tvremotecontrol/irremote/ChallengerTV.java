/*
 * Runs one TV remote screen: onCreate sets the layout, sets up ads and a page flipper, fills
 * codeMap with button view ids mapped to Pronto hex strings converted by encodeSignal, and then
 * fetches the consumer IR service. Each key press goes to irSend, which hands the view to
 * sendCodeForButton. That method looks up the converted string by view id, splits it into a
 * carrier frequency and a duration pattern, and transmits it through ConsumerIrManager when the
 * device reports an IR emitter. Every seventh press also logs an analytics event. Interstitial ads
 * are shown on back and from a separate button, unless a static flag on _LogoScreen marks them as
 * removed.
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

/**
 * All fields are filled in onCreate and read later by the press handlers, so irSend and
 * sendCodeForButton depend on onCreate having run to its end first.
 */
public class ChallengerTV extends Activity {

/**
 * Null until initIrManager runs as the last step of onCreate, and read only after the emitter
 * check in sendCodeForButton passes.
 */
ConsumerIrManager irManager;
/**
 * Raw SparseArray from view id to the comma-separated string that encodeSignal returns.
 * sendCodeForButton casts each value back to String, so only Strings may be stored here.
 */
SparseArray codeMap;
/**
 * Boxed result of the consumer IR feature check. It is unboxed by the && in sendCodeForButton, so
 * it must be set in onCreate before any press is handled.
 */
Boolean hasIrEmitter;
Button viewFlipperButton;
ViewFlipper viewFlipper;
Animation fadeInAnimation;
Animation fadeOutAnimation;

/**
 * Obtained in onCreate and used only by irSend for its periodic event.
 */
FirebaseAnalytics analytics;

/**
 * Presses since the last analytics event. It rises from 0 and goes back to 0 each time it reaches
 * 7.
 */
int clickCount = 0;

int extraCount = 0;

/**
 * Turns a pressed view into an IR transmission. The view id selects a stored string of the form
 * frequency,duration,duration,... and the string is parsed into an int frequency plus an int
 * pattern for ConsumerIrManager.transmit.
 */
private void sendCodeForButton(View view){
        // Null when the pressed view's id has no entry in codeMap, for example a button that is
        // wired to irSend but never added in onCreate.
        String mapValue = (String) codeMap.get(view.getId());
    // Both conditions must hold to send. With no code or no emitter, the press transmits nothing
    // and raises no error.
    if (mapValue != null && hasIrEmitter){
        // split drops the trailing empty field left by encodeSignal's final comma, so element 0 is
        // the frequency and the rest are durations. Example: "41451,416,208," splits into three
        // elements and gives a pattern of length 2.
        String[] mapValueArray = mapValue.split(",");
        int pattern[] = new int[mapValueArray.length - 1];
        for (int i = 0; i < pattern.length; i++){
        // Offset by one to skip the frequency. Any element that is not a decimal int throws
        // NumberFormatException here, outside the try below.
        pattern[i] = Integer.parseInt(mapValueArray[i + 1]);
        Log.d("PATTERN", Integer.toString(pattern[i]));
    }

        // NumberFormatException extends IllegalArgumentException, so a bad frequency field is
        // caught here along with any IllegalArgumentException from transmit. In both cases the
        // stack trace is printed, nothing is sent, and the press ends quietly.
        try
        {
        irManager.transmit(Integer.parseInt(mapValueArray[0]), pattern);
        Log.d("FREQ", mapValueArray[0]);
        }
        catch (IllegalArgumentException ex)
        {
        ex.printStackTrace();
        }

    } else {
        hasIrEmitter.booleanValue();
    }
}

// Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager.
protected String encodeSignal(String mapValue) {

    // Words are split on single spaces, so the input needs exactly one space between hex words. A
    // double space makes an empty word, which parseInt cannot parse. At least four words are
    // needed for the removals that follow.
    List<String> mapValueArray = new ArrayList<String>(Arrays.asList(mapValue.split(" ")));
    mapValueArray.remove(0); // Skip the format word
    // The second word is the frequency word, read as hex.
    int freq = Integer.parseInt(mapValueArray.remove(0), 16);
    // Converts the frequency word into a carrier frequency in hertz. Example: a word of 0064 is
    // 100, and 1000000 / (100 * 0.241246) ≈ 41451.5, which the cast truncates to 41451.
    freq = (int)(1000000L / (freq * 0.241246));
    mapValueArray.remove(0); // Skip the two sequence lengths
    mapValueArray.remove(0);
    // The two sequence lengths are discarded rather than used. Every remaining word, from both
    // sequences, is converted and sent as one pattern in the order given.
    int newval, patt;
    // Each remaining hex word is multiplied by 26 to give a duration for the pattern. Example:
    // 0010 is 16, which becomes 416. Even FFFF gives 1,703,910, well within int range.
    for(int i=0; i < mapValueArray.size(); i++){
        patt = Integer.parseInt(mapValueArray.get(i), 16);
        newval = patt * 26;
        mapValueArray.set(i, Integer.toString(newval));
    }
    // The frequency goes back in front, so the string starts with the field that sendCodeForButton
    // reads as the carrier.
    mapValueArray.add(0, Integer.toString(freq));
    String convertedCode = "";
    Iterator<String> codeValue = mapValueArray.iterator();
    // Every value, including the last, is followed by a comma, so the result always ends in one.
    // String.split removes that trailing comma again when the value is read.
    while (codeValue.hasNext()) {
        convertedCode += codeValue.next();
        convertedCode += ",";
    }
    return convertedCode;
}

/**
 * Must run before any press that should transmit. onCreate calls it last, after codeMap is built.
 */
public void initIrManager(){
     irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
}

/**
 * Handles a remote key press. The code is sent first and counted after, so the analytics step runs
 * whether or not anything was transmitted. Example: presses one to six only transmit; the seventh
 * transmits, resets clickCount to 0 and logs the event.
 */
public void irSend(View v){
    clickCount ++;

    sendCodeForButton(v);

    // The reset happens inside the same check, so an event is logged exactly once per seven
    // presses within this activity instance.
    if (clickCount == 7){clickCount = 0;

        Bundle params = new Bundle();
        params.putString("group_id", "Remote_Button_Clicks");
        // The item id is the activity's local class name with _SRC appended, which lets events
        // from this screen be told apart from others using the same group id.
        params.putString("item_id", this.getLocalClassName() + "_SRC");
        analytics.logEvent("join_group", params);

    }


}

/**
 * Shows an interstitial first when the static flag allows it, then runs the default back handling
 * and finishes the activity.
 */
@Override
public void onBackPressed() {
    // The flag is read at the moment back is pressed, so a change made elsewhere while this screen
    // is open takes effect here.
    if(_LogoScreen.interstitialAdsRemoved == false) { InterstitialAdHelper.showInterstitial(this); }

    super.onBackPressed();

    finish();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before the findViewById calls below, or they would find no views.
    setContentView(R.layout.full_remote_viewflipper);
    // Checked once per creation through the package manager. The result gates every transmit in
    // sendCodeForButton.
    hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


    analytics = FirebaseAnalytics.getInstance(this);
    clickCount = 0;

    // The container is only acted on when banners are disabled. It is then hidden with GONE, so it
    // takes no space in the layout.
    LinearLayout adLayout = (LinearLayout)findViewById(R.id.adsContainer_single_remote);
    // Banner display depends on a static flag on _LogoScreen, read only here at creation, so a
    // later change does not affect this screen until it is created again.
    if (_LogoScreen.nativeAdsDisabled == false){
        BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
    }
    else {
        adLayout.setVisibility(View.GONE);
    }

    Button trigger_ad = (Button)findViewById(R.id.trigger_ad);

    // When interstitials are removed, the button gets no listener and is made INVISIBLE. Unlike
    // GONE, INVISIBLE keeps the button's space in the layout.
    if (_LogoScreen.interstitialAdsRemoved == false) {
        trigger_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdHelper.showInterstitial(ChallengerTV.this);
            }
        });
    }
    else {
        trigger_ad.setVisibility(View.INVISIBLE);
    }


    viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
    viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
    // The platform's fade resources are set once on the flipper, so every page change fades the
    // old page out and the new one in.
    fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
    fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
    viewFlipper.setInAnimation(fadeInAnimation);
    viewFlipper.setOutAnimation(fadeOutAnimation);
    // ViewFlipper.showNext wraps from the last page back to the first, so this single button
    // cycles through all pages.
    viewFlipperButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewFlipper.showNext();
        }
    });


    // Filled before initIrManager. Each code is converted once here, so a press only splits and
    // parses the stored string.
    codeMap = new SparseArray();

    // Each key is the id of the view that irSend receives. To add a key, pass its Pronto string
    // through encodeSignal and store it under that button's id; a button without an entry sends
    // nothing.
    codeMap.put(R.id.powerOnOff,
            encodeSignal("0000 006D 0022 0002 0156 00AB " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 " +
                    "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.mute,
            encodeSignal("0000 006D 0022 0002 0156 00AB " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 " +
                    "0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.buttonAV,
            encodeSignal("0000 006D 0022 0002 0156 00AB " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F " +
                    "0015 05FF 0156 0055 0015 0E52"));

    // Number keys follow the same form. Each string must keep single spaces between its hex words,
    // because encodeSignal splits on one space.
    codeMap.put(R.id.button1,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 " +
                    "0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.button2,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                    "0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 " +
                    "0015 05FE 0156 0055 0015 0E52"));

    codeMap.put(R.id.button3,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.button4,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 " +
                    "0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.button5,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.button6,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 " +
                    "0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.button7,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 " +
                    "0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.button8,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                    "0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.button9,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                    "0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.button0,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.index,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                    "0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.Ch_list,
            encodeSignal("0000 006D 0022 0002 0156 00AB " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    // Volume and channel keys are stored the same way. Each call to irSend transmits the pattern
    // once, and nothing in this class repeats it while a button is held.
    codeMap.put(R.id.volume_UP,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.volume_DOWN,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.channel_UP,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                    "0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.channel_DOWN,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 " +
                    "0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.menu_full,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 " +
                    "0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.Ok,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 " +
                    "0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    // Navigation keys likewise. Their ids must exist among the app's resources, or the references
    // to R.id here do not compile.
    codeMap.put(R.id.Ok_left,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.Ok_right,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.Ok_Up,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 " +
                    "0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.OK_Down,
            encodeSignal("0000 006D 0022 0002 0156 00AB " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 " +
                    "0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F " +
                    "0015 05FF 0156 0055 0015 0E52"));

    // Color keys use the same conversion. Whichever entry is put last for a given id is the one
    // sent, because SparseArray.put replaces any earlier value.
    codeMap.put(R.id.red,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.green,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 05FF 0156 0055 0015 0E52"));

    codeMap.put(R.id.blue,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                    "0015 0600 0156 0055 0015 0E52"));

    codeMap.put(R.id.yellow,
            encodeSignal("0000 006D 0022 0002 0156 00AC " +
                    "0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 " +
                    "0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F " +
                    "0015 05FF 0156 0055 0015 0E52"));


    // Runs last, after the map is built. On a device without consumer IR, hasIrEmitter is false,
    // so sendCodeForButton never reaches irManager there.
    initIrManager();

    }




}
