/*
 * Shows a TV remote inside a ViewFlipper and sends infrared codes for its buttons through the
 * platform's ConsumerIrManager. onCreateView inflates the layout, makes this fragment the click
 * listener of the remote buttons, converts a table of Pronto hex strings with toIrPattern into
 * comma-separated frequency-and-pattern strings keyed by view id, and then fetches the IR service.
 * Each press reaches onClick, which passes the view to transmitButtonCode to look up, parse and
 * send its code, and counts presses for analytics. The code table, the emitter flag and the IR
 * manager are all set in onCreateView before the view is returned, so any later click finds them
 * ready.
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
 * Serves as the shared click listener for the remote buttons; the page-flip button has its own
 * listener instead.
 */
public class IrRemoteFragment2 extends Fragment implements View.OnClickListener {


    View rootView;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Button flipperButton;
    FirebaseAnalytics analytics;
    /**
     * Presses since the last analytics event; reset to zero in onCreateView and again each time it
     * reaches seven.
     */
    int clickCount;
    /**
     * Set from the system feature check in onCreateView; it is unboxed in transmitButtonCode, so
     * it must be assigned before any remote button is clicked.
     */
    Boolean hasIrEmitter;
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to the string built by toIrPattern, carrier frequency first and then
     * the on/off durations.
     */
    SparseArray irCodes;

    /**
     * Looks up the pressed view's code and, only when one exists and the device reports an IR
     * emitter, turns it back into a frequency plus an int pattern and sends it.
     */
    private void transmitButtonCode(View v) {

        // Buttons without an entry, such as index and Ch_list, get null here, so nothing is sent
        // for them.
        String encoded = (String) irCodes.get(v.getId());
        if (encoded != null && hasIrEmitter) {
            // String.split drops trailing empty strings, so "36044,887,887," yields three tokens,
            // not four.
            String[] split_encoded = encoded.split(",");
            // The first token is the frequency, so the pattern holds one fewer entry; for three
            // tokens it gets length 2.
            int[] pattern = new int[split_encoded.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // Token i+1 goes to slot i, skipping the frequency; "887" becomes 887, meaning 887
                // microseconds on or off in alternation.
                pattern[i] = Integer.parseInt(split_encoded[i + 1]);
                Log.d("PATTERN", split_encoded[i + 1]);
            }
            try {
                // The frequency token is parsed again here as the carrier in hertz, for example
                // 36044.
                irManager.transmit(Integer.parseInt(split_encoded[0]), pattern);
                Log.d("FREQ", split_encoded[0]);
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        } else {
            if (hasIrEmitter)
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics=FirebaseAnalytics.getInstance(getContext());
        // The analytics count starts over each time the view is created.
        clickCount=0;
        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // The same fade pair is used for every page change of the flipper.
        fadeInAnimation = AnimationUtils.loadAnimation((getContext().getApplicationContext()), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation((getContext().getApplicationContext()), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        flipperButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Moves to the next page of the remote layout; this listener is separate from
                // onClick, so page flips are neither transmitted nor counted.
                viewFlipper.showNext();

            }
        });

        // The emitter check comes before the buttons are wired, so the flag exists for the first
        // click.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // Every button from here down shares onClick, which tells them apart only by view id
        // through irCodes.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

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

        // index and Ch_list are wired but have no irCodes entry; pressing them still raises
        // clickCount.
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button Ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);

        Button Ok_Up = (Button) rootView.findViewById(R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);

        Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);

        Button channel_UP = (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);

        Button Ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);

        Button Ok = (Button) rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);

        Button Ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);

        Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);

        Button channel_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);

        Button OK_Down = (Button) rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);

        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);


        // Built once per view creation; each toIrPattern call parses and converts its hex string
        // up front, so clicks only have to split the stored string.
        irCodes = new SparseArray();

        // Each key is a layout view id; a button whose id is missing from this table stays silent
        // when pressed.
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.mute, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.buttonAV, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button1, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button2, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button3, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button4, toIrPattern("0000 0073 0000 0009 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0040 0040 0CC5"));
        irCodes.put(R.id.button5, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button6, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button7, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button8, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0020 0040 0CC5"));
        irCodes.put(R.id.button9, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button0, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.volume_UP, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.channel_UP, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.menu_full, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.Ok, toIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.Ok_left, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.red, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.green, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.blue, toIrPattern("0000 0073 0000 0009 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0040 0040 0CC5"));
        irCodes.put(R.id.yellow, toIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0040 0020 0020 0020 0CA4"));

        // Called last, after the code table is full, and before the view is returned so no click
        // can come first.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only calls the superclass; the fields keep their references until the next onCreateView
        // replaces them.
        super.onDestroyView();

    }


    // Converts a Pronto hex IR code into a comma-separated string: the carrier frequency first,
    // then the on/off pattern used by ConsumerIrManager.transmit()
    protected String toIrPattern(String irCode) {
        // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would reject the remove calls below; words must be separated by single spaces or
        // parseInt fails on an empty token.
        List<String> list = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        list.remove(0);    // 0000 Means its PRONTO hex format
        // For the word "0073" this gives 115, which scales both the carrier and every duration
        // below.
        int frequency = Integer.parseInt(list.remove(0), 16);  //frequency code
        list.remove(0); //Sequence 1 length
        list.remove(0);  //Sequence 2 length

        // Convert pairs to on/offs
        for (int i = 0; i < list.size(); i++) {
            // After the four header words are removed, every remaining word, including the final
            // one, is converted in place; for "0020" and frequency 115, 32 * 115 * 0.241246 gives
            // 887.
            String nextNum = list.get(i);
            // Each hex word becomes a decimal count times the carrier period (word * 0.241246 µs);
            // for example 0x0010 (16) with word 0x0073 becomes 443.
            list.set(i, Integer.toString((int) (Integer.parseInt(nextNum, 16) * frequency * 0.241246)));
        }

        //Calculate frequency from code
        list.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));// new frequency as first argument
        // The result has the form "36044,887,887," with a trailing comma, which transmitButtonCode
        // relies on when it splits.
        String pattern = "";
        // Every value, the last one included, gets a comma after it.
        for (String s : list) {
            pattern += s + ",";
        }
        return pattern;
    }


    /**
     * Stores the IR service for transmitButtonCode; transmit is only reached when hasIrEmitter is
     * true, the case where this service is expected to exist.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }


    /**
     * Handles presses of the remote buttons: sends the code first, then updates the analytics
     * counter.
     */
    @Override
    public void onClick(View v) {
        // Counting happens before the send, so a press with no code, or on a device without an
        // emitter, still counts toward the seven.
        clickCount++;

        transmitButtonCode(v);
        // Every seventh button press is reported to analytics
        if(clickCount==7)
        {
            // Resetting to zero makes the event fire on presses 7, 14, 21 and so on.
            clickCount=0;
            Bundle params1 = new Bundle();
            params1.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's class name with "_RC" appended, so events from
            // different screens stay apart.
            params1.putString("item_id", getActivity().getLocalClassName()+"_RC");
            analytics.logEvent("join_group", params1);

        }

    }
}
