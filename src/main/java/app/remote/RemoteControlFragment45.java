/*
 * Shows a TV remote as a fragment whose layout holds a view flipper and a set of buttons, and
 * sends infrared patterns for the buttons that have one. onCreateView inflates the layout and
 * wires every remote button to onClick. It then uses buildIrPattern to convert hex code strings
 * into comma-separated strings, keyed by button id in irCodes, and fetches the infrared service
 * last. Each click goes through onClick to transmitForButton, which looks up the string, splits it
 * back into a frequency and a list of durations, and transmits them when the device reports an
 * infrared emitter. onClick also keeps a click counter that drives an analytics event.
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

/**
 * Acts as the click listener for every remote button itself, so all those clicks share onClick and
 * the cl counter; only the flipper button has its own listener.
 */
public class RemoteControlFragment45 extends Fragment implements View.OnClickListener {
    /**
     * Set by initIrManager at the end of onCreateView, so it stays null until the first view is
     * built.
     */
    ConsumerIrManager irManager;
    /**
     * Raw-typed map from view id to the string built by buildIrPattern: the frequency, then the
     * durations, each followed by a comma. Values are cast back to String when read.
     */
    SparseArray irCodes;
    /**
     * Loaded on each onCreateView and attached to the flipper, so each page change fades out the
     * old child and fades in the new one.
     */
    Animation fadeInAnimation, fadeOutAnimation;
    FirebaseAnalytics analytics;
    /**
     * Root of the inflated layout, replaced on each onCreateView. Inside the anonymous flipper
     * listener the parameter named v hides this field.
     */
    View v;
    Button bva;
    ViewFlipper vfviewflipper;
    Boolean hasIrEmitter;
    /**
     * Counts clicks handled by onClick; its value never goes above 7, because onClick clears it on
     * reaching that.
     */
    int cl;


    /**
     * The framework recreates fragments through this no-argument constructor, so all setup lives
     * in onCreateView instead of here.
     */
    public RemoteControlFragment45() {
        // Required empty public constructor
    }

    /**
     * Sends the pattern stored for the clicked view's id. Views with no entry in irCodes, such as
     * the arrow, OK, colour, index and list buttons, return at once without sending anything.
     */
    private void transmitForButton(View view) {
        String pattern = (String) irCodes.get(view.getId());
        if (pattern == null) {
            return;
        }

        // This unboxes hasIrEmitter, which stays null until onCreateView has run. irManager is only used on
        // this branch.
        if (hasIrEmitter) {
            // Splitting the string from buildIrPattern gives the frequency at index 0 followed by
            // the durations. The trailing comma adds no element, because String.split drops
            // trailing empty strings, so "41451,260,520," gives three elements.
            String[] patternArray = pattern.split(",");
            // One slot shorter than the split array because index 0 holds the frequency; with the
            // three elements above the pattern is {260, 520}.
            int[] finalPattern = new int[patternArray.length - 1];
            for (int i = 0; i < finalPattern.length; i++) {
                finalPattern[i] = Integer.parseInt(patternArray[i + 1]);
                Log.d("PATTERN", patternArray[i + 1]);
            }
            // NumberFormatException from the frequency parse is a subclass of
            // IllegalArgumentException, so the catch covers it as well as exceptions from
            // transmit. Either way the stack trace is printed and the click ends without sending.
            try {
                int freq = Integer.parseInt(patternArray[0]);
                irManager.transmit(freq, finalPattern);
                Log.d("FREQ", patternArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the framework adds the returned view to the
        // container itself.
        v = inflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.view_flipper, container, false);
        // Stored for onClick, which logs the counted-click event through it.
        analytics = FirebaseAnalytics.getInstance(getContext());
        cl = 0;


        bva = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);

        vfviewflipper = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);

        // Both animations come from the platform's fade resources and are loaded through the
        // application context.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext() ,android.R.anim.fade_in);

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext() ,android.R.anim.fade_out);

        vfviewflipper.setInAnimation(fadeInAnimation);
        vfviewflipper.setOutAnimation(fadeOutAnimation);

        // The button flips to the next view of the flipper
        bva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After the last child, showNext wraps back to the first, so repeated taps cycle
                // through the pages.
                vfviewflipper.showNext();

            }
        });

        // Check if the device supports IR transmit
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");


        // Every button below uses this fragment as its listener, so all their clicks are counted
        // in onClick, whether or not irCodes holds a pattern for them.
        Button mute = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonav = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV);
        buttonav.setOnClickListener(this);
        Button button0 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9);
        button9.setOnClickListener(this);
        Button index = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index);
        index.setOnClickListener(this);
        Button ch_list = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list);
        ch_list.setOnClickListener(this);
        Button ok_up = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up);
        ok_up.setOnClickListener(this);
        Button volume_UP = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP);
        volume_UP.setOnClickListener(this);
        Button channel_UP = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP);
        channel_UP.setOnClickListener(this);
        Button ok_left = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left);
        ok_left.setOnClickListener(this);
        Button Ok = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok);
        Ok.setOnClickListener(this);
        Button ok_right = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right);
        ok_right.setOnClickListener(this);
        Button volume_DOWN = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);
        Button channel_DOWN = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);
        Button ok_down = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down);
        ok_down.setOnClickListener(this);
        Button menu_full = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full);
        menu_full.setOnClickListener(this);
        Button red_button = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red);
        red_button.setOnClickListener(this);
        Button green_button = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green);
        green_button.setOnClickListener(this);
        Button blue_button = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue);
        blue_button.setOnClickListener(this);
        Button yellow_button = v.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow);
        yellow_button.setOnClickListener(this);

        // Maps button ids to their IR patterns
        irCodes = new SparseArray<String>();


        // Each entry is converted once here rather than on each click. buildIrPattern takes the
        // second hex group of every string for the frequency and the groups from the fifth on as
        // durations.
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0039 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute,buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));
        irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full, buildIrPattern("0000 006D 0000 0013 0130 0098 0013 0039 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0358"));





        // Called last, after the view and map are ready; the service is requested whether or not
        // hasIrEmitter is true.
        initIrManager();

        return v;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class; the fields holding views keep their references until
        // the next onCreateView overwrites them.
        super.onDestroyView();

    }

    /**
     * Turns a space-separated hex code into decimal numbers, each followed by a comma: a frequency
     * first, then every group from the fifth on multiplied by 26. The input needs at least four
     * groups, otherwise a remove below throws IndexOutOfBoundsException.
     */
    protected String buildIrPattern(String irCode)
    {
        String[] rawIrCode = irCode.split(" ");
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // remove on it throws UnsupportedOperationException.
        List irCodeAsList = new ArrayList<>(Arrays.asList(rawIrCode));
        irCodeAsList.remove(0); // Get rid of the first value
        // The second group, read as hex, is the divisor used for the frequency below; for "0064"
        // it is 100.
        int burstPairSequenceLength = Integer.parseInt((String) irCodeAsList.remove(0), 16);
        irCodeAsList.remove(0); // First burst length value
        irCodeAsList.remove(0); // Second burst length value

        for (int i = 0; i < irCodeAsList.size(); i++) {
            // Each remaining group is read as hex, scaled by 26 and written back as a decimal
            // string in the same position, e.g. "000A" is 10 and becomes "260".
            int value = Integer.parseInt((String) irCodeAsList.get(i), 16) * 26;
            irCodeAsList.set(i, Integer.toString(value));
        }

        // With 100 from above: 100 * 0.241246 = 24.1246, and 1000000.0 / 24.1246 is about 41451.3,
        // which the cast truncates to 41451. A divisor of 0 gives infinity in double arithmetic,
        // which the cast turns into Integer.MAX_VALUE.
        int frequency = (int) (1000000.0 / ((burstPairSequenceLength) * 0.241246));
        // Inserted at index 0 so transmitForButton finds it in the first comma-separated field.
        irCodeAsList.add(0,Integer.toString(frequency));

        // Every value, the last included, gets a trailing comma, so the frequency 41451 with
        // durations 260 and 520 gives "41451,260,520,".
        String pattern = "";

        Iterator iterator = irCodeAsList.iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            pattern += s + ",";
        }

        return pattern;
    }

    /**
     * Reads getActivity, so it needs the fragment to be attached to an activity, as it is during
     * onCreateView.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {

        // Incremented before sending, so clicks on buttons without a pattern, or on devices
        // without an emitter, count too.
        cl++;

        transmitForButton(view);

        // Logs one analytics event per seven counted clicks, then starts over. onCreateView also resets the
        // count to 0 each time the view is built.
        if(cl == 7) {
            cl = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id joins the hosting activity's class name with the fixed suffix _RC_2, and
            // the event is logged under the JOIN_GROUP event name.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC_2");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }


    }
}
