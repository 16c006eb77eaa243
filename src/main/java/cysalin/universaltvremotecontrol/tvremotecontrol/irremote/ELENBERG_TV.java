/*
 * Runs a TV remote screen. onCreate converts a fixed table of Pronto hex strings into
 * comma-separated "frequency,duration,..." strings keyed by button view id, sets up banner and
 * interstitial ads, and wires a button that steps through the remote's pages. A key press goes
 * through irSend, which counts the press for analytics and passes the view to transmitPattern.
 * transmitPattern looks up the view id, splits the stored string into a carrier frequency and a
 * pulse pattern, and sends both to the consumer IR service. The code table, the emitter flag and
 * the IR manager are all set in onCreate, so presses depend on it having completed.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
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
import java.util.Iterator;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

/**
 * Most fields are assigned once in onCreate and then only read by the click handlers; clickCount
 * is the one that irSend keeps changing.
 */
public class ELENBERG_TV extends Activity {
    FirebaseAnalytics analytics;
    Button nextButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Maps a button view id to the string parseIrCode built for it; a press on a view with no
     * entry sends nothing.
     */
    SparseArray irCodes;
    /**
     * Presses since the last analytics event: 0 to 6 between events, reset on the seventh press
     * and on every onCreate.
     */
    int clickCount;
    int unusedCounter = 0;
    /**
     * Set from the device's consumer IR feature flag; when false, transmitPattern returns before
     * it touches irManager.
     */
    Boolean hasIrEmitter;
    /**
     * Read from the "noAds_KEY_SP" preferences and set to 0 when the key has never been written.
     */
    int noAdsFlag;
    /**
     * Only initIrManager assigns this, as the last step of onCreate, after irCodes is filled.
     */
    ConsumerIrManager irManager;

    /**
     * Sends the code stored for the pressed view, or silently does nothing when there is no code
     * or no IR emitter.
     */
    private void transmitPattern(View view) {
        int viewId = view.getId();
        // The SparseArray is raw, so the value comes back as Object and needs the String cast.
        String code = (String)this.irCodes.get(viewId);
        if(code == null || !this.hasIrEmitter) {
            return;
        }

        // First entry is the carrier frequency, the rest are the pulse durations
        String[] parts = code.split(",");
        // The pattern gets one slot fewer than the parts, because parts[0] holds the frequency;
        // the trailing comma left by parseIrCode adds no empty part, since String.split drops
        // trailing empty strings.
        int[] pattern = new int[parts.length - 1];

        for(int index = 0; index < pattern.length; index++) {
            // Each duration is shifted by one index to skip the frequency, e.g. "38028,546,1638"
            // gives pattern [546, 1638].
            pattern[index] = Integer.parseInt(parts[index + 1]);
            Log.d("PATTERN", Integer.toString(pattern[index]));
        }

        // NumberFormatException is a subclass of IllegalArgumentException, so a non-numeric
        // frequency field ends up in this catch along with any IllegalArgumentException that
        // transmit throws.
        try {
            int frequency = Integer.parseInt(parts[0]);
            this.irManager.transmit(frequency, pattern);

            // Reached only when transmit returned normally, so the log lists only frequencies that
            // were sent.
            Log.d("FREQ", parts[0]);

        } catch (IllegalArgumentException e) {
            // The failure is printed and the press is dropped; nothing is retried or shown to the
            // user.
            e.printStackTrace();

        }
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String parseIrCode(String prontoCode) {
        // Built up by concatenation below and returned with a trailing comma after the last value.
        String result = "";
        // The words are copied into an ArrayList because the list from Arrays.asList has a fixed
        // size and remove would throw on it. Words must be separated by single spaces, because a
        // double space yields an empty word that parseInt rejects.
        ArrayList values = new ArrayList(Arrays.asList(prontoCode.split(" ")));
        // The first word is dropped unread.
        values.remove(0);
        // The second word, parsed as hex, is the only header value that is used; it sets the
        // carrier frequency below.
        int frequencyWord = Integer.parseInt((String)values.remove(0), 16);
        // The third and fourth words are dropped whatever their values, so every word after them
        // is taken as a duration, in order.
        values.remove(0);
        values.remove(0);

        for(int index = 0; index < values.size(); ++index) {
            // Each hex word is replaced in place by its decimal value times 26, e.g. "0015" is 21
            // and becomes 546, and "003F" is 63 and becomes 1638.
            String duration = Integer.toString(Integer.parseInt((String)values.get(index), 16) * 26);
            values.set(index, duration);
        }

        // Example: word 006D is 109, giving a period of about 26.2958; the next line gives about
        // 38028.87, and the cast truncates it to 38028. Word 006E (110) gives 37683 the same way.
        double period = (double)frequencyWord * 0.241246D;
        double frequency = 1.0E6D / period;
        String frequencyText = Integer.toString((int)frequency);
        // The frequency goes in front of the durations because transmitPattern reads parts[0] as
        // the frequency. E.g. "0000 006D 0001 0001 0015 003F" becomes "38028,546,1638,".
        values.add(0, frequencyText);
        Iterator iterator = values.iterator();

        while(iterator.hasNext()) {
            // The comma goes after every value, including the last, which leaves the trailing
            // comma that split later ignores.
            result = result + iterator.next() + ",";
        }
        return result;
    }

    public void initIrManager() {
        // "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE.
        this.irManager = (ConsumerIrManager)this.getSystemService("consumer_ir");
    }

    // Every seventh button press is reported to analytics
    public void irSend(View view) {
        // The press is counted before and regardless of the send, so presses on views without a
        // code, or on devices without an emitter, still move toward the event.
        ++this.clickCount;
        this.transmitPattern(view);
        // Example: presses 1 to 6 only count; press 7 logs one event and resets to 0, so press 14
        // logs the next.
        if(this.clickCount==7){
            this.clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The id comes from the activity's class name, not from the button, so every button on
            // this screen reports the same item.
            bundle.putString("item_id", this.getLocalClassName()+"_SRC");
            // The event is sent as "join_group" with "Remote_Button_Clicks" as its group, which is
            // how these press batches are tagged.
            this.analytics.logEvent("join_group", bundle);
        }

    }

    @Override
    public void onBackPressed() {
        // The flag is unboxed by booleanValue, so it must have been assigned before the user can
        // press back.
        Boolean interstitialRemoved = _LogoScreen.interstitialAdsRemoved;
        if(!interstitialRemoved.booleanValue()) {
            // The interstitial is requested before super.onBackPressed, so the request is made
            // while the activity is still open.
            InterstitialAdHelper.showInterstitial(this);
        }

        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; every findViewById below looks up views in it.
        this.setContentView(R.layout.full_remote_viewflipper);
        // The feature check runs once here, and its result is reused for every later press.
        this.hasIrEmitter = Boolean.valueOf(this.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir"));
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = this.getSharedPreferences("noAds_KEY_SP", 0);
        String noAdsKey = "noAds_KEY";
        this.noAdsFlag = preferences.getInt(noAdsKey, 0);
        this.analytics = FirebaseAnalytics.getInstance(this);
        // Restarting the activity discards any partial count toward the seventh press.
        this.clickCount=0;

        LinearLayout adsContainer = this.findViewById(R.id.adsContainer_single_remote);

        Boolean adsDisabled = _LogoScreen.nativeAdsDisabled;
        // The ad container gives up its layout space when native ads are disabled.
        if(!adsDisabled.booleanValue()) {
            // The three ad unit values are passed together, and BannerAds decides which one is
            // used.
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }

        // Looked up in both cases, because the else branch also needs the button, to hide it.
        Button triggerButton = this.findViewById(R.id.trigger_ad);

        Boolean interstitialRemoved = _LogoScreen.interstitialAdsRemoved;
        if(!interstitialRemoved.booleanValue()) {
            Button adButton = triggerButton;
            View.OnClickListener adListener = new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // ELENBERG_TV.this passes the enclosing activity rather than the listener to
                    // the ad helper.
                    InterstitialAdHelper.showInterstitial(ELENBERG_TV.this);
                }
            };
            adButton.setOnClickListener(adListener);
        } else {
            // The trigger button is hidden but keeps its place in the layout, so the buttons
            // around it do not shift.
            triggerButton.setVisibility(View.INVISIBLE);
        }

        // These views come from the layout set above, so they would not resolve before
        // setContentView.
        this.nextButton = this.findViewById(R.id.view_flipper_button);
        this.viewFlipper = this.findViewById(R.id.viewflipper);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // Both animations are attached before any flip can happen, so every page change fades out
        // and then in.
        this.viewFlipper.setInAnimation(this.fadeInAnimation);
        this.viewFlipper.setOutAnimation(this.fadeOutAnimation);
        View.OnClickListener flipListener = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // showNext wraps from the last page back to the first, so this one button can
                // cycle through the pages forever.
                ELENBERG_TV.this.viewFlipper.showNext();
            }
        };
        this.nextButton.setOnClickListener(flipListener);
        // Filled only by the put calls below, which run once per onCreate, so a press only splits
        // a ready-made string and never parses hex.
        this.irCodes = new SparseArray();

        // Each entry below follows one pattern: a Pronto string is converted once and stored under
        // the id of the button that sends it.
        String powerCode = "0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622";
        this.irCodes.put(R.id.powerOnOff, this.parseIrCode(powerCode));

        String muteCode = "0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0016 0E43";
        this.irCodes.put(R.id.mute, this.parseIrCode(muteCode));

        String avCode = "0000 006D 0022 0002 0156 00AD 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0040 0016 003F 0016 003F 0016 0626 0156 0055 0016 0626";
        this.irCodes.put(R.id.buttonAV, this.parseIrCode(avCode));

        String oneCode = "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 162E 0156 0055 0015 0E48";
        this.irCodes.put(R.id.button1, this.parseIrCode(oneCode));

        String twoCode = "0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E49";
        this.irCodes.put(R.id.button2, this.parseIrCode(twoCode));

        String threeCode = "0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46";
        this.irCodes.put(R.id.button3, this.parseIrCode(threeCode));

        String fourCode = "0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0622 0156 0055 0015 0E45";
        this.irCodes.put(R.id.button4, this.parseIrCode(fourCode));

        String fiveCode = "0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E45";
        this.irCodes.put(R.id.button5, this.parseIrCode(fiveCode));

        String sixCode = "0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0016 0E46";
        this.irCodes.put(R.id.button6, this.parseIrCode(sixCode));

        String sevenCode = "0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0623 0156 0055 0015 0E49";
        this.irCodes.put(R.id.button7, this.parseIrCode(sevenCode));

        // This string's third and fourth words differ from most of the others, but parseIrCode
        // discards both, so it still becomes the frequency plus every following word.
        String eightCode = "0000 006D 0000 0022 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0040 0016 003F 0016 0040 0016 003F 0016 0F78";
        this.irCodes.put(R.id.button8, this.parseIrCode(eightCode));

        // A second word of 006E instead of 006D gives this code a carrier of 37683 instead of
        // 38028.
        String nineCode = "0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0621 0155 0055 0015 0E3F";
        this.irCodes.put(R.id.button9, this.parseIrCode(nineCode));

        String zeroCode = "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46";
        this.irCodes.put(R.id.button0, this.parseIrCode(zeroCode));

        String indexCode = "0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0621 0156 0055 0016 0E43";
        this.irCodes.put(R.id.index, this.parseIrCode(indexCode));

        String channelListCode = "0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 061E 0156 0055 0015 061E";
        this.irCodes.put(R.id.Ch_list, this.parseIrCode(channelListCode));

        String volumeUpCode = "0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0624 0156 0055 0016 0E44";
        this.irCodes.put(R.id.volume_UP, this.parseIrCode(volumeUpCode));

        String volumeDownCode = "0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0622 0156 0055 0016 0E46";
        this.irCodes.put(R.id.volume_DOWN, this.parseIrCode(volumeDownCode));

        String channelUpCode = "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46";
        this.irCodes.put(R.id.channel_UP, this.parseIrCode(channelUpCode));

        String channelDownCode = "0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E45";
        this.irCodes.put(R.id.channel_DOWN, this.parseIrCode(channelDownCode));

        String menuCode = "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E45";
        this.irCodes.put(R.id.menu_full, this.parseIrCode(menuCode));

        String okCode = "0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E45";
        this.irCodes.put(R.id.Ok, this.parseIrCode(okCode));

        String leftCode = "0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0621 0155 0055 0016 0E42";
        this.irCodes.put(R.id.Ok_left, this.parseIrCode(leftCode));

        String rightCode = "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0016 0E47";
        this.irCodes.put(R.id.Ok_right, this.parseIrCode(rightCode));

        String upCode = "0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0E46";
        this.irCodes.put(R.id.Ok_Up, this.parseIrCode(upCode));

        String downCode = "0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0622 0155 0055 0015 0E43";
        this.irCodes.put(R.id.OK_Down, this.parseIrCode(downCode));

        String redCode = "0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0622 0157 0055 0015 0622";
        this.irCodes.put(R.id.red, this.parseIrCode(redCode));

        String greenCode = "0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 061E 0156 0055 0015 061E";
        this.irCodes.put(R.id.green, this.parseIrCode(greenCode));

        // Like the eight code, its header words differ, and parseIrCode handles them the same way
        // because those two words are thrown away.
        String blueCode = "0000 006D 0000 0022 0156 00AC 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0040 0015 0040 0015 0041 0015 0040 0015 0015 0016 003F 0016 003F 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0F7A";
        this.irCodes.put(R.id.blue, this.parseIrCode(blueCode));

        String yellowCode = "0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0621 0155 0055 0016 0621";
        this.irCodes.put(R.id.yellow, this.parseIrCode(yellowCode));

        // Called last, after the code table is built; no press can send before irManager is set
        // here.
        this.initIrManager();
    }

}
