/*
 * Drives a TV remote screen the same way as its sibling remotes. onCreate converts a table of
 * Pronto-style hex strings into comma-separated "frequency,duration,..." strings keyed by button
 * view id, and irSend later splits the clicked view's string into a carrier frequency and an int
 * array for ConsumerIrManager.transmit. Here each duration word is multiplied by a fixed 26, and
 * the frequency from the header is used only as the transmit frequency. onCreate must finish
 * before clicks arrive, because it sets the IR flag, the manager and the analytics instance the
 * click path uses. Ads and page flipping are wired in onCreate, gated by static flags on
 * _LogoScreen.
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

public class OKI extends Activity {

    /**
     * Button view id to converted pattern string. It is a raw SparseArray, so the value is cast to
     * String on lookup.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean filled in onCreate. Unboxing it earlier would throw NullPointerException.
     */
    Boolean hasIrEmitter;
    ViewFlipper viewFlipper;
    Button viewFlipperButton;
    Animation fadeOutAnimation;
    Animation fadeInAnimation;
    int noAdsFlag;
    int spareCounter = 0;
    FirebaseAnalytics analytics;
    /**
     * Presses since the last analytics event, reset to 0 at 7.
     */
    int pressCount;


    /**
     * Does nothing when the view id has no entry or the device reports no consumer IR feature.
     */
    private void sendIrCode(View b) {
        String pattern = (String) irCodes.get(b.getId());
        if (pattern != null) {

            if (hasIrEmitter) {

                // first entry is the carrier frequency, the rest is the on/off pattern
                String[] pat = pattern.split(",");
                // Part 0 is the frequency, so the durations need one slot fewer. The trailing
                // comma from buildIrPattern yields no empty part, because String.split drops
                // trailing empties.
                int[] mpattern = new int[pat.length - 1];
                for (int i = 0; i < pat.length - 1; i++) {
                    mpattern[i] = Integer.parseInt(pat[i + 1]);
                    Log.d("PATTERN", Integer.toString(mpattern[i]));
                }
                // An IllegalArgumentException from transmit is printed and otherwise ignored.
                try {
                    irManager.transmit(Integer.parseInt(pat[0]), mpattern);
                    Log.d("FREQ", pat[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String buildIrPattern(String pp) {
        // Wrapped in an ArrayList because Arrays.asList gives a fixed-size list that cannot
        // remove.
        List<String> list = new ArrayList<String>(Arrays.asList(pp.split(" ")));
        // Removes the leading word, so the next remove returns the frequency word.
        list.remove(0);
        // Worked value: 0x6D = 109, 0.241246 * 109 = 26.296, and 1000000 / 26.296 ≈ 38028.9.
        Double frequency = 1000000 / (0.241246 * Integer.parseInt(list.remove(0), 16));
        // Both count words are dropped unread. Here the third word is nonzero and the fourth is
        // 0000, but both are discarded, so all following words are kept either way.
        list.remove(0);
        list.remove(0);
        for (int i = 0; i < list.size(); i++) {
            // Each unit is multiplied by a fixed 26: 0x22 = 34 gives 884, 0x44 = 68 gives 1768,
            // and 0x0A40 = 2624 gives 68224. The header frequency does not enter this product.
            String s = Integer.toString(Integer.parseInt(list.get(i), 16) * 26);
            list.set(i, s);
        }
        // Inserted after the loop so it is not multiplied. intValue truncates 38028.9 to 38028.
        list.add(0, Integer.toString(frequency.intValue()));
        Iterator<String> iter = list.iterator();
        // Each item gets a comma after it, so the result ends with a comma, for example
        // "38028,884,884,...,68224,".
        String concatenated = "";
        while (iter.hasNext()) {
            concatenated += iter.next() + ",";
        }
        return concatenated;
    }

    /**
     * Called at the end of onCreate. sendIrCode relies on irManager being set before any press.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getSystemService("consumer_ir");
    }

    /**
     * Every press is counted, even one that sends nothing. On the seventh press the counter resets
     * and a join_group event with the class name plus _SRC is logged.
     */
    public void irSend(View v) {

        pressCount++;

        sendIrCode(v);

        if (pressCount == 7) {

            pressCount = 0;

            Bundle bundle_src = new Bundle();
            bundle_src.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            bundle_src.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", bundle_src);

        }
    }

    @Override
    public void onBackPressed() {

        // The interstitial is requested before the default back handling and finish close the
        // activity.
        if(!_LogoScreen.interstitialAdsRemoved){
            InterstitialAdHelper.showInterstitial(this);
        }

        super.onBackPressed();

        finish();
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.full_remote_viewflipper);
        PackageManager packageManager = getApplicationContext().getPackageManager();
        hasIrEmitter = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences spNoAds = this.getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // Returns 0 when noAds_KEY was never stored.
        noAdsFlag = spNoAds.getInt("noAds_KEY", 0);

        analytics = FirebaseAnalytics.getInstance(this);
        pressCount = 0;

        // Collapsed with GONE when native ads are disabled, so the space is freed.
        LinearLayout layout = findViewById(R.id.adsContainer_single_remote);

        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            layout.setVisibility(View.GONE);
        }

        Button triggerAdButton = findViewById(R.id.trigger_ad);
        // With interstitials removed the button is hidden with INVISIBLE, so it still occupies its
        // layout space.
        if(!_LogoScreen.interstitialAdsRemoved) {

            triggerAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InterstitialAdHelper.showInterstitial(OKI.this);
                }
            });

        }else {
            triggerAdButton.setVisibility(View.INVISIBLE);
        }

        viewFlipperButton = findViewById(R.id.view_flipper_button);
        viewFlipper = findViewById(R.id.viewflipper);

        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // Fade-in and fade-out are applied to each page change.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the last page ViewFlipper returns to the first, so repeated taps cycle the
                // pages.
                viewFlipper.showNext();
            }
        });


        // Built once per creation. Each key is a button view id that sendIrCode looks up, and an
        // unlisted id transmits nothing.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));

        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));

        irCodes.put(R.id.button1, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        // Header count 000B gives 22 duration words after the header. The conversion keeps
        // whatever number of words is present.
        irCodes.put(R.id.index, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0A40"));


        // Entries differ in header count (000B to 000D), but only the number of words present
        // decides each pattern's length.
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.red, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.green, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.blue, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));


        // Last step of onCreate, after the table exists, so any later click finds both the codes
        // and the manager.
        initIrManager();
    }

}
