/*
 * Shows a remote-control layout whose buttons are each mapped, by view id, to an infrared code.
 * onCreateView registers this fragment as the click listener for every button. It then converts
 * each Pronto hex string through encodeIrCommand into a comma-separated
 * "frequency,pulse,pulse,..." string, stores it in irCodes, and finally fetches the
 * ConsumerIrManager. On a click, sendIrCode looks up that string, parses it back into integers and
 * transmits it twice, but only if the device reports an IR emitter. Every seventh click also logs
 * an analytics event.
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

public class RemoteControlFragment102 extends Fragment implements View.OnClickListener {
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id; each value is a String already converted by
     * encodeIrCommand, so sendIrCode casts without checking.
     */
    SparseArray irCodes;
    /**
     * Set once per onCreateView from the consumer-IR feature check; when false, clicks are counted
     * but nothing is transmitted.
     */
    Boolean hasIrEmitter;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Counts clicks since the last analytics event; reset to 0 when the event fires and whenever
     * the view is recreated.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    private void sendIrCode(View view) {
        // SparseArray.get returns null for an id that was never put, so a view without a mapped
        // code sends nothing.
        String irCode = (String) irCodes.get(view.getId());
        if (irCode != null) {
            if (hasIrEmitter) {
                String[] pattern = irCode.split(",");
                // The first field is the carrier frequency, so the pulse array is one shorter than
                // the field list. The trailing comma left by encodeIrCommand adds no empty field,
                // because String.split drops trailing empty strings.
                int[] hexPattern = new int[pattern.length - 1];
                for (int i = 0; i < hexPattern.length; i++) {
                    hexPattern[i] = Integer.parseInt(pattern[1+i]);
                    Log.d("PATTERN", pattern[1+i]);
                }

                try {
                    // ConsumerIrManager.transmit takes the carrier in hertz and alternating on/off
                    // durations in microseconds. The code is sent twice back to back. An
                    // IllegalArgumentException, including a NumberFormatException from parsing the
                    // frequency here, is only printed, and the click then has no further effect.
                    irManager.transmit(Integer.parseInt(pattern[0]), hexPattern);
                    irManager.transmit(Integer.parseInt(pattern[0]), hexPattern);
                    Log.d("FREQ", pattern[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flip button cycles the ViewFlipper's children with fade animations, so some of the
        // buttons wired below may sit on a child that is not currently shown.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // The check uses the same feature string as PackageManager.FEATURE_CONSUMER_IR. It is read
        // once here rather than on every click.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        ((Button) rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.yellow)).setOnClickListener(this);

        // The table is rebuilt and every Pronto string is reconverted on each onCreateView, so a
        // malformed string in it throws here, before the view is returned.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.mute, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        irCodes.put(R.id.buttonAV, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button1, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button2, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button3, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button4, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button5, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button6, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button7, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button8, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button9, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button0, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.index, encodeIrCommand("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.Ch_list, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.volume_UP, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.volume_DOWN, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.channel_UP, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.channel_DOWN, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.menu_full, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.Ok, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.Ok_left, encodeIrCommand("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.Ok_right, encodeIrCommand("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.Ok_Up, encodeIrCommand("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.OK_Down, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.red, encodeIrCommand("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.green, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.blue, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.yellow, encodeIrCommand("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC8"));

        // This runs last, and irManager stays null until it does. It needs getActivity, so the
        // fragment must be attached.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns frequency and pulse values with a comma after each one, the last included. The count
     * words [2] and [3] are discarded unread, so every word after the preamble becomes a pulse,
     * whatever the counts say.
     */
    protected String encodeIrCommand(String irCommand) {
        // Converts a Pronto hex IR code into a comma-separated string:
        // the carrier frequency first, followed by the pulse timings.
        //
        // Preamble -- four 16 bit words:
        // [0] - Constant 0000.
        // [1] - Frequency word.
        // [2] - Number of "on" patterns.
        // [3] - Number of "off" patterns.
        // The remaining words are the on/off pulse timings.

        List<String> tList = new ArrayList<String>(Arrays.asList(irCommand
                .split(" ")));

        // Remove Preamble [0]
        tList.remove(0);

        // Frequency word, preamble [1]
        int frequency = Integer.parseInt(tList.remove(0), 16);

        // Remove Preamble [2] & [3]
        tList.remove(0);
        // After these removals, the first element of tList is the first timing word, which is why
        // the loop below starts at index 0.
        tList.remove(0);

        // Convert Pulse Timings
        for (int x = 0; x < tList.size(); x++) {
            // Each word is hex times the carrier period, frequency * .241246 microseconds: with
            // 0073, 0020 gives 32 * 27.743 = 887, and 0040 gives 64 * 27.743 = 1775.
            tList.set(x,
                    Integer.toString((int) (Integer.parseInt(tList.get(x), 16) * frequency * .241246)));
        }

        // Converts the carrier period in microseconds back to hertz, truncating toward zero. With
        // 0073 the period is 115 * .241246 = 27.743, and 1000000 / 27.743 gives 36044.
        int pulseTime = (int) (1000000 / (frequency * .241246));

        // Set Frequency by inserting at beginning of tList.
        tList.add(0, Integer.toString(pulseTime));

        // The string is built by repeated concatenation, so each code costs one new String per
        // element. It runs once per table entry in onCreateView, not per click.
        String irPattern = "";
        for (String p : tList) {
            irPattern += p + ",";
        }

        return irPattern;
    }

    public void initIrManager() {

        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    @Override
    public void onClick(View view) {
        // Incremented before sending, so clicks on buttons with no code, or on a device without an
        // emitter, still count toward the event.
        clickCount++;
        sendIrCode(view);
        // Fires on clicks 7, 14, 21 and so on within one view lifetime. The item id is the hosting
        // activity's local class name followed by "_RC", logged under the JOIN_GROUP event.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }
}
