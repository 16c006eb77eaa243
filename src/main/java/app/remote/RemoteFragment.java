/*
 * Shows a TV remote layout in a fragment and sends infrared bursts for its buttons through
 * ConsumerIrManager. onCreateView inflates the layout, wires a ViewFlipper page toggle, checks for
 * the consumer IR feature, registers the fragment as click listener for the remote buttons, and
 * converts one fixed hex code string per button with toIrTimings into a comma-separated
 * frequency-plus-durations string keyed by view id. A click runs onClick, then transmitButton,
 * which looks the string up, splits it into a carrier frequency and a duration array and calls
 * transmit. onClick also counts clicks toward a Firebase Analytics event, and irManager is fetched
 * at the end of onCreateView, before any click can arrive.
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
 * Acts as the single click listener for every remote button, so one onClick handles them all and
 * tells them apart only by view id.
 */
public class RemoteFragment extends Fragment implements View.OnClickListener {
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to a string built by toIrTimings: the carrier frequency first, then
     * the durations, each followed by a comma.
     */
    SparseArray<String> irCodes;
    /**
     * Boxed value from the feature check; it is unboxed in transmitButton, so it must be set
     * before the first click.
     */
    Boolean hasIrEmitter;
    ViewFlipper viewflipper;
    Button flipperButton;
    Animation inAnimation;
    Animation outAnimation;
    View rootView;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Clicks since the last analytics event, kept in the range 0 to 6 between clicks.
     */
    int clickCount;

    private void transmitButton(View p) {
        // Returns null for a view id with no entry; R.id.Ok is registered as a listener but is
        // never put in irCodes, so its clicks send nothing.
        String irCode = irCodes.get(p.getId());
        // The null check short-circuits first, and irManager is only reached when the feature
        // check in onCreateView returned true.
        if (irCode != null && hasIrEmitter) {
            // The stored string ends in a comma, and String.split drops trailing empty strings, so
            // the array holds the frequency followed by exactly the durations.
            String[] pattern = irCode.split(",");
            // One slot fewer than the split array, because element 0 is the frequency and is
            // passed to transmit separately.
            int[] pattern1 = new int[pattern.length - 1];

            for (int i = 0; i < pattern.length - 1; i++) {
                pattern1[i] = Integer.parseInt(pattern[i + 1]);
                // Logs each duration string under the tag PATTERN as it is parsed.
                Log.d("PATTERN", pattern[i + 1]);

            }

            try {
                // ConsumerIrManager takes the carrier frequency in hertz and an array of
                // alternating on and off durations in microseconds.
                irManager.transmit(Integer.parseInt(pattern[0]), pattern1);
                // The identical call sends the same burst a second time, straight after the first.
                irManager.transmit(Integer.parseInt(pattern[0]), pattern1);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without attaching it to the container, as Fragment.onCreateView
        // expects; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Fetches the analytics instance from the fragment's context; onClick later logs through
        // it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        clickCount=0;
        // initialize views
        flipperButton = rootView.findViewById(R.id.view_flipper_button);
        viewflipper = rootView.findViewById(R.id.viewflipper);

        // Both fade animations are loaded from the application context, which does not depend on
        // the lifetime of this view.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);

        // set in/out animation
        viewflipper.setInAnimation(inAnimation);
        viewflipper.setOutAnimation(outAnimation);

        // Each tap moves the flipper to its next child, and ViewFlipper wraps from the last child
        // back to the first.
        flipperButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewflipper.showNext();
            }
        });


        // check whether the device has an IR emitter
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // Initializing ALl BUTTONS on LAYOUT
        (rootView.findViewById(R.id.mute)).setOnClickListener(this);
        (rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        (rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        (rootView.findViewById(R.id.button0)).setOnClickListener(this);
        (rootView.findViewById(R.id.button1)).setOnClickListener(this);
        (rootView.findViewById(R.id.button2)).setOnClickListener(this);
        (rootView.findViewById(R.id.button3)).setOnClickListener(this);
        (rootView.findViewById(R.id.button4)).setOnClickListener(this);
        (rootView.findViewById(R.id.button5)).setOnClickListener(this);
        (rootView.findViewById(R.id.button6)).setOnClickListener(this);
        (rootView.findViewById(R.id.button7)).setOnClickListener(this);
        (rootView.findViewById(R.id.button8)).setOnClickListener(this);
        (rootView.findViewById(R.id.button9)).setOnClickListener(this);
        (rootView.findViewById(R.id.index)).setOnClickListener(this);
        (rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        (rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        (rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        (rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        (rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        (rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        (rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        (rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        (rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        (rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        (rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        (rootView.findViewById(R.id.red)).setOnClickListener(this);
        (rootView.findViewById(R.id.green)).setOnClickListener(this);
        (rootView.findViewById(R.id.blue)).setOnClickListener(this);
        (rootView.findViewById(R.id.yellow)).setOnClickListener(this);
        // reading IR pattern
        irCodes = new SparseArray<>();
        // All button strings are converted again each time the view is created, because irCodes is
        // replaced with a new array above.
        irCodes.put(R.id.powerOnOff, toIrTimings("0000 0074 0008 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0021 0020 0020 0040 0020 0020 0040 001f 0020 0c64 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020"));
        irCodes.put(R.id.mute, toIrTimings("0000 0074 0008 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0021 0020 0020 0040 0020 0020 0040 003f 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020"));
        irCodes.put(R.id.buttonAV, toIrTimings("0000 0074 0000 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 001f 0020 0020 0020 0c64"));
        irCodes.put(R.id.button1, toIrTimings("0000 0074 0000 000d 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0c64"));
        irCodes.put(R.id.button2, toIrTimings("0000 0074 0008 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0021 0020 0020 0020 0020 0020 0020 0040 0040 0c64"));
        irCodes.put(R.id.button3, toIrTimings("0000 0074 0000 000d 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0c64"));
        irCodes.put(R.id.button4, toIrTimings("0000 0074 0000 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0c64"));
        irCodes.put(R.id.button5, toIrTimings("0000 0074 0000 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 003f 0020 0c64"));
        irCodes.put(R.id.button6, toIrTimings("0000 0074 0000 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0c64"));
        irCodes.put(R.id.button7, toIrTimings("0000 0074 0008 000d 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0021 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0c64"));
        irCodes.put(R.id.button8, toIrTimings("0000 0074 0000 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0020 0020 0c64"));
        irCodes.put(R.id.button9, toIrTimings("0000 0074 0000 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0040 0020 0c64"));
        irCodes.put(R.id.button0, toIrTimings("0000 0074 0000 000d 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0c64"));
        irCodes.put(R.id.index, toIrTimings("0000 0074 0000 000b 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 003f 0040 0c64"));
        irCodes.put(R.id.Ch_list, toIrTimings("0000 0074 0007 000b 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0041 0040 001f 0020 0020 0020 0040 0040 0c64"));
        irCodes.put(R.id.volume_UP, toIrTimings("0000 0074 0000 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0020 0020 0020 0020 0c64"));
        irCodes.put(R.id.Ok_Up, toIrTimings("0000 0074 0008 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0021 0040 0020 0020 0020 0020 0040 001f 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.channel_UP, toIrTimings("0000 0074 0007 000c 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0041 0040 001f 0020 0020 0020 0020 0020 0020 0020 0c64 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.Ok_left, toIrTimings("0000 0074 0000 000b 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040 0040 003f 0020 0020 0040 001f 0020 0c64"));
        irCodes.put(R.id.Ok_right, toIrTimings("0000 0074 0007 000b 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0041 0040 003f 0040 003f 0020 0020 0020 0c64 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.volume_DOWN, toIrTimings("0000 0074 0000 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 001f 0020 0020 0020 0040 0020 0c64"));
        irCodes.put(R.id.OK_Down, toIrTimings("0000 0074 0007 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0041 0040 001f 0020 0020 0020 0020 0020 0040 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.channel_DOWN, toIrTimings("0000 0074 0007 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0041 0040 001f 0020 0020 0020 0020 0020 0040 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.menu_full, toIrTimings("0000 0074 0000 000b 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040 0040 003f 0020 0020 0020 0020 0040 0c64"));
        irCodes.put(R.id.red, toIrTimings("0000 0074 0007 000b 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0041 0040 001f 0020 0040 0020 0020 0040 0c64 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.green, toIrTimings("0000 0074 0008 000b 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0021 0040 0020 0020 0040 003f 0040 0c64 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.blue, toIrTimings("0000 0074 0007 000b 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0041 0020 0020 0020 0020 0040 003f 0040 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040"));
        irCodes.put(R.id.yellow, toIrTimings("0000 0074 0007 000c 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0041 0020 0020 0040 003f 0020 0020 0020 0020 0020 0c64 0020 0020 0020 0020 0040 001f 0020 0020 0020 0020 0020 0020 0020 0040"));


        // Runs last in onCreateView. irManager is first used on a click, which comes after this view is
        // returned.
        initIrManager();

        return rootView;
    }


    /**
     * Only defers to the base class; the fields keep their views until the next onCreateView
     * replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Parses space-separated hex words: the second word sets the carrier, the first, third and
     * fourth are dropped, and every remaining word becomes a duration. Since the two count words
     * are discarded, every later pair ends up in one flat pattern.
     */
    protected String toIrTimings(String pronto) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and its
        // remove calls below would throw UnsupportedOperationException.
        List<String> timingsList = new ArrayList<>(Arrays.asList(pronto.split(" ")));

        timingsList.remove(0); // header
        // Each remove(0) shifts the list left, so this takes the second word of the input and
        // parses it as hex.
        int frequency = Integer.parseInt(timingsList.remove(0), 16);
        timingsList.remove(0); // codeword 1
        timingsList.remove(0); // codeword 2
        // The loop replaces words in place, so the size and indices stay fixed while it runs.
        for (int i = 0; i < timingsList.size(); i++) {
            // Every remaining word is scaled by the carrier period, frequency * 0.241246 µs. For
            // example, with word 0x0074, 0x0010 = 16 becomes 447.
            timingsList.set(i, Integer.toString((int) (Integer.parseInt(timingsList.get(i), 16) * frequency * 0.241246)));
        }
        // Turns the frequency word into hertz for transmit; with word 0x0074 = 116, 116 * 0.241246
        // = 27.984536 and 1e6 / 27.984536 truncates to 35734.
        int totalTime = (int) (1e6 / (frequency * 0.241246));
        // The frequency goes in front, so transmitButton reads it as element 0 and the durations
        // start at index 1.
        timingsList.add(0, Integer.toString(totalTime));
        // The string is built one piece at a time, and every value, the last one included, gets a
        // trailing comma.
        String irCode = "";
        for (String s : timingsList) {
            irCode += s + ",";
        }
        return irCode;
    }

    /**
     * getActivity() must return an attached activity here, which holds while onCreateView runs;
     * the system service is cast to ConsumerIrManager.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * The counter goes up before transmitting, so a click with no IR code, or on a device without
     * the emitter, still counts toward the event.
     */
    @Override
    public void onClick(View p) {
        clickCount++;
        transmitButton(p);
        // One "join_group" event is logged per seven clicks, then the count restarts. onCreateView also
        // resets it to 0, so a partial count is lost when the view is recreated.
        if (clickCount == 7 ){
            clickCount=0;
        Bundle params = new Bundle();
        params.putString("group_id", "Remote_Button_Clicks");
        // The item id is the hosting activity's class name without its package, followed by the
        // suffix _RC.
        params.putString("item_id", getActivity().getLocalClassName()+"_RC");
        mFirebaseAnalytics.logEvent("join_group", params);
        }
    }
}
