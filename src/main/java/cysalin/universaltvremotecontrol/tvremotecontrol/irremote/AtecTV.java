/*
 * Presents a full remote whose buttons send fixed infrared codes through the device's
 * ConsumerIrManager. onCreate converts each hard-coded hex code with buildPattern into a
 * comma-separated string of a frequency followed by durations. It stores each string in irPatterns
 * under the button's view id, then obtains the IR service. A press goes through irSend, which
 * counts presses for analytics and hands the view to sendIrPattern. That method looks up the
 * string by view id, splits it back into integers and transmits it when the device reports an IR
 * emitter; onCreate also sets up ads and a ViewFlipper that switches between remote pages.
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

public class AtecTV extends Activity {
    /**
     * Assigned only as the last step of onCreate by initIrManager, so it is set by the time any
     * button press reaches sendIrPattern.
     */
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to the string built by buildPattern, e.g. '38028,8892,4446,...,' for
     * the power code; a view id with no entry makes sendIrPattern do nothing.
     */
    SparseArray irPatterns;

    Button viewFlipperButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    ViewFlipper viewFlipper;

    /**
     * Set once by the system feature check in onCreate; as a Boolean it is unboxed in
     * sendIrPattern, so it must be assigned before any press is handled.
     */
    Boolean hasIrBlaster;
    int noAdsValue;
    int spareCount = 0;
    /**
     * Presses since the last analytics event; irSend sets it back to 0 each time it reaches 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    /**
     * Turns the stored string back into a transmit call: token 0 is the carrier frequency and
     * every later token is one entry of the pattern array. String.split drops trailing empty
     * strings, so the trailing comma from buildPattern adds no element and the array length is the
     * token count minus one. Example: '38028,8892,4446,' splits into three tokens and transmits
     * the two-element pattern {8892, 4446} at 38028.
     */
    private void sendIrPattern(View view) {
        String patternString = (String) irPatterns.get(view.getId());
        // Nothing is sent when the view has no stored pattern or the device reports no IR emitter.
        if (patternString != null && hasIrBlaster) {
            String[] patternStrings = patternString.split(",");
            int[] pattern = new int[patternStrings.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(patternStrings[i + 1]);
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }
            // ConsumerIrManager.transmit throws IllegalArgumentException for a pattern it refuses.
            // That exception, like a NumberFormatException from parsing the frequency token, is
            // printed and the press is otherwise ignored.
            try {
                irManager.transmit(Integer.parseInt(patternStrings[0]), pattern);
                Log.d("FREQ", patternStrings[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrBlaster) {
        }
    }
    /**
     * Converts a space-separated hex code into the 'frequency,d1,d2,...,' string that
     * sendIrPattern reads. The first token is discarded, the second is parsed as hex into the
     * frequency word, and the third and fourth are discarded. Every remaining token is parsed as
     * hex and multiplied by 26. The frequency word f becomes 1000000 / (f * 0.241246), truncated
     * to int, and is placed at the front. A code with fewer than four tokens makes remove(0) throw
     * IndexOutOfBoundsException.
     */
    protected String buildPattern(String nec) {
        List list = new ArrayList<String>(Arrays.asList(nec.split(" ")));
        list.remove(0);
        int frequency = Integer.parseInt((String) list.remove(0), 16);
        list.remove(0);
        list.remove(0);
        for (int i = 0; i<list.size(); i++)
            list.set(i, Integer.toString(Integer.parseInt((String)list.get(i), 16) * 26));
        // Worked example: f = 0x6D = 109 gives 109 * 0.241246 = 26.2958, and 1000000 / 26.2958 =
        // 38028.9, which the int cast truncates to 38028. An f of 0 divides by 0.0, giving
        // Infinity, which the cast clamps to Integer.MAX_VALUE.
        frequency = (int) (1000000 / (frequency * .241246));
        list.add(0, Integer.toString(frequency));
        Iterator iterator = list.iterator();
        String pattern = "";
        while (iterator.hasNext()) pattern += ((String) iterator.next() + ",");
        return pattern;
    }

    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /*
	 * Sends the IR pattern via the irblaster
	 */
    public void irSend(View view) {
        // Every press is transmitted first. Only every seventh press also logs a 'join_group'
        // event whose item id is the activity's local class name plus '_SRC'. Example: presses 1
        // to 6 only transmit; press 7 transmits, logs and resets the count to 0, so press 14 logs
        // again.
        clickCount++;
        sendIrPattern(view);
        if(clickCount == 7 ){
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            bundle.putString("item_id", getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // When interstitials are not removed, one is requested before the default back handling
        // runs; finish() then ends the activity explicitly.
        if(_LogoScreen.interstitialAdsRemoved==false) InterstitialAdHelper.showInterstitial(AtecTV.this);
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because every findViewById below reads from it. The IR
        // feature flag and the stored no-ads value are read only here and are not refreshed later
        // in this class.
        setContentView(R.layout.full_remote_viewflipper);
        hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        noAdsValue = (getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE).getInt("noAds_KEY", 0));
        analytics = FirebaseAnalytics.getInstance(this);
        clickCount = 0;

        LinearLayout adView_container_top = (LinearLayout)findViewById(R.id.adsContainer_single_remote);
        // The banner is shown unless native ads are disabled. In that case the container is set to
        // GONE, so it also gives up its space in the layout.
        if (_LogoScreen.nativeAdsDisabled==false){
            BannerAds.showBannerAd(AtecTV.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adView_container_top.setVisibility(View.GONE);
        }

        Button btn_triggerAd_full_remote = findViewById(R.id.trigger_ad);
        // When interstitials are removed, the manual trigger is hidden with INVISIBLE, which keeps
        // its space; otherwise each tap requests an interstitial.
        if(_LogoScreen.interstitialAdsRemoved == false) { btn_triggerAd_full_remote.setOnClickListener(new Button.OnClickListener() { public void onClick(View view)
        { InterstitialAdHelper.showInterstitial(AtecTV.this); } });
        }else { btn_triggerAd_full_remote.setVisibility(View.INVISIBLE);  }

        viewFlipperButton = findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // Pages swap with a fade-out of the current page and a fade-in of the next. showNext wraps
        // from the last page back to the first, so the single button cycles through every page.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        viewFlipperButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                viewFlipper.showNext();
            }});

        // The codes are parsed once here at startup, so a malformed entry fails onCreate rather
        // than a button press. A button routed to irSend without an entry here still counts toward
        // the analytics click count but transmits nothing.
        irPatterns = new SparseArray();
        irPatterns.put(R.id.powerOnOff, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E50"));
        irPatterns.put(R.id.mute, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.buttonAV, buildPattern("0000 006D 0022 0002 0157 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0157 0055 0015 0E50"));
        irPatterns.put(R.id.button1, buildPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button2, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button3, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button4, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button5, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button6, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button7, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button8, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button9, buildPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.button0, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.index, buildPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.Ch_list, buildPattern("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0157 0055 0015 0E51"));
        irPatterns.put(R.id.volume_UP, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.volume_DOWN, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.channel_UP, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.channel_DOWN, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.menu_full, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.Ok, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.Ok_left, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.Ok_right, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        irPatterns.put(R.id.Ok_Up, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E51"));
        irPatterns.put(R.id.OK_Down, buildPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FF 0156 0055 0015 0E51"));
        // Run last; no press can be handled before onCreate returns, so irManager is set before
        // sendIrPattern first uses it.
        initIrManager();
    }
}
