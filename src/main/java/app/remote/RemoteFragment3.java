/*
 * Shows a paged remote-control screen whose buttons send infrared patterns through the device's
 * consumer IR emitter. onCreateView inflates a ViewFlipper layout, wires a flip button to step
 * between its pages, registers the fragment as click listener for the remote buttons, and fills
 * irCodes by converting each Pronto hex string with toIrPattern into a "frequency,duration,...,"
 * string. A click passes through onClick to sendIrCode, which looks the string up by view id,
 * splits it back into a frequency and an int[] of durations and transmits it, but only when the
 * feature check found an emitter. onClick also counts clicks and logs an analytics event on every
 * seventh one.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteFragment3 extends androidx.fragment.app.Fragment implements View.OnClickListener{
    ConsumerIrManager irManager;
    Boolean hasIrEmitter;
    /**
     * Keys are button view ids and values are the strings built by toIrPattern; the raw type is
     * why sendIrCode casts the lookup result to String.
     */
    SparseArray irCodes;
    View rootView;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    Button flipButton;
    /**
     * Counts remote-button clicks since the last analytics event; it runs from 0 to 7 and is reset
     * to 0 at 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    public RemoteFragment3() {
    }

    /**
     * Needs onCreateView to have run first, since irCodes, hasIrEmitter and irManager are all set
     * there.
     */
    private void sendIrCode(View v) {
        // Convert the IR code string to an int[]
        String irCodeString = (String) irCodes.get(v.getId());
        // A null string means the clicked id has no entry: the red, green, blue and yellow buttons
        // are registered as listeners but get no pattern, so their clicks send nothing.
        if (irCodeString != null && hasIrEmitter) {
            // Java's split drops trailing empty strings, so the comma that toIrPattern leaves at
            // the end adds no empty token; a 30-word Pronto string gives 27 tokens here.
            String[] irCodeArraySplit = irCodeString.split(",");
            // Index 0 is the frequency, so the durations array is one shorter; with 27 tokens it
            // holds 26 durations.
            int[] irCodeArray = new int[irCodeArraySplit.length - 1];
            for (int i = 1; i < irCodeArraySplit.length; i++) {
                // The loop starts at 1 and shifts each value down one slot, so irCodeArray[0]
                // holds the first duration.
                irCodeArray[i - 1] = Integer.parseInt(irCodeArraySplit[i]);
                Log.d("PATTERN", irCodeArraySplit[i]);
            }

            try {
                // Transmit the IR signal
                irManager.transmit(Integer.parseInt(irCodeArraySplit[0]), irCodeArray);
                // The same frequency and pattern are sent a second time, straight after the first.
                irManager.transmit(Integer.parseInt(irCodeArraySplit[0]), irCodeArray);
                Log.d("FREQ", irCodeArraySplit[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // The platform fade animations are set as the flipper's enter and exit transitions, so
        // each page change cross-fades.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // This anonymous listener is separate from the fragment's onClick, so flipping pages
        // neither sends IR nor counts toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so one button cycles
                // through every page.
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; when false, sendIrCode does nothing, though clicks still
        // count toward the analytics event.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Every lookup goes through rootView, so buttons on flipper pages that are not displayed
        // are found and wired too.
        Button mute = rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonAV = rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

        Button button0 = rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);

        Button Index = rootView.findViewById(R.id.index);
        Index.setOnClickListener(this);
        Button ChList = rootView.findViewById(R.id.Ch_list);
        ChList.setOnClickListener(this);

        Button OkUp = rootView.findViewById(R.id.Ok_Up);
        OkUp.setOnClickListener(this);
        Button VolUp = rootView.findViewById(R.id.volume_UP);
        VolUp.setOnClickListener(this);
        Button ChanUp = rootView.findViewById(R.id.channel_UP);
        ChanUp.setOnClickListener(this);
        Button OkLeft = rootView.findViewById(R.id.Ok_left);
        OkLeft.setOnClickListener(this);
        Button Ok = rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);
        Button OkRight = rootView.findViewById(R.id.Ok_right);
        OkRight.setOnClickListener(this);
        Button VolDown = rootView.findViewById(R.id.volume_DOWN);
        VolDown.setOnClickListener(this);
        Button ChanDown = rootView.findViewById(R.id.channel_DOWN);
        ChanDown.setOnClickListener(this);
        Button OkDown = rootView.findViewById(R.id.OK_Down);
        OkDown.setOnClickListener(this);

        Button MenuFull = rootView.findViewById(R.id.menu_full);
        MenuFull.setOnClickListener(this);

        // The four color buttons get this fragment as listener but no irCodes entry below.
        Button Red = rootView.findViewById(R.id.red);
        Red.setOnClickListener(this);

        Button Green = rootView.findViewById(R.id.green);
        Green.setOnClickListener(this);

        Button Blue = rootView.findViewById(R.id.blue);
        Blue.setOnClickListener(this);

        Button Yellow = rootView.findViewById(R.id.yellow);
        Yellow.setOnClickListener(this);

        // Initial IrCode->Button mapping
        irCodes = new SparseArray<String>();

        // Init IR codes
        irCodes.put(R.id.powerOnOff, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407")); // Power on/off

        // Each entry is converted by toIrPattern each time the view is created, and its key must
        // match the button's view id for sendIrCode to find it.
        irCodes.put(R.id.mute, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f")); // Mute

        irCodes.put(R.id.buttonAV, toIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));// Av

        irCodes.put(R.id.button1, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0450")); // One

        irCodes.put(R.id.button2, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438")); // 2

        irCodes.put(R.id.button3, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438")); // 3

        irCodes.put(R.id.button4, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f")); // 4

        irCodes.put(R.id.button5, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438")); // 5

        irCodes.put(R.id.button6, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f")); // 6

        irCodes.put(R.id.button7, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f")); // 7

        irCodes.put(R.id.button8, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407")); // 8

        irCodes.put(R.id.button9, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438")); // 9

        irCodes.put(R.id.button0, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f")); // 0

        irCodes.put(R.id.index, toIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03cc")); // index

        irCodes.put(R.id.Ch_list, toIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0019 0017 0031 0017 0031 0017 0019 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03e4")); // Ch list

        irCodes.put(R.id.volume_UP, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f")); // Vol UP

        irCodes.put(R.id.Ok_Up, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407")); // Up

        irCodes.put(R.id.channel_UP, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0438")); // Ch UP

        irCodes.put(R.id.Ok_left, toIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03e4")); // Left

        irCodes.put(R.id.Ok, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03ef")); // Ok

        irCodes.put(R.id.Ok_right, toIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0031 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03cc")); // Right

        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407")); // Vol DOWN

        irCodes.put(R.id.OK_Down, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407")); // Down

        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f")); // Ch DOWN

        irCodes.put(R.id.menu_full, toIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041f")); // Menu full

        // Init IR service
        initIrManager();

        // initIrManager has to run before this return so irManager is set before any click can
        // reach sendIrCode.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex pattern into a comma-separated string: frequency first, then the durations
    protected String toIrPattern(String pattern) {
        // Frequency calculation factor
        double factor = 0.241246;
        // Create a list of result
        List<String> list = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        // Remove the first element which is "0000"
        list.remove(0);
        // The second element is the frequency code, parsed as hex
        int frequency = Integer.parseInt(list.remove(0), 16);
        // Remove the next two elements
        list.remove(0);
        // After these four removals, index 0 holds the first duration word, e.g. "0060" in the
        // patterns above.
        list.remove(0);

        // Each remaining hex word becomes its decimal value times the carrier period, frequency *
        // factor, e.g. with "0067", "0018" is 24 * 24.848 = 596 and "0060" is 96 * 24.848 = 2385.
        for(int i = 0; i < list.size(); i++) {
            // Multiply all the elements by the carrier period
            list.set(i, Integer.toString((int) (Integer.parseInt(list.get(i), 16) * frequency * factor)));
        }
        // Prepend the computed frequency
        list.add(0, Integer.toString((int) (1000000 / (frequency * factor))));
        // For the header word "0067" (103), the frequency prepended above is (int) (1000000 / (103
        // * 0.241246)) = 40244. A word of "0000" divides by zero in double arithmetic, and the
        // cast then gives Integer.MAX_VALUE. The result always ends with a comma, e.g.
        // "40244,2385,596,...,".
        String irCodeString = "";
        // Reparse the list into a comma-seperated string
        for (String s : list) {
            // Every token, the last included, gets a trailing comma; sendIrCode depends on split
            // discarding that final empty piece.
            irCodeString += (s + ",");
        }

        return irCodeString;
    }

    // Init the IR transmitting service if one exists
    public void initIrManager() {
        // getActivity() is non-null here because this is only called from onCreateView, while the
        // fragment is attached.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The count goes up before the send, and it goes up whether or not a pattern was found or
        // transmitted.
        clickCount +=1;
        sendIrCode(v);
        // With clickCount starting at 0, clicks 1 to 6 log nothing, the seventh logs one event and
        // resets the count, and click 14 logs the next.
        if (clickCount ==7){
            clickCount = 0;

            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so
            // events from different host activities can be told apart.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundle);
        }
    }
}
