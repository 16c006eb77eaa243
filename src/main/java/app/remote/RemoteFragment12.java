/*
 * Turns a screen of remote-control keys into infrared signals sent through the device's consumer
 * IR emitter. onCreateView inflates a flipper layout and wires every key to one shared click
 * handler. It converts each hard-coded hex word string into a comma-separated
 * "frequency,duration,..." string with buildIrCommand, stores it in codeMap under the key's view
 * id, and then fetches the IR service. On a click, onClick passes the view to sendButtonCode,
 * which looks up that string, parses it back into a frequency and an int array, and transmits it
 * only when the device reports an IR emitter. onClick also counts clicks and logs an analytics
 * event on every seventh one.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Implements View.OnClickListener itself so that one onClick serves every IR key registered in
 * onCreateView; keys are told apart only by view id.
 */
public class RemoteFragment12 extends Fragment implements View.OnClickListener {
    View rootView;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray from view id to the String built by buildIrCommand. A lookup for an id with
     * no entry returns null, which sendButtonCode treats as nothing to send. It is created anew on
     * each onCreateView.
     */
    SparseArray codeMap;
    /**
     * Boxed, so it is null until onCreateView assigns it; sendButtonCode unboxes it.
     */
    Boolean hasIrEmitter;
    Button flipButton;
    ViewFlipper flipper;
    Animation inAnimation, outAnimation;
    FirebaseAnalytics analytics;
    /**
     * Clicks since the last analytics report; between onClick calls it stays in the range 0 to 6.
     */
    int clickCount = 0;

    /**
     * Turns the stored string for the clicked view back into transmit arguments. For a stored
     * "259071,52,78," split(",") drops the trailing empty token and gives three elements. Element
     * 0 is the frequency and the other two become the pattern {52, 78}, so the pattern array is
     * always one shorter than the split result.
     */
    private void sendButtonCode(View v) {
        String codeForButton;
        String[] codeArray;
        int[] intArray;

        codeForButton = (String) codeMap.get(v.getId());

        // Views without an entry in codeMap fall through and nothing is sent.
        if (codeForButton != null) {
            // Unboxes the Boolean set in onCreateView. That assignment always runs before any listener can
            // fire.
            if (hasIrEmitter) {
                codeArray = codeForButton.split(",");
                intArray = new int[(codeArray.length - 1)];
                for (int i = 0; i < (codeArray.length - 1); i++) {
                    // The index is offset by one to skip the frequency at index 0. A non-numeric
                    // element throws NumberFormatException here, outside the try below, so it
                    // reaches the caller.
                    intArray[i] = Integer.parseInt(codeArray[i + 1]);
                    Log.d("PATTERN", codeArray[i + 1]);
                }
                try {
                    // The frequency is parsed inside the try, so a bad value there is caught
                    // together with any IllegalArgumentException from transmit.
                    // NumberFormatException is a subclass of IllegalArgumentException.
                    irManager.transmit(Integer.parseInt(codeArray[0]), intArray);
                    Log.d("FREQ", codeArray[0]);
                } catch (IllegalArgumentException illegalArgument) {
                    // After the stack trace is printed the click is simply dropped; nothing is
                    // shown to the user.
                    illegalArgument.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Obtain the FirebaseAnalytics instance for event tracking
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the seven-click analytics cycle each time the view is recreated.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        flipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded with the application context; the flipper plays fade_in on
        // the entering child and fade_out on the leaving one.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);

        // The flip button has its own listener, so its presses bypass onClick, are not counted and
        // send no IR code.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext wraps from the last child back to the first, so repeated presses cycle
                // through the flipper's pages.
                flipper.showNext();
            }
        });

        /*-------------------- Control Initialization -------------------------------*/

        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Every key from here on shares this fragment as its listener. Each id wired here has a
        // matching codeMap entry added further down, so none of these keys hits the null case in
        // sendButtonCode.
        Button buttonMute = (Button) rootView.findViewById(R.id.mute);
        buttonMute.setOnClickListener(this);

        Button buttonPowerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        buttonPowerOnOff.setOnClickListener(this);

        Button buttonAVOn = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAVOn.setOnClickListener(this);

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

        Button buttonChlist = (Button) rootView.findViewById(R.id.Ch_list);
        buttonChlist.setOnClickListener(this);

        Button buttonUp = (Button) rootView.findViewById(R.id.Ok_Up);
        buttonUp.setOnClickListener(this);

        Button buttonVAUp = (Button) rootView.findViewById(R.id.volume_UP);
        buttonVAUp.setOnClickListener(this);

        Button buttonCHUp = (Button) rootView.findViewById(R.id.channel_UP);
        buttonCHUp.setOnClickListener(this);

        Button buttonLeft = (Button) rootView.findViewById(R.id.Ok_left);
        buttonLeft.setOnClickListener(this);

        Button buttonOK = (Button) rootView.findViewById(R.id.Ok);
        buttonOK.setOnClickListener(this);

        Button buttonright = (Button) rootView.findViewById(R.id.Ok_right);
        buttonright.setOnClickListener(this);

        Button buttonVADown = (Button) rootView.findViewById(R.id.volume_DOWN);
        buttonVADown.setOnClickListener(this);

        Button buttonCHDown = (Button) rootView.findViewById(R.id.channel_DOWN);
        buttonCHDown.setOnClickListener(this);

        Button buttonOK_Down = (Button) rootView.findViewById(R.id.OK_Down);
        buttonOK_Down.setOnClickListener(this);

        Button buttonMenu = (Button) rootView.findViewById(R.id.menu_full);
        buttonMenu.setOnClickListener(this);

        Button buttonRED = (Button) rootView.findViewById(R.id.red);
        buttonRED.setOnClickListener(this);

        Button buttonGREEN = (Button) rootView.findViewById(R.id.green);
        buttonGREEN.setOnClickListener(this);

        Button buttonBLUE = (Button) rootView.findViewById(R.id.blue);
        buttonBLUE.setOnClickListener(this);

        Button buttonYELLOW = (Button) rootView.findViewById(R.id.yellow);
        buttonYELLOW.setOnClickListener(this);

        // Filled after the listeners are set. This order works because clicks are dispatched on
        // the main thread only after onCreateView has returned.
        codeMap = new SparseArray();

        // Each key's hex word string is converted once, when the view is created, so a click only
        // has to split and parse decimal numbers. Putting a second string under an id that already
        // has one would replace the first, since SparseArray.put overwrites.
        codeMap.put(R.id.powerOnOff, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.mute, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.buttonAV, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.button1, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        codeMap.put(R.id.button2, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button3, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        codeMap.put(R.id.button4, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button5, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        codeMap.put(R.id.button6, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button7, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button8, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        codeMap.put(R.id.button9, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button0, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.index, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.Ch_list, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.volume_UP, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.volume_DOWN, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.channel_UP, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.channel_DOWN, buildIrCommand("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        codeMap.put(R.id.menu_full, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        codeMap.put(R.id.Ok, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.Ok_left, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.Ok_right, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        codeMap.put(R.id.Ok_Up, buildIrCommand("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        codeMap.put(R.id.OK_Down, buildIrCommand("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        codeMap.put(R.id.red, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.green, buildIrCommand("0000 006D 0000 0024 0156 00AC 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.blue, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 06FB 0156 0055 0015 04D8"));
        codeMap.put(R.id.yellow, buildIrCommand("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 04D8"));

        // Must run before the returned view can receive clicks, because sendButtonCode
        // dereferences irManager whenever hasIrEmitter is true.
        initIrManager();
        return rootView;
    }

    /**
     * Parses a space-separated hex word string into the decimal "frequency,duration,...," form
     * that sendButtonCode reads. The first four words are removed, and only the second is used,
     * for the frequency; every remaining word is multiplied by 26. Take the input "0000 0010 0000
     * 0001 0002 0003": the frequency word 0x10 is 16, giving (int)(1000000 / (16 * 0.241246)) =
     * 259071. The words 0002 and 0003 become 52 and 78, so the result is "259071,52,78," with a
     * trailing comma.
     */
    protected String buildIrCommand(String configString) {
        // The words are copied into an ArrayList because the list from Arrays.asList is fixed-size
        // and would reject the remove and add calls below. Splitting on a single space means a
        // leading or doubled space yields an empty word, and parseInt then throws.
        List<String> configPattern = new ArrayList<String>(Arrays.asList(configString.split(" ")));
        // intPattern is the same list object as configPattern, not a copy, so the in-place
        // conversion and the later insertion at index 0 change both.
        List<String> intPattern = configPattern;
        String irCommandString = "";

        // These defaults are always overwritten before use. An input with fewer than four words
        // makes one of the remove(0) calls throw IndexOutOfBoundsException.
        String activeConfig = "0000";
        String frequencyHex = "0000";
        String configIntro0 = "0000";
        String configIntro1 = "0000";
        int frequencyInt = 0;
        int generatedFrequency = 0;

        // First word: code format
        activeConfig = configPattern.remove(0);

        // Second word: carrier frequency code
        frequencyHex = configPattern.remove(0); // Frequency
        // A frequency word of 0000 gives 0 here. The later division then runs in double arithmetic
        // and yields infinity, which the int cast turns into Integer.MAX_VALUE instead of
        // throwing.
        frequencyInt = Integer.parseInt(frequencyHex, 16);

        // The third and fourth words are taken off the front so that the loop below starts at the
        // first burst word.
        configIntro0 = configPattern.remove(0); // Intro 1
        configIntro1 = configPattern.remove(0); // Intro 2

        // Convert each hex burst count to a duration (count * 26)
        for (int i = 0; i < configPattern.size(); i++) {
            intPattern = configPattern;
            // Each word is parsed as base 16 and replaced in place by its decimal product; for
            // example, "000A" becomes 10 * 26 = 260.
            intPattern.set(i, Integer.toString(Integer.parseInt(intPattern.get(i), 16) * 26));
        }

        // Prepend the carrier frequency computed from the frequency code
        generatedFrequency = (int) (1000000 / (frequencyInt * 0.241246));
        // The frequency is inserted at index 0 only after the loop, so it is not itself multiplied
        // by 26.
        intPattern.add(0, Integer.toString(generatedFrequency));
        for (String s : intPattern) {
            // Every element, including the last, is followed by a comma; sendButtonCode relies on
            // split(",") discarding that trailing empty token.
            irCommandString = irCommandString + s + ",";
        }
        // Result: "frequency,duration,duration,...," as read by sendButtonCode
        return irCommandString;
    }

    /**
     * Fetched through the host activity. It is called at the end of onCreateView, after codeMap and
     * hasIrEmitter are set.
     */
    public void initIrManager() {
        // sendButtonCode reads this field only when hasIrEmitter is true.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The click is counted before the send, whether or not anything is transmitted, so presses
        // on a device without an emitter still advance the count.
        clickCount++;
        sendButtonCode(v);

        // The event fires on the 7th, 14th, 21st and later multiples of seven; resetting to zero
        // keeps the counter within 0 to 6.
        if (clickCount == 7) {
            clickCount = 0;

            // Report every seventh button click
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // ITEM_ID joins the host activity's class name, relative to its package, with a fixed
            // suffix, so each host activity reports under its own id.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // JOIN_GROUP is one of the library's predefined event names; here it carries the fixed
            // GROUP_ID label for these click reports.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
