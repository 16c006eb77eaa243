/*
 * Shows a two-page remote-control screen whose buttons send consumer infrared codes. onCreateView
 * inflates the flipper layout, wires a separate page-flip button, registers the fragment as the
 * click listener for the remote buttons, and fills patternMap by converting one hex code per view
 * id through buildIrPattern. On a click, onClick hands the view to sendIrPattern, which looks up
 * the stored comma string, splits it into a carrier frequency and a duration array, and passes
 * them to ConsumerIrManager when the device reports an IR emitter. onClick also counts clicks and
 * logs an analytics event on every seventh one. patternMap, hasIrEmitter and irManager are all set
 * in onCreateView, so click handling depends on that having run first.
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
 * Acts as the shared click listener for every remote button, so each button's behaviour is
 * selected by its view id in onClick rather than by separate listeners.
 */
public class RemoteControlFragment11 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Inflated layout returned from onCreateView; all buttons and the flipper are looked up inside
     * it.
     */
    View rootView;
    /**
     * Result of the consumer IR feature check, set in onCreateView; sendIrPattern unboxes it, so
     * it must be set before any click arrives.
     */
    Boolean hasIrEmitter;
    /**
     * Maps a button's view id to its converted pattern string "frequency,duration,...,"; ids with
     * no entry send nothing.
     */
    SparseArray<String> patternMap;
    /**
     * System IR service obtained in initIrManager; only used when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Clicks since the last analytics event; reset to 0 in onCreateView and after each logged
     * event.
     */
    int clickCount;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in onCreateView instead.
     */
    public RemoteControlFragment11() {

    }

    private void sendIrPattern(View v) {
        // get returns null for views that have no mapped pattern, which makes the whole send a
        // no-op for them.
        String pattern = patternMap.get(v.getId());
        if (pattern != null && hasIrEmitter) {
            String[] pattern_freq_arr = pattern.split(",");
            // The first comma field is the carrier frequency, so the duration array is one
            // shorter; for "40244,2385,596," split gives three fields and a two-element array.
            int[] pattern_arr = new int[pattern_freq_arr.length - 1];
            for (int i = 0; i < pattern_arr.length; i++) {
                // Field i + 1 is read because field 0 was the frequency; a non-numeric field here
                // throws outside the try below.
                pattern_arr[i] = Integer.parseInt(pattern_freq_arr[i + 1]);
                Log.d("PATTERN", pattern_freq_arr[i + 1]);
            }

            try {
                // transmit takes the carrier frequency in hertz and alternating on/off durations
                // in microseconds; the same pattern is sent twice in a row.
                this.irManager.transmit(Integer.parseInt(pattern_freq_arr[0]), pattern_arr);
                this.irManager.transmit(Integer.parseInt(pattern_freq_arr[0]), pattern_arr);
                Log.d("FREQ", pattern_freq_arr[0]);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.view_flipper, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Restarting the count here means each new view starts a fresh seven-click cycle.
        clickCount=0;

        this.flipButton = rootView.findViewById(R.id.view_flipper_button);
        this.viewFlipper = rootView.findViewById(R.id.viewflipper);

        // The application context is used to load the stock fade animations, which are then shared
        // by the flipper for every page change.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);

        // set the animation type of ViewFlipper
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // Flip between the two views
        flipButton.setOnClickListener(
                new View.OnClickListener() {
                    // The flip button has its own listener, so flipping pages neither sends IR nor
                    // counts toward clickCount.
                    public void onClick(View v) {
                        viewFlipper.showNext();
                    }
                });
        // Checked once per view creation; a device without the feature still accepts clicks but
        // sendIrPattern skips transmitting.
        this.hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // The variable is named sleep but is bound to the mute id, and mute is what keys its
        // pattern below.
        Button sleep = rootView.findViewById(R.id.mute);

        sleep.setOnClickListener(this);

        Button powerButton = rootView.findViewById(R.id.powerOnOff);
        powerButton.setOnClickListener(this);
        Button button_AV = rootView.findViewById(R.id.buttonAV);
        button_AV.setOnClickListener(this);
        Button zeroButton = rootView.findViewById(R.id.button0);
        zeroButton.setOnClickListener(this);
        Button oneButton = rootView.findViewById(R.id.button1);
        oneButton.setOnClickListener(this);
        Button twoButton = rootView.findViewById(R.id.button2);
        twoButton.setOnClickListener(this);
        Button threeButton = rootView.findViewById(R.id.button3);
        threeButton.setOnClickListener(this);
        Button fourButton = rootView.findViewById(R.id.button4);
        fourButton.setOnClickListener(this);
        Button fiveButton = rootView.findViewById(R.id.button5);
        fiveButton.setOnClickListener(this);
        Button sixButton = rootView.findViewById(R.id.button6);
        sixButton.setOnClickListener(this);
        Button sevenButton = rootView.findViewById(R.id.button7);
        sevenButton.setOnClickListener(this);
        Button eightButton = rootView.findViewById(R.id.button8);
        eightButton.setOnClickListener(this);
        Button nineButton = rootView.findViewById(R.id.button9);
        nineButton.setOnClickListener(this);
        Button indexButton = rootView.findViewById(R.id.index);
        indexButton.setOnClickListener(this);
        Button channelListButton = rootView.findViewById(R.id.Ch_list);
        channelListButton.setOnClickListener(this);
        Button ok_up_button = rootView.findViewById(R.id.Ok_Up);
        ok_up_button.setOnClickListener(this);
        Button volumeUpButton = rootView.findViewById(R.id.volume_UP);
        volumeUpButton.setOnClickListener(this);
        Button channelUpButton = rootView.findViewById(R.id.channel_UP);
        channelUpButton.setOnClickListener(this);
        Button ok_left_button = rootView.findViewById(R.id.Ok_left);
        ok_left_button.setOnClickListener(this);
        Button ok_icon_button = rootView.findViewById(R.id.Ok);
        ok_icon_button.setOnClickListener(this);
        Button ok_right_button = rootView.findViewById(R.id.Ok_right);
        ok_right_button.setOnClickListener(this);
        Button volumeDownButton = rootView.findViewById(R.id.volume_DOWN);
        volumeDownButton.setOnClickListener(this);
        Button channelDownButton = rootView.findViewById(R.id.channel_DOWN);
        channelDownButton.setOnClickListener(this);
        Button ok_down_button = rootView.findViewById(R.id.OK_Down);
        ok_down_button.setOnClickListener(this);
        Button menuButton = rootView.findViewById(R.id.menu_full);
        menuButton.setOnClickListener(this);
        // The four colour buttons get the shared listener but no patternMap entry, so clicking
        // them only advances clickCount.
        Button colorRButton = rootView.findViewById(R.id.red);
        colorRButton.setOnClickListener(this);
        Button colorGButton = rootView.findViewById(R.id.green);
        colorGButton.setOnClickListener(this);
        Button colorBButton = rootView.findViewById(R.id.blue);
        colorBButton.setOnClickListener(this);
        Button colorYButton = rootView.findViewById(R.id.yellow);
        colorYButton.setOnClickListener(this);

        // SparseArray maps int view ids to values without boxing the keys; a fresh map is built
        // each time the view is created.
        this.patternMap = new SparseArray<String>();
        this.patternMap.put(R.id.powerOnOff, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0408"));

        this.patternMap.put(R.id.mute, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));
        this.patternMap.put(R.id.buttonAV, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0408"));
        this.patternMap.put(R.id.button1, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0450"));
        this.patternMap.put(R.id.button2, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438"));
        this.patternMap.put(R.id.button3, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438"));
        this.patternMap.put(R.id.button4, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));
        this.patternMap.put(R.id.button5, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438"));
        this.patternMap.put(R.id.button6, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));
        this.patternMap.put(R.id.button7, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));
        this.patternMap.put(R.id.button8, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0408"));
        this.patternMap.put(R.id.button9, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438"));
        this.patternMap.put(R.id.button0, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));
        this.patternMap.put(R.id.index, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03cc"));
        this.patternMap.put(R.id.Ch_list, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0031 0017 0031 0017 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03e4"));
        this.patternMap.put(R.id.volume_UP, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));
        // This code carries more duration words than the others; buildIrPattern converts whatever
        // follows the four header words, so it yields a longer array.
        this.patternMap.put(R.id.Ok_Up, this.buildIrPattern(
                "0000 0067 0000 0010 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 02e8"));
        this.patternMap.put(R.id.channel_UP, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438"));
        this.patternMap.put(R.id.Ok_left, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0408"));
        this.patternMap.put(R.id.Ok, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0408"));
        this.patternMap.put(R.id.Ok_right, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03f0"));
        this.patternMap.put(R.id.volume_DOWN, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0408"));
        this.patternMap.put(R.id.OK_Down, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03d8"));
        this.patternMap.put(R.id.channel_DOWN, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));
        this.patternMap.put(R.id.menu_full, this.buildIrPattern(
                "0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));

        // Fetched last, but clicks can only arrive after this view is returned, so irManager is
        // set before any transmit.
        this.initIrManager();
        return rootView;
    }


    @Override

    public void onDestroyView() {
        // Only the superclass runs here; rootView and the other view fields keep their references
        // until the next onCreateView replaces them.
        super.onDestroyView();

    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," for ConsumerIrManager
    protected String buildIrPattern(String irHexSequence) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to allow the removals
        // below.
        List<String> pattern = new ArrayList<String>(Arrays.asList(irHexSequence.split(" ")));
        // The first header word is discarded unread.
        pattern.remove(0);

        // The second word is parsed as hexadecimal and used as the carrier period multiplier for
        // every later step.
        int frequencyHex = Integer.parseInt(pattern.remove(0), 16);
        // The third and fourth header words are dropped unread, leaving only duration words in the
        // list.
        pattern.remove(0);
        pattern.remove(0);
        for (int i = 0; i < pattern.size(); i++) {
            // Every duration word is multiplied by the carrier period, frequencyHex * 0.241246, to
            // give microseconds for ConsumerIrManager. For example, with 0x67, 0x0060 becomes 96 ×
            // 24.848 = 2385 and 0x0018 becomes 596.
            pattern.set(i, Integer.toString((int) (frequencyHex * 0.241246 * Integer.parseInt(pattern.get(i), 16))));
        }
        // The frequency in hertz is inserted at index 0 as 1,000,000 divided by the period in
        // microseconds, truncated by the int cast, so the durations shift to index 1 onward as
        // sendIrPattern expects.
        pattern.add(0, Integer.toString((int) (1000000 / (frequencyHex * 0.241246))));
        // Repeated string concatenation builds the result; with about thirty words per code this
        // stays small.
        String irSequenceString = "";
        for (String number : pattern) {
            // The result always ends with a comma, e.g. "40244,2385,596,...,25643,". sendIrPattern
            // depends on String.split dropping that trailing empty field.
            irSequenceString += number + ",";
        }

        return irSequenceString;
    }

    public void initIrManager() {
        // getActivity is only valid while attached, which holds during onCreateView where this is
        // called.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The count rises before sending, on every shared-listener click, whether or not a pattern
        // exists or an emitter is present.
        clickCount++;
        this.sendIrPattern(v);
        // With the threshold of 7, clicks 7, 14, 21 and so on each log one event, and the counter
        // returns to 0.
        if(clickCount==7){
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id combines the hosting activity's local class name with "_RC", so events
            // are grouped per activity.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            mFirebaseAnalytics.logEvent("join_group", bundle);
        }
    }
}
