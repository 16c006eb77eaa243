/*
 * Shows a TV remote layout inside a ViewFlipper and, on devices that report the consumer infrared
 * feature, turns button presses into infrared transmissions. onCreateView inflates the layout,
 * makes this fragment the listener of every remote button, records whether IR is available, fills
 * irCodes by passing each hex code string through buildIrPattern, and then fetches the
 * ConsumerIrManager. A press runs onClick, which calls sendCode to look up the stored comma string
 * by the button's view id, split it into a carrier frequency and a pattern, and hand both to the
 * IR manager. onClick also counts presses and logs an analytics event on every seventh one.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as the single click listener for all remote buttons, so one onClick serves every press and
 * sendCode tells the buttons apart only by view id.
 */
public class RemoteFragment31 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Presses since the last analytics event; it stays between 0 and 6 between events because
     * onClick resets it when it reaches 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    /**
     * This is boxed and unboxed in sendCode, so it has to be set in onCreateView before any button can be
     * pressed.
     */
    Boolean hasIrBlaster;
    /**
     * Raw SparseArray keyed by button view id, holding the comma strings made by buildIrPattern;
     * sendCode casts values back to String, and an id with no entry gives null.
     */
    SparseArray irCodes;

    /**
     * Set by initIrManager at the end of onCreateView and used only in sendCode, and there only
     * when hasIrBlaster is true.
     */
    ConsumerIrManager irManager;

    View rootView;

    //BUTTONS
    Button flipButton;

    /**
     * Advanced by flipButton; its fade animations are attached once in onCreateView.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;


    /**
     * Expects a stored string of the form "frequency,p1,p2,...," and sends nothing when the view
     * id has no entry or the device reports no IR feature.
     */
    private void sendCode(View v)
    {

        String irString = (String) irCodes.get(v.getId());

        if (irString != null)
        {
            if (hasIrBlaster) {
                // String.split drops trailing empty strings, so the trailing comma from
                // buildIrPattern adds no element: "41451,416,572," splits into three parts.
                String[] subStrings = irString.split(",");

                // One shorter than the split because element 0 is the frequency, not part of the
                // pattern.
                int[]irSignal = new int[subStrings.length-1];


                // i walks irSignal from 0 while j walks subStrings from 1, so "41451,416,572,"
                // gives irSignal {416, 572}.
                for (int i =0, j = 1; i < irSignal.length; i++, j++) {
                    irSignal[i]=Integer.parseInt(subStrings[j]);
                    Log.d("PATTERN",subStrings[j]);
                }
                // An IllegalArgumentException from parsing the frequency or from transmit is
                // printed and the press is otherwise dropped; NumberFormatException is a subclass,
                // so a non-numeric frequency lands here too.
                try {
                    irManager.transmit(Integer.parseInt(subStrings[0]), irSignal);

                    // Logged only when transmit returned without throwing.
                    Log.d("FREQ",subStrings[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }


            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // Counting starts over each time the view is created.
        clickCount = 0;




        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);


        // Both animations are loaded with the application context rather than the fragment's
        // context.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // These fades run on every page change of the flipper.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // Has its own listener, so flipping pages never reaches onClick, never counts toward
        // analytics and never sends a code.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                viewFlipper.showNext();
            }
        });

        // Set before any button can be pressed; when false, sendCode transmits nothing even for
        // buttons that have a code.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Every button below routes to onClick; index, Ch_list, red, green, blue and yellow get no
        // irCodes entry, so pressing them only adds to the click count.
        Button btnMute = (Button) rootView.findViewById(R.id.mute);
        btnMute.setOnClickListener(this);

        Button btnPowerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        btnPowerOnOff.setOnClickListener(this);

        Button btnAV = (Button) rootView.findViewById(R.id.buttonAV);
        btnAV.setOnClickListener(this);

        Button btn0 = (Button) rootView.findViewById(R.id.button0);
        btn0.setOnClickListener(this);

        Button btn1 = (Button) rootView.findViewById(R.id.button1);
        btn1.setOnClickListener(this);

        Button btn2 = (Button) rootView.findViewById(R.id.button2);
        btn2.setOnClickListener(this);

        Button btn3 = (Button) rootView.findViewById(R.id.button3);
        btn3.setOnClickListener(this);

        Button btn4 = (Button) rootView.findViewById(R.id.button4);
        btn4.setOnClickListener(this);

        Button btn5= (Button) rootView.findViewById(R.id.button5);
        btn5.setOnClickListener(this);

        Button btn6 = (Button) rootView.findViewById(R.id.button6);
        btn6.setOnClickListener(this);

        Button btn7 = (Button) rootView.findViewById(R.id.button7);
        btn7.setOnClickListener(this);

        Button btn8 = (Button) rootView.findViewById(R.id.button8);
        btn8.setOnClickListener(this);

        Button btn9 = (Button) rootView.findViewById(R.id.button9);
        btn9.setOnClickListener(this);


        Button btnIndex = (Button) rootView.findViewById(R.id.index);
        btnIndex.setOnClickListener(this);

        Button btnCHlist = (Button) rootView.findViewById(R.id.Ch_list);
        btnCHlist.setOnClickListener(this);

        Button btnOkUp = (Button) rootView.findViewById(R.id.Ok_Up);
        btnOkUp.setOnClickListener(this);

        Button btnVolumeUp = (Button) rootView.findViewById(R.id.volume_UP);
        btnVolumeUp.setOnClickListener(this);

        Button btnChannelUp = (Button) rootView.findViewById(R.id.channel_UP);
        btnChannelUp.setOnClickListener(this);

        Button btnOkLeft = (Button) rootView.findViewById(R.id.Ok_left);
        btnOkLeft.setOnClickListener(this);

        Button btnOk = (Button) rootView.findViewById(R.id.Ok);
        btnOk.setOnClickListener(this);

        Button btnOkRight= (Button) rootView.findViewById(R.id.Ok_right);
        btnOkRight.setOnClickListener(this);

        Button btnVolumeDown = (Button) rootView.findViewById(R.id.volume_DOWN);
        btnVolumeDown.setOnClickListener(this);

        Button btnChannelDown = (Button) rootView.findViewById(R.id.channel_DOWN);
        btnChannelDown.setOnClickListener(this);

        Button btnOkDown = (Button) rootView.findViewById(R.id.OK_Down);
        btnOkDown.setOnClickListener(this);

        Button btnMenuFull = (Button) rootView.findViewById(R.id.menu_full);
        btnMenuFull.setOnClickListener(this);

        Button btnRed = (Button) rootView.findViewById(R.id.red);
        btnRed.setOnClickListener(this);

        Button btnGreen = (Button) rootView.findViewById(R.id.green);
        btnGreen.setOnClickListener(this);

        Button btnBlue = (Button) rootView.findViewById(R.id.blue);
        btnBlue.setOnClickListener(this);

        Button btnYellow = (Button) rootView.findViewById(R.id.yellow);
        btnYellow.setOnClickListener(this);




        // Rebuilt on each onCreateView; each put converts its hex string through buildIrPattern
        // once, so a press only has to split and parse the stored result.
        irCodes = new SparseArray();

        //PowerOnOff
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        //Sound off
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        //AV
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        //1
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        //2
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        //3
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        //4
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0000 0022 0149 00A6 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 002B 0015 006F 0015 006F 0015 002B 0015 006F 0015 002B 0015 006F 0015 002B 0015 002B 0015 006F 0015 006F 0015 006F 0015 002B 0015 006F 0015 002B 0015 002B 0015 006F 0015 002B 0015 002B 0015 002B 0015 006F 0015 002B 0015 006F 0015 006F 0015 002B 0015 0906"));

        //5
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        //6
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        //7
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        //8
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        //9
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 0909"));

        //0
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 0909"));

        //VOLUMEUP
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        //VOLUMEDOWN
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        //CHANNEL UP
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        //CHANNEL DOWN
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        //MENU_full
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        //OK
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        //OK_left
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 0909"));

        //OK_right
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        //OK_Up
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 006F 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        //OK_down
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0000 0022 0149 00A6 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 002B 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 002B 0016 006F 0016 002B 0016 006F 0016 002B 0016 002B 0016 006F 0016 006F 0016 006F 0016 002B 0016 006F 0016 002B 0016 006F 0016 006F 0016 002B 0016 002B 0016 0909"));

        // Runs on every view creation, so a new view always gets a fresh manager taken from the
        // attached activity.
        initIrManager();


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //Frequency//pULSE STRING
    protected String buildIrPattern(String input) {

        // Reads space-separated hex tokens and returns a comma string whose first value is derived
        // from the second token and whose remaining values are the fifth token onward, each
        // multiplied by 26, in decimal.
        List list;
        int frequency;
        double pulselenghtNsec;



        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // remove and add calls below would throw UnsupportedOperationException on it.
        list = new ArrayList(Arrays.asList(input.split(" ")));
        // The first token is discarded without being parsed.
        list.remove(0);
        // The second token, read as hex, is the only input to the frequency value; each remove
        // shifts the rest left, so the next token is again at index 0.
        frequency = Integer.parseInt((String) list.remove(0), 16);
        // The third and fourth tokens are discarded unread; input with fewer than four tokens
        // makes one of these removes throw IndexOutOfBoundsException.
        list.remove(0);
        list.remove(0);
        for(int i = 0; i < list.size(); i++){
            // Each remaining token is parsed as hex and multiplied by 26, e.g. "0010" is 16 and
            // becomes "416".
            list.set(i, Integer.toString(26*Integer.parseInt((String) list.get(i), 16)));
        }
        // For a second token "64" (100), this gives 24.1246.
        pulselenghtNsec = 0.241246*frequency;
        // Continuing the example, 1000000 / 24.1246 is about 41451.3, and the int cast truncates
        // it to 41451; inserting at index 0 makes it the element sendCode reads as the frequency.
        list.add(0, Integer.toString((int) (1000000/pulselenghtNsec)));

        String reversedList = "";
        // The loop has an empty body and does its work in the update clause, appending each
        // element and then a comma in list order, so the result always ends with a comma, e.g.
        // "41451,416,".
        for (Iterator iterator = list.iterator(); iterator.hasNext(); reversedList = (new StringBuilder(String.valueOf(reversedList))).append((String)iterator.next()).append(",").toString());
        return reversedList;
    }





    public void initIrManager()
    {
        // Needs the fragment to be attached, since getActivity() supplies the service lookup.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }



    /**
     * Shared listener for every remote button registered in onCreateView. Every press counts toward
     * analytics, whether or not irCodes holds a code for it.
     */
    @Override
    public void onClick(View v) {
        // Counted before sendCode and whether or not a code exists or is sent.
        clickCount++;


        sendCode(v);



        // Resetting to 0 here means an event is logged on presses 7, 14, 21 and so on.
        if(clickCount == 7){
            clickCount = 0;

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Reported under the standard JOIN_GROUP event name, with the group id set above.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);

        }
    }


}
