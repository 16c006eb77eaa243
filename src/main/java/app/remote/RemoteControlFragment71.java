/*
 * Shows a remote-control keypad inside a view flipper and sends an infrared code for each tapped
 * key. When the view is created, every key is wired to onClick and one Pronto-style hex string per
 * key is converted into a comma-separated frequency-and-timing list, stored in irCodes by view id.
 * The consumer IR service is obtained after that. A click looks up the key's list, splits it back
 * into a frequency and an int pattern, and transmits it only when the device reports an IR
 * emitter. Every seventh click also logs an analytics event.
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

public class RemoteControlFragment71 extends Fragment implements View.OnClickListener {


    /**
     * Maps a view id to the string that toIrTimings built for it. The raw type means reads must
     * cast back to String. It is rebuilt on each onCreateView.
     */
    SparseArray irCodes;
    /**
     * Set by initIrManager at the end of onCreateView; sendIrCode relies on it being set before
     * any click arrives.
     */
    ConsumerIrManager irManager;

    FirebaseAnalytics analytics;

    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    Button myButton;
    View view;
    /**
     * Boxed flag read in sendIrCode, assigned in onCreateView before any listener can fire.
     */
    Boolean hasIrEmitter;
    /**
     * Counts clicks since the last analytics event. It is reset to 0 each time the view is
     * created, so a rebuilt view restarts the count.
     */
    int clickCount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_flipper, container, false);


        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;


        myButton = (Button) view.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.viewflipper);

        // Both fades come from the platform's stock animations, loaded through the application
        // context, and play on every page change of the flipper.
        inAnimation = AnimationUtils.loadAnimation(this.getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(this.getContext().getApplicationContext(),
                android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // This separate listener only advances the flipper to its next child, wrapping to the
        // first after the last. It does not go through onClick, so it neither sends IR nor counts
        // toward analytics.
        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // The string is the consumer IR feature name, and the result gates every transmit in
        // sendIrCode.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");

        Button mute_btn = (Button) view.findViewById(R.id.mute);
        Button power_on_off_btn = (Button) view.findViewById(R.id.powerOnOff);
        Button AV_btn = (Button) view.findViewById(R.id.buttonAV);

        Button btn0 = (Button) view.findViewById(R.id.button0);
        Button btn1 = (Button) view.findViewById(R.id.button1);
        Button btn2 = (Button) view.findViewById(R.id.button2);
        Button btn3 = (Button) view.findViewById(R.id.button3);
        Button btn4 = (Button) view.findViewById(R.id.button4);
        Button btn5 = (Button) view.findViewById(R.id.button5);
        Button btn6 = (Button) view.findViewById(R.id.button6);
        Button btn7 = (Button) view.findViewById(R.id.button7);
        Button btn8 = (Button) view.findViewById(R.id.button8);
        Button btn9 = (Button) view.findViewById(R.id.button9);

        Button btn_index = (Button) view.findViewById(R.id.index);
        Button btn_ch_list = (Button) view.findViewById(R.id.Ch_list);

        Button btn_Up = (Button) view.findViewById(R.id.Ok_Up);
        Button btn_UP_V = (Button) view.findViewById(R.id.volume_UP);
        Button btn_UP_C = (Button) view.findViewById(R.id.channel_UP);

        Button btn_left = (Button) view.findViewById(R.id.Ok_left);
        Button btn_OK = (Button) view.findViewById(R.id.Ok);
        Button btn_right = (Button) view.findViewById(R.id.Ok_right);

        Button Btn_Down_Vol = (Button) view.findViewById(R.id.volume_DOWN);
        Button Btn_down_ch = (Button) view.findViewById(R.id.channel_DOWN);
        Button Btn_down_ok = (Button) view.findViewById(R.id.OK_Down);

        Button manu_btn = (Button) view.findViewById(R.id.menu_full);

        Button red_btn = (Button) view.findViewById(R.id.red);
        Button green_btn = (Button) view.findViewById(R.id.green);
        Button blue_btn = (Button) view.findViewById(R.id.blue);
        Button yellow_btn = (Button) view.findViewById(R.id.yellow);

        // Every key below shares this fragment's onClick, which tells the keys apart by view id.
        mute_btn.setOnClickListener(this);
        power_on_off_btn.setOnClickListener(this);
        AV_btn.setOnClickListener(this);

        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);

        btn_index.setOnClickListener(this);
        btn_ch_list.setOnClickListener(this);


        btn_Up.setOnClickListener(this);
        btn_UP_V.setOnClickListener(this);
        btn_UP_C.setOnClickListener(this);

        btn_left.setOnClickListener(this);
        // R.id.Ok gets a listener but no entry in irCodes below, so its clicks send nothing yet
        // still count in clickCount.
        btn_OK.setOnClickListener(this);
        btn_right.setOnClickListener(this);

        Btn_Down_Vol.setOnClickListener(this);
        Btn_down_ch.setOnClickListener(this);
        Btn_down_ok.setOnClickListener(this);


        manu_btn.setOnClickListener(this);

        red_btn.setOnClickListener(this);
        green_btn.setOnClickListener(this);
        blue_btn.setOnClickListener(this);
        yellow_btn.setOnClickListener(this);

        // Codes are parsed here, once per view creation, so a malformed string would throw
        // NumberFormatException while the view is inflating rather than on a click.
        irCodes = new SparseArray();

        // Each put keys a button's view id to its converted timing string; a later put for the
        // same id would replace the earlier one.
        irCodes.put(R.id.powerOnOff, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.mute, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.buttonAV, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button1, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button2, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button3, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button4, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button5, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button6, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button7, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button8, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button9, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.button0, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));


        irCodes.put(R.id.index, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
        irCodes.put(R.id.Ch_list, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0379"));

        irCodes.put(R.id.volume_UP, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.Ok_Up, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
        irCodes.put(R.id.channel_UP, toIrTimings("0000 006c 0001 0011 0140 009e 0015 003b 0015 003b 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 003b 0015 0013 0015 0013 0015 003b 0015 003b 0015 0013 0015 0013 0015 0013 0015 0364"));

        irCodes.put(R.id.Ok_left, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0379"));
        irCodes.put(R.id.Ok_right, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0379"));

        irCodes.put(R.id.volume_DOWN, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        irCodes.put(R.id.OK_Down, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
        irCodes.put(R.id.channel_DOWN, toIrTimings("0000 006c 0001 0011 0140 009e 0015 003b 0015 003b 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 003b 0015 003b 0015 0013 0015 0013 0015 0013 0015 038f"));


        irCodes.put(R.id.menu_full, toIrTimings("0000 006c 0001 0011 0140 009e 0015 003b 0015 003b 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 003b 0015 0013 0015 003b 0015 003b 0015 003b 0015 003b 0015 0013 0015 0316"));


        irCodes.put(R.id.red, toIrTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0379"));
        irCodes.put(R.id.green, toIrTimings("0000 006c 0001 0011 0143 00a0 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 003d 0014 003d 0014 003d 0014 0382"));
        irCodes.put(R.id.blue, toIrTimings("0000 006c 0001 0011 0140 009e 0015 003b 0015 003b 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 003b 0015 003b 0015 003b 0015 003b 0015 0013 0015 0013 0015 033e"));
        irCodes.put(R.id.yellow, toIrTimings("0000 006c 0001 0011 0140 009e 0015 003b 0015 003b 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 0013 0015 03dc"));


        // Called last, while getActivity is available, so irManager is set before any click can
        // reach sendIrCode.
        initIrManager();
        return view;
    }


    /**
     * Only delegates. The view references, irCodes and irManager stay held until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex Pronto string into a comma-separated decimal list: the first
     * field is the carrier frequency and the rest are durations. For example, with "0000 0064 0000
     * 0001 000a 0014" the leading word is dropped and 0x64 = 100 gives 1000000 / (100 × 0.241246)
     * ≈ 41451.46. The two count words are dropped, 0x0a and 0x14 become 10 × 26 = 260 and 20 × 26
     * = 520, and the result is "41451,260,520,".
     */
    protected String toIrTimings(String pronto) {
        // now start converting into irTimings
        List irTimings = new ArrayList(Arrays.asList(pronto.split(" ")));
        irTimings.remove(0); // ignore the first entry
        // Fewer than four words makes these removes throw IndexOutOfBoundsException, and a non-hex
        // word throws NumberFormatException.
        double irFrequency = Integer.parseInt((String) irTimings.remove(0), 16); // grab and remove the frequency
        double period = (1000000 / (irFrequency * 0.241246));
        // Both count words are discarded, so every remaining pair is emitted once, in order, with
        // no split into once and repeat parts.
        irTimings.remove(0); // ignore the one part
        irTimings.remove(0); // ignore the zero part
        String irTimingString;
        for (int i = 0; i < irTimings.size(); i++) {
            irTimingString = (String) irTimings.get(i);
            // Each remaining hex count is multiplied by a fixed 26, whatever the frequency, and
            // written back in place as a decimal string.
            irTimings.set(i, Integer.toString(Integer.parseInt(irTimingString, 16) * 26));
        }
        // The int cast truncates toward zero, so 41451.46 becomes 41451.
        irTimings.add(0, Integer.toString((int) period)); // now add the modified frequency to the beginning
        irTimingString = "";
        // Every field, including the last, is followed by a comma. String.split in sendIrCode
        // drops the trailing empty piece, so it never parses an empty field.
        for (Iterator it = irTimings.iterator(); it.hasNext(); ) {
            irTimingString += it.next() + ",";
        }

        return irTimingString;
    }


    public void initIrManager() {
        // getActivity must be non-null here, which holds when this is called from onCreateView.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Turns the stored string back into transmit arguments: field 0 is the frequency and fields 1
     * onward are the durations. So "41451,260,520," splits into three fields and sends 41451 with
     * {260, 520}. Views with no entry, and devices without an emitter, do nothing.
     */
    private void sendIrCode(View v) {
        // get the pattern from array for the view
        String pattern = (String) irCodes.get(v.getId());
        // Only proceed if pattern exists and device has an IR emitter
        if (pattern != null && hasIrEmitter) {
            String[] patternArray = pattern.split(",");

            // A string holding only a frequency yields an empty pattern array here.
            int[] irPattern = new int[patternArray.length - 1]; // create a new array minus the frequency
            for (int n = 0; n < irPattern.length; n++) {
                irPattern[n] = Integer.parseInt(patternArray[n + 1]); // extract the pattern without the frequency
                // Each duration is logged under the PATTERN tag as it is parsed.
                Log.d("PATTERN", patternArray[n + 1]);
            }

            // NumberFormatException extends IllegalArgumentException, so a bad frequency field is
            // caught here along with an IllegalArgumentException from transmit. The failure is
            // only printed, and the click handling carries on.
            try {
                int irFrequency = Integer.parseInt(patternArray[0]); // extract the frequency
                irManager.transmit(irFrequency, irPattern); // send it out
                Log.d("FREQ", patternArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {


        // The count rises before sendIrCode runs, even when no code exists for this view.
        clickCount++;
        sendIrCode(v);

        // log an analytics event after every 7 clicks
        if (clickCount == 7) {
            // Resetting to 0 makes the event fire on clicks 7, 14, 21 and so on, and never on the
            // clicks between.
            clickCount = 0;

            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the activity's class name relative to its package plus the _RC
            // suffix, so events from different host activities stay apart.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");

            analytics.logEvent("join_group", params);
        }


    }


}
