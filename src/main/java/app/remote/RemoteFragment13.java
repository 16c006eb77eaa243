/*
 * Shows a remote-control layout whose buttons each send a stored infrared pattern through the
 * device's consumer IR hardware, and counts presses for analytics. onCreateView inflates the
 * layout, wires a flip button that pages a ViewFlipper, records whether the IR feature is present,
 * registers this fragment as the click listener of the remote buttons, converts each button's hex
 * code string with toIrTimings into a comma-joined frequency-and-timings string keyed by view id,
 * and then fetches the IR manager. A click runs through onClick into sendButtonIr, which splits
 * that string back into a frequency and an int array for ConsumerIrManager.transmit. hasIrBlaster,
 * irCodes and irManager are all set only in onCreateView, so it has to run before sendButtonIr.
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

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as the single OnClickListener for every remote button, so onClick must tell buttons apart
 * by view id alone.
 */
public class RemoteFragment13 extends Fragment implements View.OnClickListener {
 
    View rootView;
    Button flipButton;

    ViewFlipper viewFlipper;
    Animation in;
    Animation out;
    /**
     * Counts presses routed through onClick since the last analytics event; it is reset to 0 at
     * view creation and again after every seventh press.
     */
    int click=0;
    FirebaseAnalytics firebaseanalytics;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Held in a field so onClick can log events without fetching the instance on each press.
        firebaseanalytics= FirebaseAnalytics.getInstance(getContext());
        // Restarting the count here means a recreated view begins a fresh cycle of seven presses.
        click= 0;
        flipButton = (Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById(R.id.viewflipper);
        in = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // The fade animations loaded above play each time showNext swaps the visible child.
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        // The flip button has its own listener, so its presses never reach onClick: they send no
        // IR and do not count toward the analytics threshold.
        flipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        /* check availability of hardware */
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");

        /* listen to all buttons */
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

        /* fill our ir code array */
        irCodes = new SparseArray<String>();
        // Each code string is converted once here, not on every press; sendButtonIr looks the
        // result up by the id of the clicked view, and a button with no entry in this array is
        // ignored.
        irCodes.put(R.id.powerOnOff, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.mute, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 050b"));
        irCodes.put(R.id.buttonAV, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 050c"));
        irCodes.put(R.id.button1, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 050c"));
        irCodes.put(R.id.button2, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.button3, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.button4, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.button5, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.button6, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.button7, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.button8, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.button9, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.button0, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 050c"));
        irCodes.put(R.id.index, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 050b"));
        irCodes.put(R.id.Ch_list, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 050b"));
        irCodes.put(R.id.volume_UP, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 050b"));
        irCodes.put(R.id.volume_DOWN, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 050b"));
        irCodes.put(R.id.channel_UP, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 050b"));
        irCodes.put(R.id.channel_DOWN, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 050b"));
        irCodes.put(R.id.menu_full, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 050b"));
        irCodes.put(R.id.Ok, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 050c"));
        irCodes.put(R.id.Ok_left, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 050c"));
        irCodes.put(R.id.Ok_right, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 050b"));
        irCodes.put(R.id.Ok_Up, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 050b"));
        irCodes.put(R.id.OK_Down, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 050b"));
        irCodes.put(R.id.red, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 050c"));
        irCodes.put(R.id.green, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 050b"));
        irCodes.put(R.id.blue, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 050b"));
        irCodes.put(R.id.yellow, toIrTimings("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 050b"));

        /* init Ir manager */
        initIrManager();



        // All listeners, codes and the IR manager are ready before the view is handed back.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This is a boxed Boolean that sendButtonIr unboxes, so it must be assigned in onCreateView before a
     * click arrives.
     */
    Boolean hasIrBlaster;
    /**
     * Filled by initIrManager at the end of onCreateView and used only inside sendButtonIr.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray, so get returns Object and sendButtonIr casts it; every value stored here is
     * a string produced by toIrTimings.
     */
    SparseArray irCodes;

    /**
     * Turns a space-separated hex code into "frequency,t1,t2,...," with a trailing comma. For
     * example "0000 0010 0000 0001 0002 0003" drops the first word, reads 0x10 = 16 as the
     * frequency word, drops "0000" and "0001", scales 2 and 3 by 26 to 52 and 78, and turns 16
     * into (int)(1000000/(16*.241246)) = 259071, giving "259071,52,78,". Fewer than four words
     * makes remove(0) throw IndexOutOfBoundsException, and a non-hex word makes parseInt throw
     * NumberFormatException.
     */
    protected String toIrTimings(String sequence)
    {
        // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size and
        // would reject the removals below.
        List<String> arr = new ArrayList<String>(Arrays.asList(sequence.split(" ")));

        /*
         * drop the leading word, read the frequency word and drop the two
         * words after it; the rest are the timings
         */

        arr.remove(0);
        // Each remove(0) shifts the list, so after the first removal index 0 holds the second
        // word, which is read here as base-16.
        int freq = Integer.parseInt(arr.remove(0), 16); // get frequency
        arr.remove(0);
        arr.remove(0);

        // Replaces each remaining hex word in place with its decimal value times 26, e.g. "0061"
        // becomes 97 * 26 = 2522.
        for (int x=0; x < arr.size(); x++)
            arr.set(x, Integer.toString(Integer.parseInt(arr.get(x), 16) * 26));

        /*
         * the frequency goes in the first item of the array
         */

        freq = (int)(1000000/(freq*.241246));

        // Inserting at index 0 puts the frequency first, which is the position sendButtonIr reads
        // it from; a frequency word of 0 divides by a double zero, and the cast turns that
        // infinity into Integer.MAX_VALUE.
        arr.add(0, Integer.toString(freq));

        String irSequence = "";
        // Every element, the last included, is followed by a comma; String.split in sendButtonIr
        // drops the trailing empty piece, so no empty timing is parsed.
        for (String el : arr) irSequence += el + ",";

        return irSequence;
    }

    public void initIrManager()
    {
        // "consumer_ir" is the name under which Android registers ConsumerIrManager, hence the
        // cast.
        irManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    /**
     * Reverses toIrTimings: element 0 of the split string is the carrier frequency and the rest
     * become the int pattern passed to transmit.
     */
    private void sendButtonIr(View v)
    {
        // SparseArray.get returns null for an id with no stored code, which the next line turns
        // into a silent no-op.
        String irTiming = (String) irCodes.get(v.getId());
        // The press has already been counted by onClick even when nothing is sent.
        if (irTiming == null) return;

        /* send our ir signal*/
        if (hasIrBlaster) {
            String[] irTimingSplit = irTiming.split(",");
            // One slot shorter than the split array because element 0 is the frequency; for
            // "259071,52,78," the split is three items and the array holds 52 and 78.
            int[] timings = new int[irTimingSplit.length-1];
            // Starting at 1 and storing at i - 1 skips the frequency while keeping the timings in
            // their original order.
            for (int i=1; i < irTimingSplit.length; i++) {
                timings[i - 1] = Integer.parseInt(irTimingSplit[i]);
                Log.d("PATTERN", irTimingSplit[i]);
            }
            try {
                // transmit throws IllegalArgumentException when it rejects the frequency or
                // pattern; that is caught and printed so a bad code does not end the click
                // handler.
                irManager.transmit(Integer.parseInt(irTimingSplit[0]), timings);
                Log.d("FREQ", irTimingSplit[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Incremented before sending, so every press of a registered button counts, whether or not
        // a signal goes out.
        click++;
        sendButtonIr(v);
        // Fires once per seven presses; for example presses 1 to 6 only send IR, press 7 also logs
        // an event and sets the count back to 0.
        if(click==7) {
            click=0;
            // Builds the event parameters afresh on each seventh press: a fixed group id plus an
            // item id made from the hosting activity's class name.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID,
                    "Remote_Button_Clicks");
            // The item id is the name from getActivity().getLocalClassName() with "_RC" appended.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity()
                    .getLocalClassName() + "_RC");
            // Logged under the standard JOIN_GROUP event name, with the group and item ids set
            // above as its parameters.
            firebaseanalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP,
                    bundle);
        }
    }
}
