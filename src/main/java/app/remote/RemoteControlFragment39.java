/*
 * Builds an infrared remote-control screen. It inflates a flipping layout of buttons, converts one
 * Pronto-style hex string per button into a comma-separated string of carrier frequency and
 * durations, and sends that pattern through ConsumerIrManager when the button is clicked.
 * onCreateView must run first, because it fills irCodes, sets hasIrEmitter and fetches irManager,
 * and transmitForView reads all three. A click goes from onClick to transmitForView, which parses
 * the stored string back into an int frequency and an int array. A shared click counter in onClick
 * logs one analytics event for every seventh remote-button press.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Serves as the single click listener for every remote button, so all of them share the counter
 * and the irCodes lookup; only flipButton gets its own anonymous listener.
 */
public class RemoteControlFragment39 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Set by initConsumerIr at the end of onCreateView, and used only when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    FirebaseAnalytics analytics;
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    Button flipButton;
    /**
     * Counts presses of the remote buttons but not of flipButton. onClick resets it to 0 after
     * each seventh press, so between clicks it stays in the range 0 to 6.
     */
    int clickCount;
    /**
     * A boxed flag set once in onCreateView from the package manager. transmitForView unboxes it,
     * so it must be assigned before any click is handled.
     */
    Boolean hasIrEmitter;
    /**
     * A raw map from button view id to the String built by toIrPattern. transmitForView casts each
     * value back to String.
     */
    SparseArray irCodes;
    View rootView;

    /**
     * transmit when a button is clicked
     */
    private void transmitForView(View view) {

        // Ids with no entry, such as index and Ch_list, return null here, so those buttons send
        // nothing.
        String someString = (String) irCodes.get(view.getId());
        if (someString != null && hasIrEmitter) {
            // The stored string ends with a comma, but split drops trailing empty strings. So
            // split[0] is the frequency and the rest are durations: for example, "41451,260,546,"
            // splits into three tokens, which gives length 2 and array {260, 546}.
            String[] split = someString.split(",");
            int length = split.length - 1;
            int[] array = new int[length];
            for (int i = 0; i < length; i++) {
                array[i] = Integer.parseInt(split[i + 1]);
                Log.d("PATTERN", split[i + 1]);
            }
            try {
                // transmit takes the carrier frequency in Hz and a pattern of alternating on/off
                // durations. An IllegalArgumentException from it is caught and only printed, so a
                // rejected pattern leaves the click silent.
                irManager.transmit(Integer.parseInt(split[0]), array);
                Log.d("FREQ", split[0]);
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            }

        } else if (hasIrEmitter) {
        }

    }

    /**
     * Builds the view, wires the listeners, fills irCodes and fetches irManager in that order, so
     * every field that onClick relies on is set before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Analytics instance for the fragment's context, used only by onClick's
        // every-seventh-press event.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resets the counter each time the view is created, so a partial count from an earlier
        // view is dropped.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // The fade-in and fade-out animations are set on the flipper, so each showNext cross-fades
        // between its child pages.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext wraps from the last child back to the first, so this one button cycles
                // through every page.
                viewFlipper.showNext();
            }
        });
        // The string is the consumer IR system feature name. Its result gates every transmit in
        // transmitForView, so devices without the feature never reach irManager.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");


        // Each button below is looked up in the inflated layout and routed to this fragment's
        // onClick. A button added here also needs an irCodes entry, or its clicks only count.
        Button b_mute = rootView.findViewById(R.id.mute);
        b_mute.setOnClickListener(this);

        Button b_on_off = rootView.findViewById(R.id.powerOnOff);
        b_on_off.setOnClickListener(this);

        Button b_AV = rootView.findViewById(R.id.buttonAV);
        b_AV.setOnClickListener(this);

        Button b_0 = rootView.findViewById(R.id.button0);
        b_0.setOnClickListener(this);

        Button b_1 = rootView.findViewById(R.id.button1);
        b_1.setOnClickListener(this);

        Button b_2 = rootView.findViewById(R.id.button2);
        b_2.setOnClickListener(this);

        Button b_3 = rootView.findViewById(R.id.button3);
        b_3.setOnClickListener(this);

        Button b_4 = rootView.findViewById(R.id.button4);
        b_4.setOnClickListener(this);

        Button b_5 = rootView.findViewById(R.id.button5);
        b_5.setOnClickListener(this);

        Button b_6 = rootView.findViewById(R.id.button6);
        b_6.setOnClickListener(this);

        Button b_7 = rootView.findViewById(R.id.button7);
        b_7.setOnClickListener(this);

        Button b_8 = rootView.findViewById(R.id.button8);
        b_8.setOnClickListener(this);

        Button b_9 = rootView.findViewById(R.id.button9);
        b_9.setOnClickListener(this);

        Button b_i = rootView.findViewById(R.id.index);
        b_i.setOnClickListener(this);

        Button b_ch = rootView.findViewById(R.id.Ch_list);
        b_ch.setOnClickListener(this);

        Button b_up = rootView.findViewById(R.id.Ok_Up);
        b_up.setOnClickListener(this);

        Button b_vu = rootView.findViewById(R.id.volume_UP);
        b_vu.setOnClickListener(this);

        Button b_cu = rootView.findViewById(R.id.channel_UP);
        b_cu.setOnClickListener(this);

        Button b_left = rootView.findViewById(R.id.Ok_left);
        b_left.setOnClickListener(this);

        Button b_center = rootView.findViewById(R.id.Ok);
        b_center.setOnClickListener(this);

        Button b_right = rootView.findViewById(R.id.Ok_right);
        b_right.setOnClickListener(this);

        Button b_vd = rootView.findViewById(R.id.volume_DOWN);
        b_vd.setOnClickListener(this);

        Button b_cd = rootView.findViewById(R.id.channel_DOWN);
        b_cd.setOnClickListener(this);

        Button b_down = rootView.findViewById(R.id.OK_Down);
        b_down.setOnClickListener(this);

        Button b_menu = rootView.findViewById(R.id.menu_full);
        b_menu.setOnClickListener(this);


        Button b_red = rootView.findViewById(R.id.red);
        b_red.setOnClickListener(this);
        Button b_green = rootView.findViewById(R.id.green);
        b_green.setOnClickListener(this);
        Button b_blue = rootView.findViewById(R.id.blue);
        b_blue.setOnClickListener(this);
        Button b_yellow = rootView.findViewById(R.id.yellow);
        b_yellow.setOnClickListener(this);

        // Keys are the view ids registered above, and values are converted once by toIrPattern, so
        // each click only splits and parses. A repeated put for the same id would replace the
        // earlier value.
        irCodes = new SparseArray();

        irCodes.put(R.id.powerOnOff, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.mute, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.buttonAV, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button1, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button2, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button3, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button4, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button5, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button6, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button7, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button8, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button9, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button0, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_UP, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_UP, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu_full, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_left, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.red, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.green, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.blue, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.yellow, toIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // transmitForView reads irManager, so it has to be set before the returned view can
        // receive clicks.
        initConsumerIr();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts a space-separated Pronto-style hex string into "frequencyHz,d1,d2,...,". The first
     * four words are removed, each remaining word is parsed as hex and multiplied by 26, and the
     * frequency derived from the second word is put first. The result always ends with a comma.
     * Fewer than four words makes remove(0) throw IndexOutOfBoundsException, and a non-hex word
     * makes parseInt throw NumberFormatException.
     */
    protected String toIrPattern(String s) {
        ArrayList<String> outputStringValues = new ArrayList<>(Arrays.asList(s.split(" ")));
        //first value is pronto header so we can ditch it
        outputStringValues.remove(0);
        //the following number is the carrier frequency code
        int frequencyCode = Integer.parseInt(outputStringValues.remove(0), 16);
        //the two burst pair counts are not used
        outputStringValues.remove(0);
        // After these four removals, index 0 holds the first duration word, so the loop below
        // scales only durations.
        outputStringValues.remove(0);
        //changing to decimal and multiplying by the magical multiplier
        int i;
        for (i = 0; i < outputStringValues.size(); i++) {
            // Each duration word is scaled by the fixed factor 26 whatever the frequency code is.
            // For example, the word 000A becomes 10 × 26 = 260.
            outputStringValues.set(i, Integer.toString(26 * (Integer.parseInt(outputStringValues.get(i), 16))));
        }
        //setting the carrier frequency in Hz
        outputStringValues.add(0, Integer.toString((int) (1000000.0d / (((double) frequencyCode) * 0.241246d))));
        // Joins the values by repeated concatenation and appends a comma after every value,
        // including the last. transmitForView relies on split to drop that trailing empty token.
        String promptToSend = "";
        for (String outputStringValue : outputStringValues) {
            promptToSend = promptToSend + outputStringValue + ",";
        }
        return promptToSend;
    }

    public void initConsumerIr() {
        // Called from onCreateView, while the fragment is attached, so getActivity() returns its
        // host activity there.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    @Override
    public void onClick(View view) {
        // The count goes up before transmitting and whether or not anything is sent. So presses on
        // unmapped buttons, or on devices without an emitter, still count toward the event.
        clickCount++;
        transmitForView(view);
        // Every seventh press resets the count and logs one join_group event. Its item_id is the
        // host activity's local class name plus "_RC"; for example, presses 7, 14 and 21 each log
        // once.
        if (clickCount == 7) {
            clickCount = 0;

            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);

        }
    }
}
