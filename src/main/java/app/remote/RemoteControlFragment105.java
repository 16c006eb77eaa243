/*
 * Drives a TV remote screen: it inflates a flipper layout of buttons, attaches one shared click
 * handler to most of them, and sends a stored infrared pattern for the pressed button through the
 * platform's consumer IR service. onCreateView does all setup in order: views and fade animations,
 * the IR hardware check, listeners, then irCodes filled by converting each hex code with
 * parseIrCode, and finally irManager. Each click reaches onClick, which calls transmitPattern to
 * turn the button's stored string into a carrier frequency and duration array and transmit it.
 * onClick also counts clicks and logs an analytics event on every seventh.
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
 * Acts as its own click listener for the remote buttons; the flipper button uses a separate
 * anonymous listener, so page flips neither transmit nor count toward clickCount.
 */
public class RemoteControlFragment105 extends Fragment implements View.OnClickListener {
    View rootView;

    ViewFlipper viewFlipper;
    Button flipperButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    FirebaseAnalytics analytics;
    /**
     * Counts remote button clicks since the last analytics event; it runs from 0 up to 7 and is
     * reset to 0 when it reaches 7.
     */
    int clickCount;


    /**
     * Boxed flag filled in onCreateView; it is unboxed in transmitPattern, which can only run from
     * a click after onCreateView has set it.
     */
    Boolean hasIrBlaster;
    /**
     * Only dereferenced in transmitPattern when hasIrBlaster is true, so devices without the IR
     * feature never touch it.
     */
    ConsumerIrManager irManager;
    /**
     * Raw map from a button's view id to the comma-separated string made by parseIrCode; get
     * returns null for ids with no entry.
     */
    SparseArray irCodes;

    /**
     * Sends nothing unless the clicked view has a stored code and the device reports IR hardware,
     * so the colour buttons, which are registered for clicks but have no entry in irCodes, are
     * silently ignored.
     */
    private void transmitPattern(View v) {
        String irCode = (String)irCodes.get(v.getId());
        if (irCode != null && hasIrBlaster) {

            // String.split drops trailing empty strings, so the trailing comma from parseIrCode
            // adds no empty element; "40244,8498,4224,25171," splits into four parts.
            String[] patternStrings = irCode.split(",");

            // The first part is the frequency, so the pattern holds the rest: 68 durations for the
            // one-frame codes, 136 for the Ch_list code with two frames.
            int[] pattern = new int[patternStrings.length - 1];
            for (int i=0; i < pattern.length; i++) {
                // Values are already whole microseconds from parseIrCode, so they are parsed as
                // decimal here, not hex.
                pattern[i] = Integer.parseInt(patternStrings[i + 1]);
                Log.d("PATTERN", patternStrings[i+1]);
            }

            // NumberFormatException is a subclass of IllegalArgumentException, so a bad frequency
            // part is caught here along with any IllegalArgumentException thrown by transmit; the
            // stack trace is printed and the click ends without sending.
            try {
                int freq = Integer.parseInt(patternStrings[0]);
                irManager.transmit(freq, pattern);
                Log.d("FREQ", patternStrings[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the whole screen and every lookup table; the work is ordered so that every field a
     * click relies on is set before the view is returned and can receive input.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset on each new view, so the seven-click cycle restarts whenever the view is
        // recreated.
        clickCount = 0;

        flipperButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded with the application context and shared by the flipper for
        // every page change.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // Cycles through the flipper's pages; showNext wraps from the last page back to the first.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        // Checked once per view creation; the result gates every transmission, so a device without
        // the consumer IR feature still shows the buttons but sends nothing.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        ((Button) rootView.findViewById(R.id.mute)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.powerOnOff)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.buttonAV)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button0)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button1)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button2)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button3)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button4)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button5)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button6)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button7)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button8)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.button9)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.index)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.Ch_list)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.Ok_Up)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.volume_UP)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.channel_UP)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.Ok_left)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.Ok)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.Ok_right)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.volume_DOWN)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.channel_DOWN)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.OK_Down)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.menu_full)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.red)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.green)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.blue)).setOnClickListener((View.OnClickListener)this);
        ((Button) rootView.findViewById(R.id.yellow)).setOnClickListener((View.OnClickListener)this);

        // Created after the listeners are attached but before the view is returned, so it is full
        // by the time any click can arrive.
        irCodes = new SparseArray();

        // Each entry stores the converted decimal string, not the hex text, so the hex parsing and
        // scaling happen once here rather than on every press.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.mute, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 03f5"));


        irCodes.put(R.id.buttonAV, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button1, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button2, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button3, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button4, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button5, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button6, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button7, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button8, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button9, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.button0, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));


        irCodes.put(R.id.index, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 03f5"));

        // Unlike the others, this code's fourth header word is 0044 rather than 0022 and it holds
        // two frames, so its converted pattern is twice as long; parseIrCode discards the header
        // word and converts every remaining word the same way.
        irCodes.put(R.id.Ch_list, parseIrCode("0000 0067 0000 0044 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 03f5 0156 00aa 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 03f5"));

        irCodes.put(R.id.volume_UP, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.Ok_Up, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03f5"));


        irCodes.put(R.id.channel_UP, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f5"));

        irCodes.put(R.id.Ok_left, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03f5"));


        irCodes.put(R.id.Ok, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 03f5"));


        irCodes.put(R.id.Ok_right, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03f5"));


        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f5"));


        irCodes.put(R.id.OK_Down, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03f5"));


        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f5"));



        irCodes.put(R.id.menu_full, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 03f5"));




        // Called last; until this runs irManager is null, which is harmless because no click can
        // reach transmitPattern before onCreateView returns.
        initIrManager();

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Turns a space-separated hex IR code into a "frequency,duration,duration,..." string.
    protected String parseIrCode(String CCF){
        // Arrays.asList returns a fixed-size list whose remove would throw
        // UnsupportedOperationException, so it is copied into an ArrayList before the header words
        // are removed.
        List<String> arrayIR = new ArrayList<>(Arrays.asList(CCF.split(" ")));
        // Each remove(0) shifts the list left, so these four calls take the first four words in
        // turn: the first is dropped, the second is kept as the frequency word, and the third and
        // fourth are dropped, leaving only duration words.
        arrayIR.remove(0);
        int freq = Integer.parseInt(arrayIR.remove(0), 16);
        arrayIR.remove(0);
        arrayIR.remove(0);

        // freq * .241246 is one carrier period in microseconds, and 1000000 divided by it gives
        // the frequency in hertz, truncated by the cast: 0067 is 103, 103 * .241246 is about
        // 24.848, and 1000000 / 24.848 gives 40244. A 0000 frequency word would divide by zero in
        // double arithmetic, giving Infinity, which the int cast turns into Integer.MAX_VALUE.
        int irFreq = (int)(1000000/(freq*.241246));

        // Each word is read as hex and multiplied by the period, so durations end up as a count of
        // carrier cycles converted to microseconds and truncated toward zero.
        for (int i = 0; i < arrayIR.size(); i++){

            // Each hex word is scaled by the carrier period, freq * .241246 microseconds: with 0067,
            // 0016 gives 546, 0040 gives 1590, 0156 gives 8498 and 03f5 gives 25171. Even ffff
            // gives only 1628435, so int cannot overflow.
            arrayIR.set(i, Integer.toString((int)(Integer.parseInt(arrayIR.get(i), 16) * freq * .241246)));
        }

        // The frequency is inserted only after the loop, so it is not scaled.
        arrayIR.add(0, Integer.toString(irFreq));

        // Every value, including the last, is followed by a comma, for example
        // "40244,8498,4224,...,25171,".
        String irCode = "";

        // Joins by repeated concatenation; the trailing comma is harmless because split in
        // transmitPattern discards trailing empty strings.
        for (String i : arrayIR){
            irCode = irCode + i + ",";
        }
        return(irCode);
    }


    /**
     * Public and callable on its own, but it needs an attached activity, since getActivity() is
     * dereferenced directly.
     */
    public void initIrManager()
    {
        // The returned service is kept for the life of the fragment and reused by every
        // transmission.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared by all registered remote buttons; a click counts toward the analytics cycle even when
     * transmitPattern sends nothing, such as for a colour button or on a device without IR
     * hardware.
     */
    @Override
    public void onClick(View view) {
        clickCount++;
        // Transmission runs before the count is checked, so the seventh click still sends its
        // pattern before the event is logged.
        transmitPattern(view);
        // Counts 1 to 7 then resets, so 14 clicks log two events and 13 clicks log one.
        if (clickCount==7){
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the activity's local class name with "_RC" appended, so events from
            // different hosting activities can be told apart.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
