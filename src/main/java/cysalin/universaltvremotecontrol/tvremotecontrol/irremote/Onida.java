/*
 * Turns a single-page TV remote into infrared output. onCreate sets up ads and a fading
 * ViewFlipper for the remote's pages, then fills buttonCommands with one IR code per button view
 * id. Each code is written as space-separated hex words and converted by buildPattern into a
 * comma-separated string holding a frequency followed by durations. Buttons route to irSend, which
 * counts presses and calls transmitButton. transmitButton looks the string up by view id, parses
 * it back into numbers and hands them to ConsumerIrManager. Every seventh press also logs an
 * analytics event. initIrManager runs last in onCreate, so irManager is set before any press can
 * reach transmitButton.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

public class Onida extends Activity {

    /**
     * Assigned in initIrManager at the end of onCreate; transmitButton calls it only when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * True when the device reports the consumer IR feature; when it is false, transmitButton sends
     * nothing.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray keyed by button view id; each value is the String returned by buildPattern,
     * so transmitButton casts entries back to String.
     */
    SparseArray buttonCommands;
    Button viewFlipperButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation, fadeOutAnimation;
    /**
     * Presses since the last analytics event, counted in irSend and reset to 0 each time it
     * reaches 7.
     */
    int pressCount;
    FirebaseAnalytics analytics;
    int noAdsPurchased, tapCount = 0;

    @Override
    public void onBackPressed() {

        // The interstitial is requested before super.onBackPressed, while this activity is still
        // open, and is skipped when _LogoScreen reports interstitials removed; finish() then
        // closes the activity.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_remote_viewflipper);

        // Finds out if you have Infrared stuff or not.
        hasIrEmitter =
                getApplicationContext().getPackageManager().
                        hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Get the user's purchase details from it's SharedPrefs.
        SharedPreferences noAds_KEY_SP =
                getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE);
        // Reads 0 when no value has been stored under this key.
        noAdsPurchased =
                noAds_KEY_SP.getInt("noAds_KEY", 0);

        // Initialize Firebase Analytics.
        // Initialize the button press counter used for analytics.
        analytics = FirebaseAnalytics.getInstance(this);
        pressCount = 0;

        LinearLayout adsContainer_single_remote = (LinearLayout) findViewById(R.id.adsContainer_single_remote);

        // Hide the ad container when native ads are disabled.
        if (!_LogoScreen.nativeAdsDisabled) {
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);

        } else {
            // GONE collapses the container so the remote takes the freed space.
            adsContainer_single_remote.setVisibility(View.GONE);
        }

        // Adds a manual trigger ad creating option in case you need to.
        final Button triggerAd = (Button) findViewById(R.id.trigger_ad);
        if (_LogoScreen.interstitialAdsRemoved) {
            // INVISIBLE keeps the button's layout space, so the remote's layout does not shift; no
            // click listener is attached in this branch.
            triggerAd.setVisibility(View.INVISIBLE);
        } else {
            triggerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Onida.this is needed because a plain this here would be the anonymous
                    // listener, not the activity.
                    InterstitialAdHelper.showInterstitial(Onida.this);
                }
            });
        }

        // Findviews for inflation from full_remote_viewflipper.xml.
        viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

        // Setting animation for Viewflipper within java.
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // Both animations play on every page change made through the button below.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // Show the next page of the remote on each tap.
        viewFlipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ViewFlipper's showNext wraps from the last child back to the first, so repeated
                // taps cycle through the pages.
                viewFlipper.showNext();
            }

        });

        // Every code is converted once here instead of on each press; a view id with no entry
        // makes the lookup in transmitButton return null, and nothing is sent.
        buttonCommands = new SparseArray<>();

        buttonCommands.put(R.id.powerOnOff,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 003D 0013 003D 0013 003D 0013 0013 0013 003D 0013 0013 0013 0013 0013 0013 0013 0341 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0014 003D 0013 0013 0013 003D 0013 0013 0013 0013 0013 0013 0013 0341"));


        buttonCommands.put(R.id.mute,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 036C 0012 003D 0013 003D 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 036C"));


        buttonCommands.put(R.id.buttonAV,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 0013 0013 0013 0013 003D 0013 0014 0013 0013 0013 0013 0013 0369 0013 003D 0013 003D 0013 0013 0013 0013 0013 0014 0014 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 0013 0013 0013 0013 003D 0013 0013 0013 0014 0013 0013 0013 0369"));


        buttonCommands.put(R.id.button1,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0014 003C 0014 0013 0013 0013 0013 0393 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 0014 0013 0014 0013 0393"));


        // Each key must be a distinct view id, because a second put with the same id replaces the
        // earlier code.
        buttonCommands.put(R.id.button2,
                buildPattern("0000 006D 0012 0011 0141 00A1 0013 003E 0013 003E 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0014 0014 0013 0014 0013 003E 0013 0014 0013 0014 0013 0014 0013 003E 0013 0014 0013 0014 0014 0397 0012 003E 0013 003E 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 003E 0013 0014 0013 0014 0013 0014 0013 003E 0013 0014 0013 0014 0013 0397"));


        buttonCommands.put(R.id.button3,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0014 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 0369 0012 003D 0013 003D 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 0014 0013 0014 0013 0014 0013 003D 0013 0013 0013 0013 0013 036B"));


        buttonCommands.put(R.id.button4,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0014 0013 0013 003D 0013 0013 0013 0013 0013 0393 0013 003D 0013 003D 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0014 0013 003D 0013 0014 0013 0014 0013 0393"));


        buttonCommands.put(R.id.button5,
                buildPattern("0000 006D 0012 0011 0140 00A1 0013 003E 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0014 0013 0013 003D 0013 0013 0013 003D 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 036C 0012 003D 0013 003D 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 003D 0013 0014 0013 003D 0013 0014 0013 0013 0013 003D 0013 0013 0013 0013 0013 036C"));


        buttonCommands.put(R.id.button6,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 0013 0013 0013 0013 003D 0013 0013 0013 0014 0013 0369 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 003D 0013 003D 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 036B"));


        buttonCommands.put(R.id.button7,
                buildPattern("0000 006D 0012 0011 0141 00A1 0013 003E 0013 003E 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0014 003D 0014 003E 0013 003E 0013 0014 0013 0014 0013 003E 0013 0014 0013 0014 0013 0344 0012 003E 0013 003E 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 0014 0013 003E 0013 003E 0013 003E 0013 0014 0013 0014 0013 003E 0013 0014 0013 0014 0013 0344"));


        buttonCommands.put(R.id.button8,
                buildPattern("0000 006D 0012 0011 0140 00A1 0013 003D 0014 003C 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0015 0013 0013 0013 003E 0013 0013 0013 003D 0013 0013 0013 0013 0013 0395 0012 003E 0013 003D 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 003D 0013 0014 0013 003D 0013 0013 0013 0013 0013 0395"));


        buttonCommands.put(R.id.button9,
                buildPattern("0000 006D 0012 0011 0140 00A1 0013 003E 0013 003D 0013 0013 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 003E 0013 0013 0013 003D 0013 0014 0013 0013 0013 036A 0013 003E 0013 003E 0013 0013 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 003E 0013 0013 0013 0013 0013 003E 0013 0013 0013 003E 0013 0013 0013 0014 0013 036A"));


        buttonCommands.put(R.id.button0,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 03BE 0012 003D 0013 003D 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 0013 0013 003D 0013 0013 0013 0013 0013 03BE"));


        buttonCommands.put(R.id.index,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 003C 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 03BE 0012 003D 0013 003D 0013 0013 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 03BE"));


        buttonCommands.put(R.id.Ch_list,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 003D 0013 003D 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 003D 0014 0013 0013 0013 0013 003D 0013 0316 0013 003D 0013 003D 0013 003D 0013 003D 0013 0014 0013 0014 0013 0014 0013 0014 0013 0013 0013 003D 0013 0013 0013 0013 0013 003D 0013 0014 0013 0014 0013 003D 0013 0316"));


        buttonCommands.put(R.id.volume_UP,
                buildPattern("0000 006D 0012 0011 013F 00A0 0013 003D 0013 003D 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0014 0013 0013 0013 0013 033E 0013 003D 0013 003D 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0014 0013 0014 0013 033E"));


        // Each stored value depends only on its own hex string, so replacing one button's string
        // changes that button alone.
        buttonCommands.put(R.id.volume_DOWN,
                buildPattern("0000 006E 0012 0011 013F 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 003C 0014 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0314 0012 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0314"));


        buttonCommands.put(R.id.channel_UP,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0014 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0369 0012 003D 0013 003D 0013 0013 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 003D 0013 003D 0013 0014 0013 0014 0013 0013 0013 0369"));


        buttonCommands.put(R.id.channel_DOWN,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 0014 0013 0013 0013 0013 0013 0394 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 0013 0013 0014 0013 0014 0013 0394"));


        buttonCommands.put(R.id.menu_full,
                buildPattern("0000 006D 0012 0011 0140 00A1 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 003D 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0316 0012 003D 0013 003D 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 0014 0013 003D 0013 003D 0013 003D 0013 003D 0013 0014 0013 0316"));


        buttonCommands.put(R.id.Ok,
                buildPattern("0000 006D 0012 0011 013F 00A0 0013 003D 0013 003D 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 003C 0014 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 033D 0012 003D 0013 003D 0013 0013 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 0014 0013 0014 0013 033D"));


        buttonCommands.put(R.id.Ok_left,
                buildPattern("0000 006D 0012 0011 0140 00A0 0014 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0014 0013 0013 003D 0013 003D 0013 0013 0013 003D 0013 0013 0013 0316 0012 003D 0013 003D 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 0014 0013 003D 0013 003D 0013 0014 0013 003D 0013 0014 0013 0316"));


        buttonCommands.put(R.id.Ok_right,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0014 003C 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0014 0013 0013 003D 0013 003D 0013 0013 0013 003D 0013 0013 0013 033E 0012 003D 0013 003D 0013 0014 0013 0014 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 0014 0013 003D 0013 003D 0013 0014 0013 003D 0013 0014 0013 0340"));


        buttonCommands.put(R.id.Ok_Up,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0316 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 0014 0013 0014 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0316"));


        buttonCommands.put(R.id.OK_Down,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 0013 003D 0013 003D 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 02EE 0013 003D 0013 003D 0013 0014 0013 0013 0013 0013 0013 0013 0013 0013 0013 0014 0013 003D 0013 003D 0013 0014 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 02EE"));


        buttonCommands.put(R.id.red,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 0014 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 0316 0014 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 0013 0013 0014 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 0316"));


        buttonCommands.put(R.id.green,
                buildPattern("0000 006D 0012 0011 0140 00A0 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0014 0013 003D 0013 003D 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 02C3 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 003D 0014 003D 0014 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 02C3"));


        buttonCommands.put(R.id.yellow,
                buildPattern("0000 006D 0012 0011 0140 00A1 0013 003D 0013 003E 0013 0013 0013 0013 0014 0013 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 003E 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0014 02EC 0013 003D 0013 003D 0013 0013 0013 0013 0013 0014 0014 003D 0014 0013 0013 0013 0013 0013 0013 003E 0013 003D 0013 003E 0013 003D 0013 003D 0013 0013 0013 0013 0013 02EE"));



        // Initialize IrManager.
        initIrManager();

    }

    // Using array to transmit button press.
    private void transmitButton(View view) {

        // view.getId() selects the entry stored in onCreate, and the cast is needed because
        // buttonCommands is a raw SparseArray.
        String command = (String) buttonCommands.get(view.getId());
        // Unmapped buttons and devices without the IR feature fall through silently, so irManager
        // is used only when the feature was reported.
        if (command != null && hasIrEmitter) {

            // String.split drops trailing empty strings, so the trailing comma left by
            // buildPattern adds no empty element; for "41451,416,494," parts is [41451, 416, 494].
            String parts[] = command.split(",");
            // parts[0] is the frequency, so the pattern has one element fewer than parts; in the
            // example above it holds the two durations 416 and 494.
            int[] pattern = new int[parts.length - 1];

            for (int i = 0; i < pattern.length; ++i) {
                // The index is shifted by one to skip the frequency at parts[0].
                pattern[i] = Integer.parseInt(parts[i + 1]);
                // Every element is logged on every press, one log line per duration.
                Log.d("PATTERN", Integer.toString(pattern[i]));
            }

            try {
                // The frequency and the pattern come from the same stored string; an
                // IllegalArgumentException thrown by transmit is printed, and the press otherwise
                // has no effect.
                irManager.transmit(Integer.parseInt(parts[0]), pattern);
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    // Converts a hex IR code into the comma-separated frequency and pattern stored in the SparseArray.
    protected String buildPattern(String pattern) {

        // The words are copied into an ArrayList because the list returned by Arrays.asList is
        // fixed-size, and the remove calls below would throw UnsupportedOperationException on it.
        List<String> patternArray = new ArrayList<>(Arrays.asList(pattern.split(" ")));
        // The first word is discarded without being read.
        patternArray.remove(0);

        // After the first removal, index 0 holds the second word, which is parsed as hex and kept
        // as the divisor for the frequency computed below.
        int frequencyDivisor = Integer.parseInt(patternArray.remove(0), 16);
        // The next two words are dropped unread, leaving only the words that become durations.
        patternArray.remove(0);
        patternArray.remove(0);

        for (int i = 0; i < patternArray.size(); ++i) {
            // Each remaining word is read as hex and multiplied by 26, and the result replaces it
            // in place, so order is kept; for example "0010" is 16 and becomes 416.
            int val = Integer.parseInt(patternArray.get(i), 16);
            patternArray.set(i, Integer.toString(val * 26));
        }

        // The int cast truncates: a divisor of 100 gives 1000000 / 24.1246 = 41451.46, stored as
        // 41451. A divisor of 0 makes the double division infinite, and the cast turns that into
        // Integer.MAX_VALUE.
        int regularFrequency = (int) (1000000 / (frequencyDivisor * 0.241246));

        // Inserting at index 0 puts the frequency first, which is where transmitButton reads it as
        // parts[0].
        patternArray.add(0, Integer.toString(regularFrequency));

        String newPattern = "";
        // Every element, including the last, gets a trailing comma, so [41451, 416] becomes
        // "41451,416,"; transmitButton's split tolerates this.
        for (String e : patternArray)
            newPattern += e + ",";

        return newPattern;

    }

    // Obtains the system ConsumerIrManager.
    public void initIrManager() {
        // Called once at the end of onCreate, after buttonCommands is filled, so the manager is in
        // place before any button press.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    // To be attached to all buttons in remote to emit signals when pressed.
    public void irSend(View view) {

        // Count button presses for analytics.
        pressCount++;

        // Emit IrSignal.
        transmitButton(view);

        // The counter is incremented before transmitting, so the seventh press both sends its code
        // and logs the event; resetting to 0 gives one event per seven presses.
        if (pressCount == 7) {
            pressCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // getLocalClassName removes the application's package prefix from this activity's
            // class name, and "_SRC" is appended to form the item id.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName() + "_SRC");
            // Each logged JOIN_GROUP event stands for seven presses on this screen; its bundle
            // carries only the group id and the item id.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }

    }
}
