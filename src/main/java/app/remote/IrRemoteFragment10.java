/*
 * Turns a view-flipper layout into a TV remote that sends infrared codes from the phone's emitter.
 * onCreateView inflates the layout, sets this fragment as click listener on the remote buttons,
 * fills irCodes by running each fixed Pronto hex string through buildPattern, and gets the IR
 * service through initIrManager. A click then goes through onClick to transmitPattern, which looks
 * up the string for the button's id, splits it back into a frequency and an int pulse array and
 * sends it. onClick also counts presses and sends one analytics event per seven. The map, emitter
 * flag and manager are all set in onCreateView, so clicks depend on it having run first.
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

public class IrRemoteFragment10 extends Fragment implements View.OnClickListener {

    /**
     * Presses since the last analytics event; onClick keeps it in the range 0 to 6 between calls.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    ConsumerIrManager irManager;
    /**
     * Keyed by button view id; each value is a comma-separated string whose first element is the
     * frequency in Hz and the rest are pulse durations.
     */
    SparseArray<String> irCodes;
    /**
     * Boxed, so it stays null until onCreateView sets it; transmitPattern unboxes it.
     */
    Boolean hasIrEmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());

        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations load from the application context and are shared by every flip of this
        // flipper.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // The flip button gets its own listener rather than this fragment, so flipping neither
        // sends IR nor counts toward analytics.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; transmitPattern reads the stored result instead of
        // asking the PackageManager on each press.
        hasIrEmitter = getActivity().getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        // Each button below routes to onClick. Of these, index and the four colour buttons get no
        // entry in irCodes further down, so their presses only advance the click counter.
        Button mdd = (Button)rootView.findViewById(R.id.mute);
        mdd.setOnClickListener(this);

        Button md1 = (Button)rootView.findViewById(R.id.powerOnOff);
        md1.setOnClickListener(this);

        Button md2 = (Button)rootView.findViewById(R.id.buttonAV);
        md2.setOnClickListener(this);

        Button md3 = (Button)rootView.findViewById(R.id.button0);
        md3.setOnClickListener(this);

        Button md4 = (Button)rootView.findViewById(R.id.button1);
        md4.setOnClickListener(this);

        Button md5 = (Button)rootView.findViewById(R.id.button2);
        md5.setOnClickListener(this);

        Button md6 = (Button)rootView.findViewById(R.id.button3);
        md6.setOnClickListener(this);

        Button md7 = (Button)rootView.findViewById(R.id.button4);
        md7.setOnClickListener(this);

        Button md8 = (Button)rootView.findViewById(R.id.button5);
        md8.setOnClickListener(this);

        Button md9 = (Button)rootView.findViewById(R.id.button6);
        md9.setOnClickListener(this);

        Button md10 = (Button)rootView.findViewById(R.id.button7);
        md10.setOnClickListener(this);

        Button md11 = (Button)rootView.findViewById(R.id.button8);
        md11.setOnClickListener(this);

        Button md12 = (Button)rootView.findViewById(R.id.button9);
        md12.setOnClickListener(this);

        Button md13 = (Button)rootView.findViewById(R.id.index);
        md13.setOnClickListener(this);

        Button md14 = (Button)rootView.findViewById(R.id.Ch_list);
        md14.setOnClickListener(this);

        Button md15 = (Button)rootView.findViewById(R.id.Ok_Up);
        md15.setOnClickListener(this);

        Button md16 = (Button)rootView.findViewById(R.id.volume_UP);
        md16.setOnClickListener(this);

        Button md17 = (Button)rootView.findViewById(R.id.channel_UP);
        md17.setOnClickListener(this);

        Button md18 = (Button)rootView.findViewById(R.id.Ok_left);
        md18.setOnClickListener(this);

        Button md19 = (Button)rootView.findViewById(R.id.Ok);
        md19.setOnClickListener(this);

        Button md20 = (Button)rootView.findViewById(R.id.Ok_right);
        md20.setOnClickListener(this);

        Button md21 = (Button)rootView.findViewById(R.id.volume_DOWN);
        md21.setOnClickListener(this);

        Button md22 = (Button)rootView.findViewById(R.id.channel_DOWN);
        md22.setOnClickListener(this);

        Button md23 = (Button)rootView.findViewById(R.id.OK_Down);
        md23.setOnClickListener(this);

        Button md24 = (Button)rootView.findViewById(R.id.menu_full);
        md24.setOnClickListener(this);

        Button md25 = (Button)rootView.findViewById(R.id.red);
        md25.setOnClickListener(this);

        Button md26 = (Button)rootView.findViewById(R.id.green);
        md26.setOnClickListener(this);

        Button md27 = (Button)rootView.findViewById(R.id.blue);
        md27.setOnClickListener(this);

        Button md28 = (Button)rootView.findViewById(R.id.yellow);
        md28.setOnClickListener(this);

        // The map is filled in onCreateView after the listeners are set. No click can arrive before onCreateView
        // returns, so every lookup sees the full map.
        irCodes = new SparseArray<String>();
        // Every entry is converted once here, so a press only splits and parses the ready string.
        irCodes.put(R.id.powerOnOff, buildPattern("0000 006D 0000 000C 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0023 0021 0045 0022 0022 0043 0022 0022 0DCD"));
        irCodes.put(R.id.mute, buildPattern("0000 006D 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0044 0022 0DAA"));
        irCodes.put(R.id.buttonAV, buildPattern("0000 006D 0000 000B 0021 0022 0022 0022 0043 0023 0021 0045 0043 0045 0021 0022 0022 0022 0022 0023 0022 0023 0021 0023 0043 0DCC"));
        irCodes.put(R.id.button1, buildPattern("0000 006D 0000 000D 0021 0023 0043 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0045 0021 0DAA"));
        irCodes.put(R.id.button2, buildPattern("0000 006D 0000 000C 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0DCB"));
        irCodes.put(R.id.button3, buildPattern("0000 006D 0000 000D 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0022 0F73"));
        irCodes.put(R.id.button4, buildPattern("0000 006D 0000 000C 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0DC8"));
        irCodes.put(R.id.button5, buildPattern("0000 006D 0000 000C 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0DAC"));
        irCodes.put(R.id.button6, buildPattern("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0045 0022 0022 0043 0DCE"));
        irCodes.put(R.id.button7, buildPattern("0000 006D 0000 000D 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0021 0023 0021 0023 0021 0DAB"));
        irCodes.put(R.id.button8, buildPattern("0000 006D 0000 000C 0022 0022 0043 0022 0022 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0022 0021 0023 0021 0DCF"));
        irCodes.put(R.id.button9, buildPattern("0000 006D 0000 000C 0021 0023 0043 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0045 0043 0023 0021 0045 0021 0DAE"));
        irCodes.put(R.id.button0, buildPattern("0000 006D 0000 000D 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0022 0021 0F79"));
        irCodes.put(R.id.Ch_list, buildPattern("0000 006D 0000 000C 0021 0023 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0043 0F74"));
        irCodes.put(R.id.volume_UP, buildPattern("0000 006D 0000 000C 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0045 0043 0022 0022 0022 0022 0023 0022 0DCB"));
        irCodes.put(R.id.volume_DOWN, buildPattern("0000 006D 0000 000C 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0022 0022 0045 0021 0DAC"));
        irCodes.put(R.id.channel_UP, buildPattern("0000 006D 0000 000C 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0045 0043 0022 0022 0022 0022 0023 0022 0023 0021 0DCE"));
        irCodes.put(R.id.channel_DOWN, buildPattern("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0022 0022 0021 0023 0021 0023 0021 0045 0043 0022 0022 0022 0021 0023 0021 0045 0021 0DAA"));
        irCodes.put(R.id.menu_full, buildPattern("0000 006D 0000 000B 0022 0023 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0045 0021 0023 0021 0022 0044 0DCD"));
        irCodes.put(R.id.Ok_left, buildPattern("0000 006D 0000 000B 0022 0022 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0022 0022 0043 0023 0021 0DCB"));
        irCodes.put(R.id.Ok_right, buildPattern("0000 006D 0000 000B 0021 0023 0043 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0043 0045 0021 0023 0021 0DAB"));
        irCodes.put(R.id.Ok_Up, buildPattern("0000 006D 0000 000C 0022 0022 0021 0023 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0021 0022 0043 0023 0021 0DCC"));
        irCodes.put(R.id.OK_Down, buildPattern("0000 006D 0000 000C 0022 0022 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0045 0021 0023 0021 0023 0043 0044 0022 0DAA"));

        // Must run after getActivity() is available; the manager is needed only once a press
        // reaches transmitPattern.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only defers to Fragment; the view fields keep their old references until the next
        // onCreateView replaces them.
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,pulse,pulse,...," form.
    protected String buildPattern(String recordedPattern){

        // Input is space-separated hex words. Fewer than four words makes a remove(0) below throw
        // IndexOutOfBoundsException, and a word that is not hex makes parseInt throw
        // NumberFormatException.
        String returnValue = "";

        String[] pattern = recordedPattern.split(" ");
        List<String> arrPattern = new ArrayList<String>(Arrays.asList(pattern));

        arrPattern.remove(0); // Remove the preamble, not used.

        // The second word becomes the carrier value. After the two removals below, only the pulse
        // words remain in the list.
        int frequency = Integer.parseInt(arrPattern.remove(0), 16);

        arrPattern.remove(0);  // Remove the length, not used (ie. truncate)
        arrPattern.remove(0);

        // Convert the pulse lengths
        for(int i = 0; i < arrPattern.size(); i++) {
            // Each pulse word is read as hex and multiplied by 26, so a word of 0010 (16) becomes
            // 416.
            String strNewValue = Integer.toString(Integer.parseInt(arrPattern.get(i), 16) * 26);
            arrPattern.set(i, strNewValue);
        }

        // Convert the frequency value to Hz.
        double dFreq = 0.241246;
        // With a carrier value of 100 this gives 1000000 / 24.1246 ≈ 41451.5, truncated to 41451.
        // A value of 0 divides by 0.0, and the resulting Infinity casts to Integer.MAX_VALUE.
        int mFrequency = (int)(1000000 / (dFreq * (double)frequency));
        // Putting the frequency at index 0 is the layout transmitPattern relies on when it reads
        // element 0 as the frequency.
        arrPattern.add(0, Integer.toString(mFrequency));

        Iterator<String> iterator = arrPattern.iterator();
        while (iterator.hasNext()) {
            // Every element, the last included, is followed by a comma.
            returnValue = returnValue + iterator.next() + ",";
        }
        return returnValue;
    }

    /**
     * Public and called from onCreateView; getActivity() must be non-null, so it cannot run while
     * the fragment is detached.
     */
    public void initIrManager() {
        // Get the consumer ir service
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    private void transmitPattern(View view){
        // Views without an id, or with an id not in the map, give null here.
        String irCommand = irCodes.get(view.getId());
        // Ids with no entry in irCodes and devices without an IR emitter send nothing.
        // hasIrEmitter is set in onCreateView, so this method must not run before the view is created.
        if ((irCommand != null) && (hasIrEmitter == true)){
            String[] patternStrings = irCommand.split(",");
            String frequencyStr = patternStrings[0];
            // String.split drops trailing empty strings, so the final comma from buildPattern adds
            // no empty element and the pulse count is the length minus one.
            int patternLength = patternStrings.length - 1;
            int[] pattern = new int[patternLength];

            for (int i = 0; i < patternLength; i++){
                // Integer.parseInt is enough here because buildPattern wrote these values in
                // decimal.
                pattern[i] = Integer.parseInt(patternStrings[i+1]);
                // Logs every pulse value on each press, one line per pulse.
                Log.d("PATTERN", patternStrings[i+1]);
            }
            try {
                // The same frequency and pulse array are sent twice in a row.
                irManager.transmit(Integer.parseInt(frequencyStr), pattern);
                irManager.transmit(Integer.parseInt(frequencyStr), pattern);
                Log.d("FREQ", patternStrings[0]);
            } catch (IllegalArgumentException e) {
                // The pattern might be too long, or too short
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view) {
        clickCount++;
        // The IR send runs first, so a press counts toward analytics whether or not anything was
        // sent.
        transmitPattern(view);

        // One analytics event is logged per seven presses, and the counter then restarts. onCreateView also
        // resets it, so a recreated view starts a new batch.
        if (clickCount == 7) {
            // Reset before logging, so the next batch starts at zero even if building the event
            // throws.
            clickCount = 0;

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the activity's local class name with "_RC" appended, so events from
            // different host activities can be told apart.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }


}
