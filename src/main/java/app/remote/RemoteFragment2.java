/*
 * Shows a paged remote control in a ViewFlipper and sends an infrared pattern through
 * ConsumerIrManager when one of its buttons is pressed. onCreateView inflates the layout and makes
 * the fragment itself the click listener of every remote button. It also turns a hex code string
 * per button into a "frequency,duration,..." string with buildIrCode, stores that under the
 * button's view id in irCodes, and then fetches the IR service. A click goes from onClick to
 * sendIrForView, which looks the string up by view id, splits it back into a frequency and an int
 * array, and transmits only when the device reported the IR feature. onClick also counts clicks
 * and logs an analytics event on each seventh one.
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
 * Remote control page that sends an IR pattern for each of its buttons.
 */
public class RemoteFragment2 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Inflated layout returned from onCreateView; every findViewById lookup in that method goes
     * through it.
     */
    View rootView;
    /**
     * Set by initIrManager at the end of onCreateView and used only by sendIrForView.
     */
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to the comma-separated pattern built by buildIrCode. It is declared
     * raw, so get returns Object and sendIrForView must cast; an id with no entry yields null.
     */
    SparseArray irCodes;
    Button nextButton;
    ViewFlipper flipper;
    Animation outAnimation;
    /**
     * Boxed Boolean, so it stays null until onCreateView assigns it, and reading it in a condition
     * unboxes it.
     */
    Boolean hasIrEmitter;
    Animation inAnimation;
    FirebaseAnalytics analytics;
    /**
     * Clicks since the last analytics event; reset to 0 in onCreateView and after each logged
     * event, so between clicks it stays in the range 0 to 6.
     */
    int clickCount;



    /**
     * All setup happens here and nothing in the fragment is usable before it runs: the listeners,
     * the code map and the IR manager are created in this order on every view creation.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        //////////////Analytics count/////////////////////////////
        clickCount = 0;
        //////////////////////now we have implementation of page flipping view///////////////////
        nextButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        flipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // getContext() is non-null here because onCreateView runs only while the fragment is
        // attached.
        final Context context = getContext().getApplicationContext();
        inAnimation = AnimationUtils.loadAnimation(
                context, android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(
                context, android.R.anim.fade_out);



        // Each showNext call plays fade_in on the incoming page and fade_out on the outgoing one.
        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // showNext wraps from the last child back to the first, so this one button cycles
                // through every page of the flipper.
                flipper.showNext();
            }
        });
        // Checked once per view creation; sendIrForView reads the result on each click, so devices
        // without the consumer IR feature still get working buttons that simply transmit nothing.
        hasIrEmitter=getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");


        // Every remote button shares the fragment's onClick, and sendIrForView tells them apart
        // only by view id, so a new button needs both a listener here and an irCodes entry below.
        Button mute = (Button)rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff = (Button)rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);


        Button buttonAV = (Button)rootView.findViewById(R.id.buttonAV);       // Defining the AV Button functionality
        buttonAV.setOnClickListener(this);


        Button button0 = (Button)rootView.findViewById(R.id.button0);         // Defining the NUMBER FOR ZERO (0)
        button0.setOnClickListener(this);

        Button button1 = (Button)rootView.findViewById(R.id.button1);         // Defining the NUMBER FOR ONE (1)
        button1.setOnClickListener(this);


        Button button2 = (Button)rootView.findViewById(R.id.button2);         // Defining the NUMBER FOR TWO (2)
        button2.setOnClickListener(this);


        Button button3 = (Button)rootView.findViewById(R.id.button3);         // Defining the NUMBER FOR THREE (3)
        button3.setOnClickListener(this);


        Button button4 = (Button)rootView.findViewById(R.id.button4);         // Defining the NUMBER FOR FOUR (4)
        button4.setOnClickListener(this);

        Button button5 = (Button)rootView.findViewById(R.id.button5);         // Defining the NUMBER FOR FIVE (5)
        button5.setOnClickListener(this);


        Button button6 = (Button)rootView.findViewById(R.id.button6);         // Defining the NUMBER FOR SIX (6)
        button6.setOnClickListener(this);


        Button button7 = (Button)rootView.findViewById(R.id.button7);         // Defining the NUMBER FOR SEVEN (7)
        button7.setOnClickListener(this);


        Button button8 = (Button)rootView.findViewById(R.id.button8);         // Defining the NUMBER FOR EIGHT (8)
        button8.setOnClickListener(this);


        Button button9 = (Button)rootView.findViewById(R.id.button9);         // Defining the NUMBER FOR NINE (9)
        button9.setOnClickListener(this);


        // index gets a listener but has no irCodes entry, so its clicks still count toward the
        // analytics total while sendIrForView sends nothing for it.
        Button index = (Button)rootView.findViewById(R.id.index);
        index.setOnClickListener(this);


        Button Ch_list = (Button)rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);


        Button Ok_Up = (Button)rootView.findViewById(R.id.Ok_Up);         // Defining the UP Button functionality
        Ok_Up.setOnClickListener(this);


        Button volume_UP = (Button)rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);

        Button channel_UP = (Button)rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);


        Button Ok_left = (Button)rootView.findViewById(R.id.Ok_left);         // Defining the LEFT Button functionality
        Ok_left.setOnClickListener(this);


        Button OK = (Button)rootView.findViewById(R.id.Ok);                   // Defining the OK Button functionality
        OK.setOnClickListener(this);


        Button Ok_right = (Button)rootView.findViewById(R.id.Ok_right);       // Defining the RIGHT Button functionality
        Ok_right.setOnClickListener(this);


        Button volume_DOWN = (Button)rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);

        Button channel_DOWN = (Button)rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);


        Button OK_Down = (Button)rootView.findViewById(R.id.OK_Down);         // Defining the DOWN Button functionality
        OK_Down.setOnClickListener(this);

        Button menu_full = (Button)rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);



        Button red = (Button)rootView.findViewById(R.id.red);                 // Defining the COLOR BUTTONS functionality
        red.setOnClickListener(this);

        Button green = (Button)rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button)rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button)rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Filled after the listeners are attached but before the view is returned, so the map is
        // complete before any click can arrive. Keys are view ids, which must match the buttons
        // wired above.
        irCodes = new SparseArray<String>();
        // Each code string must hold at least four space-separated hex tokens, or buildIrCode
        // throws while the view is being created.
        irCodes.put(R.id.powerOnOff, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.mute, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.buttonAV, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button1, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button2, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button3, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button4, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button5, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button6, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button7, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button8, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button9, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button0, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ch_list, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_UP, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_DOWN, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_UP, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_DOWN, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu_full, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_left, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_right, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_Up, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.OK_Down, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.red, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.green, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.blue, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.yellow, buildIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));


        // irManager is assigned only here, at the end of onCreateView, after every listener is attached. The
        // listeners run only once the returned view is shown, so a click does not see a null
        // irManager on a device that reports the IR feature.
        initIrManager();
        // No button is reachable by the user until this view is returned, which is what makes the
        // setup order above sufficient.
        return rootView;
    }

    /**
     * Only defers to the base class; the fields keep their values and are all reassigned on the
     * next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String buildIrCode(String irCode) {

        // The tokens are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and the remove and add calls below would throw UnsupportedOperationException
        // on it.
        List<String> oIRCodes =
                new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        oIRCodes.remove(0); //Not Required
        // After the first remove, the next token is parsed as hex and turned into the frequency.
        // For example, a token "0064" is 100, giving 1E06 / 24.1246 ≈ 41451.46, which the int cast
        // truncates to 41451.
        int frequency = (int) (1E06 /
                (Integer.parseInt(oIRCodes.remove(0), 16) * 0.241246));
            oIRCodes.remove(0); // Not Required
                oIRCodes.remove(0); // Not Required
        // Every token left after the four removals becomes a duration: its hex value times 26,
        // written back as a decimal string. For example, "0010" is 16 and becomes 416; even "FFFF"
        // gives 1703910, well inside int range.
        for(int x=0; x < oIRCodes.size(); x++){
            oIRCodes.set(x, Integer.toString(Integer.parseInt(oIRCodes.get(x), 16) * 26));
        }
        // The frequency goes to index 0 because sendIrForView reads element 0 as the carrier
        // frequency and treats everything after it as durations.
        oIRCodes.add(0, Integer.toString(frequency));
        // Builds "frequency,d1,d2,...," with a trailing comma; String.split discards trailing
        // empty strings, so the reader never sees an empty last element.
        String pattern = "";
        for(String s: oIRCodes) {
            pattern += s+",";
        }
        return pattern;
    }
    /**
     * Needs getActivity() to be non-null, so it must be called while the fragment is attached, as
     * onCreateView does.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    /**
     * Single handler for every remote button; it counts the click first, then tries to send, then
     * checks the analytics threshold.
     */
    @Override
    public void onClick(View v) {
        // Incremented before sending and whether or not the button has a code, so clicks on
        // unmapped buttons also count.
        clickCount++;
        sendIrForView(v);
        /////////////////analytics itself/////////////////////
        if (clickCount == 7) {
            clickCount = 0;
            // Reached on every seventh counted click. For example, after clicks one to six the
            // count is 6; the seventh makes it 7, logs one event and resets it to 0.
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // item_id combines the hosting activity's class name, relative to its package, with
            // "_RC", so events from different hosting activities stay distinct.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundle);

        }


    }
    /**
     * Looks up the pattern string for the clicked view, splits it into frequency and durations,
     * and hands them to the IR manager; buttons without a code do nothing.
     */
    private void sendIrForView(View button) {
        String sPattern = (String)irCodes.get(button.getId());
        // The null check comes first, so an unmapped button never reaches the unboxing of
        // hasIrEmitter. hasIrEmitter is only set in onCreateView, so it would be null if a click arrived
        // before that method ran.
        if(sPattern != null && hasIrEmitter) {
            String[] stringArray=sPattern.split(",");
            // One slot fewer than the split result because element 0 is the frequency, not a
            // duration. For "41451,416,416," split yields three strings, giving a two-element
            // array.
            int[] newPattern = new int[stringArray.length-1];

            for (int i = 0; i < newPattern.length; i++) {
                // Shifted by one so that stringArray[1] lands in newPattern[0].
                newPattern[i] = Integer.parseInt(stringArray[i+1]);
                Log.d("PATTERN", stringArray[i+1]);
            }

            try
            {
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and alternating
                // on and off durations in microseconds. An IllegalArgumentException from it is
                // caught and printed, so a rejected pattern ends the click quietly without
                // stopping the fragment.
                irManager.transmit(Integer.parseInt(stringArray[0]), newPattern);
                // Logged only after transmit returns normally, so a missing FREQ line for a click
                // points to a rejected pattern.
                Log.d("FREQ", stringArray[0]);
            } catch (IllegalArgumentException ex){
                ex.printStackTrace();
            }
        }
    }
}
