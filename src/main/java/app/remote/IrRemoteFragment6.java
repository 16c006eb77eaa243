/*
 * Turns presses on an on-screen TV remote into infrared transmissions. onCreateView inflates the
 * layout, wires a flip button that pages a ViewFlipper, and makes this fragment the click listener
 * for each remote button. It then fills irCodes by running parseIrCode once per button id and
 * fetches the IR service. A press goes from onClick to sendIrCode, which looks up the stored comma
 * string, splits it into a carrier frequency and an int pattern, and passes both to
 * ConsumerIrManager. onClick also counts presses and logs an analytics event on every seventh one.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The fragment is its own click listener, so one onClick serves all remote buttons. The flip
 * button has a separate anonymous listener, so it never transmits and never adds to the press
 * count.
 */
public class IrRemoteFragment6 extends Fragment implements
        View.OnClickListener {

    /**
     * Set by initIrManager at the end of onCreateView. sendIrCode dereferences it only when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * A boxed Boolean that is unboxed in sendIrCode. It must be assigned in onCreateView before
     * any remote button can be pressed, or the unboxing throws.
     */
    Boolean hasIrEmitter;
    /**
     * Counts remote-button presses since the view was created. onClick resets it to zero after
     * every seventh press, so it stays in the range 0 to 6 between clicks.
     */
    private int clickCount;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    View rootView;

    /**
     * Keyed by button view id. Each value is the comma-separated string from parseIrCode, stored
     * raw and cast back to String in sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Obtained once per view creation and used only by onClick to log the periodic press event.
     */
    private FirebaseAnalytics u_analytics;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned view itself.
        rootView = inflater.inflate(
                R.layout.view_flipper, container, false);
        // The analytics instance and the click counter are set here. A recreated view therefore
        // starts counting from zero again.
        u_analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount=0;

        // Access ViewFlipper
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // The animations are loaded with the application context, so they do not hold a reference
        // to the hosting activity.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        // Set In and Out Animation for Flipper
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flip button only advances the ViewFlipper to its next child. It does not go through
        // onClick, so it neither sends a code nor counts toward the analytics threshold.
        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // The check is done once per view creation, and its result gates every transmission in
        // sendIrCode. If the feature is missing, presses still count in onClick but send nothing.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(
                        "android.hardware.consumerir");


        // Every button below uses this fragment as its listener. onClick tells them apart only by
        // view id, so each id registered here needs a matching key in irCodes, or sendIrCode
        // silently ignores the press.
        Button mute_btn = (Button)rootView.findViewById(R.id.mute);
        mute_btn.setOnClickListener(this);
        Button power_btn = (Button)rootView.findViewById(R.id.powerOnOff);
        power_btn.setOnClickListener(this);
        Button av_btn =   (Button)rootView.findViewById(R.id.buttonAV);
        av_btn.setOnClickListener(this);
        Button zero_btn = (Button)rootView.findViewById(R.id.button0);
        zero_btn.setOnClickListener(this);
        Button one_btn = (Button)rootView.findViewById(R.id.button1);
        one_btn.setOnClickListener(this);
        Button two_btn = (Button)rootView.findViewById(R.id.button2);
        two_btn.setOnClickListener(this);
        Button three_btn = (Button)rootView.findViewById(R.id.button3);
        three_btn.setOnClickListener(this);
        Button four_btn = (Button)rootView.findViewById(R.id.button4);
        four_btn.setOnClickListener(this);
        Button five_btn = (Button)rootView.findViewById(R.id.button5);
        five_btn.setOnClickListener(this);
        Button six_btn = (Button)rootView.findViewById(R.id.button6);
        six_btn.setOnClickListener(this);
        Button seven_btn = (Button)rootView.findViewById(R.id.button7);
        seven_btn.setOnClickListener(this);
        Button eight_btn = (Button)rootView.findViewById(R.id.button8);
        eight_btn.setOnClickListener(this);
        Button nine_btn = (Button)rootView.findViewById(R.id.button9);
        nine_btn.setOnClickListener(this);
        Button index = (Button)rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button CH_LIST = (Button)rootView.findViewById(R.id.Ch_list);
        CH_LIST.setOnClickListener(this);
        Button up = (Button)rootView.findViewById(R.id.Ok_Up);
        up.setOnClickListener(this);
        Button volume_up = (Button)rootView.findViewById(R.id.volume_UP);
        volume_up.setOnClickListener(this);
        Button channel_up = (Button)rootView.findViewById(R.id.channel_UP);
        channel_up.setOnClickListener(this);
        Button left = (Button)rootView.findViewById(R.id.Ok_left);
        left.setOnClickListener(this);
        Button OK = (Button)rootView.findViewById(R.id.Ok);
        OK.setOnClickListener(this);
        Button right = (Button)rootView.findViewById(R.id.Ok_right);
        right.setOnClickListener(this);
        Button volume_DOWN = (Button)rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);
        Button channel_DOWN = (Button)rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);
        Button down = (Button)rootView.findViewById(R.id.OK_Down);
        down.setOnClickListener(this);
        Button MENU = (Button)rootView.findViewById(R.id.menu_full);
        MENU.setOnClickListener(this);
        Button red = (Button)rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = (Button)rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = (Button)rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = (Button)rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);



        // Every code is parsed once, here, into the frequency-and-pattern string. Pressing a
        // button then only splits and converts numbers and never parses hex again.
        irCodes = new SparseArray();
        // A button id that appears twice would keep only the last put. Ids with no put here fall
        // through the null check in sendIrCode.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button1, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button2, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button3, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button4, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button5, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button6, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button7, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button8, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button9, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button0, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.red, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.green, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.blue, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.yellow, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // This must run before the view is returned, because listeners cannot fire earlier. That
        // ordering guarantees irManager is assigned before the first sendIrCode.
        initIrManager();


        return rootView;
    }



    /**
     * Only delegates to the superclass. The fields still point at the old views until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts a space-separated hex code into "frequency,d1,d2,...," in decimal. The first token
     * is dropped, and the second gives the frequency divisor. The third and fourth are dropped
     * without being compared to how many values remain. Each remaining value is multiplied by 26.
     * For example, "0000 0064 0001 0000 0010 0020" has divisor 100, giving 1000000/24.1246 =
     * 41451.46, truncated to 41451. The values 16 and 32 become 416 and 832, so the result is
     * "41451,416,832,".
     */
    protected String parseIrCode(String hexCode) {

        // The list is copied into an ArrayList because the list from Arrays.asList is fixed-size
        // and cannot have elements removed. Input with fewer than four tokens makes a later
        // remove(0) throw, and a non-hex token makes parseInt throw.
        List<String> list = new ArrayList<String>(Arrays.asList(hexCode.split(" ")));
        list.remove(0);

        // Each remove(0) shifts the list left, so these four calls consume the first four tokens
        // in order.
        int freqDivisor = Integer.parseInt(list.remove(0), 16);
        list.remove(0);
        list.remove(0);

        // The loop rewrites the list in place. Only the duration values are left at this point, so
        // every entry is scaled by the same factor.
        for(int i=0; i<list.size(); i++)
        {
            int length = Integer.parseInt(list.get(i), 16);
            // The largest four-digit hex value, 0xFFFF, times 26 is about 1.7 million, which fits
            // easily in an int.
            list.set(i, Integer.toString(length * 26));
        }

        // Because 0.241246 is a double, this is floating-point division. A divisor of 0 gives
        // Infinity instead of throwing, and the int cast below turns that into Integer.MAX_VALUE.
        double frequency = (1000000 / (freqDivisor * 0.241246));

        // The cast truncates toward zero, so 41451.46 becomes 41451 rather than rounding.
        int frequencyInHz = (int) frequency;
        // The frequency is put at index 0. sendIrCode reads element 0 as the carrier and
        // everything after it as the pattern.
        list.add(0, Integer.toString(frequencyInHz));

        // Each element gets a trailing comma, including the last. sendIrCode's split(",") drops
        // the resulting empty final piece, so the trailing comma adds no element.
        String finalString = "";
        for(String s : list)
        {
            finalString += s+",";
        }
        return finalString;
    }


    /**
     * Public and called from onCreateView. It needs an attached activity, because getActivity() is
     * dereferenced directly.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(
                Context.CONSUMER_IR_SERVICE);
    }

    // tv action
    private void sendIrCode(View v) {

        // The clicked view's id is the only key. Views without an entry yield null and are skipped
        // without a log or any other effect.
        String irCodesStr = (String) irCodes.get(v.getId());
        if (irCodesStr != null) {

            // If the device lacks the IR feature, the whole transmit path is skipped and the press
            // is dropped silently.
            if (hasIrEmitter ) {
                // For "41451,416,832," the split gives ["41451","416","832"]. Element 0 is the
                // frequency and the rest form the pattern.
                String[] oddEvenStringArray= irCodesStr.split(",");
                // The array is one shorter than the split result because the frequency is left out
                // of the pattern. For the example above, that is 2 entries.
                int arrSize= oddEvenStringArray.length-1;
                int[] oddEvenIntArray= new int[arrSize];
                // Index i of the pattern takes split element i+1. Each value is also logged under
                // the PATTERN tag. These parseInt calls are outside the try, so a malformed value
                // here propagates to the caller.
                for (int i = 0; i<oddEvenStringArray.length-1; i++) {
                    oddEvenIntArray[i]=Integer.parseInt(oddEvenStringArray[i+1]);
                    Log.d("PATTERN",oddEvenStringArray[i+1]);
                }
                // The try covers parsing the frequency and transmitting. A NumberFormatException
                // is an IllegalArgumentException, so a bad frequency string is caught here too.
                try {
                    int f=Integer.parseInt(oddEvenStringArray[0]);
                    irManager.transmit(f, oddEvenIntArray);
                    Log.d("FREQ",oddEvenStringArray[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    @Override
    public void onClick(View v) {
        // The count is increased before sending, and the analytics check below runs whether or not
        // the transmit happened or succeeded.
        clickCount++;
        sendIrCode(v);
        // Exact equality with a reset to zero makes the event fire on presses 7, 14, 21 and so on.
        // Each batch of seven presses produces one event.
        if(clickCount==7)
        {
            clickCount=0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id comes from the hosting activity's local class name with "_RC" appended.
            // Events from different host activities therefore carry different ids.
            params.putString("item_id", getActivity().getLocalClassName()+"_RC");
            u_analytics.logEvent("join_group", params);
        }

    }
}
