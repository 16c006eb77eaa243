/*
 * Shows a flippable remote-control layout whose buttons send infrared patterns through the
 * device's consumer IR service. onCreateView inflates the layout and wires each remote button to
 * this fragment's onClick. It also turns each hex word string into a comma-separated decimal
 * string with buildIrCode, stores it in irCodes under the button's view id, and then fetches the
 * IR service. A click goes through onClick to sendIrCode, which splits the stored string back into
 * a frequency and an int pattern and transmits it, skipping devices without the IR hardware
 * feature. Every seventh click also logs an analytics event.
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

public class IrRemoteFragment7 extends Fragment
    implements View.OnClickListener {
    /**
     * Advances the ViewFlipper to its next page through its own listener rather than onClick, so
     * its presses are not counted and send nothing.
     */
    Button flipButton;
    /**
     * Maps a button's view id to the string built by buildIrCode: the decimal frequency first,
     * then decimal durations, each followed by a comma.
     */
    SparseArray<String> irCodes;
    /**
     * Assigned by initIrManager at the end of onCreateView; sendIrCode reads it only after
     * hasIrBlaster has been checked.
     */
    ConsumerIrManager irManager;
    View rootView;
    ViewFlipper viewFlipper;
    /**
     * Boxed result of the hardware feature check; sendIrCode unboxes it, so it must be set before
     * any click reaches sendIrCode.
     */
    Boolean hasIrBlaster;
    FirebaseAnalytics mFirebaseAnalytics;
    Animation in;
    Animation out;
    /**
     * Number of clicks handled by onClick since the last analytics event; it stays between 0 and 6
     * between events and is reset in onCreateView.
     */
    int count;

    /**
     * Rebuilds the arguments for ConsumerIrManager.transmit from the stored string. For
     * "30479,492,2493," split(",") yields three elements, because Java drops trailing empty
     * strings. So length is 2, pattern is {492, 2493} and 30479 is the frequency. A view id with
     * no entry, or a device without the IR feature, returns without sending anything.
     */
    private void sendIrCode(View paramView) {
        String code = irCodes.get(paramView.getId());
        if (code == null) {
            return;
        }
        if (!hasIrBlaster) {
            return;
        }
        String[] splitString = code.split(",");
        int length = splitString.length - 1;
        int[] pattern = new int[length];

        // Element i of the pattern comes from element i+1 of the split, since element 0 holds the
        // frequency; each value is logged as it is parsed.
        for (int i = 0; i < length; i++) {
            pattern[i] = Integer.parseInt(splitString[(i + 1)]);
            Log.d("PATTERN", splitString[(i + 1)]);
        }

        // An IllegalArgumentException from transmit, or a NumberFormatException (a subclass) from
        // parsing the frequency, is printed and swallowed, so the click handler still returns
        // normally.
        try {
            irManager.transmit(Integer.parseInt(splitString[0]), pattern);
            Log.d("FREQ", splitString[0]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
    }


    /**
     * Assigns everything sendIrCode reads (irCodes, hasIrBlaster, irManager) before returning the
     * view, so the buttons only become clickable after that state exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the analytics click cycle each time the view is recreated.
        count = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        in = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // Each showNext fades the outgoing page out and the incoming page in.
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        // showNext wraps from the last child back to the first, so repeated presses cycle through
        // all pages.
        flipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                viewFlipper.showNext();
            }
        });
        // When this is false, sendIrCode returns before touching irManager.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // All these buttons share onClick, which tells them apart only by view id through irCodes.
        // A button wired here without a matching irCodes entry sends nothing, but its clicks are
        // still counted.
        Button mute = rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button poweronoff = rootView.findViewById(R.id.powerOnOff);
        poweronoff.setOnClickListener(this);

        Button av = rootView.findViewById(R.id.buttonAV);
        av.setOnClickListener(this);

        Button zero = rootView.findViewById(R.id.button0);
        zero.setOnClickListener(this);

        Button one = rootView.findViewById(R.id.button1);
        one.setOnClickListener(this);

        Button two = rootView.findViewById(R.id.button2);
        two.setOnClickListener(this);

        Button three = rootView.findViewById(R.id.button3);
        three.setOnClickListener(this);

        Button four = rootView.findViewById(R.id.button4);
        four.setOnClickListener(this);

        Button five = rootView.findViewById(R.id.button5);
        five.setOnClickListener(this);

        Button six = rootView.findViewById(R.id.button6);
        six.setOnClickListener(this);

        Button seven = rootView.findViewById(R.id.button7);
        seven.setOnClickListener(this);

        Button eight = rootView.findViewById(R.id.button8);
        eight.setOnClickListener(this);

        Button nine = rootView.findViewById(R.id.button9);
        nine.setOnClickListener(this);

        Button iplus = rootView.findViewById(R.id.index);
        iplus.setOnClickListener(this);

        Button chlist = rootView.findViewById(R.id.Ch_list);
        chlist.setOnClickListener(this);

        Button OkUp = rootView.findViewById(R.id.Ok_Up);
        OkUp.setOnClickListener(this);

        Button volUp = rootView.findViewById(R.id.volume_UP);
        volUp.setOnClickListener(this);

        Button channelUp = rootView.findViewById(R.id.channel_UP);
        channelUp.setOnClickListener(this);

        Button OkLeft = rootView.findViewById(R.id.Ok_left);
        OkLeft.setOnClickListener(this);

        Button Ok = rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);

        Button OkRight = rootView.findViewById(R.id.Ok_right);
        OkRight.setOnClickListener(this);

        Button volDown = rootView.findViewById(R.id.volume_DOWN);
        volDown.setOnClickListener(this);

        Button channelDown = rootView.findViewById(R.id.channel_DOWN);
        channelDown.setOnClickListener(this);

        Button OkDown = rootView.findViewById(R.id.OK_Down);
        OkDown.setOnClickListener(this);

        Button menuFull = rootView.findViewById(R.id.menu_full);
        menuFull.setOnClickListener(this);

        Button red = rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Keying by view id lets sendIrCode find a code from the clicked View alone. The hex
        // conversion runs once per view creation rather than once per click.
        irCodes = new SparseArray();


        // A word that is not valid hex makes buildIrCode throw NumberFormatException out of
        // onCreateView.
        irCodes.put(R.id.powerOnOff, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.mute, buildIrCode("0000 0088 000B 000B 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.buttonAV, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button1, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button2, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button3, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button4, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 001E 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button5, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button6, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 0010 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button7, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 000F 000F 001F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button8, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button9, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.button0, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.index, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 0010 000F 000F 000F 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ch_list, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.volume_UP, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.volume_DOWN, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.channel_UP, buildIrCode("0000 0088 000B 0008 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.channel_DOWN, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.menu_full, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 001E 0010 000F 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ok, buildIrCode("0000 0088 000B 000B 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ok_left, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 001F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ok_right, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 000F 000F 000F 000F 001E 001F 000F 000F 000F 000F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.Ok_Up, buildIrCode("0000 0088 000B 0008 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.OK_Down, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 000F 000F 000F 000F 001F 001E 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.red, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 0010 000F 000F 000F 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.green, buildIrCode("0000 0088 000B 000A 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 0010 000F 000F 000F 000F 000F 000F 000F 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.blue, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 0010 000F 000F 000F 001F 001E 001F 000F 000F 000F 000F 000F 019C"));
        irCodes.put(R.id.yellow, buildIrCode("0000 0088 000B 0009 000F 004C 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 000F 01AB 000F 004C 000F 001F 001E 001F 001E 0010 000F 001F 000F 000F 000F 000F 000F 000F 000F 019C"));

        // Runs after every code is built; the service comes from the hosting activity.
        initIrManager();

        return rootView;
    }


    /**
     * Only defers to the superclass; the fields keep pointing at the old view and buttons until
     * the next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Converts a space-separated hex word string into the decimal form that sendIrCode parses. The
     * first word is dropped, the second gives frequencyCode, and the next two are discarded. With
     * "0088", frequencyCode is 136 and 136 × 0.241246 ≈ 32.809, so the prepended frequency is
     * (int)(1000000 / 32.809) = 30479, and the result begins "30479,492,2493,". Every int cast
     * truncates toward zero.
     */
    protected String buildIrCode(String rawData) {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw on
        // the removes and the add below.
        List<String> data = new ArrayList<String>(Arrays.asList(rawData.split(" ")));
        data.remove(0); //remove format word

        // After the first remove, index 0 holds the second word; it is parsed in base 16.
        int frequencyCode = Integer.parseInt(data.remove(0), 16);

        //remove the two burst pair counts
        data.remove(0);
        data.remove(0);

        // Every remaining word is multiplied by the carrier period in microseconds. For example, with
        // "0088", "000F" is 15 and becomes 492, and "004C" is 76 and becomes 2493. The two pair counts
        // are dropped unchecked, so the pattern length is simply however many words the string holds.
        for (int i = 0; i < data.size(); i++) {
            // Replaces each element in place, so the list order stays the order of the transmitted
            // pattern.
            data.set(i, Integer.toString((int) (Integer.parseInt(data.get(i), 16) * frequencyCode * 0.241246)));
        }

        //frequency is located at the beginning of the ir pattern
        data.add(0, Integer.toString((int) (1E06 / (frequencyCode * 0.241246))));

        // Every element, the frequency included, is followed by a comma; sendIrCode relies on
        // split(",") discarding the resulting trailing empty element.
        StringBuilder builder = new StringBuilder();
        for (String d : data) {
            builder.append(d).append(",");
        }
        return builder.toString();
    }


    /**
     * Needs the fragment to be attached, since getActivity() is dereferenced; the cast assumes the
     * returned service object is a ConsumerIrManager.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * The counter goes up before sending, whether or not anything is transmitted, so any seven
     * clicks across the buttons trigger one event.
     */
    @Override
    public void onClick(View v) {
        count++;
        sendIrCode(v);
        // On the seventh click the counter returns to 0 and a "join_group" event is logged, with
        // an item id made from the activity's local class name plus "_RC_2". Over 15 clicks,
        // events fire at clicks 7 and 14.
        if (count == 7) {
            count = 0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC_2");
            mFirebaseAnalytics.logEvent("join_group", bundle);
        }

    }
}
