/*
 * Builds a TV remote screen. onCreateView inflates a layout that holds a ViewFlipper of button
 * pages and makes this fragment the click listener for each remote button. It also converts a
 * fixed table of hex timing strings into comma-separated decimal strings keyed by button view id,
 * and gets the ConsumerIrManager. On a click, the clicked view's id is looked up in that table and
 * the string is split back into a carrier frequency and an int array. That array is sent through
 * the IR manager if the device reported an IR emitter. Every seventh click also logs an analytics
 * event.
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
 * Fragment that is itself the click listener for every IR button in its layout; the flip button
 * gets its own anonymous listener instead, so it never reaches transmitIrCode.
 */
public class RemoteControlFragment81 extends Fragment
        implements View.OnClickListener {

    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    /**
     * Fade animations given to viewFlipper for page changes; both are loaded in onCreateView.
     */
    Animation in;
    Animation out;

    //Declaring SparseArray for IR Codes
    SparseArray irCodes;
    /**
     * Assigned only by initIrManager, which onCreateView calls as its last step before returning
     * the view.
     */
    ConsumerIrManager irManager;

    //Declaring Boolean for IR Emitter
    Boolean hasIrEmitter;

    //For firebase analytics
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Clicks counted since the last analytics event; set to 0 in onCreateView and after every
     * seventh click, so it is between 0 and 6 whenever no click is being handled.
     */
    int clickCount;

    /**
     * The Android framework recreates fragments through a public no-argument constructor, so no
     * other constructor is declared.
     */
    public RemoteControlFragment81() {

        // Required empty public constructor
    }

    // transmit IR command function ///////////////////
    private void transmitIrCode(View v) {

        // irManager must already be set, and irCodes filled, by the time this runs. Both happen in
        // onCreateView before it returns the view.
        String pattern;

        //Get the pattern of selected IR code from irCodes SparseArray
        pattern = (String) irCodes.get(v.getId());
        // Holds only the durations; the frequency stays in irPattern[0] and is passed to transmit
        // separately.
        int[] rawPattern;

        //Split the pattern on the basis of comma
        if (pattern != null && hasIrEmitter == true) {

            // Strings from buildIrPattern end with a comma, and String.split drops trailing empty
            // strings. So "41451,260,520," gives three elements, rawPattern gets two slots, and
            // slot i reads irPattern[i + 1], giving 260 and 520.
            String[] irPattern = pattern.split(",");

            //Change it to integer array for transmission using ConsumerIrManager
            rawPattern = new int[irPattern.length - 1];

            //Build the pattern for the selected IR code. Starting from 1 not 0 because 0 is frequency
            for (int i = 0; i < rawPattern.length; i++) {

                // buildIrPattern has already scaled these values, so they are copied here as
                // decimal ints with no further conversion.
                rawPattern[i] = Integer.parseInt(irPattern[i + 1]);
                Log.d("PATTERN", irPattern[i + 1]);
            }
            // The catch also covers NumberFormatException from parsing the frequency, since it is
            // a subclass of IllegalArgumentException. If the first transmit throws, the second is
            // skipped and only a stack trace is printed.
            try {
                //transmit IR command
                irManager.transmit(Integer.parseInt(irPattern[0]), rawPattern);
                // Sends the same frequency and pattern a second time, right after the first.
                irManager.transmit(Integer.parseInt(irPattern[0]), rawPattern);
                Log.d("FREQ", irPattern[0]);

            } catch (IllegalArgumentException e) {

                e.printStackTrace();
            }

        }

    }

    /**
     * Every object the click handlers use is created here, so each time the view is recreated, the
     * analytics instance, counter, animations, code table and IR manager are built again from
     * scratch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.view_flipper, container, false);

        //initialize firebase analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this.getContext());
        // Restarts the seven-click count for the new view.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        //declaring animations
        in = AnimationUtils.loadAnimation(this.getContext()
                .getApplicationContext(), android.R.anim.fade_in);
        // Both animations are loaded from the application context, not the getContext() context itself.
        out = AnimationUtils.loadAnimation(this.getContext()
                .getApplicationContext(), android.R.anim.fade_out);

        //setting animations to viewflipper

        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);

        // Moves the flipper to its next page with the fade animations set above; after the last
        // page, ViewFlipper wraps back to the first.
        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Check if Device has IR Emitter
        hasIrEmitter = getActivity().getApplicationContext()
                .getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");

        //region Declare Layout Buttons
        Button button;

        // Every id registered from here down to yellow also has an entry in irCodes below. A click
        // on any of them therefore finds a pattern, and an id without an entry would get null from
        // irCodes and send nothing.
        button = (Button) rootView.findViewById(R.id.mute);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.powerOnOff);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.buttonAV);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button0);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button1);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button2);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button3);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button4);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button5);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button6);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button7);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button8);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button9);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.index);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ch_list);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ok_Up);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.volume_UP);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.channel_UP);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ok_left);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ok);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ok_right);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.volume_DOWN);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.channel_DOWN);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.OK_Down);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.menu_full);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.red);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.green);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.blue);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.yellow);
        button.setOnClickListener(this);

        //endregion

        irCodes = new SparseArray();
        // Each button id maps to the decimal string from buildIrPattern, so the hex tables are
        // parsed once per view creation rather than on every click.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0000 0011 0014 003D 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 003D 0014 0015 0014 0014 0014 003D 0014 0015 0014 0014 0014 0014 0014 0015 0014 0016 0014 0015 0014 0309"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0305"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0012 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 012D 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 030E"));
        irCodes.put(R.id.button1, buildIrPattern("0000 006E 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0014 0015 0014 0014 0014 0015 0014 0015 0014 0305"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0013 0306"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0015 0014 0015 0014 003C 0014 0015 0014 0014 0014 0015 0014 0306"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 0306"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0000 0011 0014 003C 0013 003C 0013 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0014 0015 0013 003D 0014 0015 0014 0015 0013 0306"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0000 0011 0013 003C 0013 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0014 0015 0014 003C 0014 0014 0014 003C 0014 0015 0014 0014 0014 0306"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0015 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 0015 0014 0014 0014 0306"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0013 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0015 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0305"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0013 003C 0014 0015 0014 0015 0014 0015 0013 003C 0014 0014 0013 003C 0014 0015 0014 0015 0014 0014 0014 0014 0014 0014 0014 0014 0014 0015 0013 0306"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0014 0014 0015 0014 0306"));
        irCodes.put(R.id.index, buildIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 0305"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0000 0011 0013 003C 0013 003D 0014 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 003C 0014 003C 0014 0014 0014 0015 0014 0015 0014 0014 0014 0307"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0015 0014 0014 0014 0305"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0015 0013 003C 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 0015 0014 003C 0014 0014 0014 0014 0014 0306"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0305"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0014 0306"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0015 0014 003C 0014 0015 0014 0015 0014 003C 0014 0015 0014 0015 0013 003D 0014 0015 0013 003D 0014 0015 0013 0307"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0015 0013 003C 0014 0014 0014 0015 0014 0015 0014 0014 0014 0014 0014 0305"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0306"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006E 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0305"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0015 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 0305"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0015 0014 0014 0014 003C 0014 0014 0014 0015 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0015 0014 0014 0014 0306"));
        irCodes.put(R.id.red, buildIrPattern("0000 006D 0000 0011 0013 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0015 0013 003C 0014 0015 0013 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0015 0013 0306"));
        irCodes.put(R.id.green, buildIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0304"));
        irCodes.put(R.id.blue, buildIrPattern("0000 006D 0000 0011 0014 003C 0014 003C 0014 003C 0014 0015 0014 0015 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0015 0014 003C 0014 0015 0014 003C 0014 0015 0014 0306"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 006D 0000 0011 0014 003D 0014 003D 0014 003D 0014 0014 0014 0014 0014 0014 0014 003D 0014 0014 0014 0014 0014 0015 0014 003C 0014 0015 0014 003C 0014 0015 0014 0015 0014 0014 0013 0306"));

        // Fetches the IR service into irManager after the code table is filled, completing the
        // state that transmitIrCode reads.
        initIrManager();

        return rootView;
    }

    /**
     * Adds nothing beyond the Fragment default.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex string into a comma-separated decimal string. The words at
     * indices 0, 2 and 3 are dropped. The word at index 1 becomes a frequency value at the front,
     * and every word from index 4 on is multiplied by 26. For example, "0000 0064 0000 0001 000A
     * 0014" gives "41451,260,520,". Input needs at least four words, or a remove throws
     * IndexOutOfBoundsException, and a non-hex word throws NumberFormatException.
     */
    protected String buildIrPattern(String oldPattern) {

        //split the pattern on the basis of space
        List<String> oldCodes = new ArrayList<String>(Arrays.asList(oldPattern.split(" ")));

        //Ignore position 0
        oldCodes.remove(0);

        //Get frequency from position 1 and convert it to integer
        int frequency = Integer.parseInt(oldCodes.remove(0), 16);

        //Ignore position 2 and 3
        oldCodes.remove(0);
        // After this, only the duration words remain, so index 0 of the loop is the fifth input
        // word. The largest four-digit word, FFFF, is 65535 and times 26 gives 1703910, well
        // within int range. The frequency is later computed as 1000000 / (frequency * 0.241246),
        // with the int cast truncating. A word of 0064 is 100, which yields 41451. A word of 0000
        // divides by 0.0, producing Infinity, which the cast turns into Integer.MAX_VALUE.
        oldCodes.remove(0);

        //Process from position 4
        for (int i = 0; i < oldCodes.size(); i++) {

            //Convert code to int and multiply it by 26
            int value = Integer.parseInt(oldCodes.get(i), 16) * 26;

            //Replace the element value in code array with updated one
            oldCodes.set(i, Integer.toString(value));
        }

        //Add frequency at position 0 in code array
        oldCodes.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

        //Join codes separated by comma and return them
        String code = "";
        // Each element, including the last, is followed by a comma; transmitIrCode depends on
        // split discarding that trailing empty piece.
        for (String s : oldCodes) {

            code = code + s + ",";
        }
        return code;
    }

    /**
     * Reads the service through getActivity(), so this must run while the fragment is attached, as
     * it is during onCreateView.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * The click is counted and its code transmitted before the threshold check. The seventh click
     * therefore both sends its code and logs the event, and then the count starts again from 0.
     */
    @Override
    public void onClick(View v) {

        clickCount++;
        transmitIrCode(v);
        if (clickCount==7)
        {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is getLocalClassName() of whatever getActivity() returns, with "_RC" appended. The
            // group id is fixed for all remote screens.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Uses the standard JOIN_GROUP event name, carrying the group and item ids put in the
            // bundle above.
            firebaseAnalytics.logEvent( FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }

    }
}
