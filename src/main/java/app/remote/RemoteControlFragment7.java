/*
 * Shows a fragment of TV remote keys that send infrared codes through the device's consumer IR
 * emitter, with a ViewFlipper that pages between key panels. onCreateView inflates the layout,
 * wires a shared click listener to every key, builds a table mapping each key's view id to a
 * frequency-and-durations string produced by buildIrPattern, and then obtains the IR service. Each
 * key click goes through onClick, which hands the view to transmitIrCode to parse that string back
 * into integers and transmit it, and which logs one analytics event for every seventh click. The
 * code table, the emitter flag and the IR manager must all be set in onCreateView before any key
 * click is handled.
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

public class RemoteControlFragment7 extends Fragment implements View.OnClickListener{

    /**
     * Inflated layout returned by onCreateView; every button lookup in that method goes through
     * it.
     */
    View rootView;
    /**
     * Raw (untyped) map from key view id to the comma-separated pattern string built by
     * buildIrPattern, read back by transmitIrCode.
     */
    SparseArray irCodes;
    /**
     * Boxed Boolean. It is null until onCreateView sets it, so it must be assigned before any click is
     * unboxed in transmitIrCode.
     */
    Boolean hasIrEmitter;
    /**
     * Key clicks since the last analytics event; onClick counts it from 0 up to 7 and back to 0.
     */
    int clickCount;
    /**
     * Analytics instance fetched in onCreateView and used by onClick to log the click event.
     */
    FirebaseAnalytics analytics;
    /**
     * IR service handle set by initIrManager at the end of onCreateView; transmitIrCode calls
     * transmit on it.
     */
    ConsumerIrManager irManager;

    /**
     * Button that advances the flipper; it has its own listener, so its taps never reach onClick.
     */
    Button flipButton;
    /**
     * Container whose child panels are shown one at a time; showNext moves to the following panel.
     */
    ViewFlipper viewFlipper;

    /**
     * Fade-in and fade-out animations that the flipper plays for the incoming and outgoing panels
     * on each showNext.
     */
    Animation inAnimation;
    Animation outAnimation;


    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = _inflater.inflate(
                R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // Rebuilding the view resets the click count, so a partial run of clicks toward the next
        // analytics event is dropped.
        clickCount =0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper=(ViewFlipper)rootView.findViewById(R.id.viewflipper);

        // Both animations are loaded with the application context from the platform's stock fade
        // resources.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // Flipping uses a separate anonymous listener instead of this fragment, so panel changes
        // neither transmit a code nor add to clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }

        });

        // Checks once per view creation whether the device declares a consumer IR feature;
        // transmitIrCode only sends when this is true.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Every key below registers this fragment as its listener, so onClick receives them all
        // and transmitIrCode picks the code by the clicked view's id.
        Button mute_button = (Button) rootView.findViewById(R.id.mute);
        mute_button.setOnClickListener(this);

        Button power_button = (Button) rootView.findViewById(R.id.powerOnOff);
        power_button.setOnClickListener(this);

        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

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

        Button button_index = (Button) rootView.findViewById(R.id.index);
        button_index.setOnClickListener(this);

        Button button_info = (Button) rootView.findViewById(R.id.Ch_list);
        button_info.setOnClickListener(this);


        Button button_up = (Button) rootView.findViewById(R.id.Ok_Up);
        button_up.setOnClickListener(this);
        Button button_volume_up = (Button) rootView.findViewById(R.id.volume_UP);
        button_volume_up.setOnClickListener(this);
        Button button_chanell_UP = (Button) rootView.findViewById(R.id.channel_UP);
        button_chanell_UP.setOnClickListener(this);

        Button button_left = (Button) rootView.findViewById(R.id.Ok_left);
        button_left.setOnClickListener(this);
        Button button_settings = (Button) rootView.findViewById(R.id.Ok);
        button_settings.setOnClickListener(this);
        Button button_right = (Button) rootView.findViewById(R.id.Ok_right);
        button_right.setOnClickListener(this);

        Button button_volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        button_volume_DOWN.setOnClickListener(this);
        Button button_chanell_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        button_chanell_DOWN.setOnClickListener(this);
        Button button_down = (Button) rootView.findViewById(R.id.OK_Down);
        button_down.setOnClickListener(this);

        Button button_smart = (Button) rootView.findViewById(R.id.menu_full);
        button_smart.setOnClickListener(this);


        Button button_red = (Button) rootView.findViewById(R.id.red);
        button_red.setOnClickListener(this);
        // The code sent depends on the view id passed to findViewById, not on the local variable
        // name, so this variable and the one bound to R.id.yellow send the codes stored under
        // those ids.
        Button button_gold = (Button) rootView.findViewById(R.id.green);
        button_gold.setOnClickListener(this);
        Button button_blue = (Button) rootView.findViewById(R.id.blue);
        button_blue.setOnClickListener(this);
        Button button_green = (Button) rootView.findViewById(R.id.yellow);
        button_green.setOnClickListener(this);


        // Each key registered above needs an entry here keyed by the same view id; a key without
        // one passes through transmitIrCode with a null lookup and sends nothing. Every string is
        // converted by buildIrPattern once, here, so clicks only parse plain decimals.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 " +
                "0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F " +
                "0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 " +
                "0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));

        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F " +
                "0016 003F 0016 003F 0016 0621 0156 0055 0016 0E43"));

        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0156 00AD 0015 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0040 0016 003F 0016 003F " +
                "0016 003F 0016 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F " +
                "0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0040 " +
                "0016 003F 0016 003F 0016 0626 0156 0055 0016 0626"));

        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F " +
                "0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F " +
                "0016 0015 0016 003F 0016 162E 0156 0055 0015 0E48"));

        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F " +
                "0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F " +
                "0016 003F 0016 003F 0016 0623 0156 0055 0015 0E49"));

        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 " +
                "0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F " +
                "0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 " +
                "0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));

        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 " +
                "0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 " +
                "0015 0015 0016 003F 0016 0622 0156 0055 0015 0E45"));

        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 " +
                "0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F " +
                "0016 003F 0016 003F 0016 0621 0156 0055 0015 0E45"));

        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F " +
                "0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F " +
                "0016 003F 0016 003F 0016 0623 0156 0055 0016 0E46"));

        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 " +
                "0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 " +
                "0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0015 0040 " +
                "0015 0016 0015 0040 0015 0623 0156 0055 0015 0E49"));

        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0000 0022 0157 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 " +
                "0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0040 " +
                "0016 003F 0016 0040 0016 003F 0016 0F78"));

        irCodes.put(R.id.button9, buildIrPattern("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 " +
                "0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 " +
                "0015 0040 0015 0040 0015 0621 0155 0055 0015 0E3F"));

        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 " +
                "0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));

        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 " +
                "0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 0015 0016 003F 0016 0621 0156 0055 0016 0E43"));

        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 " +
                "0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F " +
                "0016 0015 0016 003F 0016 061E 0156 0055 0015 061E"));

        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 " +
                "0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 " +
                "0015 0015 0016 003F 0016 0624 0156 0055 0016 0E44"));

        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 " +
                "0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F " +
                "0016 0015 0016 003F 0016 0622 0156 0055 0016 0E46"));

        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 " +
                "0015 0040 0015 0040 0015 0624 0156 0055 0015 0E46"));

        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 003F 0016 0622 0156 0055 0015 0E45"));

        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F " +
                "0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 003F " +
                "0016 003F 0016 003F 0016 0622 0156 0055 0015 0E45"));

        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F" +
                " 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F " +
                "0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0E45"));

        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 " +
                "0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F " +
                "0016 0015 0016 003F 0016 0621 0155 0055 0016 0E42"));

        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0040 0015 0624 0156 0055 0016 0E47"));

        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F " +
                "0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F " +
                "0016 003F 0016 003F 0016 0622 0156 0055 0015 0E46"));

        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 " +
                "0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F " +
                "0016 0015 0015 0040 0015 0622 0155 0055 0015 0E43"));

        irCodes.put(R.id.red, buildIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 0015 0016 003F 0016 0622 0157 0055 0015 0622"));

        irCodes.put(R.id.green, buildIrPattern("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 " +
                "0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F " +
                "0016 0015 0016 003F 0016 061E 0156 0055 0015 061E"));

        irCodes.put(R.id.blue, buildIrPattern("0000 006D 0000 0022 0156 00AC 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0040 0015 0040 0015 0041 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 " +
                "0016 0015 0016 0040 0016 0F7A"));

        irCodes.put(R.id.yellow, buildIrPattern("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 " +
                "0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F " +
                "0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 " +
                "0015 0040 0015 0040 0015 0621 0155 0055 0016 0621"));



        // Runs after the code table is filled and before the view is returned, so irManager is set
        // before any key can be clicked.
        initIrManager();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Only delegates to the superclass; the view and button fields keep their references until
        // the next onCreateView reassigns them.
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String buildIrPattern(String irData) {
        // Tokens are split on a single space. A double space or a stray trailing space inside a
        // code yields an empty token, and Integer.parseInt then throws NumberFormatException out
        // of onCreateView.
        List<String> irDataList = new ArrayList<String>(Arrays.asList(irData.split(" ")));
        // The first token is discarded without being read.
        irDataList.remove(0);
        // The second token, read as hex, is the carrier word used for the frequency calculation
        // below; for a made-up "0064" this is 100.
        int carrierFrequency = Integer.parseInt(irDataList.remove(0), 16);
        // The third and fourth tokens are also discarded, so only the timing words remain in the
        // list and the loop below indexes them from 0.
        irDataList.remove(0);
        irDataList.remove(0);
        // Each remaining hex word is multiplied by 26 and stored back as a decimal string; for a
        // made-up "000A" that is 10 * 26 = 260.
        for (int i = 0; i < irDataList.size(); i++) {
            int in = Integer.parseInt(irDataList.get(i), 16);
            irDataList.set(i, Integer.toString(in * 26));
        }

        // The frequency goes in front of the durations so it becomes the first comma field; with a
        // carrier word of 100 this is (int) (1000000 / 24.1246) = 41451, the cast truncating
        // toward zero. A carrier word of 0 divides by a double zero, giving Infinity, which the
        // cast turns into Integer.MAX_VALUE rather than throwing.
        irDataList.add(0, Integer.toString((int) (1000000 / (carrierFrequency * 0.241246))));
        // Every value, including the last, is followed by a comma, so the result ends with ',';
        // transmitIrCode's split discards the trailing empty field that leaves.
        String pattern = "";
        for(String s : irDataList) {
            pattern += s + ',';
        }

        // Result shape is "frequency,d1,d2,...," with all numbers in decimal, which is exactly
        // what transmitIrCode parses.
        return pattern;
    }

    public void initIrManager(){
        // Looks up the consumer IR system service through the hosting activity; transmitIrCode
        // depends on this having run before it is reached.
        irManager = (ConsumerIrManager) getActivity().
                getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    private void transmitIrCode(View view) {
        // The clicked view's id is the key into irCodes, the same R.id value used when the table
        // was filled.
        int buttonId = view.getId();

        // irCodes is a raw SparseArray keyed by view id. The values put in onCreateView are the Strings
        // returned by buildIrPattern, which is why this cast holds.
        String irCodePattern = (String) irCodes.get(buttonId);

        // Because && short-circuits, hasIrEmitter is unboxed only when a pattern exists for this
        // id; a click whose id has no entry skips transmission.
        if (irCodePattern != null && hasIrEmitter) {

            // Splitting "41451,260,260," gives ["41451", "260", "260"], since String.split drops
            // trailing empty strings; index 0 is the frequency and the rest are durations.
            String[] values = irCodePattern.split(",");

            // One slot fewer than the split fields, leaving out the frequency; for the three-field
            // example above this array has length 2.
            int pattern[] = new int[values.length - 1];

            // Shifting by one copies fields 1..n into pattern 0..n-1, so pattern keeps the
            // durations in their original order. These parses sit outside the try, so a bad
            // duration field would throw straight out of the click handler.
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(values[i + 1]);
                Log.d("PATTERN", values[i + 1]);
            }
            // NumberFormatException extends IllegalArgumentException, so this catch covers both a
            // failed parse of the frequency field and an IllegalArgumentException thrown by
            // transmit; either is printed and the click ends without sending.
            try {
                int frequency = Integer.parseInt(values[0]);
                // Sends the frequency and the duration array built above through the IR manager
                // obtained in initIrManager.
                irManager.transmit(frequency, pattern);
                Log.d("FREQ", values[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else hasIrEmitter.booleanValue();

    }

    @Override
    public void onClick(View view) {
        // Counted before transmitting, so a key click still counts toward the analytics event
        // whether or not it has a code or the device has an emitter.
        clickCount++;
        transmitIrCode(view);

        // One analytics event per 7 clicks, across all key buttons together. The counter resets
        // here, and also to 0 whenever onCreateView rebuilds the view.
        if(clickCount == 7){
            clickCount = 0;
            // The event carries a fixed group id and an item id made from the hosting activity's
            // local class name plus "_RC", logged under the "join_group" event name.
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("group_id", "Remote_Button_Clicks");
            analyticsBundle.putString("item_id", this.getActivity().getLocalClassName()+"_RC");
            analytics.logEvent("join_group", analyticsBundle);
        }

    }

}
