/*
 * A fragment that shows a paged remote-control layout and turns taps on its buttons into
 * consumer-IR transmissions. When the view is created, it wires up the buttons and converts each
 * stored hex code into a comma-separated pattern string keyed by button view id. On a click,
 * onClick passes the view to transmitIr, which looks up that string, splits it into a carrier
 * frequency and a timing array, and sends it through ConsumerIrManager if the device reports an IR
 * emitter. Every seventh click also logs one analytics event.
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
 * Acts as the single click listener for every remote button, while the flip button gets its own
 * anonymous listener and so never reaches onClick or clickCount.
 */
public class RemoteControlFragment90 extends Fragment implements View.OnClickListener {

    /**
     * Set by initIrManager at the end of onCreateView, so it is null until the first view has been
     * created.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray from button view id to a String of the form "frequency,t1,t2,...,tn,"
     * produced by buildIrPattern; transmitIr casts values back to String.
     */
    SparseArray irCodes;
    /**
     * Boxed and null until onCreateView sets it, so transmitIr, which unboxes it, must not run
     * before the view exists.
     */
    Boolean hasIrEmitter;

    ViewFlipper viewFlipper;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;

    View rootView;

    FirebaseAnalytics analytics;
    /**
     * Counts remote-button clicks since the view was created and is reset to zero after each
     * analytics event, so it stays between 0 and 6 between clicks.
     */
    int clickCount;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in onCreateView instead.
     */
    public RemoteControlFragment90() {
    }



    /**
     * Sends the IR pattern mapped to the clicked view's id and does nothing when that id has no
     * entry or the device reports no IR emitter.
     */
    private void transmitIr(View v) {
        // Buttons with no entry in irCodes, such as red, green, blue and yellow, give null here
        // and are silently ignored.
        String irCodeString = (String)irCodes.get(v.getId());

        if(irCodeString != null) {
            if (hasIrEmitter) {
                // String.split drops trailing empty strings, so the trailing comma from
                // buildIrPattern adds no empty element; index 0 is the frequency and the rest are
                // timings.
                String[] irCodeInts = irCodeString.split(",");
                // One slot shorter than the split array because element 0 is the carrier
                // frequency, not a timing.
                int[] ir = new int[irCodeInts.length - 1];
                for (int i = 0; i < ir.length; ++i) {
                    // This parse sits outside the try block, so a malformed timing value would
                    // propagate out of onClick rather than be caught below.
                    ir[i] = Integer.parseInt(irCodeInts[i + 1]);

                    // Logs every timing value separately, so one long pattern produces dozens of
                    // debug lines per click.
                    Log.d("PATTERN", irCodeInts[i + 1]);
                }

                try {
                    // ConsumerIrManager.transmit takes the carrier frequency in hertz and
                    // alternating on/off durations in microseconds, matching the units
                    // buildIrPattern produces.
                    irManager.transmit(Integer.parseInt(irCodeInts[0]), ir);

                    Log.d("FREQ", irCodeInts[0]);

                } catch (IllegalArgumentException e) {
                    // Catches IllegalArgumentException, which also covers a NumberFormatException
                    // from parsing the frequency on the transmit line; the click then sends
                    // nothing.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the whole UI and the IR table on every view creation, so irCodes and the animations
     * are rebuilt whenever the fragment's view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Analytics is obtained here, not in a field initializer, because a Context is only
        // available once the fragment is attached.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting here means the seven-click count starts over each time the view is recreated.
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded from the application context and handed to the flipper, so
        // each page change fades the old page out and the new one in.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // This listener only advances the flipper; it bypasses onClick, so flipping pages neither
        // transmits nor counts toward the analytics threshold.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext wraps from the last child back to the first, so one button cycles
                // through all pages.
                viewFlipper.showNext();
            }
        });

        // check for IR Emitter
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");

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

        // The table is filled only after every listener is set, but clicks cannot be delivered
        // until onCreateView returns, so every mapped code is ready before any click.
        irCodes = new SparseArray();
        // Each code is converted once here, at view creation, rather than on every click; a
        // malformed code would make onCreateView itself throw.
        irCodes.put(R.id.powerOnOff,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.mute,
                buildIrPattern("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 03bb"));
        irCodes.put(R.id.buttonAV,
                buildIrPattern("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));


        irCodes.put(R.id.button1,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.button2,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.button3,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        irCodes.put(R.id.button4,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.button5,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.button6,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.button7,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0032 0032 0032 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.button8,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.button9,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.button0,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));

        // These two entries are longer than the others, but buildIrPattern converts every word
        // after the four-word header whatever the count, so length only changes the size of the
        // pattern.
        irCodes.put(R.id.index,
                buildIrPattern("0000 006d 0001 0044 0319 018c 0319 018c 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 094a 0319 018c 0032 0095 0032 0095 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0032 0031 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 094a"));

        irCodes.put(R.id.Ch_list,
                buildIrPattern("0000 006d 0001 0044 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0095 0032 0032 0032 0032 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 094a 0319 018c 0032 0095 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0031 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 094a"));

        irCodes.put(R.id.volume_UP,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.Ok_Up,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0031 0032 0031 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0031 0095 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0031 094a"));
        irCodes.put(R.id.channel_UP,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.Ok_left,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0318 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0031 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 094a"));
        irCodes.put(R.id.Ok,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0031 0095 0032 0031 0032 0095 0031 0032 0031 0095 0032 0031 0032 0095 0032 0095 0031 0032 0032 0095 0032 0032 0032 0095 0031 0032 0032 0095 0032 0032 0032 0031 0032 0095 0032 0032 0031 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0031 0032 0032 0949"));
        irCodes.put(R.id.Ok_right,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 094a"));
        irCodes.put(R.id.volume_DOWN,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0032 0032 0032 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0095 0032 0095 0032 0949"));
        irCodes.put(R.id.OK_Down,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0318 018c 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0032 0095 0032 0032 0032 0949"));
        irCodes.put(R.id.channel_DOWN,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0095 0032 0031 0032 0032 0032 0031 0032 0032 0032 0095 0032 0095 0032 0095 0032 0032 0032 0095 0032 0095 0032 0095 0032 0949"));

        // The last mapped button; any registered button not in this table, like the four colour
        // buttons, transmits nothing.
        irCodes.put(R.id.menu_full,
                buildIrPattern("0000 006d 0001 0022 0319 018c 0319 018c 0032 0032 0031 0095 0032 0032 0031 0095 0032 0032 0032 0095 0032 0032 0032 0095 0032 0095 0032 0031 0032 0095 0031 0032 0031 0095 0032 0031 0032 0095 0031 0032 0031 0095 0032 0095 0032 0032 0032 0095 0031 0032 0032 0031 0032 0032 0032 0095 0032 0032 0032 0031 0032 0095 0032 0031 0032 0095 0031 0095 0032 0095 0032 0031 0032 094a"));
        // Must run before any click reaches transmitIr, which dereferences irManager without a
        // null check; placing it before the return satisfies that.
        initIrManager();
        return rootView;
    }

    /**
     * Only delegates to the superclass; the view fields keep their references until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Convert a space-separated hex IR code into a ConsumerIr pattern
     *
     * @param irCode      IR code as hex words
     * @return            carrier frequency followed by the timings, comma-separated
     */
    protected String buildIrPattern(final String irCode) {
        // Wrapped in an ArrayList because the list from Arrays.asList has a fixed size and would
        // throw UnsupportedOperationException on the remove calls below.
        List<String> splitCode = new ArrayList<>(Arrays.asList(irCode.split(" ")));

        // header
        splitCode.remove(0);
        // After the first remove, the frequency word is at index 0; it is parsed as hex and kept
        // both for scaling the timings and for the leading frequency value.
        int freq = Integer.parseInt(splitCode.remove(0), 16);
        // The third and fourth words are discarded unread, so the header is always four words; a
        // code with fewer words throws IndexOutOfBoundsException.
        splitCode.remove(0);
        splitCode.remove(0);

        // convert timing values
        for (int i = 0; i < splitCode.size(); i++) {
            // Every remaining word is read as hex and multiplied by the carrier period, freq *
            // 0.241246. For example, with 0067, 000a gives 10 * 24.848 = 248. A word that is not hex
            // throws NumberFormatException, which buildIrPattern does not catch.
            splitCode.set(i, Integer.toString((int) (Integer.parseInt(splitCode.get(i), 16) * freq * 0.241246)));
        }

        // add frequency
        splitCode.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));

        // build final string
        String built = "";
        // For the input "0000 0064 0000 0001 000a 0014", freq is 100 and the factor is 24.1246, so
        // the timings become 241 and 482, the frequency becomes 1000000 / 24.1246 = 41451, and the
        // result is "41451,241,482,".
        for (String part : splitCode) {
            built += part + ",";
        }

        // The returned string ends with a comma; transmitIr relies on String.split ignoring that
        // trailing empty field.
        return built;
    }



       /**
        * Needs the fragment attached to an activity, since getActivity() is dereferenced;
        * transmitIr guards use of the manager with hasIrEmitter.
        */
       @SuppressWarnings("ResourceType")
    public void initIrManager() {
        //noinspection ResourceType
        irManager = (ConsumerIrManager)
                getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


     /**
      * Handles every remote button: each click first attempts a transmission, then advances the
      * analytics counter, so unmapped buttons still count.
      */
     @Override

    public void onClick(View v) {

        // Incremented before transmitIr, so a click whose transmission is skipped or caught still
        // counts; an uncaught timing parse error would stop this click before the threshold check.
        clickCount++;

        transmitIr(v);

        // Fires on exactly the seventh click and resets to zero, so the event is logged once per
        // seven clicks rather than once per click.
        if(clickCount == 7) {
            clickCount = 0;
            // The bundle reuses the standard join_group event with fixed group_id and an item_id
            // built from the host activity's class name, so events can be told apart by activity.
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);
        }
    }

}
