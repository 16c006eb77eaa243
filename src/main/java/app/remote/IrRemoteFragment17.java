/*
 * Turns taps on a TV remote layout into infrared transmissions, with one extra button that pages
 * through the layout with fade animations. When the view is built, each remote button gets this
 * fragment as its click listener. A table keyed by view id is filled with each button's Pronto
 * code, converted once by buildIrPattern into a comma-separated line of carrier frequency followed
 * by durations. A click runs sendIrCode, which looks that line up by the clicked view's id, splits
 * it back into integers and passes them to ConsumerIrManager, but only if the device reports an IR
 * emitter. Every seventh remote click also logs one Firebase Analytics event.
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
 * The fragment is the single View.OnClickListener for all 29 remote buttons, so onClick tells them
 * apart only by view id, through irCodes. The flip button has its own listener and never reaches
 * onClick.
 */
public class IrRemoteFragment17 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Assigned by initIrManager at the end of onCreateView. It is only dereferenced in sendIrCode
     * behind the hasIrEmitter check, so on a device without the feature it is never used.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean: it is unboxed in sendIrCode, so it must be set in onCreateView before any click
     * arrives, or that check throws.
     */
    Boolean hasIrEmitter;
    /**
     * Loaded from the platform's fade_in resource and attached to viewFlipper as its in-animation,
     * so each page entered by showNext fades in.
     */
    Animation fadeInAnimation;
    /**
     * Platform fade_out animation, played on the page that viewFlipper leaves.
     */
    Animation fadeOutAnimation;
    /**
     * The inflated layout, kept so that onCreateView can look up every button and the flipper from
     * one root.
     */
    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;
    /**
     * Obtained in onCreateView and used only by onClick for the every-seventh-click event.
     */
    FirebaseAnalytics analytics;
    /**
     * Counts remote-button clicks since the view was last created, from 0 to 6. onClick resets it
     * to 0 when it reaches 7, and onCreateView resets it on each new view.
     */
    int clickCount;

    /**
     * Raw SparseArray from view id to the String made by buildIrPattern. sendIrCode casts the
     * stored value back to String, so only such strings may be put here.
     */
    SparseArray irCodes;

    /**
     * Sends the IR code stored under v's id. A view id with no entry, or a device without an
     * emitter, transmits nothing. The work is a parse of the stored line: the first field is the
     * carrier frequency in hertz and every later field is one duration.
     */
    private void sendIrCode(View v) {

        String buttonKey = "";
        // The empty-string initialiser is overwritten at once; a missing key yields null, which
        // the next check handles.
        buttonKey = (String) irCodes.get(v.getId());

        if (buttonKey != null && hasIrEmitter) {
            // First entry is the carrier frequency, the rest is the on/off pattern.
            String[] parts = buttonKey.split(",");
            // One slot fewer than the fields, because parts[0] is the frequency. For "41451,385,"
            // split gives ["41451","385"], since split drops trailing empty strings, so pattern is
            // {385}.
            int[] pattern = new int[parts.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // Shifted by one so that pattern[0] comes from parts[1]. Each duration is also
                // logged under the "PATTERN" tag, one log line per value on every click.
                pattern[i] = Integer.parseInt(parts[i + 1]);
                Log.d("PATTERN", parts[i + 1]);
            }
            try {
                // Frequency and pattern travel as separate arguments, and the frequency is parsed
                // again here on each click. The parsed values come only from buildIrPattern
                // output, so they are plain decimal integers.
                irManager.transmit(Integer.parseInt(parts[0]), pattern);
                Log.d("FREQ", parts[0]);

            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught. It is printed, and the click otherwise
                // ends with nothing sent, while other runtime exceptions leave the method.
                e.printStackTrace();
            }

        } else {
            hasIrEmitter.booleanValue();
        }

    }

    /**
     * Builds the whole screen on each view creation: it inflates, wires the flipper and every
     * button, records emitter support, fills irCodes and gets the IR service. All of this finishes
     * before the view is returned, so no click can arrive before hasIrEmitter, irCodes and
     * irManager are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // A recreated view starts the seven-click cycle again from zero.
        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // The application context is used for loading; fade_in and fade_out are standard
        // android.R.anim resources.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // The animations must be set before the first showNext, or the first page change happens
        // without a fade.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // An anonymous listener, so flip presses bypass onClick. They send no IR code and don't
        // count toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // The result is stored as a Boolean, and the stored value is true or false, never null,
        // for as long as the view lives.
        PackageManager local = getActivity().getApplicationContext().getPackageManager();
        hasIrEmitter = local.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each button below is registered with this, so its id must also appear as a key in
        // irCodes further down, or a click on it transmits nothing. All 29 registered ids have a
        // matching put.
        Button buttonMute = (Button) rootView.findViewById(R.id.mute);
        buttonMute.setOnClickListener(this);

        Button buttonPowerOnOFF = (Button) rootView.findViewById(R.id.powerOnOff);
        buttonPowerOnOFF.setOnClickListener(this);

        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

        // Get references to the 10 digit buttons.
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

        Button buttonIndex = (Button) rootView.findViewById(R.id.index);
        buttonIndex.setOnClickListener(this);

        Button buttonChList = (Button) rootView.findViewById(R.id.Ch_list);
        buttonChList.setOnClickListener(this);

        Button buttonUp = (Button) rootView.findViewById(R.id.Ok_Up);
        buttonUp.setOnClickListener(this);

        Button buttonVolumeUp = (Button) rootView.findViewById(R.id.volume_UP);
        buttonVolumeUp.setOnClickListener(this);

        Button buttonChannelUp = (Button) rootView.findViewById(R.id.channel_UP);
        buttonChannelUp.setOnClickListener(this);

        Button buttonLeft = (Button) rootView.findViewById(R.id.Ok_left);
        buttonLeft.setOnClickListener(this);

        Button buttonOk = (Button) rootView.findViewById(R.id.Ok);
        buttonOk.setOnClickListener(this);

        Button buttonRight = (Button) rootView.findViewById(R.id.Ok_right);
        buttonRight.setOnClickListener(this);

        Button buttonVolumeDown = (Button) rootView.findViewById(R.id.volume_DOWN);
        buttonVolumeDown.setOnClickListener(this);

        Button buttonChannelDown = (Button) rootView.findViewById(R.id.channel_DOWN);
        buttonChannelDown.setOnClickListener(this);

        Button buttonDown = (Button) rootView.findViewById(R.id.OK_Down);
        buttonDown.setOnClickListener(this);

        Button buttonEscFull = (Button) rootView.findViewById(R.id.menu_full);
        buttonEscFull.setOnClickListener(this);

        Button buttonRed = (Button) rootView.findViewById(R.id.red);
        buttonRed.setOnClickListener(this);

        Button buttonGreen = (Button) rootView.findViewById(R.id.green);
        buttonGreen.setOnClickListener(this);

        Button buttonBlue = (Button) rootView.findViewById(R.id.blue);
        buttonBlue.setOnClickListener(this);

        Button buttonYellow = (Button) rootView.findViewById(R.id.yellow);
        buttonYellow.setOnClickListener(this);

        // A fresh table is made on each onCreateView, so it never holds entries for views from an
        // earlier layout.
        irCodes = new SparseArray();

        // Each code string is converted once here, at view creation, not on each click. Adding a
        // button means adding both a listener registration above and a put here under the same id.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.button1, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button4, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button7, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button8, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.index, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.red, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.green, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.blue, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));

        // Initialise the IR manager.
        initIrManager();

        // The caller attaches this root, because inflate was told not to.
        return rootView;
    }

    /**
     * Only delegates to the superclass. The view, button and flipper references in the fields stay
     * set until the next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String buildIrPattern(String irCode) {
        String[] array = irCode.split(" ");
        String pattern;
        // The list is copied into an ArrayList because the list from Arrays.asList has a fixed
        // size, and the remove calls below would throw UnsupportedOperationException on it.
        List<String> irPatternList = new ArrayList<String>(Arrays.asList(array));
        pattern = "";

        irPatternList.remove(0);
        // Removes the second word and parses it as hex. For example, "0064" gives irFrequency =
        // 100, which scales every later duration and the frequency computed below.
        int irFrequency = Integer.parseInt(irPatternList.remove(0), 16);
        irPatternList.remove(0);
        irPatternList.remove(0);

        // Converts each duration in place. Every word is multiplied by the carrier period, word *
        // 0.241246 microseconds. For example, with word 0x0071, 0x0010 = 16 becomes 16 * 27.26 = 436
        // microseconds. A word that is not hex throws NumberFormatException out of this method.
        for (int i = 0; i < irPatternList.size(); i++) {
            String temp = irPatternList.get(i);
            int hex2Decimal = Integer.parseInt(temp, 16);
            // hex2Decimal * irFrequency is worked out in int arithmetic first, then widened to
            // double for the factor, and the cast truncates toward zero. With irFrequency 100 and
            // word 0x0010 = 16: 1600 * 0.241246 = 385.99, stored as "385".
            int d = (int) (hex2Decimal * irFrequency * .241246);

            irPatternList.set(i, Integer.toString(d));
        }

        // The frequency goes in only after the loop, because the loop parses every entry as hex
        // and would misread this decimal value. With irFrequency 100: 1E06 / 24.1246 = 41451.8,
        // truncated to 41451.
        irPatternList.add(0, Integer.toString((int) (1E06 / (irFrequency * .241246))));

        for (String s : irPatternList) {
            // Every entry, the last included, gets a trailing comma, giving "41451,385,".
            // sendIrCode relies on String.split dropping the final empty field.
            pattern += (s + ",");
        }

        return pattern;
    }

    /**
     * Needs an attached activity, because getActivity() is dereferenced. It is called from
     * onCreateView once irCodes is filled.
     */
    public void initIrManager() {

        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared handler for every remote button; the clicked view's id selects the code.
     */
    @Override
    public void onClick(View v) {

        // The count goes up before the send, so a click counts even if nothing is transmitted.
        clickCount++;
        sendIrCode(v);

        // The seventh click logs and resets, so events fire on clicks 7, 14, 21 and so on within
        // one view's lifetime.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name, as getLocalClassName gives it,
            // followed by "_RC". It needs an attached activity at click time.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundle);
        }
    }
}
