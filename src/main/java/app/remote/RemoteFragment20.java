/*
 * Turns a TV remote keypad layout into infrared transmissions through the platform
 * ConsumerIrManager. onCreateView inflates a ViewFlipper layout, makes this fragment the click
 * listener for the keypad buttons, and converts each button's hex code string into a
 * comma-separated list of carrier frequency and pulse durations, stored in irCodes under the
 * button's view id. On a click, onClick counts it and transmitIr looks the string up by view id,
 * splits it back into integers and sends it if the device reports an IR emitter. Every seventh
 * counted click logs one analytics event. irCodes, hasIrEmitter and irManager are all set in
 * onCreateView, which must run before any click is handled.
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
 * Acts as the single shared View.OnClickListener for every keypad button, so onClick tells the
 * buttons apart only by view id.
 */
public class RemoteFragment20 extends Fragment implements View.OnClickListener {

    ConsumerIrManager irManager;

    View rootView;
    /**
     * Raw map from a button's view id to the String built by parseIrCode; readers cast the value
     * back to String. Ids with no entry return null.
     */
    SparseArray irCodes;
    Button flipperButton;
    FirebaseAnalytics analytics;

    /**
     * Pages between keypad views; only flipperButton advances it, using the fade animations held
     * below.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;

    /**
     * Counts keypad clicks toward the next analytics event. onCreateView resets it to zero each time the
     * view is rebuilt.
     */
    int clickCount;
    /**
     * Set in onCreateView before any listener can fire. transmitIr unboxes it, so it must not be left null.
     */
    Boolean hasIrEmitter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());

        // Restarting the count here means a rebuilt view always needs seven fresh clicks before
        // the next analytics event.
        clickCount = 0;
        flipperButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Both animations are loaded from the platform's built-in fade resources using the
        // application context.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flipper button gets its own listener rather than this, so paging neither transmits
        // IR nor adds to clickCount.
        flipperButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        PackageManager pm = getActivity().getApplicationContext().getPackageManager();
        // hasSystemFeature returns a primitive boolean that is boxed into the field, so it is
        // never null once this line has run.
        hasIrEmitter = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        Button mute = rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button power = rootView.findViewById(R.id.powerOnOff);
        power.setOnClickListener(this);

        Button AvButton = rootView.findViewById(R.id.buttonAV);
        AvButton.setOnClickListener(this);

        // Local names run one ahead of the ids (button1 holds R.id.button0), but nothing depends
        // on the names: the map lookup in transmitIr uses the id alone.
        Button button1 = rootView.findViewById(R.id.button0);
        button1.setOnClickListener(this);

        Button button2 = rootView.findViewById(R.id.button1);
        button2.setOnClickListener(this);

        Button button3 = rootView.findViewById(R.id.button2);
        button3.setOnClickListener(this);

        Button button4 = rootView.findViewById(R.id.button3);
        button4.setOnClickListener(this);

        Button button5 = rootView.findViewById(R.id.button4);
        button5.setOnClickListener(this);

        Button button6 = rootView.findViewById(R.id.button5);
        button6.setOnClickListener(this);

        Button button7 = rootView.findViewById(R.id.button6);
        button7.setOnClickListener(this);

        Button button8 = rootView.findViewById(R.id.button7);
        button8.setOnClickListener(this);

        Button button9 = rootView.findViewById(R.id.button8);
        button9.setOnClickListener(this);

        Button button10 = rootView.findViewById(R.id.button9);
        button10.setOnClickListener(this);

        Button indexb = rootView.findViewById(R.id.index);
        indexb.setOnClickListener(this);

        Button chListb = rootView.findViewById(R.id.Ch_list);
        chListb.setOnClickListener(this);

        Button okUp = rootView.findViewById(R.id.Ok_Up);
        okUp.setOnClickListener(this);

        Button volumeUp = rootView.findViewById(R.id.volume_UP);
        volumeUp.setOnClickListener(this);

        Button channelUp = rootView.findViewById(R.id.channel_UP);
        channelUp.setOnClickListener(this);

        Button okLeft = rootView.findViewById(R.id.Ok_left);
        okLeft.setOnClickListener(this);

        Button ok = rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);

        Button okRight = rootView.findViewById(R.id.Ok_right);
        okRight.setOnClickListener(this);

        Button volumeDown = rootView.findViewById(R.id.volume_DOWN);
        volumeDown.setOnClickListener(this);

        Button channelDown = rootView.findViewById(R.id.channel_DOWN);
        channelDown.setOnClickListener(this);

        Button okDown = rootView.findViewById(R.id.OK_Down);
        okDown.setOnClickListener(this);

        Button menu = rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);

        // The red, green, blue and yellow buttons get no irCodes entry below, so transmitIr sends
        // nothing for them, though their clicks still count in onClick.
        Button redb = rootView.findViewById(R.id.red);
        redb.setOnClickListener(this);

        Button greenb = rootView.findViewById(R.id.green);
        greenb.setOnClickListener(this);

        Button blueb = rootView.findViewById(R.id.blue);
        blueb.setOnClickListener(this);

        Button yellowb = rootView.findViewById(R.id.yellow);
        yellowb.setOnClickListener(this);

        // Filling the map after the listeners are set works because clicks are delivered on the
        // main thread only after onCreateView has returned.
        irCodes = new SparseArray();
        // Each code is converted once per view creation; on a click transmitIr only has to split
        // the stored string. All codes share the same header, so every entry has the same carrier
        // value at index 0.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.mute, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.button1, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button2, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button3, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button4, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button5, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button6, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button7, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button8, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button9, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.button0, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.index, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 04DF"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));

        // Must be called before any click, since transmitIr calls irManager.transmit without
        // checking it for null.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only defers to the base class; the fields keep their old references until the next
        // onCreateView overwrites them.
        super.onDestroyView();
    }

    private void transmitIr(View view) {
        // view.getId() is the key; a null result means the button has no code and the first branch
        // is skipped.
        String pattern = (String) irCodes.get(view.getId());
        int i;

        // transmit IR command if pattern data is available and IR emitter is installed
        if (pattern != null && hasIrEmitter) {
            // The stored string ends with a comma. String.split drops trailing empty entries, so
            // index 0 is the frequency and every later entry is a duration. For example,
            // "36682,3489,3489," gives three entries.
            String patternArray[] = pattern.split(",");
            // One less than the entry count, because index 0 is the frequency; for
            // "36682,3489,3489," data becomes {3489, 3489}.
            int data[] = new int[patternArray.length - 1];
            for (i = 0; i < data.length; i++) {
                // Entries were written by Integer.toString in parseIrCode, so parseInt reads them
                // back as plain decimal numbers.
                data[i] = Integer.parseInt(patternArray[i + 1]);
                Log.d("PATTERN", patternArray[i + 1]);
            }
            try {
                // The carrier frequency is passed separately from the durations. An
                // IllegalArgumentException from transmit is printed and dropped, so a rejected
                // pattern does not end the click handler.
                irManager.transmit(Integer.parseInt(patternArray[0]), data);
                Log.d("FREQ", patternArray[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            if (!hasIrEmitter) {

            }
        }
    }

    /**
     * Returns a String that starts with the carrier frequency in Hz, followed by one decimal
     * duration per hex word after the four-word header, each followed by a comma. The counts in
     * the header are read past, not checked, so every word after it is converted.
     */
    protected String parseIrCode(String patternString) {
        // parse IR code sent to the app into infrared blaster friendly data

        // Split the code into a list of hex words
        List shortList = new ArrayList(Arrays.asList(patternString.split(" ")));

        int frequency;

        // The four removals must stay in this order: for the header "0000 0071 0000 0022" the
        // first drops 0000, the second returns 0071, and the last two drop 0000 and 0022, leaving
        // only the duration words starting with "0080 0080".
        shortList.remove(0); // remove code "type" flag
        String freqStr = (String) shortList.remove(0); // get the frequency and stores it, using a simple removal scheme
        shortList.remove(0);
        shortList.remove(0); // remove the two burst pair counts

        // Parsed as base 16, so "0071" gives 113, the multiplier used for every duration below.
        frequency = Integer.parseInt(freqStr, 16); // parses the hex string

        // Iterates through the list of values, multiplying each by the carrier period
        // and converting the value to a string
        for (int i = 0; i < shortList.size(); i++) {
            // Each duration word is scaled by the carrier period, frequency * 0.241246, to get the
            // value passed to the IR service. For example, with 0x0071, 0x0020 = 32 becomes 872,
            // 0x0060 = 96 becomes 2617, and 0x04DF = 1247 becomes 33994.
            Integer shortData = (int) (Integer.parseInt((String) shortList.get(i), 16) * frequency * 0.241246);
            // Each hex word is replaced in place by its decimal string, so the list keeps its
            // length and order.
            shortList.set(i, Integer.toString(shortData));
        }
        // Add the carrier frequency in Hz to the beginning of the list
        shortList.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
        String output = "";

        for (int i = 0; i < shortList.size(); i++) {
            // Every entry, including the last, is followed by a comma, so the power code becomes
            // "36682,3489,3489,872,872,..." with a trailing comma that split discards.
            output = output + (String) shortList.get(i) + ",";
        }
        return output;
    }

    public void initIrManager() {
        // The cast is needed because getSystemService returns Object; the same manager serves
        // every later transmit until the view is rebuilt.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // Counted before transmitIr, so clicks on buttons without a code, or on devices without an
        // emitter, still move toward the event.
        clickCount++;
        transmitIr(view);

        // Resetting to zero at seven sends an event on the 7th, 14th, 21st click and so on, with
        // nothing logged for the clicks in between.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle data = new Bundle();
            data.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's class name as returned by getLocalClassName
            // with "_RC" appended, so events from different host activities can be told apart.
            data.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", data);
        }
    }

}
