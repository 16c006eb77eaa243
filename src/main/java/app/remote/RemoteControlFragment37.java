/*
 * A fragment that shows a flippable remote-control layout and sends an infrared signal when one of
 * its buttons is clicked. onCreateView inflates the layout, sets fade animations on the flipper,
 * checks for the IR feature, registers the fragment as click listener on the remote buttons, fills
 * irCodes with button id to transmit-string entries built by convertProntoCode, and finally
 * obtains the IR service. Each click then goes through onClick, which counts it and hands the view
 * to sendIrCode; that method looks up the button's string, parses it and transmits it. irCodes,
 * irManager and hasIrEmitter are written once in onCreateView and read on every click afterwards,
 * so they must be set before any click is handled.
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
import java.util.Iterator;
import java.util.List;

public class RemoteControlFragment37 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Obtained only by initIrManager at the end of onCreateView; stays null until then.
     */
    ConsumerIrManager irManager;
    View rootView;
    ViewFlipper viewFlipper;
    /**
     * Raw map from button view id to a "frequency,duration,duration,..." string produced by
     * convertProntoCode; ids with no entry return null from get.
     */
    SparseArray irCodes;
    Button flipButton;
    Animation fadeOutAnimation;
    Animation fadeInAnimation;
    /**
     * Counts clicks on remote buttons since the last analytics event; onClick resets it to 0 on
     * reaching 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * Turns the stored string for the clicked button into a carrier frequency and a duration
     * pattern and sends them through irManager. Nothing is sent when the button has no entry in
     * irCodes or the device reports no IR feature.
     */
    private void sendIrCode(View button) {

        // The raw SparseArray returns Object, so the entry is cast back to the String stored by
        // onCreateView; unmapped ids give null.
        String irButton = (String) irCodes.get(button.getId());

        // hasIrEmitter is a Boolean that is auto-unboxed here, so it must have been assigned in
        // onCreateView before any click arrives.
        if (irButton != null && hasIrEmitter) {
            // The stored string ends with a comma, but String.split drops trailing empty strings,
            // so the array holds only the frequency followed by the durations.
            String[] separated = irButton.split(",");

            // The first token is the frequency, so the pattern has one fewer entry than the token
            // array, e.g. 5 tokens give a 4-entry pattern.
            int pattern[] = new int[separated.length - 1];

            for (int i = 0; i < (separated.length - 1); i++) {
                // Token i+1 goes to slot i because token 0 is the frequency and is skipped here.
                pattern[i] = Integer.parseInt(separated[i + 1]);
                Log.d("PATTERN", separated[i + 1]);
            }

            try {
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and an array of
                // alternating on and off durations; the frequency is token 0.
                irManager.transmit(Integer.parseInt(separated[0]), pattern);
                Log.d("FREQ", separated[0]);

            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from parsing or transmitting is only printed, so a
                // failed button press is otherwise silent to the user.
                e.printStackTrace();
            }
        } else if (hasIrEmitter) {
            // No IR code is set for this button
        } else {
            // The device has no IR emitter
        }
    }

    /**
     * Set from the package manager in onCreateView and read by sendIrCode on every click.
     */
    Boolean hasIrEmitter;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Everything the fragment finds later is looked up from this inflated root view, so the
        // ids used below must exist in this layout.
        rootView = inflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Starting at 0 means the first analytics event is logged on the seventh click after the
        // view is created.
        clickCount = 0;
        flipButton = (Button)rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);

        // The application context is used for loading both animations; they are the platform's
        // standard fade in and fade out.
        fadeInAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out );
        // With these set, each showNext call fades the current child out while the next child
        // fades in.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The flip button uses its own listener, not this fragment's onClick, so pressing it
        // neither sends IR nor counts towards the analytics click count.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // showNext moves to the next child of the flipper, wrapping back to the first
                // after the last.
                viewFlipper.showNext();

            }
        });

        // This feature string is the platform name for a consumer IR transmitter; the result
        // decides in sendIrCode whether anything is sent.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature( "android.hardware.consumerir" );

        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV)).setOnClickListener(this);

        //Numbers

        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9)).setOnClickListener(this);

        //Navigation
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full)).setOnClickListener(this);

        //Colour
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow)).setOnClickListener(this);

        // Built after all listeners are registered but before the view is returned, so every click
        // handled later finds the map filled.
        irCodes = new SparseArray();

        // Each entry stores the converted string rather than the hex text, so the hex conversion
        // runs once per view creation and not on every click.
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));

        // Number buttons 0 to 9 each get their own code; buttons registered above without an entry
        // here, such as Ok or the colour keys, reach sendIrCode but send nothing.
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));

        // Only these two navigation buttons get codes in this block; the Ok and arrow buttons have
        // no entries.
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));

        // Volume and channel buttons follow the same pattern: one converted string per button id.
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));

        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN, convertProntoCode("0000 006D 002C 0002 014E 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014E 00A7 0015 0D79"));

        // Called last, after irCodes is filled; the IR service is looked up through the hosting
        // activity.
        initIrManager();
        // Returning the root view completes setup; clicks handled after this use the fields set
        // above.
        return(rootView);
    }

    /**
     * Only calls super; the fields still refer to the old view and its buttons until onCreateView
     * runs again and replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager
    protected String convertProntoCode(String s) {
        // A modifiable ArrayList is needed because the list is shrunk from the front and rewritten
        // in place; Arrays.asList alone has a fixed size.
        List list = new ArrayList(Arrays.asList(s.split(" ")));
        // The first word is discarded without being read.
        list.remove(0);
        // The second word is parsed as hex and turned into a frequency, e.g. a word worth 100
        // gives 1000000 / (100 * 0.241246) = 1000000 / 24.1246, about 41451.46, which the int cast
        // truncates to 41451.
        int freq = (int) (1000000 / (Integer.parseInt(list.remove(0).toString(), 16) * 0.241246));
        // The next two words are discarded as well, so after these removals the list holds only
        // the duration words.
        list.remove(0);
        list.remove(0);
        // Every remaining word is converted in place, so both the first and the repeat parts end
        // up in the output with no separation between them.
        for (int i = 0; i < list.size(); i++) {
            // Each hex word is multiplied by 26, e.g. a word worth 0x0010 = 16 becomes 416; the
            // converted value is what transmit later receives as a pattern entry.
            int total = Integer.parseInt(list.get(i).toString(), 16) * 26;
            list.set(i, Integer.toString(total));
        }
        // The frequency is put back at index 0, giving the layout sendIrCode expects: frequency
        // first, durations after.
        list.add(0, Integer.toString(freq));
        Iterator<String> iter = list.iterator();
        // Joining with string concatenation leaves a trailing comma, e.g. frequency 41451 and
        // durations 416 and 832 give "41451,416,832,"; split in sendIrCode ignores that trailing
        // empty field.
        String result="";
        while (iter.hasNext()) {
            result +=iter.next() + ",";
        }
        return result;
    }

    /**
     * Must run before the first click is handled, because sendIrCode calls transmit on this field
     * without a null check.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Shared handler for every remote button registered in onCreateView; the flip button has its
     * own listener and does not arrive here.
     */
    @Override
    public void onClick(View view) {
        // The click is counted before sending, so buttons with no code and devices without IR
        // still count towards the analytics threshold.
        clickCount++;
        sendIrCode(view);

        // Counting from 0, clicks 1 to 6 log nothing, the seventh logs one event and resets the
        // counter, and the fourteenth logs the next one.
        if (clickCount==7) {
            clickCount=0;

            Bundle params = new Bundle();
            // Report every seventh button click as a join_group event to Firebase Analytics
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to the package, followed
            // by "_RC".
            params.putString("item_id", getActivity().getLocalClassName()+"_RC");
            // join_group is one of Firebase Analytics' predefined event names; the Bundle supplies
            // its group_id and item_id parameters.
            analytics.logEvent("join_group", params);

        }
    }
}
