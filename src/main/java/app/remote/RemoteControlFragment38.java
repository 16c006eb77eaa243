/*
 * Shows a TV remote layout inside a ViewFlipper and sends infrared signals through the platform
 * consumer-IR service when its buttons are tapped. onCreateView must run first, because it sets up
 * everything the click path reads. It inflates the view, registers this fragment as the click
 * listener of every remote button, and records whether the device has an IR emitter. It also turns
 * each built-in Pronto hex string into a comma-separated frequency-and-timings string in irCodes,
 * then fetches irManager. Each tap goes from onClick to sendIrCode, which looks up the view id,
 * splits the stored string and transmits it. Every seventh tap also logs an analytics event.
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

public class RemoteControlFragment38 extends Fragment
        implements View.OnClickListener{

    /**
     * Holds the remote's pages; the flipper button steps through them with fade-in and fade-out
     * animations.
     */
    ViewFlipper viewFlipper;
    Animation animationfadeIn;
    Animation animationfadeOut;

    View rootView;

    /**
     * Maps a button's view id to the string built by toPulseTimings: the frequency first, then the
     * timings, each followed by a comma. Views with no entry make sendIrCode do nothing.
     */
    SparseArray<String>irCodes;
    Button flipperButton;
    /**
     * Set once in onCreateView from the consumer-IR system feature, before any click can reach
     * sendIrCode.
     */
    Boolean hasIrEmitter;
    /**
     * Fetched by initIrManager at the end of onCreateView and used only by sendIrCode.
     */
    ConsumerIrManager irManager;
    FirebaseAnalytics analytics;
    /**
     * Counts taps since the last analytics event; onClick resets it at seven, so it stays between
     * 0 and 6 between taps.
     */
    int clickCount;

    /**
     * Transmits only when the clicked view has a code and the device reports an IR emitter;
     * otherwise it returns without doing anything. Because of the && order, hasIrEmitter is read
     * only once a code has been found.
     */
    private void sendIrCode(View view){
        String irCode=irCodes.get(view.getId());
        if (irCode != null && hasIrEmitter) {
            String signal = irCode;
            // Stored codes end with a comma, and split drops the trailing empty string, so
            // parts[0] is the frequency and the rest are timings: "36044,887,887," gives three
            // parts and a two-element pattern.
            String[] parts = signal.split(",");
            int pattern[] = new int[parts.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // A non-numeric timing throws NumberFormatException here, outside the try below,
                // so the exception propagates up through onClick.
                pattern[i] = Integer.parseInt(parts[i + 1]);
                Log.d("PATTERN", parts[i + 1]);
            }
            try {
                // The same frequency and pattern are sent twice, back to back. The catch also
                // covers a bad parts[0], since NumberFormatException extends
                // IllegalArgumentException.
                irManager.transmit(Integer.parseInt(parts[0]), pattern);
                irManager.transmit(Integer.parseInt(parts[0]), pattern);
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics=FirebaseAnalytics.getInstance(getContext());
        // Reset each time the view is recreated, so the seven-tap cycle starts over with a new
        // view.
        clickCount=0; //click on buttons counter

        flipperButton=rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // The platform's stock fade animations, loaded with the application context.
        animationfadeIn= AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        animationfadeOut= AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);
        viewFlipper.setInAnimation(animationfadeIn);
        viewFlipper.setOutAnimation(animationfadeOut);

        flipperButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        // showNext moves to the next child and wraps back to the first after the last one.
        viewFlipper.showNext();
        }
        });

        //For devices supports IR emitter
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        /* Buttons for IR transmitter*/
        Button mute = rootView.findViewById(R.id.mute);
        // All of these buttons share this fragment's onClick. Those with no irCodes entry (info,
        // channel list and the four colour keys) still count toward the analytics tally but
        // transmit nothing.
        mute.setOnClickListener(this);
        Button powerOn_Off = rootView.findViewById(R.id.powerOnOff);
        powerOn_Off.setOnClickListener(this);
        Button btn_AV = rootView.findViewById(R.id.buttonAV);
        btn_AV.setOnClickListener(this);
        Button Button0 = rootView.findViewById(R.id.button0);
        Button0.setOnClickListener(this);
        Button Button1 = rootView.findViewById(R.id.button1);
        Button1.setOnClickListener(this);
        Button Button2 = rootView.findViewById(R.id.button2);
        Button2.setOnClickListener(this);
        Button Button3 = rootView.findViewById(R.id.button3);
        Button3.setOnClickListener(this);
        Button Button4 = rootView.findViewById(R.id.button4);
        Button4.setOnClickListener(this);
        Button Button5 = rootView.findViewById(R.id.button5);
        Button5.setOnClickListener(this);
        Button Button6 = rootView.findViewById(R.id.button6);
        Button6.setOnClickListener(this);
        Button Button7 = rootView.findViewById(R.id.button7);
        Button7.setOnClickListener(this);
        Button Button8 = rootView.findViewById(R.id.button8);
        Button8.setOnClickListener(this);
        Button Button9 = rootView.findViewById(R.id.button9);
        Button9.setOnClickListener(this);
        Button btn_info = rootView.findViewById(R.id.index);
        btn_info.setOnClickListener(this);
        Button btn_channelList = rootView.findViewById(R.id.Ch_list);
        btn_channelList.setOnClickListener(this);
        Button btn_right = rootView.findViewById(R.id.Ok_Up);
        btn_right.setOnClickListener(this);
        Button btn_volume_up = rootView.findViewById(R.id.volume_UP);
        btn_volume_up.setOnClickListener(this);
        Button btn_channel_up = rootView.findViewById(R.id.channel_UP);
        btn_channel_up.setOnClickListener(this);
        Button btn_up = rootView.findViewById(R.id.Ok_left);
        btn_up.setOnClickListener(this);
        Button btn_center = rootView.findViewById(R.id.Ok);
        btn_center.setOnClickListener(this);
        Button btn_down = rootView.findViewById(R.id.Ok_right);
        btn_down.setOnClickListener(this);
        Button btn_volume_down = rootView.findViewById(R.id.volume_DOWN);
        btn_volume_down.setOnClickListener(this);
        Button btn_channel_down = rootView.findViewById(R.id.channel_DOWN);
        btn_channel_down.setOnClickListener(this);
        Button btn_left = rootView.findViewById(R.id.OK_Down);
        btn_left.setOnClickListener(this);
        Button btn_full_menu = rootView.findViewById(R.id.menu_full);
        btn_full_menu.setOnClickListener(this);
        Button btn_R = rootView.findViewById(R.id.red);
        btn_R.setOnClickListener(this);
        Button btn_Ga = rootView.findViewById(R.id.green);
        btn_Ga.setOnClickListener(this);
        Button btn_Y = rootView.findViewById(R.id.blue);
        btn_Y.setOnClickListener(this);
        Button btn_B = rootView.findViewById(R.id.yellow);
        btn_B.setOnClickListener(this);




        /* IR signals load
         * defines the relationship between a resource id and an infrared signal*/
        irCodes = new SparseArray<>();
        // Each string is converted once, here at view creation. The keys are the same view ids the
        // buttons above were registered under, which is how onClick finds a code from the clicked
        // view.
        irCodes.put(R.id.powerOnOff, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.mute, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        irCodes.put(R.id.buttonAV, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button1, toPulseTimings("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button2, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.button3, toPulseTimings("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button4, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button5, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button6, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.button7, toPulseTimings("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button8, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button9, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button0, toPulseTimings("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0CC5"));
        irCodes.put(R.id.volume_UP, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.volume_DOWN, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.channel_UP, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.channel_DOWN, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.menu_full, toPulseTimings("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.Ok, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA4"));
        // The four arrow entries below use the same strings as volume up, volume down, channel up
        // and channel down, so each of those pairs sends the same signal.
        irCodes.put(R.id.Ok_left, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.Ok_right, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.Ok_Up, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.OK_Down, toPulseTimings("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));

        // irManager is set after the map is filled. Clicks can only arrive once the view is
        // returned, so both are ready before sendIrCode runs.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts a Pronto hex code (e.g. 0000 0073 0000 000B 003F 0040 0041 ...) to a comma-separated
     * list of the carrier frequency followed by the pulse timings (e.g. 36044,1747,1775,...).
     * @param irSignal Signal encoded as Pronto hex.
     * @return The frequency and timings, each followed by a comma.
     */

    protected String toPulseTimings(String irSignal) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // remove and add calls below would throw UnsupportedOperationException on it.
        List<String> temp = new ArrayList<>(Arrays.asList(irSignal.split(" ")));
        // Drops the first header word. Input with fewer than four words makes one of these removes
        // throw IndexOutOfBoundsException.
        temp.remove(0);
        // The second word is parsed as hex to give the frequency word, for example "0073" becomes
        // 115.
        int frequency = Integer.parseInt(temp.remove(0), 16);
        // Dropping the third and fourth header words leaves only timing words for the loop below.
        temp.remove(0);
        temp.remove(0);
        for (int n = 0; n < temp.size(); ++n) {
            // Every timing is scaled by the carrier period, frequency × 0.241246: with 0x0073,
            // 0x0020 = 32 becomes 887, 0x0040 = 64 becomes 1775.
            final int rawTiming = Integer.parseInt(temp.get(n), 16);
            temp.set(n, Integer.toString((int) (rawTiming * frequency * 0.241246)));
        }
        // Inserted at index 0 after the loop, so the loop only ever scales timing words. For
        // example, 1000000 / (115 × 0.241246) gives 36044 Hz. A zero frequency word gives
        // Infinity, which the int cast turns into Integer.MAX_VALUE, and every timing becomes 0.
        temp.add(0, Integer.toString((int) (1000000.0 / (frequency * 0.241246))));

        // Joins the values with a comma after each one, including the last. sendIrCode depends on
        // split discarding the empty piece that trailing comma leaves.
        String irString="";
        for(String s:temp ){
            irString+=s+",";
        }

        return irString;
    }

    /**
     * Must run after the fragment is attached, because it reads the service from getActivity().
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Incremented before sending, so every tap on a registered button counts, whether or not
        // it transmits.
        clickCount++;

        sendIrCode(v);

        // Resetting at seven means events are logged on taps 7, 14, 21 and so on of the current
        // view's life.
        if(clickCount==7)
        {
            clickCount=0;
            // log a Firebase event every seventh click
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so
            // events from different screens stay apart.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, this.getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP,params);
        }
    }


}
