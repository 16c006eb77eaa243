/*
 * Runs a single TV remote screen on an Android device that may have a consumer infrared emitter.
 * On creation the activity checks for the IR feature, sets up banner and interstitial ad controls,
 * wires a ViewFlipper that pages through the remote layout, and fills a SparseArray that maps each
 * button's view id to a transmit string that parseIrCode builds from a hex code. irSend takes a
 * clicked view, counts the click, and passes the view to sendIrCode. sendIrCode looks up the
 * view's id in that array and hands the frequency and pattern to ConsumerIrManager.transmit. Both
 * irCodes and irManager are set in onCreate, so sending relies on onCreate having run first.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class KolinTV extends Activity
{
    //REMOTE'S VIEW FLIPPER ITEMS
    ViewFlipper viewFlipper;
    /**
     * Each click on this button advances the flipper by one page; the listener is attached in
     * onCreate.
     */
    Button flipperButton;
    Animation inAnimation;
    Animation outAnimation;

    //IR CODES, IR MANAGER, IR EMITTER PRESENCE, NO-ADS PREF ( noAds_KEY_SP ) AND AN UNUSED SPARE COUNTER
    SparseArray irCodes;
    /**
     * Stays null until initIrManager runs at the very end of onCreate.
     */
    ConsumerIrManager irManager;
    /**
     * A boxed Boolean that is filled in onCreate; sendIrCode unboxes it, so it must be set before
     * any send.
     */
    Boolean hasIrEmitter;
    /**
     * Read once in onCreate from the private preferences file, and 0 when the key has never been
     * written.
     */
    int adFreeState;
    int spareCounter = 0;

    //IR SENDER METHOD

    private void sendIrCode(View view)
    {
        // SparseArray is raw here, so the stored String needs a cast; get returns null for a view
        // id that has no table entry.
        String value = (String) irCodes.get(view.getId());
        // Both checks must pass to reach transmit, so a device without the IR feature, or a button
        // with no code, sends nothing and throws nothing.
        if (value != null && hasIrEmitter)
        {
            // A string from parseIrCode ends with a comma, but String.split drops trailing empty
            // strings, so "41451,260,520," yields three tokens and no empty last one.
            String[] splitVal = value.split(",");
            // The first token is the frequency, so the pattern array is one shorter than the token
            // list; for the three tokens above it holds 2 values.
            int[] intArray = new int[splitVal.length - 1];
            for (int i = 0; i < intArray.length; i++)
            {
                // The offset by one skips the frequency token, so pattern index 0 reads token 1.
                intArray[i] = Integer.parseInt(splitVal[i+1]);
                Log.d("PATTERN", Integer.toString(intArray[i]));
            }

            // ConsumerIrManager.transmit throws IllegalArgumentException for patterns the platform
            // rejects; catching it keeps a bad code from crashing the activity.
            try
            {
                // The frequency is parsed from the first token on every send, since the table
                // stores only strings.
                irManager.transmit(Integer.parseInt(splitVal[0]), intArray);
                Log.d("FREQ", splitVal[0]);
            }
            catch (IllegalArgumentException i)
            {
                i.printStackTrace();
            }
        }
    }


    //PARSE THE HEX CODE TO THE COMMA SEPARATED "FREQ,PATTERN..." FORMAT USED BY sendIrCode()
    protected String parseIrCode(String IrCode)
    {
        // Wrapping in a new ArrayList gives a resizable list, because the list from Arrays.asList
        // does not support remove or add at an index.
        List<String> values = new ArrayList<String>(Arrays.asList(IrCode.split(" ")));
        //REMOVE THE FORMAT WORD
        values.remove(0);
        //GET FREQ DIVIDER & REMOVE FROM LIST
        int divisor = Integer.parseInt(values.remove(0), 16);
        //REMOVE THE 2 SEQUENCE LENGTHS
        values.remove(0);
        // Four head tokens are dropped in total, so every token left is a pattern value; the two
        // length tokens are removed without being read, and the pattern length comes only from how
        // many tokens remain.
        values.remove(0);
        //UNTIL LIST SIZE DO THIS CALC AND INSERT INTO THE LIST
        for (int i = 0; i < values.size(); i++)
        {
            // Each remaining hex token is replaced in place by its value times 26; for example
            // "000A" is 10, which becomes 260, and "0014" is 20, which becomes 520.
            values.set(i, Integer.toString(Integer
                    .parseInt(values.get(i), 16) * 26));
        }
        //CALC THE FREQ
        double freqVal = 1000000 / (divisor * 0.241246);
        // The cast truncates toward zero, so 41451.5 becomes 41451, and inserting at index 0 puts
        // the frequency ahead of the pattern values.
        values.add(0, Integer.toString((int) freqVal));
        // Each token is followed by a comma, including the last one, so the result for the example
        // is "41451,260,520,".
        String parsed = "";
        for (String s : values)
        {
            parsed += s + ",";
        }
        // A token that is not valid hex, or an input with fewer than four head tokens, throws from
        // parseInt or remove before this point, and onCreate would fail with it.
        return parsed;
    }

    //INITIALIZE THE IR MANAGER
    public void initIrManager()
    {
        // getSystemService is used rather than the application context's, and the result is only
        // used by sendIrCode behind the hasIrEmitter check.
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
    }


    //CALL THE sendIrCode() METHOD AND LOG EVERY 7TH CLICK TO ANALYTICS
    FirebaseAnalytics analytics;
    /**
     * Set to 0 in onCreate and counts presses since the last analytics event.
     */
    int clickCount;
    public void irSend(View view)
    {
        // Counting happens before the send and does not depend on whether sendIrCode transmitted,
        // so presses on a device without an emitter or on a button with no code still count.
        clickCount++;
        sendIrCode(view);
        // On presses 1 to 6 nothing is logged; the 7th press logs one event and resets the count,
        // so the next event comes on the 14th press overall.
        if (clickCount == 7)
        {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives the activity name relative to the app package, so the item
            // id tells which remote screen the clicks came from.
            params.putString("item_id", getLocalClassName() + "_SRC");
            analytics.logEvent("join_group", params);
        }
    }


    //BACK PRESS, FINISH
    @Override
    public void onBackPressed()
    {
        // The interstitial is requested before the activity closes, so any ad shows over whatever
        // screen comes next.
        if (!_LogoScreen.interstitialAdsRemoved)
        {
            InterstitialAdHelper.showInterstitial(this);
        }
        // The default back handling already finishes the activity; the explicit finish after it
        // repeats that request.
        super.onBackPressed();
        finish();
    }


    //START CREATE STUFF IN ONCREATE METHOD
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);
        // The IR feature is checked once per creation; sendIrCode later reads the stored result
        // instead of asking the package manager again.
        hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CONSUMER_IR);
        // A missing key reads as 0.
        adFreeState = getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE).getInt("noAds_KEY", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        clickCount = 0;

        LinearLayout adsContainer = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
        // The banner is requested only when the shared flag allows native ads; otherwise the
        // container is collapsed so it takes no space.
        if (!_LogoScreen.nativeAdsDisabled)
        {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        }
        else
        {
            adsContainer.setVisibility(View.GONE);
        }
        Button trigger_ad_button = (Button) findViewById(R.id.trigger_ad);
        // The listener is attached only while interstitials are enabled, so a hidden button never
        // has a handler.
        if (!_LogoScreen.interstitialAdsRemoved)
        {
            trigger_ad_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterstitialAdHelper.showInterstitial(KolinTV.this);
                }
            });
        }
        else
        {
            // INVISIBLE keeps the button's space in the layout, unlike GONE used for the ads
            // container above, so the rest of the remote does not shift.
            trigger_ad_button.setVisibility(View.INVISIBLE);
        }

        flipperButton = (Button) findViewById(R.id.view_flipper_button);
        //INIT VIEWFLIPPER & ANIMATIONS
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        // The platform fade animations are used for both directions, so paging only cross-fades.
        inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        //SET THE ANIMATIONS TO VIEWFLIPPER
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        //BUTTON ONCLICK - SHOW THE NEXT PAGE
        flipperButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // showNext wraps from the last child back to the first, so one button cycles
                // through every page.
                viewFlipper.showNext();
            }
        });


        //REMOTE'S IR CODES ARE STORED IN A SPARSEARRAY
        irCodes = new SparseArray();

        // Every code string is parsed here, once per activity creation, so a parse error in any
        // entry stops onCreate; each entry is stored by the id of the button that should send it.
        irCodes.put(R.id.powerOnOff,
                parseIrCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F3 0155 0055 0015 0E3C"));

        irCodes.put(R.id.mute,
                parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        irCodes.put(R.id.buttonAV,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 05F7"));

        irCodes.put(R.id.button1,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 05F6"));

        irCodes.put(R.id.button2,
                parseIrCode("0000 006E 0022 0002 0155 00AA 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F0 0155 0055 0015 05F0"));

        irCodes.put(R.id.button3,
                parseIrCode("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F2 0155 0054 0016 05F2"));

        irCodes.put(R.id.button4,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));

        irCodes.put(R.id.button5,
                parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 05F7"));

        irCodes.put(R.id.button6,
                parseIrCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F5 0156 0055 0016 05F5"));

        irCodes.put(R.id.button7,
                parseIrCode("0000 006E 0022 0002 0154 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F3 0154 0055 0016 05F3"));

        irCodes.put(R.id.button8,
                parseIrCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0016 05F6"));

        irCodes.put(R.id.button9,
                parseIrCode("0000 006E 0022 0002 0155 00AA 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F2 0154 0055 0016 05F2"));

        irCodes.put(R.id.button0,
                parseIrCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F3 0156 0055 0015 05F3"));

        // Entries are keyed by view id, so if two puts used the same id, the later one would
        // replace the earlier.
        irCodes.put(R.id.index,
                parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));

        irCodes.put(R.id.Ch_list,
                parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 0E43"));

        irCodes.put(R.id.volume_UP,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 05F7"));

        irCodes.put(R.id.volume_DOWN,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));

        irCodes.put(R.id.channel_UP,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E48"));

        irCodes.put(R.id.channel_DOWN,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));

        irCodes.put(R.id.menu_full,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E45"));

        irCodes.put(R.id.Ok,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 05F9"));

        irCodes.put(R.id.Ok_left,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 05F9"));

        irCodes.put(R.id.Ok_right,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0016 05F8"));

        irCodes.put(R.id.Ok_Up,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));

        irCodes.put(R.id.OK_Down,
                parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        irCodes.put(R.id.red,
                parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0016 05F7"));

        irCodes.put(R.id.green,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));

        irCodes.put(R.id.blue,
                parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F6 0156 0055 0015 05F6"));

        // This is the last table entry; initIrManager runs right after it, so irManager is still
        // null while the table is built and is set only once every code has parsed.
        irCodes.put(R.id.yellow,
                parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E46"));

        //INIT THE IR MANAGER OBJECT
        initIrManager();
    }
}
