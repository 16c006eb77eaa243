/*
 * Drives a TV remote screen: onCreateView inflates a flipping layout, registers this fragment as
 * click listener on each remote button, and fills a map from button view id to a pulse string that
 * toPulseString builds from space-separated hex text. A click goes through onClick, which counts
 * it and calls sendCode; sendCode looks up the clicked view's id, splits the stored string into a
 * carrier frequency and pulse durations, and passes them to ConsumerIrManager.transmit. The
 * emitter flag, the code map and the IR manager are all assigned inside onCreateView, so button
 * clicks rely on that method having run first. The flip button has its own listener that only
 * advances the ViewFlipper, and every seventh counted click also logs a Firebase Analytics event.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Fragment that is both the view host and the shared click listener for the remote buttons; all
 * state lives in package-private fields set up in onCreateView.
 */
public class RemoteControlFragment42 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    View rootView;
    ViewFlipper flipper;
    ConsumerIrManager irManager;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Keyed by button view id; each value is a String of the form "frequency,d1,d2,...," with a
     * trailing comma, as produced by toPulseString. The SparseArray is raw, so sendCode casts on
     * read.
     */
    SparseArray codes;
    /**
     * Boxed, and only set in onCreateView. The check in sendCode unboxes it, so it must be assigned before
     * any click reaches sendCode.
     */
    Boolean hasIrEmitter;
    FirebaseAnalytics analytics;
    /**
     * Runs from 0 up to 7 and is reset to 0 in onClick as soon as it reaches 7, so it never
     * exceeds 7.
     */
    int clickCount;


    /**
     * Transmits the pattern stored for the view's id, or does nothing when there is no pattern or
     * no emitter; it reads codes, hasIrEmitter and irManager, all filled in onCreateView.
     */
    private void sendCode(View view){
        // SparseArray.get returns null for an id with no entry; the Ok button is registered as a
        // listener but never put into codes, so its clicks arrive here with null.
        String test =(String)codes.get(view.getId());
        // Nothing is transmitted when the view id has no stored pattern or the device reports no
        // consumer IR feature; only the else branch reaches transmit.
        if( test== null || !hasIrEmitter) hasIrEmitter.booleanValue();
        else
        {
            // first entry is the carrier frequency, the rest is the pulse pattern
            String[] parts =test.split(",");
            // String.split drops trailing empty strings, so the trailing comma adds no element:
            // "41451,416,832," splits into three parts, the first is the frequency and irData gets
            // length 2.
            int[] irData=new int[parts.length-1];

            for(int i=0;i<parts.length-1;i++)
            {
                // Each duration is shifted by one because parts[0] is the frequency. This parse
                // sits outside the try, so a malformed duration throws a NumberFormatException out
                // of sendCode.
                irData[i]=Integer.parseInt(parts[i+1]);
                Log.d("PATTERN",parts[i+1]);
            }
            try {
                    // The frequency parse is inside the try, and NumberFormatException is a
                    // subclass of IllegalArgumentException, so both a bad frequency string and an
                    // IllegalArgumentException from transmit land in the catch below.
                    irManager.transmit(Integer.parseInt(parts[0]), irData);
                    Log.d("FREQ",parts[0]);
            }
            catch (IllegalArgumentException iae)
            {
                // The failure is only printed; the click is dropped with no retry and no feedback
                // to the user, and onClick still counts it.
                iae.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Restarts the analytics counter whenever the view is recreated.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        flipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both fade animations are loaded once and reused by the flipper for every showNext call.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);

        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);

        // The flip button gets its own anonymous listener rather than this, so flipping pages
        // neither sends IR codes nor increases clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.showNext();
            }
        });

        // Assigned before any click can be delivered, which satisfies the unboxing requirement
        // noted on the field; true only when the system reports the consumer IR feature.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // The same variable is reused for every lookup; each button shares this fragment as
        // listener and sendCode tells them apart only by view id.
        Button button = (Button) rootView.findViewById(R.id.mute);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.powerOnOff);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.buttonAV);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button0);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button1);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button2);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.button3);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button4);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button5);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button6);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button7);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.button8);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.button9);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.index);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.Ch_list);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.Ok_Up);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.volume_UP);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.channel_UP);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.Ok_left);
        button.setOnClickListener(this);

        // Ok is registered like the others but has no entry in codes, so pressing it counts toward
        // analytics yet transmits nothing.
        button = (Button)rootView.findViewById(R.id.Ok);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.Ok_right);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.volume_DOWN);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.channel_DOWN);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.OK_Down);
        button.setOnClickListener(this);


        button = (Button)rootView.findViewById(R.id.menu_full);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.red);
        button.setOnClickListener(this);

        button = (Button)rootView.findViewById(R.id.green);
        button.setOnClickListener(this);

         button = (Button)rootView.findViewById(R.id.blue);
        button.setOnClickListener(this);

         button = (Button)rootView.findViewById(R.id.yellow);
        button.setOnClickListener(this);

        // The map is filled after the listeners are set but before the view is returned, so no
        // click can reach sendCode before every entry exists.
        codes = new SparseArray();
        // Each hex string is converted once here; the map keeps only the converted decimal
        // strings, never the original hex.
        codes.put(R.id.powerOnOff, toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.mute, toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.buttonAV,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button1,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button2,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button3,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button4,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button5,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button6,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button7,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button8,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button9,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.button0,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.index,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.Ch_list,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.volume_UP,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.volume_DOWN,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.channel_UP,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.channel_DOWN,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.menu_full,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.Ok_left,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.Ok_right,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.Ok_Up,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.OK_Down,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.red,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.green,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.blue,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codes.put(R.id.yellow,toPulseString("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // Fetched last; getActivity() is non-null here because onCreateView runs while the
        // fragment is attached.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts a Pronto hex code into a comma-separated string: the carrier
     * frequency followed by the pulse durations.
     */
    protected String toPulseString(String prontoCode) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList; the remove
        // and add calls below would otherwise throw UnsupportedOperationException.
        ArrayList values = new ArrayList(Arrays.asList(prontoCode.split(" ")));
        // The first token is discarded without being parsed.
        values.remove(0);
        // The second token is read as a hexadecimal int and kept as a double so the division below
        // is done in floating point.
        double frequencyCode = Integer.parseInt((String)values.remove(0), 16);
        // The third and fourth tokens are discarded as well, so every remaining token is treated
        // as a duration whatever those two tokens contain.
        values.remove(0);
        values.remove(0);
        // Each pass converts one duration in place; once i passes the last index the frequency is
        // prepended and the joined string is returned, which is the only exit. Example: "0000 0064
        // 0001 0000 0010 0020" leaves ["0010","0020"], becomes ["416","832"], and returns
        // "41451,416,832,".
        for (int i = 0; ; i++){
            if (i >= values.size())
            {
                // Frequency is 1000000 / (code * 0.241246), truncated toward zero; for code 0x64 =
                // 100 that is 1000000 / 24.1246 = 41451.3, giving 41451. A code of 0 divides to
                // Infinity, which the int cast turns into Integer.MAX_VALUE.
                values.add(0, Integer.toString((int)(1000000.0D / (frequencyCode * 0.241246D))));
                Iterator iterator = values.iterator();
                String str = "";
                while (true)
                {
                    if (!iterator.hasNext()){
                        return str;
                    }
                    // A comma follows every value, including the last, which is why sendCode
                    // relies on split discarding the trailing empty element.
                    str = str + (String)iterator.next() + ",";
                }
            }
            // Each duration token is parsed as hex and multiplied by 26, for example "0010" is 16
            // and becomes "416"; a four-digit token is at most 0xFFFF * 26 = 1703910, well inside
            // int range.
            int duration = Integer.parseInt((String)values.get(i), 16);
            values.set(i, Integer.toString(duration * 26));
        }
    }

    /**
     * 	Fetches the ConsumerIrManager service; it is null where the service is unavailable.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /*
     *  Sends the button's IR code and logs an analytics event every seventh click.
     */
    @Override
    public void onClick(final View v) {
        // Incremented before sendCode, so clicks that send nothing, such as Ok or a failed
        // transmit, still count.
        clickCount++;
        sendCode(v);
        // The counter goes 1, 2, ... 7; on the seventh it is reset to 0 and one event is logged,
        // so the event fires on clicks 7, 14, 21 and so on.
        if(clickCount==7){
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to its package, with "_RC"
            // appended; getActivity() must be non-null, which holds while the fragment's buttons
            // are on screen.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
            // Logged under the "join_group" event name with the group and item ids from the bundle
            // above.
            analytics.logEvent("join_group", bundle);
        }

    }

}
