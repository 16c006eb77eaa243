/*
 * Shows a TV remote layout inside a ViewFlipper and sends infrared codes when its buttons are
 * pressed. onCreateView inflates the layout and wires a flipper button that cycles pages with
 * fades. It checks for an IR emitter and registers this fragment as the click listener for each
 * remote button. It then turns each hex pattern string, through buildPattern, into a
 * comma-separated string keyed by view id in buttonCodes, and finally fetches the
 * ConsumerIrManager. On a press, onClick counts it and calls transmitPattern, which parses the
 * stored string back into a frequency and durations; every seventh press logs an analytics event.
 */
package app.remote;

import android.os.Bundle;
import android.util.Log;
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment100 extends Fragment
implements View.OnClickListener
{

    View rootView;
    /**
     * Set once in onCreateView and read on every press; transmitPattern auto-unboxes it, so it
     * must be assigned before any click is handled.
     */
    Boolean hasIrEmitter;

    FirebaseAnalytics analytics;
    /**
     * Counts presses of the remote buttons since the view was created, cycling from 1 to 7 and
     * back to 0 in onClick.
     */
    int clickCount;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Button flipperButton;


    /**
     * Fetched in initIrManager; transmitPattern only uses it when hasIrEmitter is true, so no
     * transmit call is made on devices without the feature.
     */
    android.hardware.ConsumerIrManager irManager;
    /**
     * Raw SparseArray from view id to the comma-separated string built by buildPattern; values are
     * cast back to String in transmitPattern.
     */
    android.util.SparseArray buttonCodes;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.view_flipper, parent, false);

        // Shared instance used only by onClick to log the every-seventh-press event.
        analytics = FirebaseAnalytics.getInstance(getContext());
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Reset here so a recreated view starts counting from zero again.
        clickCount = 0;

        flipperButton = rootView.findViewById(R.id.view_flipper_button);

        // Both fades are loaded with the application context and attached to the flipper, so every
        // page change fades the old child out and the new one in.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        flipperButton.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // showNext moves to the following child and wraps from the last back to
                        // the first, so one button cycles through all pages.
                        viewFlipper.showNext();
                    }
                });


        // The string is the same value as PackageManager.FEATURE_CONSUMER_IR; the result gates
        // every transmission in transmitPattern.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Every remote button shares this fragment's onClick, which tells them apart only by view
        // id through buttonCodes, so a button's id here must match its key below.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = (Button) rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = (Button) rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = (Button) rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = (Button) rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = (Button) rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = (Button) rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = (Button) rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = (Button) rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button Ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);
        Button OK_Up = (Button) rootView.findViewById(R.id.Ok_Up);
        OK_Up.setOnClickListener(this);
        Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);
        Button channel_UP = (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);
        Button OK_left = (Button) rootView.findViewById(R.id.Ok_left);
        OK_left.setOnClickListener(this);
        Button OK = (Button) rootView.findViewById(R.id.Ok);
        OK.setOnClickListener(this);
        Button OK_right = (Button) rootView.findViewById(R.id.Ok_right);
        OK_right.setOnClickListener(this);
        Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);
        Button channel_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);
        Button OK_Down = (Button) rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);
        Button menu = (Button) rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);
        // The four colour buttons get listeners but no entry in buttonCodes, so pressing them
        // sends nothing yet still advances clickCount.
        Button redButton = (Button) rootView.findViewById(R.id.red);
        redButton.setOnClickListener(this);
        Button greenButton = (Button) rootView.findViewById(R.id.green);
        greenButton.setOnClickListener(this);
        Button blueButton = (Button) rootView.findViewById(R.id.blue);
        blueButton.setOnClickListener(this);
        Button yellowButton = (Button) rootView.findViewById(R.id.yellow);
        yellowButton.setOnClickListener(this);

        // Populate SparseArray with patterns matched with R ID
        buttonCodes = new android.util.SparseArray();
        // Each pattern is converted once here and stored as text, then split and parsed again on
        // every press in transmitPattern.
        buttonCodes.put(R.id.powerOnOff,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.mute,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.buttonAV,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button1,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button2,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button3,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button4,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button5,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button6,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button7,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button8,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button9,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.button0,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        // This entry is several times longer than the others; buildPattern treats every token
        // after the fourth the same way, so its output simply carries more durations.
        buttonCodes.put(R.id.index,buildPattern("0000 0067 0000 0066 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 03f4 0156 00aa 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 003f 0016 03f4 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 02e6"));
        buttonCodes.put(R.id.Ch_list,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 03f4"));
        buttonCodes.put(R.id.volume_UP,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.Ok_Up,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 03f4"));
        buttonCodes.put(R.id.channel_UP,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.Ok_left,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 03f4"));
        buttonCodes.put(R.id.Ok,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0016 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.Ok_right,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 03f4"));
        buttonCodes.put(R.id.volume_DOWN,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0016 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.OK_Down,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 03f4"));
        buttonCodes.put(R.id.channel_DOWN,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 003f 0016 03f4"));
        buttonCodes.put(R.id.menu_full,buildPattern("0000 0067 0000 0022 0156 00aa 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0015 0016 0015 0016 0040 0016 0015 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 03f4"));


        initIrManager();
        return rootView;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


    /**
     * Takes space-separated four-digit hex tokens and returns the carrier frequency in Hz followed
     * by each duration in microseconds, all joined with trailing commas. For the power code, 0067
     * gives a carrier of 40244, and 0156, 00aa, 0016 and 0015 become 8498, 4224, 546 and 521, so
     * the result starts "40244,8498,4224,546,521,".
     */
    protected String buildPattern(String patternString){
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to allow the removals
        // below. A doubled space would yield an empty token and make parseInt throw
        // NumberFormatException.
        ArrayList<String> temp = new ArrayList<String>(Arrays.asList(patternString.split(" ")));
        // The first, third and fourth tokens are dropped without being read, so the number of
        // durations comes only from how many tokens follow.
        temp.remove(0);
        // The second token, parsed as hex, sets the carrier period; 0067 becomes 103. A value of
        // zero would make every duration 0 and the frequency division below produce Infinity.
        int patternFreq = Integer.parseInt(temp.remove(0),16);
        temp.remove(0);
        temp.remove(0);

        // convert elements to correct format
        double frequency = 0.241246;
        for (int i=0; i < temp.size(); i++){
            // Each duration is the hex value times the carrier period, patternFreq * frequency
            // microseconds. For example, with 0067, "0010" is 16, and 16 * 24.85 = 397.
            int newCalc = (int) (Integer.parseInt(temp.get(i),16) * patternFreq * frequency);
            String newValue = Integer.toString(newCalc);
            temp.set(i, newValue);
        }

        //add frequency to beginning of array
        double pulse = 1000000/(patternFreq * frequency);
        String pulse_string = Integer.toString((int) pulse);

        // Inserted at index 0 so transmitPattern can treat the first comma field as the frequency
        // and all later fields as durations.
        temp.add(0,pulse_string);

        String delimitedPattern = "";
        // Each item is followed by a comma, including the last; String.split drops the resulting
        // trailing empty field when the string is parsed back.
        for (String item : temp){
            delimitedPattern = delimitedPattern + item + ",";
        }
        return delimitedPattern;
    }

    /**
     * Uses getActivity, so it must run while the fragment is attached; onCreateView calls it last,
     * before any click can arrive.
     */
    public void initIrManager(){
        irManager = (android.hardware.ConsumerIrManager) getActivity().getSystemService(android.content.Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Sends the pattern stored for the pressed view's id. Ids with no entry, such as the colour
     * buttons, return null and skip sending.
     */
    private void transmitPattern(View view){
        // pattern format is freq,mark,space,mark,...
        String pattern_string = (String)buttonCodes.get(view.getId());

        // Both conditions are needed: a null pattern would fail to split, and without an emitter
        // irManager is not used at all.
        if (pattern_string != null && hasIrEmitter) {

            // The array is one shorter than the field count because field 0 holds the frequency;
            // for a 69-field string the pattern gets 68 durations.
            String[] pattern_str_array = pattern_string.split(",");
            // first element is frequency
            //pattern is every element thereafter
            int pattern[] = new int[pattern_str_array.length-1];
            for (int i=0; i < pattern.length; i++) {
                // offset by one, as 0 is frequency
                pattern[i] = Integer.parseInt(pattern_str_array[i+1]);
                // Logs every duration separately, so long codes write one log line per value.
                Log.d("PATTERN",pattern_str_array[i+1]);
            }
            // ConsumerIrManager.transmit takes the carrier frequency in Hz and the alternating
            // on/off durations in microseconds.
            try {
                irManager.transmit(Integer.parseInt(pattern_str_array[0]), pattern);
                Log.d("FREQ", pattern_str_array[0]);
            } catch (IllegalArgumentException ex)
            {
                // An IllegalArgumentException from transmit is printed rather than rethrown, so a
                // rejected pattern does not end the click handler.
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View view)
    {
        // Incremented before sending, so every press counts toward the analytics event, including
        // presses that transmit nothing.
        clickCount++;
        transmitPattern(view);
        // Fires on every seventh press, then resets the counter, so presses 7, 14, 21 and so on
        // each log one event.
        if(clickCount == 7)
        {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so
            // events from different activities hosting this fragment stay distinct.
            params.putString("item_id", getActivity().getLocalClassName()+"_RC");
            analytics.logEvent("join_group", params);

        }
    }
}
