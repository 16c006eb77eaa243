/*
 * Builds a TV remote screen whose buttons send infrared codes through the device's consumer IR
 * transmitter and report click counts to Firebase Analytics. onCreateView inflates the layout and
 * registers this fragment as the click listener for each remote button. It also converts each hex
 * code string with buildPattern into a comma-separated "frequency,duration,..." string, stores it
 * in buttonCodes under the button's view id, and fetches the ConsumerIrManager. On a click,
 * onClick counts it and calls sendCode, which looks up the id, splits the stored string back into
 * integers and passes them to ConsumerIrManager.transmit when the device reports an IR emitter. A
 * separate button flips a ViewFlipper between panels with fade animations.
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
 * Implementing View.OnClickListener lets one instance serve as the listener for every remote
 * button; the clicked view's id is what selects the code to send.
 */
public class RemoteFragment8 extends Fragment implements View.OnClickListener {

    View rootView;
    Button flipButton;
    /**
     * Flipped by flipButton through its own anonymous listener, so flipping neither sends a code
     * nor counts toward clickCount.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;


    /**
     * When this is false, clicks on remote buttons still count toward analytics but nothing is
     * transmitted.
     */
    Boolean hasIrEmitter;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id; each value is a String produced by buildPattern,
     * which sendCode casts back to String.
     */
    SparseArray buttonCodes;
    /**
     * Counts clicks on the buttons that use this fragment as listener; onClick resets it to zero
     * each time it reaches 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    private void sendCode(View view) {

        // get returns null for any id with no stored code, and the null check below turns such a
        // click into a no-op.
        String code = (String) buttonCodes.get(view.getId());

        if (code != null) {
            // hasIrEmitter is a Boolean that is unboxed here, so it must be assigned in onCreateView before
            // the first click.
            if (hasIrEmitter) {

                // The stored string ends in a comma, but String.split drops trailing empty
                // strings, so numbers holds exactly the frequency followed by the durations.
                String[] numbers = code.split(",");
                // One slot fewer than numbers because element 0 is the carrier frequency, which is
                // passed to transmit separately; e.g. "41451,416,832," gives numbers of length 3
                // and irCode {416, 832}.
                int[] irCode = new int[numbers.length-1];
                for (int i = 0; i < irCode.length; i++) {
                    irCode[i] = Integer.parseInt(numbers[i + 1]);
                    // Logs each duration as it is parsed under the tag PATTERN; the frequency is
                    // logged under FREQ only after transmit returns normally.
                    Log.d("PATTERN",numbers[i+1]);
                }

                try {
                    // transmit takes the carrier frequency in hertz and the pattern of alternating
                    // on/off durations; numbers[0] is the frequency that buildPattern put at the
                    // front.
                    irManager.transmit(Integer.parseInt(numbers[0]), irCode);
                    Log.d("FREQ",numbers[0]);
                } catch (IllegalArgumentException ex) {
                    // An IllegalArgumentException from transmit is only printed, so that click
                    // sends nothing, and onClick still goes on to its analytics count.
                    ex.printStackTrace();

                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        rootView = inflater.inflate(
                R.layout.view_flipper, container, false);



        analytics=FirebaseAnalytics.getInstance(getContext());


        // Reset on every view creation, so the count toward the next analytics event restarts
        // whenever the view is rebuilt.
        clickCount=0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both animations are loaded once and reused by the flipper for every showNext: the
        // outgoing panel fades out while the incoming one fades in.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewFlipper.showNext moves to the next child and wraps from the last child back
                // to the first.
                viewFlipper.showNext();
            }
        });



        // Checked on the application context's package manager; sendCode reads this value on every
        // click.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // The mute local is reused for several buttons; reassigning it does not undo earlier
        // registrations, because each listener is stored on its own view.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        mute = (Button) rootView.findViewById(R.id.powerOnOff);
        mute.setOnClickListener(this);

        mute = (Button) rootView.findViewById(R.id.buttonAV);
        mute.setOnClickListener(this);


        Button _0 = (Button) rootView.findViewById(R.id.button0);
        _0.setOnClickListener(this);

        Button _1 = (Button) rootView.findViewById(R.id.button1);
        _1.setOnClickListener(this);

        Button _2 = (Button) rootView.findViewById(R.id.button2);
        _2.setOnClickListener(this);

        Button _3 = (Button) rootView.findViewById(R.id.button3);
        _3.setOnClickListener(this);

        Button _4 = (Button) rootView.findViewById(R.id.button4);
        _4.setOnClickListener(this);

        Button _5 = (Button) rootView.findViewById(R.id.button5);
        _5.setOnClickListener(this);

        Button _6 = (Button) rootView.findViewById(R.id.button6);
        _6.setOnClickListener(this);

        Button _7 = (Button) rootView.findViewById(R.id.button7);
        _7.setOnClickListener(this);

        Button _8 = (Button) rootView.findViewById(R.id.button8);
        _8.setOnClickListener(this);

        Button _9 = (Button) rootView.findViewById(R.id.button9);
        _9.setOnClickListener(this);

        //---------------------------------------------------------------//

        Button Index = (Button) rootView.findViewById(R.id.index);
        Index.setOnClickListener(this);

        Button Ch_List = (Button) rootView.findViewById(R.id.Ch_list);
        Ch_List.setOnClickListener(this);

        // The local channel_UP holds the view with id R.id.Ok_Up, and channel_UP2 holds the one
        // with R.id.channel_UP; each id has its own entry in buttonCodes below.
        Button channel_UP = (Button) rootView.findViewById(R.id.Ok_Up);
        channel_UP.setOnClickListener(this);

        Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);

        Button channel_UP2 = (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP2.setOnClickListener(this);

        Button Ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);

        Button Ok = (Button) rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);

        Button Ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);

        Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);

        Button channel_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);

        Button OK_Down = (Button) rootView.findViewById(R.id.OK_Down);
        OK_Down.setOnClickListener(this);


        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        mute = (Button) rootView.findViewById(R.id.red);
        mute.setOnClickListener(this);


        mute = (Button) rootView.findViewById(R.id.green);
        mute.setOnClickListener(this);

        mute = (Button) rootView.findViewById(R.id.blue);
        mute.setOnClickListener(this);

        mute = (Button) rootView.findViewById(R.id.yellow);
        mute.setOnClickListener(this);


        // A fresh map is built on every onCreateView, replacing any map from an earlier view of
        // this fragment.
        buttonCodes = new SparseArray();

        // Each entry is converted once here rather than on each click, so sendCode only has to
        // split the string and parse decimal integers.
        buttonCodes.put(R.id.powerOnOff, buildPattern
                ("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));



        buttonCodes.put(R.id.mute, buildPattern
                ("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));


        buttonCodes.put(R.id.buttonAV, buildPattern
                ("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));

//--------------------------------------------------------------//

        buttonCodes.put(R.id.button1, buildPattern
                ("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0016 0016 003F 0016 0016 0016 0040 0016 003F 0016 0040 0016 003F 0016 0015 0015 0040 0015 0016 0016 003F 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0041 0015 0015 0016 0016 0016 0040 0016 0040 0016 003F 0016 0040 0016 05FA 0156 0056 0015 0E4B"));

        buttonCodes.put(R.id.button2, buildPattern
                ("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0054 0016 05F9"));

        buttonCodes.put(R.id.button3, buildPattern
                ("0000 006D 0022 0002 0157 00AC 0015 0017 0015 0016 0016 0015 0016 0015 0015 0041 0015 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0041 0015 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0015 0015 0016 0016 0016 0016 0015 0016 0015 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 05FC 0156 0056 0015 0E4E"));

        buttonCodes.put(R.id.button4, buildPattern
                ("0000 006D 0022 0002 0157 00AC 0016 0016 0015 0015 0016 0016 0016 0015 0015 0041 0015 0017 0015 0041 0015 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0015 0015 0041 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0015 0016 0016 0016 0016 0040 0016 0040 0016 0016 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05FC 0157 0056 0015 05FC"));

        buttonCodes.put(R.id.button5, buildPattern
                ("0000 006D 0022 0002 0158 00AC 0016 0015 0015 0016 0016 0016 0016 0015 0015 0041 0015 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0015 0041 0015 0015 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0015 0017 0015 0016 0016 0016 0016 0040 0016 0015 0015 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 05FC 0157 0056 0016 05FC"));

        buttonCodes.put(R.id.button6, buildPattern
                ("0000 006D 0022 0002 0157 00AC 0015 0016 0016 0016 0016 0015 0016 0015 0015 0041 0015 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0015 0041 0015 0016 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0015 0016 0016 0016 0040 0016 0015 0015 0017 0015 0016 0016 0015 0016 0040 0016 0040 0016 0040 0016 05FC 0156 0056 0016 05FC"));

        buttonCodes.put(R.id.button7, buildPattern
                ("0000 006D 0022 0002 0157 00AD 0015 0016 0016 0015 0016 0015 0015 0016 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0016 0016 0016 0016 0016 0016 0016 0015 0016 0016 0016 0016 0015 0015 0041 0015 0041 0015 0041 0015 05FE 0156 0056 0016 05FE"));

        buttonCodes.put(R.id.button8, buildPattern
                ("0000 006D 0022 0002 0157 00AC 0016 0016 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040 0016 0016 0015 0016 0016 0040 0016 0016 0016 0015 0015 0017 0015 0015 0016 0016 0016 0040 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 05FE 0157 0056 0016 05FE"));

        buttonCodes.put(R.id.button9, buildPattern
                ("0000 006D 0022 0002 0157 00AC 0016 0016 0016 0016 0015 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0015 0015 0041 0015 0015 0016 0016 0016 0016 0015 0016 0016 0016 0016 0015 0015 0041 0015 0017 0015 0041 0015 0041 0015 0040 0016 0040 0016 0040 0016 05FC 0158 0056 0016 05FC"));

        buttonCodes.put(R.id.button0, buildPattern
                ("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 05F7"));

        buttonCodes.put(R.id.index, buildPattern
                ("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0016 0015 0016 0016 0015 0016 0040 0016 0015 0015 0041 0015 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0015 0016 0015 0016 0016 0015 0016 0016 0015 0041 0015 0015 0016 0015 0016 0016 0015 0040 0015 0041 0015 0041 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 05FB 0157 0056 0015 05FB"));
        buttonCodes.put(R.id.volume_UP, buildPattern
                ("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0016 0016 0016 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0041 0015 0040 0015 0041 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0015 0016 0040 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0040 0016 0015 0015 0041 0015 0041 0015 0041 0015 05FD 0156 0056 0016 05FD"));

        buttonCodes.put(R.id.volume_DOWN, buildPattern
                ("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0040 0016 0015 0015 0040 0015 0041 0015 0041 0015 0040 0015 0015 0016 003F 0016 0015 0016 0040 0016 0040 0016 0015 0015 0040 0015 0016 0016 003F 0016 0016 0016 0016 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0040 0015 0041 0015 05FD 0156 0056 0016 05FD"));

        buttonCodes.put(R.id.channel_UP, buildPattern
                ("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));

        buttonCodes.put(R.id.channel_DOWN, buildPattern
                ("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));

        buttonCodes.put(R.id.menu_full, buildPattern
                ("0000 006D 0022 0002 0157 00AC 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0015 0041 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0041 0015 0040 0015 0016 0016 003F 0016 0015 0016 003F 0016 05FA 0156 0055 0015 0E4B"));
        buttonCodes.put(R.id.Ok, buildPattern
                ("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));

        buttonCodes.put(R.id.Ok_left, buildPattern
                ("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        buttonCodes.put(R.id.Ok_right, buildPattern
                ("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 05FA 0157 0056 0015 05FA"));

        buttonCodes.put(R.id.Ok_Up, buildPattern
                ("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0015 0040 0015 0016 0016 003F 0016 0040 0016 0040 0016 003F 0016 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0015 0016 0016 0016 0015 0015 0041 0015 0041 0015 0040 0015 0015 0016 0040 0016 003F 0016 0040 0016 0040 0016 0015 0016 0015 0015 0015 0016 0040 0016 05FA 0157 0056 0015 05FA"));

        buttonCodes.put(R.id.OK_Down, buildPattern
                ("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0016 0015 0015 0016 0015 0016 0040 0016 0015 0015 0041 0015 0015 0016 0040 0016 0040 0016 003F 0016 0040 0016 0015 0016 0040 0016 0015 0015 0041 0015 0041 0015 0015 0016 0015 0016 0015 0016 0040 0015 0040 0015 0041 0015 0016 0015 0016 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0015 0015 0016 0040 0016 05FB 0157 0056 0015 05FB"));

//--------------------------------------------------//
        buttonCodes.put(R.id.red, buildPattern
                ("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F9 0157 0055 0015 05F9"));

        buttonCodes.put(R.id.green, buildPattern
                ("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F9 0156 0055 0016 05F9"));

        buttonCodes.put(R.id.blue, buildPattern
                ("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0040 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0016 05FC"));

        buttonCodes.put(R.id.yellow, buildPattern
                ("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));

        // Called after the map is filled and before the view is returned, so irManager is set
        // before any button can be clicked.
        initIrManager();



        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass; the fields set in onCreateView stay as they are until
        // the next onCreateView replaces them.
        super.onDestroyView();
    }

    // Converts a hex code string into "frequency,duration,duration,...," for transmit()
    protected String buildPattern(String code) {
        // The tokens are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size, so its remove calls would throw UnsupportedOperationException. Tokens must
        // be separated by single spaces; a doubled space yields an empty token that
        // Integer.parseInt rejects.
        List<String> chunks = new ArrayList<String>(Arrays.asList(code.split(" ")));
        // Header tokens are taken from the front, so each remove(0) takes the next one: the first
        // token is discarded, the second is read as the rate, and the third and fourth are
        // discarded. An input with fewer than four tokens fails with IndexOutOfBoundsException.
        chunks.remove(0);
        // Parsed in base 16, so a token "0064" gives a rate of 100.
        int rate = Integer.parseInt(chunks.remove(0), 16);
        chunks.remove(0);
        chunks.remove(0);

        // Every token left after the header is a duration; each is parsed as hex, multiplied by 26
        // and written back in place as a decimal string, e.g. "0010" becomes 16 and then "416".
        for (int i = 0; i < chunks.size(); i++) {

            int curr = Integer.parseInt(chunks.get(i), 16);
            chunks.set(i, Integer.toString((curr)*26));

        }

        double div = 0.241246;
        // The division is done in double because div is a double, and the cast truncates: a rate
        // of 100 gives 1000000 / 24.1246 ≈ 41451.46, so freq is 41451. A rate of 0 makes the
        // divisor 0.0 and the quotient Infinity, which the cast turns into Integer.MAX_VALUE.
        int freq = (int) (1000000/(rate * div));


        // The frequency is inserted at index 0 because sendCode reads numbers[0] as the frequency.
        chunks.add(0, Integer.toString(freq));

        String code2 = "";

        // Every element, including the last, is followed by a comma, so rate 100 with durations
        // "0010 0020" yields "41451,416,832,".
        for (String var : chunks) {
            code2 = code2 +var +"," ;
        }

        return code2;
    }


    /**
     * Uses getActivity, so it must run while the fragment is attached; sendCode relies on the
     * stored manager on each click when an emitter is reported.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    @Override
    public void onClick(View view) {


        // Incremented before sendCode, so every click on a registered button counts, whether or
        // not a code is stored for it or the device has an emitter.
        clickCount=clickCount+1;

        sendCode(view);


        // Every seventh click logs one event and restarts the count: clicks 1 to 6 log nothing,
        // click 7 logs and sets clickCount to 0, and click 14 logs again.
        if(clickCount==7) {
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item id joins the hosting activity's class name, with the application's package
            // prefix removed, to the suffix "_RC", so events can be told apart by the activity
            // hosting this fragment.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundle);
        }


    }
}
