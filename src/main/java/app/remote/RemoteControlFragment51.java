/*
 * Shows a TV remote screen whose buttons send infrared signals through the platform
 * ConsumerIrManager, plus a ViewFlipper whose children one extra button cycles through.
 * onCreateView inflates the layout and wires the flip button and every remote button to this
 * fragment's onClick. It then checks whether the device reports an IR emitter, turns each button's
 * hex word list into a comma-separated string of numbers through parseIrCode, and fetches the IR
 * service in initialize. A click goes from onClick to sendIrPattern, which looks up the prepared
 * string by view id, splits it back into a carrier value and a pattern array, and transmits it.
 * onClick also counts presses and logs an analytics event on every seventh one. irCodes,
 * hasIrEmitter and irManager are all set in onCreateView before the view is returned, so a click
 * can only arrive after they are filled.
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
 * Acts as the one click listener for all remote buttons, so onClick and sendIrPattern can tell
 * them apart only by view id, which is also the key into irCodes.
 */
public class RemoteControlFragment51 extends Fragment implements View.OnClickListener
    {

    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;

    /**
     * Boxed flag set from the package-manager feature check; sendIrPattern unboxes it, so it must
     * be assigned before any click is handled.
     */
    Boolean hasIrEmitter;

    /**
     * Stays null until initialize runs at the end of onCreateView.
     */
    ConsumerIrManager irManager;
    /**
     * Raw map from a button view id to the comma-separated string built by parseIrCode;
     * sendIrPattern casts each value back to String, and an id with no entry yields null.
     */
    SparseArray irCodes;

    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Presses since the last analytics event; onClick resets it on reaching 7, so between clicks
     * it holds 0 to 6. It also restarts at 0 each time the view is created.
     */
    int clickCount;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment by
     * reflection.
     */
    public RemoteControlFragment51()
        {
            super();
        }


    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         //init fragment
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Fetched again on every view creation; onClick uses it only when the seventh press is
        // reached.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        clickCount=0;

        /*********VIEWFLIPPER*********/
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        Context applicationContext = getContext().getApplicationContext();

        inAnimation = AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_out);
        // Every child change of the flipper fades, including the wrap from the last child back to
        // the first that showNext performs.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flip button has its own anonymous listener, so flipping never reaches onClick and is
        // not counted in clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; when false, sendIrPattern returns before touching
        // irManager, so no transmit call is made on such devices.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        /*********BUTTON CLICK LISTENERS*********/
        final Button power = (Button) rootView.findViewById(R.id.mute);
        // The button held in power is bound to the mute id and powerRem to powerOnOff; irCodes
        // below is keyed by these ids, not by the variable names.
        power.setOnClickListener(this);
        final Button powerRem = (Button) rootView.findViewById(R.id.powerOnOff);
        powerRem.setOnClickListener(this);
        final Button inp = (Button) rootView.findViewById(R.id.buttonAV);
        inp.setOnClickListener(this);

        final Button num0 = (Button) rootView.findViewById(R.id.button0);
        num0.setOnClickListener(this);
        final Button num1 = (Button) rootView.findViewById(R.id.button1);
        num1.setOnClickListener(this);
        final Button num2 = (Button) rootView.findViewById(R.id.button2);
        num2.setOnClickListener(this);
        final Button num3 = (Button) rootView.findViewById(R.id.button3);
        num3.setOnClickListener(this);
        final Button num4 = (Button) rootView.findViewById(R.id.button4);
        num4.setOnClickListener(this);
        final Button num5 = (Button) rootView.findViewById(R.id.button5);
        num5.setOnClickListener(this);
        final Button num6 = (Button) rootView.findViewById(R.id.button6);
        num6.setOnClickListener(this);
        final Button num7 = (Button) rootView.findViewById(R.id.button7);
        num7.setOnClickListener(this);
        final Button num8 = (Button) rootView.findViewById(R.id.button8);
        num8.setOnClickListener(this);
        final Button num9 = (Button) rootView.findViewById(R.id.button9);
        num9.setOnClickListener(this);
        final Button btnIndex = (Button) rootView.findViewById(R.id.index);
        btnIndex.setOnClickListener(this);
        final Button btnChlist = (Button) rootView.findViewById(R.id.Ch_list);
        btnChlist.setOnClickListener(this);

        // Ok_Up, Ok_left, Ok_right and OK_Down are wired here but get no entry in irCodes, so
        // pressing them only advances clickCount.
        final Button btnOkUp = (Button) rootView.findViewById(R.id.Ok_Up);
        btnOkUp.setOnClickListener(this);
        final Button btnVolUp = (Button) rootView.findViewById(R.id.volume_UP);
        btnVolUp.setOnClickListener(this);
        final Button btnCh_UP = (Button) rootView.findViewById(R.id.channel_UP);
        btnCh_UP.setOnClickListener(this);
        final Button btnLeft = (Button) rootView.findViewById(R.id.Ok_left);
        btnLeft.setOnClickListener(this);
        final Button btnOk = (Button) rootView.findViewById(R.id.Ok);
        btnOk.setOnClickListener(this);
        final Button btnRight = (Button) rootView.findViewById(R.id.Ok_right);
        btnRight.setOnClickListener(this);
        final Button btnVolDown = (Button) rootView.findViewById(R.id.volume_DOWN);
        btnVolDown.setOnClickListener(this);
        final Button btnCh_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        btnCh_DOWN.setOnClickListener(this);
        final Button btnOkDOWN = (Button) rootView.findViewById(R.id.OK_Down);
        btnOkDOWN.setOnClickListener(this);

        final Button btnFullM = (Button) rootView.findViewById(R.id.menu_full);
        btnFullM.setOnClickListener(this);
        final Button btnRed = (Button) rootView.findViewById(R.id.red);
        btnRed.setOnClickListener(this);
        final Button btnGreen = (Button) rootView.findViewById(R.id.green);
        btnGreen.setOnClickListener(this);
        final Button btnBlue = (Button) rootView.findViewById(R.id.blue);
        btnBlue.setOnClickListener(this);
        // Yellow is likewise wired without an entry in irCodes, so it sends nothing.
        final Button btnYellow = (Button) rootView.findViewById(R.id.yellow);
        btnYellow.setOnClickListener(this);

        /********* IR *********/
        // IR codes in hex pair-list form, keyed by button id
        irCodes = new SparseArray();
        // Each code is converted once here, so a click only has to split the prepared string. A
        // malformed word list would throw from parseIrCode during view creation rather than on a
        // click.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button1, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button2, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button3, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button4, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));

        irCodes.put(R.id.button5, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button6, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button7, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        irCodes.put(R.id.button8, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button9, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.button0, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));

        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));

        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4E"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FB 0156 0055 0015 0E4D"));

        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06FC 0156 0055 0015 0E4E"));
        irCodes.put(R.id.Ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06FB 0156 0055 0015 0E4D"));

        irCodes.put(R.id.red, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.green, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.blue, parseIrCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // Runs after the map is filled and before the view is returned, so irManager is set before
        // any listener can fire.
        initialize();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only delegates; the view fields keep their references until the next onCreateView
        // reassigns them.
        super.onDestroyView();
    }

//////////////////////////////////////////////////////////
    private void sendIrPattern(View v) {
        // Keys on the clicked view's id; the cast holds because irCodes only ever receives strings
        // from parseIrCode.
        String irPatternString = (String) irCodes.get(v.getId());

        // Buttons wired without a code land here and transmit nothing, though onClick has already
        // counted them.
        if (irPatternString == null) {
            return;
        }

        // Unboxing hasIrEmitter; it is always assigned in onCreateView before listeners can fire.
        if (!hasIrEmitter) {
            return;
        }

        // first entry is the carrier frequency, the rest is the on/off pattern
        String []patternString = irPatternString.split("\\,");
        // One shorter than the split result because index 0 holds the carrier value. String.split
        // drops the trailing empty token left by parseIrCode's last comma, so "41451,52,78,"
        // splits into three items and irPattern gets 52 and 78.
        int []irPattern = new int[patternString.length-1];
        // k starts one ahead of i, so split entries 1 to n-1 move down into irPattern positions 0
        // to n-2.
        for(int i=0, k=i+1; i<irPattern.length; i++, k++) {
            irPattern[i] = Integer.parseInt(patternString[k]);
            Log.d("PATTERN", patternString[k]);
        }
        // Both the parseInt of the carrier value and transmit sit inside the try.
        // IllegalArgumentException, which NumberFormatException extends, is caught and printed, so
        // an unreadable carrier or a rejected pattern ends the click without a signal instead of
        // crashing.
        try {
            irManager.transmit(Integer.parseInt(patternString[0]), irPattern);
            Log.d("FREQ", patternString[0]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a space-separated hex word list into decimal numbers, each followed by a comma: header
     * words are consumed, every remaining word is scaled, and a carrier value is put in front.
     * Example with "0000 0064 0001 0000 0002 0003": 0x64 = 100 gives 1000000 / (100 × 0.241246) ≈
     * 41451.46, truncated to 41451. Then 0x2 × 26 = 52 and 0x3 × 26 = 78, so the result is
     * "41451,52,78,".
     */
    protected String parseIrCode(String pairList)
    {
        // Wrapped in an ArrayList because Arrays.asList is fixed-size, and the remove and add
        // calls below would throw UnsupportedOperationException on it. Splitting on a single space
        // means a double space yields an empty word, which parseInt rejects.
        List<String> pairs = new ArrayList<>(Arrays.asList(pairList.split(" ")));

        pairs.remove(0); // Ignore zero
        // Read as hex. A zero here makes the later divisor zero; the double division then gives
        // Infinity, which the int cast turns into Integer.MAX_VALUE.
        int frequency = Integer.parseInt(pairs.remove(0), 16);
        // The third and fourth words are dropped unread, so the output length comes only from how
        // many words remain, not from their values. Input with fewer than four words throws
        // IndexOutOfBoundsException in these removals.
        pairs.remove(0);
        pairs.remove(0);

        // The data pairs are 'on' and 'off' period counts; multiplied by 26 they give the durations.
        for (int i = 0; i < pairs.size(); ++i) {
            // Every word left after the header is scaled, the same way each time. A four-digit hex
            // word is at most 0xFFFF, so the product stays well inside int range.
            int val = Integer.parseInt(pairs.get(i), 16) * 26;
            pairs.set(i, Integer.toString(val));
        }

        // The carrier frequency derived from the frequency word goes first.
        double period = (1000000 / (frequency * 0.241246));
        // Inserted at index 0 so sendIrPattern finds the carrier value first and treats everything
        // after it as the pattern.
        pairs.add(0, Integer.toString((int)period));

        // Each number gets a comma after it, including the last. sendIrPattern depends on
        // String.split discarding that trailing empty token. The list is never empty here, because
        // the carrier value was just added.
        String response = "";
        for (String Code : pairs)
        {
            response = response +Code+",";
        }

        return response;
    }

    public void initialize() {
        // Called from onCreateView, while getActivity() is attached; the result is cast to the
        // platform IR manager that sendIrPattern transmits through.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view)
    {
        // Counted before sending, so presses that transmit nothing, such as buttons without codes
        // or on a device without an emitter, still move toward the seventh-press event.
        clickCount++;
        sendIrPattern(view);
        // every seventh button press is logged
        if(clickCount==7)
        {
            // Reset before logging, so the next event needs seven fresh presses no matter which
            // buttons they hit.
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id","Remote_Button_Clicks");
            // The item_id is the local class name returned by getActivity() with "_RC" appended.
            bundle.putString("item_id",getActivity().getLocalClassName()+"_RC");
            // Uses the Firebase predefined event name join_group with its group_id and item_id
            // parameters. Because it fires once per seven presses, it records batches of clicks,
            // not which button was pressed.
            mFirebaseAnalytics.logEvent("join_group",bundle);
        }
    }


}
