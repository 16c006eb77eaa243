/*
 * Builds a remote-control screen and sends infrared codes from it. onCreateView inflates a layout
 * holding a ViewFlipper, wires a flip button, and makes this fragment the shared click listener
 * for the remote's buttons. It converts hard-coded hex codes into comma-separated strings with
 * toTimingString, stores them in irCodes by view id, and then fetches the IR service. On each
 * click, onClick passes the view to sendIrForButton, which looks up the string, splits it back
 * into a frequency and an int pattern, and hands both to ConsumerIrManager.transmit when the
 * device reports an IR emitter. onClick also counts clicks and logs a Firebase Analytics event
 * every seventh one, so the click path depends on fields that onCreateView fills.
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
 * Fragment that shows remote buttons inside a ViewFlipper and sends, per clicked view id, the IR
 * pattern stored for it. All state is rebuilt each time onCreateView creates the view.
 */
public class RemoteControlFragment112 extends Fragment implements View.OnClickListener {

    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by view id. Every value put into it is a String returned by
     * toTimingString, which is why sendIrForButton casts the result of get.
     */
    SparseArray irCodes;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Counts handled clicks since the last analytics event. Between calls to onClick it stays in
     * the range 0 to 6.
     */
    int clickCount;
    /**
     * Stays null until onCreateView sets it. It is unboxed in sendIrForButton, so no click may be handled
     * before onCreateView has run.
     */
    Boolean hasIrEmitter;
    /**
     * Set in onCreateView and used only by onClick to log the seventh-click event.
     */
    FirebaseAnalytics analytics;


    /**
     * Public no-argument constructor, which Fragment requires so the framework can recreate the
     * fragment.
     */
    public RemoteControlFragment112() {
        //Empty constructor
    }

    /**
     * Adds nothing to the superclass, so the view fields keep their references until the next
     * onCreateView overwrites them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /* Transmits the stored IR pattern of the clicked button when the device has an IR emitter. */
    private void sendIrForButton(View buttonView)
    {
        // The code lookup runs first. When the id has no entry, the else branch below still
        // unboxes hasIrEmitter. Ids that onCreateView registers without an irCodes entry (red,
        // green, blue and yellow) reach this point and send nothing, though they still count
        // toward the analytics click count.
        if((irCodes.get(buttonView.getId()) != null) && hasIrEmitter)
        {
            // Element 0 of the split is the frequency and the rest is the pattern, so the int
            // array is one shorter than the split result. split drops the trailing empty piece
            // left by toTimingString's final comma, so "41451,260," gives two pieces and a
            // one-element pattern.
            String irDataUnparsed = (String)irCodes.get(buttonView.getId());
            String[] irDataParsed = irDataUnparsed.split(",");
            int [] irDataAsInts = new int[irDataParsed.length - 1];

            for (int i = 0; i < irDataAsInts.length; i++)
            {
                // The index is shifted by one to skip the frequency. This parseInt sits outside
                // the try block, so a malformed pattern value propagates out of onClick as a
                // NumberFormatException.
                irDataAsInts[i] = Integer.parseInt(irDataParsed[i + 1]);
                Log.d("PATTERN",  irDataParsed[i + 1]);

            }

            // NumberFormatException extends IllegalArgumentException, so this catch covers a
            // malformed frequency in parseInt as well as an IllegalArgumentException from
            // transmit. Either one is printed, and the click is otherwise ignored.
            try{
                irManager.transmit(Integer.parseInt(irDataParsed[0]), irDataAsInts);
                Log.d("FREQ", irDataParsed[0]);
            }catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }

        }else
        if(hasIrEmitter)
        {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Fetched on every view creation and kept for onClick, which logs through it.
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        // This listener reads viewFlipper, which is assigned just below. That works because clicks
        // are delivered on the main thread only after onCreateView returns.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewFlipper's showNext wraps back to the first child after the last, so repeated
                // presses cycle through the pages.
                viewFlipper.showNext();
                 }
        });

        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations come from the framework's fade resources, loaded with the application
        // context. Applied below, they make each flip fade the old child out and the new one in.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // Stored once per view creation. This flag gates every transmit in sendIrForButton.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each button below gets the fragment itself as listener, so onClick receives the view and
        // sendIrForButton dispatches by its id through irCodes. The same local variable is reused
        // for every lookup. If an id were absent from the layout, findViewById would return null
        // and setOnClickListener would throw.
        Button button = (Button) rootView.findViewById(R.id.mute);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.powerOnOff);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.buttonAV);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button0);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button1);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button2);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button3);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button4);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button5);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button6);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button7);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button8);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.button9);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.index);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ch_list);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ok_Up);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.volume_UP);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.channel_UP);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ok_left);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ok);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.Ok_right);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.volume_DOWN);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.channel_DOWN);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.OK_Down);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.menu_full);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.red);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.green);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.blue);
        button.setOnClickListener(this);

        button = (Button) rootView.findViewById(R.id.yellow);
        button.setOnClickListener(this);


        // A button sends only if its id is both registered as a listener above and put into this
        // table. The table is rebuilt on every onCreateView call.
        irCodes = new SparseArray();
        // Each entry stores an already converted string, so the hex parsing in toTimingString runs
        // once per view creation rather than on each click. Ids are keys, so putting the same id
        // twice keeps only the later code.
        irCodes.put(R.id.powerOnOff, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));

        irCodes.put(R.id.mute, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));

        irCodes.put(R.id.buttonAV, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));

        irCodes.put(R.id.button1, toTimingString("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 0E44"));

        irCodes.put(R.id.button2, toTimingString("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0015 0E42"));

        irCodes.put(R.id.button3, toTimingString("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));

        irCodes.put(R.id.button4, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));

        irCodes.put(R.id.button5, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 05F9"));

        irCodes.put(R.id.button6, toTimingString("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 05F6"));

        irCodes.put(R.id.button7, toTimingString("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));

        irCodes.put(R.id.button8, toTimingString("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E44"));

        irCodes.put(R.id.button9, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 05F9"));

        irCodes.put(R.id.button0, toTimingString("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        irCodes.put(R.id.index, toTimingString("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 0040 0016 0015 0015 0041 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0015 0016 0015 0015 0016 05FA 0157 0055 0015 05FA"));

        irCodes.put(R.id.Ch_list, toTimingString("0000 006D 0022 0002 0156 00AD 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0040 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0040 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0040 0016 003F 0016 0015 0016 0040 0016 0015 0015 0041 0015 05FC 0156 0055 0016 05FC"));

        irCodes.put(R.id.volume_UP, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));

        irCodes.put(R.id.volume_DOWN, toTimingString("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 0E45"));

        irCodes.put(R.id.channel_UP, toTimingString("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));

        irCodes.put(R.id.channel_DOWN, toTimingString("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        irCodes.put(R.id.menu_full, toTimingString("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F9 0155 0055 0016 0E42"));

        irCodes.put(R.id.Ok, toTimingString("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        irCodes.put(R.id.Ok_left, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F8 0156 0055 0016 05F8"));

        irCodes.put(R.id.Ok_right, toTimingString("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0040 0015 05F8 0157 0055 0016 05F8"));

        irCodes.put(R.id.Ok_Up, toTimingString("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05FA 0156 0055 0016 0E46"));

        irCodes.put(R.id.OK_Down, toTimingString("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F8 0156 0055 0016 05F8"));

        // Must be set before the first click. Running it at the end of onCreateView is enough, since no
        // click can arrive while onCreateView is still running.
        initIrManager();

        // This is the view the fragment manager attaches. Every listener and table entry above is
        // in place before it can receive a click.
        return rootView;
    }


    /*
    Converts a space separated hex code into a comma separated string:
    the carrier frequency in Hz first, then each remaining hex value times 26.
    The first, third and fourth hex words are skipped; the second one holds the frequency.
    */
    protected String toTimingString(String text)
    {
        // The split is wrapped in an ArrayList because the list from Arrays.asList is fixed-size
        // and does not support remove or add. The input needs at least four space-separated words,
        // otherwise one of the remove(0) calls throws IndexOutOfBoundsException. Two spaces in a
        // row would produce an empty word that parseInt rejects.
        List<String> stringList = new ArrayList<>(Arrays.asList(text.split(" ")));
        stringList.remove(0);
        // After the first remove, the old second word sits at index 0. For example, with "0000
        // 0064 0000 0000 000A" the frequency is 0x64, which is 100.
        int frequency = Integer.parseInt(stringList.remove(0), 16);
        stringList.remove(0);
        stringList.remove(0);
        // Only the timing words remain at this point. Each is parsed as hex and multiplied by 26,
        // so in the example 000A becomes 260.
        for(int i=0; i < stringList.size(); i++)
        {
            stringList.set(i, Integer.toString(Integer.parseInt(
                    stringList.get(i),16) * 26));
        }
        // The frequency is added at index 0 after the loop so the loop never scales it. In the
        // example, 1000000 / (100 * 0.241246) is about 41451.46, which the cast truncates to
        // 41451. A frequency word of 0 makes the double division give Infinity, and the cast turns
        // that into Integer.MAX_VALUE rather than throwing.
        stringList.add(0, Integer.toString((int)(1000000 /(((double)frequency) * 0.241246))));
        // The loop builds the result by string concatenation, one value at a time, in list order
        // with the frequency first.
        String finalString = "";
        for(String val : stringList)
        {
            // Every value, including the last, gets a trailing comma, so the example returns
            // "41451,260,". sendIrForButton relies on split discarding that empty tail.
            finalString +=  val + ",";
        }
        return finalString;
    }


    /* Initializes the IR Manager */
   public void initIrManager()
    {
        // Reassigned on every onCreateView call. sendIrForButton only touches it when hasIrEmitter is true.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /*
    Event handler for each button that calls the method to transmit IR data.*/
    @Override
    public void onClick(View buttonView)
    {
        //Logs an analytics event on every seventh button click
        clickCount++;
        // The counter is incremented before this call, so the seventh click both sends its own
        // code and triggers the event below. Clicks on buttons without a code count the same as
        // clicks that transmit.
        sendIrForButton(buttonView);
        // Exactly 7 is tested, not a multiple of 7, because the reset below keeps the counter from
        // ever going past 7.
        if(clickCount == 7)
        {
            // Resetting to 0 makes the event fire on clicks 7, 14, 21 and so on. The count belongs
            // to this instance and restarts at 0 whenever onCreateView runs.
            clickCount = 0;
            // The bundle carries a fixed group id and an item id built from the hosting activity's
            // class name plus "_RC".
            Bundle bundle = new Bundle();
            bundle.putString("group_id","Remote_Button_Clicks" );
            bundle.putString("item_id", getActivity().getLocalClassName()+ "_RC");
            // The event is logged under the name "join_group" on the instance fetched in
            // onCreateView, so onClick must not run before onCreateView has set analytics.
            analytics.logEvent("join_group" ,bundle);
        }
    }

}
