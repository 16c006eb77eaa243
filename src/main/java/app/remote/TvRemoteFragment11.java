/*
 * Builds a television remote screen whose buttons send infrared codes through the platform
 * consumer IR service. When the view is created, each remote button is wired to this fragment's
 * click handler, and a table keyed by button id is filled with comma-separated strings that
 * parseIrCode derives from space-separated hex code text. A press looks up the pressed button's
 * string, splits it back into a carrier frequency and a list of durations, and hands both to
 * ConsumerIrManager.transmit. A separate button only advances a ViewFlipper between pages, and
 * every seventh press of a remote button logs one analytics event.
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

/**
 * The fragment itself is the shared OnClickListener for the remote buttons, so onClick receives
 * the pressed view and uses its id as the key into irCodes.
 */
public class TvRemoteFragment11 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Replaced by a freshly inflated layout on each onCreateView; every findViewById lookup in
     * this class goes through it.
     */
    View rootView;
    Button flipButton;
    /**
     * Holds the pages of the remote layout; only flipButton moves it, one child per press, with
     * the fade animations set in onCreateView.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;

    /**
     * Set by initIrManager as the last step of onCreateView, after the listeners and the code
     * table are in place; transmitCode touches it only after finding a code and seeing
     * hasIrEmitter true.
     */
    ConsumerIrManager irManager;
    /**
     * Result of the FEATURE_CONSUMER_IR check; when it is false, presses still count toward
     * clickCount and analytics but send nothing.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray from button view id to the string built by parseIrCode, frequency first and
     * durations after; transmitCode casts values back to String, and an id with no entry yields
     * null so that press sends nothing.
     */
    SparseArray irCodes;

    /**
     * Counts presses handled by onClick, including ones that transmit nothing; it goes back to 0
     * on reaching 7 and whenever the view is created.
     */
    int clickCount;
    /**
     * Fetched from the fragment's context in onCreateView and used only for the event logged on
     * each seventh press.
     */
    FirebaseAnalytics analytics;

    /**
     * Sends the code stored for the pressed view. Field 0 of the stored string becomes the carrier
     * frequency and the remaining fields become the pattern, in the order parseIrCode wrote them.
     * Nothing happens when the id has no entry or the device reports no IR emitter.
     */
    private void transmitCode(View view) {
        // Get the entry from the irCodes map
        String rcCode = (String) irCodes.get(view.getId());
        // If we found an entry, and device has IR...
        if (rcCode != null && hasIrEmitter) {
            // ... extract the frequency and the pattern from the string
            String[] IrCodes = rcCode.split(",");
            // The pattern holds every field except the frequency, so "36682,3489,3489," gives a
            // two-element pattern. A string holding only a frequency gives an empty pattern.
            int[] pattern = new int[IrCodes.length - 1];
            // Fields are copied in order, so pattern[0] is the first duration after the frequency;
            // ConsumerIrManager reads the pattern as alternating on and off times in microseconds,
            // starting with on.
            for (int i = 0; i < pattern.length; i++) {
                // The fields are parsed as decimal here, not hex, because parseIrCode already
                // converted them and wrote them with Integer.toString.
                pattern[i] = Integer.parseInt(IrCodes[i + 1]);
                // One PATTERN log line per duration, written before transmitting, so the whole
                // pattern is logged even when transmit later fails.
                Log.d("PATTERN", IrCodes[i + 1]);
            }
            // Transmit the IR code
            try {
                // Only IllegalArgumentException is caught; it is printed and the press ends with
                // nothing sent and nothing shown to the user.
                irManager.transmit(Integer.parseInt(IrCodes[0]), pattern);
                // Runs only after transmit returns normally, so a FREQ line in the log marks a
                // press whose code was accepted.
                Log.d("FREQ", IrCodes[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the view and all per-view state in a fixed order: layout, analytics, flipper
     * animations, emitter check, button listeners, code table, then the IR service. Each call
     * starts from scratch, so rebuilding the view also rebuilds the table and zeroes clickCount.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the framework, which attaches it
        // to container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // The platform fade animations are loaded once and shared by the flipper, so each showNext
        // fades the new page in while the old one fades out.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flip button gets its own listener instead of this fragment, so its presses neither
        // transmit nor add to clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext wraps from the last child back to the first, so repeated presses cycle
                // through the pages.
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; the result gates transmitCode, while initIrManager still
        // fetches the service either way.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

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

        // Fill the irCodes map with the keys (button IDs) and values
        // (parsed IR code strings)
        irCodes = new SparseArray();
        // Every code is converted here once per view creation, not on each press. parseIrCode
        // drops the first field and reads the second as hex: 0x0071 is 113, 113 * 0.241246 is
        // about 27.26, and 1000000 / 27.26 truncates to 36682. It then drops the next two fields
        // and rescales each remaining hex field by 1000000 / 36682. All strings in this table
        // share the same four leading fields, so every button sends at 36682.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 " +
                "0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 " +
                "0020 0020 0020 0020 0020 04DF"));
        // SparseArray.put replaces any earlier value for the same id; each id appears once in this
        // table, so no entry overwrites another.
        irCodes.put(R.id.mute, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020" +
                " 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060" +
                " 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 " +
                "0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 " +
                "0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 " +
                "0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04DF"));


        // Keys must be the same ids the listeners were registered on: a button with a listener but
        // no entry still counts toward clickCount yet sends nothing, and an entry with no listener
        // is never read.
        irCodes.put(R.id.button1, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 " +
                "0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 " +
                "0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.button2, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.button3, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.button4, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.button5, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.button6, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 " +
                "0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 " +
                "0020 0020 0020 04DF"));
        irCodes.put(R.id.button7, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.button8, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 " +
                "0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 " +
                "0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));

        irCodes.put(R.id.button9, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 " +
                "0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 " +
                "0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));

        irCodes.put(R.id.button0, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 " +
                "0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 " +
                "0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.index, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 " +
                "0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 " +
                "0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 " +
                "0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 04DF"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 " +
                "0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));

        irCodes.put(R.id.volume_UP, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 " +
                "0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 " +
                "0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));

        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 " +
                "0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 " +
                "0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 " +
                "0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 " +
                "0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 " +
                "0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 " +
                "0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));

        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0020 0020 0020 0020 0060 0020 04DF"));

        // Despite the different key names, these entries follow the same layout as the rest, so
        // parseIrCode handles them alike and only the durations after the fourth field differ.
        irCodes.put(R.id.menu_full, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 " +
                "0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 " +
                "0060 0020 0060 0020 0020 0020 04DF"));

        irCodes.put(R.id.Ok, parseIrCode("0000 0071 0000 0022 0080 0080 0020 " +
                "0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 " +
                "0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 " +
                "0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 " +
                "0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 " +
                "0020 0060 0020 0020 0020 04DF"));

        irCodes.put(R.id.Ok_left, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 " +
                "0020 0020 0060 0020 0020 0020 0020 0020 0020 " +
                "0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 " +
                "0020 0020 0020 0020 0020 0060 0020 0060 0020 " +
                "0060 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 " +
                "0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 " +
                "0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 " +
                "0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 " +
                "0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 " +
                "0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));

        irCodes.put(R.id.Ok_Up, parseIrCode(
                "0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 " +
                        "0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 " +
                        "0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.OK_Down, parseIrCode(
                "0000 0071 0000 0022 0080 0080 " +
                        "0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 " +
                        "0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 " +
                        "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 " +
                        "0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 " +
                        "0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 " +
                        "0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 " +
                        "0020 0020 0020 04DF"));

        irCodes.put(R.id.red, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 " +
                "0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 " +
                "0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 " +
                "0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 04DF"));

        irCodes.put(R.id.green, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 " +
                "0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 " +
                "0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 " +
                "0020 04DF"));

        irCodes.put(R.id.blue, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 " +
                "0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 " +
                "0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));

        irCodes.put(R.id.yellow, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 " +
                "0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 " +
                "0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 " +
                "0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 " +
                "0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 " +
                "0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 " +
                "0020 0020 0060 0020 04DF"));

        // Called only after the table is filled, so by the time the view is returned both the
        // codes and the service reference that transmitCode reads have been set.
        initIrManager();

        // The same view is kept in rootView; a later onCreateView replaces it along with a new
        // irCodes table and a zeroed clickCount.
        return rootView;
    }


    /**
     * Only defers to the superclass; rootView, irCodes and the other fields keep their references
     * until the next onCreateView overwrites them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Function to parse the IR code, code is given as a standard Java String
    protected String parseIrCode(String irCode) {
        // Split the string to an ArrayList with space as delimeter
        List<String> items = new ArrayList<String>(Arrays.asList(
                irCode.split(" ")));
        // Remove the first item as not needed
        items.remove(0);
        // Take the first item as frequency
        int frequency = Integer.parseInt(items.remove(0), 16);
        // Calculate the actual frequency (that can be fed to the ConsumerIrManager)
        frequency = (int) (1000000 / (frequency * 0.241246));
        // Remove the next item as not needed
        items.remove(0);
        // Remove the next item as not needed
        items.remove(0);
        // Multiply the rest with the carrier period, 1000000 / frequency
        for (int i = 0; i < items.size(); i++) {
            // Durations keep their input order and are multiplied by the carrier period: at 36682
            // Hz 0020 becomes 872, 0060 becomes 2617, 0080 becomes 3489 and 04DF becomes 33994.
            // Even FFFF only reaches 1786571, so the int cannot overflow. Extra spaces in a code
            // string create empty items that either shift the header fields or throw
            // NumberFormatException here while the view is being built.
            items.set(i, Integer.toString((int) (Integer.parseInt(items.get(i), 16)
                    * 1000000.0 / frequency)));
        }
        // Add the frequency as the first item
        items.add(0, Integer.toString(frequency));
        // Convert ArrayList<String> to just a String with comma as delimeter
        String ready = "";
        // The result always ends with a comma, as in "36682,3489,3489,872,...,33994,".
        // transmitCode relies on String.split discarding that trailing empty field. A splitter
        // that kept it would hand an empty string to Integer.parseInt.
        for (String item : items)
            ready += item + ",";
        // Return the ready String
        return ready;
    }

    /**
     * Public and free of side effects beyond the field, so calling it again just fetches the
     * service anew and overwrites irManager.
     */
    public void initIrManager() {
        // getSystemService returns Object, so the result is cast to ConsumerIrManager; it relies
        // on the fragment being attached, as onCreateView already does.
        irManager = (ConsumerIrManager) getActivity().getSystemService(
                Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Handles the remote buttons registered in onCreateView: the press is counted first and
     * transmitted second, so the count rises even when no code or no emitter exists.
     */
    @Override
    public void onClick(View view) {

        ++clickCount;
        // Transmission comes before the analytics check, so on the seventh press the IR code is
        // sent before the event is logged.
        transmitCode(view);

        // Every seventh press routed here logs one event and restarts the count. onCreateView also sets the
        // count to zero, so a partial count is dropped whenever the view is rebuilt.
        if (clickCount == 7) {
            // Resetting before building the event keeps counting in steps of seven: 21 presses
            // produce exactly three events, and 20 presses produce two with six left pending.
            clickCount = 0;

            // A new Bundle is built for each event, and group_id is the same fixed value every
            // time, so all these events share one group.
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item id is the name from getActivity().getLocalClassName() with "_RC" appended.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
            // Logs under the event name join_group carrying the two parameters above; the call
            // uses the analytics instance fetched in onCreateView.
            analytics.logEvent("join_group", bundle);
        }

    }
}
