/*
 * Shows a TV remote screen whose buttons send infrared signals through the platform consumer IR
 * service. When the view is created, each remote key gets this fragment as its click listener. A
 * table from button id to timing string is filled by converting Pronto hex codes with
 * buildTimingString. A click looks up the pressed key's string, splits it into a carrier frequency
 * and durations, and transmits it if the device reports an IR emitter. A separate button pages
 * through a view flipper, and every seventh key click logs an analytics event.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as the shared click listener for every remote key, so one onClick handles all keys and
 * tells them apart only by view id.
 */
public class TvRemoteFragment9 extends Fragment implements View.OnClickListener{
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeIn;
    Animation fadeOut;
    ConsumerIrManager irManager;
    /**
     * Keyed by button view id. Each value is the comma-separated string from buildTimingString,
     * with the carrier frequency first and the durations after it. Because the SparseArray is a
     * raw type, sendIrCode casts each lookup to String.
     */
    SparseArray irCodes;
    /**
     * Set once in onCreateView from the package manager feature check. sendIrCode unboxes it, so
     * it must be set before any key click is handled.
     */
    Boolean hasIrEmitter;
    View rootView;
    /**
     * Counts key clicks since the last analytics event; onClick resets it to zero on the seventh.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * Turns the stored string for the clicked view into a frequency and an int pattern, then sends
     * it. A view with no entry, or a device without an emitter, sends nothing. buildTimingString
     * ends its output with a comma, and Java's split drops trailing empty pieces. So an entry
     * "32638,490,490," splits into three parts: frequency 32638 and a pattern of two durations.
     */
    private void sendIrCode(View v){
        final String irCodeStr = (String) irCodes.get(v.getId());
        if(irCodeStr != null && hasIrEmitter){
            String [] irCodeStrList = irCodeStr.split(",");
            // The first part is the frequency, so the pattern is one element shorter than the
            // split result and each duration moves down one index.
            int [] pattern = new int[irCodeStrList.length - 1];
            for(int i = 0; i < (irCodeStrList.length - 1); i++) {
                pattern[i] = Integer.parseInt(irCodeStrList[i+1]);
                Log.d("PATTERN", irCodeStrList[i + 1]);
            }
            try {
                // Sends the same frequency and pattern twice in a row. The log line after the two
                // calls runs only if both succeed.
                irManager.transmit(Integer.parseInt(irCodeStrList[0]),pattern);
                irManager.transmit(Integer.parseInt(irCodeStrList[0]), pattern);
                Log.d("FREQ", irCodeStrList[0]);

            } catch (IllegalArgumentException e) {
                // NumberFormatException from parsing the frequency is a subclass of
                // IllegalArgumentException, so it is caught here too. The failure is only printed,
                // and the click otherwise has no effect.
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the whole screen in one pass: views and animations first, then the emitter check and
     * listener wiring, then the code table, and last the IR manager. This order leaves both
     * irCodes and irManager set by the time the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // onClick uses this analytics instance for its periodic event.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the seventh-click count each time the view is created.
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Loads the platform fade animations with the application context. The flipper fades the
        // old page out while the next page fades in.
        fadeIn = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeIn);
        viewFlipper.setOutAnimation(fadeOut);

        // The page button gets its own listener rather than this fragment, and it has no entry in
        // irCodes. Pressing it only advances the flipper to its next child.
        flipButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });
        // A false result leaves every key silent in sendIrCode, though clicks still count toward
        // the analytics event.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        ((Button)rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.yellow)).setOnClickListener(this);
        // Each code is converted once here rather than on every click. Every key registered above
        // has an entry in this table.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.mute,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.buttonAV,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button1,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button2,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button3,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button4,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button5,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button6,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button7,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button8,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button9,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button0,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.index,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.Ch_list,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.volume_UP,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.volume_DOWN,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.channel_UP,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.channel_DOWN,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.menu_full,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.Ok,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.Ok_left,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.Ok_right,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.Ok_Up,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.OK_Down,buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.red, buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.green, buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.blue, buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.yellow, buildTimingString("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030F"));

        // Runs after the table is filled and before the view is returned, so irManager is set once
        // onCreateView finishes.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager
    protected String buildTimingString(String patternStr) {
        // Splits on single spaces, so the input must have exactly one space between words. The
        // words are copied into an ArrayList because the list from Arrays.asList is fixed-size,
        // and the header words are removed from it below.
        List pattern = new ArrayList<>(Arrays.asList(patternStr.split(" ")));
        pattern.remove(0); //remove the leading format word
        // The second word, read as hex, sets the carrier period. Both the durations and the
        // frequency below are derived from it.
        int preamble = Integer.parseInt((String) pattern.remove(0), 16);
        pattern.remove(0); //remove the first sequence length
        pattern.remove(0); //remove the second sequence length
        // Used in both the duration loop and the divisor, so changing it shifts the frequency and
        // every duration together.
        double cheatFactor = 0.241246;

        // Each remaining hex word becomes a decimal duration of word × carrier period, where the
        // period is preamble × cheatFactor microseconds. For example, with a preamble of 0x7F,
        // "0010" becomes 16 × 30.638 ≈ 490.
        for(int i = 0; i < pattern.size(); i++) {
            // Each word is hex: a word "0020" parses to 32, and with a preamble of 0x7F it becomes
            // round(32 × 30.638242) = 980.
            int ti = Integer.parseInt((String)pattern.get(i), 16);
            // The list holds Strings throughout. Each hex word is replaced in place by its decimal
            // duration, and the iterator below relies on that.
            pattern.set(i, Integer.toString((int) Math.round(ti * preamble * cheatFactor)));
        }

        // Takes the reciprocal of the period in microseconds and truncates it. With a preamble of
        // 0x7F the period is 30.638242, and 1000000 / 30.638242 ≈ 32638.95 gives 32638. A zero
        // preamble divides by zero in floating point, and the cast turns the result into
        // Integer.MAX_VALUE.
        int divisor = (int) (1000000.0 / (preamble * cheatFactor));

        // Placing the frequency at index 0 matches sendIrCode, which reads the first
        // comma-separated part as the carrier frequency.
        pattern.add(0, Integer.toString(divisor));
        Iterator<String> it = pattern.iterator();
        String newPatternStr = "";

        // Appends a comma after every element, including the last, so the result always ends in a
        // comma; sendIrCode's split drops that empty tail. With no durations left, the result is
        // just the frequency and one comma.
        while(it.hasNext()){
            String temp = it.next();
            newPatternStr += temp + ",";
        }

        return newPatternStr;
    }

    /**
     * Reads the consumer IR service from the hosting activity. This needs the fragment to be
     * attached, as it is during onCreateView.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Runs for every remote key: it counts the click, tries to send the key's code, and logs a
     * grouped event once per seven clicks. For example, clicks one to six only send. The seventh
     * sends and logs, then the count restarts, so the fourteenth click logs again.
     */
    @Override
    public void onClick(View v) {
        clickCount++;
        sendIrCode(v);

        if(clickCount == 7){
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the host activity's local class name with "_RC" appended; the group
            // id is a fixed string.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
