/*
 * Runs a full-screen remote screen. onCreate converts a fixed set of Pronto hex strings into
 * comma-separated "frequency,duration,..." lists, stores them in buttonCommands under each
 * button's view id, and then obtains the ConsumerIrManager. A tap routed to irSend counts the
 * click and passes the view to sendIrForButton. sendIrForButton looks up that id's list, splits it
 * and transmits it, but only when the device reported an IR emitter. Around this, onCreate shows
 * banner or interstitial ads depending on flags on _LogoScreen, and a separate button flips
 * between remote pages.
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class FujitsuTV extends Activity {

    /**
     * Maps a button's view id to the string buildIrPattern produced for it. It is filled once in
     * onCreate and is a raw SparseArray, so reads must cast back to String. An id with no entry
     * returns null, which sendIrForButton treats as a button with nothing to send.
     */
    SparseArray buttonCommands;
    /**
     * Assigned by initIrManager as the last step of onCreate; sendIrForButton only reaches it when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    Button viewFlipperButton;
    ViewFlipper viewFlipper;
    Animation in;
    Animation out;
    /**
     * Boxed Boolean set in onCreate from the consumer IR system feature. sendIrForButton unboxes
     * it, so it must be assigned before any button can send.
     */
    Boolean hasIrEmitter;
    /**
     * clickCount counts irSend calls since the last analytics event and goes back to zero on the
     * seventh.
     */
    int noAdsFlag, clickCount;
    int irRequestCount = 0;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Sends the code stored for the view's id. Field 0 of the stored string is the carrier
     * frequency and the remaining fields are the durations. The trailing comma left by
     * buildIrPattern adds no empty field, because String.split drops trailing empty strings.
     * Nothing is sent when the id has no entry or the device has no emitter.
     */
    private void sendIrForButton(final View view) {
        String irCommand = (String) buttonCommands.get(view.getId());
        if (irCommand != null && hasIrEmitter) {
            String[] pattern = irCommand.split(",");

            // The array is one slot shorter than the field count because field 0 is the frequency,
            // not part of the on/off pattern. Example: "38000,100,200," splits into three fields
            // and gives irPattern {100, 200}.
            int[] irPattern = new int[pattern.length - 1];
            for (int i = 0; i < pattern.length - 1; i++) {
                irPattern[i] = Integer.parseInt(pattern[i + 1]);
                Log.d("PATTERN", Integer.toString(irPattern[i]));
            }
            try {
                // transmit takes the carrier frequency in hertz and alternating on/off durations
                // in microseconds. An IllegalArgumentException here, including a
                // NumberFormatException from parsing pattern[0], is caught and only printed, so a
                // rejected code leaves just a stack trace.
                irManager.transmit(Integer.parseInt(pattern[0]), irPattern);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            hasIrEmitter.booleanValue();
        }

    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String buildIrPattern(String input) {
        // Words must be separated by exactly one space. The ArrayList copy is needed because
        // Arrays.asList returns a fixed-size list, and the remove calls below would throw on it.
        List<String> inputArray = new ArrayList<String>(Arrays.asList(input.split(" ")));
        // The first word is dropped and its value is never read.
        inputArray.remove(0);

        // The second word, read as hex, is the only input to the frequency computed further down.
        String repeatStr = inputArray.remove(0);
        int repeatInt = Integer.parseInt(repeatStr, 16);

        // The third and fourth words are dropped unread, so every word after them is treated as a
        // duration.
        inputArray.remove(0);
        inputArray.remove(0);

        // Each remaining hex word is replaced in place by its value times 26, written in decimal.
        // Example: "0010" is 16 and becomes "416".
        for (int i = 0; i < inputArray.size(); i++) {
            String temp = inputArray.get(i);
            int newBusinessCode = Integer.parseInt(temp, 16);
            newBusinessCode = newBusinessCode * 26;
            temp = Integer.toString(newBusinessCode);
            inputArray.set(i, temp);
        }

        // Turns the second word into a frequency, truncated to an int. Example: "0064" is 100, and
        // 1000000 / (100 * .241246) = 1000000 / 24.1246 ≈ 41451.8, which becomes 41451. A zero
        // word makes the divisor zero; the double result is Infinity, and the cast turns it into
        // Integer.MAX_VALUE.
        repeatInt = (int) (1000000 / (repeatInt * .241246));
        // The frequency goes in front of the durations because sendIrForButton reads field 0 as
        // the frequency.
        inputArray.add(0, Integer.toString(repeatInt));

        // Appends a comma after every element, including the last, so the result always ends with
        // a comma. An input of only the four header words returns just the frequency followed by a
        // comma.
        Iterator iterator = inputArray.iterator();
        String s = "";
        while (iterator.hasNext()) {
            s += iterator.next() + ",";
        }
        return s;
    }

    /**
     * Fetches the consumer IR service. It is called once, after all commands have been built in
     * onCreate.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }

    /**
     * Click handler for remote buttons. It sends the button's code, then on every seventh call
     * logs one analytics event and resets the count, so events sample presses rather than record
     * each one. Example: presses 1 to 6 only send; press 7 sends, logs and sets clickCount back to
     * 0.
     */
    public void irSend(View v) {
        clickCount++;
        sendIrForButton(v);
        if (clickCount == 7) {
            clickCount = 0;
            //---------------- Analytics --------------
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the activity's class name relative to the package plus a fixed
            // suffix, which keeps events from different screens apart.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName() + "_SRC");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }

    /**
     * Shows an interstitial unless _LogoScreen marks interstitials as removed, then runs the
     * default back handling, and finish() closes the activity.
     */
    @Override
    public void onBackPressed() {
        if(!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        // Checked once per creation; every later send reads this cached value instead of asking
        // the package manager again.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        noAdsFlag = getSharedPreferences("noAds_KEY_SP", 0).getInt("noAds_KEY", 0);
        // mobile analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Each new instance starts its seven-press analytics count from zero.
        clickCount = 0;

        LinearLayout adsContainer = findViewById(R.id.adsContainer_single_remote);
        // A banner is shown unless _LogoScreen has native ads disabled. In that case the container
        // is set to GONE, so it takes no layout space.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }else {
            adsContainer.setVisibility(View.GONE);
        }

        Button etBtn = findViewById(R.id.trigger_ad);
        // The ad trigger button gets a listener only when interstitials are on. Otherwise it is
        // made INVISIBLE, which hides it but keeps its space in the layout.
        if(!_LogoScreen.interstitialAdsRemoved) {
            etBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterstitialAdHelper.showInterstitial(FujitsuTV.this);
                }
            });
        }else{
            etBtn.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper);
        in = AnimationUtils.loadAnimation(FujitsuTV.this, android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(FujitsuTV.this, android.R.anim.fade_out);
        // The fade animations apply to every page change of the flipper. Each click on
        // viewFlipperButton advances one page, and showNext wraps from the last page back to the
        // first.
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Each put below converts one fixed Pronto string through buildIrPattern and stores the
        // result under the id of the button that sends it. Any button id not listed here sends
        // nothing.
        buttonCommands = new SparseArray();
        String input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.powerOnOff, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.mute, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.volume_UP, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.volume_DOWN, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.channel_UP, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.channel_DOWN, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.menu_full, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.Ok, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.Ok_left, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.Ok_right, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.Ok_Up, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 0689";
        buttonCommands.put(R.id.OK_Down, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 0689";
        buttonCommands.put(R.id.red, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 0689";
        buttonCommands.put(R.id.green, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 0689";
        buttonCommands.put(R.id.blue, buildIrPattern(input));

        input = "0000 006D 0000 0032 007A 003D 000F 000F 000F 000F 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 000F 000F 002E 000F 002E 000F 002E 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 002E 000F 000F 000F 000F 000F 000F 000F 002E 000F 000F 000F 0689";
        buttonCommands.put(R.id.yellow, buildIrPattern(input));

        // This runs last in onCreate, after every command has been stored and before any tap can
        // reach sendIrForButton.
        initIrManager();
    }
}
