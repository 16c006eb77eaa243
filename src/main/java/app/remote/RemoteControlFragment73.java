/*
 * Shows a remote-control screen whose buttons send infrared commands through the platform's
 * consumer IR service. When the view is created, this fragment becomes the click listener of each
 * command button. Each button's Pronto hex string is turned by decodePronto into a comma-separated
 * "frequency,duration,...," string and stored in commandCodes under that button's view id. A click
 * goes from onClick to sendIrCode, which finds the string by view id, parses it back into a
 * frequency and an int pattern, and transmits only when the device reports an IR emitter. A
 * separate button pages a ViewFlipper with fade animations, and each seventh command click logs
 * one analytics event.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment73 extends Fragment  implements View.OnClickListener{


    /**
     * Set by initIrManager, which onCreateView calls only after commandCodes is filled. sendIrCode
     * uses it only when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Result of the platform feature check in onCreateView. sendIrCode reads it so it skips
     * transmitting on devices that have no IR emitter.
     */
    Boolean hasIrEmitter;
    View rootView;
    ViewFlipper viewFlipper;
    Button flipperButton_73;
    Animation outAnimation;
    Animation inAnimation;
    /**
     * Counts command clicks since the view was last created. onClick sets it back to 0 each time
     * it reaches 7.
     */
    int clickCount1 = 0;
    FirebaseAnalytics analytics;

    /**
     * Maps a button's view id to its decoded command string in the form
     * "frequency,duration,duration,...,", as built by decodePronto. It is a raw SparseArray, so
     * values are cast back to String when read.
     */
    SparseArray commandCodes;

    /**
     * Turns the stored string for the clicked view into the frequency and pattern that
     * ConsumerIrManager.transmit expects, then sends it.
     */
    private void sendIrCode(View v)
    {
        // A view id with no entry gives null, so a click on such a view sends nothing.
        String ircode_1 = (String)commandCodes.get(v.getId());

        if (ircode_1 != null && hasIrEmitter) {

            // split drops the empty field after decodePronto's final comma, so element 0 is the
            // frequency and the rest are durations. For example, "41451,241,482," splits into
            // three elements.
            String[] pattern_1 = ircode_1.split(",");
            // One slot fewer than the split parts because the frequency is passed to transmit
            // separately. The three-element example gives a pattern of length 2.
            int[] pattern_2 = new int[pattern_1.length-1];

            for (int i=0; i < pattern_2.length; i++)
            {
                // Index i+1 skips the frequency at element 0. These parses are outside the try
                // below, so a non-numeric duration is not caught here.
                pattern_2[i] = Integer.parseInt(pattern_1[i+1]);
                Log.d("PATTERN",pattern_1[i+1]);
            }

            // NumberFormatException extends IllegalArgumentException, so this catch handles a bad
            // frequency field as well as arguments that transmit rejects. The failure is only
            // printed, and the click does nothing more.
            try {
                // transmit takes the carrier frequency in Hz and a pattern of alternating on and
                // off durations in microseconds, starting with on.
                irManager.transmit(Integer.parseInt(pattern_1[0]), pattern_2);
                Log.d("FREQ", pattern_1[0]);
            }

            catch (IllegalArgumentException e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the view, wires every listener and fills commandCodes before returning. onClick
     * relies on all of this having run.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Kept so that onClick can log its batched click event.
        analytics = FirebaseAnalytics.getInstance(requireContext());

        // Reset here because the fragment instance can outlive its view, so the count restarts
        // each time the view is rebuilt.
        clickCount1 = 0;

        flipperButton_73 = (Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById(R.id.viewflipper);

        // Both fades are the platform's built-in animations. They are loaded with the application
        // context, so the Animation objects hold no reference to the activity.
        inAnimation = AnimationUtils.loadAnimation(requireContext().getApplicationContext(),
                android.R.anim.fade_in);
        // load an animation:
        outAnimation = AnimationUtils.loadAnimation(requireContext().getApplicationContext(),
                android.R.anim.fade_out);

        // The flipper plays these animations on every page change made by showNext.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flipper button gets its own listener rather than this fragment, so paging never
        // reaches onClick, never sends IR and is never counted.
        flipperButton_73.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        // Checks the system feature flag for consumer IR. A false result makes sendIrCode skip
        // transmission while clicks are still counted.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        ((Button)rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.yellow)).setOnClickListener(this);

        // Created anew on each view creation. Every button registered above with this fragment as
        // listener gets exactly one entry below.
        commandCodes = new SparseArray();

        //Power
        commandCodes.put(R.id.powerOnOff, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //MUTE
        commandCodes.put(R.id.mute, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
        //AV
        commandCodes.put(R.id.buttonAV, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 050c"));
        //1
        commandCodes.put(R.id.button1, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        //2
        commandCodes.put(R.id.button2, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //3
        commandCodes.put(R.id.button3, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //4
        commandCodes.put(R.id.button4, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //5
        commandCodes.put(R.id.button5, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //6
        commandCodes.put(R.id.button6, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //7
        commandCodes.put(R.id.button7, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //8
        commandCodes.put(R.id.button8, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
        //9
        commandCodes.put(R.id.button9, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04DF"));
        //0
        commandCodes.put(R.id.button0, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04DF"));
        //LIST
        commandCodes.put(R.id.index, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        //CH LIST
        commandCodes.put(R.id.Ch_list, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
        //Volume Up
        commandCodes.put(R.id.volume_UP, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));

        //Volume Down
        commandCodes.put(R.id.volume_DOWN, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
        //CH UP
        commandCodes.put(R.id.channel_UP, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));
        //CH DOWN
        commandCodes.put(R.id.channel_DOWN, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        //MENU
        commandCodes.put(R.id.menu_full, decodePronto("0000 0071 0000 001A 0080 0080 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
        //OK
        commandCodes.put(R.id.Ok, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 050c"));
        //OK LEFT
        commandCodes.put(R.id.Ok_left, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 050c"));
        //OK RIGHT
        commandCodes.put(R.id.Ok_right, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 050b"));
        //OK UP
        commandCodes.put(R.id.Ok_Up, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 050b"));
        //OK down
        commandCodes.put(R.id.OK_Down, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 050b"));
        //Red
        commandCodes.put(R.id.red, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 050c"));
        //Green
        commandCodes.put(R.id.green, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0020 0020 0061 0020 050b"));
        //Blue
        commandCodes.put(R.id.blue, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 050b"));
        //Yellow
        commandCodes.put(R.id.yellow, decodePronto("0000 006f 0000 001a 0081 0081 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0061 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 050b"));

        // Runs last, after the command table is complete. It needs the host activity, which is
        // attached while onCreateView runs.
        initIrManager();

        return rootView;
    }

    /**
     * Only defers to the base class. No field is released here.
     */
    @Override
    public void onDestroyView(){


        super.onDestroyView();}

    /**
     * Converts a space-separated Pronto hex string into "frequency,duration,...,". The first word
     * is dropped, the second gives the carrier code, the next two are skipped, and each remaining
     * hex word is scaled to microseconds. Example: "0000 0064 0000 0001 000A 0014" has code 100,
     * so 10 becomes 241, 20 becomes 482, and the result is "41451,241,482,".
     */
    protected String decodePronto(String ircode) {

        // Copied into an ArrayList because the Arrays.asList view is fixed-size, and the removes
        // and the add below need a resizable list. Splitting on one space means words must be
        // separated by exactly one space.
        List<String> pronto1 = new ArrayList<>(Arrays.asList(ircode.split(" ")));
        // The leading format word is discarded without being checked.
        pronto1.remove(0);
        //Get Carrier frequency code
        int code = Integer.parseInt(pronto1.remove(0),16);

        //Skip the burst pair counts
        pronto1.remove(0); pronto1.remove(0);

        // each unit becomes one carrier period, code * 0.241246 microseconds
        for (int i = 0; i < pronto1.size(); i++) {
            // Worked numbers for code 113: 0x0080 = 128 becomes 3489, 0x0020 = 32 becomes 872, and
            // 0x0060 = 96 becomes 2617.
            pronto1.set(i, Integer.toString((int) (Integer.parseInt(pronto1.get(i),16) * code * 0.241246)));
        }

        // The frequency is 1,000,000 divided by the period in microseconds, truncated to an int.
        // With code 100 the period is 24.1246 µs, giving 41451 Hz. It is inserted at the front
        // after the loop, so it is not scaled as a duration.
        pronto1.add(0,Integer.toString((int) (1E06 / (code * 0.241246)))); //carrier frequency in Hz
        // Every value, the last included, gets a trailing comma. sendIrCode's split ignores that
        // final comma.
        String decodedPronto = "";
        for(String c:pronto1)
        {
            decodedPronto += c + ",";
        }

        return decodedPronto;
    }

    /**
     * Fetches the consumer IR system service through the host activity, so it must run while the
     * fragment is attached.
     */
    public void initIrManager()
    {
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v){

        // The click is counted before the send, so even a click that transmits nothing counts
        // toward the seven.
        clickCount1 = clickCount1 + 1;

        sendIrCode(v);
        // Every seventh click since the view was created logs one event and restarts the count.
        // Six clicks and then a view rebuild log nothing.
        if (clickCount1 == 7){
            clickCount1 = 0;

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the activity's local class name plus "_RC", so events from different
            // screens can be told apart.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }



    }
}
