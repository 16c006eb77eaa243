/*
 * Shows a two-page remote-control screen inside a fragment and sends a fixed infrared code when
 * one of its buttons is pressed. onCreateView inflates the layout and attaches this fragment as
 * the click listener of every remote button. It then converts one hard-coded Pronto hex string per
 * button into a comma-separated frequency-and-pattern string, stores it in irCodes under the
 * button's view id, and fetches the ConsumerIrManager. A press goes through onClick to sendIrCode,
 * which looks up the string by view id, splits it back into a carrier frequency and an int pulse
 * array, and hands both to the manager. onClick also counts presses and logs an analytics event on
 * every seventh one. All state lives in instance fields set in onCreateView, so the view must be
 * created before any press is handled.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as the single OnClickListener for all remote buttons. The page-flip button uses its own
 * anonymous listener instead, so paging never sends IR and never counts toward analytics.
 */
public class RemoteControlFragment99 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    View rootView;
    /**
     * Holds the pages of buttons; flipButton steps through them using the fade animations stored
     * in the next field.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    Button flipButton;
    /**
     * Boxed, so it stays null until onCreateView assigns it from the package manager's feature
     * check.
     */
    Boolean hasIrEmitter;
    /**
     * Assigned by initIrManager at the end of onCreateView and read only by sendIrCode when it
     * transmits.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id. Each value is a String built by convertProntoCode,
     * such as "41451,416,832,", so sendIrCode has to cast on read.
     */
    SparseArray irCodes;
    /**
     * Obtained in onCreateView and used only by onClick to log the seventh-press event.
     */
    FirebaseAnalytics analytics;
    /**
     * Counts presses since the last analytics event. It is reset in onCreateView and after every seventh
     * press.
     */
    int clickCount;


    /**
     * Translate a given hexadecimal code in the Pronto format to an intermediate representation used by the
     * ConsumerIR API.
     *
     * @param prontoCode The code in question to be translated. Given in hexadecimal representation.
     * @return The corresponding intermediate representation of the given Pronto Code.
     */
    protected String convertProntoCode(String prontoCode) {
        // The words are copied into an ArrayList because Arrays.asList is fixed-size and the
        // remove calls below would throw UnsupportedOperationException on it. Splitting is on one
        // space, so words must be separated by exactly one space; a double space yields an empty
        // token that makes parseInt throw. Fewer than four words makes a remove throw
        // IndexOutOfBoundsException.
        List pront = new ArrayList<>(Arrays.asList(prontoCode.split(" ")));

        // 1st number: indicator
        pront.remove(0);

        // 2nd number: frequency
        int freq = Integer.parseInt((String) pront.remove(0), 16);

        // 3rd number: sequence length 1
        pront.remove(0);

        // 4th number: sequence length 2
        pront.remove(0);

        // Every word left after the four header words is treated as a duration: it is parsed as
        // hex, multiplied by 26 and stored back as a decimal string. For example "0010" is 16,
        // giving "416", and "0020" is 32, giving "832". The two length words are discarded without
        // being checked, so every remaining word is converted whatever they say.
        for (int i = 0; i < pront.size(); i++) {
            pront.set(i, Integer.toString(Integer.parseInt((String) pront.get(i), 16) * 26));
        }

        // 1th number in new representation: frequency
        pront.add(0, Integer.toString((int) ((1000000) / (freq * 0.241246))));

        // By now the list starts with the value computed from freq. For a freq word "0064" (100),
        // 100 * 0.241246 = 24.1246 and 1000000 / 24.1246 ≈ 41451.46, which the int cast truncates
        // to 41451. A freq of 0 divides by a double zero and gives Infinity, which the cast turns
        // into Integer.MAX_VALUE rather than throwing.
        String acc = "";

        // Appends a comma after every element, the last included, so the input "0000 0064 0001
        // 0000 0010 0020" returns "41451,416,832,". The trailing comma does no harm downstream
        // because String.split drops trailing empty strings.
        for (Iterator iter = pront.iterator(); iter.hasNext();) {
            acc += ((String)iter.next()) + ",";
        }

        // The result is what irCodes stores: sendIrCode reads its first field as the frequency and
        // all later fields as the pattern.
        return acc;
    }

    /**
     * Sends the IR signal associated with the button to the IR blaster.
     *
     * @param v view of the button
     */
    private void sendIrCode(View v) {
        // SparseArray.get returns null for an id with no entry. Each of the 29 buttons wired to
        // this fragment in onCreateView has a matching entry.
        String code = (String)irCodes.get(v.getId());
        // Buttons with no entry in irCodes, and devices without an IR emitter, send nothing here.
        // hasIrEmitter is assigned in onCreateView before any button listener is attached, so it is set by
        // the time this is unboxed.
        if (code != null && hasIrEmitter) {
            // Index 0 is the frequency that convertProntoCode put first, and the rest are
            // durations, so the pattern array is one shorter than parts. For example
            // "41451,416,832," gives three parts, frequency 41451 and pulses {416, 832}.
            String[] parts = code.split(",");
            int[] pulses = new int[parts.length - 1];
            for (int i = 0; i < pulses.length; i++) {
                pulses[i] = Integer.parseInt(parts[i+1]);
                Log.d("PATTERN", parts[i+1]);
            }

            // Both the transmit call and the frequency parse sit inside the try.
            // NumberFormatException is a subclass of IllegalArgumentException, so a non-numeric
            // first field is caught here along with any IllegalArgumentException that transmit
            // throws.
            try {
                irManager.transmit(Integer.parseInt(parts[0]), pulses);
                // FREQ is logged only after transmit has returned without throwing.
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException e) {
                // The failure is printed and the press is otherwise dropped; onClick has already
                // counted it.
                e.printStackTrace();
            }
        }
    }


    /**
     * onCreateView inflates the layout, wires the buttons, checks for an IR emitter, builds irCodes and
     * obtains the IR manager, in that order. A failure in any Pronto conversion stops the view
     * from being created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment returns its view from this method and the
        // framework adds it to the container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // The instance comes from the fragment's context, so this requires the fragment to be
        // attached.
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipButton = (Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both animations are the platform's built-in fade resources, loaded through the
        // application context and shared by every page change.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // This button gets its own listener rather than this fragment, so it only changes page and
        // never reaches onClick, sendIrCode or clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext moves to the following child and wraps back to the first one after the
                // last.
                viewFlipper.showNext();
            }
        });

        // The feature string is the value of PackageManager.FEATURE_CONSUMER_IR. sendIrCode checks
        // this flag on every press and skips transmission when it is false.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // initialize on-screen buttons on click listeners

        Button mute = (Button)rootView.findViewById(R.id.mute);
        // Each remote button passes this fragment as its listener, so all presses land in the same
        // onClick and are told apart only by view id. Every id looked up here must exist in the
        // inflated layout; otherwise findViewById returns null and setOnClickListener throws.
        mute.setOnClickListener(this);

        Button powerOnOff = (Button)rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

        Button buttonAV = (Button)rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

        // The digit buttons are wired 0 to 9 while irCodes below is filled 1 to 9 and then 0. The
        // order does not matter because lookup is by id.
        Button button0 = (Button)rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);

        Button button1 = (Button)rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);

        Button button2 = (Button)rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);

        Button button3 = (Button)rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);

        Button button4 = (Button)rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);

        Button button5 = (Button)rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);

        Button button6 = (Button)rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);

        Button button7 = (Button)rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);

        Button button8 = (Button)rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);

        Button button9 = (Button)rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);

        Button index = (Button)rootView.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button ch_list = (Button)rootView.findViewById(R.id.Ch_list);
        ch_list.setOnClickListener(this);


        // The ids of the navigation cluster use mixed spellings (Ok_Up, Ok_left, Ok, Ok_right,
        // OK_Down). Each spelling has to match both the layout and the irCodes key exactly.
        Button Ok_Up = (Button) rootView.findViewById(R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);

        Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);

        Button channel_UP= (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);

        Button Ok_left= (Button) rootView.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);

        Button Ok= (Button) rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);

        Button Ok_right= (Button) rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);

        // The local names differ in case from the ids volume_DOWN and channel_DOWN; only the R.id
        // value takes part in the irCodes lookup.
        Button volume_Down= (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_Down.setOnClickListener(this);

        Button channel_down= (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_down.setOnClickListener(this);

        Button OK_Down= (Button) rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);

        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        // The four colour buttons are wired like the rest and each has its own entry in irCodes.
        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);



        // Every code is converted here while the view is being created, so a malformed Pronto
        // string throws out of onCreateView rather than on a button press. The listeners above are attached
        // before this map exists. That works because sendIrCode reads the map only when a button
        // is pressed, which happens after onCreateView has returned. Keys are button view ids, and a button
        // whose id has no entry sends nothing.
        irCodes = new SparseArray<>();
        // associates button to its corresponding IR code
        irCodes.put(R.id.powerOnOff, convertProntoCode("0000 006D 0022 0002 0156 00AC 0016 0016" +
                " 0016 0015 0015 0041 0015 0016 0016 0016 0016 0016 0015 0041 0015 0016 0016 0040" +
                " 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0015 0041 0015 0016 0016 0016" +
                " 0016 0015 0016 0016 0015 0015 0016 0040 0016 0040 0016 0016 0016 0015 0015 0041" +
                " 0015 0041 0015 0041 0015 0041 0015 0016 0016 0016 0016 0040 0016 0040 0016 0627" +
                " 0158 0056 0015 0627"));
        // Each put converts its string immediately. Putting an id that is already present replaces
        // the earlier entry, so every key here must stay distinct or one button's code would be
        // lost.
        irCodes.put(R.id.mute, convertProntoCode("0000 006D 0022 0002 0158 00AC 0015 0016" +
                " 0016 0016 0016 0040 0016 0016 0015 0016 0015 0016 0016 0040 0016 0016 0016 0040" +
                " 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0016" +
                " 0015 0016 0016 0016 0016 0016 0015 0041 0015 0041 0015 0017 0015 0041 0015 0040" +
                " 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0015 0628" +
                " 0157 0056 0016 062"));
        irCodes.put(R.id.buttonAV, convertProntoCode("0000 006D 0022 0002 0157 00AC 0016" +
                " 0016 0016 0015 0015 0041 0015 0017 0015 0016 0016 0016 0016 0040 0016 0016 0015" +
                " 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0015" +
                " 0016 0016 0040 0016 0016 0016 0015 0015 0017 0015 0040 0016 0016 0016 0016 0016" +
                " 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016" +
                " 0628 0157 0056 0016 0628"));
        irCodes.put(R.id.button1, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016" +
                " 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016" +
                " 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016" +
                " 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016" +
                " 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016" +
                " 0015 0015 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.button2, convertProntoCode("0000 006D 0022 0002 0156 00AC 0016" +
                " 0016 0016 0016 0016 0040 0015 0017 0015 0016 0016 0015 0016 0040 0016 0016 0015" +
                " 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0015" +
                " 0016 0016 0016 0016 0016 0015 0016 0015 0016 0016 0015 0016 0040 0016 0016 0015" +
                " 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016" +
                " 0627 0156 0056 0015 0E4F"));
        irCodes.put(R.id.button3, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016" +
                " 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015" +
                " 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015" +
                " 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016" +
                " 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016" +
                " 0015 0015 0015 0016 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.button4, convertProntoCode("0000 006D 0022 0002 0157 00AC 0015" +
                " 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016" +
                " 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016" +
                " 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016" +
                " 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0041 0015 0040 0015" +
                " 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button5, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016" +
                " 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016" +
                " 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016" +
                " 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015" +
                " 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016" +
                " 0015 0016 0624 0156 0055 0015 0E49"));
        irCodes.put(R.id.button6, convertProntoCode("0000 006D 0022 0002 0156 00AC 0016" +
                " 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015" +
                " 0041 0015 0040 0015 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015" +
                " 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0040 0016 0015 0016" +
                " 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016" +
                " 0625 0156 0056 0015 0E4B"));
        irCodes.put(R.id.button7, convertProntoCode("0000 006D 0022 0002 0157 00AB 0015" +
                " 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0016 0016" +
                " 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016" +
                " 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0040 0016" +
                " 003F 0016 003F 0016 003F 0016 003F 0016 0040 0016 0015 0016 0016 0015 0016 0015" +
                " 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button8, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016" +
                " 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016" +
                " 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0015 0016 0015" +
                " 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016" +
                " 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016" +
                " 0623 0156 0055 0015 0E46"));
        irCodes.put(R.id.button9, convertProntoCode("0000 006D 0022 0002 0156 00AC 0015" +
                " 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015" +
                " 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015" +
                " 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016" +
                " 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016" +
                " 0624 0156 0055 0015 0E48"));
        irCodes.put(R.id.button0, convertProntoCode("0000 006D 0022 0002 0157 00AC 0016" +
                " 0016 0016 0016 0015 0041 0015 0017 0015 0016 0016 0015 0016 0040 0016 0016 0015" +
                " 0041 0015 0041 0015 0016 0016 0040 0016 0040 0016 0015 0016 0040 0016 0016 0015" +
                " 0016 0016 0016 0016 0016 0015 0017 0015 0016 0016 0016 0016 0016 0015 0016 0016" +
                " 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016" +
                " 0628 0157 0056 0015 0E51"));
        irCodes.put(R.id.index, convertProntoCode("0000 006D 0022 0002 0157 00AC 0016" +
                " 0015 0015 0016 0016 0040 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016" +
                " 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 0016 0016" +
                " 0015 0016 0015 0015 0041 0015 0015 0016 0040 0016 0040 0016 0016 0016 0015 0015" +
                " 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0015 0015 0041 0015 0040 0015" +
                " 0626 0156 0056 0015 0E4D"));
        irCodes.put(R.id.Ch_list, convertProntoCode("0000 006D 0022 0002 0156 00AC 0016" +
                " 0015 0016 0015 0015 0040 0015 0016 0016 0015 0016 0015 0016 003F 0016 0016 0015" +
                " 0040 0015 0040 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 0015 0015" +
                " 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016" +
                " 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016" +
                " 0624 0156 0055 0015 0E49"));

        // The volume and channel entries are stored the same way; each tap sends the pattern once,
        // because onClick fires once per click.
        irCodes.put(R.id.volume_UP, convertProntoCode("0000 006D 0022 0002 0157 00AB 0015 0015" +
                " 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F" +
                " 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F" +
                " 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015" +
                " 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0624" +
                " 0156 0055 0016 0624"));
        irCodes.put(R.id.volume_DOWN,convertProntoCode("0000 006D 0022 0002 0157 00AC 0015" +
                " 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 0040 0016 0015 0015" +
                " 0041 0015 0041 0015 0015 0016 0040 0016 0040 0016 0016 0016 0040 0016 0015 0016" +
                " 0040 0016 0015 0015 0016 0016 0015 0016 0016 0015 0041 0015 0015 0016 0040 0016" +
                " 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0015 0016" +
                " 0627 0156 0056 0016 0627"));

        irCodes.put(R.id.channel_UP, convertProntoCode("0000 006D 0022 0002 0156 00AC 0016" +
                " 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0016 0015 0040 0015 0015 0016" +
                " 0040 0016 0040 0016 0015 0016 003F 0016 0040 0016 0015 0015 0040 0015 0016 0016" +
                " 0040 0016 0015 0016 0015 0015 0016 0016 0015 0016 0015 0016 0016 0015 0015 0016" +
                " 0015 0016 003F 0016 0040 0016 003F 0016 0040 0016 0040 0016 003F 0016 0040 0016" +
                " 0625 0156 0056 0015 0E4B"));
        irCodes.put(R.id.channel_DOWN, convertProntoCode("0000 006D 0022 0002 0157 00AC 0015" +
                " 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0016" +
                " 003F 0016 003F 0015 0016 0015 0040 0015 0041 0015 0015 0016 003F 0016 0015 0016" +
                " 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016" +
                " 0015 0015 0040 0015 0040 0015 0041 0015 0040 0015 0041 0015 0040 0015 0015 0016" +
                " 0625 0156 0056 0015 0E4B"));

        irCodes.put(R.id.menu_full, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016" +
                " 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016" +
                " 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016" +
                " 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015" +
                " 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015" +
                " 0624 0156 0055 0015 0E48"));

        // The five navigation codes below are keyed by the same mixed-case ids used when their
        // buttons were wired above.
        irCodes.put(R.id.Ok, convertProntoCode("0000 006D 0022 0002 0156 00AD 0015 0015" +
                " 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0015 0041" +
                " 0015 0040 0015 0015 0016 0040 0016 0040 0016 0015 0016 003F 0016 0015 0015 0016" +
                " 0015 003F 0016 0015 0016 003F 0016 0015 0016 0040 0016 003F 0016 003F 0016 003F" +
                " 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 0016 0015 0015 0016 0625" +
                " 0156 0056 0015 0E4B"));

        irCodes.put(R.id.Ok_left, convertProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016" +
                " 0016 0015 0016 0040 0016 0015 0015 0016 0016 0015 0016 0040 0016 0015 0016 0040" +
                " 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0040 0016 0016 0016 0015" +
                " 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 0040 0016 0040" +
                " 0016 0040 0016 0040 0016 0015 0015 0041 0015 0040 0015 0041 0015 0017 0015 0626" +
                " 0156 0055 0015 0E4C"));

         irCodes.put(R.id.Ok_right, convertProntoCode("0000 006D 0022 0002 0157 00AC 0016 0015" +
                " 0015 0016 0016 003F 0016 0016 0016 0015 0015 0015 0016 003F 0016 0015 0016 0040" +
                " 0016 003F 0016 0015 0016 003F 0016 003F 0015 0016 0015 0041 0015 0015 0016 0016" +
                " 0016 0015 0015 0016 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040" +
                " 0016 003F 0016 003F 0016 0015 0015 0040 0015 0041 0015 0040 0015 0041 0015 0625" +
                " 0156 0055 0015 0E4A"));

        irCodes.put(R.id.Ok_Up, convertProntoCode("0000 006D 0022 0002 0156 00AB 0016 0015" +
                " 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0041" +
                " 0015 0040 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 0015 0015 0016" +
                " 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041" +
                " 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0040 0016 0624" +
                " 0156 0055 0015 0E49"));

        irCodes.put(R.id.OK_Down, convertProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016" +
                " 0015 0015 0016 0040 0016 0015 0016 0015 0015 0016 0016 0040 0016 0015 0016 003F" +
                " 0016 0040 0016 0016 0015 0041 0015 0041 0015 0016 0016 0040 0016 0015 0016 0015" +
                " 0015 0017 0015 0041 0015 0016 0016 0015 0016 0016 0015 0015 0016 0040 0016 0040" +
                " 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0626" +
                " 0156 0056 0015 0E4C"));

        irCodes.put(R.id.red, convertProntoCode("0000 006D 0022 0002 0158 00AC 0015 0017" +
                " 0015 0016 0016 0040 0016 0016 0016 0016 0015 0016 0016 0040 0016 0016 0016 0040" +
                " 0016 0040 0016 0015 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0040" +
                " 0016 0015 0015 0017 0015 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016" +
                " 0016 0040 0016 0040 0016 0016 0015 0016 0016 0016 0016 0040 0016 0016 0015 0628" +
                " 0157 0056 0016 0628"));

        irCodes.put(R.id.green, convertProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016" +
                " 0016 0015 0016 0040 0016 0016 0015 0016 0015 0016 0016 0040 0016 0015 0016 0040" +
                " 0016 0040 0016 0016 0015 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040" +
                " 0016 0016 0015 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015" +
                " 0016 0040 0016 0040 0016 0016 0015 0015 0016 0016 0016 0016 0016 0015 0015 0627" +
                " 0157 0056 0016 0627"));

        irCodes.put(R.id.blue, convertProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016" +
                " 0016 0015 0016 0040 0016 0016 0015 0016 0016 0016 0016 0040 0016 0015 0016 0040" +
                " 0016 0040 0016 0016 0015 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040" +
                " 0016 0016 0015 0041 0015 0016 0016 0016 0016 0040 0016 0016 0015 0015 0016 0016" +
                " 0016 0040 0016 0016 0016 0040 0015 0041 0015 0016 0015 0041 0015 0041 0015 0627" +
                " 0156 0056 0016 0627"));

        irCodes.put(R.id.yellow, convertProntoCode("0000 006D 0022 0002 0157 00AC 0016 0016" +
                " 0016 0016 0016 0040 0016 0016 0015 0016 0016 0016 0016 0040 0016 0016 0015 0041" +
                " 0015 0041 0015 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041" +
                " 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0015 0017" +
                " 0015 0041 0015 0040 0016 0016 0016 0015 0016 0016 0015 0016 0016 0040 0016 0628" +
                " 0157 0056 0016 0628"));

        // obtain the ConsumerIrManager used for transmitting
        initIrManager();
        // The view is returned only after irCodes and irManager have been assigned, so a press can
        // never reach sendIrCode before either assignment has run.
        return rootView;
    }

    /**
     * Obtain the ConsumerIrManager for sending IR signals to the IR blaster.
     */
    public void initIrManager() {
        // sendIrCode uses this manager, so it has to be set before any press; onCreateView calls this just
        // before returning the view.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /*override the onClick method in the View.OnClickListener interface to handle all of the
    button events*/
    @Override
    public void onClick(View v)
    {
        // The press is counted before sending, so a press on a device without an IR emitter, or
        // one whose transmit throws, still counts toward the analytics threshold.
        clickCount++;

        // sendIrCode runs on every press, before the analytics check, and finishes before any
        // event is logged.
        sendIrCode(v);

        // Presses 1 to 6 only send. The seventh press logs one event and sets the count back to 0,
        // so the fourteenth and twenty-first presses log again.
        if(clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            // The event uses the predefined join_group name with a fixed group_id, so every event
            // from this fragment reports the same group.
            params.putString("group_id", "Remote_Button_Clicks");
            // item_id is the host activity's local class name plus "_RC". It therefore identifies
            // the hosting activity, not the button that was pressed.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);
        }
    }
}
