/*
 * Sends a fixed table of infrared remote codes through the device's consumer IR transmitter when
 * the buttons of a remote-control layout are pressed. onCreateView inflates a layout held in a
 * ViewFlipper and registers this fragment as the click listener for the remote buttons. It
 * converts each hex code string with buildIrPattern into a comma-separated
 * "frequency,duration,duration,…," string, stored in irCodes under the button's view id, and then
 * fetches the IR manager. A click goes through onClick to sendIrCode, which looks up the string,
 * parses it back into numbers and transmits only if the device reports an IR emitter. onClick also
 * counts clicks and logs an analytics event on every seventh one, while the separate flip button
 * only pages the flipper.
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

public class TvRemoteFragment6 extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout, kept so the buttons can be looked up from it inside onCreateView.
     */
    View rootView;
    /**
     * Obtained by initIrManager at the end of onCreateView; sendIrCode reads it on every transmit.
     */
    ConsumerIrManager irManager;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Button flipButton;
    /**
     * Counts remote-button clicks since the view was created or since the last analytics event; it
     * runs from 0 to 7 and is reset to 0 on reaching 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * Result of the consumer-IR system feature check, set once in onCreateView; sendIrCode
     * transmits only when it is true.
     */
    Boolean hasIrEmitter;

    /**
     * Maps a button's view id to its converted pattern string from buildIrPattern; element 0 of
     * that string is the carrier frequency and the rest are on/off durations in microseconds.
     */
    SparseArray<String> irCodes;

    /**
     * Looks up the clicked view's pattern and hands it to the IR manager; a view with no entry in
     * irCodes, or a device without an emitter, produces no transmission and no error.
     */
    private void sendIrCode(View button) {
        String irCode = irCodes.get(button.getId());

        // irCode is checked first, and then the Boolean hasIrEmitter is unboxed. It is set in onCreateView
        // before any listener can fire, so the unboxing never meets null there.
        if (irCode != null && hasIrEmitter) {
            // buildIrPattern ends the string with a comma, but String.split drops trailing empty
            // strings, so "41451,260,520," gives exactly three elements rather than four.
            String[] pattern = irCode.split(",");
            // One slot fewer than the split result because element 0 is the frequency, not a
            // duration; with the three elements above this array holds two durations.
            int[] irCodePattern = new int[pattern.length - 1];

            for (int i = 0; i < irCodePattern.length; i++) {
                // Shifted by one so that irCodePattern[0] takes pattern[1], the first duration,
                // and skips the frequency in pattern[0].
                irCodePattern[i] = Integer.parseInt(pattern[i + 1]);


                Log.d("PATTERN", pattern[i + 1]);
            }
            try {
                // The frequency is parsed here, inside the try, so a rejected pattern or an
                // unparsable frequency ends up in the catch below, since NumberFormatException is
                // a subclass of IllegalArgumentException.
                irManager.transmit(Integer.parseInt(pattern[0]), irCodePattern);
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                // The failure is only printed, so the click is silently dropped and the fragment
                // keeps running.
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Starts the analytics tally at zero each time the view is built, so a recreated view
        // begins a fresh count of seven.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both fade animations use the application context and are set as the flipper's in and out
        // transitions just below.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // This button gets its own listener instead of the fragment, so flipping pages never goes
        // through onClick and is neither transmitted nor counted.
        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves to the next child of the flipper with the fades set above; after the last
                // child, showNext wraps back to the first.
                viewFlipper.showNext();

            }
        });

        // Read once per view creation, before any click can arrive, so sendIrCode always sees a
        // non-null value here.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Every button registered with this in the lines below reaches onClick, and sendIrCode
        // then finds its code by the same view id used as a key in irCodes.
        Button enableButton = (Button) rootView.findViewById(R.id.mute);
        enableButton.setOnClickListener(this);

        Button disableButton = (Button) rootView.findViewById(R.id.powerOnOff);
        disableButton.setOnClickListener(this);

        Button button_AV = (Button) rootView.findViewById(R.id.buttonAV);
        button_AV.setOnClickListener(this);

        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = (Button) rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = (Button) rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = (Button) rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = (Button) rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = (Button) rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = (Button) rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = (Button) rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = (Button) rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        ch_list.setOnClickListener(this);
        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);


        Button volume_up = (Button) rootView.findViewById(R.id.volume_UP);
        volume_up.setOnClickListener(this);
        Button Ch_up = (Button) rootView.findViewById(R.id.channel_UP);
        Ch_up.setOnClickListener(this);
        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);
        // R.id.Ok gets no entry in irCodes below, so its clicks reach onClick and count toward the
        // analytics tally, but sendIrCode finds a null code and transmits nothing.
        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);

        Button volume_dowm = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_dowm.setOnClickListener(this);
        Button Ch_dowm = (Button) rootView.findViewById(R.id.channel_DOWN);
        Ch_dowm.setOnClickListener(this);
        Button ok_down = (Button) rootView.findViewById(R.id.OK_Down);
        ok_down.setOnClickListener(this);

        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // A new table is built on each onCreateView, after the listeners are attached but before
        // the view is returned, so it is complete by the time the first click is handled.
        irCodes = new SparseArray<>();

        // Each hex string is a space-separated token list that buildIrPattern converts once, here,
        // into the comma form that sendIrCode parses on every click.
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0018 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0042 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0014 05F3 00B0 00AC 0018 003F 0018 05F3"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0014 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0014 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F0 00AF 00AC 0018 003F 0018 0E86"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0014 0042 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F2 00AF 00AD 0018 003F 0018 05F2"));
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EF 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0018 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0018 0015 0018 0015 0018 0015 0040 0015 0017 0015 0017 0015 0017 0015 0018 0015 0018 0015 0018 0015 0040 0015 0018 0015 0042 0015 0018 0015 0017 0015 0017 0015 0042 0015 0042 0015 0017 0015 0042 0015 0016 0015 0041 0015 0041 0015 0042 0015 05F1 00AF 00AC 0018 003F 0018 0E8D"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0022 0003 00B0 00AD 0015 0018 0015 0017 0015 0017 0015 0042 0015 0018 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0018 0015 0042 0015 0017 0014 0017 0015 0018 0015 0017 0015 0017 0015 0017 0015 0042 0014 0018 0015 0018 0015 0018 0015 0018 0015 0017 0015 0042 0014 0042 0015 0018 0015 0042 0015 0042 0015 0041 0015 0042 0015 0042 0015 05F2 00AF 00AC 0018 003F 0018 0E8C"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0041 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E88"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 05F2 00AF 00AC 0018 003F 0018 0E8A"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EF 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0022 0003 00B1 00AC 0015 0018 0015 0018 0015 0018 0015 0042 0014 0018 0015 0017 0015 0018 0015 0017 0015 0017 0015 0017 0015 0016 0015 0042 0015 0017 0015 0018 0015 0017 0015 0018 0015 0016 0015 0042 0015 0017 0015 0042 0015 0017 0015 0016 0015 0018 0015 0018 0015 0042 0015 0017 0015 0042 0015 0016 0015 0042 0015 0042 0015 0042 0015 0041 0015 05F3 00AF 00AC 0018 003F 0018 0E8E"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0017 0015 0041 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0041 0015 0041 0015 0041 0015 05F2 00AF 00AC 0018 003F 0018 0E8A"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 0041 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0041 0015 0041 0015 05F2 00AE 00AC 0018 003F 0018 0E8A"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AE 00AC 0018 003F 0018 0E87"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0014 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E88"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0014 0017 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AF 00AC 0018 003F 0018 0E87"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0041 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0041 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0014 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0041 0014 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0014 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 05F0 00AF 00AC 0018 003F 0018 0E87"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0041 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F2 00AF 00AC 0018 003F 0018 0E8A"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0003 00B0 00AB 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0041 0015 0017 0015 0040 0015 0041 0015 0041 0015 0041 0015 05EE 00AF 00AC 0018 003F 0018 0E87"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0041 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 05F1 00AF 00AC 0018 003F 0018 0E89"));
        irCodes.put(R.id.red, buildIrPattern("0000 006D 0022 0003 00B1 00AB 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0016 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0041 0015 0017 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 05F1 00AF 00AC 0018 003F 0018 05F1"));
        irCodes.put(R.id.green, buildIrPattern("0000 006D 0022 0003 00B0 00AD 0015 0017 0015 0017 0015 0017 0015 0042 0015 0018 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0042 0015 0016 0015 0017 0015 0018 0015 0017 0015 0017 0015 0042 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0018 0015 0017 0015 0042 0015 0042 0015 0041 0015 0042 0015 0042 0015 05F4 00AF 00AC 0018 0040 0018 05F4"));
        irCodes.put(R.id.blue, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0017 0015 0017 0015 0017 0015 0017 0015 0040 0015 0017 0015 0041 0015 0041 0015 0017 0015 0016 0015 0017 0015 0041 0015 0017 0015 0041 0015 0016 0015 0017 0015 0041 0015 0041 0015 0041 0015 05F0 00B0 00AB 0018 003F 0018 05F0"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 006D 0022 0003 00B0 00AC 0015 0016 0015 0017 0015 0017 0015 0041 0015 0017 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0017 0015 0041 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0040 0015 0017 0015 0041 0015 0041 0015 0017 0015 0016 0015 0017 0015 0017 0015 0017 0015 0041 0015 0017 0015 0016 0015 0041 0015 0041 0015 0041 0015 05F2 00AF 00AC 0018 003F 0018 0E8A"));

        // This runs last in onCreateView, and still before any click can arrive, because the view is
        // returned only after it.
        initIrManager();

        return rootView;
    }

    /**
     * Turns a space-separated hex code string into "frequency,duration,…," text: it drops the
     * first token, takes the second as a frequency code, drops the next two, and scales every
     * remaining token to microseconds. For input "0000 0064 0001 0000 000A 0014" it parses 0x64 =
     * 100, computes 1000000 / (100 × 0.241246) ≈ 41451.46 and stores 41451, then maps 0x0A → 10 ×
     * 26 = 260 and 0x14 → 20 × 26 = 520, and returns "41451,260,520,". Fewer than four tokens
     * makes a remove throw IndexOutOfBoundsException.
     */
    protected String buildIrPattern(String irPatternHex) {
        double carrierPeriod;
        int carrierFrequency;
        double periodMicros;
        // Arrays.asList is copied into an ArrayList because the fixed-size list it returns would
        // throw UnsupportedOperationException on the remove calls that follow.
        List<String> irPattern = new ArrayList<>(Arrays.asList(irPatternHex.split(" ")));
        irPattern.remove(0); // header
        // Each remove(0) shifts the list left, so index 0 always refers to the next unread token;
        // the code is parsed in base 16.
        carrierFrequency = Integer.parseInt(irPattern.remove(0), 16); // frequency code
        // We remove next two elements
        irPattern.remove(0);
        irPattern.remove(0);

        // Carrier frequency in Hz derived from the Pronto frequency code
        carrierPeriod = 1000000 / (carrierFrequency * 0.241246);

        // Burst counts to microseconds (about 26 us per carrier cycle)
        for (int i = 0; i < irPattern.size(); i++) {
            // The hex value times 26 is computed in int arithmetic, so it has no fractional part
            // and the cast on the next line loses nothing.
            periodMicros = Integer.parseInt(irPattern.get(i), 16) * 26;
            irPattern.set(i, Integer.toString((int) periodMicros));
        }

        // Add freq
        irPattern.add(0, Integer.toString((int) carrierPeriod));


        // Each element is followed by a comma, so the result always ends with one; sendIrCode's
        // split discards the empty last piece this produces.
        String pattern = new String();
        for (String code : irPattern) {
            pattern += code + ",";
        }
        return pattern;
    }


    /**
     * Stores the consumer IR system service taken from the hosting activity, so it has to be
     * called while the fragment is attached; onCreateView calls it last.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        clickCount += 1;
        sendIrCode(view);
        // With the reset below, clicks 7, 14, 21 and so on each log one event, and clicks 1 to 6
        // only transmit.
        if (clickCount == 7) {
            clickCount = 0;
            // A fresh bundle is built for each event and carries just the group and item ids.
            Bundle bundle = new Bundle();
            bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is getLocalClassName() from getActivity() with "_RC" appended. The group id is the
            // fixed string "Remote_Button_Clicks".
            bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // The clicks are reported under the predefined JOIN_GROUP event name with this bundle,
            // through the instance obtained in onCreateView.
            analytics.logEvent(com.google.firebase.analytics.FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
