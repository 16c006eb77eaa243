/*
 * Shows a paged TV remote layout and sends infrared signals when its buttons are pressed. When the
 * view is created, the code inflates a flipper of pages with fade transitions and wires each
 * remote button to this fragment's click handler. It then converts a fixed set of hex timing codes
 * into comma-separated frequency-and-duration strings, keyed by button view id, and looks up the
 * system infrared service. A press looks up the string for the pressed view, splits it into a
 * carrier frequency and an int pattern, and transmits it if the device reports the infrared
 * feature. Presses are also counted, with an analytics event logged on every seventh one.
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

/**
 * The fragment itself is the click listener for every remote button, so one onClick serves them
 * all and tells them apart only by the view id. The page-flip button has its own separate listener
 * instead.
 */
public class RemoteControlFragment56 extends androidx.fragment.app.Fragment implements View.OnClickListener {


    /**
     * Presses since the last analytics event. It runs from 0 up to 7 and goes back to 0 when it
     * reaches 7.
     */
    int clickCount;
    /**
     * Obtained in onCreateView and used only in onClick.
     */
    FirebaseAnalytics analytics;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    View rootView;
    Button flipButton;
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to the string built by parseIrCode, such as "41451,260,520,". It is
     * declared without a type argument, so reads must cast the value back to String.
     */
    SparseArray irCodes;
    Boolean hasIrEmitter;
    // send the button code to the IR transmitter


    private void transmitIrCode(View v) {

        // The cast relies on every value put into irCodes being a String, which is what
        // parseIrCode returns.
        String irCode = (String) irCodes.get(v.getId());

        // hasIrEmitter is a Boolean set in onCreateView and unboxed here, so onCreateView must run before any click
        // arrives. The check also keeps transmit from running on devices without the consumer IR
        // feature, where irManager is not expected to be usable. A view id with no entry in
        // irCodes sends nothing.
        if (irCode != null && hasIrEmitter) {

            // convert the ir code to frequency and pattern
            String[] array = irCode.split(",");

            // The first field is the frequency, so the pattern has one fewer element. String.split
            // drops trailing empty strings, so the trailing comma from parseIrCode adds no empty
            // field. For example, "41451,260,520," splits into three fields and gives a pattern of
            // length 2.
            int[] pattern = new int[array.length - 1];

            for (int i = 0; i < pattern.length; i++) {

                // Field i+1 goes to pattern slot i, so the example fills the pattern with 260 and
                // then 520.
                pattern[i] = Integer.parseInt(array[i + 1]);
                Log.d("PATTERN", array[i + 1]);
            }

            // transmit the ir code
            try {
                // A bad frequency field makes this parse throw NumberFormatException, which is an
                // IllegalArgumentException. The catch below therefore handles it along with any
                // IllegalArgumentException from transmit.
                int freq = Integer.parseInt(array[0]);
                // ConsumerIrManager reads the frequency in hertz and the pattern as alternating on
                // and off times, starting with on.
                irManager.transmit(freq, pattern);
                Log.d("FREQ", array[0]);
            } catch (IllegalArgumentException w) {
                // A failed send is only printed to the log. The press still counts toward the
                // analytics event in onClick.
                w.printStackTrace();
            }

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned view itself.
        rootView = inflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);

        viewFlipper = (ViewFlipper) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);

        // Both animations come from the framework fade resources and are loaded with the
        // application context. They are set on the flipper, so each showNext fades the current
        // page out and the next one in.
        fadeInAnimation = AnimationUtils.loadAnimation(
                getContext().getApplicationContext(), android.R.anim.fade_in);


        fadeOutAnimation = AnimationUtils.loadAnimation(
                getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext wraps from the last page back to the first, so repeated presses cycle
                // through all pages.
                viewFlipper.showNext();
            }
        });

        // Queried through the application's package manager. The result stays fixed until the view
        // is rebuilt.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // One Button variable is reused for each lookup. Each id must exist in the inflated
        // layout, because findViewById returns null for a missing id and the setOnClickListener
        // call would then throw.
        Button btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full);
        btnOne.setOnClickListener(this);

        /////////////////////////////////////////////////////////////
        //COLOUR BUTTONS
        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red);
        // The colour buttons share the same handler as the rest, and only their irCodes entries
        // tell them apart.
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue);
        btnOne.setOnClickListener(this);

        btnOne = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow);
        btnOne.setOnClickListener(this);


        // The table is rebuilt each time onCreateView runs. Every button given this listener above has an
        // entry, so a button added to the layout needs both a listener and a code here.
        irCodes = new SparseArray<String>();
        //Power
        String convertedIR = parseIrCode("0000 006D 0001 0011 013F 00A1 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0356");
        // Each entry pairs a view id with its converted string, so every parse happens once per
        // onCreateView rather than on each press. A put with an id that is already present would
        // replace the earlier code.
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff, convertedIR);
        //Mute
        convertedIR = parseIrCode("0000 006D 0001 0011 013F 00A1 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 037E");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute, convertedIR);
        //AV
        convertedIR = parseIrCode("0000 006D 0001 0011 013F 00A1 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 037E");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV, convertedIR);
        //Channel 1

        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 03B7");
        // The digit buttons are put in the order 1 to 9 and then 0. The order does not matter,
        // because lookups are by id.
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1, convertedIR);
        // ChannelI2
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 03B7");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2, convertedIR);
//Channel3
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 038E");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3, convertedIR);
        //CHANNEL 4

        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 03B7");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4, convertedIR);
        //Channel5
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 003D 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 038E");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5, convertedIR);
        //Channel6
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A4 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 003D 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 038E");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6, convertedIR);
//channel7
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 003D 0014 003D 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 0365");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7, convertedIR);
//channel8
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A4 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 003D 0014 0014 0014 0014 0014 03B7");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8, convertedIR);
        //channel9
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 003D 0014 0014 0014 003D 0014 0014 0014 0014 0014 038E");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9, convertedIR);
//Channel0
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A4 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 03E0");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0, convertedIR);
        //Index
        convertedIR = parseIrCode("0000 006D 0001 0011 013F 00A0 0013 003C 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 0013 0013 02F5");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index, convertedIR);
        //Ch-list
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A4 0014 003D 0014 003D 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 003D 0014 003D 0014 003D 0014 003D 0014 003D 0014 0014 0014 02C2");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list, convertedIR);
        //Vol+
        convertedIR = parseIrCode("0000 006D 0001 0011 013F 00A0 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0356");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP, convertedIR);
        //Vol-
        convertedIR = parseIrCode("0000 006D 0001 0011 013F 00A1 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 032E");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN, convertedIR);
        //Ch+

        convertedIR = parseIrCode("0000 006D 0001 0011 013F 00A1 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 037E");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP, convertedIR);
        //Ch-

        convertedIR = parseIrCode("0000 006D 0001 0011 013F 00A1 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 03A6");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN, convertedIR);
        //Menu
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A4 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 003D 0014 003D 0014 003D 0014 003D 0014 0014 0014 033D");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full, convertedIR);
        //OK
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 03B7");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok, convertedIR);
        //UP OK
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 003D 0014 003D 0014 003D 0014 003D 0014 0014 0014 033C");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up, convertedIR);
        //Down OK
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 003D 0014 0014 0014 003D 0014 003D 0014 003D 0014 003D 0014 0014 0014 0314");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down, convertedIR);
        //Left OK
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 003D 0014 0014 0014 003D 0014 003D 0014 0014 0014 003D 0014 0014 0014 033D");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left, convertedIR);
        //Right
        convertedIR = parseIrCode("0000 006B 0001 0011 0145 00A3 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 003D 0014 003D 0014 0014 0014 003D 0014 0014 0014 0365");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right, convertedIR);
        //red
        convertedIR = parseIrCode("0000 006C 0001 0011 0142 00A2 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 033B");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red, convertedIR);
        //green
        convertedIR = parseIrCode("0000 006C 0001 0011 0142 00A1 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 003D 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 0312");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green, convertedIR);
        //blue
        convertedIR = parseIrCode("0000 006C 0001 0011 0142 00A2 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 02EA");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue, convertedIR);
        //yellow
        convertedIR = parseIrCode("0000 006C 0001 0011 0142 00A1 0013 003D 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 0013 0013 0013 0013 0013 0013 003D 0013 003D 0013 003D 0013 003D 0013 003D 0013 0013 0013 0013 0013 0312");
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow, convertedIR);

        // irManager stays null until this runs. It runs last in onCreateView, after the code table is built.
        setupIrManager();


        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    // converts a Pronto hex code into "frequency,duration,duration,...,"
    protected String parseIrCode(String irCodeString) {
        String frequency;

        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to allow the
        // remove calls below. Words are split on single spaces, so the input must have exactly one
        // space between words.
        List<String> irCode = new ArrayList<>(Arrays.asList(irCodeString.split(" ")));
        // The first word is dropped unread.
        irCode.remove(0);
        // After that removal the second word sits at index 0, so this takes it as the frequency
        // word.
        frequency = irCode.remove(0);

        // The word is read as hex, so "0064" gives 100.
        int freq = Integer.parseInt(frequency, 16);

        // throw away next two, we don't need them.
        irCode.remove(0);
        // Dropping two more words leaves only the timing words, so index 0 is now the first on
        // duration. An input with fewer than four words throws IndexOutOfBoundsException here or
        // in one of the removals above.
        irCode.remove(0);

        for (int i = 0; i < irCode.size(); i++) {
            int timemicros = Integer.parseInt(irCode.get(i), 16);
            // Each timing word is read as hex and multiplied by a fixed 26, whatever the frequency
            // word is. For example, "000A" gives 260 and "0014" gives 520. Values are replaced in
            // place, so their order is kept.
            irCode.set(i, Integer.toString(timemicros * 26));
        }

        double lengthOfOnePeriod = 0.241246;
        // The period is the frequency word times 0.241246, and the frequency is one million
        // divided by that period. A word of 100 gives 24.1246, then 41451.46, which the int cast
        // below truncates to 41451.
        double carrierFrequency = freq * lengthOfOnePeriod;

        // A frequency word of 0 makes this divide by 0.0, which gives an infinite double, and the
        // int cast then turns it into Integer.MAX_VALUE.
        carrierFrequency = 1000000 / carrierFrequency;

        // The frequency goes to the front of the list, so transmitIrCode can read it as field 0.
        irCode.add(0, Integer.toString((int) carrierFrequency));
        String array = "";
        for (String inter : irCode) {
            // Every value, the last one included, is followed by a comma, so the example result is
            // "41451,260,520,". transmitIrCode relies on split dropping the final empty field. An
            // input with no timing words yields just the frequency and a comma.
            array += inter + ",";
        }

        return array;

    }


    public void setupIrManager() {

        // getActivity() must be non-null, so this may only run while the fragment is attached, as
        // it is during onCreateView.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {

        // The count rises before the send is tried, so presses that send nothing, such as those on
        // a device without the infrared feature, still count.
        clickCount += 1;
        transmitIrCode(v);
        // One analytics event is logged for every seven presses, and then the count restarts. onCreateView
        // also resets it to 0, so presses are not carried over when the view is rebuilt.
        if (clickCount == 7) {

            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // item_id is the host activity's class name relative to its package, followed by
            // "_RC", so each event records which screen the presses came from. getActivity() must
            // be non-null here as well.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            // The event is logged under the predefined JOIN_GROUP event name with these two
            // parameters.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }


}
