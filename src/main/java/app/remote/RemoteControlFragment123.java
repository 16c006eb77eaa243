/*
 * Turns a set of on-screen remote buttons into infrared transmissions through the device's
 * consumer IR hardware, with a second control page reached by flipping a ViewFlipper. When the
 * view is created, each button is wired to the fragment's shared click handler and a lookup table
 * is filled that maps button view ids to pre-converted timing strings. Those strings come from
 * buildPattern, which turns a space-separated hex code into "frequency,timing,timing,...," text.
 * On a click, sendIrCode looks up the string for the pressed view, splits it back into numbers and
 * hands them to ConsumerIrManager.transmit. Every seventh click also logs a Firebase Analytics
 * event.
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
 * Acts as its own View.OnClickListener so that every remote button shares one onClick, which
 * routes by the clicked view's id through irCodes.
 */
public class RemoteControlFragment123 extends Fragment implements View.OnClickListener {

    /**
     * Holds the pages of buttons; the flip button cycles through them with the fade animations set
     * in onCreateView.
     */
    ViewFlipper viewFlipper;
    Animation outAnimation;
    Animation inAnimation;
    Button flipButton;
    View rootView;
    FirebaseAnalytics analytics;
    /**
     * Counts remote-button clicks since the view was created or since the last analytics event;
     * onClick resets it to zero each time it reaches 7.
     */
    int clickCount;
    /**
     * Raw SparseArray keyed by button view id, whose values are the comma-joined strings returned
     * by buildPattern; sendIrCode casts each value back to String, so anything else stored here
     * would fail that cast.
     */
    SparseArray irCodes;
    /**
     * Boxed Boolean that sendIrCode unboxes, so it must be assigned in onCreateView before any
     * click reaches sendIrCode.
     */
    Boolean hasIrEmitter;
    /**
     * Obtained in initIrManager at the end of onCreateView and used only by sendIrCode.
     */
    ConsumerIrManager irManager;

    /**
     * Builds the whole screen: inflates the layout, resets the click counter, sets up flipping,
     * checks for IR hardware, registers listeners and precomputes every button's pattern. Because
     * all of this runs on the main thread before the view is returned, no click can arrive before
     * irCodes and irManager are ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics=FirebaseAnalytics.getInstance(getContext());
        // A fresh view starts counting from zero, so clicks made before the view was recreated do
        // not carry over toward the seventh-click event.
        clickCount=0;
        //Initializing Buttons
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // The built-in platform fade animations are loaded from the application context; the same
        // two Animation objects are reused for every flip.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flip button gets its own anonymous listener rather than the fragment, and it has no
        // irCodes entry, so flipping never counts toward clickCount or sends a code.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // The feature check is made once per view creation; if the device reports no consumer IR
        // feature, every click still counts for analytics but sendIrCode sends nothing.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CONSUMER_IR);
        // Each remote button registers the fragment itself as its listener; a button whose id
        // lacks an irCodes entry would still raise clickCount while transmitting nothing.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button power = (Button) rootView.findViewById(R.id.powerOnOff);
        power.setOnClickListener(this);
        Button AV = (Button) rootView.findViewById(R.id.buttonAV);
        AV.setOnClickListener(this);
        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener( this);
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
        Button ChList = (Button) rootView.findViewById(R.id.Ch_list);
        ChList.setOnClickListener(this);
        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);
        Button vol_up = (Button) rootView.findViewById(R.id.volume_UP);
        vol_up.setOnClickListener(this);
        Button ch_up = (Button) rootView.findViewById(R.id.channel_UP);
        ch_up.setOnClickListener(this);
        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);
        Button ok_ok = (Button) rootView.findViewById(R.id.Ok);
        ok_ok.setOnClickListener(this);
        Button ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);
        Button vol_down = (Button) rootView.findViewById(R.id.volume_DOWN);
        vol_down.setOnClickListener(this);
        Button ch_down = (Button) rootView.findViewById(R.id.channel_DOWN);
        ch_down.setOnClickListener(this);
        Button ok_down = (Button) rootView.findViewById(R.id.OK_Down);
        ok_down.setOnClickListener(this);
        Button menu = (Button) rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);
        Button but_red = (Button) rootView.findViewById(R.id.red);
        but_red.setOnClickListener(this);
        Button but_green = (Button) rootView.findViewById(R.id.green);
        but_green.setOnClickListener(this);
        Button but_blue = (Button) rootView.findViewById(R.id.blue);
        but_blue.setOnClickListener(this);
        Button but_yellow = (Button) rootView.findViewById(R.id.yellow);
        but_yellow.setOnClickListener(this);

        // Every code is converted once here rather than on each click, so a press only has to
        // split and parse the stored comma list. A malformed hex string would throw during view
        // creation, not when the button is pressed.
        irCodes = new SparseArray();
        // Each entry pairs a button's view id with its converted pattern; put replaces any earlier
        // value for the same id, so each id keeps only its last assignment.
        irCodes.put(R.id.powerOnOff, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.mute, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.buttonAV, buildPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0063 0021 04F1"));
        irCodes.put(R.id.button1, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.button2, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.button3, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.button4, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.button5, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ED 0155 0055 0015 0E39"));
        irCodes.put(R.id.button6, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.button7, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.button8, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.button9, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.button0, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.index, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.Ch_list, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.volume_UP, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.volume_DOWN, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.channel_UP, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.channel_DOWN, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.menu_full, buildPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 04F1"));
        irCodes.put(R.id.Ok, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.Ok_left, buildPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0063 0021 0021 0021 0021 0021 04F1"));
        irCodes.put(R.id.Ok_right, buildPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0021 0021 04F1"));
        irCodes.put(R.id.Ok_Up, buildPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 04F1"));
        irCodes.put(R.id.OK_Down, buildPattern("0000 006D 0000 001A 0085 0085 0021 0063 0021 0021 0021 0021 0021 0063 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0021 0021 0021 0021 0021 0021 0063 0021 0063 0021 0021 0021 0063 0021 0021 0021 0063 0021 0063 0021 0063 0021 0021 0021 0063 0021 0063 0021 04F1"));
        irCodes.put(R.id.red, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.green, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.blue, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 05EE 0155 0055 0015 0E3A"));
        irCodes.put(R.id.yellow, buildPattern("0000 006D 0022 0002 0155 00AA 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 05EE 0155 0055 0015 0E3A"));

        // Runs last so the manager is in place by the time onCreateView returns and clicks can
        // reach sendIrCode.
        initIrManager();
        return rootView;

    }

    /**
     * Only delegates to the superclass; the fields that hold views and the manager are kept as
     * they are.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Parses a space-separated hex code into a "frequency,t1,t2,...," string with a trailing
     * comma. The first word is dropped, the second becomes the carrier frequency, the next two are
     * dropped, and each remaining word is scaled by 26. For example, "0000 0064 0001 0000 0010
     * 0020": 0x64 is 100, 1000000 / (100 * 0.241246) is about 41451.6, which truncates to 41451;
     * 0x10 and 0x20 become 16*26=416 and 32*26=832, giving "41451,416,832,". Input with fewer than
     * four words makes a remove(0) throw, and a non-hex word makes parseInt throw
     * NumberFormatException.
     */
    protected String buildPattern(String irData) {
        // break the space-separated hex value string into an array of hex strings
        List<String> chunks = new ArrayList<String>(Arrays.asList(irData.split(" ")));

        // remove the leading format word of the pronto code
        chunks.remove(0);

        // Extract the carrier frequency code
        int frequency = Integer.parseInt(chunks.remove(0), 16);

        // Convert the pronto frequency code into the carrier frequency
        frequency = (int) (1000000 / (frequency * 0.241246));

        // remove the length of the first burst
        chunks.remove(0);

        // remove the length of the second burst
        chunks.remove(0);

        // scale every hex timing by 26
        for (int i = 0; i < chunks.size(); i++) {
            // The multiplier is the same fixed 26 for every code, whatever frequency was parsed
            // above, so the timings do not depend on that value; each result is stored back as
            // decimal text.
            chunks.set(i, Integer.toString(Integer.parseInt(chunks.get(i), 16) * 26));
        }

        // insert the carrier frequency at the beginning of the pattern
        chunks.add(0, Integer.toString(frequency));
        // Each piece is added with a comma after it, so the result always ends in a comma;
        // sendIrCode relies on String.split dropping that trailing empty piece.
        String frequencyInAlmostHertz = "";

        for (String s : chunks) {
            frequencyInAlmostHertz = frequencyInAlmostHertz + s + ",";
        }

        return frequencyInAlmostHertz;
    }

    /**
     * Fetches the platform consumer IR service through the hosting activity, so it must be called
     * while the fragment is attached; the result is cast without any check.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    /**
     * Shared handler for every remote button: the count goes up before the code is sent, so a
     * press counts toward analytics whether or not anything is transmitted.
     */
    @Override
    public void onClick(View view) {
        clickCount++;
        sendIrCode(view);
        // At exactly 7 the counter is reset and one event is logged, so with 15 clicks events fire
        // on the 7th and 14th and the count is left at 1.
        if (clickCount==7){
            clickCount=0;
            Bundle bundle=new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID,"Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC_2" added, which
            // tells apart events coming from this fragment's screen.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,getActivity().getLocalClassName()+"_RC_2");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP,bundle);

        }
    }
    /**
     * Turns the stored string for the clicked view back into a frequency and an int pattern and
     * transmits it. If no code is stored or the device has no IR emitter, it returns without doing
     * anything.
     */
    private void sendIrCode(View view) {
        String irCode = (String) irCodes.get(view.getId());
        // The null check comes first, so hasIrEmitter is unboxed only for views that have a stored
        // code.
        if (irCode != null && hasIrEmitter) {
            String[] pieces = irCode.split(",");
            // The pattern is one element shorter than the pieces because index 0 holds the
            // frequency; with "41451,416,832," the split yields three pieces, so the pattern is
            // {416, 832}.
            int[] pattern = new int[pieces.length - 1];
            // Each timing is parsed from its decimal text and logged one at a time under the
            // "PATTERN" tag.
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(pieces[i + 1]);
                Log.d("PATTERN", pieces[i + 1]);
            }
            try {
                // The frequency piece is parsed only here, at the transmit call;
                // ConsumerIrManager.transmit is given the carrier frequency in hertz and the
                // alternating on/off durations.
                irManager.transmit(Integer.parseInt(pieces[0]),pattern);
                Log.d("FREQ", pieces[0]);

            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught, and it is printed rather than shown to
                // the user, so a rejected pattern leaves the click silently unsent.
                e.printStackTrace();
            }

        }

    }

}
