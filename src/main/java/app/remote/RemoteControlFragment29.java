/*
 * Shows a flippable remote-control layout and sends infrared codes when its buttons are pressed.
 * onCreateView does the setup in order: it inflates the layout, wires most buttons to this
 * fragment's onClick, converts hex code strings into comma-separated frequency and duration
 * strings keyed by button view id, and fetches the infrared service. onClick counts each press and
 * passes the view to sendIrCode. sendIrCode looks up the string, parses it into an int array and
 * transmits it if the device has an emitter. A separate button pages the flipper with fade
 * animations.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment29 extends Fragment implements View.OnClickListener {

    FirebaseAnalytics analytics;
    /**
     * Presses since the last analytics event. It runs from 0 to 6 between presses and is reset
     * when it reaches 7.
     */
    int clickCount;
    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    ConsumerIrManager irManager;
    /**
     * Maps a button view id to the string built by buildIrPattern. The map is a raw type, so reads
     * are cast to String. Buttons with no entry send nothing.
     */
    SparseArray irCodes;
    /**
     * Set once per view creation and unboxed in sendIrCode.
     */
    Boolean hasIrEmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the fragment framework to attach the
        // returned view to the container.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // Every page change fades the old child out and the new one in.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext wraps from the last child back to the first, so repeated presses cycle
                // through all pages.
                viewFlipper.showNext();
            }
        });
        // When this is false, presses are still counted and logged, but nothing is transmitted.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // One variable is reused for every button. Each of these ids must exist in the layout,
        // because findViewById returns null for an unknown id and the following setOnClickListener
        // call would then throw.
        Button button;
        button = (Button) rootView.findViewById(R.id.mute);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.powerOnOff);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.buttonAV);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button0);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button1);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button2);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button3);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button4);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button5);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button6);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button7);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button8);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button9);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.index);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ch_list);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ok_Up);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.volume_UP);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.channel_UP);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ok_left);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ok);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ok_right);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.volume_DOWN);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.channel_DOWN);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.OK_Down);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.menu_full);
        button.setOnClickListener(this);
        // The four colour buttons get listeners but no entry in irCodes, so pressing them only
        // counts toward the analytics event.
        button = (Button) rootView.findViewById(R.id.red);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.green);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.blue);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.yellow);
        button.setOnClickListener(this);
        // Listeners are attached before this map exists. No press can arrive until this method has
        // returned the view, and by then the map and the manager are both set.
        irCodes = new SparseArray();
        // Power ON/OFF
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407"));
        //Mute
        irCodes.put(R.id.mute, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
        //AV
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
        //1
        irCodes.put(R.id.button1, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0444"));
        //2
        irCodes.put(R.id.button2, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
        //3
        irCodes.put(R.id.button3, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
        //4
        irCodes.put(R.id.button4, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
        //5
        irCodes.put(R.id.button5, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
        //6
        irCodes.put(R.id.button6, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
        //7
        irCodes.put(R.id.button7, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
        //8
        irCodes.put(R.id.button8, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
        //9
        irCodes.put(R.id.button9, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
        //0
        irCodes.put(R.id.button0, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
        //Index
        irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03cc"));
        //Ch.List
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0031 0017 0031 0017 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03e4"));

        // These entries have no label comments; the button view id used as the key is the only
        // identification.
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03e4"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 042c"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03cc"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 0414"));
        // This must run before any press, because sendIrCode calls transmit on irManager.
        initIrManager();
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," for ConsumerIrManager
    protected String buildIrPattern(String pronto) {
        // Words must be separated by exactly one space. A double space yields an empty word, and
        // parseInt then throws NumberFormatException.
        List<String> irData = new ArrayList<>(Arrays.asList(pronto.split(" ")));
        // The first word is discarded unread.
        irData.remove(0);
        // The second word, read as hex, is the frequency word used for every scaling below.
        int frequency = Integer.parseInt(irData.remove(0),16);
        // The third and fourth words are dropped without being checked, so every word left in the
        // list is treated as a duration.
        irData.remove(0);
        irData.remove(0);
        int code;
        for (int i = 0; i < irData.size(); i++) {
            // Hex parsing ignores case, so entries written as "000D" or "040A" parse the same as
            // lower-case ones.
            code = Integer.parseInt(irData.get(i), 16);
            // Each duration word is read as hex and scaled by the carrier period, frequency *
            // 0.241246 microseconds. For example, with "0067", "0018" (24) becomes 596 and "0407"
            // (1031) becomes 25618.
            code = (int) (code * frequency * 0.241246);
            irData.set(i, Integer.toString(code));
        }
        // The frequency word is turned into a carrier frequency in Hz. With "0067" (103), 103 *
        // 0.241246 is about 24.848, and 1000000 / 24.848 gives 40244. This must come after the
        // loop, because the loop still needs the raw word value.
        frequency = (int) (1000000 / (frequency * 0.241246));
        irData.add(0, Integer.toString(frequency));
        // Each word is followed by a comma, which leaves a trailing comma. String.split drops the
        // trailing empty piece when sendIrCode splits this string.
        String number = "";
        for (String word:irData)
            number = number + word + ",";
        return number;
    }
    public void initIrManager() {
        // Looks up the service by its name string and keeps it for sendIrCode.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    @Override
    public void onClick(View view) {
        // The press is counted before sending, including presses on buttons without a code and on
        // devices without an emitter.
        clickCount++;
        sendIrCode(view);
        // Logs one event per seven presses: on the 7th, the 14th, and so on.
        if (clickCount==7) {
            clickCount = 0;
            Bundle bundle2 = new Bundle();
            bundle2.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's class name with "_RC" appended.
            bundle2.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundle2);
        }
    }

    private void sendIrCode(View v) {
        // get returns null for any view id not put into the map, such as the colour buttons.
        String IrCode = (String) irCodes.get(v.getId());
        if (IrCode != null && hasIrEmitter) {
            final String[] INFO_IR = IrCode.split(",");
            // Element 0 is the frequency, so the pattern is one element shorter than the split
            // result.
            final int[] PATTERN = new int[INFO_IR.length - 1];
            for (int i = 0; i < PATTERN.length; i++) {
             // transmit takes the carrier frequency in Hz and a pattern of alternating on and off
             // durations in microseconds, which is what buildIrPattern produced.
             PATTERN[i] = Integer.parseInt(INFO_IR[i + 1]);
                           Log.d("PATTERN", INFO_IR[i+1]);
            }
            try {
                // The same pattern is transmitted twice, one call after the other. If the first
                // call throws IllegalArgumentException, the second is skipped and the stack trace
                // is printed.
                this.irManager.transmit(Integer.parseInt(INFO_IR[0]), PATTERN);

                this.irManager.transmit(Integer.parseInt(INFO_IR[0]), PATTERN);
                Log.d("FREQ", INFO_IR[0]);
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }
        }
    }
}
