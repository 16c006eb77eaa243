/*
 * Shows a TV remote layout inside a ViewFlipper and, when a remote button is clicked, sends that
 * button's infrared pattern through ConsumerIrManager. onCreateView prepares everything a click
 * relies on. It inflates the layout, sets up the flipper animations and checks for the IR hardware
 * feature. It registers this fragment as the click listener for the remote buttons, converts each
 * Pronto hex string with buildIrPattern into a "frequency,duration,...," string stored under the
 * button's view id, and gets the IR service. A click then goes from onClick to sendIrForView,
 * which parses the stored string back into an int frequency and an int[] pattern for transmit.
 * Every seventh click also logs a Firebase Analytics event.
 */
package app.remote;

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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The fragment itself is the single listener for every remote button; onClick tells them apart
 * only through the view id that sendIrForView looks up in irCodes.
 */
public class RemoteControlFragment119 extends Fragment implements View.OnClickListener {
    /**
     * Raw SparseArray keyed by view id, holding the String built by buildIrPattern for that
     * button. It is filled only in onCreateView, which is why sendIrForView casts the value back
     * to String.
     */
    SparseArray irCodes;
    /**
     * Obtained by initConsumerIr, which onCreateView calls as its last step before returning the
     * view.
     */
    ConsumerIrManager consumerIrManager;
    /**
     * Stays null until onCreateView runs. It is unboxed in sendIrForView, so it must be set before any IR
     * button can be clicked.
     */
    Boolean hasIrSupport;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Clicks on remote buttons since the last analytics event; onClick resets it to 0 when it
     * reaches 7, so between clicks it stays in 0..6.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * Turns the stored string for the clicked view back into the two arguments transmit needs: the
     * first comma field becomes the carrier frequency and the remaining fields become the int
     * pattern. A missing entry or a device without the IR feature sends nothing.
     */
    private void sendIrForView(View view) {
        // get returns null when the id has no entry. Every button registered with this fragment in
        // onCreateView has an entry.
        String frequencyAndPatternSequence = (String) irCodes.get(view.getId());
        // The && short-circuits, so hasIrSupport is only unboxed once a code string was found.
        if (frequencyAndPatternSequence != null && hasIrSupport) {
            // String.split drops trailing empty strings, so the comma that buildIrPattern puts
            // after the last value leaves no empty field. For "38028,8918,4472," this yields three
            // items.
            String[] lastArrayTmp = frequencyAndPatternSequence.split(",");

            // Field 0 is the frequency, so the pattern holds one fewer element; for the three
            // items above that is 2.
            final int lengthWithoutTheFrequency = lastArrayTmp.length - 1;
            int[] lastArray = new int[lengthWithoutTheFrequency];
            int iterator = 0;
            // Copies fields 1..n into positions 0..n-1, for example "8918" and "4472" into
            // lastArray[0] and lastArray[1].
            while (iterator < lengthWithoutTheFrequency) {
                int index = iterator + 1;
                lastArray[iterator] = Integer.parseInt(lastArrayTmp[index]);
                Log.d("PATTERN", lastArrayTmp[index]);
                iterator = index;
            }
            // transmit can throw IllegalArgumentException for a pattern it rejects, and
            // Integer.parseInt's NumberFormatException is a subclass of it. Both are printed here
            // instead of propagating out of the click handler.
            try {
                // ConsumerIrManager takes the frequency in hertz and the pattern as alternating on
                // and off durations in microseconds, so this call is transmit(38028, {8918, 4472,
                // ...}) for a code whose carrier word is 006D.
                consumerIrManager.transmit(Integer.parseInt(lastArrayTmp[0]), lastArray);
                Log.d("FREQ", lastArrayTmp[0]);

            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // inflate the layout
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Created per view, before any listener is attached, because onClick uses it on every
        // seventh click.
        analytics = FirebaseAnalytics.getInstance(getContext());

        // counts button clicks for analytics
        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Both fades are loaded from the platform animation resources through the application
        // context. The flipper plays them whenever it changes its displayed child.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The flip button gets its own listener rather than this fragment, so flipping pages
        // neither sends IR nor counts toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext moves to the next child of the flipper, which switches the page of
                // remote buttons shown.
                viewFlipper.showNext();
            }
        });
        // check whether infrared transmitter is exists or not
        hasIrSupport = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each button below shares this fragment as listener. By the time any of them can be
        // clicked, hasIrSupport, irCodes and consumerIrManager have been set, because onCreateView
        // finishes before the view is shown.
        Button buttonMute = rootView.findViewById(R.id.mute);
        buttonMute.setOnClickListener(this);
        Button buttonPowerOnOff = rootView.findViewById(R.id.powerOnOff);
        buttonPowerOnOff.setOnClickListener(this);
        Button buttonAV = rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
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
        Button buttonIndex = rootView.findViewById(R.id.index);
        buttonIndex.setOnClickListener(this);
        Button buttonChlist = rootView.findViewById(R.id.Ch_list);
        buttonChlist.setOnClickListener(this);
        Button buttonOkUp = rootView.findViewById(R.id.Ok_Up);
        buttonOkUp.setOnClickListener(this);
        Button buttonVolUp = rootView.findViewById(R.id.volume_UP);
        buttonVolUp.setOnClickListener(this);
        Button buttonChUp = rootView.findViewById(R.id.channel_UP);
        buttonChUp.setOnClickListener(this);
        Button buttonOkLeft = rootView.findViewById(R.id.Ok_left);
        buttonOkLeft.setOnClickListener(this);
        Button buttonOk = rootView.findViewById(R.id.Ok);
        buttonOk.setOnClickListener(this);
        Button buttonOkRight = rootView.findViewById(R.id.Ok_right);
        buttonOkRight.setOnClickListener(this);
        Button buttonVolDown = rootView.findViewById(R.id.volume_DOWN);
        buttonVolDown.setOnClickListener(this);
        Button buttonChDown = rootView.findViewById(R.id.channel_DOWN);
        buttonChDown.setOnClickListener(this);
        Button buttonOkDown = rootView.findViewById(R.id.OK_Down);
        buttonOkDown.setOnClickListener(this);
        Button buttonMenu = rootView.findViewById(R.id.menu_full);
        buttonMenu.setOnClickListener(this);
        Button buttonRed = rootView.findViewById(R.id.red);
        buttonRed.setOnClickListener(this);
        Button buttonGreen = rootView.findViewById(R.id.green);
        buttonGreen.setOnClickListener(this);
        Button buttonBlue = rootView.findViewById(R.id.blue);
        buttonBlue.setOnClickListener(this);
        Button buttonYellow = rootView.findViewById(R.id.yellow);
        buttonYellow.setOnClickListener(this);

        // Created after the listeners are attached, which works because clicks can only arrive
        // after onCreateView has returned the view.
        irCodes = new SparseArray();

        // Pronto hex codes per button
        irCodes.put(R.id.powerOnOff,    buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // Each put stores the comma string that buildIrPattern derives from one Pronto hex string.
        // The key must be the same view id registered above, or sendIrForView finds null and that
        // button sends nothing.
        irCodes.put(R.id.mute,        buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.buttonAV,    buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button1,     buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.button2,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.button3,     buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.button4,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button5,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button6,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button7,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button8,     buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.button9,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.button0,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.index,       buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.Ch_list,     buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_UP,   buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.channel_UP,  buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.channel_DOWN,buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.menu_full,   buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.Ok,          buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.Ok_left,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.Ok_right,    buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.Ok_Up,       buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 062A 0156 0055 0015 0E52"));
        irCodes.put(R.id.OK_Down,     buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0629 0156 0055 0015 0E52"));
        irCodes.put(R.id.red,         buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.green,       buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.blue,        buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.yellow,      buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // Needs an attached activity, as does the getActivity call that sets hasIrSupport; it is
        // the last setup step before the view is handed back.
        initConsumerIr();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only defers to Fragment; the fields set in onCreateView are left assigned.
        super.onDestroyView();
    }

    /**
     * Converts a space-separated Pronto hex string into the "frequency,duration,...," form that
     * sendIrForView parses. The frequency comes from the second word, and every word after the
     * fourth is read as hex, scaled by 26 and written in decimal. Each value, including the last,
     * is followed by a comma. Any word that is not valid hex throws NumberFormatException here,
     * during onCreateView.
     */
    protected String buildIrPattern(String irPatternString) {
        // Copied into an ArrayList because the list returned by Arrays.asList cannot have elements
        // removed or inserted.
        List<String> irCodeList = new ArrayList<>(Arrays.asList(irPatternString.split(" ")));

        // Each remove(0) shifts the rest left, so the following reads always take the current
        // front word.
        irCodeList.remove(0); //type of the code

        // build the frequency string
        int frequencyCode = Integer.parseInt(irCodeList.remove(0), 16);
        // For "006D" the code is 109: 0.241246 * 109 = 26.295814, and 1000000 / 26.295814 =
        // 38028.87, truncated by the int cast to 38028.
        int pulseFrequency = (int) (1000000.0D / (0.241246D * frequencyCode));
        // The third and fourth words (0022 and 0002 in every string here) are discarded without
        // being read, so only the words from the fifth onward become durations.
        irCodeList.remove(0);
        irCodeList.remove(0);

        // list contains the string values of the code
        for (int i = 0; i < irCodeList.size(); i++) {
            // For example "0157" is 343, giving 8918; "00AC" is 172, giving 4472; "0015" is 21,
            // giving 546.
            int length = Integer.parseInt(irCodeList.get(i), 16) * 0x1a;
            irCodeList.set(i, Integer.toString(length));
        }
        // Inserted only after the loop so that the frequency is not scaled with the durations.
        irCodeList.add(0, Integer.toString(pulseFrequency));
        // frequency first, then the durations, each followed by a comma
        String finalConsumerRIString = "";
        // The trailing comma after the last value is harmless because split in sendIrForView
        // discards the final empty field.
        for (String value : irCodeList)
            finalConsumerRIString += value + ",";
        return finalConsumerRIString;
    }

    /**
     * Fetches the platform IR service from the hosting activity and casts it; it must run before
     * any click reaches sendIrForView.
     */
    public void initConsumerIr() {
        consumerIrManager = (ConsumerIrManager)getActivity().getSystemService(android.content.Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // Counted before and regardless of the send, so clicks on a device without IR, or with a
        // rejected pattern, still count.
        clickCount++;
        sendIrForView(view);
        // Fires on the 7th, 14th, 21st... click. Resetting to 0 keeps the counter from growing
        // without bound.
        if(clickCount==7) {
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to its package plus "_RC",
            // so events from different hosting activities can be told apart.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
