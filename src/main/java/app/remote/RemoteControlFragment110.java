/*
 * Turns this fragment's button presses into infrared signals for a TV and shows the buttons across
 * pages of a view flipper that a separate button steps through. onCreateView inflates the layout
 * and wires every key to this fragment as its click listener. It then converts each key's hex code
 * string once, through parseIrCode, into a comma-separated list of a carrier frequency followed by
 * durations in microseconds, stored under the button's view ID. Last, it fetches the IR service.
 * Each click goes through onClick to sendIrCode, which parses that list into an int array and
 * transmits it; every seventh click also logs an analytics event.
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
import android.view.View.OnClickListener;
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

public class RemoteControlFragment110 extends androidx.fragment.app.Fragment implements OnClickListener {

    ConsumerIrManager irManager;
    /**
     * Raw map from a button's view ID to the comma-separated string built by parseIrCode, which is
     * why sendIrCode casts what it reads back to String.
     */
    SparseArray irCodes;
    /**
     * True only when the device reports the consumer-IR feature; sendIrCode transmits nothing when
     * it is false.
     */
    Boolean hasIrEmitter;
    View rootView;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    Button nextButton;
    /**
     * Counts every click routed through onClick, including the colour keys that send nothing, and
     * is reset to 0 each time the view is created.
     */
    int clickCount;
    FirebaseAnalytics mFirebaseAnalytics;

    private void sendIrCode(View v) {
        String irCodeString = (String) irCodes.get(v.getId());

        // A button with no entry gets null here and sends nothing. That covers the colour keys,
        // which have listeners but no codes. hasIrEmitter unboxes without a null check; it is
        // assigned in onCreateView before any listener is registered.
        if (irCodeString != null && hasIrEmitter) {

            // parseIrCode leaves a trailing comma, but String.split drops trailing empty strings.
            // A list of "F,a,b," therefore splits into exactly three parts, with the frequency
            // first.
            String[] pattern = irCodeString.split(",");
            // One slot fewer than the parts, because part 0 is the carrier frequency and only the
            // rest are pulse durations.
            int[] intPattern = new int[pattern.length - 1];

            for (int i = 0; i < intPattern.length; i++) {
                intPattern[i] = Integer.parseInt(pattern[i + 1]);
                Log.d("PATTERN", pattern[i + 1]);
            }
            // Only an IllegalArgumentException thrown here, by parsing the frequency or by a send,
            // is caught and printed. Parsing the durations happens before this block and is not
            // covered.
            try {
                int freq = Integer.parseInt(pattern[0]);
                // the code is sent twice
                irManager.transmit(freq, intPattern);
                irManager.transmit(freq, intPattern);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        } else if (!hasIrEmitter) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container, as the fragment framework
        // requires; the framework adds the returned view itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        clickCount = 0;
        nextButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // The fade animations are loaded with the application context and applied to every page
        // change of the flipper.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ViewFlipper.showNext wraps back to the first page after the last, so
                    // repeated presses cycle through the pages.
                    viewFlipper.showNext();
                }
        });

        // Read before any listener is set, so sendIrCode never sees this field unset.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature
                (PackageManager.FEATURE_CONSUMER_IR);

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

        // Each code is converted once here rather than on each click, so a press only has to split
        // the stored string and parse the numbers.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0D78"));
        irCodes.put(R.id.mute, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0022 0D56"));
        irCodes.put(R.id.buttonAV, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0021 0022 0D78"));
        irCodes.put(R.id.button1, parseIrCode(
                "0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.button2, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0D78"));
        irCodes.put(R.id.button3, parseIrCode(
                "0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.button4, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0D78"));
        irCodes.put(R.id.button5, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0D56"));
        irCodes.put(R.id.button6, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0D78"));
        irCodes.put(R.id.button7, parseIrCode(
                "0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0D56"));
        irCodes.put(R.id.button8, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0D78"));
        irCodes.put(R.id.button9, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0043 0022 0D56"));
        irCodes.put(R.id.button0, parseIrCode(
                "0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.index, parseIrCode(
                "0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0044 0D78"));
        irCodes.put(R.id.Ch_list, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0043 0022 0022 0022 0D56"));
        irCodes.put(R.id.volume_UP, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.volume_DOWN, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.channel_UP, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0022 0022 0D78"));
        irCodes.put(R.id.channel_DOWN, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0043 0044 0021 0022 0022 0022 0022 0022 0043 0022 0D56"));
        irCodes.put(R.id.menu_full, parseIrCode(
                "0000 006D 0000 000D 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0D56"));
        irCodes.put(R.id.Ok, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0022 0022 0044 0D78"));
        irCodes.put(R.id.Ok_left, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0044 0043 0022 0022 0022 0022 0022 0D56"));
        irCodes.put(R.id.Ok_right, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0043 0022 0D56"));
        irCodes.put(R.id.Ok_Up, parseIrCode(
                "0000 006D 0000 000C 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0021 0022 0022 0022 0D78"));
        irCodes.put(R.id.OK_Down, parseIrCode(
                "0000 006D 0000 000B 0022 0022 0022 0022 0044 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0043 0022 0022 0044 0043 0044 0D78"));
        // Runs last. Clicks arrive on the main thread only after onCreateView returns, so the map and the
        // manager are in place before any send.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected String parseIrCode(String inputCode) {
        // split the input code at spaces and drop the leading format word
        List<String> intArray = new ArrayList<>(Arrays.asList(inputCode.split(" ")));
        // Drops the leading format word. The input needs at least four space-separated words, or
        // one of these removals throws IndexOutOfBoundsException.
        intArray.remove(0);

        // carrier frequency word
        int frequency = Integer.parseInt(intArray.remove(0), 16);
        // Despite the name, this holds the carrier frequency in Hz that is later passed to
        // transmit.
        int mModulationFreq;

        // drop the two burst-pair count words
        intArray.remove(0);
        intArray.remove(0);

        // Converts the hex frequency word into hertz, truncating toward zero. For a word of hex 64
        // (100), 100 × 0.241246 = 24.1246, and 1000000 / 24.1246 ≈ 41451.46, so the result is
        // 41451.
        mModulationFreq = (int) (1000000 / (frequency * 0.241246));

        // convert each timing word to microseconds
        for (int i = 0; i < intArray.size(); i++) {
            // Every remaining word is treated as a duration, with no check against the two count
            // words dropped above. A word is scaled by a fixed 26 µs whatever the carrier, so hex
            // 10 (16) becomes 16 × 26 = 416.
            intArray.set(i, Integer.toString(Integer.parseInt(intArray.get(i), 16) * 26));
        }

        // result is a CSV list: carrier frequency first, then the pulse timings
        intArray.add(0, Integer.toString(mModulationFreq));

        // Built by repeated string concatenation, so every value, including the last, is followed
        // by a comma.
        String irSeries = "";

        for (String intVal : intArray) {
            irSeries += intVal + ",";
        }

        return irSeries;
    }

    public void initIrManager() {
        // This needs an attached activity. It runs from onCreateView, where getActivity is not
        // null.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The count goes up before the send, so a press of a key with no code still counts toward
        // the next analytics event.
        clickCount++;
        sendIrCode(v);
        // On the seventh click the counter returns to 0, so an event is logged on clicks 7, 14, 21
        // and so on of the current view.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item ID is the hosting activity's class name relative to its package, with "_RC"
            // appended. The activity must still be attached when a click arrives.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP,
                    bundle);
        }
    }
}
