/*
 * Shows a TV remote layout inside a ViewFlipper and, when a key is pressed, sends a stored
 * infrared burst pattern through the device's consumer IR hardware. onCreateView inflates the
 * layout and wires every key to this fragment's onClick. It also turns one hex pattern string per
 * key into a comma-separated frequency-and-durations string with parseSignal, stores those in
 * irCodes by view id, and then gets the IR manager. Each press runs from onClick to sendPattern,
 * which looks up the string by the pressed view's id, splits it back into a frequency and an int
 * array, and passes both to the IR manager. onClick also counts presses and logs a Firebase
 * Analytics event after every seventh one.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The fragment is itself the click listener for the remote keys, so all keys share one dispatch
 * path in onClick; the flipper's next button is the one exception.
 */
public class RemoteControlFragment33 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Pages between the remote's layouts; the next button moves it forward with the fade
     * animations set in onCreateView.
     */
    ViewFlipper viewFlipper;
    Animation fadeIn;
    Animation fadeOut;
    Button nextButton;

    /**
     * Inflated layout returned from onCreateView and used for every view lookup.
     */
    View rootView;
    FirebaseAnalytics analytics;

    /**
     * Presses counted since the last analytics event or since the view was created; onClick keeps
     * it between 0 and 6 from one call to the next.
     */
    int clickCount;
    /**
     * Filled by initIrManager at the end of onCreateView; sendPattern relies on it being set
     * before any key press.
     */
    ConsumerIrManager irManager;
    /**
     * Raw map from a key's view id to the string built by parseSignal; sendPattern casts each
     * value back to String.
     */
    SparseArray irCodes;
    /**
     * Whether the device reports the consumer IR feature; when false, sendPattern sends nothing
     * for any key.
     */
    Boolean hasIrEmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container,false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset each time the view is recreated, so a partly counted run of presses is dropped.
        clickCount = 0;

        nextButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        fadeIn = AnimationUtils.loadAnimation(getContext().getApplicationContext() , android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(getContext().getApplicationContext() , android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeIn);
        viewFlipper.setOutAnimation(fadeOut);

        // The next button has its own listener rather than this fragment, so flipping pages never
        // sends IR and never counts toward the analytics press count.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Set before any key listener can fire; sendPattern unboxes this field, so it must be set
        // before the first press.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Every button below routes to onClick, where the id decides what is sent. The index key
        // and the four colour keys are registered but get no entry in irCodes, so pressing them
        // only counts toward analytics.
        Button miuteButton = rootView.findViewById(R.id.mute);
        miuteButton.setOnClickListener(this);
        Button powerButton = rootView.findViewById(R.id.powerOnOff);
        powerButton.setOnClickListener(this);
        Button buttonAV = rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
        Button button0 = rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        Button indexButton = rootView.findViewById(R.id.index);
        indexButton.setOnClickListener(this);
        Button channelListButton = rootView.findViewById(R.id.Ch_list);
        channelListButton.setOnClickListener(this);
        Button up = rootView.findViewById(R.id.Ok_Up);
        up.setOnClickListener(this);
        Button volumeUp = rootView.findViewById(R.id.volume_UP);
        volumeUp.setOnClickListener(this);
        Button channelUp = rootView.findViewById(R.id.channel_UP);
        channelUp.setOnClickListener(this);
        Button left = rootView.findViewById(R.id.Ok_left);
        left.setOnClickListener(this);
        Button ok = rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button right = rootView.findViewById(R.id.Ok_right);
        right.setOnClickListener(this);
        Button volumeDown = rootView.findViewById(R.id.volume_DOWN);
        volumeDown.setOnClickListener(this);
        Button channelDown = rootView.findViewById(R.id.channel_DOWN);
        channelDown.setOnClickListener(this);
        Button down = rootView.findViewById(R.id.OK_Down);
        down.setOnClickListener(this);

        Button menuButton = rootView.findViewById(R.id.menu_full);
        menuButton.setOnClickListener(this);
        Button redButton = rootView.findViewById(R.id.red);
        redButton.setOnClickListener(this);
        Button greenButton = rootView.findViewById(R.id.green);
        greenButton.setOnClickListener(this);
        Button blueButton = rootView.findViewById(R.id.blue);
        blueButton.setOnClickListener(this);
        Button yellowButton = rootView.findViewById(R.id.yellow);
        yellowButton.setOnClickListener(this);

        // Each entry is converted once, when the view is created, so a malformed pattern string
        // makes onCreateView throw rather than a key press. A later put with the same id would
        // replace the earlier entry.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 0193"));
        irCodes.put(R.id.mute, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 0036 001B 0036 001B 0036 001B 0193"));
        irCodes.put(R.id.buttonAV, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0193"));
        irCodes.put(R.id.button1, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0193"));
        irCodes.put(R.id.button2, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0193"));
        irCodes.put(R.id.button3, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0193"));
        irCodes.put(R.id.button4, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 0193"));
        irCodes.put(R.id.button5, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 0193"));
        irCodes.put(R.id.button6, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 0193"));
        irCodes.put(R.id.button7, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 0193"));
        irCodes.put(R.id.button8, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 0193"));
        irCodes.put(R.id.button9, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0193"));
        irCodes.put(R.id.button0, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 0193"));
        irCodes.put(R.id.Ch_list, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 0036 001B 0193"));
        irCodes.put(R.id.volume_UP, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 0036 001B 0193"));
        irCodes.put(R.id.volume_DOWN, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0193"));
        irCodes.put(R.id.channel_UP, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 0193"));
        irCodes.put(R.id.channel_DOWN, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0193"));
        irCodes.put(R.id.menu_full, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 006B 001B 006B 001B 0193"));
        irCodes.put(R.id.Ok, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 0036 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 0193"));
        irCodes.put(R.id.Ok_left, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 0193"));
        irCodes.put(R.id.Ok_right, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 0193"));
        irCodes.put(R.id.Ok_Up, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 0036 001B 0193"));
        irCodes.put(R.id.OK_Down, parseSignal("0000 0047 0000 001A 00D7 00D7 001B 0036 001B 006B 001B 006B 001B 006B 001B 0036 001B 006B 001B 0036 001B 006B 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 0036 001B 0036 001B 006B 001B 0036 001B 006B 001B 0036 001B 0036 001B 006B 001B 006B 001B 006B 001B 0193"));


        // Called last but before the view is returned, so the manager exists by the time any
        // listener can run.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Takes a space-separated hex pattern and returns "frequencyHz,d1,d2,...," with a trailing
     * comma. The first word is discarded, the second is the frequency code, the third and fourth
     * are discarded, and every remaining word becomes a duration in microseconds. Fewer than four
     * words throws IndexOutOfBoundsException, and any non-hex or empty word, such as from a double
     * space, throws NumberFormatException.
     */
    protected String parseSignal(String pattern) {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList cannot have
        // elements removed.
        List<String> list = new ArrayList<>(Arrays.asList(pattern.split(" ")));
        list.remove(0);
        // Read before the loop because every duration below is scaled by it.
        int frequency = Integer.parseInt(list.remove(0), 16);

        // The last two header words are dropped unread, so from here on the list holds only
        // durations.
        list.remove(0);
        list.remove(0);

        //convert the hex burst lengths to microseconds
        for(int i = 0; i < list.size(); i++) {
            int value = Integer.parseInt(list.get(i), 16);
            // Every count is scaled by the carrier period in microseconds from the parsed
            // frequency code. For example, with code 0x6D, hex 0010 = 16 becomes 421.
            list.set(i, Integer.toString((int) Math.round(value * frequency * 0.241246)));
        }

        //carrier frequency in Hz from the Pronto frequency code
        double frequencyKhz = (frequency * 0.241246);
        // The variable holds the carrier period in microseconds, not kilohertz, so one million
        // divided by it gives hertz. With code 0x6D the period is about 26.2958, and the result is
        // 38028 after the cast truncates. A code of 0 gives a period of 0, and the double division
        // yields infinity, which the cast turns into Integer.MAX_VALUE.
        int frequencyHz = (int)(1000 * 1000 / frequencyKhz);

        // put the frequency in front of the burst lengths
        list.add(0, Integer.toString(frequencyHz));


        // Every element, the frequency included, is followed by a comma, so the result ends in
        // one; String.split in sendPattern drops that trailing empty piece.
        String concatenater = "";
        for(String l : list)
            concatenater += l + ",";
        return concatenater;
    }


    public void initIrManager() {
        // Uses the literal consumer IR service name and casts the result to ConsumerIrManager. It
        // needs the fragment to be attached to an activity, which holds when it is called from
        // onCreateView.
        irManager = (ConsumerIrManager)getActivity().getSystemService("consumer_ir");
    }


    /**
     * Looks up the pressed view's string, rebuilds the frequency and durations, and sends them.
     * Keys with no entry, and devices without the IR feature, fall through silently. For a stored
     * string "38028,421,421," the split gives three pieces: the frequency 38028 and a data array
     * of length two.
     */
    private void sendPattern(View view) {
        String code = (String) irCodes.get(view.getId());
        if (code != null && hasIrEmitter) {
            String[] pattern = code.split(",");
            // One slot fewer than the pieces, since the first piece is the frequency, not a
            // duration.
            int[] data = new int[pattern.length - 1];


            for (int i = 1; i < pattern.length;i++) {
                data[i - 1] = Integer.parseInt(pattern[i]);
                // Logs each duration separately, so one press writes one debug line per burst.
                Log.d("PATTERN", pattern[i]);
            }
            // An IllegalArgumentException from transmit is caught and printed, so a rejected
            // pattern leaves the press without effect instead of ending the fragment. The
            // frequency is logged only when transmit returns normally.
            try {
                irManager.transmit(Integer.parseInt(pattern[0]), data);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Counted before sending and whether or not anything is sent, so keys without a code still
        // advance the count.
        clickCount++;

        sendPattern(view);

        // log an analytics event on every seventh button press
        if (clickCount == 7){
            // Reset before logging, so each event stands for exactly seven presses.
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the host activity's local class name with _RC appended, so events
            // from different host activities can be told apart.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Reported under the library's predefined join-group event rather than a custom event
            // name.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }


}
