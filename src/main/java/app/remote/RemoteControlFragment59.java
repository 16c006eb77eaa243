/*
 * Shows a TV remote layout inside a ViewFlipper and, on devices that report a consumer infrared
 * emitter, turns button presses into IR transmissions. onCreateView inflates the layout and wires
 * the flip button and the remote buttons. It then converts one Pronto-style hex string per button
 * through buildIrSignal into a comma-separated "frequency,durations," string stored in
 * irCodesByButton, and last obtains the IR service. onClick counts each press and hands the view
 * to sendIrCode, which looks the string up by view id, splits it back into a frequency and an int
 * pattern, and transmits it; every seventh press is also reported to analytics.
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
 * The fragment itself is the click listener for the remote buttons, so one onClick serves them all
 * and sendIrCode tells them apart only by view id.
 */
public class RemoteControlFragment59 extends Fragment implements View.OnClickListener {

    View rootView;
    ConsumerIrManager irManager;
    /**
     * Assigned in onCreateView and unboxed in sendIrCode, so it must be set before any remote
     * button can be clicked; that holds because clicks only arrive on the view after onCreateView
     * returns it.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray keyed by button view id. Each value is a String of the form
     * "frequency,duration,duration,...," built by buildIrSignal and cast back to String in
     * sendIrCode.
     */
    SparseArray irCodesByButton;

    FirebaseAnalytics analytics;
    /**
     * Counts remote-button presses routed through onClick; onClick resets it to zero when it
     * reaches seven.
     */
    int clickCount;

    Button flipButton;
    ViewFlipper viewFlipper;

    Animation inAnimation;
    Animation outAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarting at zero here means the seven-press count begins again whenever the view is
        // recreated.
        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flip button gets its own listener rather than this fragment, so changing pages
        // neither counts a press nor sends IR.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps back to the first child after the last one, so this single button
                // cycles through all the pages.
                viewFlipper.showNext();
            }
        });

        // IR
        PackageManager manager = getActivity().getApplicationContext().getPackageManager();
        // Checked once per view creation. When the feature is absent, sendIrCode skips
        // transmission, while onClick still counts the press.
        hasIrEmitter = manager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each button below routes to onClick. A button whose id has no entry in irCodesByButton
        // is still counted, but it transmits nothing.
        Button mute = rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonavset = rootView.findViewById(R.id.buttonAV);
        buttonavset.setOnClickListener(this);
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

        Button index = rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button chlist = rootView.findViewById(R.id.Ch_list);
        chlist.setOnClickListener(this);
        Button okup = rootView.findViewById(R.id.Ok_Up);
        okup.setOnClickListener(this);
        Button volup = rootView.findViewById(R.id.volume_UP);
        volup.setOnClickListener(this);
        Button chup = rootView.findViewById(R.id.channel_UP);
        chup.setOnClickListener(this);
        Button okleft = rootView.findViewById(R.id.Ok_left);
        okleft.setOnClickListener(this);
        Button ok = rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button okright = rootView.findViewById(R.id.Ok_right);
        okright.setOnClickListener(this);
        Button voldown = rootView.findViewById(R.id.volume_DOWN);
        voldown.setOnClickListener(this);
        Button chdown = rootView.findViewById(R.id.channel_DOWN);
        chdown.setOnClickListener(this);
        Button okdown = rootView.findViewById(R.id.OK_Down);
        okdown.setOnClickListener(this);

        Button red = rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        Button fullmenu = rootView.findViewById(R.id.menu_full);
        fullmenu.setOnClickListener(this);

        // Setup Ir Codes
        irCodesByButton = new SparseArray<String>();
        // POWER
        irCodesByButton.put(R.id.powerOnOff, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0022 0021 0DCA"));
        // MUTE
        irCodesByButton.put(R.id.mute, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0045 0022 0022 0021 0023 0043 0022 0022 0044 0022 0DA9"));
        // AV OPTIONS
        irCodesByButton.put(R.id.buttonAV, buildIrSignal(
                "0000 006E 0000 000D 0043 0023 0021 0022 0022 0022 0022 0023 0022 0044 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0DA9"));
        // 1
        irCodesByButton.put(R.id.button1, buildIrSignal(
                "0000 006E 0000 000D 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0022 0DA9"));
        // 2
        irCodesByButton.put(R.id.button2, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0043 0DCC"));
        // 3
        irCodesByButton.put(R.id.button3, buildIrSignal(
                "0000 006E 0000 000D 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0021 0023 0021 0F6E"));
        // 4
        irCodesByButton.put(R.id.button4, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0DC5"));
        // 5
        irCodesByButton.put(R.id.button5, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0022 0DA3"));
        // 6
        irCodesByButton.put(R.id.button6, buildIrSignal(
                "0000 006E 0000 000C 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0045 0022 0022 0043 0DCB"));
        // 7
        irCodesByButton.put(R.id.button7, buildIrSignal(
                "0000 006E 0000 000D 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0021 0DA9"));
        // 8
        irCodesByButton.put(R.id.button8, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0021 0023 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0022 0022 0021 0DC8"));
        // 9
        irCodesByButton.put(R.id.button9, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0044 0022 0DA3"));
        // 0
        irCodesByButton.put(R.id.button0, buildIrSignal(
                "0000 006E 0000 000D 0021 0023 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0DC5"));
        // INDEX
        irCodesByButton.put(R.id.index, buildIrSignal(
                "0000 006E 0000 000B 0021 0023 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0043 0023 0021 0045 0043 0DCB"));
        //CH LIST
        irCodesByButton.put(R.id.Ch_list, buildIrSignal(
                "0000 006E 0000 000B 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0043 0023 0022 0023 0021 0045 0043 0DCC"));
        //volume UP
        irCodesByButton.put(R.id.volume_UP, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0022 0022 0044 0022 0DAA"));
        //volume DOWN
        irCodesByButton.put(R.id.volume_DOWN, buildIrSignal(
                "0000 006E 0000 000C 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0045 0043 0023 0021 0022 0022 0045 0021 0DAB"));
        //CH UP
        irCodesByButton.put(R.id.channel_UP, buildIrSignal(
                "0000 006E 0000 000C 0022 0023 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0021 0023 0021 0DCC"));
        //CH DOWN
        irCodesByButton.put(R.id.channel_DOWN, buildIrSignal(
                "0000 006E 0000 000C 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0022 0022 0045 0021 0DA8"));
        // MENU
        irCodesByButton.put(R.id.menu_full, buildIrSignal(
                "0000 006E 0000 000C 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0022 0023 0022 0022 0043 0045 0021 0022 0022 0DA8"));
        // OK
        irCodesByButton.put(R.id.Ok, buildIrSignal(
                "0000 006E 0000 000C 0043 0023 0021 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0022 0022 0022 0023 0022 0DAB"));
        // OK RIGHT
        irCodesByButton.put(R.id.Ok_right, buildIrSignal(
                "0000 006E 0000 000B 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0045 0043 0045 0043 0044 0022 0DA7"));
        // OK UP
        irCodesByButton.put(R.id.Ok_Up, buildIrSignal(
                "0000 006E 0000 000C 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DCD"));
        // OK DOWN
        irCodesByButton.put(R.id.OK_Down, buildIrSignal(
                "0000 006E 0000 000C 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0022 0022 0045 0021 0DA8"));
        // RED
        irCodesByButton.put(R.id.red, buildIrSignal(
                "0000 006E 0000 000B 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0044 0045 0022 0023 0022 0DAB"));
        // GREEN
        irCodesByButton.put(R.id.green, buildIrSignal(
                "0000 006E 0000 000B 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0045 0043 0045 0021 0023 0043 0023 0021 0DCC"));
        // BLUE
        irCodesByButton.put(R.id.blue, buildIrSignal(
                "0000 006E 0000 000B 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0045 0022 0023 0022 0022 0043 0DCC"));
        // YELLOW
        irCodesByButton.put(R.id.yellow, buildIrSignal(
                "0000 006E 0000 000B 0044 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0045 0043 0045 0022 0022 0043 0045 0021 0DA9"));

        // Setup Ir Emitter
        initIrManager();
        // The code table and the IR manager are both set up before the view is returned, because
        // clicks on the returned view depend on both.
        return rootView;
    }

    /**
     * Converts a Pronto hex code into a comma-separated string: the carrier
     * frequency in Hz followed by the pattern values.
     *
     * @param irCode space-separated Pronto hex code
     */
    protected String buildIrSignal(String irCode) {
        // Copies the tokens into an ArrayList because the list from Arrays.asList is fixed-size,
        // and the removes below would fail on it. The input needs at least four space-separated
        // hex tokens, or a remove throws IndexOutOfBoundsException.
        List<String> pattern = new ArrayList(Arrays.asList(irCode.split(" ")));
        // The first token is dropped unread.
        pattern.remove(0);
        // The second token is read as hex and widened to double; a token "0064" gives 100.0. A
        // non-hex token throws NumberFormatException.
        double frequency = Double.parseDouble(Integer.toString(Integer.parseInt(pattern.remove(0), 16)));
        // The third and fourth tokens are discarded as well, leaving only duration tokens in the
        // list.
        pattern.remove(0);
        pattern.remove(0);
        // With a frequency code of 100, the formula below gives 1000000 / (100 * 0.241246) =
        // 41451.8, which the int cast truncates to 41451.
        double conversionFactor = 0.241246;

        /* Scale each remaining hex value by 26 */
        for (int i = 0; i < pattern.size(); i++) {
            // Each duration is rewritten in place as a decimal string; for example, a token "0010"
            // is 16 and becomes "416".
            pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
        }

        /* Convert the Pronto frequency code into Hz and put it first */
        pattern.add(0, Integer.toString((int) (1000000 / (frequency * conversionFactor))));

        // Every value, the last included, is followed by a comma, so a result looks like
        // "41451,416,...,416,". sendIrCode relies on String.split dropping the trailing empty
        // field.
        String returnString = "";
        for (String duration : pattern) {
            returnString += duration + ",";
        }

        return returnString;
    }

    /**
     * Fetches the ConsumerIrManager from the hosting activity. onCreateView calls it after filling
     * the code table, and it must have run before sendIrCode transmits.
     */
    public void initIrManager() {
        irManager = (android.hardware.ConsumerIrManager) getActivity().
                getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Sends the clicked button's signal, but only when a string is stored for its id and the
     * device reports an IR emitter.
     */
    private void sendIrCode(View v) {
        // SparseArray.get returns null for an id with no stored code, and the null check below
        // turns that case into a no-op.
        String the_string = (String) irCodesByButton.get(v.getId());

        if (the_string != null) {
            if (hasIrEmitter) {
                String[] pattern = the_string.split(",");
                // The array has one slot fewer than the split fields because field 0 is the
                // carrier frequency, not a duration. For example, "41451,416,832," splits into
                // three fields and yields the pattern {416, 832}.
                int[] patternInt = new int[pattern.length - 1];
                for (int i = 0; i < patternInt.length; i++) {
                    patternInt[i] = Integer.parseInt(pattern[i + 1]);
                    Log.d("PATTERN", pattern[i + 1]);
                }
                try {
                    // ConsumerIrManager.transmit takes the carrier frequency in hertz and
                    // alternating on/off durations in microseconds. The same frame is sent twice
                    // back to back.
                    irManager.transmit(Integer.parseInt(pattern[0]), patternInt);
                    irManager.transmit(Integer.parseInt(pattern[0]), patternInt);
                    Log.d("FREQ", pattern[0]);

                } catch (IllegalArgumentException e) {
                    // Only IllegalArgumentException from transmit is caught and printed, after
                    // which the press is simply dropped; any other exception propagates to
                    // onClick.
                    e.printStackTrace();
                }
            }
        }
    }

    /** Button Clicks on this page **/

    @Override
    public void onClick(View v) {
        // The count rises for each press routed here, whether or not sendIrCode finds a code or an
        // emitter.
        clickCount += 1;
        sendIrCode(v);
        // Every seventh click is reported to analytics
        if (clickCount == 7){
            // Resetting to zero makes the event fire on presses 7, 14, 21 and so on.
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to its package, plus
            // "_RC", so the event records which screen the presses came from.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // The batch is logged under the predefined JOIN_GROUP event, with
            // "Remote_Button_Clicks" as the group id.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
