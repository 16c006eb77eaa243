/*
 * Drives an infrared remote-control screen: the fragment inflates a layout holding a ViewFlipper
 * of button pages, registers itself as the click handler for 29 remote buttons, and maps each of
 * those button ids to an IR signal. Each signal is written as space-separated hex words and
 * converted once, during view creation, by parsePattern into a comma-separated string whose first
 * entry is a carrier frequency in Hz and whose other entries are durations in microseconds. A
 * click goes from onClick to sendIrCode, which looks the string up by the view's id, splits it
 * back into a frequency and an int array, and passes both to ConsumerIrManager.transmit, but only
 * when the device reports the consumer IR feature. onClick also counts clicks and logs one
 * analytics event per seven. onCreateView must run before any click, because it fills every field
 * the click path reads.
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
 * One instance serves as the shared OnClickListener for every remote key; the page-flip button
 * alone gets its own listener, so it neither sends IR nor adds to the click count.
 */
public class IrRemoteFragment3 extends androidx.fragment.app.Fragment implements  View.OnClickListener
{
    /**
     * Inflated view returned from onCreateView; every button lookup goes through it.
     */
    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;
    /**
     * Set by initIrManager at the end of onCreateView and used only inside sendIrCode, after the
     * hasIrEmitter check has passed.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean that sendIrCode unboxes, so it must be assigned (in onCreateView) before the
     * first click arrives.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray keyed by view id, whose values are the Strings built by parsePattern;
     * sendIrCode casts them back to String.
     */
    SparseArray buttonCodes;
    FirebaseAnalytics analytics;

/**
 * Counts remote-key clicks since the view was created; onClick resets it to 0 on every seventh
 * click.
 */
int                    clickCount;
    Animation        fadeInAnimation;
    Animation        fadeOutAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       rootView = inflater.inflate(R.layout.view_flipper, container, false);
       // Obtain the FirebaseAnalytics instance.
       analytics = FirebaseAnalytics.getInstance(getContext());

       // Recreating the view restarts the analytics count from zero.
       clickCount = 0;

        // These two lookups must precede the listener and animation setup below, which dereference
        // both views.
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // load animation
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),  android.R.anim.fade_in);
        // Loaded through the application context; setInAnimation applies to the child being shown
        // and setOutAnimation to the child being hidden.
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),  android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // on click listener
        flipButton.setOnClickListener(new View.OnClickListener() {


            // showNext moves to the next child of the ViewFlipper and wraps back to the first
            // after the last, so repeated taps cycle through the pages.
            @Override
            public void onClick(View v) {

                // flipping view
                viewFlipper.showNext();
            }
        });





        // The string is the platform feature name for a consumer IR transmitter; a false result
        // makes sendIrCode skip transmission while onClick still counts the click.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Each remote key gets this fragment as its listener, so all of them end up in onClick;
        // every id registered here also has an entry in buttonCodes below.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);

        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);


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

        Button Ch_list= (Button) rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);

        Button Ok_Up = (Button) rootView.findViewById(R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);

        Button volume_UP= (Button) rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);

        Button channel_UP= (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);

        Button Ok_left= (Button) rootView.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);

        Button Ok= (Button) rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);

        Button Ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);

        Button volume_DOWN= (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);

        Button channel_DOWN= (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);

        Button OK_Down= (Button) rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);

        Button menu_full= (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);





        // Map buttons to their IR codes.
        buttonCodes = new SparseArray();

        // All conversions run here, during onCreateView, so a malformed pattern string throws
        // while the view is being created instead of on the first click. Clicks cannot be
        // delivered before the view is returned, so the map is full by the time onClick can run.
        buttonCodes.put(R.id.powerOnOff,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.mute,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.buttonAV,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button1,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button2,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button3,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button4,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button5,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button6,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button7,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button8,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button9,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.button0,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.index,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.Ch_list,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 05E3"));


        buttonCodes.put(R.id.volume_UP,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.volume_DOWN,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.channel_UP,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.channel_DOWN,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.menu_full, parsePattern("0000 006D 0000 0022 0156 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));


        buttonCodes.put(R.id.Ok,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.Ok_left,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.Ok_right,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.Ok_Up,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.OK_Down,
                parsePattern("0000 006D 0000 0022 0156 00AC 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 05E3"));

        buttonCodes.put(R.id.red,
                parsePattern("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));

        buttonCodes.put(R.id.green,
                parsePattern("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));

        buttonCodes.put(R.id.blue,
                parsePattern("0000 006E 0000 0022 0153 00AA 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 05C4"));

        buttonCodes.put(R.id.yellow,
        parsePattern("0000 006E 0000 0022 0153 00AA 0014 003F 0014 003F 0014 003F 0014 0014 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 003F 0014 003F 0014 003F 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 0014 0014 0014 0014 003F 0014 003F 0014 0014 0014 0014 0014 05C4"));

        // Obtain the IR service.
        initIrManager();
        return rootView;
    }

    /**
     * Only delegates to the base class; the fields filled in onCreateView are not cleared here and
     * are replaced on the next onCreateView.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }



    // Parses raw IR code into a string of the carrier frequency followed by comma-separated durations in µs.
    protected String parsePattern(String pattern) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
        // remove and add calls below would throw UnsupportedOperationException. Splitting on a
        // single space means two adjacent spaces yield an empty token, which then fails in
        // Integer.parseInt with NumberFormatException. The input needs at least four words, or one
        // of the four remove(0) calls throws IndexOutOfBoundsException.
        List<String> items = new ArrayList<String>(Arrays.asList(pattern.split(" ")));

        // Remove beginning of IR frame.
        items.remove(0);

        // The second word is read as hex and turned into Hz by the formula below, with integer
        // truncation: a word of 0x0064 (100) gives 1000000 / 24.1246 ≈ 41451.5, stored as 41451. A
        // word of 0 makes the divisor 0.0, so the double result is Infinity and the cast yields
        // Integer.MAX_VALUE rather than an exception.
        int freq = Integer.parseInt(items.remove(0), 16);

        // Convert the carrier period word to a frequency in Hz.
        freq = (int) (1000000 / (freq * 0.241246));

        // Remove IR frame dimension data.
        items.remove(0);
        // After these removals every remaining word is treated as a duration, with no check
        // against the count words that were just dropped.
        items.remove(0);

        // Convert durations to decimal.
        for (int i = 0; i < items.size(); i++)
            items.set(i, Integer.toString(Integer.parseInt(items.get(i), 16) * 26));

        // Set the carrier frequency.
        items.add(0, Integer.toString(freq));

        // Built by string concatenation, so the result always ends with a comma. Worked example:
        // "0000 0064 0000 0001 000A 0014" drops the first word, turns 0x64 into 41451, drops two
        // more words, converts 0x0A to 10 × 26 = 260 and 0x14 to 20 × 26 = 520, and returns
        // "41451,260,520,".
        String pattern2 = "";

        // Re-compile pattern into comma-separated string.
        for (String item : items)
            pattern2 += item + ",";

        // sendIrCode depends on this layout: frequency first, then durations, with the trailing
        // comma removed again by String.split.
        return pattern2;
    }






    /**
     * Needs an attached activity, because getActivity() is dereferenced; onCreateView calls it
     * last, after the code map is built.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Receives clicks from all 29 remote keys registered in onCreateView; the flip button has its
     * own listener and never reaches this method.
     */
    @Override
    public void onClick(View view) {
        // The count goes up before sending and regardless of its outcome, so clicks with no
        // emitter or no matching code still count toward the analytics threshold.
        clickCount++;
       sendIrCode(view);
        // Clicks 1 to 6 log nothing; the 7th logs one event and resets the counter, so the 14th,
        // 21st and so on each log again.
        if(clickCount==7){
            clickCount = 0;
            // Firebase Analytics for counting button clicks
            Bundle bundle = new Bundle();
            // The event is logged as JOIN_GROUP with a fixed GROUP_ID value, so every batch of
            // seven clicks reports the same group.
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // ITEM_ID is the hosting activity's class name relative to the app package with "_RC"
            // appended; an activity named X reports "X_RC".
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,  getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);

        }
    }





    // Sends IR pattern
    private void sendIrCode(View source) {
        // get returns null for any view id that was never put into the map, and the cast is needed
        // because the SparseArray is raw.
        String pattern = (String) buttonCodes.get(source.getId());

        // Ids without a code end the send quietly; onClick has already counted the click.
        if (pattern == null)
            return;

        // Without the IR feature no splitting or transmitting happens, so irManager is never
        // touched on such devices.
        if (hasIrEmitter) {

            // String.split drops trailing empty strings, so the trailing comma from parsePattern
            // adds no empty element: "41451,260,520," becomes three items.
            String[] items = pattern.split(",");
            // One less than the item count because items[0] holds the frequency, not a duration;
            // with the example above the array has two entries, 260 and 520.
            int[] pattern2 = new int[items.length - 1];

            // Each duration is copied from items[i + 1] into pattern2[i], shifting left by one,
            // and logged under the PATTERN tag as it is copied.
            for (int i = 0; i < items.length - 1; i++) {
                pattern2[i] = Integer.parseInt(items[i + 1]);
                Log.d("PATTERN", items[i + 1]);
            }

            try {
                // The frequency is parsed again from items[0] and passed with the durations in one
                // call; the FREQ log line runs only if transmit returns normally.
                irManager.transmit(Integer.parseInt(items[0]), pattern2);
                Log.d("FREQ", items[0]);
            }
            catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught and printed, and the click handling then
                // simply ends; any other exception from transmit propagates to the caller of
                // onClick.
                e.printStackTrace();
            }
        }
    }


}
