/*
 * Drives a TV remote screen that turns each button press into an infrared transmission.
 * onCreateView inflates a flipping layout and registers the fragment as click listener for each
 * remote button. It then fills irCodes with one entry per button by converting Pronto hex strings
 * through toIrPattern, and finally fetches the ConsumerIrManager. On each click, onClick counts
 * the press and passes the view to sendIrCode, which looks up the stored comma-separated string by
 * view id, splits it back into a frequency and a pulse pattern, and transmits it when the device
 * reports an IR emitter. Every seventh counted click also logs an analytics event.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment91 extends Fragment implements View.OnClickListener {
    /**
     * Set by initIrManager at the end of onCreateView; sendIrCode only calls it after the
     * hasIrBlaster check passes.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id; each value is a String built by toIrPattern: the
     * frequency, then the durations, each followed by a comma.
     */
    SparseArray irCodes;
    View rootView;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    Boolean hasIrBlaster;
    FirebaseAnalytics analytics;
    /**
     * Counts remote-button clicks since the view was created or since the last analytics event; it
     * goes back to zero when it reaches seven.
     */
    int clickCount;
    Button flipperButton;


    /**
     * Looks up the encoded string for the clicked view's id and transmits it; a view with no
     * entry, or a device without the IR feature, returns without sending. The first
     * comma-separated field is the carrier frequency and the rest become the pattern. String.split
     * drops the trailing empty field left by the final comma, so the pattern length is the field
     * count minus one. For example "41451,771,771," splits into three parts, giving pattern {771,
     * 771} and frequency 41451.
     */
    private void sendIrCode(View view) {
        int resId = view.getId();
        String irCode = (String) irCodes.get(resId);

        // hasIrBlaster is a Boolean that is unboxed here. It is assigned in onCreateView before any listener
        // can fire.
        if (irCode != null && hasIrBlaster) {
            String[] irCodeParts = irCode.split(",");
            int[] pattern = new int[irCodeParts.length - 1];
            for (int i = 0; i < pattern.length; ++i) {
                pattern[i] = Integer.parseInt(irCodeParts[i + 1]);
                Log.d("PATTERN", irCodeParts[i + 1]);
            }

            try {
                // The same frequency and pattern are sent twice in a row, so one click emits the
                // code twice. A NumberFormatException from the frequency parse here is an
                // IllegalArgumentException too, so it reaches the same catch, which only prints
                // the trace.
                irManager.transmit(Integer.parseInt(irCodeParts[0]), pattern);
                irManager.transmit(Integer.parseInt(irCodeParts[0]), pattern);
                Log.d("FREQ", irCodeParts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // The counter restarts whenever the view is recreated, so presses before a recreation do
        // not count toward the next event.
        clickCount = 0;

        flipperButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Fade-in and fade-out play as the flipper switches between its child pages.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flipper button advances the ViewFlipper one child at a time; it has its own
        // listener, so it never reaches onClick, the click counter or sendIrCode.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; sendIrCode reads it to decide whether to transmit at
        // all.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Attach listener
        Button mute = rootView.findViewById(R.id.mute);
        // Each button below shares this fragment as its listener, and each one registered here has
        // a matching irCodes entry added further down; a new button needs both to send anything.
        mute.setOnClickListener(this);

        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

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

        Button index = rootView.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button Ch_list = rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);

        Button Ok_Up = rootView.findViewById(R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);

        Button volume_UP = rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);

        Button channel_UP = rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);

        Button Ok_left = rootView.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);

        Button Ok = rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);

        Button Ok_right = rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);

        Button volume_DOWN = rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);

        Button channel_DOWN = rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);

        Button OK_Down = rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);

        Button menu_full = rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        Button red = rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Filled before the view is returned, so it is complete before any click can arrive. Each
        // string is converted once here, leaving clicks only to split and parse the stored result.
        irCodes = new SparseArray();

        //Ok_Up
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0CC8"));
        //Ok_Down
        irCodes.put(R.id.OK_Down, toIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0040 0020 0CA8"));
        //Ok_Left
        irCodes.put(R.id.Ok_left, toIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0CC8"));
        //Ok_Right
        irCodes.put(R.id.Ok_right, toIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0CC8"));
        //Ok
        irCodes.put(R.id.Ok, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8"));

        //Ch_list
        irCodes.put(R.id.Ch_list, toIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0CC8"));
        //Menu_Full
        irCodes.put(R.id.menu_full, toIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0CC8"));
        //Volume UP
        irCodes.put(R.id.volume_UP, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        //Volume DOWN
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        //Channel UP
        irCodes.put(R.id.channel_UP, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        //Channel DOWN
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        //Index
        irCodes.put(R.id.index, toIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0CA8"));
        //Power ON/OFF
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));

        // Numeric Button
        irCodes.put(R.id.button0, toIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button1, toIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button2, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button3, toIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button4, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button5, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button6, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button7, toIrPattern("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button8, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button9, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));

        // Color Button
        irCodes.put(R.id.red, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0CC8"));
        irCodes.put(R.id.green, toIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.blue, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0CA8"));
        irCodes.put(R.id.yellow, toIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0CC8"));

        // Mute Button
        irCodes.put(R.id.mute, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));

        // AV Button
        irCodes.put(R.id.buttonAV, toIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));

        // Runs last; irManager is unset until this line, and clicks only reach sendIrCode after
        // onCreateView has returned.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated Pronto hex string into the comma-separated form sendIrCode reads:
     * the carrier frequency in hertz first, then each duration in microseconds, with a comma after
     * every value including the last. It needs at least four header words, the second being the
     * frequency code, and converts both sequences together. The int casts truncate. For a
     * frequency word of 0064 (100), the frequency entry is (int)(1000000 / 24.1246) = 41451, and
     * each 0020 (32) duration becomes (int)(32 * 24.1246) = 771.
     */
    protected String toIrPattern(String pronto) {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw on
        // remove.
        ArrayList<String> prontoArray = new ArrayList<>(Arrays.asList(pronto.split(" ")));
        // remove pronto header
        prontoArray.remove(0);

        // frequency code (hex)
        int freq = Integer.parseInt(prontoArray.remove(0), 16);

        // remove <seq1 length> and <seq2 length> variables as we use all
        prontoArray.remove(0);
        // Each remove(0) shifts the rest left, so these four calls drop the first four words in
        // order, and the loop below starts at the first duration.
        prontoArray.remove(0);

        // hex durations, each scaled by the carrier period
        for (int i = 0; i < prontoArray.size(); i++) {
            // Each unit is multiplied by the carrier period, freq * 0.241246, turning it into the
            // microsecond durations transmit takes. For example, with 0073, hex 0010 is 16 and
            // becomes 443.
            prontoArray.set(i, Integer.toString((int) (Integer.parseInt(prontoArray.get(i), 16) * freq * 0.241246)));
        }

        // add frequency
        prontoArray.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));

        // Concatenation leaves a trailing comma; sendIrCode relies on String.split discarding the
        // empty last field it produces.
        String irString = "";

        for (String val : prontoArray) {
            irString += val + ",";
        }

        return irString;
    }

    /**
     * Fetched from the host through getActivity(). The result is used unchecked in sendIrCode.
     */
    public void initIrManager() {
        // Requires the fragment to be attached, since getActivity() is dereferenced directly.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared handler for all remote buttons. The click is counted even when nothing is sent, such
     * as on a device without an IR emitter.
     */
    @Override
    public void onClick(View view) {
        clickCount++;
        // Send code to IR Blaster
        sendIrCode(view);

        // On the seventh counted click the counter resets and one join_group event is logged, so
        // clicks 7, 14 and 21 each log once.
        if(clickCount==7){

            clickCount = 0;

            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // item_id is the host activity's class name relative to the app package, with _RC
            // appended.
            bundle.putString("item_id", getActivity().getLocalClassName()+ "_RC");
            analytics.logEvent("join_group",bundle);
        }
    }
}
