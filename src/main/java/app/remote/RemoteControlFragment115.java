/*
 * Turns the fragment's remote-control buttons into infrared transmissions and counts presses for
 * analytics. onCreateView inflates the flipper layout, attaches this fragment as the click
 * listener of each remote button, and converts every hex signal string once, through
 * buildIrPattern, into a comma-separated "frequency,duration,..." string stored in buttonCodes
 * under the button's view id. A click then goes through onClick into transmitCode, which looks up
 * that string by id, splits it back into a frequency and an int array, and hands both to
 * ConsumerIrManager. The emitter flag, the IR manager and the click counter are fields set in
 * onCreateView that onClick and transmitCode later read.
 */
package app.remote;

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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Serves as the single click listener for all remote buttons, so onClick tells them apart only
 * through the view id that transmitCode looks up.
 */
public class RemoteControlFragment115 extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout root; it is replaced each time onCreateView runs.
     */
    View rootView;
    /**
     * Raw SparseArray keyed by view id. Every value stored is a String from buildIrPattern, which
     * is why transmitCode casts the lookup result to String.
     */
    SparseArray buttonCodes;
    /**
     * Assigned by initIrManager at the end of onCreateView. transmitCode uses it only when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * This is a boxed Boolean and gets unboxed in transmitCode. onCreateView sets it before any click can
     * arrive.
     */
    Boolean hasIrEmitter;
    /**
     * Holds the screens of the remote; flipperButton advances it, and the fade animations below
     * are applied on each change.
     */
    ViewFlipper viewFlipper;
    Button flipperButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Counts clicks since the view was last created. onCreateView resets it, and onClick wraps it at 7.
     */
    int clickCount;
    /**
     * Obtained per view creation in onCreateView and used only when onClick reaches its seventh
     * click.
     */
    FirebaseAnalytics analytics;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the whole remote: the views, listeners and signal table are all set up here before
     * the root view is returned, so no click can reach onClick or transmitCode with these fields
     * unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Fetched here rather than in onClick so the analytics path in onClick needs no context
        // lookup of its own.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the seven-click cycle whenever the view is rebuilt, so presses made before a
        // rebuild do not carry over.
        clickCount = 0;

        flipperButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Both animations are loaded from the application context and set on the flipper, so every
        // showNext call fades the old screen out and the new one in.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The flipper button has its own listener instead of this fragment, so flipping screens
        // neither transmits a signal nor counts toward clickCount.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            //Show next screen on click
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Queried once per view creation; transmitCode skips transmission entirely when the device
        // does not report the consumer IR feature.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // The view with id mute is held in a variable named freeze; its signal is registered below
        // under R.id.mute.
        Button freeze = rootView.findViewById(R.id.mute);
        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        Button a_v = rootView.findViewById(R.id.buttonAV);

        Button b0 = rootView.findViewById(R.id.button0);
        Button b1 = rootView.findViewById(R.id.button1);
        Button b2 = rootView.findViewById(R.id.button2);
        Button b3 = rootView.findViewById(R.id.button3);
        Button b4 = rootView.findViewById(R.id.button4);
        Button b5 = rootView.findViewById(R.id.button5);
        Button b6 = rootView.findViewById(R.id.button6);
        Button b7 = rootView.findViewById(R.id.button7);
        Button b8 = rootView.findViewById(R.id.button8);
        Button b9 = rootView.findViewById(R.id.button9);

        Button index = rootView.findViewById(R.id.index);
        Button ch_list = rootView.findViewById(R.id.Ch_list);
        Button ok_up = rootView.findViewById(R.id.Ok_Up);
        Button ok_left = rootView.findViewById(R.id.Ok_left);
        Button ok = rootView.findViewById(R.id.Ok);
        Button ok_right = rootView.findViewById(R.id.Ok_right);
        Button ok_down = rootView.findViewById(R.id.OK_Down);

        Button volumeUp = rootView.findViewById(R.id.volume_UP);
        Button volumeDown = rootView.findViewById(R.id.volume_DOWN);
        Button channelUp = rootView.findViewById(R.id.channel_UP);
        Button channelDown = rootView.findViewById(R.id.channel_DOWN);

        Button menuFull = rootView.findViewById(R.id.menu_full);
        Button red = rootView.findViewById(R.id.red);
        Button green = rootView.findViewById(R.id.green);
        Button blue = rootView.findViewById(R.id.blue);
        Button yellow = rootView.findViewById(R.id.yellow);

        // Each of the 29 buttons registered here has a matching entry put into buttonCodes below,
        // so every click routed to onClick finds a pattern.
        freeze.setOnClickListener(this);
        powerOnOff.setOnClickListener(this);
        a_v.setOnClickListener(this);
        b0.setOnClickListener(this);
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);
        b7.setOnClickListener(this);
        b8.setOnClickListener(this);
        b9.setOnClickListener(this);
        index.setOnClickListener(this);
        ch_list.setOnClickListener(this);
        ok_up.setOnClickListener(this);
        volumeUp.setOnClickListener(this);
        channelUp.setOnClickListener(this);
        ok_left.setOnClickListener(this);
        ok.setOnClickListener(this);
        ok_right.setOnClickListener(this);
        volumeDown.setOnClickListener(this);
        channelDown.setOnClickListener(this);
        ok_down.setOnClickListener(this);
        menuFull.setOnClickListener(this);
        red.setOnClickListener(this);
        green.setOnClickListener(this);
        blue.setOnClickListener(this);
        yellow.setOnClickListener(this);


        // This SparseArray stores remote control codes for each view.
        buttonCodes = new SparseArray();

        // Each put converts its hex string immediately, so every button's pattern is computed once
        // per view creation and a click only has to split and parse an already decimal string. A
        // new button needs both a setOnClickListener call above and a put here, keyed by the same
        // id; without the put, transmitCode finds null and silently sends nothing.
        buttonCodes.put(R.id.powerOnOff, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.mute, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.buttonAV, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button1, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button2, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button3, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button4, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button5, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button6, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button7, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button8, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button9, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.button0, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.index, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.Ch_list, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.volume_UP, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.volume_DOWN, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.channel_UP, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.channel_DOWN, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.menu_full, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.Ok, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.Ok_left, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.Ok_right, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.Ok_Up, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.OK_Down, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        buttonCodes.put(R.id.red, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));
        buttonCodes.put(R.id.green, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));
        buttonCodes.put(R.id.blue, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));
        buttonCodes.put(R.id.yellow, buildIrPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 066B 0155 0055 0015 0E41"
        ));

        // Runs last, after the table is built; it only has to finish before the first click, which
        // cannot arrive until this method returns the view.
        initIrManager();

        return rootView;
    }

    /**
     * Sends the signal for the clicked view. The parameter is the clicked button, not the
     * fragment's layout root, despite its name. For a stored value such as "38000,416,416," the
     * split gives ["38000","416","416"], so the frequency is 38000 and the pattern is [416,416].
     */
    private void transmitCode(View rootView) {
        String patternString = (String) buttonCodes.get(rootView.getId());
        // The null check comes first, so a view id without an entry returns before hasIrEmitter is
        // unboxed; a device without the IR feature also sends nothing.
        if (patternString != null && hasIrEmitter) {
            String[] patternArray = patternString.split(",");

            // The length is one less than the split result because element 0 is the frequency.
            // This relies on String.split dropping the trailing empty string left by the final
            // comma from buildIrPattern; otherwise the count would be one too high.
            int pattern[] = new int[patternArray.length - 1];
            int frequency;

            // i walks the pattern array while j runs one ahead in the split array, skipping the
            // frequency at index 0.
            for (int i = 0, j = 1; i < pattern.length; i++, j++) {
                // This parse sits outside the try block below, so a malformed duration would throw
                // from the click handler instead of being caught.
                pattern[i] = Integer.parseInt(patternArray[j]);
                // Logs each duration separately, so every click writes one PATTERN line per pulse
                // before transmitting.
                Log.d("PATTERN", patternArray[j]);
            }
            // The catch covers a failed frequency parse (NumberFormatException is an
            // IllegalArgumentException) and any IllegalArgumentException thrown by transmit; in
            // both cases the stack trace is printed and the click is otherwise ignored.
            try {
                frequency = Integer.parseInt(patternArray[0]);
                irManager.transmit(frequency, pattern);
                Log.d("FREQ", patternArray[0]);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the frequency and durations as decimal text, each followed by a comma. The input
     * must hold at least four space-separated hex tokens, since four are removed before
     * conversion; with fewer, List.remove throws IndexOutOfBoundsException, and a token that is
     * not hex makes parseInt throw NumberFormatException, both out of onCreateView.
     */
    protected String buildIrPattern(String originalSignal) {

        // Converts a Pronto hex code into a comma-separated
        // string: the carrier frequency followed by the
        // burst durations.

        List<String> signalList = new ArrayList<>(
                Arrays.asList(originalSignal.split(" ")));
        // The first token is dropped without being checked, so the input's type word has no effect
        // on the output.
        signalList.remove(0); // type
        // Only this second token feeds the frequency calculation below; it is parsed as hex, so
        // "0064" gives i = 100.
        int i = Integer.parseInt(signalList.remove(0), 16); // frequency
        // Both length words are discarded, so every remaining token is converted as a duration
        // whatever those counts say, including any trailing tokens.
        signalList.remove(0); // sequence 1 length
        signalList.remove(0); // sequence 2 length
        // Each remaining hex token is replaced in place by its decimal value times 26, for example
        // "0010" gives 16 * 26 = 416.
        for (int j = 0; j < signalList.size(); j++) {
            signalList.set(j, Integer.toString(Integer.parseInt(
                    signalList.get(j), 16) * 26));
        }
        // With i = 100 this gives 1000000 / 24.1246 ≈ 41451.8, and the int cast below truncates it
        // to 41451. If i were 0, the double division yields Infinity, which the cast turns into
        // Integer.MAX_VALUE instead of throwing.
        double frequency = 1000000d / (0.241246d * i);
        // Inserted at index 0 so the frequency is the first field, which is where transmitCode
        // reads it from.
        signalList.add(0, Integer.toString((int) frequency));
        Iterator iterator = signalList.iterator();
        // Every value, the last included, is followed by a comma; transmitCode depends on split
        // discarding that final empty field.
        String irPattern = "";
        while (iterator.hasNext()) {
            String value = (String)iterator.next();
            irPattern += value + ",";
        }
        return irPattern;
    }

    /**
     * Must run while the fragment is attached, because getActivity() supplies the system service;
     * onCreateView is the only caller shown.
     */
    public void initIrManager(){
        // "consumer_ir" is the service name string that Context.CONSUMER_IR_SERVICE holds; the
        // result is cast to ConsumerIrManager and stored for transmitCode.
        irManager = (ConsumerIrManager)this.getActivity().getSystemService("consumer_ir");
    }

    /**
     * Handles every remote button press: it counts the press, tries to transmit, and on every
     * seventh counted press logs one analytics event.
     */
    @Override
    public void onClick(View v) {
        // The count goes up before transmitCode and whether or not a signal is sent, so presses on
        // a device without an emitter still advance the analytics cycle.
        clickCount++;
        transmitCode(v);
        // Log an analytics event on every seventh button press
        if (clickCount == 7) {

            // Resetting to 0 before logging makes the event fire on presses 7, 14, 21 and so on,
            // rather than only once.
            clickCount = 0;

                // The bundle carries a fixed group_id and an item_id built from the hosting
                // activity's local class name plus "_RC", so events from different activities can
                // be told apart.
                Bundle bundle1 = new Bundle();
                bundle1.putString("group_id", "Remote_Button_Clicks");
                bundle1.putString("item_id", this.getActivity().getLocalClassName()+"_RC");
                // Sent under the event name "join_group" with the parameters above; nothing here
                // waits on or checks the result.
                analytics.logEvent("join_group", bundle1);

        }
    }
}
