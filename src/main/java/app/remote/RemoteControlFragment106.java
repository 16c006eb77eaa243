/*
 * Builds a TV remote screen whose keys send infrared patterns through the device's consumer IR
 * emitter and report usage to Firebase Analytics. onCreateView inflates a ViewFlipper layout,
 * wires a page-turn button, registers the fragment as the click listener of each remote key, and
 * fills irCodes by passing each key's hex dump through buildIrPattern. buildIrPattern turns each
 * dump into a comma-separated string of carrier frequency followed by durations. The last step of
 * onCreateView is initIrManager, so irManager and hasIrEmitter are both set before the view is
 * returned and can be clicked. On a click, onClick counts it and calls sendIrCode, which looks up
 * the string by view id, parses it back into integers and transmits it; each time the count
 * reaches seven, one analytics event is logged.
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
 * Remote screen made of a ViewFlipper with pages of buttons. All remote keys share one click
 * listener, and the IR patterns are kept in a table keyed by button view id. The table is rebuilt
 * every time onCreateView builds the view.
 */
public class RemoteControlFragment106 extends Fragment implements View.OnClickListener {
    // variable declaration to build the view
    SparseArray irCodes;
    /**
     * The inflated view_flipper layout, replaced on every onCreateView call and returned to the
     * framework as the fragment's view.
     */
    View rootView;
    /**
     * Assigned only at the end of onCreateView, and null where the IR service is absent. Every use must stay
     * behind the hasIrEmitter check.
     */
    ConsumerIrManager irManager;
    /**
     * The page-turn button has its own anonymous listener that only flips pages, so its clicks
     * never reach onClick and never add to clickCount.
     */
    Button nextButton;
    /**
     * Fade animations loaded once per onCreateView and attached to viewFlipper, so every page
     * change reuses the same pair.
     */
    Animation inAnimation, outAnimation;
    /**
     * Holds the pages of keys; the keys on every page are found through rootView, so findViewById
     * reaches them whichever page is showing.
     */
    ViewFlipper viewFlipper;
    /**
     * Clicks since the last analytics event. It is reset when it reaches 7 and again every time onCreateView
     * builds the view.
     */
    int clickCount;
    /**
     * Set in onCreateView; onClick uses it only on the click that brings clickCount to 7.
     */
    FirebaseAnalytics analytics;

    /**
     * Boxed, and unboxed in sendIrCode. It must be assigned in onCreateView before any button can be
     * clicked, or a click would throw NullPointerException.
     */
    Boolean hasIrEmitter;

    /**
     * Sends ir codes according to button id's
     */
    private void sendIrCode(View view) {
        // The lookup uses the clicked view's id. The cast holds because only strings from
        // buildIrPattern are put into irCodes. A listened-to button whose id has no entry gets
        // null and transmits nothing.
        String irCode = (String) irCodes.get(view.getId());

        // The && short-circuits, so hasIrEmitter is unboxed only for keys that have a pattern.
        // When the device lacks an emitter, the block is skipped and irManager is never touched.
        if (irCode != null && hasIrEmitter) {
            // split the String into an array and skip the leading frequency
            String[] irCodesStringArray = irCode.split(",");
            // The stored string ends in a comma, but String.split drops trailing empty strings, so
            // the array holds the frequency plus each duration and nothing more. Subtracting one
            // leaves room for the durations only; for example "41451,260,520," splits into three
            // parts and yields a two-element pattern.
            int[] irCodesIntArray = new int[irCodesStringArray.length - 1];

            for (int i = 0; i < irCodesIntArray.length; i++) {
                // The index is offset by one because element 0 of the split array is the
                // frequency. The values were already written in decimal by buildIrPattern, so
                // plain parseInt is used here, not base 16.
                irCodesIntArray[i] = Integer.parseInt(irCodesStringArray[i + 1]);
                // Writes one log entry per pattern element on every click.
                Log.d("PATTERN", irCodesStringArray[i + 1]);
            }
            try {
                // The frequency is the first argument and the duration array the pattern.
                // ConsumerIrManager.transmit can throw IllegalArgumentException, and catching it
                // keeps a rejected pattern from ending the click handler with an exception.
                irManager.transmit(Integer.parseInt(irCodesStringArray[0]), irCodesIntArray);
                // The frequency is logged only after transmit returns, so a rejected pattern
                // leaves PATTERN entries but no FREQ entry.
                Log.d("FREQ", irCodesStringArray[0]);
            } catch (IllegalArgumentException e) {
                // After the trace is printed, the method returns normally, and onClick goes on to
                // count the click toward analytics as usual.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs each time the fragment's view is created. It rebuilds the listeners, the code table and
     * the IR manager on every call, so nothing set up by an earlier call is reused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // getInstance returns the shared analytics instance; keeping it in a field lets onClick
        // log without looking it up again.
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        // initialize view flipper
        nextButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext()
                , android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext()
                , android.R.anim.fade_out);
        // Setting both animations once makes every later showNext fade the leaving page out and
        // the arriving page in.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last page back to the first, so this single button
                // cycles through every page.
                viewFlipper.showNext();
            }
        });

        // hasSystemFeature reports whether the device declares an IR transmitter. This must run
        // before any key can be clicked, since sendIrCode unboxes the result.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Every key registers the fragment itself, so all of them run the shared onClick. A key
        // transmits only if the same R.id value is also used as its key in irCodes below.
        Button button_mute = rootView.findViewById(R.id.mute);
        button_mute.setOnClickListener(this);
        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button button_AV = rootView.findViewById(R.id.buttonAV);
        button_AV.setOnClickListener(this);
        Button button_0 = rootView.findViewById(R.id.button0);
        button_0.setOnClickListener(this);
        Button button_1 = rootView.findViewById(R.id.button1);
        button_1.setOnClickListener(this);
        Button button_2 = rootView.findViewById(R.id.button2);
        button_2.setOnClickListener(this);
        Button button_3 = rootView.findViewById(R.id.button3);
        button_3.setOnClickListener(this);
        Button button_4 = rootView.findViewById(R.id.button4);
        button_4.setOnClickListener(this);
        Button button_5 = rootView.findViewById(R.id.button5);
        button_5.setOnClickListener(this);
        Button button_6 = rootView.findViewById(R.id.button6);
        button_6.setOnClickListener(this);
        Button button_7 = rootView.findViewById(R.id.button7);
        button_7.setOnClickListener(this);
        Button button_8 = rootView.findViewById(R.id.button8);
        button_8.setOnClickListener(this);
        Button button_9 = rootView.findViewById(R.id.button9);
        button_9.setOnClickListener(this);
        Button index = rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button Ch_list = rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);
        Button Ok_Up = rootView.findViewById(R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);
        Button volume_UP = rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);
        Button channel_UP = rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);
        Button Ok_left = rootView.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);
        Button Ok = rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);
        Button Ok_right = rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);
        Button volume_DOWN = rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);
        Button channel_DOWN = rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);
        Button OK_Down = rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);
        Button menu_full = rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);
        Button red = rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // *** PUT THE IR CODES IN THE SPARSEARRAY HERE ***
        irCodes = new SparseArray();
        // power on off
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // mute
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 " +
                "0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F " +
                "0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 " +
                "0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 " +
                "0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F " +
                "0015 036E 014F 00A7 0015 0D7B"));
        // AV
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 1
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 2
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 3
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 4
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 5
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 6
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 7
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 8
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 9
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // 0
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // Vol up
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // Vol down
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // Ch up
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // Ch down
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 " +
                "0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F " +
                "0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 " +
                "0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F " +
                "0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        // menu
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // ok left
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // ok right
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // ok up
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // ok down
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 002C 0002 014F 00A7 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 " +
                "003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 " +
                "0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 " +
                "0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 " +
                "003F 0015 036E 014F 00A7 0015 0D7B"));
        // Runs after the table is filled and before the view is returned, so irManager is assigned
        // by the time any key can be clicked.
        initIrManager();
        // The returned view is the same object kept in rootView, whose keys now point at this
        // call's irCodes table.
        return rootView;
    }

    /**
     * Converts a space-separated hex dump into "frequency,duration,duration,...," for sendIrCode.
     * Word 0 is ignored, word 1 gives the frequency, and words 2 and 3 (the pair counts) are
     * dropped, so every listed burst is sent once as a single pattern. A non-hex word throws
     * NumberFormatException, and fewer than four words throws IndexOutOfBoundsException; both
     * happen while onCreateView is building the view.
     */
    protected String buildIrPattern(String dumpString) {
        // The result is wrapped in an ArrayList because Arrays.asList is fixed-size, and the
        // removals and the insert at index 0 below need a resizable list.
        List<String> intPatternList = new ArrayList<String>(Arrays.<String>asList(dumpString.split(" ")));
        // remove the format word and read the frequency word
        intPatternList.remove(0);
        // After the first removal the frequency word sits at index 0. It is parsed as hex and held
        // back until after the loop, so it is not scaled like the durations.
        int freq = Integer.parseInt(intPatternList.remove(0), 16);

        // remove the burst pair counts
        intPatternList.remove(0);
        // After these four removals, index 0 is the first duration word, and every remaining word
        // is a duration.
        intPatternList.remove(0);

        String returnString = "";
        // Each word is replaced in place by its hex value times 26; for example 000A is 10 and
        // becomes 260, and 0014 is 20 and becomes 520. Even the largest four-digit word, FFFF,
        // gives 65535 * 26 = 1703910, which fits in an int.
        for (int c = 0; c < intPatternList.size(); c++) {
            intPatternList.set(c, Integer.toString(Integer.parseInt
                    (intPatternList.get(c), 16) * 26));
        }
        // prepend the carrier frequency
        intPatternList.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));
        // Every value, the last included, is followed by a comma. The dump "0000 0064 0001 0000
        // 000A 0014" therefore returns "41451,260,520,", which sendIrCode splits back into
        // frequency 41451 and pattern [260, 520].
        for (String str : intPatternList) {
            returnString += str + ",";
        }
        return returnString;
    }

    /**
     * Obtains the system IR manager
     */
    public void initIrManager() {
        // getActivity() must be non-null here, which holds while onCreateView runs. Each rebuild
        // of the view fetches the service again and overwrites the field.
        irManager = (ConsumerIrManager) getActivity()
                .getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onDestroyView() {
        // Adds nothing beyond the superclass call; the view fields are not cleared here and are
        // reassigned by the next onCreateView.
        super.onDestroyView();
    }

    /**
     * Listener for all the buttons on the screen
     */
    @Override
    public void onClick(View v) {
        // The click is counted before sending. A key without a pattern, a device without an
        // emitter, or a rejected transmit still adds to the count.
        clickCount++;
        sendIrCode(v);
        // The exact comparison works because the counter is reset as soon as it reaches 7. For 15
        // clicks, events are logged at the 7th and 14th, and the count then stands at 1.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            // The event reuses the standard JOIN_GROUP event, with GROUP_ID naming the click
            // group.
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // ITEM_ID joins the host activity's getLocalClassName value with the _RC suffix, so
            // events from different host activities can be told apart. getActivity() must be
            // non-null at click time.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
