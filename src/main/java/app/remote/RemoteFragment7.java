/*
 * Builds a TV remote screen inside a ViewFlipper and sends infrared codes through the platform's
 * ConsumerIrManager. onCreateView inflates the layout and wires the flip button to cycle pages. It
 * registers the fragment itself as the click listener for the remote buttons, converts each
 * hard-coded hex code with buildIrFrames into a comma-separated decimal string, stores it in
 * irCodes under the button's view id, and then fetches the IR service. A click goes through
 * onClick to transmitForView, which looks up that string, splits it into a frequency and a pulse
 * pattern and transmits it. The map, the emitter flag and the IR manager must all be set by
 * onCreateView before any click arrives.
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
 * One remote layout with fixed IR codes, all built in onCreateView. Every remote button shares onClick,
 * which transmits the code mapped to the button's view id and logs an analytics event on every
 * seventh click.
 */
public class RemoteFragment7 extends Fragment implements View.OnClickListener {
    /**
     * Set by initIrManager at the end of onCreateView and used only by transmitForView.
     */
    ConsumerIrManager irManager;
    /**
     * Maps a view id to the string built by buildIrFrames. It is filled once per onCreateView call and only
     * read afterwards.
     */
    SparseArray irCodes;
    /**
     * A Boxed Boolean; it stays null until onCreateView sets it from the FEATURE_CONSUMER_IR system feature
     * check.
     */
    Boolean hasIrEmitter;
    /**
     * The inflated layout; every button lookup in onCreateView searches inside this view.
     */
    View rootView;
    /**
     * Holds the remote's pages; the flip button advances it with the two fade animations below.
     */
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Button flipButton;
    /**
     * Counts clicks on the buttons that use this fragment's onClick, across all of them together.
     * onCreateView resets it to zero, and onClick resets it after every seventh click.
     */
    int clickCount;
    /**
     * Obtained in onCreateView and used only by onClick to log the periodic event.
     */
    FirebaseAnalytics analytics;

    /**
     * Public no-argument constructor, which the Fragment framework needs to recreate the fragment;
     * all setup happens in onCreateView instead.
     */
    public RemoteFragment7() {
    }

    /**
     * Runs each time the fragment's view is created, so the map, counter and listeners are rebuilt
     * every time. Passing false to inflate leaves attaching the view to the container to the
     * framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Fetches the shared analytics instance for the fragment's current context; onClick later
        // logs through it.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarting the count here means a recreated view starts a fresh group of seven clicks.
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both animations load from the application context and are the platform's stock fade-in
        // and fade-out. As the flipper's in and out animations they make each page change a
        // cross-fade.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // The flip button gets its own listener rather than this fragment, so page flips neither
        // send IR nor add to clickCount. ViewFlipper's showNext wraps from the last page back to
        // the first.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });
        //Check if the phone has an IR emitter

        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        // Each button that uses this fragment as its listener has a matching irCodes entry further
        // down; its view id is the only link between the button and its code.
        Button mutebutton = rootView.findViewById(R.id.mute);
        mutebutton.setOnClickListener(this);

        Button standbyButton = rootView.findViewById(R.id.powerOnOff);
        standbyButton.setOnClickListener(this);

        Button AvButton = rootView.findViewById(R.id.buttonAV);
        AvButton.setOnClickListener(this);

        // The ten digit codes are kept in local constants because the map is filled after the
        // buttons are wired. The map-filling step refers back to them by name; the other keys pass
        // their hex strings inline.
        final String RC0 = "0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0679 0156 0055 0015 0E48";//0
        Button b0 = rootView.findViewById(R.id.button0);
        b0.setOnClickListener(this);

        final String RC1 = "0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E45";//1
        Button b1 = rootView.findViewById(R.id.button1);
        b1.setOnClickListener(this);

        final String RC2 = "0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0675 0155 0055 0015 0E44";//2
        Button b2 = rootView.findViewById(R.id.button2);
        b2.setOnClickListener(this);

        final String RC3 = "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0677 0156 0055 0015 0E44";//3
        Button b3 = rootView.findViewById(R.id.button3);
        b3.setOnClickListener(this);

        final String RC4 = "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0672 0155 0055 0015 0E3D";//4
        Button b4 = rootView.findViewById(R.id.button4);
        b4.setOnClickListener(this);

        final String RC5 = "0000 006D 0022 0002 0155 00AA 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0670 0155 0055 0016 0E38";//5
        Button b5 = rootView.findViewById(R.id.button5);
        b5.setOnClickListener(this);

        final String RC6 = "0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0671 0155 0055 0015 0E3C";//6
        Button b6 = rootView.findViewById(R.id.button6);
        b6.setOnClickListener(this);

        final String RC7 = "0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0673 0155 0055 0015 0E3E";//7
        Button b7 = rootView.findViewById(R.id.button7);
        b7.setOnClickListener(this);

        final String RC8 = "0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E44";//8
        Button b8 = rootView.findViewById(R.id.button8);
        b8.setOnClickListener(this);

        final String RC9 = "0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0672 0155 0055 0015 0E3D";//9
        Button b9 = rootView.findViewById(R.id.button9);
        b9.setOnClickListener(this);

        Button indexButton = rootView.findViewById(R.id.index);
        indexButton.setOnClickListener(this);

        Button Ch_listButton = rootView.findViewById(R.id.Ch_list);
        Ch_listButton.setOnClickListener(this);

        Button Ok_UpButton = rootView.findViewById(R.id.Ok_Up);
        Ok_UpButton.setOnClickListener(this);

        Button volume_UPbutton = rootView.findViewById(R.id.volume_UP);
        volume_UPbutton.setOnClickListener(this);

        Button channel_UPbutton = rootView.findViewById(R.id.channel_UP);
        channel_UPbutton.setOnClickListener(this);

        Button Ok_LeftButton = rootView.findViewById(R.id.Ok_left);
        Ok_LeftButton.setOnClickListener(this);

        Button OkButton = rootView.findViewById(R.id.Ok);
        OkButton.setOnClickListener(this);

        Button Ok__RightButton = rootView.findViewById(R.id.Ok_right);
        Ok__RightButton.setOnClickListener(this);

        Button volume_DOWNbutton = rootView.findViewById(R.id.volume_DOWN);
        volume_DOWNbutton.setOnClickListener(this);

        Button channel_DOWNbutton = rootView.findViewById(R.id.channel_DOWN);
        channel_DOWNbutton.setOnClickListener(this);

        Button OK_Down_Button = rootView.findViewById(R.id.OK_Down);
        OK_Down_Button.setOnClickListener(this);

        Button menuFUll_Button = rootView.findViewById(R.id.menu_full);
        menuFUll_Button.setOnClickListener(this);

        Button redButton = rootView.findViewById(R.id.red);
        redButton.setOnClickListener(this);

        Button greenButton = rootView.findViewById(R.id.green);
        greenButton.setOnClickListener(this);

        Button blueButton = rootView.findViewById(R.id.blue);
        blueButton.setOnClickListener(this);

        Button yellowButton = rootView.findViewById(R.id.yellow);
        yellowButton.setOnClickListener(this);


        // A raw SparseArray keyed by view id; values go in as Strings and transmitForView casts
        // them back. Every code is converted once here, so a malformed hex token throws
        // NumberFormatException during view creation rather than on a click.
        irCodes = new SparseArray();
        // SparseArray.put replaces any earlier value under the same key, so each view id keeps
        // only its last code.
        irCodes.put(R.id.powerOnOff, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0678 0157 0055 0015 0678"));
        irCodes.put(R.id.mute, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0675 0156 0055 0015 0E45"));
        irCodes.put(R.id.buttonAV, buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0157 0055 0015 0676"));
        irCodes.put(R.id.button1, buildIrFrames(RC1));
        irCodes.put(R.id.button2, buildIrFrames(RC2));
        irCodes.put(R.id.button3, buildIrFrames(RC3));
        irCodes.put(R.id.button4, buildIrFrames(RC4));
        irCodes.put(R.id.button5, buildIrFrames(RC5));
        irCodes.put(R.id.button6, buildIrFrames(RC6));
        irCodes.put(R.id.button7, buildIrFrames(RC7));
        irCodes.put(R.id.button8, buildIrFrames(RC8));
        irCodes.put(R.id.button9, buildIrFrames(RC9));
        irCodes.put(R.id.button0, buildIrFrames(RC0));
        irCodes.put(R.id.index, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0679 0156 0055 0015 0E48"));
        irCodes.put(R.id.Ch_list, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0676 0156 0055 0015 0E45"));
        irCodes.put(R.id.volume_UP, buildIrFrames("0000 006D 0022 0002 0157 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0676 0156 0055 0015 0E45"));
        irCodes.put(R.id.volume_DOWN, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.channel_UP, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0675 0156 0055 0015 0E45"));
        irCodes.put(R.id.channel_DOWN, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.menu_full, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0675 0156 0055 0015 0E44"));
        irCodes.put(R.id.Ok, buildIrFrames("0000 006D 0022 0002 0157 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0679 0156 0055 0015 0E48"));
        irCodes.put(R.id.Ok_left, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0678 0156 0055 0015 0E47"));
        irCodes.put(R.id.Ok_right, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.Ok_Up, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0677 0156 0055 0015 0E48"));
        irCodes.put(R.id.OK_Down, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0678 0156 0055 0015 0E46"));
        irCodes.put(R.id.red, buildIrFrames("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0674 0155 0055 0016 0674"));
        irCodes.put(R.id.green, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0679 0156 0055 0016 0679"));
        irCodes.put(R.id.blue, buildIrFrames("0000 006D 0022 0002 0156 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 0676 0157 0055 0015 0676"));
        irCodes.put(R.id.yellow, buildIrFrames("0000 006D 0022 0002 0155 00AB 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0677 0156 0055 0016 0677"));

        // The IR manager is fetched last, after the map is complete. getActivity is non-null here
        // because onCreateView runs while the fragment is attached.
        initIrManager();
        return rootView;
    }

    /**
     * Sends the stored code for the clicked view's id. Ids with no entry, or a device without the
     * IR feature, send nothing. hasIrEmitter is unboxed here, so it has to be set in onCreateView before any
     * click arrives.
     */
    private void transmitForView(View clickedView) {
        // get returns null for a view id with no entry, and that null decides the branch below.
        String irCode = (String) irCodes.get(clickedView.getId());
        // irCode is tested first, so for an id with no entry hasIrEmitter is only unboxed in the
        // else branch.
        if (irCode != null && hasIrEmitter) {
            // The string from buildIrFrames ends in a comma. String.split drops trailing empty
            // strings, so the array holds only the numbers. For example, "38028,8918,4446," splits
            // into three elements.
            String[] irCodeStrings = irCode.split(",");
            //skip the first element in the string (the frequency)
            int[] pattern = new int[irCodeStrings.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // Element zero is the frequency, so each pattern slot i takes element i + 1. These
                // values are decimal, because buildIrFrames already converted them from hex.
                pattern[i] = Integer.parseInt(irCodeStrings[i + 1]);
                // Logs each pattern value under the PATTERN tag as it is parsed.
                Log.d("PATTERN", irCodeStrings[i + 1]);
            }
            try {
                // ConsumerIrManager.transmit takes a carrier frequency in hertz and an array of
                // alternating on and off durations in microseconds, starting with on. If it throws
                // IllegalArgumentException, the stack trace is printed and the click sends
                // nothing. The FREQ log below is skipped in that case.
                irManager.transmit(Integer.parseInt(irCodeStrings[0]), pattern);
                Log.d("FREQ", irCodeStrings[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else {
            // Reached when the id has no code or the IR feature is absent. Neither case transmits
            // or shows anything; this unboxing also needs hasIrEmitter to have been set.
            if (!hasIrEmitter) {
                // nothing is shown when the device has no IR emitter
            }
        }
    }

    /**
     * Only delegates to the superclass; no field is cleared when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Turns a space-separated hex code into the comma-separated decimal string that
     * transmitForView parses. It drops the first token and reads the second as the frequency word.
     * It drops the third and fourth, multiplies every remaining hex token by 26, and puts 1000000
     * / (freq * 0.241246), truncated to int, in front. For "0000 006D 0022 0002 0157 00AB ..." the
     * frequency word 0x6D = 109 gives 1000000 / 26.295814 = 38028.87, truncated to 38028. 0x157 =
     * 343 becomes 8918 and 0xAB = 171 becomes 4446, so the result starts "38028,8918,4446,". A
     * frequency word of zero divides by 0.0, and the cast turns the infinite result into
     * Integer.MAX_VALUE.
     */
    protected String buildIrFrames(String irCode) {

        // Arrays.asList returns a fixed-size list whose remove throws
        // UnsupportedOperationException, so it is copied into an ArrayList first. The split is on
        // a single space, so a doubled space would leave an empty token that parseInt rejects.
        List<String> irCodeStrings = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        //remove the data leader code
        irCodeStrings.remove(0);
        // After the first removal the frequency word has shifted to index 0; remove returns it,
        // and it is parsed as base 16.
        int freq = Integer.parseInt(irCodeStrings.remove(0), 16);

        //remove the Sequence 1 Length and the Sequence 2 length
        irCodeStrings.remove(0);
        // Each removal shifts the list left, so removing index 0 twice drops the two tokens that
        // followed the frequency word.
        irCodeStrings.remove(0);

        //convert the codes to decimal
        for (int i = 0; i < irCodeStrings.size(); i++) {
            // Each token is replaced in place, in base 16, by its value times 26. The largest
            // four-digit token, FFFF, gives 65535 * 26 = 1703910, which fits in an int.
            irCodeStrings.set(i, Integer.toString(Integer.parseInt(irCodeStrings.get(i), 16) * 26));
        }

        //add to the beginning of the string the frequency
        irCodeStrings.add(0, Integer.toString((int) (1000000 / (freq * 0.241246))));


        // Each value, the frequency included, is followed by a comma, so the result ends in one.
        // transmitForView relies on split ignoring that trailing empty field.
        String irFrames = "";
        for (String s : irCodeStrings) {
            irFrames += s + ",";
        }
        return irFrames;
    }


    /**
     * Called at the end of onCreateView and needs an attached activity. Any later call simply
     * replaces irManager with a freshly fetched service.
     */
    public void initIrManager() {
        // Get an instance of ConsumerIrManager for transmitting infrared signals.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared by each remote button that was given this fragment as its listener; the flip button
     * is not among them.
     */
    @Override
    public void onClick(View view) {
        // The click counts whether or not anything was transmitted, so clicks on a device without
        // an emitter still move toward the event.
        clickCount++;
        transmitForView(view);
        // The counter is checked only after transmitting, so the IR signal goes out before any
        // analytics work. Resetting to zero makes the event fire on the 7th, 14th, 21st click and
        // so on after the view was created.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // getLocalClassName gives the host activity's class name relative to its package; the
            // _RC suffix is added to it. The event is logged as the platform's JOIN_GROUP event
            // with the fixed group id above.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }

    }
}
