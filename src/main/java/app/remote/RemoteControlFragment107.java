/*
 * Shows a remote-control screen whose buttons send infrared commands through the device's IR
 * emitter. onCreateView inflates the layout and wires each remote button to the fragment's own
 * onClick. It also fills a map from button view id to a ready-to-send pattern string, which
 * buildIrFrames produces from a list of hexadecimal words. On a click, onClick passes the view to
 * sendIrCode, which looks up the pattern, splits it into a carrier frequency and a list of
 * timings, and hands them to the system IR service fetched in initIrManager. A separate button
 * cycles the ViewFlipper pages with fade animations, and every seventh remote-button click logs an
 * analytics event.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Serves as the click listener for the remote buttons. The flip button has its own anonymous
 * listener, so it neither sends IR nor counts toward the analytics tally.
 */
public class RemoteControlFragment107 extends Fragment implements View.OnClickListener{

    /**
     * Counts remote-button clicks since the last analytics event. It is set to 0 in onCreateView
     * and again in onClick once it reaches 7.
     */
    int clickCount;
    /**
     * Holds the system IR service, assigned by initIrManager at the end of onCreateView.
     * sendIrCode transmits through it.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id. Each value is the comma-separated String built by
     * buildIrFrames, which is why sendIrCode casts the looked-up value back to String.
     */
    SparseArray irCodes;
    /**
     * Assigned in onCreateView and read only by onClick for the event logged on every seventh
     * click.
     */
    FirebaseAnalytics analytics;
    ViewFlipper viewFlipper;
    Button flipButton;
    /**
     * Holds the result of the consumer-IR feature check in onCreateView. When it is false,
     * sendIrCode sends nothing, but onClick still counts the click.
     */
    Boolean hasIrEmitter;
    /**
     * Keeps the inflated layout so that every button lookup in onCreateView searches the same view
     * tree.
     */
    View rootView;
    /**
     * Both fade animations are installed on viewFlipper, so each showNext fades the old page out
     * and the new page in.
     */
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    /**
     * Turns the stored pattern for the clicked button into one transmit call. The first comma
     * field is the carrier frequency and the remaining fields are timings. For example, the stored
     * string 41451,416,832, splits into three fields, because String.split drops the trailing
     * empty field. That gives frequency 41451 and pattern {416, 832}. A view without an entry, or
     * a device without an emitter, is skipped silently.
     */
    private void sendIrCode(View view){
        // get returns null for an id that was never put into irCodes, and the next check handles
        // that case.
        String pattern = (String) irCodes.get(view.getId());
        if (pattern != null) {
            if (hasIrEmitter) {
                String[] arrPattern = pattern.split(",");
                // The array is one slot shorter than the field list because field 0 holds the
                // frequency, not a timing.
                int[] binaryPattern = new int[arrPattern.length - 1];
                for (int i = 0; i < binaryPattern.length; i++) {
                    // Reading at i + 1 skips the frequency field. Every field built by
                    // buildIrFrames comes from Integer.toString, so parseInt accepts each one.
                    binaryPattern[i] = Integer.parseInt(arrPattern[i + 1]);
                    // Logs each timing under the PATTERN tag, one log line per value.
                    Log.d("PATTERN", arrPattern[i + 1]);
                }
                // Catches an IllegalArgumentException from transmit and prints it, so the click
                // handler returns normally instead of letting the exception escape.
                try {
                    // Parses the frequency again from field 0, because it was never copied into
                    // binaryPattern.
                    irManager.transmit(Integer.parseInt(arrPattern[0]), binaryPattern);
                    // Logged only when transmit returns without throwing.
                    Log.d("FREQ", arrPattern[0]);
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
            }
        }
    }

    /**
     * Assigns every field that onClick and sendIrCode read before returning the view, so all of
     * that state exists by the time a button can be clicked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework attaches the returned view
        // to container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the analytics tally each time the view is recreated.
        clickCount = 0;
        flipButton = (Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById(R.id.viewflipper);
        // Loads Android's built-in fade resources through the application context.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // The flip button only advances the ViewFlipper to its next page. It has no entry in
        // irCodes and never reaches the fragment's onClick.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Asks the package manager whether the consumer-IR feature is present. The answer gates
        // every transmit in sendIrCode.
        hasIrEmitter = getActivity().getApplicationContext().
                getPackageManager().hasSystemFeature("android.hardware.consumerir");

        ((Button) rootView.findViewById(R.id.mute)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.powerOnOff)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.buttonAV)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button0)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button1)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button2)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button3)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button4)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button5)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button6)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button7)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button8)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button9)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.index)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ch_list)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_Up)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_UP)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_UP)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_left)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_right)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_DOWN)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_DOWN)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.OK_Down)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.menu_full)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.red)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.green)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.blue)).
                setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.yellow)).
                setOnClickListener(this);

        // Maps each button id to its converted pattern. Checked one by one, every button given
        // this fragment as its listener above has an entry here, so none of them stops at the null
        // check in sendIrCode. Each hex string is converted once, when the view is created, rather
        // than on every click.
        irCodes = new SparseArray();
//Power
        irCodes.put(R.id.powerOnOff,
                buildIrFrames("0000 006D 0022 0002 0156 00AD 0015 0015 0016 0015 " +
                        "0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 0040" +
                        " 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0040" +
                        " 0015 0041 0015 0041 0015 0041 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015" +
                        " 0015 0015 0016 0015 0016 0015 0015 0041 0015 0040 0015 0041 0015 05FD 0156 0056 0016 05FD"));
//MUTE
        irCodes.put(R.id.mute,
                buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E49"));
//AV
        irCodes.put(R.id.buttonAV,
                buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0015 0016 0016 0016 0016 0016 0015 0015 0015 0016 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 0040 0016 0040 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 0040 0016 0015 0015 0016 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0016 0015 0041 0015 0040 0015 0041 0015 003F 0016 05FB 0157 0056 0016 05FB"));
//1
        irCodes.put(R.id.button1,
                buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0016 0016 0016 0016 0015 0016 0016 0016 0016 0016 0015 0017 0015 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041 0015 0016 0016 0016 0016 0016 0015 0016 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 05FE 0156 0055 0015 0E4F"));
//2
        irCodes.put(R.id.button2,
                buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0015 0016 0016 0015 0016 0016 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0015 0016 0016 0016 0040 0016 0016 0015 0017 0015 0016 0016 0015 0016 0016 0015 0041 0015 0041 0015 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 05FB 0156 0056 0015 0E4C"));
//3
        irCodes.put(R.id.button3,
                buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0040 0016 0040 0016 0040 0016 0040 0016 003F 0016 0040 0016 0015 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 0015 0016 0040 0015 0040 0015 0041 0015 0016 0015 0040 0015 0040 0015 0040 0016 003F 0016 05FA 0156 0056 0015 0E4B"));
//4
        irCodes.put(R.id.button4,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E47"));
//5
        irCodes.put(R.id.button5,
                buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0015 0E48"));
//6
        irCodes.put(R.id.button6,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
//7
        irCodes.put(R.id.button7,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0015 0E46"));
//8
        irCodes.put(R.id.button8,
                buildIrFrames("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F7 0155 0055 0015 0E44"));
//9
        irCodes.put(R.id.button9,
                buildIrFrames("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0015 0016 0015 0016 0016 0015 0017 0015 0016 0016 0016 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0016 0016 0016 0016 0015 0016 0016 0016 0016 0015 0015 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 003F 0016 0040 0016 0040 0016 0040 0016 0040 0016 05FB 0156 0056 0015 0E4D"));
//0
        irCodes.put(R.id.button0,
                buildIrFrames("0000 006D 0022 0002 0157 00AC 0016 0016 0015 0016 0016 0016 0016 0016 0016 0016 0015 0016 0016 0015 0016 0016 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0015 0016 0015 0016 0015 0015 0016 0016 0040 0016 0015 0016 0015 0015 0016 0015 0041 0015 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 05FB 0156 0056 0015 0E4C"));
//INDEX
        irCodes.put(R.id.index,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0016 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0040 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0040 0016 0015 0016 003F 0016 05FA 0156 0055 0015 0E49"));
//ChannelsList
        irCodes.put(R.id.Ch_list,
                buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0041 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0041 0015 0015 0016 003F 0016 003F 0016 0040 0016 05FA 0156 0055 0015 0E49"));
//VOLUME UP
        irCodes.put(R.id.volume_UP,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0015 0E47"));
//VOLUME DOWN
        irCodes.put(R.id.volume_DOWN,
                buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
//CHANNEL UP
        irCodes.put(R.id.channel_UP,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 05FB 0156 0055 0015 0E48"));
//CHANNEL DOWN
        irCodes.put(R.id.channel_DOWN,
                buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0015 0041 0015 0017 0015 0041 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 003F 0016 0040 0016 05FA 0156 0055 0015 0E4A"));
//MENU_FULL
        irCodes.put(R.id.menu_full,
                buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0016 0016 0015 0015 0016 0016 0015 0016 0016 0015 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0016 0016 0015 0016 0015 0015 0040 0015 0041 0015 0040 0015 0041 0015 0040 0015 05FA 0156 0055 0015 0E4A"));
//OK_CENTER
        irCodes.put(R.id.Ok,
                buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 0016 0015 0040 0015 05FA 0156 0055 0015 0E49"));
//OK_Left
        irCodes.put(R.id.Ok_left,
                buildIrFrames("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0041 0015 05FA 0156 0055 0015 0E4A"));
//OK_Right
        irCodes.put(R.id.Ok_right,
                buildIrFrames("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0016 0015 0016 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0041 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0041 0015 0040 0015 0041 0015 0015 0016 003F 0016 0016 0016 0040 0016 0015 0015 0015 0016 0016 0016 0016 0016 003F 0016 0016 0015 0041 0015 0015 0016 003F 0016 05FA 0156 0056 0015 0E4A"));
//OK_UP
        irCodes.put(R.id.Ok_Up,
                buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0016 0016 0015 0015 0016 0016 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0040 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0041 0015 0041 0015 0041 0015 05FA 0156 0055 0015 0E49"));
//OK_DOWN
        irCodes.put(R.id.OK_Down,
                buildIrFrames("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0016 0016 0015 0016 0016 0015 0017 0015 0016 0016 0015 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0040 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0040 0016 0016 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 05FB 0156 0056 0015 0E4D"));
//RED
        irCodes.put(R.id.red,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
//GREEN
        irCodes.put(R.id.green,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F9 0157 0054 0016 05F9"));
//BLUE
        irCodes.put(R.id.blue,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));
//YELLOW
        irCodes.put(R.id.yellow,
                buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        // Fetches the IR service last. sendIrCode relies on irManager being set whenever an
        // emitter is present.
        initIrManager();
        // Returns the same view the lookups above searched, so the listeners sit on the buttons
        // that appear on screen.
        return rootView;
}
    /**
     * Converts a space-separated list of four-digit hex words into the comma-separated decimal
     * form that sendIrCode reads. Word 0 is dropped, word 1 is parsed as hex to compute the output
     * frequency, and words 2 and 3 are dropped. Every later word becomes its hex value times 26.
     * Traced with the input 0000 0064 0001 0000 0010 0020: word 1 is 100, 1000000/(100*0.241246)
     * truncates to 41451, and 0010 and 0020 become 416 and 832, giving 41451,416,832, with a
     * trailing comma.
     */
    protected String buildIrFrames(String irData) {
        // Copies into an ArrayList because the list from Arrays.asList cannot change size, and the
        // remove and add calls below need that.
        List<String> irArray = new ArrayList<String>( Arrays.asList(irData.split(" ")));
        // Each remove(0) shifts the rest of the list down, so these three removes and the one
        // parse consume the first four words in order.
        irArray.remove(0);
        // Parses in base 16. A word that is not valid hex throws NumberFormatException, which
        // propagates out of onCreateView.
        int IRFrequency = Integer.parseInt(irArray.remove(0),16);
        irArray.remove(0);
        irArray.remove(0);
        // Rewrites each remaining word in place as a decimal string, so the list holds only
        // timings before the frequency is inserted.
        for (int i = 0; i < irArray.size(); i++) {
            int value = Integer.parseInt(irArray.get(i),16);
            // Scales each value by 26; for example, 0020 (32) becomes 832.
            value = value * 26;
            irArray.set(i,Integer.toString(value));
        }
        // Inserts the frequency at index 0 so it becomes the first comma field, which sendIrCode
        // reads as the carrier. The int cast truncates the double quotient toward zero.
        irArray.add(0,Integer.toString((int)(1000000/(IRFrequency*0.241246))));
        //convert list to string
        String convertedIR = "";
        // Appends a comma after every entry, including the last one. The split in sendIrCode
        // discards the empty trailing field this leaves.
        for (String s : irArray){
            convertedIR += s + ",";
        }

        return convertedIR;
    }
    /**
     * Looks up the consumer IR system service through the host activity. getActivity must return
     * an activity here, which holds when the method is called from onCreateView.
     */
    public void initIrManager() {
        irManager  = (ConsumerIrManager)
                getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Handles every remote button registered in onCreateView. It counts the click, sends that
     * button's IR code, and on every seventh click logs one analytics event and restarts the
     * count. The count rises even when sendIrCode sends nothing, for example on a device without
     * an IR emitter.
     */
    @Override
    public void onClick(View view) {
        clickCount += 1;
        sendIrCode(view);
        // The event fires on clicks 7, 14, 21 and so on, because the count returns to 0 here
        // before the next increment.
        if (clickCount ==7) {
            clickCount = 0;
            Bundle params = new Bundle();
            // group_id is a fixed label shared by all of these events, while item_id below
            // identifies the sending screen.
            params.putString("group_id", "Remote_Button_Clicks");
            // Tags the event with the class name of whatever getActivity() returns, plus "_RC".
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            // Logs under the join_group event name with both string parameters.
            analytics.logEvent("join_group", params);
        }
    }
}
