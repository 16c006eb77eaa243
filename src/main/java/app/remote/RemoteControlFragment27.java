/*
 * Builds a TV remote screen whose buttons each send one fixed infrared code through the device's
 * consumer IR emitter, and counts presses for analytics. onCreateView inflates the layout, wires a
 * flip button that cycles pages with fades, checks for the IR feature, registers this fragment as
 * the click listener for the remote buttons, fills irPatterns by converting each hex code string
 * with toIrData, and then fetches the IR service. Each press reaches onClick, which calls
 * sendPattern to look up the string by view id, split it into a carrier frequency and pulse
 * durations, and transmit it. All state lives in fields set by onCreateView, so clicks rely on
 * that method having run first.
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

/**
 * Serves as the shared click listener for the remote buttons; the flip button has its own
 * listener, so its clicks never reach onClick.
 */
public class RemoteControlFragment27 extends Fragment implements View.OnClickListener {

    /**
     * Maps a button's view id to the comma-separated string from toIrData, with the carrier
     * frequency first and then the durations in microseconds. It is a raw SparseArray, so
     * sendPattern casts each lookup to String.
     */
    SparseArray irPatterns;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Button flipButton;
    View rootView;
    /**
     * Set by initIrManager at the end of onCreateView; sendPattern uses it only when hasIrBlaster
     * is true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed result of the package manager feature check; sendPattern unboxes it, so it must be set
     * before any press.
     */
    Boolean hasIrBlaster;
    FirebaseAnalytics analytics;
    /**
     * Counts presses since the last analytics event, running from 0 up to 7.
     */
    int clickCount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount=0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // Each showNext fades the current page out while the next one fades in.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so repeated taps cycle
                // through all pages.
                viewFlipper.showNext();
            }
        });

        //Find out if this device has an IR blaster. If not, no pattern is sent.
        hasIrBlaster = getActivity()
                .getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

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
        // Each of the 29 ids registered above gets one entry below, so every registered button has
        // a code; a view whose id is absent here makes sendPattern return without sending.
        irPatterns = new SparseArray();

        // Each string is converted once here rather than on every press; a token that was not hex
        // would make parseInt throw and abort view creation.
        irPatterns.put(R.id.powerOnOff, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irPatterns.put(R.id.mute, toIrData("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 09B7"));
        irPatterns.put(R.id.buttonAV, toIrData("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 09B7"));
        irPatterns.put(R.id.button1, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 09B7"));
        irPatterns.put(R.id.button2, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 09B7"));
        irPatterns.put(R.id.button3, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irPatterns.put(R.id.button4, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 09B7"));
        irPatterns.put(R.id.button5, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 09B7"));
        irPatterns.put(R.id.button6, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 09B7"));
        irPatterns.put(R.id.button7, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 09B7"));
        irPatterns.put(R.id.button8, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 09B7"));
        irPatterns.put(R.id.button9, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 09B7"));
        irPatterns.put(R.id.button0, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irPatterns.put(R.id.index, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 09B7"));
        irPatterns.put(R.id.Ch_list, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0040 0020 09B7"));
        irPatterns.put(R.id.volume_UP, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 09B7"));
        irPatterns.put(R.id.volume_DOWN, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 09B7"));
        irPatterns.put(R.id.channel_UP, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 09B7"));
        irPatterns.put(R.id.channel_DOWN, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 09B7"));
        irPatterns.put(R.id.menu_full, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 09B7"));
        irPatterns.put(R.id.Ok, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 09B7"));
        irPatterns.put(R.id.Ok_left, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 09B7"));
        irPatterns.put(R.id.Ok_right, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 09B7"));
        irPatterns.put(R.id.Ok_Up, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 09B7"));
        irPatterns.put(R.id.OK_Down, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 09B7"));
        irPatterns.put(R.id.red, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 09B7"));
        irPatterns.put(R.id.green, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 09B7"));
        irPatterns.put(R.id.blue, toIrData("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irPatterns.put(R.id.yellow, toIrData("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 09B7"));


        // Called last, so that irPatterns, hasIrBlaster and irManager are all set before the view
        // is returned.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Expects tokens separated by single spaces, because a double space would give an empty token
     * that parseInt rejects. The result is each converted value followed by a comma, including a
     * trailing one after the last duration.
     */
    protected String toIrData(String pronto) {

        // decompose to list of string tokens
        List<String> tokens_list = new ArrayList<>(Arrays.asList(pronto.split(" ")));

        // The first header word is skipped without any check, so the remaining words are always
        // read the same way.
        tokens_list.remove(0);//descriptor
        // The second word, read as hex, feeds both the scaling of every duration and the leading
        // frequency added after the loop.
        int frequency = Integer.parseInt(tokens_list.remove(0), 16);
        // Both length words are dropped unused, so every word that remains, however many there
        // are, is converted as a duration.
        tokens_list.remove(0); //once length
        tokens_list.remove(0); //repeat length

        // Counts only the duration words, since the four header words are already removed.
        int signalLength = tokens_list.size();
        for (int i = 0; i < signalLength; i++) {

            int value = Integer.parseInt(tokens_list.get(i), 16);//to decimal
            // Every word is multiplied by the carrier period, frequency × 0.241246 µs. For example,
            // with 0073, 0020 = 32 gives 887 µs, 0040 = 64 gives 1775 µs, and 09B7 = 2487 gives
            // 68997 µs.
            value = (int) (value * frequency * 0.241246);

            // set replaces in place, so the list keeps its order and length while it is converted.
            tokens_list.set(i, Integer.toString(value));//microseconds
        }

        // Inserted at index 0 after the loop so that it is not scaled itself. It is the inverse of
        // the carrier period in microseconds: for 0073, 1000000 / (115 × 0.241246) = 1000000 /
        // 27.743 ≈ 36044.7, which the cast truncates to 36044 Hz.
        tokens_list.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
        String data = "";
        for (String blah : tokens_list) {
            // Every token, the last included, is followed by a comma; sendPattern relies on that
            // separator.
            data += blah + ",";
        }
        return data; //frequency followed by the pattern, comma separated
    }

    /**
     * Reads the stored string back for the clicked view. String.split drops trailing empty
     * strings, so the final comma adds no element, and irPattern holds the frequency plus one
     * entry per duration.
     */
    private void sendPattern(View v) {
        String data = (String) irPatterns.get(v.getId());
        // Views without a pattern and devices without the IR feature both return without sending
        // or logging.
        if (data != null)
            if (hasIrBlaster) {
                String[] irPattern = data.split(",");
                // Index 0 holds the frequency, so the durations array is one shorter and is filled
                // from irPattern[i + 1].
                int[] irPatternData = new int[irPattern.length - 1];
                for (int i = 0; i < irPatternData.length; i++) {
                    irPatternData[i] = Integer.parseInt(irPattern[i + 1]);
                    // Each duration is logged under the PATTERN tag before anything is
                    // transmitted.
                    Log.d("PATTERN", irPattern[i + 1]);

                }

                try {
                    // The same code is transmitted twice in a row on every press, at the frequency
                    // parsed from element 0.
                    irManager.transmit(Integer.parseInt(irPattern[0]), irPatternData);
                    irManager.transmit(Integer.parseInt(irPattern[0]), irPatternData);
                    Log.d("FREQ", irPattern[0]);

                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from transmit is printed and swallowed, so the
                    // press still goes on to the analytics count in onClick.
                    e.printStackTrace();
                }
            }
    }

    public void initIrManager() {
        // Fetched even when hasIrBlaster is false; it is used only once that flag is true.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {

        // Counted before the send, so a press counts whether or not sendPattern actually transmits
        // anything.
        clickCount++;
        sendPattern(view);

        // Every 7th press logs one analytics event and restarts the count. The counter also
        // restarts at 0 each time onCreateView rebuilds the view.
        if (clickCount==7){

            clickCount=0;
            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name, relative to the app package, with
            // _RC appended.
            firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Logged under the library's JOIN_GROUP event name, with the group id
            // Remote_Button_Clicks carried in the bundle.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, firebaseBundle);
            }
    }

}
