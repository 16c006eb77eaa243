/*
 * Shows a paged remote-control layout and turns taps on its buttons into infrared transmissions.
 * onCreateView inflates the flipper layout and makes this fragment the click listener of every
 * remote button. It then fills irCodes with one comma-separated pattern per button id, each built
 * by encodeIrCode from a Pronto hex string, and finally fetches the ConsumerIrManager. A tap goes
 * through onClick to sendIrPattern, which looks up the button's id in irCodes, splits the pattern
 * back into a carrier frequency and microsecond durations, and transmits it, or shows a toast when
 * the device has no emitter. onClick also counts taps and logs an analytics event on every seventh
 * one.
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * One instance serves as the click listener for all remote buttons, and the clicked view's id
 * decides which pattern is sent; the page button uses its own anonymous listener.
 */
public class RemoteControlFragment61 extends
        androidx.fragment.app.Fragment implements
        View.OnClickListener {
    /**
     * Holds the remote's pages; only nextButton advances it.
     */
    ViewFlipper viewFlipper;
    Button nextButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    View rootView;
    /**
     * Stays unset until initIrManager runs at the end of onCreateView, and is only used when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Raw map from button view id to the string produced by encodeIrCode; sendIrPattern casts each
     * value back to String, so only such strings may be stored here.
     */
    SparseArray irCodes;
    /**
     * Boxed flag assigned in onCreateView before any listener can fire; sendIrPattern unboxes it
     * on every tap, so it must be set before the first click.
     */
    Boolean hasIrEmitter;
    /**
     * Taps since the last analytics event; between taps it stays in the range 0 to 6.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * sends ir pulse pattern depending on what button was clicked
     */
    private void sendIrPattern(View v) {
        // Token 0 is the carrier frequency in Hz and every later token is a duration in
        // microseconds.
        String[] irPattern;
        int[] pulsePattern = null;
        // attempt to get the string with the pattern connected to the clicked button from the global sparsearray
        String pattern = (String) irCodes.get(v.getId());

        // if the button was found in the array and the device has an ir emitter
        if (pattern != null && hasIrEmitter) {
            // split the string into a string array
            irPattern = pattern.split(",");
            // length of the pattern array minus the frequency
            int length = irPattern.length - 1;

            // pulsePattern: write the pattern in each array element as an 32-bit int value
            pulsePattern = new int[length];
            // Pulse i comes from token i + 1 because token 0 is the frequency; for example
            // "41451,416,832," splits into three tokens, since split drops the trailing empty one,
            // giving pulses {416, 832}.
            for (int i = 0; i < pulsePattern.length; i++) {
                pulsePattern[i] = Integer.parseInt(irPattern[i + 1]);
                // Logs each duration in turn, once per element, on every transmission.
                Log.d("PATTERN", irPattern[i + 1]);
            }
            // NumberFormatException is a subclass of IllegalArgumentException, so a bad frequency
            // token is printed here together with any rejection from transmit; parse errors in the
            // loop above fall outside this try.
            try {
                // ConsumerIrManager.transmit takes the carrier frequency in Hz and alternating on
                // and off durations in microseconds, beginning with an on period.
                irManager.transmit(Integer.parseInt(irPattern[0]), pulsePattern);
                Log.d("FREQ", irPattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // if the device has no ir emitter, tell the user
        else if (!hasIrEmitter) {
            // Reached only when there is no emitter; with an emitter but no pattern for the id,
            // the tap does nothing.
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.toast), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates the layout of the tv remote fragment and instantiates all necessary things
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.view_flipper, container, false);


        // Used only by onClick to log the click-batch event.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Set to zero each time the view is created, so the seven-tap count starts over with a new
        // view.
        clickCount = 0;


        // Advances viewFlipper through its anonymous listener rather than through onClick, so it
        // never sends IR or counts toward analytics.
        nextButton = rootView.findViewById(R.id.view_flipper_button);

        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // loading animations and preparing the viewflipper
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        // Loaded from the application context so the animations do not hold the activity.
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // Every page change fades the new page in and the old one out with this pair.
        viewFlipper.setInAnimation(fadeInAnimation);
        // Both animations must be set before the first showNext for the first page change to fade
        // as well.
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // Show the next page of the flipper when someone clicks on next
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // ViewFlipper wraps around from its last child to its first, so repeated taps
                // cycle through the pages.
                viewFlipper.showNext();
            }
        });
        // Test if the device has an ir emitter present
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // attach listeners to all buttons in the fragment
        Button mute = rootView.findViewById(R.id.mute);
        // Each of these buttons sends its id to onClick, and the id must match a key put into
        // irCodes below, or a tap sends nothing.
        mute.setOnClickListener(this);

        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

        Button buttonAV = rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);


        // The digit buttons are registered in the same way and share the single onClick handler.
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

        Button channelList = rootView.findViewById(R.id.Ch_list);
        channelList.setOnClickListener(this);

        Button okup = rootView.findViewById(R.id.Ok_Up);
        okup.setOnClickListener(this);

        Button volumeup = rootView.findViewById(R.id.volume_UP);
        volumeup.setOnClickListener(this);

        Button channelup = rootView.findViewById(R.id.channel_UP);
        channelup.setOnClickListener(this);

        Button okleft = rootView.findViewById(R.id.Ok_left);
        okleft.setOnClickListener(this);

        Button ok = rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);

        Button okright = rootView.findViewById(R.id.Ok_right);
        okright.setOnClickListener(this);

        Button volumedown = rootView.findViewById(R.id.volume_DOWN);
        volumedown.setOnClickListener(this);

        Button channeldown = rootView.findViewById(R.id.channel_DOWN);
        channeldown.setOnClickListener(this);

        Button okdown = rootView.findViewById(R.id.OK_Down);
        okdown.setOnClickListener(this);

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




        /*
         * SparseArray for saving different ir patterns.
         * Each pattern contains the frequency, an array seperator (in this case a comma)
         * and then the values of the array (ir pulse data).
         */
        irCodes = new SparseArray<String>();
        // Every key repeats an id registered above, and every value is the comma-separated output
        // of encodeIrCode, which is how sendIrPattern expects to split it.
        irCodes.put(R.id.powerOnOff, encodeIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));
        irCodes.put(R.id.mute, encodeIrCode("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0015 0E40"));
        irCodes.put(R.id.buttonAV, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 05F8 0157 0055 0016 05F8"));
        irCodes.put(R.id.button1, encodeIrCode("0000 006D 0022 0002 0155 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E43"));
        irCodes.put(R.id.button2, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E45"));
        irCodes.put(R.id.button3, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.button4, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.button5, encodeIrCode("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.button6, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.button7, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E48"));
        irCodes.put(R.id.button8, encodeIrCode("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.button9, encodeIrCode("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.button0, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.index, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.Ch_list, encodeIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.volume_UP, encodeIrCode("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.volume_DOWN, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.channel_UP, encodeIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.channel_DOWN, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.menu_full, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E46"));
        irCodes.put(R.id.Ok, encodeIrCode("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E44"));
        irCodes.put(R.id.Ok_left, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.Ok_right, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E47"));
        irCodes.put(R.id.Ok_Up, encodeIrCode("0000 006D 0022 0002 0156 00AC 0016 0040 0016 0015 0015 0016 0016 0016 0016 0016 0016 0015 0015 0015 0016 0016 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0015 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0015 0016 0016 0015 0016 003F 0016 0016 0015 0016 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 05FA 0156 0056 0015 0E4D"));
        irCodes.put(R.id.OK_Down, encodeIrCode("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.red, encodeIrCode("0000 006D 0022 0002 0155 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F4 0155 0055 0015 0E39"));
        irCodes.put(R.id.green, encodeIrCode("0000 006D 0022 0002 0155 00AC 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F7 0155 0055 0015 0E3E"));
        irCodes.put(R.id.blue, encodeIrCode("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E45"));
        irCodes.put(R.id.yellow, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 05F8 0155 0055 0016 05F8"));
        // Runs after the codes are stored and before the view is returned; taps cannot arrive
        // before this, since onCreateView and click handling both run on the main thread.
        initIrManager();
        return rootView;
    }

    /**
     * Adds nothing beyond the superclass; the fields keep their values until the next onCreateView
     * replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * encodes the ir codes from the Pronto hex format so that it can be transmitted by the ConsumerIrApi method
     */
    protected String encodeIrCode(String s) {
        // Built by repeated concatenation in the join loop below.
        String ret = "";

        // Split the string into an array
        List<String> arr = new ArrayList<>(Arrays.asList(s.split(" ")));
        // Discards the first word without reading it.
        arr.remove(0);
        // Parses the second word as hex; for example "0064" gives 100, so the carrier becomes
        // 1000000 / (100 × 0.241246) ≈ 41451.9, truncated to 41451 when it is added to the list.
        int frequency = Integer.parseInt(arr.remove(0), 16);
        // The third and fourth words are also dropped unread, and every word after them is treated
        // as a duration, whatever those words held.
        arr.remove(0);
        // Input with fewer than four space-separated words makes one of these removes throw
        // IndexOutOfBoundsException.
        arr.remove(0);
        // Carrier frequency in Hz computed from the Pronto frequency word.
        double tick = 1000000 / (frequency * 0.241246);

        // Each burst count is converted to microseconds at 26 µs per cycle.
        for (int i = 0; i < arr.size(); i++) {
            // Every remaining word is read as hex and multiplied by a fixed 26 that does not
            // depend on the computed carrier; for example "0010" becomes 16 × 26 = 416.
            arr.set(i, Integer.toString(Integer.parseInt(arr.get(i), 16) * 26));
        }
        // Set the frequency at the beginning of the pattern
        arr.add(0, Integer.toString((int) tick));

        // Join the elements with a comma separator.
        for (String i : arr) {
            // Each element, the last included, gets a comma after it, so ["41451", "416", "832"]
            // becomes "41451,416,832,"; String.split drops the trailing empty token, so
            // sendIrPattern sees exactly one frequency plus the durations.
            ret = ret + i + ",";
        }
        // Never empty, because the list always holds at least the frequency.
        return ret;
    }

    /**
     * Needs an attached fragment, since getActivity supplies the system service; it is called from
     * onCreateView.
     */
    public void initIrManager() {
        // The manager is fetched even on devices without an emitter, but it is only used after
        // hasIrEmitter confirms one exists.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * When a button in the fragment is clicked, call the sendIrPattern method
     * passing the view as parameter and log every seventh click to analytics
     */
    @Override
    public void onClick(View v) {
        // Counts every tap, including those that transmit nothing or only show the toast.
        clickCount += 1;
        // The IR send happens before the analytics check, so the seventh tap transmits first and
        // is logged afterward.
        sendIrPattern(v);
        // Taps 1 to 6 only count; tap 7 logs and resets to 0, so tap 14 logs next.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle mBundle = new Bundle();
            mBundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // Tags the event with the hosting activity's local class name plus "_RC", so events
            // from different screens can be told apart.
            mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Uses the predefined join_group event with GROUP_ID to carry one record per seven
            // taps.
            analytics.logEvent("join_group", mBundle);
        }
    }
}
