/*
 * Turns button clicks on an inflated remote layout into infrared transmissions, and also flips
 * between pages of the layout. onCreateView builds the whole screen in one pass. It loads the
 * view, wires the flipper button and every remote button to onClick, and converts each hex command
 * string once through toIrPattern into the patterns map. It then looks up the IR service. Each
 * click runs sendPattern, which looks up the clicked view's id, splits the stored string back into
 * a carrier and durations, and transmits only when the device reports an emitter. onClick also
 * counts clicks and sends an analytics event after every seventh one.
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

public class RemoteControlFragment78 extends Fragment implements View.OnClickListener {

    /**
     * Values are the comma-joined strings returned by toIrPattern: the carrier comes first, then
     * the durations, with a trailing comma. The map is rebuilt from scratch each time onCreateView
     * runs.
     */
    SparseArray patterns;                            // IR patterns keyed by button id

    View rootView;                                   // The rootView inflated
    ConsumerIrManager irManager;                     // IR class
    /**
     * Filled in onCreateView before any listener is attached. sendPattern unboxes it, so it must
     * not be read before onCreateView has run. When it is false, clicks are still counted but
     * nothing is transmitted.
     */
    Boolean hasIrEmitter;                            // Check if the device has IR emmiter

    /**
     * The flipper button advances this with showNext, using the fade animations set in
     * onCreateView.
     */
    ViewFlipper viewFlipper;
    Button flipperButton;
    Animation inAnimation;
    Animation outAnimation;

    /**
     * Counts remote button clicks since the last analytics event, and stays between 0 and 6 after
     * each onClick returns. It is reset to 0 whenever the view is recreated.
     */
    int clickCount;

    FirebaseAnalytics analytics;


    /* Transmit the IR pattern mapped to the clicked view */
    private void sendPattern(View rootView) {
        // Keys are view ids, and any id not put in onCreateView gives null. R.id.Ok has a click listener but
        // no pattern, so its clicks reach the return below.
        String pattern = (String) patterns.get(rootView.getId());    // Store the pattern value to String pattern

        // An id with no pattern ends the call quietly, without a transmit, log or exception.
        if (pattern == null) {
            return;
        }
        if (hasIrEmitter) {
            // Pattern is [frequency],[1st pulse],[1st pause],...

            String[] split = pattern.split(",");


            // One slot fewer than the split because element 0 is the carrier. The trailing comma
            // from toIrPattern adds no empty element, because String.split drops trailing empty
            // strings. For example, "41451,520,260," splits into three parts and gives {520, 260}.
            int[] irPattern = new int[split.length - 1];            // Create int[] array to store the ir pattern
            for (int i = 0; i < irPattern.length; i++) {
                irPattern[i] = Integer.parseInt(split[i + 1]);
                Log.d("PATTERN",split[i+1]);
            }

            try {
                // The carrier is parsed inside the try block. NumberFormatException is a subclass
                // of IllegalArgumentException, so a bad carrier value is only printed here, just
                // like a failure from transmit itself.
                irManager.transmit(Integer.parseInt(split[0]), irPattern);  //transmit the ir [frequency][patern]
                Log.d("FREQ",split[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /* Fragment callback
     * Receives the LayoutInflater object from the Activity
     *
     * Inflates the layout for your Fragment */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns this view and the container attaches
        // it itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(this.getContext());
        // A recreated view starts counting toward the seventh click from zero again.
        clickCount = 0;

        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both fades are loaded with the application context. The flipper plays them on every
        // showNext.
        inAnimation = AnimationUtils.loadAnimation(this.getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(this.getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // Uses its own listener rather than this, so page flips never reach sendPattern and never
        // count toward the analytics click total.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });



        // Check if the device have ir emmiter at android.hardware.consumerir
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");


        // Every remote button shares this fragment's onClick. Each id must exist in
        // R.layout.view_flipper, because findViewById returns null for a missing id and the next
        // setOnClickListener call would then throw NullPointerException.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        // Create on click listeners for all the buttons
        mute.setOnClickListener(this);
        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = (Button) rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = (Button) rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = (Button) rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = (Button) rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = (Button) rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = (Button) rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = (Button) rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = (Button) rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        Button buttonHome = (Button) rootView.findViewById(R.id.index);
        buttonHome.setOnClickListener(this);
        Button buttonBack = (Button) rootView.findViewById(R.id.Ch_list);
        buttonBack.setOnClickListener(this);
        Button ok_Up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_Up.setOnClickListener(this);
        Button volumeUP = (Button) rootView.findViewById(R.id.volume_UP);
        volumeUP.setOnClickListener(this);
        Button channelUP = (Button) rootView.findViewById(R.id.channel_UP);
        channelUP.setOnClickListener(this);
        Button okLeft = (Button) rootView.findViewById(R.id.Ok_left);
        okLeft.setOnClickListener(this);
        // Ok is registered like the others but gets no entry in patterns below. Its clicks count
        // toward analytics, but sendPattern returns without transmitting.
        Button okOk = (Button) rootView.findViewById(R.id.Ok);
        okOk.setOnClickListener(this);
        Button okRight = (Button) rootView.findViewById(R.id.Ok_right);
        okRight.setOnClickListener(this);
        Button volumeDOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        volumeDOWN.setOnClickListener(this);
        Button channelDOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        channelDOWN.setOnClickListener(this);
        Button okDOWN = (Button) rootView.findViewById(R.id.OK_Down);
        okDOWN.setOnClickListener(this);
        Button menuFull = (Button) rootView.findViewById(R.id.menu_full);
        menuFull.setOnClickListener(this);
        Button buttonRed = (Button) rootView.findViewById(R.id.red);
        buttonRed.setOnClickListener(this);
        Button buttonGreen = (Button) rootView.findViewById(R.id.green);
        buttonGreen.setOnClickListener(this);
        Button buttonBlue = (Button) rootView.findViewById(R.id.blue);
        buttonBlue.setOnClickListener(this);
        Button buttonYellow = (Button) rootView.findViewById(R.id.yellow);
        buttonYellow.setOnClickListener(this);

        // Every string is converted once here rather than on each click. A new button needs both a
        // listener above and an entry here, or its clicks send nothing.
        patterns = new SparseArray();                                                 // Initialise the patterns
        patterns.put(R.id.powerOnOff, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.mute, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.buttonAV, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button1, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button2, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button3, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button4, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button5, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button6, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button7, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button8, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button9, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.button0, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.index, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
        patterns.put(R.id.Ch_list, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.volume_UP, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.Ok_Up, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
        // toIrPattern removes the two length fields without reading them and converts every value
        // after them. A longer string like this one therefore simply produces a longer duration
        // list.
        patterns.put(R.id.channel_UP, toIrPattern("0000 006d 0024 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0769 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0379"));
        patterns.put(R.id.Ok_left, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0379"));
        patterns.put(R.id.Ok_right, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0379"));
        patterns.put(R.id.volume_DOWN, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.OK_Down, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
        patterns.put(R.id.channel_DOWN, toIrPattern("0000 006d 0024 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0768 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0379"));
        patterns.put(R.id.menu_full, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0379"));
        patterns.put(R.id.red, toIrPattern("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0379"));
        patterns.put(R.id.green, toIrPattern("0000 006c 0001 0011 0143 00a0 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003d 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0382"));
        patterns.put(R.id.blue, toIrPattern("0000 006c 0001 0011 0143 00a0 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003d 0014 0014 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0382"));
        patterns.put(R.id.yellow, toIrPattern("0000 006c 0001 0011 0143 00a0 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0382"));


        // Runs before the view is returned, so irManager is already set when the first click can
        // arrive. getActivity is used here, so the fragment must be attached.
        initIrManager();
        return rootView;
    }

    // Android fragment callback
    @Override
    public void onDestroyView() {
        // Only the superclass work runs. The view, pattern and manager fields keep their values
        // until the next onCreateView replaces them.
        super.onDestroyView();


    }

    /* Take the pattern we refactor it to an IrPattern*/
    protected String toIrPattern(String irCommandStr) {
        // The input is copied into an ArrayList because the list returned by Arrays.asList has a
        // fixed size, and the remove calls below would throw UnsupportedOperationException. The
        // input needs at least four space-separated hex fields, or a remove throws
        // IndexOutOfBoundsException. Any field that is not hex throws NumberFormatException.
        List<String> irCommand = new ArrayList<String>(Arrays.asList(irCommandStr.split(" ")));  // Create a list with all the values of the pattern
        irCommand.remove(0); // The first value is a constant header, we disregard it.

        // Get the present frequency from the pattern and convert it to integer
        int frequency = Integer.parseInt(irCommand.remove(0), 16);

        // Disregard the two sequence length values that follow the frequency.
        irCommand.remove(0);
        // After these removals, index 0 of the list is the first duration value.
        irCommand.remove(0);

        //Also need to convert each pulse/pause counters into number of microseconds.
        for (int i = 0; i < irCommand.size(); i++) {
            // Each remaining field is read as base 16, so "000a" becomes 10.
            int valueHexa = Integer.parseInt(irCommand.get(i), 16);
            // For example, 10 becomes 260. The largest four-digit field, 0xffff, gives 1703910,
            // which still fits in an int.
            int valueInS = valueHexa * 26;
            // Each value is replaced in place, so the list keeps its order and length.
            irCommand.set(i, Integer.toString(valueInS));
        }

        // Put the carrier frequency at the beginning, it is read back as the transmit frequency.
        irCommand.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

        // transform the output into the needed string
        String command = "";
        // By now element 0 holds the carrier computed from the frequency field. A field of 0x64
        // (100) gives 1000000 / 24.1246, about 41451.46, which the int cast truncates to 41451. A
        // field of 0 divides by 0.0, giving Infinity, which the cast turns into Integer.MAX_VALUE.
        // The loop adds a comma after every element, including the last.
        for (String s : irCommand) {
            command += s + ",";
        }

        // Returns the carrier, then the durations, as decimal text. sendPattern is the only reader
        // of this format.
        return command;
    }

    /* Initialise the irManager*/
    public void initIrManager() {
        // transmit is reached only when hasIrEmitter is true, so this service is used only on
        // devices that report the consumer IR feature.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // The count goes up before sending, so every registered button counts, including Ok and
        // clicks on devices without an emitter.
        clickCount++;
        sendPattern(view);              // view is the clicked button

        // Resetting to zero here makes the event fire on clicks 7, 14, 21 and so on.
        if (clickCount==7){             // Log an analytics event every 7 clicks on a tab with buttons

            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // item_id is the local class name from getActivity() with "_RC" appended.
            params.putString("item_id", this.getActivity().getLocalClassName() + "_RC");

            // Uses the analytics instance created in onCreateView, sending the fixed event name
            // with the group and item parameters.
            analytics.logEvent("join_group",params);
        }
    }

}
