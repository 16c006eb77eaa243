/*
 * Builds a TV remote screen whose keys send infrared signals through the device's consumer IR
 * service. onCreateView inflates a layout holding a ViewFlipper paged by a "next" button. It
 * registers this fragment as the click listener for the remote keys and converts one hex code
 * string per key into a comma-separated frequency-and-durations string, stored in a SparseArray
 * keyed by view id. A key press runs onClick, which counts it and calls sendIrCode; that method
 * looks up the stored string, parses it back into ints and transmits it. The IR manager is fetched
 * at the end of onCreateView, so sending relies on that method having run first.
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

public class RemoteControlFragment69 extends Fragment implements View.OnClickListener {
    Button nextButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Key presses since the last analytics event, kept between 0 and 6 because onClick resets it
     * on reaching 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    ConsumerIrManager consumerIrManager;
    /**
     * Set once in onCreateView; sendIrCode unboxes it, so it must be assigned before any key press
     * arrives.
     */
    Boolean hasIrEmitter;
    View rootView;
    /**
     * Raw-typed map from view id to a buildIrFrame result, so reads must cast the value back to
     * String.
     */
    SparseArray buttonCodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.view_flipper,container,false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset whenever the view is recreated, so the count toward the next analytics event
        // starts over.
        clickCount = 0;
        nextButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // The paging button has its own listener, so paging bypasses onClick and is neither
        // counted nor transmitted.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Decides whether sendIrCode transmits at all; the keys registered below all route to
        // onClick, where the clicked view's id selects the code.
        hasIrEmitter = this.getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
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
        // Filled after the listeners are attached; clicks can only come once the returned view is
        // on screen, by then the map is complete.
        buttonCodes = new SparseArray();
        // Space-separated four-digit hex words in the layout buildIrFrame expects: first word
        // ignored, second gives the frequency, next two ignored, the rest are durations.
        String temp = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8";
        String temp2 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8";
        String temp3 = "0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0CC8";
        String temp4 = "0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8";
        String temp5 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8";
        String temp6 = "0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8";
        String temp7 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8";
        String temp8 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8";
        String temp9 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8";
        String temp10 = "0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8";
        String temp11 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8";
        String temp12 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8";
        String temp13 = "0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8";
        String temp14 = "0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8";
        String temp15 = "0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8";
        String temp16 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8";
        String temp17 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8";
        String temp18 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8";
        String temp19 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8";
        String temp20 = "0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0CA8";
        String temp21 = "0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA8";
        String temp22 = "0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8";
        String temp23 = "0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8";
        String temp24 = "0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8";
        String temp25 = "0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8";
        String temp26 = "0000 0073 0000 000B 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 0CA8";
        String temp27 = "0000 0073 0000 000B 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0CC8";
        String temp28 = "0000 0073 0000 000B 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0CC8";
        String temp29 = "0000 0073 0000 000B 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0CA8";
        // A clicked id missing from this map yields null from get, and sendIrCode then sends
        // nothing.
        buttonCodes.put(R.id.powerOnOff, buildIrFrame(temp));
        buttonCodes.put(R.id.mute, buildIrFrame(temp2));
        buttonCodes.put(R.id.buttonAV, buildIrFrame(temp3));
        buttonCodes.put(R.id.button1, buildIrFrame(temp4));
        buttonCodes.put(R.id.button2, buildIrFrame(temp5));
        buttonCodes.put(R.id.button3, buildIrFrame(temp6));
        buttonCodes.put(R.id.button4, buildIrFrame(temp7));
        buttonCodes.put(R.id.button5, buildIrFrame(temp8));
        buttonCodes.put(R.id.button6, buildIrFrame(temp9));
        buttonCodes.put(R.id.button7, buildIrFrame(temp10));
        buttonCodes.put(R.id.button8, buildIrFrame(temp11));
        buttonCodes.put(R.id.button9, buildIrFrame(temp12));
        buttonCodes.put(R.id.button0, buildIrFrame(temp13));
        buttonCodes.put(R.id.index, buildIrFrame(temp14));
        buttonCodes.put(R.id.Ch_list, buildIrFrame(temp15));
        buttonCodes.put(R.id.volume_UP, buildIrFrame(temp16));
        buttonCodes.put(R.id.volume_DOWN, buildIrFrame(temp17));
        buttonCodes.put(R.id.channel_UP, buildIrFrame(temp18));
        buttonCodes.put(R.id.channel_DOWN, buildIrFrame(temp19));
        buttonCodes.put(R.id.menu_full, buildIrFrame(temp20));
        buttonCodes.put(R.id.Ok, buildIrFrame(temp21));
        buttonCodes.put(R.id.Ok_left, buildIrFrame(temp22));
        buttonCodes.put(R.id.Ok_right, buildIrFrame(temp23));
        buttonCodes.put(R.id.Ok_Up, buildIrFrame(temp24));
        buttonCodes.put(R.id.OK_Down, buildIrFrame(temp25));
        buttonCodes.put(R.id.red, buildIrFrame(temp26));
        buttonCodes.put(R.id.green, buildIrFrame(temp27));
        buttonCodes.put(R.id.blue, buildIrFrame(temp28));
        buttonCodes.put(R.id.yellow, buildIrFrame(temp29));
        // consumerIrManager stays null until this call, after all codes are built.
        initIrManager();
        return rootView;
    }
    @Override
    public void onDestroyView(){
        // Only defers to the superclass; the fields still point at the old views afterward.
        super.onDestroyView();
    }
    // Converts a Pronto hex code into "frequency,duration,duration,...," for ConsumerIrManager
    protected String buildIrFrame(String mPattern) {
        // Copied into an ArrayList because the Arrays.asList list is fixed-size and the remove and
        // add calls below would throw UnsupportedOperationException.
        List ar = new ArrayList(Arrays.asList(mPattern.split(" ")));
        // The first word is dropped without being read.
        ar.remove(0);
        // A word that is not valid hex throws NumberFormatException out of this method and out of
        // onCreateView.
        int frequency = Integer.parseInt((String) ar.remove(0), 16);
        // Turns the word into hertz; for "0064" (100), 100 * 0.241246 = 24.1246 and 1000000 /
        // 24.1246 = 41451.8, truncated to 41451. A zero word divides by 0.0, giving Infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        frequency = (int) (1000000 / (frequency * 0.241246));
        // These two words are discarded unchecked, so every remaining word becomes a duration
        // regardless of what they hold.
        ar.remove(0);
        ar.remove(0);
        // Values are replaced in place, so indices stay stable and only the words after the header
        // are converted.
        for (int i = 0; i < ar.size(); i++) {
            int numPulses = Integer.parseInt((String) ar.get(i), 16);
            // Each word becomes microseconds at one carrier period, 1000000 / frequency, per unit.
            // For example, at 36044 Hz 0x0020 (32) becomes 887.
            ar.set(i, Integer.toString((int) (numPulses * 1000000.0 / frequency)));
        }
        // Prepended only after the loop, so the frequency itself is never treated as a duration.
        ar.add(0, Integer.toString(frequency));
        Iterator iterator = ar.iterator();
        // Every value, the last included, gets a trailing comma, e.g. "41451,771,771,"; 32 units
        // at 41451 Hz gives 32000000 / 41451 = 771.99, truncated to 771.
        String test = "";
        while(iterator.hasNext()){
            test += iterator.next()+",";
        }
        return test;
    }
    /**
     * Selects the code by the clicked view's id from the map built in onCreateView.
     */
    private void sendIrCode(View v) {//XMIT
        String code = (String) buttonCodes.get(v.getId());
        // A missing code or no emitter both skip sending without any message to the user.
        if (code != null && hasIrEmitter) {
            // String.split drops the trailing empty piece left by the final comma, so
            // "41451,771,771," yields three elements.
            String[] pattern = code.split(",");
            // One fewer than the pieces because pattern[0] is the frequency; three pieces give two
            // durations.
            int[] mPattern = new int[pattern.length - 1];
            for (int i = 0; i < mPattern.length; i++) {
                mPattern[i] = Integer.parseInt(pattern[i + 1]);
                Log.d("PATTERN", pattern[i + 1]);
            }
            // Catches IllegalArgumentException, which includes NumberFormatException from parsing
            // pattern[0]; the parse loop above sits outside this try.
            try {
                int carrierFrequency = Integer.parseInt(pattern[0]);
                consumerIrManager.transmit(carrierFrequency, mPattern);
                // The same frame is transmitted again right after the first, so each press emits
                // it twice.
                consumerIrManager.transmit(carrierFrequency, mPattern);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {
        }
    }
    /**
     * Needs an attached activity since getActivity is dereferenced; called from onCreateView, when
     * the fragment is attached.
     */
    public void initIrManager() {
        consumerIrManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);    }
    @Override
    public void onClick(View view) {
        // Counted before sending, whether or not the key has a code or anything is transmitted.
        clickCount+=1;
        sendIrCode(view);
        // Fires on presses 7, 14, 21 and so on, since the counter restarts from 0 each time.
        if(clickCount == 7){
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // Tags the event with the host activity's local class name plus "_RC", so screens can
            // be told apart in analytics.
            bundle.putString("item_id", getActivity().getLocalClassName()+"_RC");
            analytics.logEvent("join_group",bundle);
        }

    }
}
