/*
 * Turns a set of on-screen remote buttons into infrared transmissions. When the view is created,
 * it inflates a ViewFlipper layout, wires every key to this fragment's onClick, and converts each
 * key's hex code string into a comma-separated decimal string stored under the key's view id. A
 * click looks up that string, splits it into a carrier frequency and a duration array, and hands
 * both to ConsumerIrManager. The emitter flag, the code table and the IR manager are all filled in
 * onCreateView and only read afterwards, so sending depends on the view having been built. A click
 * counter also triggers an analytics event.
 */
package app.remote;

import android.content.pm.PackageManager;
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * One onClick serves every remote key and chooses what to send by the clicked view's id in
 * irCodes. The flip button gets its own anonymous listener instead.
 */
public class RemoteControlFragment104 extends  androidx.fragment.app.Fragment  implements OnClickListener {

    /**
     * Obtained by initIrManager at the end of onCreateView. sendIrSignal uses it only after
     * hasIrEmitter is true, so a device without the feature never reaches transmit.
     */
    ConsumerIrManager irManager;
    /**
     * Keyed by view id. Each value is the string buildIrPattern returns: the frequency first, then
     * the durations, each followed by a comma, for example "41451,260,520,".
     */
    SparseArray<String> irCodes;

    /**
     * Boxed Boolean set once per view creation; sendIrSignal unboxes it, which works because
     * clicks only arrive once onCreateView has assigned it.
     */
    Boolean hasIrEmitter;
    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;

    FirebaseAnalytics analytics;
    /**
     * Counts onClick calls since the view was created or since the last analytics event, so
     * between clicks it stays within 0 to 6.
     */
    int clickCount;

    /**
     * Does nothing when the clicked id has no entry or the device lacks an emitter. String.split
     * drops trailing empty strings, so the trailing comma from buildIrPattern adds no empty
     * element: "41451,260,520," gives three elements, where element 0 is the frequency and the
     * pattern array gets length 2.
     */
    private void sendIrSignal(View view) {
        String irCommand = irCodes.get(view.getId());

        if (irCommand != null && hasIrEmitter) {
            String[] irCommandBytes = irCommand.split(",");

            // The array is one slot shorter because index 0 holds the frequency, so the loop reads
            // each element at an offset of one.
            int[] irCommandInts = new int[irCommandBytes.length - 1];
            // first byte is freq., the remaining bytes are the signal
            for (int i = 0; i < irCommandInts.length; i++) {
                // This parse runs before the try block. The strings built by buildIrPattern
                // contain only decimal integers, so each element parses as an int.
                irCommandInts[i] = Integer.parseInt(irCommandBytes[i + 1]);
                // Each duration is logged on its own line under the tag PATTERN, so one click
                // writes as many log lines as the pattern has durations.
                Log.d("PATTERN", irCommandBytes[i + 1]);
            }

            // The catch covers both the frequency parse and transmit. NumberFormatException is a
            // subclass of IllegalArgumentException, so a bad frequency element is also printed and
            // skipped instead of leaving onClick.
            try {

                // ConsumerIrManager.transmit takes the carrier frequency in hertz and an array of
                // alternating on and off durations in microseconds.
                irManager.transmit(Integer.parseInt(irCommandBytes[0]),
                        irCommandInts);

                // Reached only when transmit returned without throwing.
                Log.d("FREQ", irCommandBytes[0]);

            } catch (IllegalArgumentException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Inflate the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Passing false leaves attaching the view to the fragment framework; the container only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.view_flipper, container, false);
        rootView = view;
        // The click counter restarts at zero whenever the view is recreated, so a partial count
        // from an earlier view is lost.
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipButton = view.findViewById(R.id.view_flipper_button);

        viewFlipper = view.findViewById(R.id.viewflipper);

        // The fade animations come from the application context and play whenever the flipper
        // changes its displayed child.
        inAnimation = AnimationUtils.loadAnimation(getContext()
                .getApplicationContext(), android.R.anim.fade_in);

        outAnimation = AnimationUtils.loadAnimation(getContext()
                .getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // This listener never goes through onClick, so flipping pages sends no IR and does not
        // count toward the analytics counter. ViewFlipper.showNext wraps from the last child back
        // to the first.
        flipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // The feature is checked once per view creation, and the result gates every send in
        // sendIrSignal.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each button registered with this listener has a matching irCodes entry below. A button
        // without an entry would still be counted by onClick but would send nothing.
        Button mup = view.findViewById(R.id.mute);
        mup.setOnClickListener(this);
        //Switch ON OFF
        Button powerOnOff = view.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        //Button AV
        Button buttonAV = view.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

        Button button0 = view.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        //number 1
        Button button1 = view.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        //number 2
        Button button2 = view.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        //number3
        Button button3 = view.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        //number4
        Button button4 = view.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        //number5
        Button button5 = view.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        //number6
        Button button6 = view.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        //number7
        Button button7 = view.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        //number8
        Button button8 = view.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        //number9
        Button button9 = view.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        //index
        Button index = view.findViewById(R.id.index);
        index.setOnClickListener(this);
        //Ch_list
        Button Ch_list = view.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);
        //Ok_Up
        Button Ok_Up = view.findViewById(R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);
        //volume_UP
        Button volume_UP = view.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);
        //channel_UP
        Button channel_UP = view.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);
        //Ok_left
        Button Ok_left = view.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);
        //Ok
        Button Ok = view.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);
        //Ok_right
        Button Ok_right = view.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);
        //volume_DOWN
        Button volume_DOWN = view.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);
        //channel_DOWN
        Button channel_DOWN = view.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);
        //OK_Down
        Button OK_Down = view.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);
        //menu_full
        Button menu_full = view.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);
        //red
        Button red = view.findViewById(R.id.red);
        red.setOnClickListener(this);
        //green
        Button green = view.findViewById(R.id.green);
        green.setOnClickListener(this);
        //blue
        Button blue = view.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        //yellow
        Button yellow = view.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        //initialise the array for our key-value pairs of IDs and IR commands
        irCodes = new SparseArray<String>();

        // adding a key-value pair to our array
        irCodes.put(R.id.powerOnOff,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0015 0015 0041 0015 0016 0016 0016 0016 0016 0015 0041 0015 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0015 0041 0015 0016 0016 0016 0016 0015 0016 0016 0015 0015 0016 0040 0016 0040 0016 0016 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0016 0016 0040 0016 0040 0016 0627 0158 0056 0015 0627"));
        // Every hex string is converted here, once, at view creation, so a click only splits and
        // parses a prepared string. A malformed hex string would throw from onCreateView rather
        // than on a later click.
        irCodes.put(R.id.mute,
                buildIrPattern("0000 006D 0022 0002 0158 00AC 0015 0016 0016 0016 0016 0040 0016 0016 0015 0016 0015 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0016 0015 0016 0016 0016 0016 0016 0015 0041 0015 0041 0015 0017 0015 0041 0015 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0015 0628 0157 0056 0016 0628"));
        irCodes.put(R.id.buttonAV,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0016 0016 0015 0015 0041 0015 0017 0015 0016 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0015 0016 0016 0040 0016 0016 0016 0015 0015 0017 0015 0040 0016 0016 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0628 0157 0056 0016 0628"));

        irCodes.put(R.id.button1,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.button2,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0016 0016 0040 0015 0017 0015 0016 0016 0015 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0015 0016 0016 0016 0016 0016 0015 0016 0015 0016 0016 0015 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0627 0156 0056 0015 0E4F"));
        irCodes.put(R.id.button3,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.button4,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0041 0015 0040 0015 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button5,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.button6,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0041 0015 0040 0015 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 0625 0156 0056 0015 0E4B"));
        irCodes.put(R.id.button7,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0016 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 0040 0016 0015 0016 0016 0015 0016 0015 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button8,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.button9,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.button0,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0016 0016 0016 0015 0041 0015 0017 0015 0016 0016 0015 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0016 0015 0016 0016 0016 0016 0016 0015 0017 0015 0016 0016 0016 0016 0016 0015 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0628 0157 0056 0015 0E51"));

        irCodes.put(R.id.index,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0016 0016 0040 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 0016 0016 0015 0016 0015 0015 0041 0015 0015 0016 0040 0016 0040 0016 0016 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0015 0015 0041 0015 0040 0015 0626 0156 0056 0015 0E4D"));
        irCodes.put(R.id.Ch_list,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0040 0015 0016 0016 0015 0016 0015 0016 003F 0016 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.volume_UP,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0624 0156 0055 0016 0624"));
        irCodes.put(R.id.volume_DOWN,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 0040 0016 0016 0016 0040 0016 0015 0016 0040 0016 0015 0015 0016 0016 0015 0016 0016 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0015 0016 0627 0156 0056 0016 0627"));
        irCodes.put(R.id.channel_UP,
                buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0016 0015 0040 0015 0015 0016 0040 0016 0040 0016 0015 0016 003F 0016 0040 0016 0015 0015 0040 0015 0016 0016 0040 0016 0015 0016 0015 0015 0016 0016 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 003F 0016 0040 0016 003F 0016 0040 0016 0040 0016 003F 0016 0040 0016 0625 0156 0056 0015 0E4B"));
        irCodes.put(R.id.channel_DOWN,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0016 003F 0016 003F 0015 0016 0015 0040 0015 0041 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0041 0015 0040 0015 0041 0015 0040 0015 0015 0016 0625 0156 0056 0015 0E4B"));
        irCodes.put(R.id.menu_full,
                buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.Ok,
                buildIrPattern("0000 006D 0022 0002 0156 00AD 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0015 0041 0015 0040 0015 0015 0016 0040 0016 0040 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 0015 0016 0040 0016 003F 0016 003F 0016 003F 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 0016 0015 0015 0016 0625 0156 0056 0015 0E4B"));
        irCodes.put(R.id.Ok_left,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0016 0015 0016 0040 0016 0015 0015 0016 0016 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 0016 0016 0015 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0040 0015 0041 0015 0017 0015 0626 0156 0055 0015 0E4C"));
        irCodes.put(R.id.Ok_right,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0016 0016 003F 0016 0016 0016 0015 0015 0015 0016 003F 0016 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 003F 0015 0016 0015 0041 0015 0015 0016 0016 0016 0015 0015 0016 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 003F 0016 003F 0016 0015 0015 0040 0015 0041 0015 0040 0015 0041 0015 0625 0156 0055 0015 0E4A"));

        irCodes.put(R.id.Ok_Up,
                buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0041 0015 0040 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 0015 0015 0016 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0040 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.OK_Down,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0015 0016 0040 0016 0015 0016 0015 0015 0016 0016 0040 0016 0015 0016 003F 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0015 0016 0015 0015 0017 0015 0041 0015 0016 0016 0015 0016 0016 0015 0015 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0626 0156 0056 0015 0E4C"));
        irCodes.put(R.id.red,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0016 0016 0016 0016 0040 0016 0016 0015 0016 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0015 0017 0015 0041 0015 0040 0016 0016 0016 0015 0016 0016 0015 0016 0016 0040 0016 0628 0157 0056 0016 0628"));
        irCodes.put(R.id.green,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0016 0016 0016 0015 0015 0041 0015 0016 0016 0016 0016 0015 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041 0015 0015 0016 0040 0016 0016 0016 0015 0015 0016 0016 0016 0016 0040 0016 0016 0015 0041 0015 0017 0015 0041 0015 0041 0015 0041 0015 0040 0016 0015 0016 0628 0158 0056 0016 0628"));
        irCodes.put(R.id.blue,
                buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0016 0015 0016 0040 0016 0016 0015 0016 0016 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0016 0015 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040 0016 0016 0015 0041 0015 0016 0016 0016 0016 0040 0016 0016 0015 0015 0016 0016 0016 0040 0016 0016 0016 0040 0015 0041 0015 0016 0015 0041 0015 0041 0015 0627 0156 0056 0016 0627"));
        irCodes.put(R.id.yellow,
                buildIrPattern("0000 006D 0022 0002 0158 00AC 0015 0016 0016 0015 0016 0040 0016 0016 0015 0015 0016 0016 0016 0040 0016 0015 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0016 0015 0015 0016 0040 0016 0016 0016 0015 0015 0041 0015 0016 0016 0016 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0628 0157 0056 0016 0628"));

        // Runs before the view is returned, so irManager is assigned before any button can be
        // clicked.
        initIrManager();

        return view;
    }

    /**
     * Splits the input on single spaces and reads each field in base 16. It drops the first field,
     * takes the second as the frequency field, drops the third and fourth, multiplies each
     * remaining field by 26, and joins everything into decimal text with the frequency in front.
     * Example: "0000 0064 0001 0001 000A 0014" gives durations 10*26=260 and 20*26=520, and a
     * frequency of 1E06/(100*0.241246)=41451.4, truncated to 41451, so the output is
     * "41451,260,520,".
     */
    protected String buildIrPattern(String inPattern) {
        //remove the spaces and split the hex bytes into an array
        List<String> pattern = new ArrayList<String>(Arrays.asList(inPattern
                .split(" ")));
        //remove the first byte (it's always 0000 and we don't need it for our method
        pattern.remove(0);
        //grab the frequency from the pattern
        int frequency = Integer.parseInt(pattern.remove(0), 16);
        //next two bytes aren't required (they help determine the length of the pattern)
        pattern.remove(0);
        // Four removals at index 0 strip the header fields, so the input needs at least four
        // fields or remove throws IndexOutOfBoundsException. The list was copied into an ArrayList
        // because the list from Arrays.asList is fixed-size and does not allow remove.
        pattern.remove(0);
        //convert remaining hex digits to int
        for (int i = 0; i < pattern.size(); i++) {
            // Fields are parsed as hexadecimal. A doubled space in the input would produce an
            // empty field, and parseInt would throw on it.
            int hex = Integer.parseInt(pattern.get(i), 16);
            //scale the carrier cycle count by 26
            hex = hex * 26;
            // Values are stored back with set, so the list size and loop bound stay fixed. Writing
            // them as decimal text lets sendIrSignal parse them with plain Integer.parseInt.
            pattern.set(i, Integer.toString(hex));
        }
        //calculate frequency in Hz
        frequency = (int) (1E06 / (frequency * 0.241246));
        //add the frequency to the front of the pattern
        pattern.add(0, Integer.toString(frequency));
        // Every element, including the last, is followed by a comma. That trailing comma is
        // harmless because split in sendIrSignal discards the empty element after it.
        String output = "";
        for (String patternDigit : pattern) {
            output += patternDigit + ",";
        }
        return output;
    }

    /**
     * "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE. getActivity must return an
     * attached activity here, which holds while onCreateView runs.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    /**
     * Sends the IR code of the clicked button and logs an analytics event every seventh click
     *
     * @param v the clicked button
     */
    @Override
    public void onClick(View v) {
        // Incremented before sending, so clicks that transmit nothing (no emitter, or no entry for
        // the id) still count toward the next event.
        clickCount += 1;
        sendIrSignal(v);

        // The reset to zero means events fire on the 7th, 14th and 21st clicks, and so on.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name plus "_RC", so events from
            // different hosting activities can be told apart.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Each batch of clicks is reported as the standard JOIN_GROUP event, with the fixed
            // group id set above.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }
}
