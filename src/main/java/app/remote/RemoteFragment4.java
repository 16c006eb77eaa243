/*
 * Turns the inflated remote layout into an infrared remote control. onCreateView wires a
 * ViewFlipper page button and a set of remote buttons, then fills irCodes by running each hex code
 * string through toIrSignal once, so each click only looks up a ready-made comma-separated string.
 * A click on a remote button goes through onClick, which counts the click and calls sendIrCode.
 * sendIrCode splits the stored string into a leading frequency value and an int pattern and passes
 * both to ConsumerIrManager.transmit, but only when the device reports the consumer IR feature.
 * Every seventh counted click also logs an analytics event.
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
import android.view.View.OnClickListener;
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

public class RemoteFragment4 extends Fragment implements OnClickListener {

    View rootView;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id; each value is a String built by toIrSignal, so
     * readers must cast. An id with no entry yields null from get.
     */
    SparseArray irCodes;
    /**
     * Boxed flag from the package manager feature check. It stays null until onCreateView sets it,
     * and sendIrCode unboxes it.
     */
    Boolean hasIrEmitter;
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Number of remote-button clicks since the last analytics event, kept in the range 0 to 6
     * between clicks by onClick.
     */
    int clickCount;
    FirebaseAnalytics analytics;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every field below is reassigned here, so a new view after onDestroyView gets fresh
        // views, a fresh irCodes map and a click counter back at zero.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // The animations are loaded from the application context and attached to the flipper. Each
        // showNext call then fades the old page out and the new page in.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // The flip button gets its own listener rather than this fragment. Flipping pages
        // therefore never sends an IR code and never counts toward the analytics click total.
        flipButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // The feature check is done once per view creation and cached in hasIrEmitter, which
        // sendIrCode reads on every click.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each remote button below uses this fragment as its click listener, so all of them go
        // through onClick. Every button registered here also gets an irCodes entry further down,
        // keyed by the same R.id value.
        Button button_mute = rootView.findViewById(R.id.mute);
        button_mute.setOnClickListener(this);

        Button button_power = rootView.findViewById(R.id.powerOnOff);
        button_power.setOnClickListener(this);

        Button button_AV = rootView.findViewById(R.id.buttonAV);
        button_AV.setOnClickListener(this);

        Button button_0 = rootView.findViewById(R.id.button0);
        button_0.setOnClickListener(this);

        Button button_1 = rootView.findViewById(R.id.button1);
        button_1.setOnClickListener(this);

        Button button_2 = rootView.findViewById(R.id.button2);
        button_2.setOnClickListener(this);

        Button button_3 = rootView.findViewById(R.id.button3);
        button_3.setOnClickListener(this);

        Button button_4 = rootView.findViewById(R.id.button4);
        button_4.setOnClickListener(this);

        Button button_5 = rootView.findViewById(R.id.button5);
        button_5.setOnClickListener(this);

        Button button_6 = rootView.findViewById(R.id.button6);
        button_6.setOnClickListener(this);

        Button button_7 = rootView.findViewById(R.id.button7);
        button_7.setOnClickListener(this);

        Button button_8 = rootView.findViewById(R.id.button8);
        button_8.setOnClickListener(this);

        Button button_9 = rootView.findViewById(R.id.button9);
        button_9.setOnClickListener(this);

        Button button_index = rootView.findViewById(R.id.index);
        button_index.setOnClickListener(this);

        Button button_ch_list = rootView.findViewById(R.id.Ch_list);
        button_ch_list.setOnClickListener(this);

        Button button_ok_U = rootView.findViewById(R.id.Ok_Up);
        button_ok_U.setOnClickListener(this);

        Button button_volume_u = rootView.findViewById(R.id.volume_UP);
        button_volume_u.setOnClickListener(this);

        Button button_ch_u = rootView.findViewById(R.id.channel_UP);
        button_ch_u.setOnClickListener(this);

        Button button_left = rootView.findViewById(R.id.Ok_left);
        button_left.setOnClickListener(this);

        Button button_ok = rootView.findViewById(R.id.Ok);
        button_ok.setOnClickListener(this);

        Button button_right = rootView.findViewById(R.id.Ok_right);
        button_right.setOnClickListener(this);


        Button button_volume_d = rootView.findViewById(R.id.volume_DOWN);
        button_volume_d.setOnClickListener(this);

        Button button_ch_d = rootView.findViewById(R.id.channel_DOWN);
        button_ch_d.setOnClickListener(this);

        Button button_ok_d = rootView.findViewById(R.id.OK_Down);
        button_ok_d.setOnClickListener(this);


        Button button_menu_full = rootView.findViewById(R.id.menu_full);
        button_menu_full.setOnClickListener(this);

        Button button_red = rootView.findViewById(R.id.red);
        button_red.setOnClickListener(this);

        Button button_green = rootView.findViewById(R.id.green);
        button_green.setOnClickListener(this);

        Button button_blue = rootView.findViewById(R.id.blue);
        button_blue.setOnClickListener(this);

        Button button_yellow = rootView.findViewById(R.id.yellow);
        button_yellow.setOnClickListener(this);


        // The map is filled after the listeners are attached but before the view is returned.
        // Because clicks are delivered on the main thread, no handler can run against a partly
        // filled map. Each put converts its string once here rather than on every press.
        irCodes = new SparseArray<>();
        // Every code string has the same layout: the first token is dropped, the second becomes
        // the frequency value, the third and fourth are dropped, and every later token becomes one
        // pattern value. Adding a button means adding both a listener registration above and an
        // entry here under the same id.
        irCodes.put(R.id.powerOnOff, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.mute, toIrSignal("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.buttonAV, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button1, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button2, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button3, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button4, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button5, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button6, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button7, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button8, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button9, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.button0, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.index, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.Ch_list, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.volume_UP, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.volume_DOWN, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.channel_UP, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.channel_DOWN, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.menu_full, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.Ok, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.Ok_left, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.Ok_right, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.Ok_Up, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.OK_Down, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.red, toIrSignal("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.green, toIrSignal("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05EB 0155 0055 0015 0E40"));
        irCodes.put(R.id.blue, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));
        irCodes.put(R.id.yellow, toIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05EB 0156 0055 0015 0E42"));


        // The IR manager is fetched last, after irCodes is complete. sendIrCode calls transmit on
        // it, so clicks depend on this line having run.
        initIrManager();
        return rootView;
    }


    /**
     * Only delegates to the superclass. The view fields keep their old references until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String toIrSignal(String irSignalData) {
        // Builds the result by plain string concatenation, one token at a time. The output ends
        // with a trailing comma, which sendIrCode tolerates.
        String irSignal;
        List<String> irSignalItems;
        int freqHex;

        irSignal = "";
        // Splitting on a single space expects tokens separated by exactly one space. Two spaces in
        // a row would produce an empty token, and parseInt would then throw NumberFormatException.
        // The list is copied into an ArrayList because Arrays.asList alone cannot shrink, and the
        // next steps remove items.
        irSignalItems = new ArrayList<>(Arrays.asList(irSignalData.split(" " )));
        // The first token is dropped without its value being checked. An input with fewer than
        // four tokens makes one of these remove(0) calls throw IndexOutOfBoundsException, and an
        // empty string fails the same way.
        irSignalItems.remove(0);	// remove first element

        // The second token is read as base-16. For example, a token of 006D gives freqHex 109.
        freqHex = Integer.parseInt(irSignalItems.remove(0), 16);

        // The third and fourth tokens are discarded unread. The loop below converts every
        // remaining token, whatever counts those two tokens held.
        irSignalItems.remove(0);
        irSignalItems.remove(0);

        // After the four header tokens are gone, every remaining token is a pattern value. The
        // list is edited in place with set, so its indices do not shift during the loop.
        for(int i = 0; i < irSignalItems.size(); i++) {
            // Each token is parsed as hex and multiplied by 26. For example, 0015 is 21 and
            // becomes 546, and 003F is 63 and becomes 1638. Four hex digits top out at 65535 × 26
            // = 1703910, well inside int range.
            irSignalItems.set(i, Integer.toString(Integer.parseInt(irSignalItems.get(i), 16) * 26));
        }

        // The frequency value goes back in at index 0, so it is first in the output. Worked
        // example for freqHex 109: 109 × 0.241246 = 26.295814, and 1000000 / 26.295814 ≈ 38028.87,
        // which the int cast truncates to 38028. A freqHex of 0 divides by 0.0, which gives
        // Infinity, and the cast turns that into Integer.MAX_VALUE.
        irSignalItems.add(0, Integer.toString((int)(1000000/(freqHex*0.241246))));

        // Joining the values gives a string such as 38028,546,1638,...; note the trailing comma
        // after the last value.
        for (String s : irSignalItems) {
            irSignal += s + ",";
        }
        // The string is returned unchecked. Any parse failure above has already surfaced as an
        // exception thrown out of onCreateView.
        return irSignal;
    }


    public void initIrManager() {
        // Called once from onCreateView after irCodes is filled. The system service result is cast
        // straight to ConsumerIrManager and stored for sendIrCode to use on each click.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    private void sendIrCode(View view){
        String irSignal;
        // The clicked view's id is the lookup key, so only views registered in onCreateView and
        // present in irCodes lead to a transmission.
        irSignal = (String) irCodes.get(view.getId());

        // A view with no entry in irCodes sends nothing and logs nothing, and so does a device
        // without the IR feature. The null check runs first, so hasIrEmitter is only unboxed for
        // views that have a code. The flag is set in onCreateView before any listener can fire.
        if (irSignal != null && hasIrEmitter) {
            // String.split drops trailing empty strings, so the trailing comma from toIrSignal
            // does not add an empty element. Index 0 holds the frequency and the rest hold the
            // pattern.
            String[] irSignalStringArray = irSignal.split(",");
            // The pattern array is one shorter than the split result because the frequency at
            // index 0 is passed separately to transmit.
            int[] irSignalIntArray = new int[irSignalStringArray.length-1];
            // The loop starts at 1 and writes to i-1, shifting each pattern value down by one
            // slot. For example, split element 1 (546) lands in irSignalIntArray[0].
            for (int i = 1; i < irSignalStringArray.length; i++) { // skip first element
                irSignalIntArray[i-1] = Integer.parseInt(irSignalStringArray[i]);
                // Every pattern value is logged under the PATTERN tag on each press, so a long
                // code produces one debug line per value.
                Log.d("PATTERN", "" + irSignalStringArray[i]);
            }
            try {
                // The frequency string is parsed again at transmit time. An
                // IllegalArgumentException from transmit is caught and printed, so a rejected
                // pattern ends the click quietly instead of crashing the fragment.
                irManager.transmit(Integer.parseInt(irSignalStringArray[0]), irSignalIntArray);
                Log.d("FREQ", irSignalStringArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else if (!hasIrEmitter)
        {
            // no IR emitter on this device, nothing is sent
        }
    }

    @Override
    public void onClick(View v) {
        // Every remote-button click is counted, including clicks that send nothing because the
        // device lacks the IR feature.
        clickCount++;
        sendIrCode(v);

        // The counter resets to 0 before the bundle is built, so the bundle goes out once every
        // seven clicks: on the 7th, the 14th, and so on. The count lives in the field and restarts
        // at 0 whenever onCreateView runs again.
        if(clickCount == 7){
            clickCount = 0;
            // The bundle carries a fixed group name plus an item id built from the hosting
            // activity's local class name with _RC appended. It is sent under the event name
            // join_group.
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            params.putString("item_id", this.getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);
        }
    }


}
