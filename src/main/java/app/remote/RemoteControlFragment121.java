/*
 * Turns a fixed table of Pronto hex codes into infrared transmissions when remote-control buttons
 * in a flipping layout are pressed. onCreateView inflates the layout, wires the page-flip button,
 * records whether the device reports the consumer IR feature, registers the fragment as click
 * listener on each remote button, fills irCodes by passing each hex code through buildIrPattern,
 * and finally obtains the ConsumerIrManager. A press goes through onClick to sendIrCode, which
 * looks up the stored pattern by view id, parses it back into a frequency and an int array, and
 * transmits it. onClick also counts presses and logs an analytics event on every seventh one.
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
 * Acts as the shared click listener for every IR button, so one onClick handles them all and tells
 * them apart only by view id inside sendIrCode.
 */
public class RemoteControlFragment121 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Maps a button view id to the comma-separated pattern built by buildIrPattern; filled at the
     * end of onCreateView, so it is null until the view has been built.
     */
    SparseArray irCodes;
    /**
     * Obtained in initIrManager as the last step of onCreateView; sendIrCode dereferences it
     * whenever hasIrBlaster is true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed, so it is unboxed in sendIrCode; it must be assigned in onCreateView before any button press
     * reaches that check.
     */
    Boolean hasIrBlaster;
    /**
     * Inflated layout returned by onCreateView; every button lookup goes through it.
     */
    View rootView;
    Button flipperButton;
    /**
     * Holds the remote's pages; the flip button calls showNext, which moves to the next child and
     * wraps to the first after the last, using the fade animations below.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Presses since the last analytics event; runs from 0 to 7 and is reset to 0 in onCreateView and after
     * each event.
     */
    int clickCount;
    /**
     * Fetched on each onCreateView and used only by onClick to log the press-count event.
     */
    FirebaseAnalytics analytics;

    /**
     * Parses the stored pattern for the pressed view and transmits it: the string is split on
     * commas, token 0 becomes the carrier frequency and tokens 1 onward the duration array.
     * Nothing is sent when the view has no entry in irCodes or the device lacks the IR feature.
     */
    private void sendIrCode(View v) {
        String strCode = (String) irCodes.get(v.getId());
        String[] stringArray;
        int size;
        // Starts empty and is replaced only when a code is found; on the no-send path it is never
        // used.
        int[] mArray = new int[0];

        if (strCode != null && hasIrBlaster) {
            // buildIrPattern ends every pattern with a comma, and String.split drops trailing
            // empty strings, so the array holds exactly the frequency followed by each duration.
            stringArray = strCode.split(",");
            // One less than the token count, because token 0 is the frequency, not a duration; for
            // "41451,416,416," split gives three tokens and size is 2.
            size = stringArray.length - 1;
            mArray = new int[size];
            for (int i = 0; i < size; ) {

                    // Shifted by one so duration i comes from token i+1; the tokens are already
                    // decimal, so plain parseInt is used, and a NumberFormatException here is
                    // outside the try below, which wraps only the transmit call.
                    mArray[i] = Integer.parseInt(stringArray[i+1]);
                    Log.d("PATTERN", stringArray[i+1]);
                i++;
            }

            try {
                // The frequency token is parsed inside the try; NumberFormatException extends
                // IllegalArgumentException, so a malformed frequency is caught together with any
                // pattern the IR service rejects, and the stack trace is printed instead of ending
                // the click handler.
                irManager.transmit(Integer.parseInt(stringArray[0]), mArray);
                Log.d("FREQ", stringArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);


        analytics = FirebaseAnalytics.getInstance(getContext());

        // Resetting here means a rebuilt view starts a fresh count toward the seventh-press event.
        clickCount = 0;



        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Loaded from the application context; the same two animation objects are handed to the
        // flipper and reused for every page change.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // Uses its own anonymous listener instead of this fragment, so flipping pages neither
        // transmits IR nor counts toward the analytics event.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                viewFlipper.showNext();

            }

        });


        // Set before any listener can fire; sendIrCode checks it on every press, so devices
        // without the feature skip transmission.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

            // Each IR button gets this fragment as listener; its id must match a key put into
            // irCodes below, or a press finds no pattern and sends nothing.
            Button mute_button = (Button) rootView.findViewById(R.id.mute);
            mute_button.setOnClickListener(this);

            Button power_button = (Button) rootView.findViewById(R.id.powerOnOff);
            power_button.setOnClickListener(this);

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

            Button arr_Up = (Button) rootView.findViewById(R.id.Ok_Up);
            arr_Up.setOnClickListener(this);

            Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
            volume_UP.setOnClickListener(this);

            Button channel_UP = (Button) rootView.findViewById(R.id.channel_UP);
            channel_UP.setOnClickListener(this);

            Button arr_LEFT = (Button) rootView.findViewById(R.id.Ok_left);
            arr_LEFT.setOnClickListener(this);

            Button ok = (Button) rootView.findViewById(R.id.Ok);
            ok.setOnClickListener(this);

            Button arr_RIGHT = (Button) rootView.findViewById(R.id.Ok_right);
            arr_RIGHT.setOnClickListener(this);

            Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
            volume_DOWN.setOnClickListener(this);

            Button channel_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
            channel_DOWN.setOnClickListener(this);

            Button Ok_Down = (Button) rootView.findViewById(R.id.OK_Down);
            Ok_Down.setOnClickListener(this);

            Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
            menu_full.setOnClickListener(this);

            Button button_red = (Button) rootView.findViewById(R.id.red);
            button_red.setOnClickListener(this);

            Button button_green = (Button) rootView.findViewById(R.id.green);
            button_green.setOnClickListener(this);

            Button button_blue = (Button) rootView.findViewById(R.id.blue);
            button_blue.setOnClickListener(this);

            Button button_yellow = (Button) rootView.findViewById(R.id.yellow);
            button_yellow.setOnClickListener(this);

            // Keyed by view id, with values being strings from buildIrPattern, so each hex code is
            // converted once here rather than on every press.
            irCodes = new SparseArray();
            // buildIrPattern uses only the structure of each string: it skips the first word,
            // reads the second as the frequency word, skips the next two, and turns every
            // remaining word into a duration.
            irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0016 05FB"));
            irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0040 0016 0040 0016 05FA 0157 0056 0015 05FA"));
            irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
            irCodes.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0016 0E44"));
            irCodes.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 0E43"));
            irCodes.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E42"));
            irCodes.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 05F9 0155 0055 0015 0E43"));
            irCodes.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
            irCodes.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 0E45"));
            irCodes.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 05FB 0156 0055 0015 0E49"));
            irCodes.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
            irCodes.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0015 0E43"));
            irCodes.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 0E43"));
            irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F9 0156 0055 0015 0E49"));
            irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 05F9 0156 0055 0015 0E49"));
            irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F8 0157 0055 0016 05F8"));
            irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
            irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0016 0015 0015 0016 0015 0016 0015 0015 0041 0015 0041 0015 0016 0015 0041 0015 0040 0016 0040 0016 003F 0016 0040 0016 0015 0016 0016 0016 0040 0016 0040 0016 0040 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 0040 0016 0015 0015 0015 0016 0040 0016 0040 0016 0040 0016 05FA 0156 0056 0016 0E4B"));
            irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 05F8 0156 0055 0016 0E45"));
            irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
            irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0016 003F 0016 0040 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 05F9 0156 0055 0015 0E4B"));
            irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0015 0016 0015 0016 0016 0015 0041 0015 0041 0015 0016 0015 0040 0015 0040 0015 0040 0016 003F 0016 003F 0016 0016 0016 0016 0016 0040 0016 003F 0016 0016 0015 0016 0016 0040 0016 003F 0016 0016 0016 0040 0016 0015 0015 0015 0016 003F 0016 0040 0016 0016 0016 0015 0015 0041 0015 0015 0016 0040 0016 05FA 0156 0056 0016 0E4B"));
            irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0041 0015 0041 0015 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0016 0015 0015 0040 0015 0015 0016 0016 0016 0015 0015 0041 0015 0040 0015 0015 0016 0040 0016 0015 0016 0040 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 05F9 0156 0055 0015 0E4B"));
            irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0015 0016 0015 0015 0016 0016 0016 0015 0015 0040 0015 0040 0015 0015 0016 0040 0016 0040 0016 003F 0016 003F 0016 0040 0016 0015 0016 0015 0015 0041 0015 0040 0015 0040 0015 0041 0015 0040 0015 0041 0015 0015 0016 0040 0016 0015 0016 0015 0015 0015 0016 0016 0016 0015 0015 0017 0015 0041 0015 0015 0016 0040 0016 05FA 0156 0056 0015 0E4D"));
            irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0015 0016 0015 0016 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 0016 0015 0041 0015 0040 0015 0041 0015 0041 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0016 0015 0041 0015 0015 0016 0040 0016 0015 0016 003F 0016 0015 0015 0041 0015 0041 0015 0015 0016 003F 0016 0016 0016 003F 0016 0015 0015 0040 0015 05FC 0156 0055 0015 0E4D"));
            irCodes.put(R.id.red, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0040 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
            irCodes.put(R.id.green, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0040 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0040 0016 05FA 0156 0055 0016 05FA"));
            irCodes.put(R.id.blue, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0016 05FA"));
            irCodes.put(R.id.yellow, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 05F7 0155 0055 0016 05F7"));


            // Runs last, after the listeners are registered; this holds up because clicks are
            // delivered on the main thread only after onCreateView has returned.
            initIrManager();
        return rootView;
	}


    @Override
    public void onDestroyView() {
        // Only delegates to the superclass; the fields filled in onCreateView keep referencing the
        // old views until the next onCreateView reassigns them.
        super.onDestroyView();
    }


    /**
     * Builds a pattern to be transmitted by the infrared emitter from a Pronto hex code.
     * The result is a comma-separated string whose first number is the carrier frequency,
     * followed by the on/off durations.
     *
     * @param irString The original IR code as a space-separated hex string
     * @return A comma-separated pattern for use with ConsumerIrManager.transmit()
     */
    protected String buildIrPattern(String irString) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and would
        // throw on remove and add; an input with fewer than four words makes one of the removes
        // below throw IndexOutOfBoundsException.
        List<String> splitList = new ArrayList<>(Arrays.asList(irString.split(" ")));

        // Skip the leading format word
        splitList.remove(0);

        //Get carrier frequency word and convert it to Hz for ConsumerIrManager carrierFrequency parameter
        int khz = Integer.parseInt(splitList.remove(0), 16);

        // Skip the two sequence length words
        splitList.remove(0);splitList.remove(0);

        int value;
        // Replaces each remaining word in place with its hex value times 26; for example word 0010
        // is 16 and becomes 416. An empty token, such as one produced by a double space, makes
        // parseInt throw NumberFormatException.
        for (int i = 0; i < splitList.size(); i++) {
            value = Integer.parseInt(splitList.get(i), 16) * 26;
            splitList.set(i, Integer.toString(value));
        }

        value = 1000000; //1 sec = 1000 ms = 1,000,000 us
        // The frequency word read above becomes this divisor; with a frequency word of 0064 (100),
        // T_us is 24.1246.
        double T_us = 0.241246 * khz;

        // The cast truncates toward zero: 1000000 / 24.1246 is about 41451.46, stored as 41451. A
        // frequency word of 0000 makes T_us zero, the double division gives Infinity, and the cast
        // yields Integer.MAX_VALUE.
        int t_us = (int) (1.0 * value / T_us);
        // Inserted at index 0 so the frequency comes first, the position sendIrCode reads it from.
        splitList.add(0, Integer.toString(t_us));
        String irPattern = "";
        // Every element, the last included, is followed by a comma; for the example above the
        // result starts "41451," and each converted duration follows in the original order.
        for (String s : splitList) {
            irPattern = irPattern + s + ",";
        }
        return irPattern;
    }

    /**
     * Looks the service up through the hosting activity, so the fragment must be attached when
     * this runs; the result is stored for sendIrCode.
     */
    public void initIrManager() {
        // Called only at the end of onCreateView; until then irManager is null.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }



    /**
     * Counts the press before transmitting, so every press of a registered button counts toward
     * the event, whether or not a pattern was actually sent.
     */
    @Override
    public void onClick(View v) {

        clickCount++;
        sendIrCode(v);
        // Log an analytics event every seventh button press
        if (clickCount == 7)
        {
            // Reset before building the event, so the next event needs seven more presses; the
            // count is not kept across onCreateView calls.
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // Tags the event with the hosting activity's class name without its package prefix,
            // plus an "_RC" suffix.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Logged under the library's predefined join-group event, with the fixed group id set
            // above.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);


        }
    }
}
