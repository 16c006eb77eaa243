/*
 * Builds a TV remote screen whose buttons send infrared codes through the device's consumer IR
 * service. onCreateView inflates the layout, sets up a flip button that cycles a ViewFlipper,
 * makes this fragment the click listener of each key button, and fills codesByButton with strings
 * made from Pronto hex codes by encodeIrPattern; the IR manager is fetched last. Each key press
 * runs onClick, which calls transmitCode to look up the button's string, parse it back into a
 * frequency and a duration array, and send it. A counter logs an analytics event on every seventh
 * press. The map, the IR flag and the manager are all set in onCreateView, so clicks depend on it
 * having run first.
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

public class RemoteControlFragment4 extends Fragment
        implements View.OnClickListener {
    /**
     * Inflated layout kept so the key buttons can be looked up in it; it is replaced each time
     * onCreateView runs.
     */
    View rootView;

    Button flipButton ;
    ViewFlipper viewFlipper;

    // animation variables
    Animation inAnimation;
    Animation outAnimation;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id, holding the comma-separated strings from
     * encodeIrPattern; transmitCode casts each value back to String.
     */
    SparseArray codesByButton ;

    /**
     * Whether the device reports the consumer IR feature; while it is false, transmitCode sends
     * nothing for any button.
     */
    Boolean hasIrSupport;
    /**
     * Presses since the last analytics event; it runs from 0 up to 7 and goes back to 0 when the
     * event fires or the view is rebuilt.
     */
    int clickCount;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Sends the stored code for the clicked view's id; a button with no entry in the map gets null
     * and sends nothing.
     */
    private void transmitCode(View v) {
        String sequence;
         sequence = (String) codesByButton.get(v.getId());
        if (sequence != null && hasIrSupport) {
            // The trailing comma from encodeIrPattern leaves no empty last element, because
            // String.split drops trailing empty strings; for "40244,2410,596," values has 3
            // elements and pattern gets 2.
            String[] values = sequence.split(",");
            int patternLength = values.length - 1;
            int[] pattern = new int[patternLength];

            for (int pos=0; pos < patternLength; pos++) {
                // The index is shifted by one because values[0] is the frequency; a non-numeric
                // entry here throws NumberFormatException outside the try below.
                pattern[pos] = Integer.parseInt(values[pos+1]);
                Log.d("PATTERN", values[pos+1]);
            }

            try {
                // The same frame is sent twice, back to back. A NumberFormatException from parsing
                // values[0] is an IllegalArgumentException, so it reaches the catch along with
                // transmit's own argument errors; both are printed and dropped.
                irManager.transmit(Integer.parseInt(values[0]), pattern);

                irManager.transmit(Integer.parseInt(values[0]), pattern);
                Log.d("FREQ", values[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Initialize Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Resetting here means a rebuilt view starts a new run of seven presses.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both animations are loaded from the application context; the flipper fades the outgoing
        // child out and the incoming one in.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ViewFlipper's showNext wraps back to the first child after the last one.
                viewFlipper.showNext();
            }
        });
        // This is read before any key listener is attached, so transmitCode never unboxes a null
        // Boolean.
        hasIrSupport = getActivity().getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Every key button sends its clicks to this fragment's onClick, and only the view id
        // decides which code is sent. Each id must exist in the inflated layout, or findViewById
        // returns null and setOnClickListener throws.
        Button mutebutton = (Button) rootView.findViewById(R.id.mute);
        mutebutton.setOnClickListener(this);
        Button power = (Button) rootView.findViewById(R.id.powerOnOff);
        power.setOnClickListener(this);
        Button AV = (Button) rootView.findViewById(R.id.buttonAV);
        AV.setOnClickListener(this);
        Button Button0= (Button) rootView.findViewById(R.id.button0);
        Button0.setOnClickListener(this);
        Button Button1= (Button) rootView.findViewById(R.id.button1);
        Button1.setOnClickListener(this);
        Button Button2= (Button) rootView.findViewById(R.id.button2);
        Button2.setOnClickListener(this);
        Button Button3= (Button) rootView.findViewById(R.id.button3);
        Button3.setOnClickListener(this);
        Button Button4= (Button) rootView.findViewById(R.id.button4);
        Button4.setOnClickListener(this);
        Button Button5= (Button) rootView.findViewById(R.id.button5);
        Button5.setOnClickListener(this);
        Button Button6= (Button) rootView.findViewById(R.id.button6);
        Button6.setOnClickListener(this);
        Button Button7= (Button) rootView.findViewById(R.id.button7);
        Button7.setOnClickListener(this);
        Button Button8= (Button) rootView.findViewById(R.id.button8);
        Button8.setOnClickListener(this);
        Button Button9= (Button) rootView.findViewById(R.id.button9);
        Button9.setOnClickListener(this);
        Button index= (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button channel_list= (Button) rootView.findViewById(R.id.Ch_list);
        channel_list.setOnClickListener(this);
        Button Ok_UP= (Button) rootView.findViewById(R.id.Ok_Up);
        Ok_UP.setOnClickListener(this);
        Button VolumeUP= (Button) rootView.findViewById(R.id.volume_UP);
        VolumeUP.setOnClickListener(this);
        Button ChannelUP= (Button) rootView.findViewById(R.id.channel_UP);
        ChannelUP.setOnClickListener(this);
        Button OkLeft= (Button) rootView.findViewById(R.id.Ok_left);
        OkLeft.setOnClickListener(this);
        Button Ok= (Button) rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);
        Button OkRight= (Button) rootView.findViewById(R.id.Ok_right);
        OkRight.setOnClickListener(this);
        Button VolDown= (Button) rootView.findViewById(R.id.volume_DOWN);
        VolDown.setOnClickListener(this);
        Button ChannelDown= (Button) rootView.findViewById(R.id.channel_DOWN);
        ChannelDown.setOnClickListener(this);
        Button OkDown= (Button) rootView.findViewById(R.id.OK_Down);
        OkDown.setOnClickListener(this);
        Button menu= (Button) rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);
        // The four colour buttons get listeners but no map entry, so pressing them only advances
        // the click counter.
        Button red= (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green= (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue= (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow= (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);
         // Each code is converted once here, so a press only splits and parses a string. A
         // malformed hex string fails during view creation, with NumberFormatException from
         // encodeIrPattern.
         codesByButton = new SparseArray();
        codesByButton.put(R.id.powerOnOff, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0018 0018 0030 " +
                "0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 0403"));
        codesByButton.put(R.id.mute, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0018 0018 0030 " +
                "0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 041b"));


        codesByButton.put(R.id.buttonAV, encodeIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 " +
                "0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 0408"));

        codesByButton.put(R.id.button1, encodeIrPattern("0000 0067 0000 000d 0060 0018 0019 0017 0019 0017 0019 " +
                "0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 " +
                "0019 0017 0019 0017 0019 0017 0019 0444"));

        codesByButton.put(R.id.button2, encodeIrPattern("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 " +
                "0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 " +
                "0017 0019 0017 0019 0017 0019 0017 0019 042c"));

        codesByButton.put(R.id.button3, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 0432"));


        codesByButton.put(R.id.button4, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 041b"));

        codesByButton.put(R.id.button5, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0018 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 0432"));

        codesByButton.put(R.id.button6, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0018 0018 " +
                "0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 041b"));

        codesByButton.put(R.id.button7, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0030 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 041b"));

        codesByButton.put(R.id.button8, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0030 0018 " +
                "0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 0403"));

        codesByButton.put(R.id.button9, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0018 0018 " +
                "0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 0432"));


        codesByButton.put(R.id.button0, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0018 0018 " +
                "0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 041b"));





        codesByButton.put(R.id.index, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 " +
                "0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03d4"));

        // This string has more words than the others; encodeIrPattern converts every word after
        // the four header words whatever the header's counts say, so a longer body is handled the
        // same way.
        codesByButton.put(R.id.Ch_list, encodeIrPattern("0000 0067 0000 0010 0061 0018 0030 0018 0018 0018 " +
                "0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 " +
                "0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 " +
                "0030 0018 0018 0018 0030 02fc"));

        codesByButton.put(R.id.volume_UP, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 " +
                "0030 0018 0018 0018 0018 0018 0018 0018 0018 041b"));

        codesByButton.put(R.id.Ok_Up, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0018 0018 " +
                "0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 " +
                "0030 0018 0018 0018 0018 0018 0018 0018 0018 03ec"));


        codesByButton.put(R.id.channel_UP, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0018 0018 " +
                "0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 " +
                "0030 0018 0018 0018 0018 0018 0018 0018 0018 0432"));


        codesByButton.put(R.id.Ok_left, encodeIrPattern("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 " +
                "0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 " +
                "0018 0018 0018 0018 0018 0018 0018 0408"));
        codesByButton.put(R.id.Ok, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0030 0018 0018 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 " +
                "0018 0018 0018 0018 0018 0018 0403"));

        codesByButton.put(R.id.Ok_right, encodeIrPattern("0000 0067 0000 000d 0060 0018 0030 0018 0030 " +
                "0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 " +
                "0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03f0"));
        codesByButton.put(R.id.volume_DOWN, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0030 0018 " +
                "0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 " +
                "0030 0018 0018 0018 0018 0018 0018 0018 0018 0403"));

        codesByButton.put(R.id.channel_DOWN, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0018 0018 " +
                "0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 " +
                "0030 0018 0018 0018 0018 0018 0018 0018 0018 041b"));

        codesByButton.put(R.id.OK_Down, encodeIrPattern("0000 0067 0000 000d 0061 0018 0030 0018 0018 0018 0030 0018 " +
                "0018 0018 0030 0018 0030 0018 0030 0018 " +
                "0030 0018 0018 0018 0018 0018 0018 0018 0018 03d4"));

        codesByButton.put(R.id.menu_full, encodeIrPattern("0000 0067 0000 000d 0061 0018 0018 0018 0018 0018 0018 " +
                "0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 " +
                "0018 0018 0018 0018 0018 0018 0018 0018 041b"));

        // This runs inside onCreateView, where the fragment is attached, so getActivity() in
        // initIrManager has an activity to return.
        initIrManager();

        return rootView;
    }

    /**
     * No cleanup of its own; the view fields are only replaced when onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String  encodeIrPattern(String irData)
    {
        // The list is copied into an ArrayList because the list from Arrays.asList cannot shrink,
        // and words are removed below. Words must be separated by single spaces: a double space
        // gives an empty word that parseInt rejects.
        List<String> pattern = new ArrayList<String>(Arrays.asList(irData.split(" ")));
        String patternString = "";


        // The four removes always drop the first four words, so the input needs at least four.
        // Only the second word is kept, parsed as hex, and it scales every later word and the
        // frequency.
        pattern.remove(0); // remove transmission mode
        int msecDigit = Integer.parseInt(pattern.remove(0), 16); // carrier frequency code
        pattern.remove(0); // remove irCode size

        pattern.remove(0); // remove code size


        // Values are overwritten in place, turning each hex word into a decimal string of
        // microseconds; the int cast truncates toward zero.
        for (int i = 0; i < pattern.size(); i++) {
            // Each remaining word is a count of carrier periods, msecDigit * 0.241246 µs each: with
            // 0x0067, 0x0018 = 24 -> 596, 0x0030 = 48 -> 1192, 0x0061 = 97 -> 2410.
            int time = (int) (Integer.parseInt(pattern.get(i), 16) * msecDigit * 0.241246);

            pattern.set(i, Integer.toString(time));
        }
        // The carrier period in microseconds, inverted to give hertz: 0x0067 = 103, and 103 *
        // 0.241246 is about 24.85 µs, so 1E06 / 24.85 truncates to 40244.
        int frequency = (int) (1E06 / (msecDigit * 0.241246));
        pattern.add(0, Integer.toString(frequency)); // add frequency
        // Every value, including the last, is followed by a comma, e.g.
        // "40244,2410,596,1192,...,25519,". transmitCode relies on split ignoring that trailing
        // separator.
        Iterator<String> it = pattern.iterator();
        while (it.hasNext()) {
            patternString += it.next() + ",";
        }



        return patternString;

    }

    public void initIrManager(){
        // The service is cast to ConsumerIrManager; transmitCode uses it only when hasIrSupport is
        // true.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    /**
     * Sends the code for the pressed button. On every seventh press it logs a join_group event
     * whose item_id is getActivity().getLocalClassName() plus "_RC".
     */
    @Override
    public void onClick(View v) {
        // The press is counted before sending, so presses that send nothing, such as the colour
        // keys or any press without IR, also count toward the event.
        clickCount++;
        transmitCode(v);

        // Testing for 7 and then resetting gives one event per seven presses: presses 7, 14 and 21
        // each log one.
        if(clickCount == 7) {
            clickCount = 0;

            // group_id is fixed, so events from every activity share one group and differ only by
            // item_id.
            Bundle params = new Bundle();
            String group_id = "Remote_Button_Clicks";

            params.putString("group_id", group_id);
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");

            firebaseAnalytics.logEvent("join_group", params);
        }

    }
}
