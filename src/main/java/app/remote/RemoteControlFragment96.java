/*
 * Turns on-screen remote buttons into infrared transmissions. onCreateView inflates a flipper of
 * button pages and routes every remote button's clicks to this fragment. It converts one hex
 * string per button into a "frequency,duration,..." string, stores it in irCodes keyed by view id,
 * and fetches the system IR service. Each click goes through onClick, which counts clicks, calls
 * sendCode to parse the stored string and transmit it, and logs an analytics event on every
 * seventh click. onClick relies on irCodes, hasIrEmitter and irManager, all of which are set only
 * in onCreateView.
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

public class RemoteControlFragment96 extends Fragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView, used to look up every button and returned as the fragment's view.
     */
    View rootView;
    Animation inAnimation;
    Animation outAnimation;
    ViewFlipper viewFlipper;
    Button flipButton;
    /**
     * Clicks since the last analytics event; it counts from 0 up to 7 and then resets.
     */
    int clickCount;
    /**
     * Whether the device reports the consumer IR feature; sendCode sends nothing when it is false.
     */
    Boolean hasIrEmitter;
    /**
     * Obtained by initIrManager as the last setup step of onCreateView.
     */
    ConsumerIrManager irManager;
    // maps button view ids to comma separated "frequency,pattern..." strings
    SparseArray irCodes;
    /**
     * Set in onCreateView and used only by onClick for the periodic event.
     */
    FirebaseAnalytics analytics;

    /**
     * Looks up the string built by buildIrPattern for the clicked view's id; element 0 is the
     * carrier frequency and the rest are durations in microseconds. An id with no entry gives
     * null, so nothing is sent. The trailing comma left by buildIrPattern adds no empty element,
     * because String.split drops trailing empty strings.
     */
    private void sendCode(View v){
        int i;
        String command = (String) irCodes.get(v.getId());
        if (command != null && hasIrEmitter) {
            String[] irSignal = command.split(",");
            // One slot fewer than the split tokens, because the first token is the frequency and
            // is not part of the pattern.
            int[] pattern = new int[irSignal.length - 1];
            for (i = 0; i < irSignal.length - 1; i++) {
                // Shifts by one to skip the frequency; a token that is not a number throws here,
                // outside the try below.
                pattern[i] = Integer.parseInt(irSignal[i + 1]);
                Log.d("PATTERN", irSignal[i + 1]);
            }
            // The catch also covers a bad frequency token, since NumberFormatException is an
            // IllegalArgumentException. If the first transmit throws, the second is skipped and
            // the error is only printed.
            try {
                // the code is transmitted twice
                irManager.transmit(Integer.parseInt(irSignal[0]), pattern);
                irManager.transmit(Integer.parseInt(irSignal[0]), pattern);
                // Logged only after both transmits return without throwing.
                Log.d("FREQ", irSignal[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves attaching the view to the fragment machinery; the
        // view is returned at the end.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        this.analytics = FirebaseAnalytics.getInstance(getContext());

        // Reset whenever the view is rebuilt, so a partial count from an earlier view is
        // discarded.
        clickCount = 0;

        // view flipper
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        // The flipper holds the button pages, and flipButton moves between them with fade
        // animations.
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded once and reused for every flip.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances to the next page; ViewFlipper wraps back to the first page after the
                // last one.
                viewFlipper.showNext();

            }
        });

        // check if a IR transmitter is available
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // assign listeners to the buttons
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


        // get IR parameters
        irCodes = new SparseArray();
        // The table is rebuilt on every onCreateView. Each entry goes through buildIrPattern once
        // here, so a click only has to split and parse the result.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC1"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0041 0020 0021 0040 0041 0020 0CA0"));

        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0073 0000 000C 0020 0020 0040 0021 0020 0020 0020 0020 0020 0020 0020 0041 0020 0021 0020 0020 0020 0020 0040 0021 0021 0020 0020 0CC2"));

        irCodes.put(R.id.button1, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0021 0020 0021 0020 0041 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0020 0CA2"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0073 0000 000B 001F 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0020 0020 0020 0020 0021 0020 0041 0040 0CC0"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0073 0000 000C 001F 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0021 0020 0020 0020 0021 0020 0041 0020 0020 0020 0CA0"));
        irCodes.put(R.id.button4, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0040 0020 0020 0021 0020 0041 0040 0021 0020 0CC1"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0041 0040 0020 0020 0021 0020 0041 0040 0041 0020 0CA0"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0073 0000 000B 001F 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0040 0040 0021 0020 0020 0020 0041 0020 0021 0040 0CC0"));
        irCodes.put(R.id.button7, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0021 0020 0041 0040 0021 0020 0020 0020 0041 0020 0020 0020 0021 0020 0CA3"));

        irCodes.put(R.id.button8, buildIrPattern("0000 0073 0000 000B 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0040 0020 0020 0041 0040 0020 0020 0021 0020 0CC3"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0073 0000 000B 0020 0021 0020 0021 0040 0021 0020 0021 0020 0021 0020 0041 0040 0021 0020 0041 0040 0021 0020 0041 0020 0CA4"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0073 0000 000C 0020 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0021 0020 0021 0020 0020 0020 0021 0020 0020 0020 0CC3"));
        irCodes.put(R.id.index, buildIrPattern("0000 0073 0000 000A 001F 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0040 0041 0040 0021 0020 0041 0040 0CC2"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0073 0000 000B 0020 0021 0040 0021 0020 0020 0020 0020 0020 0021 0020 0041 0020 0021 0020 0020 0040 0040 0040 0041 0020 0CA2"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0073 0000 000B 0020 0021 0020 0021 0040 0021 0020 0021 0020 0021 0020 0041 0040 0041 0040 0020 0020 0021 0020 0021 0020 0CC6"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0073 0000 000B 0020 0021 0040 0021 0020 0021 0020 0020 0020 0021 0020 0041 0040 0041 0040 0020 0020 0021 0020 0041 0020 0C9E"));

        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0CC2"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0073 0000 000C 0020 0020 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0021 0040 0021 0020 0020 0020 0020 0020 0041 0020 0CA0"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0021 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0020 0020 0021 0020 0020 0020 0CC3"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 0073 0000 000B 0020 0021 0020 0020 0040 0020 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0040 0040 0041 0020 0CA1"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0073 0000 000A 001F 0021 0040 0021 0020 0020 0020 0020 0020 0021 0020 0041 0040 0041 0040 0041 0040 0040 0020 0CA1"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0040 0040 0040 0041 0020 0020 0040 0CC3"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0073 0000 000A 0020 0020 0040 0020 0020 0021 0020 0020 0020 0020 0020 0041 0040 0040 0040 0041 0040 0021 0020 0CC2"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0021 0020 0020 0020 0040 0040 0041 0040 0021 0020 0041 0020 0020 0020 0C9F"));
        irCodes.put(R.id.red, buildIrPattern("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0021 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA1"));
        irCodes.put(R.id.green, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0021 0020 0020 0021 0021 0020 0020 0020 0040 0020 0020 0020 0021 0040 0040 0020 0020 0041 0CC3"));
        irCodes.put(R.id.blue, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0021 0020 0020 0021 0040 0040 0040 0020 0020 0CC2"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0021 0020 0041 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC1"));

        // Must run before any click reaches sendCode, which calls irManager directly.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Only delegates to super; the fields still hold the old views until the next onCreateView
        // replaces them.
        super.onDestroyView();
    }

    /**
     * Parses space-separated hex words. It drops word 0, reads word 1 as the frequency value,
     * drops words 2 and 3, and converts every later word from carrier cycles to microseconds. It
     * returns "frequency,d1,d2,...," with a trailing comma. The input needs at least four words,
     * or a remove call throws IndexOutOfBoundsException; a word that is not hex throws
     * NumberFormatException.
     */
    protected String buildIrPattern(String hexString) {
        // remove header
        List<String> list = new ArrayList<>(Arrays.asList(hexString.split(" ")));
        // The list is copied into an ArrayList because the list from Arrays.asList cannot shrink,
        // and remove(0) is called repeatedly.
        list.remove(0);

        // get frequency and convert to hertz
        int frequency = Integer.parseInt(list.remove(0), 16);
        // For example, a frequency word of 0064 (100) gives 1000000 / 24.1246 = 41451.7, which
        // truncates to 41451 Hz. A word of 0000 divides by zero in double arithmetic, giving
        // Infinity, and the cast then yields Integer.MAX_VALUE.
        frequency = (int) (1000000 / (frequency * .241246));
        // remove length, don't need it
        list.remove(0);
        // remove leading
        list.remove(0);
        // get ints and convert to decimal
        for (int i = 0; i < list.size(); i++) {
            // Index i counts from the first duration word, because the four leading words were
            // already removed.
            int x = Integer.parseInt(list.get(i), 16); // convert from base 16 string to integer
            // The factor is the carrier period, 1000000 / frequency. At 36044 Hz, 0020 (32)
            // becomes 887 and 0CC1 (3265) becomes 90583.
            x = (int) (x * 1000000.0 / frequency); // convert carrier cycles to microseconds
            // Replaces each element in place, so the list size and the loop bound do not change.
            list.set(i, Integer.toString(x));         // set the string to microseconds
        }

        // Putting the frequency back at index 0 is what lets sendCode read it as irSignal[0].
        list.add(0, Integer.toString(frequency));

        // Starts the string that the loop below fills with the values.
        String irData = new String();

        // Each value, including the last, is followed by a comma.
        for (String s : list)
            irData += s + ",";

        return irData;
    }


    /**
     * Called from onCreateView after the code table is built; irManager is not set anywhere else.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The count goes up before sendCode runs, so a click that sends nothing still counts
        // toward the event.
        clickCount++;
        sendCode(v);
        // report every seventh click to Firebase

        if (clickCount == 7) {
            // Resetting to zero means the next event fires after seven more clicks, so events come
            // at clicks 7, 14, 21 and so on.
            clickCount = 0;
            Bundle join_group_params = new Bundle();
            join_group_params.putString("group_id", "Remote_Button_Clicks");
            // Tags the event with the host activity's local class name plus "_RC".
            join_group_params.putString("item_id", this.getActivity().getLocalClassName() + "_RC");
            this.analytics.logEvent("join_group", join_group_params);

        }

    }
}
