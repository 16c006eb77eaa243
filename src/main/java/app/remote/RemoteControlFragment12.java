/*
 * Shows a TV remote layout inside a ViewFlipper and sends a consumer-infrared signal for each
 * remote button pressed. When the view is created, each remote button gets this fragment as its
 * click listener, and a map from button id to a pre-converted signal string is filled through
 * buildIrPattern. A separate flip button pages through the flipper with fade animations. A click
 * goes to onClick, which hands the view to transmitPattern to look up, parse and send the signal,
 * and which counts clicks so that every seventh one logs an analytics event. Sending is skipped
 * when the device lacks the infrared feature or the button has no stored signal.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Serves as the click listener for all remote buttons, so one onClick handles them all and tells
 * them apart only by view id.
 */
public class RemoteControlFragment12 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Inflated layout; all button and flipper lookups in onCreateView go through it.
     */
    View rootView;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    ViewFlipper viewFlipper;
    Button flipButton;
    /**
     * Boxed Boolean that stays null until onCreateView sets it; transmitPattern unboxes it, so it
     * must be set before any click is handled.
     */
    Boolean hasIrEmitter;
    // IR stuff
    SparseArray patternMap; // pattern for each button
    /**
     * Obtained in initIrManager, which runs at the end of onCreateView; transmitPattern only uses
     * it after confirming the emitter feature is present.
     */
    ConsumerIrManager irManager;
    FirebaseAnalytics analytics; // Firebase
    /**
     * Counts remote-button clicks since the last analytics event; onCreateView resets it to 0 and
     * onClick resets it after reaching 7.
     */
    int clickCount;  // Firebase

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflator.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext()); // Firebase

        clickCount = 0; // Firebase
        // The flip button gets its own listener below, not this fragment, so flipping never
        // reaches onClick or changes clickCount.
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // The fade animations are loaded from the platform's built-in resources and used as the
        // enter and exit transitions for each page change.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext wraps around to the first child after the last one.
                viewFlipper.showNext();
            }
        });

        // Check if device has an IR emitter
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Each button registered here sends its clicks to onClick; its view id is also the key
        // used to find its signal in patternMap.
        Button btnMute = (Button) rootView.findViewById(R.id.mute);
        btnMute.setOnClickListener(this);
        Button onOffButton = (Button) rootView.findViewById(R.id.powerOnOff);
        onOffButton.setOnClickListener(this);
        Button AVButton = (Button) rootView.findViewById(R.id.buttonAV);
        AVButton.setOnClickListener(this);
        Button btnSend0 = (Button) rootView.findViewById(R.id.button0);
        btnSend0.setOnClickListener(this);
        Button btnSend1 = (Button) rootView.findViewById(R.id.button1);
        btnSend1.setOnClickListener(this);
        Button btnSend2 = (Button) rootView.findViewById(R.id.button2);
        btnSend2.setOnClickListener(this);
        Button btnSend3 = (Button) rootView.findViewById(R.id.button3);
        btnSend3.setOnClickListener(this);
        Button btnSend4 = (Button) rootView.findViewById(R.id.button4);
        btnSend4.setOnClickListener(this);
        Button btnSend5 = (Button) rootView.findViewById(R.id.button5);
        btnSend5.setOnClickListener(this);
        Button btnSend6 = (Button) rootView.findViewById(R.id.button6);
        btnSend6.setOnClickListener(this);
        Button btnSend7 = (Button) rootView.findViewById(R.id.button7);
        btnSend7.setOnClickListener(this);
        Button btnSend8 = (Button) rootView.findViewById(R.id.button8);
        btnSend8.setOnClickListener(this);
        Button btnSend9 = (Button) rootView.findViewById(R.id.button9);
        btnSend9.setOnClickListener(this);
        Button btnIndex = (Button) rootView.findViewById(R.id.index);
        btnIndex.setOnClickListener(this);
        Button btnChlist = (Button) rootView.findViewById(R.id.Ch_list);
        btnChlist.setOnClickListener(this);
        Button btnOKUp = (Button) rootView.findViewById(R.id.Ok_Up);
        btnOKUp.setOnClickListener(this);
        Button btnVUp = (Button) rootView.findViewById(R.id.volume_UP);
        btnVUp.setOnClickListener(this);
        Button btnChUp = (Button) rootView.findViewById(R.id.channel_UP);
        btnChUp.setOnClickListener(this);
        Button btnOKleft = (Button) rootView.findViewById(R.id.Ok_left);
        btnOKleft.setOnClickListener(this);
        Button btnOK = (Button) rootView.findViewById(R.id.Ok);
        btnOK.setOnClickListener(this);
        Button btnOkRight = (Button) rootView.findViewById(R.id.Ok_right);
        btnOkRight.setOnClickListener(this);
        Button btnVDown = (Button) rootView.findViewById(R.id.volume_DOWN);
        btnVDown.setOnClickListener(this);
        Button btnChDown = (Button) rootView.findViewById(R.id.channel_DOWN);
        btnChDown.setOnClickListener(this);
        Button btnOKDown = (Button) rootView.findViewById(R.id.OK_Down);
        btnOKDown.setOnClickListener(this);
        Button btnMenu = (Button) rootView.findViewById(R.id.menu_full);
        btnMenu.setOnClickListener(this);
        Button btnRed = (Button) rootView.findViewById(R.id.red);
        btnRed.setOnClickListener(this);
        Button btnGreen = (Button) rootView.findViewById(R.id.green);
        btnGreen.setOnClickListener(this);
        Button btnBlue = (Button) rootView.findViewById(R.id.blue);
        btnBlue.setOnClickListener(this);
        Button btnYellow = (Button) rootView.findViewById(R.id.yellow);
        btnYellow.setOnClickListener(this);
        // Keys are view ids and values are Strings from buildIrPattern; transmitPattern casts each
        // value back to String. Building all patterns here means a click only has to split and
        // parse decimal integers. A repeated key would replace the earlier value.
        patternMap = new SparseArray(); // pattern for each button
        // Each call converts the hex words now, so a malformed string throws while the view is
        // being created rather than on the first click.
        patternMap.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.red, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.green, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.blue, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternMap.put(R.id.yellow, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // Runs after the map is filled; clicks cannot arrive before this method returns the view,
        // so the manager is always set before transmitPattern can run.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases nothing of its own; the fields keep their references until the next
        // onCreateView replaces them.
        super.onDestroyView();

    }

    /**
     * Converts an IR code in the Pronto Hex format into a comma-separated string:
     * the carrier frequency first, then each burst value multiplied by 26.
     *
     * @param pattern IR code in the Pronto Hex format
     * @return comma-separated frequency and burst values, each followed by a comma
     */
    protected String buildIrPattern(String pattern) {
        // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would throw UnsupportedOperationException on remove. Splitting on a single space means a
        // doubled space produces an empty token that parseInt rejects.
        List<String> array = new ArrayList(Arrays.asList(pattern.split(" ")));
        // Drops the first word. An input with fewer than four words makes one of these removes
        // throw IndexOutOfBoundsException.
        array.remove(0);

        // After the first removal, the carrier word is at index 0. It is kept as hex text here and
        // converted after the loop.
        String frequency = array.remove(0);
        // Discards the two count words. The counts are never checked, so every word that follows
        // is converted no matter what they say.
        array.remove(0);
        array.remove(0);

        // waves as microseconds
        for (int i = 0; i < array.size(); i++) {
            // Each remaining hex word is parsed in base 16 and multiplied by 26, for example
            // "0015" gives 21 * 26 = 546 and "0041" gives 65 * 26 = 1690.
            array.set(i, Integer.toString(Integer.parseInt(array.get(i), 16) * 26));
        }

        // Integer arithmetic on the parsed word is promoted to double by the multiplication, then
        // truncated by the cast. For example, a carrier word "0064" (100) gives 1000000 / 24.1246
        // ≈ 41451.46, which becomes 41451.
        int kHz = (int) (1000000 / (Integer.parseInt(frequency, 16) * 0.241246));
        // The frequency is placed at index 0 so transmitPattern can read it as the first comma
        // field and treat everything after it as durations.
        array.add(0, Integer.toString(kHz));
        String pulse="";
        for (String s : array) {
            // Every value, including the last, is followed by a comma. For example, "0000 0064
            // 0001 0000 0015 0041" becomes "41451,546,1690,".
            pulse = pulse.concat(s+",");
        }
        return pulse;
    }

    public void initIrManager() {
        // Reads the consumer-infrared system service through the host activity, so the fragment
        // must be attached when this runs.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The count rises on every remote-button click, including clicks that send nothing because
        // there is no emitter or no stored pattern.
        clickCount += 1;
        // The signal is sent before the analytics check, so the seventh click still transmits
        // before the event is logged.
        transmitPattern(v);
        // With a threshold of 7, clicks 1 to 6 only transmit; click 7 transmits, logs one event
        // and resets the count, so click 14 logs the next one.
        if (clickCount == 7 ) {  // Firebase  only set to capture a group_id and item_id after a set number of button clicks
            clickCount = 0;
            Bundle params = new Bundle();
            String group_id = "Remote_Button_Clicks";
            params.putString(FirebaseAnalytics.Param.GROUP_ID, group_id); // Click details are in Remote_Button_Clicks
            // Uses the host activity's class name relative to its package, so events from
            // different activities can be told apart.
            String item_id = getActivity().getLocalClassName() + "_RC";  // This is the name of the activity the button was clicked.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
            // The event is logged under the predefined join-group event name, with the two
            // parameters set above.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }

    }

    /**
     * Transmits the pattern bound to the button ID passed as a parameter.
     *
     * @param view - View/button to look for on the map.
     */
    private void transmitPattern(View view) {
        // Looks up the pattern by the clicked view's id; an id with no map entry returns null.
        String pattern = (String) patternMap.get(view.getId());
        // Returning here before the parsing below means irManager is never used on a device
        // without the infrared feature.
        if (pattern == null || !hasIrEmitter)
            return;
        // String.split drops trailing empty strings, so the final comma adds no element. For
        // "41451,546,1690," this gives three fields: the frequency followed by the two durations.
        String[] pattList = pattern.split(",");
        // One slot fewer than the field count because field 0 is the frequency, which is passed to
        // transmit separately.
        int[] pattern1 = new int[pattList.length - 1];

        for (int i = 0; i < pattern1.length; ) {
            // Shifted by one so that pattern1[0] holds the first duration, not the frequency. A
            // parse failure here is outside the try below and is not caught.
            pattern1[i] = Integer.parseInt(pattList[i+1]);
            Log.d("PATTERN",pattList[i+1]);
            i++;
        }

        try {
            // ConsumerIrManager.transmit takes the carrier frequency in hertz and an array of
            // alternating on/off durations in microseconds.
            irManager.transmit(Integer.parseInt(pattList[0]), pattern1);
            Log.d("FREQ", pattList[0]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
