/*
 * Shows a TV remote keypad inside a ViewFlipper and, when the device has a consumer infrared
 * emitter, sends an IR signal for each pressed key. onCreateView inflates the layout, routes the
 * keypad buttons to this fragment's onClick, and converts each key's Pronto hex string once with
 * toIrPattern into a comma-separated "carrier,duration,..." string kept in irCodes, keyed by view
 * id. It then fetches the ConsumerIrManager. On a click, onClick counts the press and calls
 * sendIrCode, which looks the string up, parses it back into integers and transmits it; every
 * seventh press also logs a Firebase Analytics event.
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
 * Acts as the shared click listener for all keypad buttons, so a single onClick handles them by
 * view id instead of each button having its own listener.
 */
public class RemoteControlFragment125 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Stays null until initIrManager runs at the end of onCreateView; sendIrCode uses it only when
     * hasIrBlaster is true.
     */
    ConsumerIrManager irManager;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Maps a button's view id to its converted pattern string; a button without an entry sends
     * nothing when clicked.
     */
    SparseArray<String> irCodes;
    /**
     * Boxed Boolean that sendIrCode unboxes, so it must be assigned before any keypad click
     * arrives; onCreateView sets it before it returns the view.
     */
    Boolean hasIrBlaster;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Counts keypad clicks since the last analytics event, running from 0 up to 7; it goes back to
     * 0 when an event is logged and each time the view is recreated.
     */
    int mHitCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container,false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mHitCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);

        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Loads the platform fade animations so that each page change in the flipper fades out the
        // old page and fades in the new one.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // The flip button gets its own listener rather than this fragment, so flipping pages never
        // increments mHitCount or triggers a transmit.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; when the feature is absent, sendIrCode skips every
        // transmit, but clicks are still counted and can still be logged.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        ((Button) rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);

        ((Button) rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);

        ((Button) rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.menu_full)).setOnClickListener(this);

        ((Button) rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.yellow)).setOnClickListener(this);

        // Every pattern is converted here, once per view creation, so a click only has to split
        // and parse an already-converted string.
        irCodes = new SparseArray<String>();

        // Each entry takes a Pronto string through toIrPattern; the stored result always begins
        // with the carrier in hertz and ends with a trailing comma.
        irCodes.put(R.id.powerOnOff,  toIrPattern("0000 006D 0000 0025 00AE 00AE 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 05F7 00AE 00AE 0015 0041 0015 04D9"));

        irCodes.put(R.id.mute,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.buttonAV,  toIrPattern("0000 006D 0000 0025 00AE 00AE 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0015 0015 0015 0015 0041 0015 0015 0015 0015 0015 0015 0015 0041 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0041 0015 05F7 00AE 00AE 0015 0041 0015 04D9"));

        irCodes.put(R.id.button1,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button2,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button3,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button4,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button5,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button6,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button7,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button8,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button9,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.button0,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.index,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.volume_UP,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F5 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.volume_DOWN,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.channel_UP,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.channel_DOWN,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.menu_full,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.Ok_left,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.Ok_right,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F6 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.Ok_Up,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        irCodes.put(R.id.OK_Down,  toIrPattern("0000 006D 0022 0003 00AD 00AD 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05F7 00AD 00AD 0016 0040 0016 0E94"));

        // Runs last, after the listeners are set, yet before the view is returned and can receive
        // clicks, so irManager is in place before the first transmit.
        initIrManager();
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." with durations in microseconds
    protected String toIrPattern(String raw) {
        // Copies the words into an ArrayList because the fixed-size list from Arrays.asList throws
        // UnsupportedOperationException on remove. Words must be separated by exactly one space; a
        // doubled space yields an empty word that makes parseInt throw NumberFormatException.
        List<String> list = new ArrayList<String>(Arrays.asList(raw.split(" ")));
        // Drops the leading format word; after this the frequency word sits at index 0. Input with
        // fewer than four words makes one of these removes throw IndexOutOfBoundsException.
        list.remove(0);
        // The Pronto frequency word is read as hex and kept aside so that it can be turned into
        // hertz once the durations are done.
        int freq = Integer.parseInt(list.remove(0), 16);
        // Discards the next two words, which in Pronto give the pair counts of the once and repeat
        // sequences, so all the remaining words are sent together in one burst.
        list.remove(0);
        list.remove(0);
        for (int i = 0; i < list.size(); i++) {
            // Each remaining word is a hex count of carrier cycles; for example, a word of 0010 is
            // 16, which the next line turns into 416 microseconds. The fixed multiplier is used
            // whatever frequency word was read.
            int x = Integer.parseInt(list.get(i), 16);
            x *= 26; // approximate microseconds per carrier cycle

            list.set(i, Integer.toString(x));
        }
        // Puts the carrier first, using Pronto's rule of hertz = 1000000 / (0.241246 × word). For
        // example, a word worth 100 gives 1000000 / 24.1246 ≈ 41451.5, which the cast truncates to
        // 41451.
        list.add(0, Integer.toString((int)(1000000 / (0.241246 * freq))));

        String out = "";

        // Every value, the last one included, gets a comma after it; sendIrCode relies on
        // String.split dropping the trailing empty field this leaves.
        for (String s: list) {
            out += s + ",";
        }
        return out;
    }

    /**
     * Looks the IR service up through the host activity, so it needs the fragment to be attached;
     * onCreateView calls it while that holds.
     */
    public void initIrManager(){

        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Handles every keypad button: it counts the press first and transmits second, so a press
     * counts toward the analytics batch whether or not anything was sent.
     */
    @Override
    public void onClick(View v) {
        mHitCount++;
        sendIrCode(v);
        // Fires on every seventh keypad press. For example, presses one to six raise the count to
        // 6, and the seventh raises it to 7, resets it to 0 and logs one event.
        if (mHitCount == 7) {
            mHitCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // Tags the event with the host activity's class name plus "_RC", so events can be
            // grouped by which activity showed this remote.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            mFirebaseAnalytics.logEvent("join_group", params);
        }
    }

    /**
     * Turns a stored pattern string back into a carrier value and an int array of microsecond
     * durations, then hands them to the IR service.
     */
    private void sendIrCode(View v) {
        String pattern = irCodes.get(v.getId());
        int[] codes;
        // A view with no entry in irCodes, or a device without an IR emitter, falls through and
        // does nothing.
        if(pattern != null && hasIrBlaster) {
            String[] segments = pattern.split(",");
            // segments[0] is the carrier, so the duration array has one slot fewer and its index i
            // reads segments[i + 1]. For example, "38000,416,832," splits to three fields and
            // gives codes {416, 832}.
            codes = new int[segments.length - 1];
            for (int i = 0; i < codes.length; i++) {
                codes[i] = Integer.parseInt(segments[i + 1]);
                Log.d("PATTERN", segments[i + 1]);
            }
            try {
                // transmit takes the carrier in hertz and alternating on/off durations in
                // microseconds. Only IllegalArgumentException is caught here; it is printed, and
                // the click is otherwise ignored.
                irManager.transmit(Integer.parseInt(segments[0]), codes);
                Log.d("FREQ", segments[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}
