/*
 * Builds a TV remote screen whose buttons send infrared codes through the device's consumer IR
 * service, with a second button that pages through the layout's views using fades. onCreateView
 * inflates the layout and attaches this fragment as the click listener of every remote button. It
 * converts each hard-coded hex pattern with parseIrPattern into a comma-separated string, stores
 * it in codeMap under that button's view ID, and looks up the IR service. A click goes through
 * onClick to transmitSignal, which splits the stored string back into a frequency and an int
 * pattern and transmits only when the device reports an IR emitter. onClick also counts clicks and
 * logs an analytics event on every seventh one.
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

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * One onClick serves all remote buttons: the clicked view's ID selects the stored pattern from
 * codeMap, so no per-button branching is needed.
 */
public class TvRemoteFragment13 extends Fragment implements View.OnClickListener {

    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation, fadeOutAnimation;

    ConsumerIrManager irManager;
    /**
     * Set once per view creation from the package manager feature check and unboxed in
     * transmitSignal; listeners are attached in the same onCreateView, so it is assigned before
     * any click can reach it.
     */
    Boolean hasIrEmitter;

    /**
     * Keys are button view IDs and values are parseIrPattern output of the form
     * "frequency,d1,d2,...,"; a clicked ID with no entry makes transmitSignal do nothing.
     */
    SparseArray<String> codeMap;
    FirebaseAnalytics analytics;
    /**
     * Counts clicks on remote buttons only, because the flip button has its own listener; it is
     * reset in onCreateView and after each analytics event, so it stays between 0 and 6 between
     * clicks.
     */
    int clickCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns this view and the host adds it to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset here so a recreated view starts a fresh cycle of seven clicks.
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Inittializing animation variable
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // Initializing animations to view flipper
        viewFlipper.setInAnimation(fadeInAnimation);
        // With both animations set, each showNext fades the current child out while the next child
        // fades in.
        viewFlipper.setOutAnimation(fadeOutAnimation);


        //Setting on flip button
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flipping like a boss
                viewFlipper.showNext();
            }
        });

        // On a device without this feature the remote buttons still count clicks and log
        // analytics, but transmitSignal sends nothing.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);



        // Each remote button below registers this fragment as its listener; its view ID must also
        // be a key in codeMap, or clicks on it transmit nothing.
        Button soundMute = (Button) rootView.findViewById(R.id.mute);
        soundMute.setOnClickListener(this);

        Button pwr = (Button) rootView.findViewById(R.id.powerOnOff);
        pwr.setOnClickListener(this);

        Button dial = (Button) rootView.findViewById(R.id.buttonAV);
        dial.setOnClickListener(this);


        Button bt0 = (Button) rootView.findViewById(R.id.button0);
        bt0.setOnClickListener(this);

        Button bt1 = (Button) rootView.findViewById(R.id.button1);
        bt1.setOnClickListener(this);

        Button bt2 = (Button) rootView.findViewById(R.id.button2);
        bt2.setOnClickListener(this);

        Button bt3 = (Button) rootView.findViewById(R.id.button3);
        bt3.setOnClickListener(this);

        Button bt4 = (Button) rootView.findViewById(R.id.button4);
        bt4.setOnClickListener(this);

        Button bt5 = (Button) rootView.findViewById(R.id.button5);
        bt5.setOnClickListener(this);

        Button bt6 = (Button) rootView.findViewById(R.id.button6);
        bt6.setOnClickListener(this);

        Button bt7 = (Button) rootView.findViewById(R.id.button7);
        bt7.setOnClickListener(this);

        Button bt8 = (Button) rootView.findViewById(R.id.button8);
        bt8.setOnClickListener(this);

        Button bt9 = (Button) rootView.findViewById(R.id.button9);
        bt9.setOnClickListener(this);

        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button chlst = (Button) rootView.findViewById(R.id.Ch_list);
        chlst.setOnClickListener(this);


        Button ok_Up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_Up.setOnClickListener(this);

        Button volUp = (Button) rootView.findViewById(R.id.volume_UP);
        volUp.setOnClickListener(this);

        Button chUp = (Button) rootView.findViewById(R.id.channel_UP);
        chUp.setOnClickListener(this);

        Button ok_Left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_Left.setOnClickListener(this);

        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);

        Button ok_Rit = (Button) rootView.findViewById(R.id.Ok_right);
        ok_Rit.setOnClickListener(this);

        Button volDwn = (Button) rootView.findViewById(R.id.volume_DOWN);
        volDwn.setOnClickListener(this);

        Button chDwn = (Button) rootView.findViewById(R.id.channel_DOWN);
        chDwn.setOnClickListener(this);

        Button ok_Dwn = (Button) rootView.findViewById(R.id.OK_Down);
        ok_Dwn.setOnClickListener(this);

        Button menu_ = (Button) rootView.findViewById(R.id.menu_full);
        menu_.setOnClickListener(this);

        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);


        // Rebuilt on every onCreateView. Each pattern must be hex words separated by single
        // spaces, because parseIrPattern splits on " " and parses every word as base 16. All
        // entries here begin with the same four words, so they all convert to the same frequency.
        codeMap = new SparseArray<>();
        codeMap.put(R.id.powerOnOff, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.mute, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.buttonAV, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button1, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button2, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button3, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button4, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button5, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button6, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button7, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button8, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button9, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button0, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.index, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ch_list, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.volume_UP, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.volume_DOWN, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.channel_UP, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.channel_DOWN, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));


        codeMap.put(R.id.menu_full, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_left, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_right, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_Up, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.OK_Down, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.red, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.green, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.blue, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.yellow, parseIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));


        // Runs after hasIrEmitter is set; transmitSignal touches irManager only when that flag is
        // true.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Needs at least four hex words. The first is discarded, the second sets the frequency, the
     * third and fourth are dropped, and each remaining word becomes a duration. Worked with "0000
     * 0064 0001 0001 0010 0020": 0x64 = 100, 100 × .241246 = 24.1246, 1000000 / 24.1246 ≈ 41451.7,
     * truncated to 41451. Then 0x10 × 26 = 416 and 0x20 × 26 = 832, giving "41451,416,832,".
     */
    protected String parseIrPattern(String pattern) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // remove and add calls below would throw on it.
        List<String> list = new ArrayList<>(Arrays.asList(pattern.split(" ")));
        list.remove(0);
        // Each remove(0) shifts the list left, so this takes the second word of the input after
        // the first was dropped.
        double frequency = Integer.parseInt(list.remove(0), 16);
        frequency *= .241246;
        // The int cast truncates the fraction before the value goes back into the double.
        frequency = (int) (1000000 / frequency);
        list.remove(0);
        // After these two removals only duration words remain, so the loop below converts every
        // element.
        list.remove(0);
        // Pronto burst units to microseconds (one carrier period is about 26 us)
        for (int i = 0; i < list.size(); i++)
            list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
        // Inserted at index 0 after the loop, so the frequency is not multiplied by 26 and ends up
        // first, which is where transmitSignal reads it.
        list.add(0, Integer.toString((int) frequency));
        // Every value is followed by a comma, leaving a trailing comma; String.split in
        // transmitSignal drops the trailing empty string, so it adds no extra element.
        String irString = "";
        for (String i : list)
            irString += i + ",";
        return irString;
    }



    /**
     * Needs the fragment to be attached, because getActivity supplies the service; it is called
     * from onCreateView, where that holds.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }




    /**
     * Reverses parseIrPattern: element 0 of the split string is the carrier frequency and the rest
     * become the int duration array. For "41451,416,832," the split gives three strings, the
     * pattern becomes [416, 832] and the frequency is 41451.
     */
    private void transmitSignal(View v) {
        String tempValString = codeMap.get(v.getId());
        // The null check comes first, so a button with no mapping returns without reading
        // hasIrEmitter; with a mapping, both conditions must hold before anything is parsed or
        // sent.
        if (tempValString != null && hasIrEmitter)
        {
            String[] arr = tempValString.split(",");
            // One shorter than the split array because arr[0] is the frequency, not a duration.
            int [] searchButtPatt = new int[arr.length - 1];
            int loop1 = 0;
            for (String i: arr){
                // Indexes by loop1 rather than by the loop variable, so it skips position 0 and
                // shifts every later value down by one slot.
                if (loop1>0) //ignore 0 as it's not a part of the patter, it's just the frequency
                {
                    // Each duration is logged as it is copied, so every transmitting click writes
                    // one debug line per pattern element.
                    searchButtPatt[loop1-1] = Integer.parseInt(arr[loop1]);
                    Log.d("PATTERN", arr[loop1]);
                }
                loop1++;
            }

            try
            {
                // The frequency string is parsed again here; it was stored as an int string, so it
                // parses cleanly.
                irManager.transmit(Integer.parseInt(arr[0]), searchButtPatt);
                Log.d("FREQ", arr[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Incremented before transmitting and whether or not anything is sent, so clicks on
        // devices without an emitter still count toward the event.
        clickCount += 1;

        transmitSignal(v);

        if (clickCount == 7){ //# of clicks after which we will send the Remote_Button_Clicks event. Change the # to your desired value
            // Reset before logging, so the next event needs another full seven clicks.
            clickCount = 0;
            // send the event to Firebase
            Bundle params = new Bundle();
            String screenName = "Remote_Button_Clicks";
            params.putString(FirebaseAnalytics.Param.GROUP_ID, screenName);
            // The item ID is the host activity's local class name plus "_RC", so events from
            // different activities hosting this fragment can be told apart.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Sent as the library's predefined JOIN_GROUP event, with the fixed group ID set two
            // lines above.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }
}
