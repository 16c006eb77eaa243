/*
 * Shows a TV remote screen inside a view flipper and sends infrared codes through the platform
 * consumer IR service when its buttons are pressed. onCreateView inflates the layout, makes a
 * separate button page through the flipper with fades, registers the fragment as the click
 * listener of the remote buttons, and fills a table keyed by view id with patterns that
 * buildIrPattern converts from space-separated hex words. A click goes through onClick, which
 * calls sendIr to look up the pressed view's pattern and transmit it, then counts clicks so that
 * every seventh one logs an analytics event. The table, the emitter flag and the IR service are
 * all set in onCreateView, which must run before any click is handled.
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

/**
 * One instance serves as the shared click listener for all remote buttons, so onClick tells them
 * apart only through the clicked view's id.
 */
public class RemoteControlFragment40 extends Fragment implements View.OnClickListener {
    View rootView;
    Button flipButton;
    /**
     * Counts remote button clicks since the last analytics event; onClick resets it at 7, so
     * between clicks it stays in 0..6.
     */
    int clickCount;
    // Obtain the FirebaseAnalytics instance.
    FirebaseAnalytics analytics;
    //animation
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    // ir
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray from view id to a "frequency,d1,d2,...," string from buildIrPattern, hence
     * the String casts on lookup; ids without an entry are ignored by sendIr.
     */
    SparseArray irCodes;
    /**
     * Set once per view creation from the package manager; sendIr returns before touching
     * irManager when this is false.
     */
    Boolean hasIrEmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        // Create a flipper with a fade animation
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both fades come from the platform's built-in animation resources; once they are set on
        // the flipper, each showNext fades the old child out and the new one in.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // This button has its own listener, so pressing it only advances the flipper: it sends no
        // IR and does not count toward analytics. showNext wraps from the last child back to the
        // first.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });
        // The feature string is the same value as PackageManager.FEATURE_CONSUMER_IR.
        hasIrEmitter = getActivity().getApplicationContext()
                .getPackageManager().hasSystemFeature("android.hardware.consumerir");
        //find the Buttons
        Button currentButton = (Button) rootView.findViewById(R.id.mute);
        // Each button below is routed to onClick; any registered button whose id has no irCodes
        // entry still counts toward analytics but transmits nothing.
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.powerOnOff);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.buttonAV);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button0);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button1);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button2);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button3);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button4);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button5);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button6);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button7);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button8);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.button9);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.index);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.Ch_list);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.Ok_Up);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.volume_UP);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.channel_UP);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.Ok_left);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.Ok);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.Ok_right);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.volume_DOWN);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.channel_DOWN);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.OK_Down);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.menu_full);
        currentButton.setOnClickListener(this);
        // red, green, blue and yellow get no entry in irCodes below, so clicks on them only
        // increment clickCount.
        currentButton = (Button) rootView.findViewById(R.id.red);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.green);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.blue);
        currentButton.setOnClickListener(this);
        currentButton = (Button) rootView.findViewById(R.id.yellow);
        currentButton.setOnClickListener(this);

        //set up data for buttons
        irCodes = new SparseArray();
        // power buttons, etc
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        // Patterns are converted once here, at view creation, so a click only splits and parses
        // the stored string. In the power pattern above, the four header words are followed by 26
        // duration words, which gives sendIr a 26-element array.
        irCodes.put(R.id.mute, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        //numeric
        irCodes.put(R.id.button1, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 046B"));
        irCodes.put(R.id.button2, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.button3, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.button4, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.button5, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.button6, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.button7, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.button8, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.button9, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.button0, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.index, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043A"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03C2"));
        // pad buttons
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0453"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043B"));
        // navi buttons
        irCodes.put(R.id.menu_full, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 043A"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040B"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040B"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03F2"));
        // small pad buttons -> not supported
        initIrManager();
        // initIrManager runs before the view is returned, so irManager is already set when the
        // first click can arrive.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated Pronto hex string into "frequency,d1,d2,...," with a trailing comma.
     * Example: for the words "0000 0064 0000 0001 000A 0014", 0x64 = 100 gives 1E06 / (100 *
     * 0.241246) ≈ 41451, and the pattern becomes "41451,241,482,".
     */
    protected String buildIrPattern(String irString) {
        // Split the Pronto hex string into its words
        List coded =
                new ArrayList(Arrays.asList(irString.split(" ")));

        // Discard the Pronto format word
        coded.remove(0);

        // Frequency code; the carrier frequency is 1000000 / (code * 0.241246)
        double frequencyCode = Integer.parseInt((String) coded.remove(0), 16);
        // Discard the two sequence length words
        coded.remove(0);
        // After these four removals only duration words remain. A string with fewer than four
        // words throws IndexOutOfBoundsException here, and a word that is not hex throws
        // NumberFormatException.
        coded.remove(0);
        // Convert the rest to integers
        for (int i = 0; i < coded.size(); i++) {
            // Each word is a count of carrier cycles; multiplying by frequencyCode * 0.241246, the
            // carrier period in microseconds, gives a duration in microseconds, which is the unit
            // ConsumerIrManager.transmit takes. With the Javadoc's code 100, the word 0018 = 24
            // gives 24 * 100 * 0.241246 = 578.99, which the cast truncates to 578.
            coded.set(i, Integer.toString((int) (Integer.parseInt((String) coded.get(i),
                    16) * frequencyCode * 0.241246)));
        }
        // Calculate the frequency for use in our API
        double freq = 1E06 / (frequencyCode * 0.241246);

        // Truncate to an integer and put it in front of the pattern
        coded.add(0, Integer.toString((int) freq));
        // Each element is appended with a comma after it, so the result always ends in ",".
        // String.split in sendIr drops that trailing empty piece, so no empty duration is parsed.
        String pattern = "";
        for (Iterator iter = coded.iterator(); iter.hasNext(); ) {
            pattern += iter.next() + ",";
        }
        // A frequency word of zero divides by zero in double arithmetic: the frequency becomes
        // Infinity, which the cast turns into Integer.MAX_VALUE, and every duration becomes 0.
        return pattern;
    }

    /**
     * Needs an attached activity to fetch the service; sendIr uses the result only after the
     * hasIrEmitter check passes.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(
                Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Looks up the pattern for the clicked view, splits it into frequency and durations, and
     * transmits; it returns silently when there is no pattern or no emitter.
     */
    private void sendIr(View v) {
        // SparseArray.get returns null for an id that was never put, which covers every view
        // without a code.
        String irString = (String) irCodes.get(v.getId());
        // Check to see if we got an actual string out of our lookup table
        if (null == irString) {
            return;
        } else if (!hasIrEmitter) { // Some phones don't even have an emitter
            return;
        }

        // Some IR code conversion is required.
        // See buildIrPattern for details
        String[] halves = irString.split(",");

        // Initialize int array for holding integer values of digit pattern
        int[] pattern = new int[halves.length - 1];

        // Convert pattern to an integer array because the
        // irManager.transmit function uses that type for the
        // digit pattern.
        for (int i = 0; i < pattern.length; i++) {
            // halves[0] is the frequency, so durations start at index 1 and the int array is one
            // shorter than halves. For "41451,241,482," the array is {241, 482}. A bad number here
            // throws NumberFormatException outside the try below, so that click never reaches the
            // counter.
            pattern[i] = Integer.parseInt(halves[i + 1]);
            Log.d("PATTERN", halves[i + 1]);
        }

        try {
            // Each press sends the same frequency and pattern twice in a row.
            irManager.transmit(Integer.parseInt(halves[0]), pattern);
            irManager.transmit(Integer.parseInt(halves[0]), pattern);
            Log.d("FREQ", halves[0]);
        } catch (IllegalArgumentException i) {
            // NumberFormatException extends IllegalArgumentException, so a bad frequency value is
            // caught here too, and onClick goes on to count the click either way.
            i.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Increments before sendIr and whether or not anything is transmitted, so presses without
        // a code or without an emitter still count.
        clickCount++;
        // send ir code first
        sendIr(v);
        // Clicks 1 to 6 leave the count at 1 to 6; click 7 logs one event and resets to 0, so
        // clicks 14, 21 and so on log again.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // use this naming scheme to spot and further evaluate the type of remote
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);

        }
    }
}
