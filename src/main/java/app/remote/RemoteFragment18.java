/*
 * Implements one TV remote screen as a fragment. onCreateView inflates a flipper layout, wires the
 * key buttons to this fragment's onClick, converts a table of Pronto hex strings into
 * comma-separated frequency-and-duration strings keyed by view id, and fetches the infrared
 * service. A press goes from onClick to sendIrCommand, which looks up the string for the pressed
 * view's id, splits it back into a frequency and an int pattern, and passes them to
 * ConsumerIrManager.transmit when the device reports an IR emitter. The fields filled in
 * onCreateView (irCodes, hasIrEmitter, irManager and analytics) are state that every later click
 * reads, so no press can be handled before that method has run. Every seventh press also logs one
 * Firebase Analytics event.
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
 * The fragment is itself the click listener for the remote keys, so a single onClick handles all
 * of them and tells them apart only by view id inside sendIrCommand.
 */
public class RemoteFragment18  extends Fragment implements View.OnClickListener{
ViewFlipper viewFlipper;
/**
 * The flip button steps the flipper through its child pages with fade animations. It has its own
 * listener, so it never reaches onClick, transmits nothing and is not counted.
 */
Button flipButton;
Animation inAnimation;
Animation outAnimation;

    /**
     * Counts presses since the last analytics event or since the view was last created. It runs
     * from 0 up to 7 and is reset on reaching 7.
     */
    int clickCount;
    ConsumerIrManager irManager;
    /**
     * A boxed Boolean set in onCreateView from the package manager's consumer IR feature flag, so
     * it is null until that method runs.
     */
    Boolean hasIrEmitter;
    /**
     * A raw SparseArray from a key's view id to the string buildIrCode produced for it: the
     * frequency first, then the durations, all joined by commas. Because the type is raw,
     * sendIrCommand must cast each lookup to String.
     */
    SparseArray irCodes;
    FirebaseAnalytics analytics;
    View rootView;
    /**
     * A view with no entry in the table, or a device without an emitter, sends nothing and returns
     * silently.
     */
    private void sendIrCommand(View key) {
        String irCode = (String) irCodes.get(key.getId());
        // The null test must stay first. hasIrEmitter is a Boolean that is unboxed here, and onCreateView
        // sets it before any click can arrive.
        if (irCode != null && hasIrEmitter) {
            // This local array shadows the field of the same name for the rest of the block. split
            // drops the trailing empty field left by buildIrCode's final comma, so element 0 is
            // the frequency and every later element is a duration.
            String[] irCodes = irCode.split(",");

            // For example, "41451,500,250," splits into three elements, so pattern gets length 2
            // and holds 500 and 250. A string holding only a frequency yields an empty pattern.
            int[] pattern = new int[irCodes.length - 1];
            for (int i=0; i<pattern.length; i++) {
                // These parses sit outside the try, so a malformed duration throws out of onClick
                // instead of being caught below.
                pattern[i] = Integer.parseInt(irCodes[i+1]);
                Log.d("PATTERN",irCodes[i+1]);
            }

            try {

                // Integer.parseInt throws NumberFormatException, a subclass of
                // IllegalArgumentException. A bad frequency word is therefore caught by the same
                // handler as a pattern that transmit rejects, and in both cases the press is only
                // printed and dropped.
                irManager.transmit(Integer.parseInt(irCodes[0]), pattern);
                // This is logged only after transmit returns, so a press with no FREQ entry in the
                // log did not send.
                Log.d("FREQ",irCodes[0]);

            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();

            }
        }
    }

    /**
     * Builds all per-view state in this order: views and flipper animations, the emitter flag, key
     * listeners, the code table and finally the IR service. Clicks are delivered later on the same
     * main thread, so setting the listeners before the table is filled does not let a press see an
     * empty table.
     */
    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = _inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // The stock platform fade animations are loaded through the application context once per
        // view creation and reused by every flip.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });
        // This flag alone decides whether sendIrCommand may call transmit. irManager is still
        // fetched below even when the flag is false.
        hasIrEmitter = getActivity().getApplicationContext()
                .getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // One Button variable is reused for each lookup. Each id must exist in the inflated
        // layout, because findViewById returns null otherwise and setOnClickListener would then
        // throw.
        Button btn = rootView.findViewById(R.id.mute);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.powerOnOff);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.buttonAV);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button0);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button1);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button2);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button3);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button4);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button5);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button6);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button7);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button8);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.button9);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.index);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.Ch_list);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.Ok_Up);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.volume_UP);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.channel_UP);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.Ok_left);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.Ok);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.Ok_right);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.volume_DOWN);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.channel_DOWN);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.OK_Down);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.menu_full);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.red);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.green);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.blue);
        btn.setOnClickListener(this);
        btn = rootView.findViewById(R.id.yellow);
        btn.setOnClickListener(this);
        // A fresh table is built on every view creation, and each string is converted once here
        // rather than on every press. A key must use the same id that was registered above for its
        // press to transmit; an id registered without an entry here is ignored by sendIrCommand.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.powerOnOff, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.mute, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.buttonAV, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button1, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button2, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button3, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button4, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button5, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button6, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button7, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button8, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button9, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.button0, buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        // buildIrCode treats these entries the same way as the ones above. Only the second word
        // sets the frequency, the first, third and fourth are dropped whatever they hold, and
        // every word from the fifth on becomes a duration.
        irCodes.put(R.id.index, buildIrCode("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 1333"));
        irCodes.put(R.id.Ch_list, buildIrCode("0000 006C 0000 0011 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
    irCodes.put(R.id.volume_UP,buildIrCode("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A5 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.Ok_Up,buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.channel_UP,buildIrCode("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.Ok_left,buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.Ok,buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.Ok_right,buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.volume_DOWN,buildIrCode("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 00CE 0000 00CE 0000 0013 0000 0B7F"));
        irCodes.put(R.id.OK_Down,buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.channel_DOWN,buildIrCode("0000 0066 0000 0011 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A5 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 00CE 0000 0013 0000 00A6 0000 0013 0000 00A6 0000 0BA7"));
        irCodes.put(R.id.menu_full,buildIrCode("0000 006c 0022 0002 0155 00aa 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05ea 0155 0055 0015 0e3e"));
        irCodes.put(R.id.red,buildIrCode("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 1333"));
        irCodes.put(R.id.green,buildIrCode("0000 0067 0000 0016 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 0F8A"));
        irCodes.put(R.id.blue,buildIrCode("0000 0067 0000 0011 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 0014 0014 00A4 0014 00CC 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 00A4 0014 00CC 0014 0014 0014 130B"));
        irCodes.put(R.id.yellow,buildIrCode("0000 006C 0000 0011 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 0013 0013 00A3 0013 00CB 0013 0013 0013 00A3 0013 1325"));
        // This must run before any press reaches transmit, because sendIrCommand calls irManager
        // without a null check.
        initIrManager();
        return rootView;
    }
    /**
     * Only delegates to the base class. The view fields keep their references until the next
     * onCreateView overwrites them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." with durations scaled by the
    // carrier period
    protected String buildIrCode(String rawPattern) {

        // The words are copied into an ArrayList because Arrays.asList returns a fixed-size list,
        // and the removals and the insert below need a resizable one. Words must be separated by
        // single spaces, since a double space yields an empty word that parseInt rejects.
        List<String> pattern = new ArrayList<String>(Arrays.asList(rawPattern.split(" ")));
        // The first word is discarded unread.
        pattern.remove(0);
        // The second word, parsed as hex, is the frequency word: it scales every duration and sets
        // the carrier frequency. With fewer than four words these removals throw
        // IndexOutOfBoundsException.
        int frequency = Integer.parseInt(pattern.remove(0), 16);
        pattern.remove(0); // remove once-sequence length
        pattern.remove(0); // remove repeatCode definitions

        for (int i = 0; i < pattern.size(); i++) {
            int temppattern = Integer.parseInt(pattern.get(i), 16);
            // Each count is scaled by the carrier period, frequency * 0.241246. Example: with 006C,
            // word "0015" is 21, which becomes 547. Four hex digits reach at most 65535 * 26.05 =
            // 1707486 there, which fits in an int.
            pattern.set(i, Integer.toString((int) (temppattern * frequency * 0.241246)));
        }

        // Converts the frequency word to hertz. The word times 0.241246 is the carrier period in
        // microseconds, and one million divided by that gives cycles per second. For example, word
        // 0064 is 100, giving a period of 24.1246, and 1000000 / 24.1246 = 41451.46, which
        // truncates to 41451. A word of 0 gives a double infinity, which the cast clamps to
        // Integer.MAX_VALUE.
        int period = (int) (1000D * 1000D / (frequency * 0.241246));
        // The frequency is inserted at the front only after the loop, so it is not scaled itself
        // and sendIrCommand finds it at index 0.
        pattern.add(0, Integer.toString(period));

        Iterator<String> iter = pattern.iterator();
        String finalPattern = "";
        // Every value, including the last, is followed by a comma. sendIrCommand relies on split
        // discarding that trailing empty field.
        while(iter.hasNext()) {
            finalPattern += iter.next() + ",";
        }

        return finalPattern.toString();

    }

    /**
     * Fetches the consumer IR system service through the hosting activity, so the fragment must be
     * attached. The result is stored for sendIrCommand without being checked here.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity()
                .getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    /**
     * Receives presses from every key wired in onCreateView. The press is counted before sending,
     * so a press whose code is missing or fails to transmit still counts toward the seventh.
     */
    @Override
    public void onClick(View view) {
        clickCount++;
        sendIrCommand(view);
        // One analytics event is logged per seven presses, then the count restarts. The count also
        // restarts at 0 whenever onCreateView rebuilds the view.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            // The event reuses the standard join-group event, with a fixed group id and an item id
            // made from the hosting activity's local class name plus the "_RC" suffix.
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }

    }
}
