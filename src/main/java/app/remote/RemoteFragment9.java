/*
 * Shows a remote-control panel whose key buttons send infrared bursts through the device's
 * consumer IR emitter. onCreateView inflates the layout, sets up a ViewFlipper that fades between
 * pages, wires every key button to this fragment's onClick, fills irCodes with a pattern string
 * per button id built by toIrPattern, and then fetches the IR service. A key click goes to
 * onClick, which counts it and calls sendIrCode; sendIrCode splits the stored string back into a
 * carrier frequency and a duration array and passes them to ConsumerIrManager.transmit. Every
 * seventh key click also logs one analytics event.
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

public class RemoteFragment9 extends Fragment implements View.OnClickListener {
    /**
     * Maps a button view id to the comma-separated string built by toIrPattern. It is a raw type,
     * so reads need a cast to String. It is filled in onCreateView and read by sendIrCode, where
     * an id with no entry yields null.
     */
    SparseArray irCodes;
    /**
     * Set by initIrManager at the end of onCreateView and used only after hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed result of the package manager feature check. It is unboxed in sendIrCode, so it must
     * be assigned before any key click, which onCreateView does.
     */
    Boolean hasIrEmitter;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;


    /**
     * Counts key clicks since the last analytics event, running from 0 up to 7 and then back to 0.
     * Flip button clicks have their own listener and are not counted.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * Each call rebuilds the view, resets clickCount to 0 and replaces irCodes, so none of this
     * state carries over into a recreated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(this.getContext());

        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // The animations are set before the first showNext, so even the first page change fades.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // Paging uses its own listener, so it neither sends IR nor counts toward clickCount.
        // ViewFlipper.showNext wraps from the last page back to the first.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        // Checked once per view creation. When it is false, sendIrCode returns at once, so key
        // presses do nothing on devices without an emitter.
        hasIrEmitter = (getActivity()).getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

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

        // All key buttons above share onClick, but only ids put here have a pattern. buttonAV,
        // Ok_left, Ok_right and the four colour buttons get no entry, so clicking them sends
        // nothing but still counts toward the analytics event. Codes are converted once here
        // rather than on every click.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.mute, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button1, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button2, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button3, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button4, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button5, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button6, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button7, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button8, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button9, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button0, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.index, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ch_list, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.volume_UP, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_UP, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.menu_full, toIrPattern("0000 0071 0000 001A 0080 0080 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        // This calls getActivity(), which is available while onCreateView runs. The manager is
        // therefore set before any click can be dispatched, since clicks arrive only after the
        // view is returned and attached.
        initIrManager();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    // Converts a Pronto hex code into "frequency,duration,duration,...,"
    protected String toIrPattern(String prontoCode) {

        // The token list is copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and the remove calls below would fail on it. Input with fewer than four words
        // throws IndexOutOfBoundsException, and a non-hex token, including an empty one from a
        // doubled space, throws NumberFormatException.
        List hexPattern = new ArrayList(Arrays.asList(prontoCode.split(" ")));
        hexPattern.remove(0);
        // After the first remove, the old second word sits at index 0, which is why each step
        // removes index 0. Words one, three and four are dropped, and only word two is kept as the
        // frequency word.
        int frequency = Integer.parseInt(hexPattern.remove(0).toString(), 16);
        hexPattern.remove(0);
        hexPattern.remove(0);
        // Here frequency still holds the raw word, which the scaling needs. Moving the Hz
        // conversion above this loop would scale every duration by the Hz value instead.
        for (int i = 0; i < hexPattern.size(); i++) {
            // Every burst word is scaled by the carrier period, frequency × 0.241246 µs per unit.
            // For example, with word 0x0071, 0x0010 = 16 becomes 436. A four-digit word there tops
            // out at 65535 × 27.26 = 1,786,536, which fits in an int.
            hexPattern.set(i, Integer.toString((int) (Integer.parseInt(hexPattern.get(i).toString(), 16) * frequency * 0.241246)));
        }
        // One unit lasts word × 0.241246 µs, so the carrier in Hz is 1,000,000 divided by that.
        // For example, word 100 gives 24.1246 µs, so 41451.46, truncated to 41451. A word of 0
        // makes the divisor zero, and the resulting Infinity casts to Integer.MAX_VALUE.
        frequency = (int) (1000000 / (frequency * 0.241246));
        // The carrier goes first so that sendIrCode can read parts[0] as the frequency and the
        // rest as durations.
        hexPattern.add(0, Integer.toString(frequency));


        // Every value, the last one included, is followed by a comma. With frequency word 100 and
        // burst words 10 and 30, the result is "41451,241,723," because 241.246 and 723.738 are
        // truncated.
        String irPattern = "";
        Iterator iterator = hexPattern.iterator();
        while (iterator.hasNext()) {
            irPattern += (String) iterator.next() + ",";
        }

        return irPattern;
    }

    /**
     * Must run while the fragment is attached to an activity, since the system service is fetched
     * through getActivity().
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * The counter is incremented before sending, so a click counts even when sendIrCode finds no
     * code or no emitter. Every seventh click logs one JOIN_GROUP event, so 14 clicks log two
     * events.
     */
    @Override
    public void onClick(View v) {

        clickCount++;
        sendIrCode(v);

        if (clickCount == 7) {
            clickCount = 0;
            Bundle eventBundle = new Bundle();
            eventBundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name plus "_RC", so events from
            // different hosting activities can be told apart.
            eventBundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, eventBundle);

        }


    }

    private void sendIrCode(View view) {
        // The pattern is looked up by the clicked view's id, which must be a key that onCreateView
        // put into irCodes.
        String irCodeString = (String) irCodes.get(view.getId());
        if (irCodeString == null || !hasIrEmitter) {
            return;
        } else {
            // String.split drops trailing empty strings, so "41451,241,723," gives three parts and
            // onlyPattern gets parts.length - 1 = 2 slots. A string with only a frequency gives an
            // empty pattern.
            String[] parts = irCodeString.split(",");
            int[] onlyPattern = new int[parts.length - 1];
            int i, j;
            // i walks every part and skips index 0, while j fills onlyPattern from 0. j ends at
            // parts.length - 1, which exactly fills the array.
            for (i = 0, j = 0; i < parts.length; i++) {
                if (i > 0) {
                    onlyPattern[j++] = Integer.parseInt(parts[i]);
                    Log.d("PATTERN", parts[i]);
                }
            }
            try {
                // transmit takes the carrier in Hz and durations in microseconds that alternate on
                // and off, starting with on, which matches the order toIrPattern wrote them in.
                irManager.transmit(Integer.parseInt(parts[0]), onlyPattern);
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }
}
