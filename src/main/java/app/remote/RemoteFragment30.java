/*
 * Builds a TV remote screen whose keys send infrared signals through the phone's emitter.
 * onCreateView inflates a layout holding a ViewFlipper that is paged by its own button, registers
 * this fragment as the click listener of each remote key, and fills buttonCodes with one
 * comma-separated frequency-and-durations string per key id, produced by buildPattern from a hex
 * code. A key click goes from onClick to sendCode, which looks up that key's string, splits it
 * back into a carrier frequency and an int pattern, and passes both to ConsumerIrManager.transmit.
 * Every seventh key click also logs one Firebase Analytics event.
 */
package app.remote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as the shared click listener for all remote keys; the page-flip button gets its own
 * anonymous listener instead, so it neither transmits nor counts toward the analytics window.
 */
public class RemoteFragment30 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Inflated layout root; every key and flipper lookup in onCreateView goes through it.
     */
    View rootView;
    ViewFlipper flipper;
    Button flipButton;
    /**
     * Loaded on each view creation; the fade-in plays on the child that becomes visible and the
     * fade-out on the child that leaves.
     */
    Animation inAnimation, outAnimation;
    /**
     * Obtained in initIrManager at the end of onCreateView; sendCode uses it only when
     * hasIrBlaster is true and a code exists for the clicked key.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by view id whose values are the strings returned by buildPattern;
     * sendCode casts each value back to String. It is rebuilt on every onCreateView.
     */
    SparseArray buttonCodes;
    /**
     * Number of key clicks since the last analytics event; it runs from 0 up to 7 and is reset to
     * 0 both when the view is created and after each logged event.
     */
    int clickCount;
    /**
     * Boxed Boolean that stays null until onCreateView runs. sendCode unboxes it, so it must be set before
     * any click can arrive.
     */
    Boolean hasIrBlaster;
    /**
     * Used only in onClick to log the throttled click event.
     */
    FirebaseAnalytics analytics;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // getInstance returns the shared analytics instance for the app, so calling it again on
        // each view creation does not create a new one.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting here means clicks made before the view was recreated do not carry over into
        // the next seven-click window.
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        flipper = rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded with the application context, so they are not tied to the
        // host activity.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the next child of the flipper; showNext wraps from the last child back
                // to the first.
                flipper.showNext();

            }
        });
        //Check whether the device has an infrared emitter
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        //Initialize all Buttons for getting its ID's
        Button button1 = rootView.findViewById(R.id.mute);
        // Each key is looked up only to register this fragment as its listener. The ids here must
        // match the keys put into buttonCodes; otherwise sendCode finds no code, and the click is
        // counted but sends nothing.
        Button button2 = rootView.findViewById(R.id.powerOnOff);
        Button button3 = rootView.findViewById(R.id.buttonAV);
        Button button4 = rootView.findViewById(R.id.button0);
        Button button6 = rootView.findViewById(R.id.button1);
        Button button7 = rootView.findViewById(R.id.button2);
        Button button8 = rootView.findViewById(R.id.button3);
        Button button9 = rootView.findViewById(R.id.button4);
        Button button10 = rootView.findViewById(R.id.button5);
        Button button11 = rootView.findViewById(R.id.button6);
        Button button12 = rootView.findViewById(R.id.button7);
        Button button13 = rootView.findViewById(R.id.button8);
        Button button14 = rootView.findViewById(R.id.button9);
        Button button15 = rootView.findViewById(R.id.index);
        Button button16 = rootView.findViewById(R.id.Ch_list);
        Button button17 = rootView.findViewById(R.id.Ok_Up);
        Button button18 = rootView.findViewById(R.id.volume_UP);
        Button button19 = rootView.findViewById(R.id.channel_UP);
        Button button20 = rootView.findViewById(R.id.Ok_left);
        Button button21 = rootView.findViewById(R.id.Ok);
        Button button22 = rootView.findViewById(R.id.Ok_right);
        Button button23 = rootView.findViewById(R.id.volume_DOWN);
        Button button24 = rootView.findViewById(R.id.channel_DOWN);
        Button button25 = rootView.findViewById(R.id.OK_Down);
        Button button26 = rootView.findViewById(R.id.menu_full);
        Button button27 = rootView.findViewById(R.id.red);
        Button button28 = rootView.findViewById(R.id.green);
        Button button29 = rootView.findViewById(R.id.blue);
        Button button30 = rootView.findViewById(R.id.yellow);

        //Set On Click Listener on all object of Button
        button1.setOnClickListener(this);
        // Registration order has no effect, because every key routes through the same onClick and
        // sendCode tells them apart by view id.
        button2.setOnClickListener(this);
        button4.setOnClickListener(this);
        button3.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button10.setOnClickListener(this);
        button11.setOnClickListener(this);
        button12.setOnClickListener(this);
        button13.setOnClickListener(this);
        button14.setOnClickListener(this);
        button15.setOnClickListener(this);
        button16.setOnClickListener(this);
        button17.setOnClickListener(this);
        button18.setOnClickListener(this);
        button19.setOnClickListener(this);
        button20.setOnClickListener(this);
        button21.setOnClickListener(this);
        button22.setOnClickListener(this);
        button23.setOnClickListener(this);
        button24.setOnClickListener(this);
        button25.setOnClickListener(this);
        button26.setOnClickListener(this);
        button27.setOnClickListener(this);
        button28.setOnClickListener(this);
        button29.setOnClickListener(this);
        button30.setOnClickListener(this);

        /**
         * Creating SparseArray to save Patterns and Frequencies for our Buttons
         * */
        buttonCodes = new SparseArray<>();
        // Each entry runs its hex code through buildPattern once here, so a click only has to
        // split and parse the stored string. The keys are the same R.id values the buttons were
        // found by, and a repeated put for one id would overwrite the earlier code.
        buttonCodes.put(R.id.powerOnOff, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.mute, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.buttonAV, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button1, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button2, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button3, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button4, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button5, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button6, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button7, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button8, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button9, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.button0, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.index, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.Ch_list, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.volume_UP, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.volume_DOWN, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.channel_UP, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.channel_DOWN, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.menu_full, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.Ok, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));


        buttonCodes.put(R.id.Ok_left, buildPattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.Ok_right, buildPattern(
                "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E4F"));

        buttonCodes.put(R.id.Ok_Up, buildPattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));


        buttonCodes.put(R.id.OK_Down, buildPattern(
                "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4F"));


        buttonCodes.put(R.id.red, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4F"));


        buttonCodes.put(R.id.green, buildPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4F"));


        buttonCodes.put(R.id.blue, buildPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4F"));


        buttonCodes.put(R.id.yellow, buildPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 05FE 0156 0055 0015 0E4F"));
        // Called last, just before the view is returned, so irManager is set before any key can be
        // clicked.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts a space-separated hex code into the comma-separated form that sendCode reads: first
     * a computed carrier frequency, then each remaining hex value multiplied by 26. Every token
     * must be valid hex, or parseInt throws NumberFormatException. An input with fewer than four
     * tokens makes remove(0) throw IndexOutOfBoundsException. The copy into a new ArrayList is
     * needed because the list from Arrays.asList cannot shrink.
     */
    protected String buildPattern(String IRcode) {
        // Put the string pattern code into an array and split it by spaces
        List<String> pattern = new ArrayList<>(Arrays.asList(IRcode.split(" ")));

        // Remove the first item which isn't needed for creating the pattern
        pattern.remove(0);

        // Get the Frequency
        int frequency = Integer.parseInt(pattern.remove(0), 16);

        // Remove these next 2 items
        pattern.remove(0);
        // After the first token is dropped, the frequency token is taken and these two are
        // dropped, so only the duration tokens remain and index 0 of the list is the first
        // duration.
        pattern.remove(0);


        // convert every hex burst length into a duration
        for (int i = 0; i < pattern.size(); i++) {

            // Each duration is replaced in place by its decimal value times 26; for example, a
            // token 0010 parses to 16 and becomes 416.
            pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
        }

        // calculate the Frequency so you have pattern[0] for transmit method
        pattern.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

        // The frequency inserted above is 1000000 / (token * 0.241246), truncated to int. A
        // frequency token of 0064 (100) gives 1000000 / 24.1246 = 41451.46, stored as 41451. A
        // zero token divides by 0.0, giving infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        String pat = "";
        // Each value, the frequency included, is followed by a comma, so the result ends in a
        // trailing comma. String.split in sendCode drops the trailing empty string, so no empty
        // field reaches parseInt.
        for (String quantity : pattern) {
            pat = pat + quantity + ",";
        }

        // Example: the input 0000 0064 0001 0000 0010 0020 yields 41451,416,832, with the first,
        // third and fourth tokens ignored.
        return pat;
    }

    //init ir service and initialize ir emitter manager
    public void initIrManager() {
        // Runs from onCreateView while the fragment is attached, so getActivity() returns the host
        // activity here.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Every key registered in onCreateView lands here; the flip button does not.
     */
    @Override
    public void onClick(View v) {
        //increase click count on every click and send code
        clickCount += 1;
        // The code is sent before the analytics check, so a skipped or failed transmission still
        // counts toward the seven-click window.
        sendCode(v);
        // log an analytics event on every 7th click
        if (clickCount == 7) {
            // The counter is reset first, so the next event fires after seven more clicks; the
            // 7th, 14th and 21st clicks each log once.
            clickCount = 0;
            // The bundle is built fresh for each event and carries the two parameters below.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id joins the host activity's class name with an _RC suffix, so events from
            // different host activities can be told apart.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Logged under the standard join-group event with the fixed group id set above.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

    //sending code to the TV
    private void sendCode(View v) {
        // Ids with no entry return null, so a click on an unmapped view sends nothing.
        String code = (String) buttonCodes.get(v.getId());
        // A device without the consumer IR feature skips transmission silently. Because &&
        // evaluates left to right, hasIrBlaster is unboxed only when a code exists.
        if (code != null && hasIrBlaster) {
            //first value is the frequency, the rest is the pattern
            String[] frequency_patern_string = code.split(",");
            // The array is one shorter than the split result because index 0 holds the frequency;
            // for 41451,416,832 the split gives three fields and data gets two, 416 and 832.
            int[] data = new int[frequency_patern_string.length - 1];

            // The loop stops one short of the array length because each read is shifted by one.
            for (int i = 0; i < frequency_patern_string.length - 1; i++) {
                // The +1 offset skips the frequency field; each pattern value is logged under the
                // PATTERN tag as it is parsed.
                data[i] = Integer.parseInt(frequency_patern_string[i + 1]);//getting pattern of IR
                Log.d("PATTERN", frequency_patern_string[i + 1]);
            }
            // The frequency field is parsed only here, after the pattern loop has filled data.
            try {
                // An IllegalArgumentException from transmit, for example when the platform rejects
                // the pattern, is caught so the click handler keeps running. The FREQ log line
                // follows the call and is skipped in that case.
                irManager.transmit(Integer.parseInt(frequency_patern_string[0]), data);//transmit ir pattern (frequency no. , IR pattern)
                Log.d("FREQ", frequency_patern_string[0]);
            } catch (IllegalArgumentException e) {
                // The stack trace goes to standard error; nothing is shown to the user, and
                // clickCount has already been incremented for this click.
                e.printStackTrace();
            }
        }
    }
}
