/*
 * Turns button presses on a TV remote layout into infrared transmissions and periodically reports
 * usage to Firebase Analytics. onCreateView inflates the layout, wires every remote button to this
 * fragment as click listener, and fills irCodes by passing each Pronto hex string through
 * buildIrCommand, which yields a comma-separated text of carrier frequency followed by pulse
 * durations. A click lands in onClick, which hands the view to sendIrForButton; that looks up the
 * text by the view's id, parses it back into integers and passes them to
 * ConsumerIrManager.transmit. The lookup table, the emitter flag and the IR manager are all set
 * inside onCreateView before the view is returned, so they are ready before any click can arrive.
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
 * Acts as the single click listener for all remote buttons, so onClick must tell them apart only
 * by view id through the irCodes table.
 */
public class RemoteControlFragment127 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Raw SparseArray keyed by button view id, holding the String produced by buildIrCommand;
     * sendIrForButton casts each value back to String, so anything else stored here would fail at
     * that cast.
     */
    SparseArray irCodes;
    View rootView;
    Button flipperButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation, fadeOutAnimation;
    /**
     * Counts remote button clicks since the last analytics event; reset to 0 both in onCreateView
     * and whenever it reaches 7 in onClick.
     */
    int clickCount;
    /**
     * Obtained per view creation in onCreateView and used only by onClick to log the grouped click
     * event.
     */
    FirebaseAnalytics analytics;
    /**
     * Boxed flag filled from the package manager's consumer IR feature check; it gates every
     * transmit call.
     */
    Boolean hasIrEmitter;
    /**
     * Looked up from the activity's system services in initIrManager; it is only used when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Reads the stored command for the clicked view and, if the device has an emitter, transmits
     * it. A view id with no entry in irCodes gives null and the method returns without doing
     * anything.
     */
    private void sendIrForButton(View view){

        String[] pattern;
        int[] t_pattern;
        int freq;
        String irCodeAsString;
        // Keyed by view.getId(), so a button only sends a signal if onCreateView put an entry
        // under that same resource id.
        irCodeAsString = (String) irCodes.get(view.getId());
        if(irCodeAsString != null) {
            // hasIrEmitter is a Boolean that is unboxed here. onCreateView assigns it before any button gets
            // this listener, so it is set by the time a click arrives. On a device without the IR
            // feature a press sends nothing.
            if (hasIrEmitter) {
                // String.split drops trailing empty strings, so the trailing comma written by
                // buildIrCommand adds no empty element: "38000,100,200," splits into three parts,
                // not four.
                pattern = irCodeAsString.split(",");
                // One slot fewer than the parts because element 0 is the carrier frequency, not a
                // pulse; with the three parts above the pattern holds 100 and 200.
                t_pattern = new int[pattern.length - 1];
                for (int i = 0; i < t_pattern.length; i++) {
                    // Shifts by one to skip the frequency; each remaining part is already a
                    // decimal microsecond value from buildIrCommand, so no further scaling happens
                    // here.
                    t_pattern[i] = Integer.parseInt(pattern[i + 1]);
                    Log.d("PATTERN",pattern[i+1]);

                }
                    try {
                        // NumberFormatException is a subclass of IllegalArgumentException, so a
                        // bad frequency text is caught by the same handler as a rejected pattern.
                        freq = Integer.parseInt(pattern[0]);
                        // Passes the carrier frequency in hertz and the alternating on/off
                        // durations; with the example above this is transmit(38000, {100, 200}).
                        irManager.transmit(freq, t_pattern);
                        Log.d("FREQ",pattern[0]);
                    }catch(IllegalArgumentException ex) {
                        ex.printStackTrace();
                        // ConsumerIrManager.transmit() will throw an exception if the IR sequence is invalid
                    }

            }
        }
    }

    /**
     * Builds the whole remote on each view creation: animations, listeners, emitter check, the
     * id-to-command table and the IR manager, in that order, all before the view is handed back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the analytics counter whenever the view is recreated, so clicks from a previous
        // view do not carry over.
        clickCount = 0;
        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // Makes each showNext call cross-fade between the flipper's child pages using the platform
        // fade animations.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The page-switch button gets its own listener, so its presses never reach onClick and
        // neither send IR nor count toward the analytics counter.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });
        // Read once per view creation; getActivity() is non-null here because onCreateView runs
        // while the fragment is attached.
        hasIrEmitter=getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
       // Each button below is found by id and given this fragment as listener; a missing id in the
       // layout would make findViewById return null and the setOnClickListener call fail.
       Button mute= (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button powerOnOff=(Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

       Button av= rootView.findViewById(R.id.buttonAV);
       av.setOnClickListener(this);
       Button button0= rootView.findViewById(R.id.button0);
       button0.setOnClickListener(this);
       Button button1= rootView.findViewById(R.id.button1);
       button1.setOnClickListener(this);
       Button button2= rootView.findViewById(R.id.button2);
       button2.setOnClickListener(this);
       Button button3= rootView.findViewById(R.id.button3);
       button3.setOnClickListener(this);
       Button button4= rootView.findViewById(R.id.button4);
       button4.setOnClickListener(this);
       Button button5= rootView.findViewById(R.id.button5);
       button5.setOnClickListener(this);
       Button button6= rootView.findViewById(R.id.button6);
       button6.setOnClickListener(this);
       Button button7= rootView.findViewById(R.id.button7);
       button7.setOnClickListener(this);
       Button button8= rootView.findViewById(R.id.button8);
       button8.setOnClickListener(this);
       Button button9= rootView.findViewById(R.id.button9);
       button9.setOnClickListener(this);
        Button index= rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button ch_list= rootView.findViewById(R.id.Ch_list);
        ch_list.setOnClickListener(this);
        Button ok_Up=rootView.findViewById(R.id.Ok_Up);
        ok_Up.setOnClickListener(this);
        Button volumeUp=rootView.findViewById(R.id.volume_UP);
        volumeUp.setOnClickListener(this);
        Button channel_Up=rootView.findViewById(R.id.channel_UP);
        channel_Up.setOnClickListener(this);
        Button ok_left=rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);
        Button ok=rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button ok_right=rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);
        Button volume_Down=rootView.findViewById(R.id.volume_DOWN);
        volume_Down.setOnClickListener(this);
        Button channel_Down=rootView.findViewById(R.id.channel_DOWN);
        channel_Down.setOnClickListener(this);
        Button ok_Down=rootView.findViewById(R.id.OK_Down);
        ok_Down.setOnClickListener(this);
        Button menu_full=rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        Button red=rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green=rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue=rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow=rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Rebuilt on every onCreateView, so each stored command is converted again from its hex
        // text; entries are keyed by the same resource ids used for the listeners above.
        irCodes = new SparseArray();
        // Each entry converts its hex text once here; sendIrForButton then only splits and parses
        // the decimal result on every press.
        irCodes.put(R.id.powerOnOff, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.mute, buildIrCommand("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.buttonAV, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.button1, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.button2, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.button3, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.button4, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.button5, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.button6, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.button7, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.button8, buildIrCommand("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.button9, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.button0, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.index, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.Ch_list, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.volume_UP, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.volume_DOWN, buildIrCommand("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.channel_UP, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.channel_DOWN, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.menu_full, buildIrCommand("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.Ok, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.Ok_left, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.Ok_right, buildIrCommand("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.Ok_Up, buildIrCommand("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.OK_Down, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0606 0154 0055 0015 0E4D"));

        irCodes.put(R.id.red, buildIrCommand("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.green, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0606 0154 0055 0015 0E4D"));
        irCodes.put(R.id.blue, buildIrCommand("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0606 0154 0055 0015 0E4C"));
        irCodes.put(R.id.yellow, buildIrCommand("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4D"));
        // Called last so the manager exists before the view is returned and clicks become
        // possible.
        initIrManager();
        return rootView;
    }

    /**
     * Only defers to the base class; the fields keep referring to the old views until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }
    /**
     * Takes space-separated four-digit hex words and returns "carrier,pulse,pulse,...," with a
     * trailing comma. The words must be separated by single spaces; a double space yields an empty
     * token and Integer.parseInt throws NumberFormatException, which is not caught here.
     */
    protected String buildIrCommand(String irCommand){
        // converts a Pronto hex code into "carrierFrequency,pulse,pulse,...,"
        String[] parts = irCommand.split(" ");
        //get the parts of this command
        List<String> irArray= new ArrayList<String>(Arrays.asList(parts));
        // make list to manipulate
        irArray.remove(0);
        // After the first word is dropped, the frequency word has moved to index 0, which is why
        // remove(0) is used again rather than remove(1).
        String fre = irArray.remove(0);
        // the second part holds the frequency word
        int frequency = Integer.parseInt(fre, 16);
        // Both removals use index 0 because each remove shifts the list left; after them the list
        // holds only the burst words.
        irArray.remove(0);
        irArray.remove(0);
        // drop the two sequence length parts
        for(int i = 0; i < irArray.size(); i++){
            // Each word is parsed as base 16 and replaced in place by its decimal microsecond
            // value, for example "00A0" is 160 and becomes "4160". Even the largest four-digit
            // word, FFFF, gives 1703910, well within int range.
            int val = Integer.parseInt(irArray.get(i), 16);
            irArray.set(i, Integer.toString(val * 26));
            // convert remaining hex to dec, and multiply by 26 to get microsecond ir pulses
        }
        // Computed from the frequency word and placed at the head of the list, which is the
        // position sendIrForButton reads as pattern[0].
        int carrFreq;
        // The cast truncates toward zero: a frequency word of 100 gives 1000000 / 24.1246, about
        // 41451.5, stored as 41451. A word of 0 divides by 0.0, giving Infinity, which the cast
        // turns into Integer.MAX_VALUE.
        carrFreq = (int)(1000000L/(frequency*0.241246));
        // integer value of carrier freq and add at front of array
        irArray.add(0, Integer.toString(carrFreq));

        // Every element, the last included, is followed by a comma; sendIrForButton relies on
        // split discarding that final empty piece.
        String output = "";
        for(String s:irArray) {
            output += s+",";
        }
        return output;

    }

    /**
     * Fetches the system IR service through the hosting activity, so it must run while the
     * fragment is attached, as it does from onCreateView.
     */
    public void initIrManager(){
        irManager= (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    /**
     * Shared handler for every remote button; it counts the press and attempts the send whether or
     * not the device has an emitter.
     */
    @Override
    public void onClick(View view) {
        // Incremented before the send, so presses count even when no signal goes out or the
        // transmit call throws and is caught.
        clickCount++;
        sendIrForButton(view);
            // Fires on exactly every seventh press since the last reset, then starts counting
            // again from 0, so presses 7, 14, 21 and so on each log one event.
            if (clickCount == 7) {
                clickCount = 0;
                final Bundle bundle;

                bundle = new Bundle();
                bundle.putString("group_id", "Remote_Button_Clicks");
                // Tags the event with the hosting activity's class name plus "_RC", so events from
                // different activities sharing this fragment are told apart.
                bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
                analytics.logEvent("join_group", bundle);
            }
        }
}
