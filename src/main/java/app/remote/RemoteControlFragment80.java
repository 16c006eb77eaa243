/*
 * Turns a fixed table of hex-word infrared codes into frequency-and-timing strings and sends one
 * through the device's consumer IR emitter when the matching on-screen key is pressed.
 * onCreateView inflates a flipper layout, wires the page button and the remote keys, reads whether
 * the device has an emitter, fills irCodes through parseIrCode and then fetches the
 * ConsumerIrManager, so all shared state is ready before the view is returned. Each key press goes
 * through onClick, which counts it, hands the view to transmitCode to look up and split its
 * string, and logs an analytics event on every seventh press.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/*TV Universal Remote*/
public class RemoteControlFragment80 extends Fragment implements View.OnClickListener {

    /**
     * Maps a key's view id to the string built by parseIrCode: carrier frequency in Hz first, then
     * durations in microseconds, each followed by a comma. The array is raw, so transmitCode casts
     * each value back to String. Ids with no entry return null.
     */
    SparseArray irCodes;
    /**
     * Set once in onCreateView, before any click listener exists. It is unboxed in transmitCode, so it must
     * be assigned before the first press.
     */
    Boolean hasIrEmitter;
    View rootView;
    /**
     * Fetched last in onCreateView by initIrManager; transmitCode calls it only after both the
     * null and hasIrEmitter checks pass.
     */
    ConsumerIrManager irManager;
    Button nextButton;
    /**
     * Holds the pages of keys; nextButton advances it using the fade animations set in
     * onCreateView.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    /**
     * Counts presses across all buttons, including those that transmit nothing. It resets on every
     * onCreateView, so presses made before the view is recreated are lost.
     */
    int clickCount;
    /**
     * Obtained anew on each onCreateView and used only in onClick to log the batched press event.
     */
    FirebaseAnalytics analytics;

    /**
     * Sends the code for the pressed view by splitting its stored string, taking token 0 as the
     * carrier frequency and the rest as the pattern, and passing both to
     * ConsumerIrManager.transmit. Nothing is sent when the view has no code or the device reports
     * no emitter. The null test comes first, so hasIrEmitter is unboxed only for keys that have a
     * code.
     */
    private void transmitCode(View v) {
        String irCode = (String) irCodes.get(v.getId());
        if (irCode == null || !hasIrEmitter) {
            return;
        }

        // The string from parseIrCode ends with a comma. String.split drops trailing empty
        // strings, so for "40244,8473,4224," tokens holds exactly 3 entries and pattern gets 2.
        String[] tokens = irCode.split(",");
        int[] pattern = new int[tokens.length - 1];
        // Token i + 1 fills slot i because token 0 is the frequency; with the example above,
        // pattern becomes {8473, 4224}. A token that is not a decimal integer throws
        // NumberFormatException here, outside the try.
        for (int i = 0; i < tokens.length - 1; i++) {
            pattern[i] = Integer.parseInt(tokens[i + 1]);
            Log.d("PATTERN",tokens[i + 1]);
        }
        // transmit takes the frequency in Hz and alternating on and off durations in microseconds.
        // NumberFormatException extends IllegalArgumentException, so a bad frequency token is
        // caught here too, printed, and the press sends nothing.
        try {
            irManager.transmit(Integer.parseInt(tokens[0]), pattern);
            // Logged only after transmit returns without throwing.
            Log.d("FREQ",tokens[0]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the view and all per-view state each time it runs. The steps need only finish
     * before the view is returned, since no listener can fire earlier. It calls getActivity() and
     * getContext() directly, so it relies on the fragment being attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext()); //Firebase Measuring
        clickCount = 0;

        nextButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations load through the application context; the flipper fades the old page out
        // while the new one fades in.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The page button has its own listener, so its presses skip onClick: they are not counted
        // and send no code. showNext wraps from the last page back to the first.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Read once per view creation; transmitCode consults the result on each press.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each key from here on registers the fragment itself, so its press reaches onClick, which
        // finds the code by view id. A key transmits only if it has both a listener here and an
        // irCodes entry below.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button power = (Button) rootView.findViewById(R.id.powerOnOff);
        power.setOnClickListener(this);

        Button AV = (Button) rootView.findViewById(R.id.buttonAV);
        AV.setOnClickListener(this);

        Button zero = (Button) rootView.findViewById(R.id.button0);
        zero.setOnClickListener(this);

        Button one = (Button) rootView.findViewById(R.id.button1);
        one.setOnClickListener(this);

        Button two = (Button) rootView.findViewById(R.id.button2);
        two.setOnClickListener(this);

        Button three = (Button) rootView.findViewById(R.id.button3);
        three.setOnClickListener(this);

        Button four = (Button) rootView.findViewById(R.id.button4);
        four.setOnClickListener(this);

        Button five = (Button) rootView.findViewById(R.id.button5);
        five.setOnClickListener(this);

        Button six = (Button) rootView.findViewById(R.id.button6);
        six.setOnClickListener(this);

        Button seven = (Button) rootView.findViewById(R.id.button7);
        seven.setOnClickListener(this);

        Button eight = (Button) rootView.findViewById(R.id.button8);
        eight.setOnClickListener(this);

        Button nine = (Button) rootView.findViewById(R.id.button9);
        nine.setOnClickListener(this);

        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button channel_list = (Button) rootView.findViewById(R.id.Ch_list);
        channel_list.setOnClickListener(this);

        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);

        Button volume_up = (Button) rootView.findViewById(R.id.volume_UP);
        volume_up.setOnClickListener(this);

        Button ch_up = (Button) rootView.findViewById(R.id.channel_UP);
        ch_up.setOnClickListener(this);

        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);

        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);

        Button ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);

        Button volume_down = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_down.setOnClickListener(this);

        Button ch_down = (Button) rootView.findViewById(R.id.channel_DOWN);
        ch_down.setOnClickListener(this);

        Button ok_down = (Button) rootView.findViewById(R.id.OK_Down);
        ok_down.setOnClickListener(this);

        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        // The four colour keys get a listener and are counted, but have no irCodes entry, so
        // transmitCode returns early for them.
        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Filled after the listeners are attached. That is still in time, because no click can
        // arrive before onCreateView returns the view.
        irCodes = new SparseArray();

        // Each string is converted once here, at view creation, so a press only splits an
        // already-built string. A malformed string throws from parseIrCode and aborts
        // onCreateView.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.mute, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 03bb"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button1, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button2, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button3, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button4, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button5, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button6, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button7, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button8, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button9, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.button0, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        // This entry is longer than the others; parseIrCode treats every word after the fourth
        // alike, so it simply yields a longer pattern.
        irCodes.put(R.id.index, parseIrCode("0000 0067 0000 0044 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 03a6 0155 00aa 0016 003f 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 03bb"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.Ok, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 03bb"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 03bb"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 0067 0000 0022 0155 00aa 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 0014 0016 003f 0016 0014 0016 0014 0016 0014 0016 003f 0016 0014 0016 0014 0016 003f 0016 0014 0016 003f 0016 003f 0016 003f 0016 0014 0016 03bb"));

        // Called last, after the table is built; it still comes before any press because the view
        // has not been returned yet.
        initIrManager();

        return rootView;
    }

    /**
     * Adds nothing beyond the superclass call; the fields are reassigned on the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts a space-separated hex string to the comma form transmitCode reads. Word 0 is
     * dropped, word 1 gives the frequency as 1E06 / (word * 0.241246), words 2 and 3 are dropped
     * unread, and every remaining word is multiplied by 1E06 / frequency. For "0000 0064 0000 0001
     * 0010 0020": 0x64 = 100 gives 1E06 / 24.1246 = 41451, 0x10 = 16 gives 385 and 0x20 = 32 gives
     * 771, so the result is "41451,385,771,".
     */
    protected String parseIrCode(String pronto) {
        int frequency;
        List result;

        // Splits on single spaces, so a doubled space yields an empty token that makes parseInt
        // throw. The copy into an ArrayList is needed because the list from Arrays.asList has a
        // fixed size and the remove calls below would fail on it.
        result = new ArrayList(Arrays.asList(pronto.split(" ")));
        result.remove(0); // code starts with 0000
        // Each remove(0) shifts the list, so these four calls take words 0 to 3 in order. Fewer
        // than four words makes remove throw IndexOutOfBoundsException. The cast to int truncates
        // the frequency.
        frequency = (int) (1E06 / (Integer.parseInt((String) result.remove(0), 16) * 0.241246));
        result.remove(0);
        result.remove(0);

        // Uses the truncated int frequency, and each duration is truncated as well, so a result
        // can fall slightly below the exact product but never above it.
        for (int i = 0; i < result.size(); i++) {
            // scale each hex word by the carrier period, 1E06 / frequency microseconds
            result.set(i, Integer.toString((int) (Integer.parseInt((String) result.get(i), 16) * 1E06 / frequency)));
        }
        // At 40244 Hz, 0x16 = 22 becomes 546, 0x3f = 63 becomes 1565 and 0x3bb = 955 becomes
        // 23730. A four-digit word reaches at most 65535 * 1E06 / 40244 = 1628441, which fits in
        // an int.
        result.add(0, Integer.toString(frequency));  // Put the frequency as first element in the list

        // build comma separated output string
        String output = "";
        // Appends a comma after every entry, the last included; transmitCode relies on split
        // discarding the empty final token. With exactly four input words the output is just the
        // frequency and a comma, which gives transmitCode an empty pattern.
        for (Iterator itt = result.iterator(); itt.hasNext(); ) {
            output += (String) itt.next() + ",";
        }

        return output;
    }

    /**
     * Must run before any press reaches transmitCode, and needs the fragment to be attached to an
     * activity.
     */
    public void initIrManager() {
        // Looked up from getActivity() rather than the fragment. It is kept for later use even on devices
        // without an emitter, since transmitCode checks hasIrEmitter first.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared handler for every key except the page button. Counting comes before the transmit
     * attempt, so presses without a code or emitter still count toward the seven.
     */
    @Override
    public void onClick(View view) {

        clickCount++;
        transmitCode(view);

        //Firebase Measuring
        if (clickCount == 7) {
            // Reset before logging, so one event is logged per seven presses and the count
            // restarts from zero.
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item_id is the local class name from getActivity() with "_RC" appended. It is the same for
            // every button, so the event shows press volume only, not which keys were pressed.
            params.putString("item_id", getActivity().getLocalClassName()+"_RC");
            // join_group and group_id are the string values of Firebase's predefined event and
            // parameter names. Here each event marks a batch of seven presses.
            analytics.logEvent("join_group", params);
        }
    }
}
