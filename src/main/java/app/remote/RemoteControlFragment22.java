/*
 * Turns taps on a TV remote layout into infrared transmissions and reports usage to Firebase
 * Analytics. onCreateView inflates a flipper layout and makes this fragment the click listener for
 * each key button. It then checks for an IR emitter, builds the codes table by running each hex
 * code through parseIrCode, and fetches the ConsumerIrManager last. onClick passes the tapped view
 * to transmitCode, which looks up the comma string by view id, splits it into a frequency and a
 * duration array, and sends it. Both codes and irManager are filled in onCreateView, so clicks
 * rely on that having run first, and clickCount is shared by all key buttons to log one analytics
 * event per seven taps.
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
 * Serves as the single OnClickListener for every remote key; the flip button uses its own
 * anonymous listener instead.
 */
public class RemoteControlFragment22 extends Fragment   implements View.OnClickListener{

    /**
     * Fetched in initIrManager at the end of onCreateView and used only when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to the comma string made by parseIrCode; it is a raw SparseArray, so
     * transmitCode casts each value back to String.
     */
    SparseArray codes;
    /**
     * Boxed flag set in onCreateView from the consumer IR system feature; transmitCode unboxes it,
     * so it must be set before any click reaches that method.
     */
    Boolean hasIrEmitter;
    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;

    /**
     * Fade-in and fade-out animations loaded in onCreateView and applied to viewFlipper for every
     * page change.
     */
    Animation inAnimation;
    Animation outAnimation;

    FirebaseAnalytics analytics;
    /**
     * Counts key taps across all key buttons since the view was last created; it goes back to 0 in
     * onCreateView and after each analytics event.
     */
    int clickCount;

    /**
     * Looks up the tapped view's code by its id; a view with no entry in codes gets null, and
     * nothing is sent.
     */
    private void transmitCode(View view) {
        // Get the String version of the IR code from the codes sparse array
        String irCodeString = (String) codes.get(view.getId());

        // Nothing is sent either when the device reports no IR emitter, even if a code exists.
        if ((irCodeString != null) && hasIrEmitter) {
            // Split the string into a string array, using "," as the divider
            String[] pattern = irCodeString.split(",");
            // Create an integer array that will hold the pattern that we are going to transmit
            int[] patternInt = new int[pattern.length - 1];

            // Fill that integer array with the decimal values that follow the frequency
            for (int i = 0; i < patternInt.length; i++) {
                // pattern[0] holds the frequency, so durations are read from index 1. split drops
                // the trailing empty piece left by parseIrCode's final comma, so the power code's
                // 27 parts give 26 durations starting 2385, 571. A non-numeric part throws
                // NumberFormatException here, outside the try below.
                patternInt[i] = Integer.parseInt(pattern[i+1]);
                Log.d("PATTERN", pattern[i+1]);
            }
            // NumberFormatException is a subclass of IllegalArgumentException, so a bad frequency
            // in pattern[0] is caught here; if the first transmit throws, the second is skipped.
            try{
                // Integer.parseInt(pattern[0]) gives the carrier frequency in Hz, 40244 for the
                // power code.
                irManager.transmit(Integer.parseInt(pattern[0]), patternInt);
                // The same frequency and pattern are sent a second time straight after the first.
                irManager.transmit(Integer.parseInt(pattern[0]), patternInt);
                Log.d("FREQ", pattern[0]);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds everything a click needs before returning the view, in this order: the listeners, the
     * emitter check, the codes table and then irManager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // clickCount restarts at 0 each time the view is recreated, so the seven-tap cycle in
        // onClick starts over.
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // Set once here, the two fades apply to every later page change of the flipper.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flip button cycles the flipper's pages, and showNext wraps from the last page back
        // to the first. Because it has its own listener, flipping is not counted as a key tap.
        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewFlipper.showNext();

            }

        });

        // Reads the system feature once per view creation; when it is false, transmitCode skips
        // every send, but taps are still counted.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Each of these ids must exist in the view_flipper layout; a missing one gives null here,
        // and its setOnClickListener call below throws NullPointerException.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        Button button0 = (Button) rootView.findViewById(R.id.button0);
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        Button button2 = (Button) rootView.findViewById(R.id.button2);
        Button button3 = (Button) rootView.findViewById(R.id.button3);
        Button button4 = (Button) rootView.findViewById(R.id.button4);
        Button button5 = (Button) rootView.findViewById(R.id.button5);
        Button button6 = (Button) rootView.findViewById(R.id.button6);
        Button button7 = (Button) rootView.findViewById(R.id.button7);
        Button button8 = (Button) rootView.findViewById(R.id.button8);
        Button button9 = (Button) rootView.findViewById(R.id.button9);
        Button index = (Button) rootView.findViewById(R.id.index);
        Button Ch_List = (Button) rootView.findViewById(R.id.Ch_list);

        Button Ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
        Button channel_UP = (Button) rootView.findViewById(R.id.channel_UP);
        Button Ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        Button Ok = (Button) rootView.findViewById(R.id.Ok);
        Button Ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        Button channel_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        Button OK_down = (Button) rootView.findViewById(R.id.OK_Down);

        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        Button red = (Button) rootView.findViewById(R.id.red);
        Button green = (Button) rootView.findViewById(R.id.green);
        Button blue = (Button) rootView.findViewById(R.id.blue);
        Button yellow = (Button) rootView.findViewById(R.id.yellow);


        // Add onClickListener to our buttons, so when they're clicked, the appropriate method is called
        mute.setOnClickListener(this);
        powerOnOff.setOnClickListener(this);
        buttonAV.setOnClickListener(this);
        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        index.setOnClickListener(this);
        Ch_List.setOnClickListener(this);

        Ok_up.setOnClickListener(this);
        volume_UP.setOnClickListener(this);
        channel_UP.setOnClickListener(this);
        Ok_left.setOnClickListener(this);
        Ok.setOnClickListener(this);
        Ok_right.setOnClickListener(this);
        volume_DOWN.setOnClickListener(this);
        channel_DOWN.setOnClickListener(this);
        OK_down.setOnClickListener(this);

        menu_full.setOnClickListener(this);
        // The four colour keys get listeners but have no entry in codes, so a tap on one only
        // advances clickCount.
        red.setOnClickListener(this);
        green.setOnClickListener(this);
        blue.setOnClickListener(this);
        yellow.setOnClickListener(this);

        // Built fresh on each onCreateView. Every string goes through parseIrCode, so a malformed
        // one throws and stops view creation. Each key is the button's own view id, which is what
        // transmitCode looks up.
        codes = new SparseArray();
        codes.put(R.id.powerOnOff, parseIrCode("0000 0067 0000 000d 0060 0017 0030 0017 0018 0017 0030 0017 0018 0017 0030 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 03ef"));
        codes.put(R.id.mute, parseIrCode("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407"));
        codes.put(R.id.buttonAV, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03f0"));

        codes.put(R.id.button1, parseIrCode("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0437"));
        codes.put(R.id.button2, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f"));
        codes.put(R.id.button3, parseIrCode("0000 0067 0000 000d 0060 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 041f"));
        codes.put(R.id.button4, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0408"));
        codes.put(R.id.button5, parseIrCode("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f"));
        codes.put(R.id.button6, parseIrCode("0000 0067 0000 000d 0060 0017 0030 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 0407"));
        codes.put(R.id.button7, parseIrCode("0000 0067 0000 000d 0060 0017 0018 0017 0030 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 0407"));
        codes.put(R.id.button8, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03ef"));
        codes.put(R.id.button9, parseIrCode("0000 0067 0000 000d 0060 0017 0018 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 041f"));
        codes.put(R.id.button0, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0408"));

        // This code starts with 0061 instead of 0060, so its first duration is 97 × 24.848 = 2410
        // rather than 2385.
        codes.put(R.id.index, parseIrCode("0000 0067 0000 000d 0061 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03d3"));
        codes.put(R.id.Ch_list, parseIrCode("0000 0067 0000 000d 0060 0017 0018 0017 0030 0017 0030 0017 0030 0017 0018 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 03ef"));
        codes.put(R.id.volume_UP, parseIrCode("0000 0067 0000 000d 0060 0017 0018 0017 0030 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 0407"));
        codes.put(R.id.Ok_Up, parseIrCode("0000 0067 0000 000d 0060 0017 0018 0017 0018 0017 0030 0017 0018 0017 0030 0017 0030 0017 0030 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 03d7"));
        codes.put(R.id.channel_UP, parseIrCode("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0420"));
        // Upper-case hex such as 000D and 040A parses the same as lower case, because
        // Integer.parseInt with radix 16 accepts both.
        codes.put(R.id.Ok_left, parseIrCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        codes.put(R.id.Ok, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03d7"));
        codes.put(R.id.Ok_right, parseIrCode("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        codes.put(R.id.volume_DOWN, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03f0"));
        codes.put(R.id.OK_Down, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03c0"));
        codes.put(R.id.channel_DOWN, parseIrCode("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407"));
        codes.put(R.id.menu_full, parseIrCode("0000 0067 0000 000d 0060 0017 0018 0017 0018 0017 0018 0017 0018 0017 0018 0017 0030 0017 0030 0017 0030 0017 0018 0017 0018 0017 0018 0017 0018 0407"));

        // irManager is fetched after the codes table; getActivity is usable here because
        // onCreateView runs while the fragment is attached.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts a space-separated hex code into "frequency,duration,duration,...," with a trailing
     * comma. For the power code, 0067 is 103, which gives about 40244, and 0060 becomes
     * 96 × 24.848 = 2385, so the result starts "40244,2385,". Fewer than four elements make
     * remove(0) throw IndexOutOfBoundsException. A non-hex element throws NumberFormatException.
     */
    protected String parseIrCode(String irCode) {

        // Turn the string into an ArrayList of Strings
        List<String> listIrCommands = new ArrayList<String>(Arrays.asList(irCode.split(" ")));

        // Drop the leading element
        listIrCommands.remove(0);

        // Take the next element as the hex frequency word used for the transmit call
        int frequency = Integer.parseInt(listIrCommands.remove(0), 16);
        // Drop the next two elements
        listIrCommands.remove(0);
        // None of the three dropped words is used, and the loop below converts every remaining
        // element whatever their count.
        listIrCommands.remove(0);

        // Convert the frequency word into a carrier frequency in Hz
        double intToParse = 1000000;

        // The product frequency × touch, about 24.848 for 0067, is the one scale shared by the
        // frequency conversion and every duration.
        double touch = 0.241246;

        // The division is done in double: 1000000 / 24.848 is 40244.14, which the cast truncates
        // to 40244. A frequency word of 0000 makes thing Infinity, the cast then gives
        // Integer.MAX_VALUE, and every duration becomes 0.
        double thing = (intToParse / (frequency * touch));
        int fixedFrequency = (int) thing;
        // Convert each remaining hex element into a pattern value
        for (int i = 0; i < listIrCommands.size(); i++) {
            // set replaces elements in place without changing the size, so the indexes stay valid
            // while the loop runs.
            int decimalPattern = Integer.parseInt(listIrCommands.get(i), 16);
            // Each hex count is scaled by the carrier period, frequency × touch; with 0067, 0018
            // (24) becomes 596. ConsumerIrManager.transmit reads these values as microseconds.
            String irPattern = Integer.toString((int) (decimalPattern * frequency * touch));
            listIrCommands.set(i, irPattern);
        }

        // Put the frequency at the beginning of the list
        listIrCommands.add(0, Integer.toString(fixedFrequency));
        // Build a comma separated String
        Iterator<String> it = listIrCommands.iterator();

        // Every value, the last included, is followed by a comma. With exactly four input elements
        // the result is only the frequency and a comma, and transmitCode then sends an empty
        // pattern.
        String parsed = "";
        while (it.hasNext()) {
            parsed += it.next() + ",";
        }

        // Return our IR code pattern
        return parsed;

    }

    /**
     * getActivity is called directly, so this needs an attached activity; onCreateView is its
     * caller.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // The tap is counted before transmitCode runs and even when nothing is sent.
        clickCount++;
        transmitCode(view);
        // Only exact equality triggers, and the counter is reset to 0 inside the block, so an
        // event fires on the 7th, 14th and later multiples of seven taps since the view was
        // created.
        if(clickCount == 7){
        // Report every seventh button press
        clickCount=0;
        Bundle selectedRemoteClicks = new Bundle();
            selectedRemoteClicks.putString(FirebaseAnalytics.Param.GROUP_ID,"Remote_Button_Clicks");
            // ITEM_ID is the host activity's class name relative to its package, plus the suffix
            // _RC.
            selectedRemoteClicks.putString(FirebaseAnalytics.Param.ITEM_ID,getActivity().getLocalClassName()+"_RC");

            // Logged under the predefined JOIN_GROUP event with GROUP_ID set to
            // Remote_Button_Clicks.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP,selectedRemoteClicks);
    }
}

}
