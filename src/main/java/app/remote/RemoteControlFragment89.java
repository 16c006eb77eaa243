/*
 * Builds a remote control screen whose buttons send infrared patterns through the device's
 * consumer IR service. onCreateView inflates the layout and wires a flip button that cycles a
 * ViewFlipper with fade animations. It also makes this fragment the click handler for 29 remote
 * buttons and converts ten hex timing strings into comma-separated frequency-and-pattern strings,
 * keyed by button id. A click runs onClick, which calls transmitForButton to look up the id, split
 * the stored string and transmit it when the device reports an IR emitter. Every seventh
 * remote-button click also logs an analytics event.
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

public class RemoteControlFragment89 extends Fragment implements View.OnClickListener {

    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Counts remote-button clicks since the view was created or since the last analytics event; it
     * is reset on reaching 7, so between clicks it holds 0 to 6.
     */
    int clickCount;
    View rootView;
    FirebaseAnalytics analytics;
    ViewFlipper flipper;
    Button nextButton;
    /**
     * Maps a button view id to the string built by encodeIrTiming: the carrier frequency first,
     * then the pattern values, each followed by a comma. Ids with no entry return null and send
     * nothing.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Boxed result of the package manager's consumer IR feature check; transmitForButton unboxes
     * it, so it must be set before any click can arrive, which onCreateView does.
     */
    Boolean hasIrEmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater
                .inflate(R.layout.view_flipper, container,
                        false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset on each view creation, so the seventh-click count starts over whenever the
        // fragment's view is rebuilt.
        clickCount = 0;

        nextButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        flipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // The same two animations serve every flip: the incoming child fades in while the outgoing
        // one fades out.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        flipper.setInAnimation(fadeInAnimation);
        flipper.setOutAnimation(fadeOutAnimation);

        // The flip button gets its own listener instead of this fragment, so flipping pages
        // neither sends IR nor counts toward the analytics clicks.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.showNext();
            }
        });

        Context context = getActivity().getApplicationContext();
        PackageManager pm = context.getPackageManager();

        hasIrEmitter = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // All 29 buttons below share onClick, but only ten get IR codes further down: power, mute,
        // both volume keys, menu and the five OK-pad keys. The digit, channel, AV, index, list and
        // colour keys therefore transmit nothing while still counting toward analytics.
        Button muteBtn = (Button) rootView.findViewById(R.id.mute);
        muteBtn.setOnClickListener(this);
        Button power_onoff_Btn = (Button) rootView.findViewById(R.id.powerOnOff);
        power_onoff_Btn.setOnClickListener(this);
        Button buttonAVBtn = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAVBtn.setOnClickListener(this);
        Button button0Btn = (Button) rootView.findViewById(R.id.button0);
        button0Btn.setOnClickListener(this);
        Button button1Btn = (Button) rootView.findViewById(R.id.button1);
        button1Btn.setOnClickListener(this);
        Button button2Btn = (Button) rootView.findViewById(R.id.button2);
        button2Btn.setOnClickListener(this);
        Button button3Btn = (Button) rootView.findViewById(R.id.button3);
        button3Btn.setOnClickListener(this);
        Button button4Btn = (Button) rootView.findViewById(R.id.button4);
        button4Btn.setOnClickListener(this);
        Button button5Btn = (Button) rootView.findViewById(R.id.button5);
        button5Btn.setOnClickListener(this);
        Button button6Btn = (Button) rootView.findViewById(R.id.button6);
        button6Btn.setOnClickListener(this);
        Button button7Btn = (Button) rootView.findViewById(R.id.button7);
        button7Btn.setOnClickListener(this);
        Button button8Btn = (Button) rootView.findViewById(R.id.button8);
        button8Btn.setOnClickListener(this);
        Button button9Btn = (Button) rootView.findViewById(R.id.button9);
        button9Btn.setOnClickListener(this);
        Button indexBtn = (Button) rootView.findViewById(R.id.index);
        indexBtn.setOnClickListener(this);
        Button chlistBtn = (Button) rootView.findViewById(R.id.Ch_list);
        chlistBtn.setOnClickListener(this);
        Button okupBtn = (Button) rootView.findViewById(R.id.Ok_Up);
        okupBtn.setOnClickListener(this);
        Button volupline = (Button) rootView.findViewById(R.id.volume_UP);
        volupline.setOnClickListener(this);
        Button chanelupline = (Button) rootView.findViewById(R.id.channel_UP);
        chanelupline.setOnClickListener(this);
        Button oklefflineBtn = (Button) rootView.findViewById(R.id.Ok_left);
        oklefflineBtn.setOnClickListener(this);
        Button okcenterBtn = (Button) rootView.findViewById(R.id.Ok);
        okcenterBtn.setOnClickListener(this);
        Button okrightlineBtn = (Button) rootView.findViewById(R.id.Ok_right);
        okrightlineBtn.setOnClickListener(this);
        Button volumdownBtn = (Button) rootView.findViewById(R.id.volume_DOWN);
        volumdownBtn.setOnClickListener(this);
        Button chanellowerdownBtn = (Button) rootView.findViewById(R.id.channel_DOWN);
        chanellowerdownBtn.setOnClickListener(this);
        Button okdownBtn = (Button) rootView.findViewById(R.id.OK_Down);
        okdownBtn.setOnClickListener(this);
        Button fullmenuBtn = (Button) rootView.findViewById(R.id.menu_full);
        fullmenuBtn.setOnClickListener(this);
        Button redBtn = (Button) rootView.findViewById(R.id.red);
        redBtn.setOnClickListener(this);
        Button greenBtn = (Button) rootView.findViewById(R.id.green);
        greenBtn.setOnClickListener(this);
        Button blueBtn = (Button) rootView.findViewById(R.id.blue);
        blueBtn.setOnClickListener(this);
        Button yellowBtn = (Button) rootView.findViewById(R.id.yellow);
        yellowBtn.setOnClickListener(this);

        // Map button ID with IR pattern.
        irCodes = new SparseArray();
        // Each string is converted once here, so a click only has to split and parse. Keys are
        // view ids, so put order does not matter and a repeated id would replace the earlier
        // entry.
        irCodes.put(R.id.powerOnOff, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 05A4 0156 00A9"));
        irCodes.put(R.id.mute, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 05A3 0156 00A9"));
        irCodes.put(R.id.volume_UP, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 05A4 0156 00A9"));
        irCodes.put(R.id.volume_DOWN, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 05A4 0156 00A9"));
        irCodes.put(R.id.menu_full, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 05A4 0156 00A9"));
        irCodes.put(R.id.Ok, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 05A4 0156 00A9"));
        irCodes.put(R.id.Ok_left, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 05A4 0156 00A9"));
        irCodes.put(R.id.Ok_right, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 05A4 0156 00A9"));
        irCodes.put(R.id.Ok_Up, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 05A3 0156 00A9"));
        irCodes.put(R.id.OK_Down, encodeIrTiming("0000 006D 0022 0022 0156 00A9 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 05A4 0156 00A9"));

        // Must run before any click, because transmitForButton calls irManager directly.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Turns a space-separated hex timing string into the comma-separated decimal form that
     * transmitForButton expects. The first token is dropped, the second is read as a frequency
     * code, and the next two are dropped. Every remaining token is parsed as hex and multiplied by
     * 26. Example: "0000 0010 0001 0001 000A 0005" gives frequency code 16, timings 10*26=260 and
     * 5*26=130, and frequency (int)(1E06 / (16*0.241246)) = 259071, so the result is
     * "259071,260,130,". Fewer than four tokens makes a remove throw IndexOutOfBoundsException; a
     * non-hex token throws NumberFormatException.
     */
    protected String encodeIrTiming(String irTimingAsString) {
        // Create list of timings from input sting
        List<String> irTimings = new ArrayList<String>(Arrays.asList(irTimingAsString.split(" ")));

        // Toss first item
        irTimings.remove(0);

        // Read frequency code
        int frequencyCode = Integer.parseInt(irTimings.remove(0), 16);

        // pop couple more values
        irTimings.remove(0); // seq1
        // After these four removals the list holds only timing values, which is why the loop below
        // can convert every index.
        irTimings.remove(0); // seq2

        // Convert timing to microseconds
        for (int i = 0; i < irTimings.size(); i++) {
            // Each value replaces its hex token in place, so positions and order match the input
            // pattern.
            irTimings.set(i, Integer.toString(Integer.parseInt(irTimings.get(i), 16) * 26));
        }

        // Add frequency figure
        irTimings.add(0, Integer.toString((int) (1E06 / (frequencyCode * 0.241246))));

        // Built by repeated concatenation, so every value, the last included, is followed by a
        // comma; transmitForButton relies on String.split dropping that trailing empty piece.
        String outputIrTimingString = "";

        // Final format should look like this:
        // Frequency, tAct, tDeact, tAct, tDeact, ...
        for (String stringTiming : irTimings) {
            outputIrTimingString += stringTiming + ",";
        }

        return outputIrTimingString;
    }


    /**
     * Fetches the consumer IR service from the host activity, so it needs the fragment to be
     * attached, as it is when called from onCreateView.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Every click reaching this handler counts, whether or not the button has an IR code or
        // the device has an emitter.
        clickCount++;
        transmitForButton(v);

        // At the seventh click the counter resets and one event is logged, so events go out on
        // clicks 7, 14, 21 and so on.
        if (clickCount == 7) {
            clickCount = 0;

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the activity's class name relative to its package with "_RC"
            // appended, so events can be told apart by host activity.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);
        }
    }

    private void transmitForButton(View view) {
        // Looks up the converted string for the clicked id; null means the button has no code.
        String irString = (String) irCodes.get(view.getId());
        // Null is checked first, so the Boolean is only unboxed for mapped buttons; when the
        // device has no emitter nothing is sent.
        if (irString != null && hasIrEmitter) {
            String[] irNumbers = irString.split(",");

            // Element 0 is the frequency, so the pattern array is one shorter than the split
            // result; for "259071,260,130" it is {260, 130}.
            int[] output = new int[irNumbers.length - 1];

            // Copy from your IR number array to your output array
            for (int i = 0; i < output.length; i++) {
                output[i] = Integer.parseInt(irNumbers[i + 1]);
                Log.d("PATTERN", irNumbers[i + 1]);
            }
            try {
                // The frequency string is parsed back to an int here. An IllegalArgumentException
                // from transmit is printed and the click otherwise ignored; other exceptions
                // propagate.
                irManager.transmit(Integer.parseInt(irNumbers[0]), output);
                Log.d("FREQ", irNumbers[0]);

            } catch (IllegalArgumentException ix) {
                ix.printStackTrace();
            }

        }
    }
}
