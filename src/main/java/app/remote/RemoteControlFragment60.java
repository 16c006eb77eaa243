/*
 * Turns button presses on a paging remote-control screen into infrared transmissions. onCreateView
 * inflates the layout and wires a flip button to the ViewFlipper. It then registers this fragment
 * as the click listener for each key and converts one hex code string per key, with buildPattern,
 * into a comma-separated table keyed by view id. It obtains the ConsumerIrManager last. Each key
 * click goes through onClick, which calls sendIrCode to look up the clicked id, split the stored
 * string back into a frequency and a duration array, and transmit it when the device reports an IR
 * emitter. onClick also counts clicks and logs an analytics event on every seventh.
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
 * Acts as the single click listener for every key button. The flip button has its own anonymous
 * listener, so its presses are neither transmitted nor counted.
 */
public class RemoteControlFragment60 extends Fragment implements Button.OnClickListener {

    /**
     * Set by initIrManager, which onCreateView calls after the pattern table is built. sendIrCode
     * touches it only when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Maps a button view id to a comma-separated string: the carrier frequency first, then the
     * on/off durations. Filled in onCreateView and read in sendIrCode.
     */
    SparseArray patterns;
    /**
     * Boxed and set only in onCreateView. sendIrCode unboxes it, so a click before onCreateView has run would throw
     * NullPointerException, but only for an id that has a pattern.
     */
    Boolean hasIrEmitter;
    /**
     * Holds the pages of keys. The flip button advances it, and the two animations below make each
     * change of page a fade.
     */
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Obtained in onCreateView and used only by onClick for the periodic click event.
     */
    FirebaseAnalytics analytics;

    /**
     * Counts onClick calls since the last analytics event or since onCreateView last ran. It stays
     * between 0 and 6 between clicks, reaches 7 only momentarily, and is then reset to 0.
     */
    int clickCount;
    /**
     * Keeps the inflated layout that onCreateView returns. All key buttons are looked up under it.
     */
    View rootView;

    /**
     * Looks up the clicked view's id in patterns. Ids without an entry, such as index and Ch_list,
     * send nothing, and neither does a device without the IR feature. For a stored string
     * "41451,52,78," rawPattern becomes {52, 78}, and 41451 is passed to transmit as the carrier
     * frequency.
     */
    private void sendIrCode(View view) {
        String codeString = (String) patterns.get(view.getId());
        if (codeString != null && hasIrEmitter) {
            String[] pattern = codeString.split(",");
            int[] rawPattern = new int[pattern.length - 1]; // first element is frequency
            for (int i = 0; i < rawPattern.length; ++i) {
                // This parseInt is outside the try, so a non-numeric token here would propagate
                // out of onClick. buildPattern only ever stores decimal integers.
                rawPattern[i] = Integer.parseInt(pattern[i + 1]);
                Log.d("PATTERN",pattern[i + 1]);
            }
            // Only IllegalArgumentException is caught. This also covers a NumberFormatException
            // from parsing pattern[0], because that parse is an argument evaluated inside the try.
            // The exception is printed and the click has no further effect.
            try {
                irManager.transmit(Integer.parseInt(pattern[0]), rawPattern);
                Log.d("FREQ",pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            boolean hasIrEmitter = this.hasIrEmitter;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework attaches the
        // view that this method returns.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting here means each recreation of the view restarts the seven-click cycle.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both fades are loaded from the platform's animation resources and set on the flipper, so
        // each showNext cross-fades the outgoing and incoming page.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // showNext wraps from the last child back to the first, so this one button
                        // cycles through every page.
                        viewFlipper.showNext();
                    }
                }
        );

        // Checked once per view creation. sendIrCode reads this cached value instead of asking the
        // package manager on every click.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Each key routes to onClick. The clicked view's id is what later selects its entry in
        // patterns.
        Button buttonMute = ((Button) rootView.findViewById(R.id.mute));
        buttonMute.setOnClickListener(this);

        Button buttonPower= ((Button)rootView.findViewById(R.id.powerOnOff));
        buttonPower.setOnClickListener(this);

        Button buttonAV=((Button)rootView.findViewById(R.id.buttonAV));
        buttonAV.setOnClickListener(this);

        Button button0 = ((Button) rootView.findViewById(R.id.button0));
        button0.setOnClickListener(this);

        Button button1 = ((Button) rootView.findViewById(R.id.button1));
        button1.setOnClickListener(this);

        Button button2 = ((Button) rootView.findViewById(R.id.button2));
        button2.setOnClickListener(this);

        Button button3 = ((Button) rootView.findViewById(R.id.button3));
        button3.setOnClickListener(this);

        Button button4 = ((Button) rootView.findViewById(R.id.button4));
        button4.setOnClickListener(this);

        Button button5 = ((Button) rootView.findViewById(R.id.button5));
        button5.setOnClickListener(this);

        Button button6 = ((Button) rootView.findViewById(R.id.button6));
        button6.setOnClickListener(this);

        Button button7 = ((Button) rootView.findViewById(R.id.button7));
        button7.setOnClickListener(this);

        Button button8 = ((Button) rootView.findViewById(R.id.button8));
        button8.setOnClickListener(this);

        Button button9 = ((Button) rootView.findViewById(R.id.button9));
        button9.setOnClickListener(this);

        // index and Ch_list are registered but have no entry in patterns, so their clicks only
        // advance the analytics counter.
        Button index = ((Button) rootView.findViewById(R.id.index));
        index.setOnClickListener(this);

        Button setting = ((Button) rootView.findViewById(R.id.Ch_list));
        setting.setOnClickListener(this);

        Button channelOK = ((Button) rootView.findViewById(R.id.Ok_Up));
        channelOK.setOnClickListener(this);

        Button volumeUp= ((Button) rootView.findViewById(R.id.volume_UP));
        volumeUp.setOnClickListener(this);

        Button channelUp = ((Button) rootView.findViewById(R.id.channel_UP));
        channelUp.setOnClickListener(this);

        Button OK_Left = ((Button) rootView.findViewById(R.id.Ok_left));
        OK_Left.setOnClickListener(this);

        Button Ok_Ok= ((Button) rootView.findViewById(R.id.Ok));
        Ok_Ok.setOnClickListener(this);

        Button OK_Right = ((Button) rootView.findViewById(R.id.Ok_right));
        OK_Right.setOnClickListener(this);

        Button volumeDOWN= ((Button) rootView.findViewById(R.id.volume_DOWN));
        volumeDOWN.setOnClickListener(this);

        Button channelDOWN = ((Button) rootView.findViewById(R.id.channel_DOWN));
        channelDOWN.setOnClickListener(this);

        Button OK_DOWN = ((Button) rootView.findViewById(R.id.OK_Down));
        OK_DOWN.setOnClickListener(this);

        Button home = ((Button) rootView.findViewById(R.id.menu_full));
        home.setOnClickListener(this);

        Button red = ((Button) rootView.findViewById(R.id.red));
        red.setOnClickListener(this);

        Button green = ((Button) rootView.findViewById(R.id.green));
        green.setOnClickListener(this);
        Button blue = ((Button) rootView.findViewById(R.id.blue));
        blue.setOnClickListener(this);
        Button yellow = ((Button) rootView.findViewById(R.id.yellow));
        yellow.setOnClickListener(this);



        // The table is rebuilt each time onCreateView runs, replacing any earlier one. A repeated id in put
        // would keep only the last pattern.
        patterns = new SparseArray();

        // Parsing IR code:
        // first is the frequency, then the pattern, everything comma (,) separated

        patterns.put(R.id.powerOnOff, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // Every code string goes through buildPattern here, once per onCreateView. A click then
        // costs only a string split and integer parsing.
        patterns.put(R.id.mute, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.buttonAV, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button1, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button2, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button3, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button4, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button5, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button6, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button7, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button8, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button9, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.button0, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.volume_UP, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.volume_DOWN, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.channel_UP, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.channel_DOWN, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.menu_full, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.Ok, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.Ok_left, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.Ok_right, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.Ok_Up, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.OK_Down, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.red, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.green, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.blue, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        patterns.put(R.id.yellow, buildPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // Runs last. The view is not handed to the framework until this method returns, so no
        // click can reach sendIrCode before irManager is set.
        initIrManager();



        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only the superclass teardown runs. The fields keep the old views and table until the
        // next onCreateView replaces them.
        super.onDestroyView();

    }


    /**
     * Converts a space-separated hex code into the comma-separated form that sendIrCode reads.
     * Take "x 0064 y z 0002 0003": "x" is dropped and 0x64 = 100 becomes the frequency value. "y"
     * and "z" are dropped, and 2 and 3 are scaled by 26 to 52 and 78. Then (int)(1000000 /
     * (0.241246 * 100)) = (int)41451.46 = 41451 is prepended, giving "41451,52,78,".
     */
    protected String buildPattern(String irCode) {
        // Splitting on a single space means two adjacent spaces create an empty token, which
        // Integer.parseInt rejects with NumberFormatException. Fewer than four tokens make a later
        // remove(0) throw IndexOutOfBoundsException. Neither is caught here, so either would abort
        // onCreateView.
        String ProntoCode[] = irCode.split(" ");
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
        // reject the remove and add calls below.
        List CodeList = new ArrayList<>(Arrays.asList(ProntoCode));
        // Remove the first one – it has no relevant information
        CodeList.remove(0);
        // Second item is the frequency
        int frequency = Integer.parseInt((String) CodeList.remove(0),16);
        // Remove next two items as we don't need them
        CodeList.remove(0);
        CodeList.remove(0);
        // Now convert the rest of the numbers to µs and create the frequency at the beginning of the list
        for (int i = 0; i< CodeList.size(); i++ ) {
            // Each remaining token is read as hex and replaced in place by its value times 26,
            // written in decimal. For example, 0x10 = 16 becomes "416".
            int il = Integer.parseInt((String) CodeList.get(i),16);
            CodeList.set(i, Integer.toString(il*26));
        }
        // A larger frequency value gives a smaller result, and the int cast truncates toward zero.
        // A frequency value of 0 divides by zero in double arithmetic, giving infinity, which the
        // cast turns into Integer.MAX_VALUE.
        double fl = 1000000.0d/(0.241246d * (double) frequency );
        // Inserted at index 0 only after the loop, so the loop scales just the durations and the
        // frequency ends up first, where sendIrCode expects it.
        CodeList.add(0, Integer.toString((int) fl));

        String pattern = "";
        // The list is raw, but by now every element is a String, set either by the loop or by the
        // add above. The iterator's implicit casts therefore succeed.
        Iterator<String> iter = CodeList.iterator();
        while (iter.hasNext()) {
            // Every element, the last included, is followed by a comma. The trailing one is
            // harmless because String.split in sendIrCode discards trailing empty tokens.
            pattern += iter.next() + ",";
        }
        return pattern;

    }

    public void initIrManager() {
        // Fetched by the service's string name and cast without a null check. sendIrCode only uses
        // it when hasIrEmitter is true.
        irManager =  (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    @Override
    public void onClick(View v) {
        // Counted before sending, so every key click advances the counter, whether or not it has a
        // pattern or the device has an emitter.
        clickCount++;
        sendIrCode(v);
        // On the seventh click the counter resets first, then one JOIN_GROUP event is logged. Its
        // group id is fixed, and its item id is the host activity's local class name plus "_RC".
        // Clicks 7, 14 and 21, for example, each log once.
        if(clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID,"Remote_Button_Clicks");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP,params);
        }

    }



}
