/*
 * Shows a TV remote layout inside a ViewFlipper and, when a remote button is pressed, sends that
 * button's infrared pattern through the device's consumer IR service. onCreateView inflates the
 * layout and wires a flip button that pages the flipper with fade animations. It also registers
 * this fragment as the click listener for each remote button, converts one hex pattern string per
 * button with buildIrPattern and stores the result in irCodes by view id, then fetches the IR
 * manager. onClick hands each press to sendIrCode, which parses the stored string back into a
 * frequency and an int array and transmits it, and onClick logs an analytics event on every
 * seventh press. hasIrEmitter, irCodes and consumerIrManager are all set in onCreateView before it
 * returns the view, so they are filled before any press.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Implements View.OnClickListener itself so one onClick serves all remote buttons; the flip button
 * gets its own anonymous listener instead, so its presses never reach onClick or add to
 * clickCount.
 */
public class RemoteControlFragment43 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * The inflated layout that onCreateView returns; every findViewById lookup goes through it.
     */
    View rootView;
    /**
     * Assigned by initIrManager at the end of onCreateView; sendIrCode calls transmit on it for
     * each press that has a stored code on a device reporting the IR feature.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Used only by onClick, to log the press-count event.
     */
    FirebaseAnalytics analytics;

    // We need something flexible to hold the IR patterns with an index of the button that they
    // correspond to.
    SparseArray irCodes;
    /**
     * Stays null until onCreateView runs. sendIrCode unboxes it, so it must be assigned before any remote
     * button can be pressed.
     */
    Boolean hasIrEmitter;
    /**
     * Loaded once in onCreateView and handed to the flipper, which reuses them for every page
     * change.
     */
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    ViewFlipper viewFlipper;
    Button flipButton;
    /**
     * Counts remote-button presses since the last analytics event; onClick resets it to 0 when it
     * reaches 7, so between presses it stays in 0..6.
     */
    int clickCount;

    /**
     * Builds the whole screen in one pass; hasIrEmitter, irCodes and consumerIrManager must all be
     * set before the view is returned, because clicks can only arrive after that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset on each view creation, so presses counted during an earlier view of this fragment
        // do not carry over toward the next event.
        clickCount=0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // The platform's built-in fade animations, loaded once here and reused for every flip.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // Set before any showNext call so even the first flip fades: the outgoing page fades out
        // while the incoming one fades in.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        flipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // showNext moves to the following child and wraps to the first after the last, so
                // repeated presses cycle through all pages.
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation. If it is false, sendIrCode skips transmitting for every
        // button, but presses still count toward the analytics event in onClick.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        ((Button)rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.yellow)).setOnClickListener(this);

        // Each button registered above gets one entry below, keyed by its view id, and a second
        // put for the same id would replace the first. All patterns are converted here, so a
        // malformed string throws during onCreateView rather than on a press. The raw SparseArray
        // makes sendIrCode cast each value back to String.
        irCodes = new SparseArray();

        //Button Power ON/OF
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button MUTE
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button AV
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 1
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 2
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 3
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 4
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 5
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 6
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 7
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 8
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 9
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button numpad 0
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button index
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button Ch_list
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button volume_UP
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button volume_DOWN
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button channel_UP
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button channel_DOWN
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button menu_full
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F4 0155 0055 0015 0E43"));

        //Button Ok
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3C"));

        //Button Ok_left
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button Ok_right
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button Ok_Up
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button OK_Down
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button Red
        irCodes.put(R.id.red, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button Green
        irCodes.put(R.id.green, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        //Button Blue
        irCodes.put(R.id.blue, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05F0 0154 0055 0015 0E3A"));

        //Button Yellow
        irCodes.put(R.id.yellow, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05F1 0154 0055 0015 0E3B"));

        // Runs last, after the code table is built; since no click can arrive before the view is
        // returned, the manager is in place for the first press.
        initIrManager();
        return rootView;
    }
    /**
     * Only defers to the base class; the fields above keep their values until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //Utilities function
    protected String buildIrPattern(String irPattern) {
        // Turns a space-separated hex pattern into the comma-separated string that sendIrCode
        // parses. The words are copied into an ArrayList because Arrays.asList returns a
        // fixed-size list that would reject the remove and add calls below. Splitting on a single
        // space means a double space yields an empty token, and parseInt then throws.
        List<String> pattern = new ArrayList<String>(Arrays.asList(irPattern.split(" ")));
        // The first word is dropped without being read.
        pattern.remove(0);
        // The second word, read as hex, feeds the leading value computed below; a value of 0 makes
        // that division yield Infinity, which the int cast turns into Integer.MAX_VALUE.
        int patternFrequency = Integer.parseInt(pattern.remove(0), 16);
        // The third and fourth words are dropped too, so the loop sees only the words after the
        // four header words; fewer than four words makes remove throw IndexOutOfBoundsException.
        pattern.remove(0);
        pattern.remove(0);
        for (int i = 0 ; i < pattern.size() ; i++) {
            // Each remaining word is parsed as hex and scaled by 26 in place, for example 000A
            // becomes 10 * 26 = 260 and 0002 becomes 2 * 26 = 52.
            int a = Integer.parseInt(pattern.get(i), 16);
            a *= 26;
            pattern.set(i, Integer.toString(a));
        }
        // Inserted at index 0 after the loop so it is not scaled by 26; with a second word of 0001
        // it is (int)(1000000 / 0.241246) = 4145146, the cast truncating toward zero.
        pattern.add(0, Integer.toString((int) (1000000 / (patternFrequency * 0.241246))));
        // Joins every value with a comma after it, so "0000 0001 0000 0000 000A 0002" yields
        // "4145146,260,52,"; the trailing comma does no harm because String.split drops trailing
        // empty strings.
        Iterator itr = pattern.iterator();
        String irPatternBuilder = "";
        while (itr.hasNext()) {
            String element = (String) itr.next();
            irPatternBuilder += element + ",";
        }
        return irPatternBuilder;
    }


    /**
     * Looks the service up through the hosting activity, so the fragment must be attached, as it
     * is while onCreateView runs.
     */
    public void initIrManager() {
        consumerIrManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    @Override
    public void onClick(View v) {
        // Counted before sending, and counted even when sendIrCode sends nothing because there is
        // no emitter.
        clickCount++;
        sendIrCode(v);
        // An event goes out on the 7th, 14th, 21st press and so on, with counting restarting from
        // zero after each one.
        if(clickCount==7){
            clickCount=0;
            Bundle bundle = new Bundle();
            // getLocalClassName gives the activity's class name relative to its package; the _RC
            // suffix is appended to it, so events from different hosting activities carry
            // different ids.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            bundle.putString("group_id", "Remote_Button_Clicks");

            // Logs under the standard join_group event name, with the group id naming these button
            // presses.
            analytics.logEvent("join_group", bundle);
        }
    }

    private void sendIrCode(View v) {
        // A view whose id has no entry in irCodes gets null here.
        String irCode = (String) irCodes.get(v.getId());

        // Both skip cases end in empty branches, so the press sends nothing and gives the user no
        // feedback.
        if (irCode == null || !hasIrEmitter) {
            if (!hasIrEmitter) {
                // No IR emitter: nothing is sent.
            }
            else {
                // No code for this button: nothing is sent.
            }
        }
        else {
            // Token 0 is the value buildIrPattern put in front and the rest are the scaled
            // durations; "4145146,260,52," splits into three tokens, so pattern gets length 2.
            String[] tokens = irCode.split(",");
            int[] pattern = new int[tokens.length - 1];

            // We need to start at an offset of 1 as the zeroth element represents
            // the carrier frequency.  'i' therefore refers
            // to the index in the 'tokens' array and 'i-1' to the index in the pattern array.
            for (int i = 1; i < tokens.length; i++) {
                // This parse sits outside the try below, so a bad token here throws out of onClick
                // instead of being caught.
                pattern[i - 1] = Integer.parseInt(tokens[i]);
                // Logs every value on every press, at debug level.
                Log.d("PATTERN", tokens[i]);
            }

            try {
                // transmit takes a carrier frequency and an array of alternating on and off
                // durations. This parseInt sits inside the try, and NumberFormatException is a
                // subclass of IllegalArgumentException, so a bad token 0 is caught here too.
                consumerIrManager.transmit(Integer.parseInt(tokens[0]), pattern);
                Log.d("FREQ", tokens[0]);
            }
            catch (IllegalArgumentException e) {
                // A rejected transmit is only printed; the press is then dropped with no retry and
                // no notice to the user.
                e.printStackTrace();
            }
        }
    }
}
