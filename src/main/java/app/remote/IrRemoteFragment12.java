/*
 * Presents a two-page TV remote keypad and sends each tapped key's infrared signal through the
 * phone's consumer IR emitter. onCreateView inflates the layout and registers this fragment as the
 * click listener of every keypad button. It then fills buttonCodes by passing each hex code string
 * through buildPattern, which yields a comma-separated string of a carrier frequency followed by
 * durations. onClick hands the tapped view to transmitCode, which looks its id up in that map,
 * splits the string back into ints and passes them to ConsumerIrManager when the device reports
 * the IR feature. Every seventh keypad tap also logs one analytics event.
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
 * Serves as the shared listener for every keypad button; the flip button has its own anonymous
 * listener, so its taps neither transmit nor count toward the analytics total.
 */
public class IrRemoteFragment12 extends Fragment
        implements View.OnClickListener {

    /**
     * Stays null until initIrManager runs at the end of onCreateView; transmitCode only touches it
     * when hasIrBlaster is true.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray from button view id to the string returned by buildPattern; ids with no
     * entry make get return null, and transmitCode then sends nothing.
     */
    SparseArray buttonCodes;
    /**
     * Boxed Boolean that transmitCode unboxes, so it must be assigned in onCreateView before any
     * keypad tap can reach transmitCode.
     */
    Boolean hasIrBlaster;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation,fadeOutAnimation;
    /**
     * Keypad taps since the last analytics event; onClick keeps it between 0 and 6 by resetting it
     * on reaching 7.
     */
    int clickCount;
    FirebaseAnalytics mFirebaseAnalytics;

    private void transmitCode(View v) {
        // The cast holds because every value put into buttonCodes is the String from buildPattern.
        String pattern = (String) buttonCodes.get(v.getId());
        if (pattern != null) {
            // Only transmit if implemented for this phone
            if (hasIrBlaster) {
                // For a stored pattern "414514,520,1040," split drops the trailing empty piece,
                // giving three tokens: index 0 is the frequency and the rest become the two-entry
                // parts array.
                String stringParts[] = pattern.split(",");
                int[] parts = new int[stringParts.length-1];
                // These parses sit outside the try below, so a non-numeric duration token would
                // throw out of the click handler instead of being caught.
                for (int i=0; i<parts.length; i++) {
                    parts[i] = Integer.parseInt(stringParts[i+1]);
                    Log.d("PATTERN",stringParts[i+1]);
                }
                // Catches a bad frequency token, since NumberFormatException is an
                // IllegalArgumentException, and any IllegalArgumentException from transmit; either
                // way the trace is printed and the tap sends nothing.
                try {
                    int frequency = Integer.parseInt(stringParts[0]);
                    // Sends the carrier frequency in hertz and the alternating durations exactly
                    // as buildPattern produced them.
                    irManager.transmit(frequency, parts);
                    Log.d("FREQ",stringParts[0]);
                } catch(IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // The instance onClick uses to log its analytics event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the tap count each time the view is created, so a recreated view starts a fresh
        // run toward seven.
        clickCount = 0;
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        flipButton=rootView.findViewById(R.id.view_flipper_button);
        viewFlipper=rootView.findViewById(R.id.viewflipper);

        // Both fades load from the application context and are attached to the flipper, so each
        // page change fades the old page out and the new one in.
        fadeInAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        fadeOutAnimation=AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext moves to the next child page and wraps to the first after the last.
                viewFlipper.showNext();
            }
        });

        // This feature check alone decides whether transmitCode calls the IR manager; on devices
        // without it every keypad tap is silently ignored apart from the counter.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Each keypad button routes to onClick, which needs no per-button branching because the
        // view id is the lookup key.
        Button mute = rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button poweronoff = rootView.findViewById(R.id.powerOnOff);
        poweronoff.setOnClickListener(this);
        Button button_av = rootView.findViewById(R.id.buttonAV);
        button_av.setOnClickListener(this);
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
        // index, Ch_list and the four colour buttons are registered here but receive no entry in
        // buttonCodes, so their taps only advance clickCount.
        Button button_index = rootView.findViewById(R.id.index);
        button_index.setOnClickListener(this);
        Button button_Ch_List = rootView.findViewById(R.id.Ch_list);
        button_Ch_List.setOnClickListener(this);
        Button button_Ok_Up = rootView.findViewById(R.id.Ok_Up);
        button_Ok_Up.setOnClickListener(this);
        Button button_Volume_UP = rootView.findViewById(R.id.volume_UP);
        button_Volume_UP.setOnClickListener(this);
        Button button_Channel_UP = rootView.findViewById(R.id.channel_UP);
        button_Channel_UP.setOnClickListener(this);
        Button button_Ok_left = rootView.findViewById(R.id.Ok_left);
        button_Ok_left.setOnClickListener(this);
        Button button_Ok = rootView.findViewById(R.id.Ok);
        button_Ok.setOnClickListener(this);
        Button button_Ok_right = rootView.findViewById(R.id.Ok_right);
        button_Ok_right.setOnClickListener(this);
        Button button_Volume_Down = rootView.findViewById(R.id.volume_DOWN);
        button_Volume_Down.setOnClickListener(this);
        Button button_Channel_DOWN = rootView.findViewById(R.id.channel_DOWN);
        button_Channel_DOWN.setOnClickListener(this);
        Button button_OK_Down = rootView.findViewById(R.id.OK_Down);
        button_OK_Down.setOnClickListener(this);
        Button menu_full = rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);
        Button button_red = rootView.findViewById(R.id.red);
        button_red.setOnClickListener(this);
        Button button_green = rootView.findViewById(R.id.green);
        button_green.setOnClickListener(this);
        Button button_blue = rootView.findViewById(R.id.blue);
        button_blue.setOnClickListener(this);
        Button button_yellow = rootView.findViewById(R.id.yellow);
        button_yellow.setOnClickListener(this);

        // The map is rebuilt on every onCreateView, converting each code once here rather than on
        // every tap; filling it after the listeners are set is harmless because clicks only arrive
        // after the view is returned.
        buttonCodes = new SparseArray();
        //OTHER BUTTONS
        buttonCodes.put(R.id.powerOnOff, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.mute, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.buttonAV, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));

        //NUMBER BUTTONS
        buttonCodes.put(R.id.button1, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.button2, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.button3, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.button4, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.button5, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.button6, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.button7, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.button8, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.button9, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.button0, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));

        //NAVIGATION BUTTONS
        buttonCodes.put(R.id.volume_UP, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.volume_DOWN, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.channel_UP, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.channel_DOWN, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.menu_full, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.Ok, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.Ok_left, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.Ok_right, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0056 0015 0E39"));
        buttonCodes.put(R.id.Ok_Up, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));
        buttonCodes.put(R.id.OK_Down, buildPattern("0000 006C 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 061C 0156 0057 0015 0E39"));

        // Must run before any tap reaches transmitCode, and needs the fragment attached because it
        // calls getActivity.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only defers to Fragment; rootView, buttonCodes and the other fields keep their values
        // until the next onCreateView replaces them.
        super.onDestroyView();
    }


    /*
     * Builds a comma-separated IR pattern (frequency first) from a hex code
     */
    protected String buildPattern(String code) {

        // Split into parts
        String parts[] = code.split(" ");
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove calls below would throw UnsupportedOperationException on it.
        List<String> partsList = new ArrayList<>(Arrays.asList(parts));

        // Remove the first place holder
        partsList.remove(0);

        // Get the frequency code
        int frequency = Integer.parseInt(partsList.remove(0), 16);
        // Used only in the frequency formula after the loop, where it is multiplied by the parsed
        // frequency word.
        double uSec = 0.241246;

        // Skip the burst pair counts
        partsList.remove(0);
        // Four leading words are removed in total, so a code with fewer than four words throws
        // IndexOutOfBoundsException and a non-hex word throws NumberFormatException.
        partsList.remove(0);

        // Convert the rest of the pattern to microseconds
        for(int index = 0; index < partsList.size(); index++) {
            // Each remaining hex word is multiplied by 26: with "0014 0028" left, 0x14 = 20
            // becomes 520 and 0x28 = 40 becomes 1040.
            partsList.set(index, Integer.toString(Integer.parseInt(partsList.get(index), 16) * 26));
        }

        // Convert frequency to Hz
        partsList.add(0, Integer.toString((int) (1000000 / (uSec * frequency))));

        // Rebuild the pattern
        String pattern = "";
        // With input "0000 000A 0001 0000 0014 0028", the frequency word 0x0A = 10 gives 1000000 /
        // (0.241246 × 10) ≈ 414514.6, truncated by the int cast to 414514 and inserted at index 0,
        // so the list becomes 414514, 520, 1040; a frequency word of 0 would divide to Infinity
        // and cast to Integer.MAX_VALUE.
        for (String value : partsList) {
            // Leaves a trailing comma, giving "414514,520,1040,", which transmitCode's split
            // discards.
            pattern += value + ",";
        }
        return pattern;
    }
    /**
     * Fetches the consumer IR service from the hosting activity; called once from the end of
     * onCreateView, so it requires the fragment to be attached.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Called when a button is clicked in the keypad. Will send
     * the appropriate code for the button that was clicked
     *
     * @param v The button that has been pressed
     */
    @Override
    public void onClick(View v) {
        // Counted before transmitting, so taps on keys without a code or on devices without an
        // emitter still count toward the analytics event.
        clickCount++;
        transmitCode(v);
        // Fires on every seventh keypad tap, e.g. taps 7, 14 and 21, because the reset below
        // returns the count to 0 each time.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle analyticsbundle = new Bundle();
            analyticsbundle.putString("group_id", "Remote_Button_Clicks");
            // item_id is the local class name from getActivity() with "_RC" appended.
            analyticsbundle.putString("item_id", getActivity().getLocalClassName()+"_RC");
            // Logs a single "join_group" event carrying the fixed group_id and the
            // activity-derived item_id, once per seven taps rather than per tap.
            mFirebaseAnalytics.logEvent("join_group", analyticsbundle);
        }
    }
}
