/*
 * Shows a two-page remote-control layout in a ViewFlipper and sends an infrared burst when one of
 * its buttons is pressed. When the view is created, the fragment wires every remote button to this
 * fragment's onClick, converts each button's Pronto hex string into a comma-separated
 * "carrier,duration,..." string with parseIrCode, and stores it under the button's view id.
 * onClick looks up that string through sendIrCode, splits it back into a carrier and an int
 * pattern, and passes it to ConsumerIrManager, but only if the device reports an IR emitter. Each
 * registered button click also advances a counter that logs an analytics event on every seventh
 * click.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class IrRemoteFragment19 extends androidx.fragment.app.Fragment
        implements View.OnClickListener  {

    /**
     * Raw map from button view id to the string built by parseIrCode, so lookups must cast the
     * value back to String; an id with no entry yields null.
     */
    SparseArray irCodes;

    /**
     * Set once per view creation from the platform feature check; sendIrCode unboxes it, so it
     * must be set before any click arrives.
     */
    Boolean hasIrEmitter;
    ConsumerIrManager irManager;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation, fadeOutAnimation;
    View rootView;
    FirebaseAnalytics analytics;
    /**
     * Counts clicks on the IR buttons since the last analytics event; it is reset to zero each
     * time the view is recreated, so the seven-click cycle restarts with the view.
     */
    int clickCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Animations are loaded with the application context rather than the fragment's, and are
        // shared by both directions of the flipper.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The flip button has its own listener, so flipping pages neither sends IR nor counts
        // toward the analytics click total; showNext moves to the following page and wraps back to
        // the first after the last.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        // Every button below routes to onClick; R.id.index is registered here but has no entry in
        // irCodes, so pressing it only increments the click counter.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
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


        // Codes are parsed once per view creation, so a malformed hex word here throws
        // NumberFormatException from onCreateView rather than on click.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.powerOnOff, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));
        irCodes.put(R.id.mute, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        irCodes.put(R.id.buttonAV, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button1, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button2, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.button3, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button4, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.button5, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.button6, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.button7, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.button8, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.button9, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.button0, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.Ch_list, parseIrCode
                ("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 0CC5"));
        irCodes.put(R.id.volume_UP, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.volume_DOWN, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.channel_UP, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.channel_DOWN, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA4"));
        irCodes.put(R.id.menu_full, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0CC5"));
        irCodes.put(R.id.Ok, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.Ok_left, parseIrCode
                ("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA4"));
        irCodes.put(R.id.Ok_right, parseIrCode
                ("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.Ok_Up, parseIrCode
                ("0000 0073 0000 000A 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.OK_Down, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA4"));
        irCodes.put(R.id.red, parseIrCode
                ("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA4"));
        irCodes.put(R.id.green, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 0CC5"));
        irCodes.put(R.id.blue, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0CC5"));
        irCodes.put(R.id.yellow, parseIrCode
                ("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC5"));

        // Fetches the IR service from the hosting activity, so it depends on the fragment being
        // attached when the view is created.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Only the superclass teardown runs; the fields keep their view references until the next
        // onCreateView overwrites them.
        super.onDestroyView();

    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," form
    protected String parseIrCode(String ir_code){
        // Every value, including the last, is followed by a comma, so the result always ends in
        // ","; sendIrCode relies on String.split dropping that trailing empty piece.
        String parsed_ir_code = "";
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw
        // UnsupportedOperationException on the remove calls below; input must be single-space
        // separated, since a double space would leave an empty token that parseInt rejects.
        List<String> items = new ArrayList(Arrays.asList(ir_code.split(" ")));
        items.remove(0);	// leading 0000
        int frequency = Integer.parseInt(items.remove(0),16);
        items.remove(0);	// sequence1 length
        items.remove(0);	// sequence2 length
        // Every word after the four header words is scaled by the carrier period (word * 0.241246
        // microseconds), so the two sequence lengths are never used to split the burst. For example,
        // with word 0x0073, 0x0020 (32) becomes 887 and 0x0CC5 (3269) becomes 90692.
        for (int i=0;i<items.size();i++){
            // The int cast truncates toward zero, so each duration is rounded down to whole
            // microseconds.
            items.set(i, Integer.toString((int)(Integer.parseInt(items.get(i),16)*frequency*.241246)));
        }
        // Inserted after the scaling loop so the carrier is not scaled. This is the
        // Pronto carrier formula: a word of 0x0073 (115) gives 1000000/(115*0.241246) ≈ 36044. A
        // zero word divides by 0.0, giving Infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        items.add(0, Integer.toString((int)(1000000/(frequency*.241246))));
        // Joins carrier first, then the scaled durations in their original order, each followed by
        // a comma.
        Iterator<String> iterator = items.iterator();
        while (iterator.hasNext()) {
            parsed_ir_code += iterator.next() + ",";
        }
        return parsed_ir_code;
    }

    public void initIrManager() {
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    private void sendIrCode(View v) {
        // The view id selects the stored string; for a button without a code this is null and
        // nothing is sent.
        String irCodeString = (String) irCodes.get(v.getId());
        if (irCodeString != null && hasIrEmitter) {
            String[] pattern_strings = irCodeString.split(",");
            // One slot fewer than the split pieces because piece 0 is the carrier, so for "A,B,C,"
            // the split gives three pieces, a two-element pattern {B,C}, and carrier A.
            int[] pattern = new int[pattern_strings.length-1];
            int i = 0;
            for (i=0;i<pattern.length;i++) {
                // Parsed outside the try block, so a bad number here propagates to onClick instead
                // of being caught below.
                pattern[i] = Integer.parseInt(pattern_strings[i+1]);
                Log.d("PATTERN", pattern_strings[i+1]);
            }
            try {
                // transmit takes the carrier in hertz and a pattern of alternating on and off
                // durations in microseconds; the same burst is sent twice back to back before
                // logging the frequency.
                irManager.transmit(Integer.parseInt(pattern_strings[0]),pattern);
                irManager.transmit(Integer.parseInt(pattern_strings[0]),pattern);
                Log.d("FREQ", pattern_strings[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Incremented before sending, so the count includes clicks whose code is missing or that
        // fail to transmit.
        clickCount++;
        sendIrCode(v);

        //send this event once every seven clicks
        if (clickCount == 7) {

            // Reset before building the event, so exactly one event is logged per seven clicks
            // regardless of whether logging succeeds.
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name without its package prefix plus
            // "_RC", so events from different host screens stay distinguishable under the same
            // group id.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

}
