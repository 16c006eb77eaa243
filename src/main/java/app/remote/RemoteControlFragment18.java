/*
 * Shows a remote-control layout inside a ViewFlipper and sends an infrared signal when one of its
 * buttons is tapped. onCreateView inflates the layout and wires the flip button and the remote
 * buttons. It then converts a fixed Pronto hex code for each keyed button id into a
 * "frequency,duration,..." string, stores it in irCodes, and fetches the system ConsumerIrManager.
 * onClick looks up the tapped view's string, and transmitButtonCode splits it back into a carrier
 * frequency and an on/off pattern to transmit. Every seventh tap, counted across all buttons, logs
 * one analytics event.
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

public class RemoteControlFragment18 extends Fragment implements View.OnClickListener {

    View rootView;
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to the string built by parseProntoCode. It is a raw SparseArray, so
     * each lookup needs a cast to String.
     */
    SparseArray irCodes;
    /**
     * Set once per view creation; it is unboxed in transmitButtonCode, which transmits only when
     * it is true.
     */
    Boolean hasIrEmitter;
    Animation inAnimation;
    Animation outAnimation;
    ViewFlipper viewFlipper;
    Button flipButton;
    /**
     * Taps since the view was created or since the last analytics event; both places reset it to
     * 0, so it stays in 0..6 between clicks.
     */
    int clickCount;
    FirebaseAnalytics analytics;


    /**
     * An id with no entry in irCodes, or a device without an IR emitter, sends nothing. parts[0]
     * is the frequency in Hz, and the rest are alternating on and off durations in microseconds.
     */
    private void transmitButtonCode(View v){

        String[] parts;

        String code = (String)irCodes.get(v.getId());
        if (code != null){
            if (hasIrEmitter) {
                // split drops trailing empty strings, so the comma parseProntoCode puts after the
                // last value adds no empty element.
                parts = code.split(",");
                // For example, "40244,2385,596," gives three parts and a two-entry pattern.
                int pattern[] = new int[parts.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(parts[i + 1]);
                    Log.d("PATTERN", parts[i + 1]);
                }
                // The same frequency and pattern are sent twice in a row. A NumberFormatException
                // from parsing parts[0] is caught here too, since it extends
                // IllegalArgumentException; parse errors in the loop above are not.
                try {
                    irManager.transmit(Integer.parseInt(parts[0]), pattern);
                    irManager.transmit(Integer.parseInt(parts[0]), pattern);
                    Log.d("FREQ", parts[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container,false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset on each view creation, so the seven-tap count starts afresh.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Platform fade animations, played by viewFlipper whenever it changes the shown child.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // Each tap advances the flipper to its next child, which wraps to the first after the
        // last.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; when false, transmitButtonCode returns without touching
        // irManager.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // One local is reused for every lookup. Each of these ids must exist in view_flipper, or
        // findViewById returns null and setOnClickListener throws.
        Button newb = (Button)rootView.findViewById(R.id.mute);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.powerOnOff);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.buttonAV);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button0);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button1);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button2);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button3);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button4);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button5);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button6);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button7);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button8);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.button9);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.index);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.Ch_list);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.Ok_Up);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.volume_UP);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.channel_UP);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.Ok_left);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.Ok);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.Ok_right);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.volume_DOWN);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.channel_DOWN);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.OK_Down);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.menu_full);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.red);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.green);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.blue);
        newb.setOnClickListener(this);
        newb = (Button)rootView.findViewById(R.id.yellow);
        newb.setOnClickListener(this);
        // Rebuilt on each onCreateView. red, green, blue and yellow get listeners above but no
        // entry here, so tapping them only adds to clickCount.
        irCodes = new SparseArray();
        // Each code has 26 duration words after four header words, so each stored string holds a
        // frequency plus 26 durations. The second header word 0x0067 gives 40244 Hz and 0x0068
        // gives 39857 Hz.
        irCodes.put(R.id.powerOnOff, this.parseProntoCode("0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03f6"));
        irCodes.put(R.id.mute, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041c"));
        irCodes.put(R.id.buttonAV, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        // The third header word is 005b here rather than 0000, but parseProntoCode discards it, so
        // it does not change the output.
        irCodes.put(R.id.button1, this.parseProntoCode("0000 0068 005b 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 044b"));
        irCodes.put(R.id.button2, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0433"));
        irCodes.put(R.id.button3, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        irCodes.put(R.id.button4, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041c"));
        irCodes.put(R.id.button5, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        irCodes.put(R.id.button6, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041c"));
        irCodes.put(R.id.button7, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041c"));
        irCodes.put(R.id.button8, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        irCodes.put(R.id.button9, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        irCodes.put(R.id.button0, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041c"));
        irCodes.put(R.id.index, this.parseProntoCode("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03cc"));
        irCodes.put(R.id.Ch_list, this.parseProntoCode("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0031 0017 0031 0017 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03e4"));
        irCodes.put(R.id.volume_UP, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041c"));
        irCodes.put(R.id.Ok_Up, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03ec"));
        irCodes.put(R.id.channel_UP, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        // Upper-case hex such as 000D and 0422 parses the same, since Integer.parseInt with radix
        // 16 accepts both cases.
        irCodes.put(R.id.Ok_left, this.parseProntoCode("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.Ok, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        irCodes.put(R.id.Ok_right, this.parseProntoCode("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.volume_DOWN, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        irCodes.put(R.id.OK_Down, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03d4"));
        irCodes.put(R.id.channel_DOWN, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041c"));
        irCodes.put(R.id.menu_full, this.parseProntoCode("0000 0068 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03ec"));
        // Runs last, while the activity is attached; irManager is needed only when transmitting.
        this.initIrManager();
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager.
    protected String parseProntoCode(String irCommand) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw. Words are split on single spaces; a double space would leave an empty word
        // that parseInt rejects.
        List command = new ArrayList(Arrays.asList(irCommand.split(" ")));
        // The first header word is dropped without being read.
        command.remove(0);
        int freq = Integer.parseInt((String) command.remove(0), 16);
        // The word is a carrier period in units of 0.241246 µs. For 0x0067 = 103, that gives 103 ×
        // 0.241246 = 24.848 µs, and 1000000 / 24.848 truncates to 40244 Hz.
        freq = (int) (1000000.0D / (freq * 0.241246));
        // The third and fourth header words are dropped unread, so every later word is treated as
        // a duration whatever counts they hold.
        command.remove(0);
        command.remove(0);

        // Each duration word becomes word × the carrier period, 1000000 / freq microseconds. For
        // example, at 40244 Hz 0x0018 = 24 gives 596, 0x0060 = 96 gives 2385, and 0x03f6 = 1014
        // gives 25196.
        for (int res = 0; res < command.size(); ++res) {
            // The int cast truncates. The frequency used here has already been truncated, so each
            // result can be slightly off from the exact period count.
            command.set(res, Integer.toString((int) (Integer.parseInt((String) command.get(res), 16) * 1000000.0D / freq)));
        }

        // The frequency is put back at index 0 so transmitButtonCode reads it as parts[0].
        command.add(0, Integer.toString(freq));
        String result = "";

        String number;
        // A comma follows every value, the last included, as in "40244,2385,596,...,25196,".
        for (Iterator iterator = command.iterator(); iterator.hasNext(); result = result + number + ",") {
            number = (String) iterator.next();
        }

        return result;
    }

    /**
     * getActivity must be non-null here, as it is while onCreateView runs.
     */
    public void initIrManager() {
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    /**
     * The counter rises before transmitting, so every tap counts toward the analytics total,
     * including taps on buttons whose id has no code.
     */
    @Override
    public void onClick(View v) {
        clickCount++;
        transmitButtonCode(v);
        // On the seventh tap, a "join_group" event is sent. Its item_id is the activity's local
        // class name plus "_RC"; for example, Main gives Main_RC. The counter then resets to zero.
        if(clickCount==7)
        {
            clickCount=0;

            Bundle params=new Bundle();
            params.putString("group_id","Remote_Button_Clicks");
            params.putString("item_id",getActivity().getLocalClassName()+"_RC");
            analytics.logEvent("join_group",params);
        }
    }



}
