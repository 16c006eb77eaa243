/*
 * Shows a remote-control screen whose buttons send infrared patterns through the platform
 * ConsumerIrManager and count presses for analytics. onCreateView inflates the layout, wires a
 * view flipper with fade animations, registers the fragment as click listener on each remote
 * button, fills a map from button view id to a converted pattern string, and finally fetches the
 * IR service. Each pattern string is produced once by buildIrPattern from a space-separated hex
 * code, then parsed back into a frequency and an int array by sendIrCodes on every press. onClick
 * ties the paths together: it transmits for the pressed view and logs one analytics event per
 * seven presses.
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
 * Acts as the single OnClickListener for every remote button, so onClick and sendIrCodes must tell
 * the buttons apart by view id rather than by listener instance.
 */
public class RemoteFragment26 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView before any button can be pressed; sendIrCodes reads it unboxed.
     */
    Boolean hasIrEmitter;
    /**
     * Fetched by initIrManager at the end of onCreateView; sendIrCodes uses it only when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Raw map from button view id to the comma-separated string made by buildIrPattern;
     * sendIrCodes casts each value back to String, and an id with no entry makes a press send
     * nothing.
     */
    SparseArray irCodes;

    /**
     * Cycled through its child views by flipButton; it takes no part in IR sending.
     */
    ViewFlipper flipper;
    Button flipButton;
    View rootView;
    Animation fadeInAnim, fadeOutAnim;

    FirebaseAnalytics analytics;
    /**
     * Presses since the last analytics event or since the view was last created; onClick resets it
     * to 0 on reaching 7.
     */
    int clickCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Restarting at 0 here means a recreated view begins a new group of seven presses.
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        flipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both animations come from the platform fade resources via the application context; the
        // flipper plays fade-in on the entering child and fade-out on the leaving one.
        fadeInAnim = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        flipper.setInAnimation(fadeInAnim);
        flipper.setOutAnimation(fadeOutAnim);

        // The flip button has its own anonymous listener, so its presses neither transmit nor
        // count toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipper.showNext();
            }
        });


        // Read once per view creation; when the device lacks the consumer IR feature, presses
        // still count for analytics but sendIrCodes transmits nothing.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // The view with id mute is held in a variable named powerOff; it gets the shared listener
        // here and its pattern under R.id.mute below.
        Button powerOff = (Button) rootView.findViewById(R.id.mute);
        powerOff.setOnClickListener(this);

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

        Button channelList = (Button) rootView.findViewById(R.id.Ch_list);
        channelList.setOnClickListener(this);

        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);

        Button volumeUp = (Button) rootView.findViewById(R.id.volume_UP);
        volumeUp.setOnClickListener(this);

        Button channelUp = (Button) rootView.findViewById(R.id.channel_UP);
        channelUp.setOnClickListener(this);

        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);

        Button ok_ok = (Button) rootView.findViewById(R.id.Ok);
        ok_ok.setOnClickListener(this);

        Button ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);

        Button volumeDown = (Button) rootView.findViewById(R.id.volume_DOWN);
        volumeDown.setOnClickListener(this);

        Button channelDown = (Button) rootView.findViewById(R.id.channel_DOWN);
        channelDown.setOnClickListener(this);

        Button okDown = (Button) rootView.findViewById(R.id.OK_Down);
        okDown.setOnClickListener(this);

        Button menu_Full = (Button) rootView.findViewById(R.id.menu_full);
        menu_Full.setOnClickListener(this);

        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // The map is filled after the listeners are set, but within this same call, so it is
        // complete before the returned view can deliver clicks. Each key must match a registered
        // button's id; a second put under the same id would replace the first.
        irCodes = new SparseArray();
        // Every code is converted here, once per view creation, so a press only has to split and
        // parse numbers that are already scaled.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0000 001A 008C 008C 0011 0046 0011 0046 0011 0046 0011 0046 0011 0023 0011 0023 0011 0046 0011 0023 0011 0046 0011 0023 0011 0046 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0046 0011 0046 0011 0023 0011 0046 0011 0023 0011 0046 0011 0023 0011 0046 0011 0107"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 012A"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0000 001A 008C 008C 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0023 0011 0046 0011 0023 0011 0023 0011 0023 0011 0046 0011 0046 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0046 0011 0023 0011 0046 0011 0046 0011 0046 0011 0023 0011 0023 0011 0107"));
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 012A"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 012A"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 012A"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 012A"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 012A"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 012A"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 012A"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 012A"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 012A"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 012A"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 012A"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 012A"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 004C 0013 012A"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 012A"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 012B"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0000 001A 008C 008C 0011 0046 0011 0046 0011 0046 0011 0046 0011 0023 0011 0023 0011 0046 0011 0023 0011 0046 0011 0046 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0046 0011 0046 0011 0023 0011 0046 0011 0023 0011 0023 0011 0046 0011 0046 0011 0107"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 012A"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 012A"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 012A"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 012A"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 0026 0013 012A"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0000 001A 0098 0098 0013 004C 0013 004C 0013 004C 0013 004C 0013 0026 0013 004C 0013 0026 0013 004C 0013 004C 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 0026 0013 004C 0013 0026 0013 004C 0013 0026 0013 0026 0013 004C 0013 004C 0013 004C 0013 012A"));
        irCodes.put(R.id.red, buildIrPattern("0000 006D 0000 001A 008C 008C 0011 0046 0011 0046 0011 0046 0011 0046 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0107"));
        irCodes.put(R.id.green, buildIrPattern("0000 006D 0000 001A 008C 008C 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0023 0011 0046 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0046 0011 0023 0011 0046 0011 0046 0011 0046 0011 0107"));
        irCodes.put(R.id.blue, buildIrPattern("0000 006D 0000 001A 008C 008C 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0023 0011 0046 0011 0046 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0046 0011 0023 0011 0023 0011 0046 0011 0046 0011 0046 0011 0107"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 006D 0000 001A 008C 008C 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0046 0011 0023 0011 0023 0011 0046 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0023 0011 0046 0011 0046 0011 0023 0011 0046 0011 0046 0011 0107"));

        // Called last; until it runs irManager is null, and it needs getActivity(), so the
        // fragment must be attached.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only delegates; the view, button and map fields keep their references until the next
        // onCreateView replaces them.
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager.
    protected String buildIrPattern(String pattern) {
        // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and the
        // header words are removed below.
        List<String> split = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        // The first word is dropped without being read.
        split.remove(0);
        // The second word, read as hex, is the only header value used; the third and fourth are
        // dropped, so every word after the fourth becomes a duration whatever counts the header
        // states. Fewer than four words throws IndexOutOfBoundsException and a non-hex word throws
        // NumberFormatException.
        int frequencyCode = Integer.parseInt(split.remove(0), 16);
        split.remove(0);
        split.remove(0);
        // Each remaining word is parsed as hex and multiplied by 26, e.g. 0010 becomes 16 * 26 =
        // 416 and 0020 becomes 32 * 26 = 832.
        for (int i = 0; i < split.size(); i++) {
            int value = Integer.parseInt(split.get(i), 16);
            split.set(i, Integer.toString(value * 26));
        }
        // 1000000 divided by 0.241246 times the code, truncated to int; e.g. a code of 0064 (100)
        // gives 1000000 / 24.1246 ≈ 41451.46, so 41451.
        int frequency = (int) (1000000 / (0.241246 * frequencyCode));
        // The frequency goes first so sendIrCodes can treat index 0 as the carrier and the rest as
        // the pattern.
        split.add(0, Integer.toString(frequency));
        String parsePattern = "";
        // Every entry, including the last, is followed by a comma, so an input such as "0000 0064
        // 0000 0001 0010 0020" yields "41451,416,832,". String.split in sendIrCodes drops the
        // trailing empty field, so the final comma adds no element.
        for(String result:split){
            parsePattern+=result+",";
        }
        return parsePattern;
    }

    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    private void sendIrCodes(View button) {
        // The pressed view's id is the key into irCodes, matching the ids used when the map was
        // filled in onCreateView.
        int id = button.getId();
        String pattern = (String) irCodes.get(id);
        if (pattern != null) {
            // hasIrEmitter is unboxed here, so onCreateView must already have set it when a press
            // arrives.
            if (hasIrEmitter) {
                // Index 0 is the frequency and the later indexes are durations, so the int array
                // is one shorter than the split; for "41451,416,832," it holds 416 and 832.
                String[] pattern_array = pattern.split(",");
                int[] IR_Code_Array = new int[pattern_array.length - 1];
                // Each duration is parsed and logged under the tag PATTERN; this parsing sits
                // outside the try below, so a malformed duration is not caught there.
                for (int i = 0; i < pattern_array.length - 1; i++) {
                    IR_Code_Array[i] = Integer.parseInt(pattern_array[i + 1]);
                    Log.d("PATTERN", pattern_array[i + 1]);
                }
                // NumberFormatException is a subclass of IllegalArgumentException, so a malformed
                // frequency field parsed inside this block is caught along with errors thrown by
                // transmit.
                try {
                    // The same frequency and array are sent twice in a row, and FREQ is logged
                    // only after both calls return without throwing.
                    irManager.transmit(Integer.parseInt(pattern_array[0]), IR_Code_Array);
                    irManager.transmit(Integer.parseInt(pattern_array[0]), IR_Code_Array);
                    Log.d("FREQ", pattern_array[0]);
                } catch (IllegalArgumentException e) {
                    // A failure is printed and dropped, so the press still counts toward analytics
                    // in onClick.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Counted before sending, for every view using this listener, whether or not a pattern
        // exists or an emitter is present.
        clickCount++;
        sendIrCodes(v);
        // With the reset below, an event fires on the 7th, 14th, 21st press and so on since view
        // creation, one per seven.
        if(clickCount==7){
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // item_id joins the host activity's local class name with the suffix _RC, so events
            // from different host activities stay distinguishable.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
            // Logged under the analytics event name join_group, with the group and item ids
            // carried in the bundle.
            analytics.logEvent("join_group", bundle);
        }
    }
}
