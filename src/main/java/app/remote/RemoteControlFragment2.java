/*
 * Shows a TV remote screen inside a ViewFlipper and sends an infrared signal when one of its
 * buttons is pressed. While the view is being created, the fragment registers itself as click
 * listener on each remote button, fills irCodes with one converted signal per button id through
 * parseIrCode, and gets the IR service. All of this happens before the view is returned, so any
 * click finds that state in place. Each click runs onClick, which calls transmitIr to look up the
 * clicked view's id, split the stored string into a carrier frequency and a list of durations, and
 * pass them to ConsumerIrManager. onClick also counts clicks and logs an analytics event on every
 * seventh one.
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
 * The fragment is itself the click listener for all remote buttons, so one onClick handles every
 * one of them and tells them apart only by view id.
 */
public class RemoteControlFragment2 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Boxed Boolean: it is null until onCreateView sets it, and unboxing it earlier in transmitIr would
     * throw. It is assigned before any button listener is registered.
     */
    Boolean hasIrBlaster;

    FirebaseAnalytics analytics;
    /**
     * Raw SparseArray keyed by button view id, holding the comma-separated strings built by
     * parseIrCode; being untyped, lookups must cast to String.
     */
    SparseArray irCodes;
    /**
     * Counts remote-button clicks since the last analytics event; it runs from 0 to 7 and is set
     * back to 0 on each view creation.
     */
    int clickCount;
    ConsumerIrManager irManager;

    /**
     * Looks up the clicked view's id in irCodes and, if an entry exists and the device reports IR
     * hardware, sends it. A button with no entry, or a device without IR, sends nothing, but the
     * click is still counted by onClick.
     */
    private void transmitIr(View view){
        String values = (String) irCodes.get(view.getId());
        if (values != null && hasIrBlaster) {
            // The stored string ends with a comma, but String.split drops trailing empty strings,
            // so for "41451,260,416," this yields three elements: the frequency and two durations.
            String irSignal[] = values.split(",");
            // Element 0 is the frequency, so the pattern holds every element after it; in the
            // example above patternLength is 2.
            int patternLength = irSignal.length - 1;
            int pattern[] = new int[patternLength];
            for (int i = 0; i < patternLength; i++) {
                // The offset of one skips the frequency: pattern[0] comes from irSignal[1], giving
                // [260, 416] for the example. A malformed number here throws outside the try
                // below.
                pattern[i] = Integer.parseInt(irSignal[i+1]);
                Log.d("PATTERN", irSignal[i+1]);
            }
            // A pattern the IR service rejects raises IllegalArgumentException, which is caught
            // and printed so the click does not crash the fragment. NumberFormatException from
            // parsing the frequency is a subclass and is caught too.
            try {
                irManager.transmit(Integer.parseInt(irSignal[0]), pattern);
                Log.d("FREQ", irSignal[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the view and sets up every piece of state that onClick and transmitIr read.
     * hasIrBlaster, irCodes and irManager are all assigned before the view is returned, so no
     * click can reach them unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Resetting here means a recreated view starts a fresh count toward the next analytics
        // event.
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // The fade animations are loaded with the application context, so they do not hold on to
        // the activity.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // This button is not part of the remote and does not go through onClick: it only advances
        // the flipper to its next child, and ViewFlipper wraps from the last child back to the
        // first.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Checks for the consumer IR hardware feature; transmitIr sends nothing when this is
        // false.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        Button b1=  rootView.findViewById(R.id.mute);
        b1.setOnClickListener(this);

        Button b2=  rootView.findViewById(R.id.powerOnOff);
        b2.setOnClickListener(this);

        Button b3=  rootView.findViewById(R.id.buttonAV);
        b3.setOnClickListener(this);

        Button b4=  rootView.findViewById(R.id.button0);
        b4.setOnClickListener(this);

        Button b5=  rootView.findViewById(R.id.button1);
        b5.setOnClickListener(this);

        Button b6=  rootView.findViewById(R.id.button2);
        b6.setOnClickListener(this);

        Button b7=  rootView.findViewById(R.id.button3);
        b7.setOnClickListener(this);

        Button b8=  rootView.findViewById(R.id.button4);
        b8.setOnClickListener(this);

        Button b9=  rootView.findViewById(R.id.button5);
        b9.setOnClickListener(this);

        Button b10=  rootView.findViewById(R.id.button6);
        b10.setOnClickListener(this);

        Button b11=  rootView.findViewById(R.id.button7);
        b11.setOnClickListener(this);

        Button b12=  rootView.findViewById(R.id.button8);
        b12.setOnClickListener(this);

        Button b13=  rootView.findViewById(R.id.button9);
        b13.setOnClickListener(this);

        Button b14=  rootView.findViewById(R.id.index);
        b14.setOnClickListener(this);

        Button b15=  rootView.findViewById(R.id.Ch_list);
        b15.setOnClickListener(this);

        Button b16=  rootView.findViewById(R.id.Ok_Up);
        b16.setOnClickListener(this);

        Button b17=  rootView.findViewById(R.id.volume_UP);
        b17.setOnClickListener(this);

        Button b18=  rootView.findViewById(R.id.channel_UP);
        b18.setOnClickListener(this);

        Button b19=  rootView.findViewById(R.id.Ok_left);
        b19.setOnClickListener(this);

        Button b20=  rootView.findViewById(R.id.Ok);
        b20.setOnClickListener(this);

        Button b21=  rootView.findViewById(R.id.Ok_right);
        b21.setOnClickListener(this);

        Button b22=  rootView.findViewById(R.id.volume_DOWN);
        b22.setOnClickListener(this);

        Button b23=  rootView.findViewById(R.id.channel_DOWN);
        b23.setOnClickListener(this);

        Button b24=  rootView.findViewById(R.id.OK_Down);
        b24.setOnClickListener(this);

        Button b25=  rootView.findViewById(R.id.menu_full);
        b25.setOnClickListener(this);

        Button b26=  rootView.findViewById(R.id.red);
        b26.setOnClickListener(this);

        Button b27=  rootView.findViewById(R.id.green);
        b27.setOnClickListener(this);

        Button b28=  rootView.findViewById(R.id.blue);
        b28.setOnClickListener(this);

        Button b29=  rootView.findViewById(R.id.yellow);
        b29.setOnClickListener(this);

        // The map is filled before onCreateView returns the view, so no click can reach transmitIr before
        // its entry exists.
        irCodes = new SparseArray();

        // Each entry is converted once here instead of on every click; the keys are the same view
        // ids registered as listeners above.
        irCodes.put(R.id.powerOnOff,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.mute,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.buttonAV,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button1,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button2,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button3,parseIrCode("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.button4,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button5,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button6,parseIrCode("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CF 014F 0054 0014 0E03"));
        irCodes.put(R.id.button7,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button8,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.button9,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.button0,parseIrCode("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.volume_UP,parseIrCode("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.volume_DOWN,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.channel_UP,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.channel_DOWN,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.menu_full,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.Ok,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.Ok_left,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.Ok_right,parseIrCode("0000 006F 0022 0002 014F 00A7 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 05D1 014F 0054 0014 0E05"));
        irCodes.put(R.id.Ok_Up,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));
        irCodes.put(R.id.OK_Down,parseIrCode("0000 006F 0022 0002 014F 00A8 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 05CE 014F 0054 0014 0E02"));

        // Fetched after the listeners are set but before the view is returned, so irManager is
        // assigned by the time any click can call transmitIr. It is only used when hasIrBlaster is
        // true.
        initIrManager();

        return rootView;
    }


    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "carrierFrequency,duration,duration,..."
    protected String parseIrCode(String irString)
    {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and would
        // throw on the remove calls below. The input must be hex words separated by single spaces.
        List<String> lirCode = new ArrayList<>(Arrays.asList( irString.split(" ")));
        // The first word is discarded without being read.
        lirCode.remove(0);
        // The second word, read as hex, sets the carrier frequency computed on the next line.
        int samplingFreq = Integer.parseInt(lirCode.remove(0), 16);
        // For example, a second word of "0064" (100) gives 1000000 / (100 * 0.241246) ≈ 41451.1. A
        // second word of zero would divide by zero and give Infinity, which the int cast later
        // turns into Integer.MAX_VALUE.
        double irFreq = 1000000.0/(samplingFreq * 0.241246);
        // The third and fourth words are also dropped unread, so every word after them, whatever
        // its role, goes into the output as one duration list in its original order.
        lirCode.remove(0);
        lirCode.remove(0);
        // Each remaining hex word is multiplied by 26 in place; for example, "000A" (10) becomes
        // "260".
        for (int i = 0; i < lirCode.size(); i++) {
            int temp = Integer.parseInt(lirCode.get(i),16);
            lirCode.set(i, Integer.toString(temp * 26));
        }
        // The frequency goes in front as a truncated int, so 41451.1 becomes "41451" and the list
        // reads frequency first, durations after.
        lirCode.add(0, Integer.toString((int)irFreq));
        // Every element, including the last, gets a trailing comma, producing "41451,260,416,";
        // transmitIr relies on String.split ignoring that final comma.
        String writeIr = "";
        for (String s : lirCode) {
            writeIr+=(s+",");
        }
        return writeIr;
    }

    /**
     * Needs an attached activity, so it is only safe to call while the fragment is attached, as it
     * is during onCreateView.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Every remote-button click counts, including ones that send nothing because their id has
        // no entry in irCodes.
        clickCount+=1;
        transmitIr(v);
        // On the seventh click the counter is reset to 0 before logging, so an event is logged on
        // clicks 7, 14, 21, and so on.
        if(clickCount == 7){
            clickCount=0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so
            // events from different host activities stay distinct.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);
        }
    }
}
