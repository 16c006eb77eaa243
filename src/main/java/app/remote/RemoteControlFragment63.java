/*
 * Drives an infrared remote-control screen. onCreateView inflates a flipping layout, makes this
 * fragment the click listener of each remote button, builds a table from button view id to a
 * comma-separated burst string, and looks up the platform infrared service. parseProntoCode turns
 * a space-separated hex Pronto code into "frequency,on,off,...," text. sendIrCode later splits
 * that text back into a frequency and an int pattern and hands them to ConsumerIrManager. onClick
 * ties these together and also counts clicks for an analytics event. irCodes, hasIrEmitter and
 * irManager are all set in onCreateView, so clicks depend on it having run first.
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

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Buttons share one listener, this fragment, and are told apart only by view id, which is also the
 * key into irCodes.
 */
public class RemoteControlFragment63 extends Fragment implements View.OnClickListener {



    View rootView;
    /**
     * Raw SparseArray keyed by button view id; values are the strings built by parseProntoCode and
     * cast back to String in sendIrCode. A button with no entry sends nothing.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    ViewFlipper viewFlipper;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    Button flipButton;
    /**
     * Clicks since the last analytics event; onClick resets it to 0 on the seventh.
     */
    int clickCount;
    FirebaseAnalytics analytics;


    /**
     * Boxed and null until onCreateView sets it; sendIrCode unboxes it, so it relies on that
     * order.
     */
    Boolean hasIrEmitter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        slideInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        viewFlipper.setInAnimation(slideInAnimation);
        viewFlipper.setOutAnimation(slideOutAnimation);
        // The flip button has its own anonymous listener, so it bypasses onClick, does not count
        // toward clickCount and sends no IR code.
        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation. When false, buttons still count clicks but sendIrCode
        // returns before reaching irManager.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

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

        // Filled after the listeners are set but before the view is returned, so the table is
        // complete by the first click. index and Ch_list get listeners but no entry here, so their
        // clicks are only counted. Each code is parsed once, at view creation.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.powerOnOff, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.mute, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.buttonAV, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button1, parseProntoCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button2, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button3, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button4, parseProntoCode("0000 0073 0000 0009 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0040 0040 0CC5"));
        irCodes.put(R.id.button5, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button6, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button7, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button8, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0020 0040 0CC5"));
        irCodes.put(R.id.button9, parseProntoCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button0, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.volume_UP, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.volume_DOWN, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.channel_UP, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.channel_DOWN, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.menu_full, parseProntoCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.Ok, parseProntoCode("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.Ok_left, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.Ok_right, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.Ok_Up, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.OK_Down, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.red, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.green, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.blue, parseProntoCode("0000 0073 0000 0009 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0040 0040 0CC5"));
        irCodes.put(R.id.yellow, parseProntoCode("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0040 0020 0020 0020 0CA4"));

        // Needs the hosting activity, which the fragment has while its view is being created.
        initIrManager();

        return rootView;
    }

    /**
     * Only defers to the superclass; rootView, irCodes and the other fields stay as they are until
     * the next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Trace with the header 0000 0073 0000 000A: the first word is dropped, 0073 becomes intFreq,
     * the next two words are dropped, and each remaining hex word is scaled. The result lists the
     * frequency and then the scaled words, each followed by a comma, so it always ends with one.
     * Fewer than four words throws IndexOutOfBoundsException, and a non-hex word throws
     * NumberFormatException.
     */
    protected String parseProntoCode(String data) {
        // Convert the human-readable Pronto code to a list of strings.
        // IR data begins after the four header words ("0000" is the first).
        List<String> list = new ArrayList<>(Arrays.asList(data.split(" ")));
        list.remove(0);
        // Parsed as hex, so 0073 gives 115. This one value multiplies both the burst scaling and
        // the frequency computed below.
        int intFreq = Integer.parseInt(list.remove(0), 16);
        list.remove(0);
        list.remove(0);
        double freq = 0.241246;
        for (int idx = 0; idx < list.size(); idx++) {
            String hexValue = list.get(idx);
            int value = Integer.parseInt(hexValue, 16);
            // Each burst word is scaled by the carrier period, intFreq * freq microseconds: with
            // word 0073, 0020 (32) becomes 887, and 0040 (64) becomes 1775.
            value = (int) (value * intFreq * freq);
            list.set(idx, Integer.toString(value));
        }
        // Prepended after the loop so that the loop scales only burst words. With intFreq 115, 115
        // * 0.241246 is about 27.743, and 1000000 / 27.743 truncates to 36044, which sendIrCode
        // later passes to transmit as the frequency. If intFreq were 0, the double division gives
        // infinity, which the int cast clamps to Integer.MAX_VALUE.
        list.add(0, Integer.toString((int) (1000000 / (freq * intFreq))));
        String parsedData = "";
        // Every item gets a trailing comma. String.split in sendIrCode drops the empty field this
        // leaves at the end, so it never becomes an extra pattern entry.
        for (String item : list) {
            parsedData += item + ",";
        }
        return parsedData;
    }

    public void initIrManager()
    {
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    /**
     * Looks the code up by the clicked view's id, so it relies on the ids given listeners in
     * onCreateView matching the keys put into irCodes.
     */
    private void sendIrCode(View v) {

        // Get the pre-programmed IR code for the clicked button.
        String gesture = (String) irCodes.get(v.getId());
        if (gesture == null || !hasIrEmitter) {
            // No IR code is defined for this button or there is no IR emitter, so do nothing.

            return;

        }

        // Burst pattern is in the format "freq,IR_ON,IR_OFF,IR_ON,...".
        String[] nums = gesture.split(",");
        // One shorter than the fields because nums[0] is the frequency. For the power code, 20
        // scaled words plus the frequency give 21 fields and a 20-entry pattern, filled from
        // nums[1] onward.
        int[] pattern = new int[nums.length - 1];
        for (int k = 0; k < pattern.length; ++k) {
            int next = k + 1;
            pattern[k] = Integer.parseInt(nums[next]);
            Log.d("PATTERN",nums[next]);
        }
        // Both transmits use the same frequency and pattern. An IllegalArgumentException is
        // printed and swallowed, so the click handler returns normally; if the first transmit
        // throws, the second is skipped.
        try {
            irManager.transmit(Integer.parseInt(nums[0]),pattern);
            irManager.transmit(Integer.parseInt(nums[0]),pattern);
            Log.d("FREQ",nums[0]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Counted before sending, so clicks on buttons without a code, or on a device without an
        // emitter, still add up.
        clickCount = clickCount + 1;

        sendIrCode(view);

        // Every seventh click that goes through onClick logs one event and restarts the count;
        // clicks one to six log nothing.
        if (clickCount == 7){
            clickCount = 0;
            Bundle bundle2 = new Bundle();
            bundle2.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // ITEM_ID is the hosting activity's local class name with _RC appended, so events can
            // be grouped by activity.
            bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle2);
        }

    }

}
