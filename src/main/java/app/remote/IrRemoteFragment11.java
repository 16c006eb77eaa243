/*
 * Shows a remote-control layout inside a view flipper and turns presses of its buttons into
 * infrared transmissions. onCreateView inflates the layout and wires the flip button to its own
 * listener. It registers this fragment as listener for 29 remote buttons, records whether the
 * device has an IR emitter, and converts one hex pattern per button through buildIrPattern into a
 * comma-separated string kept in buttonPatterns. It fetches the ConsumerIrManager last. Each press
 * runs onClick, which counts it and calls sendIrPattern to look the string up by view id, split it
 * back into numbers and transmit; every seventh press also logs an analytics event.
 */
package app.remote;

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

public class IrRemoteFragment11 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Counts presses that reach onClick; the flip button has its own listener and is not counted.
     * It is reset to 0 in onCreateView and again when it reaches 7, so it stays between 0 and 7.
     */
    int clickCount;
    /**
     * Both animations are loaded once per view creation and handed to viewFlipper for its page
     * changes.
     */
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Obtained in onCreateView and used only in onClick to log the seventh-press event.
     */
    FirebaseAnalytics analytics;
    Button flipButton;
    /**
     * Assigned by initIrManager as the last step of onCreateView, before any button press can
     * arrive.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id; each value is the String from buildIrPattern, which
     * sendIrPattern casts back to String.
     */
    SparseArray buttonPatterns;
    /**
     * Boxed, so it must be set in onCreateView before any press reaches sendIrPattern, or unboxing there
     * throws.
     */
    Boolean hasIrEmitter;
    /**
     * The flip button's listener calls showNext on this, which wraps back to the first child after
     * the last one.
     */
    ViewFlipper viewFlipper;
    /**
     * Kept so the views can be looked up and returned at the end of onCreateView.
     */
    View rootView;

    /**
     * Parses the stored string back into a carrier frequency and an int pattern for
     * ConsumerIrManager.transmit, e.g. "57571,3960,3977," gives 57571 and {3960, 3977}.
     */
    private void sendIrPattern(View view) {
        // SparseArray.get returns null for an id with no entry, which the next check handles.
        String irCodeString = (String) this.buttonPatterns.get(view.getId());
        // The null check comes first, so for an unmapped id the boxed hasIrEmitter is not unboxed.
        // On a device without an emitter nothing is sent, but onClick has already counted the
        // press.
        if (irCodeString != null && this.hasIrEmitter) {
            // String.split drops trailing empty strings, so the trailing comma from buildIrPattern
            // adds no empty part: "57571,3960,3977," splits into three parts.
            String[] irParts = irCodeString.split(",");
            // One slot fewer than the parts, because part 0 is the carrier frequency and only
            // parts 1 onward are durations; three parts give a two-element array.
            int[] irPatternInt = new int[(irParts.length - 1)];
            for (int i = 0; i < irPatternInt.length; i++) {
                // Reads the part one position ahead of i, skipping the frequency. parseInt throws
                // NumberFormatException on non-numeric text; the strings built here hold only
                // decimal integers.
                irPatternInt[i] = Integer.parseInt(irParts[i + 1]);
                Log.d("PATTERN", irParts[i + 1]);
            }
            // ConsumerIrManager.transmit throws IllegalArgumentException for a pattern it rejects;
            // that is caught here, the trace is printed and the press has no other effect.
            try {
                // The frequency is parsed again from part 0 at send time, since only the string
                // form is stored.
                this.irManager.transmit(Integer.parseInt(irParts[0]), irPatternInt);
                Log.d("FREQ", irParts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the views and all per-button data in one pass; the map and the IR manager are ready
     * before the view is returned, so clicks cannot arrive earlier.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.view_flipper, container, false);

        this.analytics = FirebaseAnalytics.getInstance(getContext());
        // Starting at 0 on every view creation means the seventh-press count restarts when the
        // view is rebuilt.
        clickCount = 0;

        // The flip button is kept in a field but gets a separate listener, so its presses never
        // reach onClick or sendIrPattern.
        flipButton = (Button)rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);

        // The platform's fade_in and fade_out animations are loaded with the application context,
        // not the fragment's.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // The animations must be set before showNext is called, or the page change is not
        // animated.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances the flipper one child; after the last child it returns to the first.
                viewFlipper.showNext();
            }
        });

        // "android.hardware.consumerir" is the value of PackageManager.FEATURE_CONSUMER_IR.
        // Setting the field here gives it a value before any listener can run sendIrPattern.
        this.hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV)).setOnClickListener(this);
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
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue)).setOnClickListener(this);
        ((Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow)).setOnClickListener(this);

        // A new map is made on each view creation. Each of the 29 buttons registered above gets
        // one entry below; an id with no entry would make sendIrPattern do nothing.
        this.buttonPatterns = new SparseArray();
        // The Pronto-style input keeps the format and counts words; see buildIrPattern for the
        // result, e.g. "57571,3960,3977,503,1980,...,".
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0072 001c 003a 001c 0073 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 003a 001d 0072 001d 0039 001c 003a 001d 01d5"));
        // Same header as the power pattern, so it uses the same computed frequency and differs
        // only in the durations further along.
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 0073 001d 0039 001d 0072 001c 003a 001d 0039 001c 003a 001c 0073 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0039 001c 0073 001c 003a 001c 0073 001c 0073 001d 0072 001d 0039 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0039 001c 003a 001c 003a 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 0073 001d 0072 001d 0072 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0039 001c 003a 001c 0073 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 0073 001d 0072 001d 0039 001c 0073 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0039 001c 003a 001c 0073 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 0073 001d 0072 001d 0039 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0039 001c 0073 001c 003a 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 0073 001d 0039 001d 0072 001c 0073 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0039 001c 0073 001c 003a 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 0073 001d 0039 001d 0072 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0039 001c 0073 001c 0073 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 0073 001d 0039 001d 0039 001c 0073 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0039 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 0073 001d 0039 001d 0039 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0072 001c 003a 001c 003a 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 003a 001d 0072 001d 0072 001c 0073 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0072 001c 003a 001c 003a 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 003a 001d 0072 001d 0072 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0072 001c 0073 001d 0039 001c 003a 001c 003a 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 003a 001c 003a 001c 0073 001d 0072 001d 0072 001c 0073 001d 01d5"));
        // Patterns with 0000 on-words give zero durations (0 times the unit is 0), which are passed on
        // unchanged.
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index,buildIrPattern("0000 0048 0000 001A 0000 00DC 0000 0070 0000 0070 0000 0070 0000 0070 0000 0035 0000 0035 0000 0070 0000 0035 0000 0034 0000 006F 0000 006F 0000 006F 0000 0034 0000 0034 0000 0034 0000 0034 0000 006F 0000 006F 0000 0034 0000 0070 0000 0070 0000 0035 0000 0035 0000 0035 0000 01D4"));
        // The third word here is 0001, not 0000, and the string ends with extra words after the
        // last pair. buildIrPattern discards both count words unchecked, so every word after the
        // four header words becomes one flat duration list. Trace: 0x0481 = 1153 gives 1153 * 72 *
        // 0.241246, about 20027.
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list,buildIrPattern("0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 003f 01ca 00e8 00d8"));
        // Same layout as Ch_list: a nonzero third word and extra trailing words, all flattened
        // into a single list of durations.
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP,buildIrPattern("0000 0048 0001 001a 047d 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 003f 01c9 00e8 00d8"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN,buildIrPattern("0000 0048 0001 001a 047d 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 006f 003f 01ca 00e8 00d8"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP,buildIrPattern("0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 003f 01c9 00e8 00d8"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN,buildIrPattern("0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 003f 01ca 00e8 00d8"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 003a 001c 003a 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0072 001d 0072 001c 0073 001d 01d5"));
        // Every on-word in this pattern is 0000, so each on-duration comes out as 0 while the
        // off-durations stay nonzero.
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok,buildIrPattern("0000 0048 0000 001A 0000 00DC 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0035 0000 0035 0000 0035 0000 0035 0000 0034 0000 0034 0000 0034 0000 0034 0000 0034 0000 0034 0000 0035 0000 0035 0000 01D4"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0072 001d 0039 001c 0073 001d 0039 001c 0073 001c 0073 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 003a 001c 0073 001c 003a 001c 0073 001d 0039 001d 0039 001c 0073 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0072 001d 0039 001c 0073 001d 0039 001c 0073 001c 0073 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 003a 001c 0073 001c 003a 001c 0073 001d 0039 001d 0039 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0072 001d 0039 001c 0073 001d 0072 001c 003a 001c 003a 001c 0073 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 003a 001c 0073 001c 003a 001c 003a 001d 0072 001d 0072 001c 003a 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down,buildIrPattern("0000 0048 0000 001a 00e4 00e5 001d 0072 001c 0073 001c 0073 001c 0073 001c 003a 001d 0072 001d 0039 001c 0073 001d 0072 001c 003a 001c 003a 001c 003a 001c 003a 001d 0039 001d 0039 001c 003a 001d 0072 001c 003a 001c 0073 001c 003a 001c 003a 001d 0072 001d 0072 001c 0073 001d 01d5"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red,buildIrPattern("0000 0048 0000 001A 0000 00DC 0000 0070 0000 0070 0000 0070 0000 0035 0000 0035 0000 0035 0000 0035 0000 0070 0000 0070 0000 0070 0000 0070 0000 0070 0000 0034 0000 0034 0000 0034 0000 006F 0000 006F 0000 006F 0000 006F 0000 0034 0000 0034 0000 0035 0000 0035 0000 0035 0000 01F8"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green,buildIrPattern("0000 0048 0000 001A 0000 00DC 0000 0070 0000 0070 0000 0070 0000 0035 0000 0035 0000 0035 0000 0035 0000 0070 0000 0034 0000 006F 0000 0034 0000 006F 0000 0034 0000 0034 0000 0034 0000 0070 0000 0070 0000 0070 0000 0070 0000 0035 0000 0070 0000 0035 0000 0070 0000 0035 0000 01F8"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue,buildIrPattern("0000 0048 0000 001A 0000 00DC 0000 0070 0000 0070 0000 0070 0000 0035 0000 0035 0000 0035 0000 0034 0000 006F 0000 006F 0000 006F 0000 0034 0000 006F 0000 0034 0000 0034 0000 0034 0000 006F 0000 006F 0000 006F 0000 006F 0000 0034 0000 0035 0000 0035 0000 0070 0000 0035 0000 01F8"));
        this.buttonPatterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow,buildIrPattern("0000 0048 0000 001A 0000 00DC 0000 0070 0000 0070 0000 0070 0000 0035 0000 0035 0000 0035 0000 0035 0000 0070 0000 0070 0000 0070 0000 0034 0000 0034 0000 0034 0000 0034 0000 0034 0000 006F 0000 006F 0000 006F 0000 006F 0000 0034 0000 0035 0000 0035 0000 0070 0000 0070 0000 01F8"));
        // Runs last, after the map is filled; getActivity() must be non-null here, which holds
        // while onCreateView runs in an attached fragment.
        initIrManager();
        // Returned to the fragment system, which attaches it to the container.
        return this.rootView;
    }

    /**
     * Only defers to the base class; fields set in onCreateView keep their values until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex pattern into "frequency,duration,duration,...," ending with a
     * trailing comma. The second word sets both the output frequency and the scale of every
     * duration. The input needs at least four words and every word must be hex: fewer words make
     * remove(0) throw IndexOutOfBoundsException, and non-hex text makes parseInt throw
     * NumberFormatException.
     */
    protected String buildIrPattern(String irPattern) {

        // Break the pattern into a list of hex words
        List<String> irCodeList = new ArrayList<String>(Arrays.asList(irPattern.split(" ")));

        // Remove the first item of the list (format word)
        irCodeList.remove(0);

        // Assign and remove frequency
        int frequency = Integer.parseInt(irCodeList.remove(0), 16);

        // The two count words are thrown away and never used to split the list, so a repeat part,
        // when present, stays in the same flat list as the first part.
        irCodeList.remove(0); // Remove sequence 1
        irCodeList.remove(0); // Remove sequence 2

        // Multiply each item by the timebase and convert to string
        for(int i = 0; i < irCodeList.size(); i++) {

            // Convert hex string to int
            int irCodeInt = Integer.parseInt(irCodeList.get(i), 16);

            // Multiply by timebase
            irCodeInt = (int) (irCodeInt * frequency * 0.241246);

            // Convert to a decimal string and set value
            irCodeList.set(i, Integer.toString(irCodeInt));

        }

        // Compute frequency
        String irFrequency = Integer.toString((int) (1000000 / (frequency * 0.241246)));

        // Add frequency at the beginning
        irCodeList.add(0, irFrequency);

        // Built by repeated concatenation; every entry, the last one included, is followed by a
        // comma, and sendIrPattern relies on split discarding that final comma.
        String irReadyString = "";

        // Worked example: "0000 0048 0000 001a 00e4 00e5 ..." gives 0x48 = 72, and 1000000 / (72 *
        // 0.241246) is about 57571.5, truncated to 57571. Then 0xe4 = 228 * 72 * 0.241246 = 3960 and
        // 0xe5 = 229 * 72 * 0.241246 = 3977, giving "57571,3960,3977,...".
        for (String irCode : irCodeList) {
            // After the frequency was inserted at index 0, it is the first value written; then
            // come the durations in input order. Trace for the power pattern's last word: 0x01d5 =
            // 469 gives 469 * 72 * 0.241246, about 8146.39, truncated to 8146.
            irReadyString += irCode + ",";
        }

        // The same input always gives the same string, so the map can be rebuilt on each view
        // creation without changing what is sent. A second word of 0000 makes the divisor 0.0, and
        // the double division yields infinity, which the int cast turns into Integer.MAX_VALUE.
        return irReadyString;

    }

    /**
     * "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE; the result is cast and stored for
     * sendIrPattern.
     */
    public void initIrManager(){
        this.irManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }


    /**
     * Shared handler for the 29 remote buttons; the view passed in is used only for its id,
     * through sendIrPattern.
     */
    @Override
    public void onClick(View v) {
        // Incremented before sending, so presses that transmit nothing, such as on a device
        // without an emitter, still count toward the seventh.
        clickCount++;
        sendIrPattern(v);

        // The equality check plus the reset means the event fires on the 7th, 14th, 21st press and
        // so on, counted from the last view creation.
        if (this.clickCount == 7) {
            this.clickCount = 0;

            // A fresh bundle is built for each logged event, holding only the two string
            // parameters set below.
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // item_id is the local class name from getActivity() with "_RC" appended.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");

            // The event is logged under the name "join_group" with group_id
            // "Remote_Button_Clicks", using the analytics instance obtained in onCreateView.
            analytics.logEvent("join_group", bundle);
        }
    }

}
