/*
 * Sends infrared remote-control codes from a fragment whose layout holds a ViewFlipper of button
 * pages. onCreateView inflates the layout and registers this fragment as click listener on every
 * remote button. It then fills irPatterns, keyed by view id, with strings that buildIrPattern
 * converts from hex words into "frequency,duration,..." form, and finally fetches the
 * ConsumerIrManager. On each press, onClick hands the view to transmitForView, which looks up the
 * string, parses it into a carrier frequency and a duration array, and transmits it. onClick also
 * counts presses and logs one Firebase Analytics event per seven of them.
 */
package app.remote;

import android.content.Context;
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

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The remote buttons share this fragment as their listener, so they all go through onClick. The
 * flip button has its own anonymous listener, so page flips neither transmit nor count toward
 * clickCount.
 */
public class RemoteControlFragment74 extends Fragment implements View.OnClickListener {

    FirebaseAnalytics analytics;
    /**
     * Counts remote-button presses since the last analytics event. onClick resets it to 0 at 7, so
     * between clicks it stays in 0..6.
     */
    int clickCount;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;
    ViewFlipper flipper;
    View rootView;
    ConsumerIrManager irManager;
    /**
     * Set once per onCreateView from the package manager. Clicks can only arrive after the view is
     * returned, so transmitForView sees it already assigned.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray mapping a button's view id to the comma-joined string from buildIrPattern.
     * transmitForView casts each value back to String.
     */
    SparseArray irPatterns;

    /**
     * Runs for every remote-button press. It turns the stored text for the clicked view's id into
     * the int values ConsumerIrManager.transmit takes: a carrier frequency and an array of
     * durations.
     */
    private void transmitForView(View v) {
        String pattern = (String)this.irPatterns.get(v.getId());

        // Every button registered in onCreateView has an entry, so this return only fires for a
        // view whose id was never put into irPatterns.
        if (pattern == null) {
            return;
        }

        // hasIrEmitter is a Boolean, so it must already be assigned in onCreateView when a click arrives, or
        // unboxing throws NullPointerException. This check comes before any use of irManager, so
        // irManager is touched only when the feature is present.
        if (!this.hasIrEmitter) {
            return;
        }

        // The first field is the carrier frequency and the rest are durations, so the duration
        // array is one shorter than the field count. For example, "38380,495,4246," splits into
        // three fields and yields a two-element array.
        String[] irPatterns = pattern.split(",");
        int patternLength = irPatterns.length - 1;

        int[] irPatternsInt = new int[patternLength];

        // The parse here sits outside the try block, so a non-numeric duration throws
        // NumberFormatException out of onClick. The strings built by buildIrPattern hold only
        // decimal integers.
        for (int i = 0; i < patternLength; i++) {
            irPatternsInt[i] = Integer.parseInt(irPatterns[i + 1]);
            Log.d("PATTERN", irPatterns[i + 1]);
        }
        try {
            // The frequency parse is inside the try, and NumberFormatException is a subclass of
            // IllegalArgumentException. A bad frequency field is therefore caught the same way as
            // a pattern that transmit rejects. In either case the stack trace is printed and the
            // click returns normally.
            this.irManager.transmit(Integer.parseInt(irPatterns[0]), irPatternsInt);
            // Logged only after transmit returns without throwing, so a "FREQ" entry follows only
            // frequencies that were accepted.
            Log.d("FREQ", irPatterns[0]);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        // Attaching it here as well would add it twice.
        rootView = inflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.view_flipper, container, false);

        // Held for onClick, which logs through it every seventh press.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // The press count restarts whenever onCreateView rebuilds the view, so presses since the last logged
        // batch are dropped.
        clickCount = 0;

        flipButton = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);
        flipper =  rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);


        // Loaded through the application context, so the animations keep no reference to the
        // activity.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);

        // The in and out animations are set before any flip, so the first showNext already fades.
        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // showNext moves to the following child of the flipper and wraps back to the first
                // child after the last.
                flipper.showNext();

            }

        });


       // The feature string is the consumer-IR hardware feature. The result gates every
       // transmission in transmitForView, though presses are still counted for analytics when it
       // is false.
       hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");


        // Each of the following buttons registers the same listener. A button added to the layout
        // needs both a setOnClickListener call here and an irPatterns entry below, or its press is
        // counted but nothing is sent.
        final Button mute = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute);
        mute.setOnClickListener(this);

        final Button powerOnOff = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

        final Button buttonAV = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV);
        buttonAV.setOnClickListener(this);

        final Button button0 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0);
        button0.setOnClickListener(this);

        final Button button1 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1);
        button1.setOnClickListener(this);

        final Button button2 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2);
        button2.setOnClickListener(this);

        final Button button3 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3);
        button3.setOnClickListener(this);

        final Button button4 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4);
        button4.setOnClickListener(this);

        final Button button5 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5);
        button5.setOnClickListener(this);

        final Button button6 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6);
        button6.setOnClickListener(this);

        final Button button7 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7);
        button7.setOnClickListener(this);

        final Button button8 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8);
        button8.setOnClickListener(this);

        final Button button9 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9);
        button9.setOnClickListener(this);

        final Button index = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index);
        index.setOnClickListener(this);

        final Button Ch_list = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list);
        Ch_list.setOnClickListener(this);

        final Button ok_Up = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up);
        ok_Up.setOnClickListener(this);

        final Button volume_UP = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP);
        volume_UP.setOnClickListener(this);

        final Button channel_UP = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP);
        channel_UP.setOnClickListener(this);

        final Button okLeft = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left);
        okLeft.setOnClickListener(this);

        final Button ok = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok);
        ok.setOnClickListener(this);

        final Button okRight = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right);
        okRight.setOnClickListener(this);

        final Button volume_DWN = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN);
        volume_DWN.setOnClickListener(this);

        final Button channel_DWN = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN);
        channel_DWN.setOnClickListener(this);

        final Button okDown = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down);
        okDown.setOnClickListener(this);

        final Button menu = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full);
        menu.setOnClickListener(this);


        final Button red = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red);
        red.setOnClickListener(this);

        final Button green = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green);
        green.setOnClickListener(this);

        final Button blue = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue);
        blue.setOnClickListener(this);

        final Button yellow = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow);
        yellow.setOnClickListener(this);

       // A fresh map is built on every onCreateView, so all the buildIrPattern conversions run
       // again each time the view is recreated. The map is filled before rootView is returned, so
       // no click can find it empty.
       this.irPatterns = new SparseArray();
        // Each hex string goes through buildIrPattern once here. A malformed string throws during
        // onCreateView, not when the button is pressed.
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV, this.buildIrPattern("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index, this.buildIrPattern("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 12FD"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 1325"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red, this.buildIrPattern("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 1333"));
        // This string has more words than the others. buildIrPattern skips its third and fourth
        // words without reading them, so the length of the result follows only the number of words
        // present.
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green, this.buildIrPattern("0000 0067 0000 0016 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 0F8A"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue, this.buildIrPattern("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 130B"));
        this.irPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow, this.buildIrPattern("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));

        // Runs after the map is filled and regardless of hasIrEmitter, so irManager is fetched
        // even on devices that never transmit.
        initIrManager();

        return rootView;
    }

    /**
     * Only delegates. rootView, the buttons and the flipper stay referenced by fields until the
     * next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a space-separated hex IR code into "frequency,duration,duration,..." form.
    protected String buildIrPattern(String raw) {

        // Splitting on a single space means doubled or leading spaces produce empty words, and
        // parseInt then throws NumberFormatException out of onCreateView. The input needs at least four
        // words, or remove(0) throws IndexOutOfBoundsException.
        List<String> irCode = new ArrayList<String>(Arrays.asList(raw.split(" ")));

        // The first word is dropped unread, so its value never affects the output.
        irCode.remove(0);
        // The second word is read as hexadecimal and used both as the multiplier for every
        // duration and as the source of the carrier frequency.
        int frequency = Integer.parseInt(irCode.remove(0), 16);

        // The third and fourth words are discarded unread as well. After these four removals,
        // index 0 of irCode is the first duration word.
        irCode.remove(0);
        irCode.remove(0);

        // The loop replaces each word in place with its decimal product. Every later word is
        // converted, so the output keeps one duration per remaining word.
        for(int i = 0; i < irCode.size(); i++) {
            // Each remaining hex word is multiplied by the carrier period, frequency * 0.241246, so
            // with 006C 0013 (19) becomes 495, 00A3 (163) becomes 4246 and 12FD (4861) becomes
            // 126651. Even FFFF gives 1707486 with 006C, so the product stays within int.
            irCode.set(i, Integer.toString((int)(Integer.parseInt(irCode.get(i), 16) * frequency * 0.241246)));
        }

        // The frequency is inserted only after the loop, so it is not scaled. With 006C
        // (108) it becomes (int)(1000000 / 26.054568) = 38380, and with 0067 (103) it becomes
        // 40244. A frequency word of 0000 divides by 0.0, and the int cast turns the resulting
        // Infinity into Integer.MAX_VALUE.
        irCode.add(0, Integer.toString((int)(1000000 / (frequency * 0.241246))));

        // Built by repeated string concatenation. With at most a few dozen values per code, the
        // quadratic copying stays small.
        String pattern = "";

        // Every value, the last one included, is followed by a comma, giving for example
        // "38380,495,495,495,4246,...,126651,". transmitForView relies on String.split dropping
        // the trailing empty field.
        for (Iterator<String> it = irCode.iterator(); it.hasNext(); pattern = pattern + it.next() + ",");

        // For example, the 006C strings produce a pattern that starts with "38380," followed by
        // one decimal duration and a comma per remaining word.
        return pattern;

    }

    /**
     * Calls getActivity, so it must run while the fragment is attached. onCreateView meets that
     * because it is called only for an attached fragment.
     */
    public void initIrManager() {

        // The service is looked up from the activity and kept for the fragment's lifetime.
        // transmitForView reads it only after hasIrEmitter is true.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Incremented before transmitting, so presses that send nothing, such as on a device
        // without an emitter, are still counted.
        clickCount++;

        transmitForView(v);

        // One event stands for seven presses. For example, 15 presses in one view lifetime log two
        // events and leave clickCount at 1. A view rebuild resets the count, so a remainder below
        // 7 is never logged.
        if (clickCount == 7) {
            clickCount = 0;

            // The bundle carries a fixed group id plus the activity's class name suffixed with
            // "_RC", so events from different hosting activities can be told apart.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // getLocalClassName requires getActivity to be non-null. That holds here because
            // clicks come only from a view inflated while the fragment was attached.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity()
                    .getLocalClassName() + "_RC");


            // The standard JOIN_GROUP event name carries the batch. The GROUP_ID parameter set
            // above is what marks these events as button-press batches.
            analytics.logEvent(
                    FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }

    }
}
