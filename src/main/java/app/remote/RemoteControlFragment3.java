/*
 * Turns presses on a flippable remote-control layout into consumer infrared transmissions, and
 * logs an analytics event after every run of clicks. onCreateView inflates the layout, wires the
 * flip button to the ViewFlipper, and registers the fragment itself as click listener for the
 * remote buttons. It also converts a fixed set of Pronto-style hex codes through toIrPattern into
 * comma-separated strings keyed by view id, and then obtains the ConsumerIrManager. Each click
 * goes through onClick, which calls sendIrCode to look up the string for the clicked id, split it
 * into a carrier frequency and a duration array, and transmit it. Clicks on all remote buttons
 * share one counter, and every seventh one sends an analytics event.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The fragment is its own OnClickListener, so every remote button reaches the same onClick and
 * shares the click counter. The flip button has a separate anonymous listener, so flipping neither
 * transmits nor counts.
 */
public class RemoteControlFragment3  extends Fragment implements View.OnClickListener {
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray from view id to the string built by toIrPattern, shaped like
     * "frequency,duration,duration,...,"; values are cast back to String when read, and an id with
     * no entry returns null.
     */
    SparseArray irCodes;
    /**
     * Whether the device reports the consumer IR feature; it is checked on every send so that a
     * device without an emitter skips transmission without an error.
     */
    Boolean hasIrBlaster;
    View rootView;
    Button flipButton;
    ViewFlipper vf;
    Animation in, out;
    /**
     * Clicks since the last analytics event. It is reset to 0 in onCreateView and after each
     * logged event, so between clicks it stays in 0 to 6.
     */
    int clickcount;
    FirebaseAnalytics mFirebaseAnalytics;

    private void sendIrCode(View view) {
        // The clicked view's id is the key. The Ok, Ch_list, red, green, blue and yellow buttons
        // have listeners but no entry in irCodes, so for them this is null and nothing is sent.
        String irDataString = (String) irCodes.get(view.getId());
        // hasIrBlaster is a boxed Boolean set in onCreateView, so this runs only after onCreateView has assigned it.
        if (irDataString != null && hasIrBlaster) {
            // The string from toIrPattern ends in a comma, and split drops the trailing empty
            // piece, so the array holds the frequency and then the durations only. For example
            // "41451,416,208," gives three elements and a pattern of length 2.
            String[] irDataArray = irDataString.split(",");
            int[] pattern = new int[irDataArray.length - 1];
            for (int i = 1; i < irDataArray.length; i++) {
                // Element i goes to slot i - 1 because element 0 is the frequency, which is passed
                // to transmit separately.
                pattern[i - 1] = Integer.parseInt(irDataArray[i]);
                Log.d("PATTERN", irDataArray[i]);
            }

            try {
                // Element 0 is the carrier frequency in hertz and the pattern holds alternating on
                // and off times in microseconds, as ConsumerIrManager expects. An
                // IllegalArgumentException from transmit or from this parse is printed, and
                // onClick still goes on to count the click.
                irManager.transmit(Integer.parseInt(irDataArray[0]), pattern);
                Log.d("FREQ", irDataArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                    Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        clickcount=0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        vf = rootView.findViewById(R.id.viewflipper);
        in = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        vf.setInAnimation(in);
        vf.setOutAnimation(out);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext steps to the next child of the flipper and wraps from the last child
                // back to the first.
                vf.showNext();
            }
        });
        // Evaluated once each time the view is created, then reused by every send.
        hasIrBlaster =
                getActivity().getApplicationContext()
                        .getPackageManager()
                        .hasSystemFeature("android.hardware.consumerir");

        // Each button found here registers this fragment. The set of buttons with listeners is
        // wider than the set of ids that get an IR code below.
        Button mute_Btn = rootView.findViewById(R.id.mute);
        mute_Btn.setOnClickListener(this);
        Button power_Btn = rootView.findViewById(R.id.powerOnOff);
        power_Btn.setOnClickListener(this);
        Button av_Btn = rootView.findViewById(R.id.buttonAV);
        av_Btn.setOnClickListener(this);
        Button b0 = rootView.findViewById(R.id.button0);
        b0.setOnClickListener(this);
        Button b1 = rootView.findViewById(R.id.button1);
        b1.setOnClickListener(this);
        Button b2 = rootView.findViewById(R.id.button2);
        b2.setOnClickListener(this);
        Button b3 = rootView.findViewById(R.id.button3);
        b3.setOnClickListener(this);
        Button b4 = rootView.findViewById(R.id.button4);
        b4.setOnClickListener(this);
        Button b5 = rootView.findViewById(R.id.button5);
        b5.setOnClickListener(this);
        Button b6 = rootView.findViewById(R.id.button6);
        b6.setOnClickListener(this);
        Button b7 = rootView.findViewById(R.id.button7);
        b7.setOnClickListener(this);
        Button b8 = rootView.findViewById(R.id.button8);
        b8.setOnClickListener(this);
        Button b9 = rootView.findViewById(R.id.button9);
        b9.setOnClickListener(this);
        Button Btn_index = rootView.findViewById(R.id.index);
        Btn_index.setOnClickListener(this);
        Button ch_list = rootView.findViewById(R.id.Ch_list);
        ch_list.setOnClickListener(this);
        Button Btn_Ok_Up = rootView.findViewById(R.id.Ok_Up);
        Btn_Ok_Up.setOnClickListener(this);
        Button vol_up = rootView.findViewById(R.id.volume_UP);
        vol_up.setOnClickListener(this);
        Button ch_up = rootView.findViewById(R.id.channel_UP);
        ch_up.setOnClickListener(this);
        Button Btn_Ok_left = rootView.findViewById(R.id.Ok_left);
        Btn_Ok_left.setOnClickListener(this);
        Button Btn_Ok = rootView.findViewById(R.id.Ok);
        Btn_Ok.setOnClickListener(this);
        Button Btn_Ok_Right = rootView.findViewById(R.id.Ok_right);
        Btn_Ok_Right.setOnClickListener(this);
        Button vol_down = rootView.findViewById(R.id.volume_DOWN);
        vol_down.setOnClickListener(this);
        Button ch_down = rootView.findViewById(R.id.channel_DOWN);
        ch_down.setOnClickListener(this);
        Button OK_Down = rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);
        Button menu = rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);
        Button red = rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);
        // The map is rebuilt and every code converted on each view creation, so a click only has
        // to split the stored string.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        irCodes.put(R.id.buttonAV, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button1, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button2, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button3, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button4, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button5, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button6, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button7, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button8, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button9, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button0, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.index, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_UP, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_UP, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu_full, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_left, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        // Called last, so irManager is assigned before the returned view can deliver any click.
        initIrManager();
        return rootView;
    }
    /**
     * Only delegates to the base class. The fields keep pointing at the old view hierarchy until
     * the next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Expects space-separated hex words, at least four. The first is dropped, the second sets the
     * frequency, and the third and fourth are dropped. Every remaining word becomes a duration.
     * For example, a second word of 0064 (100) gives (int)(1e6 / 24.1246) = 41451 after
     * truncation, and a later word of 0010 (16) becomes 16 * 26 = 416. The result is the frequency
     * followed by the durations, each followed by a comma.
     */
    protected String toIrPattern(String irData) {
        // Split the Pronto hex code into its words
        List<String> irDataList = new ArrayList<>(Arrays.asList(irData.split(" ")));
        // A mutable ArrayList is needed because the Arrays.asList view alone has fixed size and
        // would reject remove and add.
        irDataList.remove(0); // Remove 0000 as it is not used
        // next value is the burst frequency, remove and store it
        int burstF = (int) (1E06 / (Integer.parseInt(irDataList.remove(0), 16) * 0.241246));
        // Remove burst pairs value from list
        irDataList.remove(0);
        // The two count words are discarded without being checked, so the output length depends
        // only on how many words the input contains.
        irDataList.remove(0);

        // Calculate patterns from hex values and convert to micro seconds
        for (int i = 0; i < irDataList.size(); i++) {
            // Each word is read as base 16 and multiplied by 26. A four-digit word is at most
            // 65535, giving 1,703,910, which fits easily in an int.
            irDataList.set(i, Integer.toString(Integer.parseInt(irDataList.get(i), 16) * 26));
        }

        // add burst frequency to the beginning
        irDataList.add(0, Integer.toString(burstF));

        // The iterator walks the list in order, so the frequency inserted at index 0 comes out
        // first, as sendIrCode requires.
        Iterator<String> iterator = irDataList.iterator();

        // Create string with patterns separated by ','
        String pattern = "";
        while (iterator.hasNext()) {
            // Every value gets a comma, including the last one. sendIrCode relies on split
            // discarding that final empty piece.
            pattern += iterator.next() + ",";
        }
        return pattern;
    }
    /**
     * Needs an attached activity, because getActivity is used without a null check. Here it runs
     * at the end of onCreateView.
     */
    public void initIrManager() {
        // initialise IR
        irManager =
                (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    @Override
    public void onClick(View v) {
        // The count goes up before the send, so clicks on buttons with no code, or on devices
        // without an emitter, still count toward the analytics event.
        clickcount = clickcount +1;
        sendIrCode(v);
        // With this check, clicks 1 to 6 log nothing, click 7 logs an event and resets the
        // counter, and click 14 logs again.
        if (clickcount==7){
            clickcount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so
            // events can be told apart by the activity that hosts this fragment.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            mFirebaseAnalytics.logEvent("join_group", params);
        }
    }
}
