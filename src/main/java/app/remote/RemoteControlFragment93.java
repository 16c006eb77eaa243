/*
 * Builds a TV remote screen whose keys send infrared signals. onCreateView inflates a flipping
 * layout, wires a page-flip button and registers the fragment as click listener for each remote
 * key. It then fills irCodes by converting every hex word string with toIrPattern into a
 * comma-separated frequency-and-durations string, keyed by the key's view id. Each press runs
 * through onClick to sendIrCode, which looks the string up by the clicked view's id, turns it back
 * into an int array and hands it to the system IR service, while onClick logs one analytics event
 * per seven presses. onCreateView must run before any press, since it sets hasIrEmitter, irCodes
 * and irManager.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Acts as the shared click listener for the remote keys, so onClick receives one view per press
 * and tells keys apart by view id.
 */
public class RemoteControlFragment93 extends Fragment implements OnClickListener {
    View rootView;
    Button flipperButton;
    ViewFlipper vf;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id, whose values are the Strings built by toIrPattern,
     * so sendIrCode casts each get result back to String.
     */
    SparseArray irCodes;

    //fade animation
    Animation in, out;
    /**
     * Boxed Boolean that stays null until onCreateView sets it; the comparison in sendIrCode
     * unboxes it, so it must be set before any click arrives.
     */
    Boolean hasIrEmitter;

    //analytics
    int clickCount;
    /**
     * Obtained in onCreateView and used only by onClick to log the batched click event.
     */
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Expects the stored string to hold the frequency first and then the durations, as toIrPattern
     * builds it; a view with no stored code, or a device without the emitter feature, sends
     * nothing.
     */
    private void sendIrCode(View view) {
            String irCode = (String) irCodes.get(view.getId());
            if (irCode != null && hasIrEmitter == true) {
                // divide string pattern by ',' and convert to int array
                String[] pattern = irCode.split(",");
                // String.split drops trailing empty strings, so the comma after the last duration
                // adds no element: "41451,260,520," splits into three parts and irPattern gets the
                // two durations 260 and 520.
                int irPattern[] = new int[pattern.length - 1];
                for (int i = 0; i < irPattern.length; i++) {
                    // Offset by one because pattern[0] holds the frequency.
                    irPattern[i] = Integer.parseInt(pattern[i + 1]);
                    Log.d("PATTERN", pattern[i + 1] );
                }
                try {
                    // The first element is passed as the carrier frequency and the int array as
                    // the durations; the same pattern is transmitted twice in a row.
                    irManager.transmit(Integer.parseInt(pattern[0]), irPattern);
                    irManager.transmit(Integer.parseInt(pattern[0]), irPattern);
                    Log.d("FREQ", pattern[0] );

                } catch (IllegalArgumentException e) {
                    // A rejected pattern is only printed, so the press still counts toward
                    // analytics in onClick.
                    e.printStackTrace();
                }
            }
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper,container,false);

        //analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting the count here means analytics batches start over each time the view is
        // created.
        clickCount = 0;


        rootView = inflater.inflate(R.layout.view_flipper,container,false);
        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        vf = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // load the animation
        in = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // set the animation type
        vf.setInAnimation(in);
        // With both animations set, each showNext fades the current child out and the next one in.
        vf.setOutAnimation(out);

        // The flip button has its own listener rather than this fragment, so its presses are not
        // counted by onClick and send no IR.
        flipperButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {

                // showNext wraps back to the first child after the last one.
                vf.showNext();
            }
        });

        // Reads the platform feature flag for a consumer IR emitter; the result gates every
        // transmit in sendIrCode.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");


        Button mute = (Button) rootView.findViewById(R.id.mute);
        // Each remote key below registers this fragment, so all presses reach onClick and are
        // distinguished only by view id.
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

        Button okLeft = (Button) rootView.findViewById(R.id.Ok_left);
        okLeft.setOnClickListener(this);
        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button okRight = (Button) rootView.findViewById(R.id.Ok_right);
        okRight.setOnClickListener(this);

        Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);
        Button channel_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);
        Button Ok_down = (Button) rootView.findViewById(R.id.OK_Down);
        Ok_down.setOnClickListener(this);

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


        // initialize SparseArray for IR Codes
        irCodes = new SparseArray();
        // Each entry pairs a key's view id with its converted pattern string; the whole table is
        // converted once per view creation, and a key without an entry would be ignored by
        // sendIrCode.
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 006D 0000 000B 0022 0023 0022 0022 0043 0045 0021 0023 0021 0022 0043 0023 0021 0023 0021 0045 0021 0023 0043 0023 0022 0DCB"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0000 000A 0022 0022 0022 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0045 0043 0045 0043 0DCE"));
        irCodes.put(R.id.buttonAV, toIrPattern("0000 006D 0000 000B 0021 0022 0022 0022 0043 0045 0021 0023 0021 0023 0043 0022 0022 0044 0043 0023 0021 0022 0022 0022 0022 0DCD"));

        irCodes.put(R.id.button1, toIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0DCD"));
        irCodes.put(R.id.button2, toIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0DCF"));
        irCodes.put(R.id.button3, toIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0DAD"));
        irCodes.put(R.id.button4, toIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0DCD"));
        irCodes.put(R.id.button5, toIrPattern( "0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0045 0043 0045 0021 0DAE"));
        irCodes.put(R.id.button6, toIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0045 0021 0023 0043 0DCE"));
        irCodes.put(R.id.button7, toIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0023 0021 0DAE"));
        irCodes.put(R.id.button8, toIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0DAB"));
        irCodes.put(R.id.button9, toIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0045 0043 0023 0021 0045 0021 0DAE"));
        irCodes.put(R.id.button0, toIrPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0DD0"));


        irCodes.put(R.id.index, toIrPattern("0000 006D 0000 000A 0021 0023 0043 0023 0021 0045 0021 0023 0021 0023 0043 0045 0043 0045 0021 0023 0043 0023 0021 0DCF"));
        irCodes.put(R.id.Ch_list, toIrPattern("0000 006D 0000 000B 0021 0023 0043 0023 0021 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0045 0021 0023 0021 0023 0043 0DD4"));

        irCodes.put(R.id.volume_UP, toIrPattern("0000 006D 0000 000A 0022 0022 0043 0023 0021 0045 0021 0023 0021 0022 0044 0045 0022 0023 0043 0045 0043 0023 0022 0DD1"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 006D 0000 000A 0021 0023 0044 0023 0021 0046 0022 0023 0021 0023 0043 0045 0022 0022 0043 0045 0043 0045 0021 0DAF"));
        irCodes.put(R.id.channel_UP, toIrPattern("0000 006D 0000 000A 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0045 0021 0023 0043 0023 0021 0045 0043 0DD1"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0045 0021 0023 0043 0023 0021 0045 0021 0023 0021 0DAD"));
        irCodes.put(R.id.menu_full, toIrPattern("0000 006D 0000 000B 0021 0023 0043 0023 0021 0045 0021 0023 0021 0023 0043 0023 0021 0023 0021 0045 0021 0023 0021 0023 0043 0DD4"));

        irCodes.put(R.id.Ok, toIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0045 0043 0023 0021 0023 0021 0045 0021 0DB1"));
        irCodes.put(R.id.Ok_left, toIrPattern("0000 006D 0000 000A 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0045 0043 0045 0021 0023 0043 0DCE"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 006D 0000 000B 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0045 0043 0045 0021 0023 0021 0023 0021 0023 0021 0DAF"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 006D 0000 000A 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0045 0043 0023 0021 0045 0043 0DDA"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 006D 0000 000A 0021 0023 0021 0023 0043 0045 0021 0023 0021 0023 0043 0045 0043 0045 0021 0023 0021 0023 0043 0DCE"));

        irCodes.put(R.id.red, toIrPattern("0000 006D 0000 000B 0021 0023 0022 0023 0043 0046 0022 0023 0021 0023 0043 0023 0022 0023 0022 0045 0022 0023 0043 0045 0021 0DB2"));
        irCodes.put(R.id.green, toIrPattern("0000 006D 0000 0009 0022 0023 0022 0022 0043 0045 0021 0022 0022 0022 0043 0045 0043 0045 0043 0045 0043 0DCE"));
        irCodes.put(R.id.blue, toIrPattern("0000 006D 0000 000A 0021 0023 0021 0022 0043 0045 0022 0023 0021 0023 0043 0044 0044 0045 0043 0046 0021 0023 0021 0DAF"));
        irCodes.put(R.id.yellow, toIrPattern("0000 006D 0000 000A 0022 0022 0022 0023 0043 0045 0021 0023 0021 0023 0043 0023 0021 0045 0043 0045 0043 0045 0022 0DAC"));


        // instantiate the consumer infrared manager
        initIrManager();
        // initIrManager has just run, so irManager is in place before the user can press a key.
        return rootView;
    }

    /*
     * Converts Pronto hex pattern to an IR pattern
     * (carrier frequency first, then the durations, each followed by ',').
     * Assuming pattern is a pronto pattern with 16 bit "words".
     */
    protected String toIrPattern(String ProntoHex) {
        // Copies into an ArrayList because Arrays.asList returns a fixed-size list that would
        // reject remove and add. Worked example with the made-up input "0000 0064 0000 0001 000A
        // 0014": the header words are removed, 000A and 0014 become 260 and 520, the frequency
        // word 0x64 = 100 gives (int)(1000000 / (100 * 0.241246)) = 41451, and the result is
        // "41451,260,520,".
        List<String> prontoList = new ArrayList(Arrays.asList(ProntoHex.split(" ")));
        // first word is the type of pattern
        prontoList.remove(0);
        double frequency = 0.241246;
        // The word after the type is parsed as base 16 and kept for the frequency formula below.
        int pronto_freq = Integer.parseInt(prontoList.remove(0), 16);
        // The next two words are dropped too, leaving only duration words; the counts they hold
        // are not checked against the list length.
        prontoList.remove(0);
        prontoList.remove(0);
        for (int i = 0; i < prontoList.size(); i++) {
            // Each remaining hex word is multiplied by 26 to give the duration written into the
            // pattern.
            prontoList.set(i, Integer.toString(Integer.parseInt(prontoList.get(i), 16) * 26));

        }
        // The cast truncates toward zero; a frequency word of 0 makes the divisor 0.0, the
        // division gives Infinity and the cast then yields Integer.MAX_VALUE.
        int ir_freq =   (int) (1000000/(pronto_freq*frequency));
        // Inserted at index 0 so the frequency leads the string, matching what sendIrCode reads as
        // pattern[0].
        prontoList.add(0 , Integer.toString(ir_freq) );
        String irPattern = "";

        for (String s : prontoList) {
            // Every element, the last included, is followed by a comma; sendIrCode relies on split
            // discarding the trailing empty piece.
            irPattern = irPattern + s + ",";
        }
        return irPattern;

    }

    public void initIrManager() {
        // getSystemService can return null where the service is absent; sendIrCode only calls into
        // irManager when hasIrEmitter is true.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // Counted before sending, so keys with no code, or presses on devices without an emitter,
        // still count.
        clickCount++;
        sendIrCode(view);
        // Once seven presses accumulate, one event is logged and the counter restarts, so the 7th
        // and 14th presses each log.
        if (clickCount == 7) {
            clickCount = 0; //reset commands counter
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so the
            // event names which activity hosted the remote.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC"); //activity id
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }


}
