/*
 * Shows a TV remote layout whose buttons send infrared patterns through the platform's
 * ConsumerIrManager and count presses for analytics. onCreateView inflates the layout and makes
 * this fragment the click listener of each key button. It also checks whether the device reports
 * an IR emitter, turns one hex code string per key into a comma-separated frequency-then-durations
 * string keyed by view id, and finally gets the IR service. onClick counts the press and calls
 * sendIrCode, which looks up the clicked view's string, splits it back into integers and transmits
 * it. A separate button pages through a ViewFlipper with fade animations.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment87 extends Fragment implements View.OnClickListener {

    View rootView;
    Animation fadeInAnimation, fadeOutAnimation;
    ViewFlipper viewFlipper;
    Button flipButton;
    /**
     * A Boolean object rather than a primitive, so it is null until onCreateView sets it.
     */
    Boolean hasIrEmitter;
    /**
     * Counts presses of the key buttons since the view was last created; onClick resets it to 0 on
     * reaching 7.
     */
    int clickCount;
    /**
     * Raw SparseArray from view id to the string built by toIrPattern, which is why sendIrCode
     * casts the looked-up value to String.
     */
    SparseArray irCodes;
    /**
     * Set by initIrManager at the end of onCreateView, after all codes are stored.
     */
    ConsumerIrManager irManager;

    FirebaseAnalytics analytics;

    private void sendIrCode(View view) {
        // Views without a stored pattern, such as the red, green, blue and yellow buttons, get
        // null here, so nothing is sent for them.
        String irpattern = (String)this.irCodes.get(view.getId());
        // The null check must stay first: hasIrEmitter is a Boolean and is unboxed here. It is
        // assigned in onCreateView before the view is returned.
        if (irpattern != null && hasIrEmitter) {
            // This local array shadows the field of the same name; below, irCodes means the split
            // parts. toIrPattern ends every value with a comma, and String.split drops trailing
            // empty strings, so index 0 is the frequency and every later index is a duration.
            String[] irCodes = irpattern.split(",");

            // One element shorter than the parts because the frequency at index 0 is not part of
            // the on/off pattern.
            int[] transmit = new int[irCodes.length - 1];
            for(int i = 0; i < irCodes.length - 1; i++) {
                // Runs outside the try below, so a part that is not a decimal integer throws
                // NumberFormatException out of onClick.
                transmit[i] =  Integer.parseInt(irCodes[i+1]);
                Log.d("PATTERN", irCodes[i+1]);
            }
            try {
                // The catch covers an IllegalArgumentException from transmit and a
                // NumberFormatException from parsing the frequency, since that exception is a
                // subclass; in both cases the stack trace is printed and the click is otherwise
                // ignored.
                irManager.transmit(Integer.parseInt(irCodes[0]), transmit);
                Log.d("FREQ", irCodes[0]);
            }
            catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView inflates the layout, wires every button to this listener and builds the pattern map.
        // It resets clickCount, so the seven-click count restarts whenever the view is recreated.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Kept in a field so onClick can log the seventh-press event.
        analytics = FirebaseAnalytics.getInstance(getContext());

        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Loaded from the application context and installed on the flipper, so every page change
        // fades out the old child and fades in the new one.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // set onClickListener on flip button
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewFlipper wraps from its last child back to the first, so repeated presses
                // cycle through the pages.
                viewFlipper.showNext();
            }
        });

        // Read once per view creation; sendIrCode transmits only when this is true, so on devices
        // without the feature presses are counted but nothing is sent.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CONSUMER_IR);

        Button mute = rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

        Button AV = rootView.findViewById(R.id.buttonAV);
        AV.setOnClickListener(this);

        Button button0 = rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);

        Button button1 = rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);

        Button button2 = rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);

        Button button3 = rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);

        Button button4 = rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);

        Button button5 = rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);

        Button button6 = rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);

        Button button7 = rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);

        Button button8 = rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);

        Button button9 = rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);

        Button index = rootView.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button Ch_list = rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);

        Button Ok_Up = rootView.findViewById(R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);

        Button Volume_UP = rootView.findViewById(R.id.volume_UP);
        Volume_UP.setOnClickListener(this);

        Button channel_UP = rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);

        Button Ok_left = rootView.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);

        Button ok = rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);

        Button Ok_right = rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);

        Button volume_DOWN = rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);

        Button channel_DOWN = rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);

        Button OK_Down = rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);

        Button menu = rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);

        Button red = rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green  = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Rebuilt on every onCreateView; each code is converted once here, not on each click. A
        // second put with the same id would replace the earlier pattern.
        irCodes = new SparseArray<String>();

        irCodes.put(R.id.powerOnOff, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 7157"));
        irCodes.put(R.id.mute, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 7156"));
        irCodes.put(R.id.buttonAV, toIrPattern("0000 0004 0000 0044 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 7156 2626 1313 0262 0727 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0262 0262 0262 0262 0727 0262 7156"));
        irCodes.put(R.id.button1, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button2, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button3, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button4, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button5, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button6, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button7, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button8, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button9, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.button0, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.index, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 7157"));
        irCodes.put(R.id.Ch_list, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 7156"));
        irCodes.put(R.id.volume_UP, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 0004 0000 0022 2626 1313 0263 0263 0263 0727 0263 0263 0263 0727 0263 0263 0263 0727 0263 0263 0263 0727 0263 0727 0263 0263 0263 0727 0263 0263 0263 0727 0263 0263 0263 0727 0263 0263 0263 0263 0263 0727 0263 0727 0263 0263 0263 0727 0263 0263 0263 0263 0263 0727 0263 0727 0263 0263 0263 0263 0263 0727 0263 0263 0263 0727 0263 0727 0263 0263 0263 7157"));
        irCodes.put(R.id.channel_UP, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.Ok_left, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 7157"));
        irCodes.put(R.id.Ok, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 7157"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 7157"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0727 0262 7157"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 7157"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 0004 0000 0022 2626 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 7156"));
        irCodes.put(R.id.menu_full, toIrPattern("0000 0004 0000 0022 2627 1313 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0262 0262 0727 0262 0262 0262 0262 0262 0262 0262 0727 0262 0262 0262 0262 0262 0727 0262 0262 0262 0727 0262 0727 0262 0727 0262 0262 0262 7157"));

        // Called after the codes are stored and before the view is returned, so irManager is
        // assigned before any button on this view can be clicked.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass; the fields set in onCreateView keep their references
        // after the view is destroyed.
        super.onDestroyView();
    }

    // Convert IR codes
    protected String toIrPattern(String pronto) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
        // remove calls below would throw UnsupportedOperationException. Splitting on a single
        // space means two spaces in a row give an empty token, which parseInt below rejects.
        List<String> pattern = new ArrayList<String>(Arrays.asList(pronto.split(" ")));
        // Input must hold at least four words; fewer makes one of these remove calls throw
        // IndexOutOfBoundsException.
        pattern.remove(0);

        // The second word, read as hex, is the frequency word used both to scale the durations and
        // to compute the carrier frequency.
        int freq = Integer.parseInt(pattern.remove(0), 16);
        // The third and fourth words are discarded; the remaining words are all treated as
        // durations, whatever their count.
        pattern.remove(0);
        pattern.remove(0);

        // set keeps the size unchanged, so the index loop is stable. Each hex word is multiplied
        // by the carrier period, freq * 0.241246 microseconds: with "0004", "2626" becomes 9424
        // and "0262" becomes 588. The largest word, "FFFF", gives 63240, which still fits in an int.
        for (int i = 0; i < pattern.size(); i++) {
            // Integer.parseInt(...) * freq is an int product formed before the double factor is
            // applied, so it is exact only while word times freq stays within the int range; with
            // the 0004 frequency word in this class the largest product is 4 times 0xFFFF.
            pattern.set(i, Integer.toString((int) (Integer.parseInt(pattern.get(i), 16) * freq * 0.241246)));
        }

        // Inserted after the loop so the frequency is not scaled. A frequency word of 10
        // gives 1000000 / 2.41246 = 414514.6, truncated to 414514. A word of 0 divides by 0.0,
        // giving Infinity, which the int cast turns into Integer.MAX_VALUE.
        pattern.add(0, Integer.toString((int)(1000000 / (freq * 0.241246))));

        Iterator it = pattern.iterator();
        // Builds the result by repeated string concatenation, ending each value with a comma,
        // including the last; sendIrCode depends on split discarding that trailing empty field.
        String file = "";
        while (it.hasNext()){
            file += (String) it.next() + ",";
        }
        return file;
    }

    public void initIrManager() {
        // Uses the hosting activity, so the fragment must be attached when this runs; the result
        // is used only when hasIrEmitter is true.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view){
        // Incremented before sending, so presses of buttons without a stored pattern also count
        // toward the seven.
        clickCount++;
        sendIrCode(view);

        // Log an analytics event on every seventh button press
        if (clickCount == 7){
            // Reset before the event is built, so the count restarts after every seventh press
            // whatever happens while logging.
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the activity's class name relative to its package with the suffix
            // _RC, so events from different host activities can be told apart.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);

        }


    }

}
