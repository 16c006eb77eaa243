/*
 * Builds a paged infrared remote-control screen and turns each remote-button press into an IR
 * transmission. onCreateView inflates the layout, sets up a ViewFlipper with a button that turns
 * its pages, and registers the fragment as click listener for the remote buttons. It then fills
 * irCodes by passing each hex timing string through parseIrCode. On a click, onClick advances a
 * shared counter and calls transmitCode, which looks up the view id, splits the stored string back
 * into a carrier frequency and an int timing array, and sends it through ConsumerIrManager when
 * the device reports an emitter.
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
 * Acts as the one click listener for the remote buttons registered in onCreateView, so a single
 * onClick serves them all and tells them apart only by view id, through irCodes.
 */
public class RemoteControlFragment62 extends Fragment implements View.OnClickListener {

    /**
     * Assigned by initIrManager at the end of onCreateView; transmitCode uses it with no null
     * check, so it must be assigned before any remote button is clicked.
     */
    ConsumerIrManager irManager;
    Button nextButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation, fadeOutAnimation;
    /**
     * Boxed result of the consumer IR feature check; transmitCode sends nothing while it is false.
     */
    Boolean hasIrEmitter;
    View rootView;
    /**
     * Raw SparseArray keyed by button view id whose values are the comma-separated strings from
     * parseIrCode, which is why transmitCode casts each lookup to String.
     */
    SparseArray irCodes;
    /**
     * Counts remote-button clicks since the last analytics event; onClick sets it back to 0 when
     * it reaches 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {




        // Inflated with attachToRoot false because the fragment returns the view to its host,
        // which attaches it.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);


        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset on each view creation, so the count toward the analytics event starts over
        // whenever the view is rebuilt.
        clickCount = 0;

        nextButton = (Button) rootView.findViewById(R.id.view_flipper_button);

        //Initialise the view flipper created in the XML layout
        viewFlipper= (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        //Initialise the animation for fading in
        fadeInAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        //Initialise the animation for fading out
        fadeOutAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        //Set the animation for the fade in and fade out to view flipper
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        //Create an on click listener for the button added in the XML layout for the view flipper
        nextButton.setOnClickListener(new View.OnClickListener() {
            // showNext moves to the next child and wraps back to the first after the last, so this
            // one button cycles through every page.
            @Override
            public void onClick(View v) {
                // Show the next page of the view flipper
                viewFlipper.showNext();
            }
        });

        //Check if phone has an IR emitter
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");


        //Set onclick listeners on the remote buttons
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

        // Every string is parsed here, once per view creation, so a malformed entry throws from
        // onCreateView rather than on a click. A view id with no entry makes transmitCode do
        // nothing.
        irCodes = new SparseArray<>();
        // parseIrCode never reads the third or fourth token, so the number of timings each entry
        // yields follows only from how many tokens its string holds.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button1, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.button2, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.button3, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.button4, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button5, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button6, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button7, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button8, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button9, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.button0, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index, parseIrCode("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0022 0022 0044 0A40"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.Ok, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0022 0022 0022 0A40"));

        irCodes.put(R.id.red, parseIrCode("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.green, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.blue, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.yellow, parseIrCode("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0044 0044 0A40"));


        // Runs last in onCreateView, so irManager is assigned before the returned view can deliver any click
        // to transmitCode.
        initIrManager();

        return rootView;

    }

    /**
     * Adds nothing beyond the superclass; the fields set in onCreateView keep their values until
     * the next onCreateView overwrites them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Parses an IR code that has been captured in HexString format and converts it to a String,
     * microsecond length list suitable for sending to a ConsumerIrManager.
     *
     * @param hexString the IR code sent in the HexString format
     * @return the frequency followed by a microsecond length pattern of alternative on and off pulses
     */
    protected String parseIrCode(String hexString) {

        // Create a list to hold the IR code timings in a more manipulation friendly format
        List timingArray = new ArrayList<>(Arrays.asList(hexString.split(" ")));
        // The input needs at least four space-separated tokens, because fewer makes a remove(0)
        // throw IndexOutOfBoundsException. A non-hex token makes parseInt throw
        // NumberFormatException, and a double space yields an empty token that fails the same way.
        StringBuilder sb = new StringBuilder();

        // Removes the first element from the hex string, it is not needed for the calculation
        timingArray.remove(0);

        // The next element is needed to calculate the frequency
        int frequency = Integer.parseInt((String) timingArray.remove(0), 16);

        // Removes the next two items from the list, as they aren't needed
        timingArray.remove(0);
        timingArray.remove(0);

        // Each remaining hex token is replaced in place by its value times 26, so a token of 0010
        // (16) becomes the string 416. Four hex digits reach at most 65535, so the product stays
        // within int range.
        for (int i = 0; i < timingArray.size(); i++) {
            String microsFormat = Integer.toString(Integer.parseInt((String) timingArray.get(i), 16) * 26);
            timingArray.set(i, microsFormat);
        }


        // Adds the calculated frequency to the beginning of the list
        timingArray.add(0, Integer.toString((int)(1000000 / (frequency * 0.241246))));


        // The frequency is inserted at index 0 only after the multiply loop, so that loop never
        // touches it. With a second token of 0064 (100), the result is 1000000 / 24.1246,
        // truncated to 41451. A token of 0000 divides by 0.0, and the int cast turns the resulting
        // Infinity into Integer.MAX_VALUE. Every element, the last included, gets a trailing
        // comma.
        for (Object aTimingArray : timingArray) {
            sb.append((String) aTimingArray).append(",");
        }

        // Returns the frequency and a microsecond timing pattern, comma separated
        return sb.toString();
    }


    /**
     * Dereferences getActivity(), so it must run while the fragment is attached; onCreateView
     * calls it as its final step.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }
    @Override
    public void onClick(View v) {
        // Incremented before transmitting, so the count also includes clicks on a device without
        // an IR emitter, where transmitCode sends nothing.
        clickCount++;
        transmitCode(v);
        // Log an analytics event every seventh click
        if (clickCount==7) {
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives the host activity's class name relative to the app package;
            // the suffix _RC is appended to it.
            bundle.putString("item_id", this.getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundle);
        }
    }

    private void transmitCode(View v) {
        // get returns null for a view id with no entry, and the check below turns that case into a
        // no-op.
        String irPattern = (String) irCodes.get(v.getId());
        // The null check on irPattern comes first, and hasIrEmitter is assigned in onCreateView before any
        // listener is attached, so unboxing it here does not meet a null.
        if (irPattern != null && hasIrEmitter) {
            // split drops the trailing empty field left by parseIrCode's final comma, so pattern
            // holds the frequency at index 0 followed only by timings. For "41451,416,416,"
            // pattern has three entries and intPattern two.
            String[] pattern = irPattern.split(",");
            int[] intPattern = new int[pattern.length - 1];
            // The loop reads pattern[i+1] to skip the frequency, and logs each timing under the
            // PATTERN tag, one log line per value.
            for (int i = 0; i < intPattern.length; i++) {
                intPattern[i] = Integer.parseInt(pattern[i+1]);
                Log.d("PATTERN", pattern[i+1]);
            }
            // The catch takes IllegalArgumentException, which includes a NumberFormatException
            // from parsing pattern[0] inside this try. The timing parses above sit outside the
            // try, so a bad timing value escapes transmitCode.
            try {
                // Each click sends the same frequency and timings twice in a row.
                irManager.transmit(Integer.parseInt(pattern[0]), intPattern);
                irManager.transmit(Integer.parseInt(pattern[0]), intPattern);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
