/*
 * Builds a TV remote screen whose buttons send infrared patterns through the device's consumer IR
 * service. onCreateView inflates a ViewFlipper layout, wires a flip button that pages between its
 * children, routes 29 remote buttons to this fragment's onClick, and fills codeMap with one
 * pattern per button id by running each space-separated hex code string through parseIrCode.
 * parseIrCode produces a comma-separated string of a carrier frequency followed by durations;
 * transmitButtonCode later splits that string back into ints and hands them to
 * ConsumerIrManager.transmit. onClick sends the pattern and, on every seventh click, logs an
 * analytics event. onCreateView must run before any click, because it sets hasIrEmitter, codeMap
 * and irManager.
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
 * The fragment itself is the single click listener for every remote button, so onClick has only
 * the clicked view's id to pick which pattern to send.
 */
public class RemoteControlFragment124 extends Fragment
        implements View.OnClickListener {

    View rootView;
    /**
     * This stays null until onCreateView runs. It is a boxed Boolean, so reading it earlier in
     * transmitButtonCode would throw.
     */
    Boolean hasIrEmitter;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id; each value is a String built by parseIrCode, and
     * transmitButtonCode casts it back to String when reading.
     */
    SparseArray codeMap;
    FirebaseAnalytics analytics;
    /**
     * Counts remote-button clicks since the last analytics event; onClick resets it at 7, and
     * onCreateView resets it to 0 each time the view is built.
     */
    int clickCount;
    /**
     * Holds the pages of the remote layout; only the flip button's own listener moves it, and
     * remote-button clicks never change the page.
     */
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;

    public RemoteControlFragment124() {
    }

    /**
     * Looks up the clicked view's id in codeMap and, when the device reported an IR emitter,
     * splits the stored string on commas. Element 0 is the carrier frequency in hertz, and every
     * later element becomes one entry of the int pattern passed to transmit. A view with no entry,
     * or a device without the feature, sends nothing. For a stored string "41451,416,832," split
     * drops the trailing empty piece, giving frequency 41451 and pattern {416, 832}.
     */
    private void transmitButtonCode(View v) {
        //get the matching code string from the codeMap
        String buttonCode = (String) codeMap.get(v.getId());
        if(buttonCode != null) {
            //when the device has an IR emitter, transmit
            if (hasIrEmitter) {
                String[] pattern = buttonCode.split(",");
                // One slot fewer than the split pieces because the first piece is the frequency,
                // not a duration; a string holding only a frequency yields an empty pattern.
                int[] tests = new int[pattern.length - 1];
                for (int i = 0; i < tests.length; i++) {
                    // Offset by one so pattern[0], the frequency, is skipped and tests[0] takes
                    // the first duration.
                    tests[i] = Integer.parseInt(pattern[i + 1]);
                    Log.d("PATTERN", pattern[i + 1]);
                }

                try {
                    // A NumberFormatException from parsing the frequency here is also caught,
                    // since it extends IllegalArgumentException; the duration parses in the loop
                    // above sit outside this try.
                    irManager.transmit(Integer.parseInt(pattern[0]), tests);
                    Log.d("FREQ", pattern[0]);
                } catch (IllegalArgumentException e) {
                    // The failure is only printed, so the click still counts toward the analytics
                    // total in onClick.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container itself.
        View v = inflater.inflate(R.layout.view_flipper, container, false);
        rootView = v;

        // Fetched here rather than in the constructor because getContext only returns the host
        // once the fragment is attached.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the seven-click cycle whenever the view is rebuilt, so clicks from an earlier
        // view do not carry over.
        clickCount = 0;

        flipButton = (Button)v.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)v.findViewById(R.id.viewflipper);
        // Both fade animations are loaded from the application context and applied to the flipper,
        // so each page change fades the old page out while the new one fades in.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // This listener is separate from the fragment's own onClick, so flipping pages neither
        // transmits a code nor counts toward the analytics total. showNext wraps from the last
        // child back to the first.
        flipButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View tmpv) {
                        viewFlipper.showNext();
                    }
                }
        );


        //find out whether this device has an infrared emitter
        PackageManager manager = getActivity().getApplicationContext().getPackageManager();
        // transmitButtonCode unboxes this value on every click, so it must be assigned here before
        // the buttons below can fire.
        hasIrEmitter = manager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each of the 29 buttons below shares this fragment as listener; their ids must match the
        // keys put into codeMap further down, or a click sends nothing.
        final Button btnSend = (Button)v.findViewById(R.id.mute);
        btnSend.setOnClickListener(this);


        final Button btnSend1 = (Button)v.findViewById(R.id.powerOnOff);
        btnSend1.setOnClickListener(this);

        final Button btnSend2 = (Button)v.findViewById(R.id.buttonAV);
        btnSend2.setOnClickListener(this);

        final Button btnSend3 = (Button)v.findViewById(R.id.button0);
        btnSend3.setOnClickListener(this);

        final Button btnSend4 = (Button)v.findViewById(R.id.button1);
        btnSend4.setOnClickListener(this);

        final Button btnSend5 = (Button)v.findViewById(R.id.button2);
        btnSend5.setOnClickListener(this);

        final Button btnSend6 = (Button)v.findViewById(R.id.button3);
        btnSend6.setOnClickListener(this);


        final Button btnSend7 = (Button)v.findViewById(R.id.button4);
        btnSend7.setOnClickListener(this);


        final Button btnSend8 = (Button)v.findViewById(R.id.button5);
        btnSend8.setOnClickListener(this);


        final Button btnSend9 = (Button)v.findViewById(R.id.button6);
        btnSend9.setOnClickListener(this);


        final Button btnSend10 = (Button)v.findViewById(R.id.button7);
        btnSend10.setOnClickListener(this);


        final Button btnSend11 = (Button)v.findViewById(R.id.button8);
        btnSend11.setOnClickListener(this);


        final Button btnSend12 = (Button)v.findViewById(R.id.button9);
        btnSend12.setOnClickListener(this);

        final Button btnSend13 = (Button)v.findViewById(R.id.index);
        btnSend13.setOnClickListener(this);


        final Button btnSend14 = (Button)v.findViewById(R.id.Ch_list);
        btnSend14.setOnClickListener(this);


        final Button btnSend15 = (Button)v.findViewById(R.id.Ok_Up);
        btnSend15.setOnClickListener(this);

        final Button btnSend16 = (Button)v.findViewById(R.id.volume_UP);
        btnSend16.setOnClickListener(this);

        final Button btnSend17 = (Button)v.findViewById(R.id.channel_UP);
        btnSend17.setOnClickListener(this);

        final Button btnSend18 = (Button)v.findViewById(R.id.Ok_left);
        btnSend18.setOnClickListener(this);

        final Button btnSend19 = (Button)v.findViewById(R.id.Ok);
        btnSend19.setOnClickListener(this);

        final Button btnSend20 = (Button)v.findViewById(R.id.Ok_right);
        btnSend20.setOnClickListener(this);

        final Button btnSend21 = (Button)v.findViewById(R.id.volume_DOWN);
        btnSend21.setOnClickListener(this);

        final Button btnSend22 = (Button)v.findViewById(R.id.channel_DOWN);
        btnSend22.setOnClickListener(this);

        final Button btnSend23 = (Button)v.findViewById(R.id.OK_Down);
        btnSend23.setOnClickListener(this);


        final Button btnSend24 = (Button)v.findViewById(R.id.menu_full);
        btnSend24.setOnClickListener(this);


        final Button btnSend25 = (Button)v.findViewById(R.id.red);
        btnSend25.setOnClickListener(this);

        final Button btnSend26 = (Button)v.findViewById(R.id.green);
        btnSend26.setOnClickListener(this);

        final Button btnSend27 = (Button)v.findViewById(R.id.blue);
        btnSend27.setOnClickListener(this);

        final Button btnSend28 = (Button)v.findViewById(R.id.yellow);
        btnSend28.setOnClickListener(this);






        //codeMap saves the codes associated with each button
        codeMap = new SparseArray<>();

        // Every code is converted once per view creation, so clicks only split an already built
        // string. Each id registered as a listener above has exactly one entry among these puts,
        // and each value has the frequency-then-durations form that transmitButtonCode expects.
        codeMap.put(R.id.powerOnOff, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.buttonAV, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button1, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button2, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button3, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button4, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button5, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button6, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button7, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button8, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button9, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.button0, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.index, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ch_list, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));






        codeMap.put(R.id.volume_UP, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.volume_DOWN, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.channel_UP, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.channel_DOWN, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.menu_full, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));


        codeMap.put(R.id.Ok, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_left, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_right, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_Up, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.OK_Down, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));


        codeMap.put(R.id.red, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.green, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.blue, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.yellow, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));






        // Called last, so irManager is in place before the view is returned and any button can be
        // clicked.
        initIrManager();
        return v;
    }

    /**
     * Adds nothing to the default behaviour; the fields still point at the old views until the
     * next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex code into "frequency,duration,duration,...,". The first token is
     * dropped, the second is read as a hex carrier code, the next two are dropped, and each
     * remaining token is read as hex and multiplied by 26. For input "0000 0064 0001 0000 0010
     * 0020" the carrier code is 100, the durations become 16*26 = 416 and 32*26 = 832, and the
     * result is "41451,416,832,".
     */
    protected String parseIrCode(String ir_code) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove and add calls below would throw UnsupportedOperationException on it.
        List<String> pieces = new ArrayList<>(Arrays.asList(ir_code.split(" ")));

        //remove the 1st piece
        pieces.remove(0);
        //use the next as the carrier frequency code
        int carrierCode = Integer.parseInt(pieces.remove(0), 16);
        //remove the next 2 pieces
        pieces.remove(0);
        // After these four removals only the timing tokens remain; an input with fewer than four
        // tokens throws IndexOutOfBoundsException here, and a non-hex token throws
        // NumberFormatException.
        pieces.remove(0);

        //convert all elements into gaps
        for (int i = 0; i < pieces.size(); i++) {
            //get the current string
            String curr = pieces.get(i);
            //parse it
            int conv = Integer.parseInt(curr, 16);
            //multiply it by the carrier period
            conv *= 26;
            //replace the string with the converted processed string
            String result = Integer.toString(conv);
            // Each count is scaled by the same factor of 26 whatever carrier code was read, and
            // the list is rewritten in place so its order stays the transmit order.
            pieces.set(i, result);
        }

        //now we figure out the real carrier freq
        double clockPeriod = 0.241246;
        // Divides one million by the product of the clock period and the carrier code: for code
        // 100, 1000000 / 24.1246 is about 41451.5, truncated to 41451 on the next line. A carrier
        // code of 0 gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        double outFreq = 1000000/(clockPeriod * carrierCode);
        int formatOut = (int) outFreq;
        String result = Integer.toString(formatOut);
        // Inserted at index 0 because transmitButtonCode reads the first comma-separated value as
        // the frequency and treats the rest as durations.
        pieces.add(0, result);

        String format = "";
        for (String s : pieces) {
            // Every piece, including the last, gets a trailing comma; this is harmless because
            // String.split in transmitButtonCode drops trailing empty strings.
            format += s + ",";
        }
        return format;
    }

    /**
     * Reads the consumer IR service from the host activity, so it needs the fragment to be
     * attached; onCreateView calls it once per view creation.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Counted before transmitting so every click on a remote button adds to the total, whether
        // or not a pattern is sent.
        clickCount++;
        transmitButtonCode(v);
        // On the seventh click the count goes back to 0, so one event is logged for every seven
        // remote-button clicks: clicks 7, 14 and 21 each log once.
        if(clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the class name returned by getActivity() with "_RC" appended.
            params.putString("item_id", getActivity().getLocalClassName()+"_RC");
            // Logged under the standard "join_group" event name with a fixed group id, so all
            // remote fragments reporting this way can be grouped in analytics and told apart by
            // item_id.
            analytics.logEvent("join_group", params);
        }
    }
}
