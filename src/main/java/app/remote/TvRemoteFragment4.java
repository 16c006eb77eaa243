/*
 * Builds a remote-control screen whose buttons send infrared patterns through the platform
 * consumer IR service. When the view is created, it makes this fragment the click listener for
 * each remote button. It converts each button's hex code string with parseIrCode into
 * comma-separated text of a carrier frequency followed by durations, and stores that text in
 * buttonCodes by view id. A click looks that text up by id, splits it back into numbers and
 * transmits it, while a counter logs an analytics event on every seventh click. A separate button
 * cycles the pages of a ViewFlipper with fade animations, and onCreateView, including
 * initIrManager, must finish before any click can send.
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
 * Acts as the one click listener for all remote buttons, so onClick receives every press and
 * sendIrCode picks the code by the clicked view's id.
 */
public class TvRemoteFragment4 extends Fragment implements View.OnClickListener {

    View rootView;
    /**
     * Raw SparseArray from view id to the text made by parseIrCode; lookups cast the value back to
     * String and return null for ids never put, such as the channel-list button.
     */
    SparseArray buttonCodes;
    ConsumerIrManager irManager;
    /**
     * Counts remote button presses; onClick sets it back to zero after each seventh press.
     */
    int clickCount;
    FirebaseAnalytics mFirebaseAnalytics;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    Button flipButton;
    /**
     * Boxed flag that stays null until onCreateView sets it; sendIrCode unboxes it only when the
     * clicked button has a code.
     */
    Boolean hasIrEmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.view_flipper,container,false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getContext());
        // Resetting here means a recreated view starts the seven-press count over.
        clickCount=0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations play on every page change: the incoming page fades in while the outgoing
        // one fades out.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // The flip button has its own listener, so its presses neither send IR nor add to
        // clickCount.
        flipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // showNext wraps from the last child of the flipper back to the first.
                viewFlipper.showNext();

            }
        });
        // Checked once per view creation; if the device reports no consumer IR feature, sendIrCode
        // skips transmission for every button, though clicks are still counted.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Every button below registers this fragment, so onClick handles them all; a button whose
        // id has no entry in buttonCodes, like Ch_list, is counted but sends nothing.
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
        Button green = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow =  rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Rebuilt on each view creation, so every code string is parsed again whenever the view is
        // recreated.
        buttonCodes = new SparseArray();

        // Each entry pairs a button id registered above with a code string in the word layout
        // parseIrCode expects; a new button needs both a listener and an entry here under the same
        // id.
        buttonCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 "+"0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));

        buttonCodes.put(R.id.mute, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 "+"0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0013 0013 0013 0013 0358"));

        buttonCodes.put(R.id.button1, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));

        buttonCodes.put(R.id.button2, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));

        buttonCodes.put(R.id.button3, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.button4, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038F"));

        buttonCodes.put(R.id.button5, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.button6, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.button7, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0344"));

        buttonCodes.put(R.id.button8, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));

        buttonCodes.put(R.id.button9, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.button0, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 03B4"));

        buttonCodes.put(R.id.index, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0343"));

        buttonCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0000 0013 0130 0099 0013 0013 0013 0013 0013 0039 0013 0013 0013 "+"0039 0013 0013 0013 0013 0013 0013 0013 0099 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 031F"));

        buttonCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.menu_full, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0369"));

        buttonCodes.put(R.id.Ok, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));

        buttonCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 02F8"));

        buttonCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));

        buttonCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0344"));

        buttonCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 "+"0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));

        buttonCodes.put(R.id.red, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 "+"0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        buttonCodes.put(R.id.green, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 "+"0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        buttonCodes.put(R.id.blue, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 "+"0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        buttonCodes.put(R.id.yellow, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 "+"0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        // Must run before any click reaches sendIrCode, which uses irManager directly.
        initIrManager();

        return rootView;

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex code into the text sendIrCode reads: a frequency value, then
     * each duration word times 26, each value followed by a comma. For example, "0000 0064 0000
     * 0001 0010 0020" drops the first word and reads 0x64 = 100. It then drops the two length
     * words and turns 0x10 and 0x20 into 416 and 832. Finally it prefixes 1000000 / (100 *
     * 0.241246) = 41451.46, truncated to 41451, giving "41451,416,832,". Fewer than four words
     * makes a remove fail.
     */
    protected String parseIrCode(String list) {

        // Copied into an ArrayList because the fixed-size list from Arrays.asList does not support
        // remove or add; splitting on a single space means a doubled space yields an empty word,
        // which parseInt rejects with NumberFormatException.
        List<String> pieces = new ArrayList<>(Arrays.asList(list.split(" ")));
        pieces.remove(0); // skip the format word

        // Taken out of the list before the loop, so only the duration words get scaled.
        int frequency = Integer.parseInt(pieces.remove(0), 16);
        // Used only in the division below that turns the frequency word into the leading value.
        double frequencyPattern = 0.241246;

        // The length words are dropped without being checked against the number of durations, so
        // every remaining word is sent.
        pieces.remove(0); // length of sequence 1
        pieces.remove(0); // length of sequence 2

        for (int i = 0; i < pieces.size(); i++) {
            // Words are read as hex, so "0012" becomes 18 and, after the scaling below, 468.
            int value = Integer.parseInt(pieces.get(i), 16);
            // scale each carrier-cycle count by 26 to get microseconds
            value *= 26;
            pieces.set(i, Integer.toString(value));
        }

        // Inserted at index 0 after the loop so it escapes scaling, because sendIrCode reads the
        // first field as the frequency; the division is done in double and the cast truncates
        // toward zero.
        pieces.add(0, Integer.toString((int) (1000000 / (frequency * frequencyPattern))));
        String parsedSequence = "";
        // Every value, the last one included, is followed by a comma; String.split in sendIrCode
        // drops the trailing empty piece this leaves.
        for(String str : pieces){
            parsedSequence = parsedSequence + str + ",";
        }

        return parsedSequence;
    }

    /**
     * Fetches the system IR service through the hosting activity, so it can only run while the
     * fragment is attached.
     */
    public void initIrManager()  {
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    /**
     * Looks up the clicked view's text, splits it at commas, and sends field 0 as the carrier
     * frequency and the remaining fields as the pattern.
     */
    private void sendIrCode(View view) {
        String irSequence = (String) buttonCodes.get(view.getId());
        // The null check comes first, so buttons without a code never unbox hasIrEmitter.
        if (irSequence != null && hasIrEmitter) {
            String[] irSequenceArray = irSequence.split(",");
            // Has one slot fewer than the fields, since field 0 is the frequency; for
            // "41451,416,832," split yields three fields and this array holds 416 and 832.
            int[] irSequenceIntArray = new int[irSequenceArray.length-1];
            for (int i = 0; i < irSequenceIntArray.length; i++) {
                irSequenceIntArray[i] = Integer.parseInt(irSequenceArray[i+1]);
                Log.d("PATTERN",irSequenceArray[i+1]);
            }
            // NumberFormatException extends IllegalArgumentException, so a non-numeric frequency
            // field is caught here along with any IllegalArgumentException from transmit; if the
            // first transmit throws, the second is skipped.
            try {
                // The same pattern is transmitted twice in a row on every press.
                irManager.transmit(Integer.parseInt(irSequenceArray[0]), irSequenceIntArray);
                irManager.transmit(Integer.parseInt(irSequenceArray[0]), irSequenceIntArray);
                Log.d("FREQ",irSequenceArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Counted before sending, so presses on unmapped buttons or on devices without an IR
        // emitter still advance the count.
        clickCount++;
        sendIrCode(v);
        // Together with the reset below, one event is logged for presses 7, 14, 21 and so on.
        if(clickCount==7) {
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to the app package, plus
            // "_RC"; getActivity is called here, so the fragment must be attached.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            mFirebaseAnalytics.logEvent("join_group", bundle);
        }
    }
}
