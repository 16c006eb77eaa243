/*
 * Shows a remote layout inside a ViewFlipper and sends infrared codes through ConsumerIrManager
 * when its buttons are pressed. onCreateView inflates the layout, wires the flip button and the
 * remote buttons, checks for an IR emitter, and converts each stored hex code with parseIrCode
 * into a comma string kept in irCodes by view id. A button press goes through onClick to sendIr,
 * which looks up that string, splits it into a frequency and a pattern, and transmits only when a
 * code exists and the device reports an emitter. onClick also counts presses and logs an analytics
 * event on every seventh one. onCreateView must run before any press, since it sets irCodes,
 * hasIrEmitter and irManager.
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

public class RemoteControlFragment84 extends Fragment implements View.OnClickListener {


    /**
     * Obtained in initIrManager at the end of onCreateView and read only in sendIr, after the
     * hasIrEmitter check has passed.
     */
    ConsumerIrManager irManager;
    /**
     * Presses since the last analytics event; reset to 0 each time the view is created and again
     * after every seventh press.
     */
    int clickCount;

    View rootView;

    FirebaseAnalytics analytics;
    Animation inAnimation;
    Animation outAnimation;
    Button flipButton;
    ViewFlipper viewFlipper;

    /**
     * Raw SparseArray from a button's view id to the comma string built by parseIrCode; filled in
     * onCreateView and read by sendIr.
     */
    SparseArray irCodes;
    /**
     * Whether the device declares the consumer IR feature; sendIr unboxes it, so it has to be set
     * in onCreateView before any press arrives.
     */
    Boolean hasIrEmitter;

    public RemoteControlFragment84() {
        // required empty constructor
    }

    // Converts a hex IR code into "frequency,duration,duration,..." form
    protected String parseIrCode(String s) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove calls below would throw. The input needs at least four hex words separated by
        // single spaces: fewer words make remove throw IndexOutOfBoundsException, and a double
        // space yields an empty word that parseInt rejects.
        List<String> irCode = new ArrayList<String>(Arrays.asList(s.split(" ")));
        // The first word is dropped unread, the second is kept as the frequency word, and the
        // third and fourth are dropped too, leaving only duration words in the list.
        irCode.remove(0);
        int hexFrequency = Integer.parseInt((irCode.remove(0)), 16);
        irCode.remove(0);
        irCode.remove(0);
        for (int i = 0; i < irCode.size(); i++) {
            // Each remaining word is scaled by the carrier period, hexFrequency * 0.241246, e.g.
            // with "0071", "0010" is 16, giving 436.
            irCode.set(i, Integer.toString((int) (Integer.parseInt(irCode.get(i), 16) * hexFrequency * 0.241246)));
        }
        // Inserted at the front only after the loop, so the frequency is not scaled.
        // Example: a frequency word "0064" is 100, and 1000000 / (100 * 0.241246) truncates to
        // 41451. A zero word divides by 0.0, and the cast turns Infinity into Integer.MAX_VALUE.
        irCode.add(0, Integer.toString((int) (1000000.0 / (hexFrequency * 0.241246))));
        // Every entry is followed by a comma, so N input words give N-3 numbers; for example 8
        // words give the frequency plus 4 durations, ending in a trailing comma.
        String irCodeString = "";
        for (String codeComponent : irCode) {
            irCodeString += codeComponent + ",";
        }
        return irCodeString;
    }

    public void initIrManager() {
        // getActivity is dereferenced directly, so this is only valid while the fragment is
        // attached, as it is during onCreateView.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void sendIr(View view) {
        // SparseArray.get gives null for an id with no entry, so a button without a stored code
        // sends nothing; the cast is needed because the map is untyped.
        String irCodeString = (String) irCodes.get(view.getId());
        int frequency;
        int[] pattern;
        if (irCodeString == null || !hasIrEmitter) {
            // dont send anything
        } else {
            // String.split drops the trailing empty string left by the final comma, so the array
            // holds the frequency followed only by the durations.
            String[] irCode = irCodeString.split(",");
            // Entry 0 is the frequency, so the pattern is one shorter; for example
            // "38000,342,171," splits into 3 entries and yields a 2-element pattern.
            pattern = new int[irCode.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // A non-numeric entry here throws NumberFormatException before the try below is
                // reached.
                pattern[i] = Integer.parseInt(irCode[i + 1]);
                Log.d("PATTERN", irCode[i + 1]);
            }
            // NumberFormatException is a subclass of IllegalArgumentException, so a bad frequency
            // string lands in the same catch as an IllegalArgumentException from transmit; either
            // way nothing is sent.
            try {
                frequency = Integer.parseInt(irCode[0]);
                irManager.transmit(frequency, pattern);
                Log.d("FREQ", irCode[0]);
            } catch (IllegalArgumentException e) {
                // invalid Ir pattern
                e.printStackTrace();
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.view_flipper,container,false);
        // Used only by onClick to log the seventh-press event.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting here restarts the seventh-press count whenever the view is recreated.
        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Fade-in is applied to the child entering the flipper and fade-out to the one leaving, on
        // every flipper transition.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);


        // The flip button only advances the flipper to its next child; it sends no IR and does not
        // touch clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; while this is false sendIr transmits nothing, though
        // presses still count toward analytics.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);;

        // Every remote button shares this fragment as its listener, so onClick and sendIr tell
        // them apart only by view id, the same key used in irCodes.
        Button button;
        button = rootView.findViewById(R.id.mute);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.powerOnOff);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.buttonAV);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button0);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button1);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button2);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button3);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button4);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button5);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button6);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button7);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button8);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button9);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.index);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.Ch_list);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.Ok_Up);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.volume_UP);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.channel_UP);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.Ok_left);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.Ok);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.Ok_right);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.volume_DOWN);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.channel_DOWN);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.OK_Down);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.menu_full);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.red);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.green);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.blue);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.yellow);
        button.setOnClickListener(this);


        // Each code is parsed once here, so a press only splits the stored string and parses
        // decimal numbers; ids wired above but absent from this map send nothing when pressed.
        irCodes = new SparseArray();

        irCodes.put(R.id.powerOnOff, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.mute, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button1, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button2, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button3, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button4, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button5, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button6, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button7, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button8, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button9, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button0, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.index, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));

        // Placed after the codes are stored; irManager is only read in sendIr, after hasIrEmitter
        // passes.
        initIrManager();
        return rootView;

    }

    @Override
    public void onClick(View view) {

        // The send happens before the counting check, so each press transmits whatever the count.
        // Example: presses one to six only send; the seventh sends, resets clickCount to 0 and
        // logs one event, so the next event comes on the fourteenth press.
        clickCount++;
        sendIr(view);
            if (clickCount == 7){
                clickCount=0;
                Bundle bundle = new Bundle();
                // The group id is a fixed label and the item id is the hosting activity's local
                // class name with "_RC" appended, logged under the join_group event name.
                bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID,getActivity().getLocalClassName()+"_RC");

                analytics.logEvent("join_group",bundle);
            }





    }
}
