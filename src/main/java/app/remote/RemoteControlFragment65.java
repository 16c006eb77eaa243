/*
 * Shows a TV remote layout inside a ViewFlipper and sends infrared patterns through
 * ConsumerIrManager when its buttons are pressed. Each time the view is built, onCreateView wires
 * every remote button to this fragment's onClick and fills irCodes, which maps view ids to pattern
 * strings made by convertRawCode. It then fetches the IR service last. A click goes through
 * onClick to sendIrCode, which looks up the pressed view's id, splits the stored string into a
 * frequency and a duration array, and transmits it. Every seventh click also logs one analytics
 * event, using a counter that is reset each time the view is built.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment65 extends Fragment implements View.OnClickListener {

    ViewFlipper viewFlipper;
    Animation in;
    Animation out;
    View rootView;
    Button flipBttn;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id, holding the comma-separated pattern strings from
     * convertRawCode. sendIrCode casts each value back to String. Ids with no entry send nothing.
     */
    SparseArray irCodes;
    /**
     * Boxed Boolean that sendIrCode unboxes. It is assigned in onCreateView before any button can be
     * clicked.
     */
    Boolean hasIrEmitter;

    /**
     * Counts presses of any remote button. It restarts at 0 each time the view is built in onCreateView, so
     * presses made before the view is recreated are dropped from the batch.
     */
    int clickCount;
    /**
     * Obtained in onCreateView and used only by onClick to log the batched click event.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Uses a separate context from the getActivity() calls below. Both are only called while the view is
        // being created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipBttn = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        in = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // Both animations play on every showNext call made by the flip button below.
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        // This listener is separate from the fragment's own onClick, so flipping pages is not
        // counted in clickCount and sends no IR code.
        flipBttn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                viewFlipper.showNext();
            }
        });


        // Checked once per view creation. When false, sendIrCode returns without transmitting, but
        // clicks are still counted in onClick.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");

        // Every remote button below passes this fragment as its listener, so all of them share
        // onClick and are told apart only by view id in sendIrCode. The variable pwr is bound to
        // R.id.mute.
        Button pwr = (Button) rootView.findViewById(R.id.mute);
        pwr.setOnClickListener(this);
        Button pwrOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        pwrOnOff.setOnClickListener(this);
        Button avInput =  (Button) rootView.findViewById(R.id.buttonAV);
        avInput.setOnClickListener(this);
        // R.id.button0 gets a listener but no irCodes entry below, so its clicks are counted but
        // transmit nothing.
        Button zero =  (Button) rootView.findViewById(R.id.button0);
        zero.setOnClickListener(this);
        Button one = (Button) rootView.findViewById(R.id.button1);
        one.setOnClickListener(this);
        Button two = (Button) rootView.findViewById(R.id.button2);
        two.setOnClickListener(this);
        Button three = (Button) rootView.findViewById(R.id.button3);
        three.setOnClickListener(this);
        Button four = (Button) rootView.findViewById(R.id.button4);
        four.setOnClickListener(this);
        Button five = (Button) rootView.findViewById(R.id.button5);
        five.setOnClickListener(this);
        Button six = (Button) rootView.findViewById(R.id.button6);
        six.setOnClickListener(this);
        Button seven = (Button) rootView.findViewById(R.id.button7);
        seven.setOnClickListener(this);
        Button eight = (Button) rootView.findViewById(R.id.button8);
        eight.setOnClickListener(this);
        Button nine = (Button) rootView.findViewById(R.id.button9);
        nine.setOnClickListener(this);
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button chList = (Button) rootView.findViewById(R.id.Ch_list);
        chList.setOnClickListener(this);
        Button okUp = (Button) rootView.findViewById(R.id.Ok_Up);
        okUp.setOnClickListener(this);
        Button vUp = (Button) rootView.findViewById(R.id.volume_UP);
        vUp.setOnClickListener(this);
        Button chUp = (Button) rootView.findViewById(R.id.channel_UP);
        chUp.setOnClickListener(this);
        Button leftSide = (Button) rootView.findViewById(R.id.Ok_left);
        leftSide.setOnClickListener(this);
        Button okMeBaby = (Button) rootView.findViewById(R.id.Ok);
        okMeBaby.setOnClickListener(this);
        Button rightSide = (Button) rootView.findViewById(R.id.Ok_right);
        rightSide.setOnClickListener(this);
        Button vDown = (Button) rootView.findViewById(R.id.volume_DOWN);
        vDown.setOnClickListener(this);
        Button chDown = (Button) rootView.findViewById(R.id.channel_DOWN);
        chDown.setOnClickListener(this);
        Button okDown = (Button) rootView.findViewById(R.id.OK_Down);
        okDown.setOnClickListener(this);
        Button menu = (Button) rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);
        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Each code string is parsed here, while the view is created. A malformed string throws
        // NumberFormatException from onCreateView, not on click.
        irCodes = new SparseArray();

        // The key here must equal the id of the clicked view, because sendIrCode looks codes up by
        // v.getId(). A second put with the same id would replace the first pattern.
        irCodes.put(R.id.powerOnOff, convertRawCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016" +
                " 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015" +
                " 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F4 0156 0055 0016 06F4"));

        irCodes.put(R.id.mute, convertRawCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016" +
                " 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 " +
                "003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 " +
                "003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F4 0157 0055 0015 06F4"));

        irCodes.put(R.id.buttonAV, convertRawCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 " +
                "003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F" +
                " 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F4 0157 0055 0015 06F4"));

        irCodes.put(R.id.button1, convertRawCode("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015" +
                " 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F" +
                " 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 " +
                "0040 0015 0040 0015 0040 0015 06ED 0154 0055 0016 0E34"));


        irCodes.put(R.id.button2, convertRawCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016 " +
                "0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F " +
                "0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 " +
                "003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EF 0155 0055 0015 0E3B"));

        irCodes.put(R.id.button3, convertRawCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016" +
                " 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F " +
                "0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 " +
                "003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EF 0156 0054 0016 06EF"));

        irCodes.put(R.id.button4, convertRawCode("0000 006E 0022 0002 0155 00AB 0015 0016 0015 0015 0016 0015 0016 " +
                "0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 " +
                "0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 " +
                "003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EE 0154 0055 0016 06EE"));

        irCodes.put(R.id.button5, convertRawCode("0000 006E 0022 0002 0155 00AB 0015 0015 0016 0015 0016 0015 0016 " +
                "0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F" +
                " 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F " +
                "0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EE 0154 0055 0015 0E38"));

        irCodes.put(R.id.button6, convertRawCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016" +
                " 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016" +
                " 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016" +
                " 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06EF 0155 0055 0015 0E3A"));

        irCodes.put(R.id.button7, convertRawCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016" +
                " 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F" +
                " 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016" +
                " 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 06F0 0155 0055 0016 0E3E"));

        irCodes.put(R.id.button8, convertRawCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016" +
                " 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F" +
                " 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 " +
                "003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EF 0155 0055 0015 06EF"));

        irCodes.put(R.id.button9, convertRawCode("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 0016" +
                " 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F" +
                " 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 " +
                "003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F0 0156 0055 0015 06F0"));

        irCodes.put(R.id.index, convertRawCode("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 " +
                "0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F" +
                " 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015" +
                " 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 06F4 0155 0055 0016 06F4"));

        irCodes.put(R.id.Ch_list, convertRawCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 " +
                "0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F " +
                "0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 " +
                "003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 06F0 0155 0055 0016 0E3C"));

        irCodes.put(R.id.volume_UP, convertRawCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015" +
                " 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040" +
                " 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 " +
                "0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F0 0155 0055 0016 06F0"));

        irCodes.put(R.id.volume_DOWN, convertRawCode("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 " +
                "0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015" +
                " 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F3 0155 0055 0016 06F3"));

        irCodes.put(R.id.channel_UP, convertRawCode("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0016 0015 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F" +
                " 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015" +
                " 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 06EF 0155 0055 0016 0E3B"));

        irCodes.put(R.id.channel_DOWN, convertRawCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F" +
                " 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 " +
                "0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 06EF 0156 0055 0016 06EF"));


        irCodes.put(R.id.menu_full, convertRawCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 " +
                "0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 " +
                "0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 06F3 0156 0054 0016 06F3"));

        irCodes.put(R.id.Ok, convertRawCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 " +
                "0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016" +
                " 0015 0015 0040 0015 0016 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015" +
                " 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F1 0155 0055 0015 0E3C"));

        irCodes.put(R.id.Ok_left, convertRawCode("0000 006E 0022 0002 0155 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F " +
                "0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 " +
                "0015 0040 0015 0016 0015 0040 0015 003F 0016 003F 0016 06F0 0156 0055 0015 06F0"));

        irCodes.put(R.id.Ok_right, convertRawCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 " +
                "0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F " +
                "0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 " +
                "0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F2 0155 0055 0015 0E42"));

        irCodes.put(R.id.Ok_Up, convertRawCode("0000 006E 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 " +
                "0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015" +
                " 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016" +
                " 0015 0016 003F 0016 003F 0016 003F 0016 003F 0015 06F3 0155 0055 0016 0E3E"));

        irCodes.put(R.id.OK_Down, convertRawCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016" +
                " 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F " +
                "0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015" +
                " 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F0 0155 0055 0015 0E3C"));

        irCodes.put(R.id.red, convertRawCode("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015" +
                " 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F " +
                "0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 " +
                "0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F4 0156 0055 0015 06F4"));

        irCodes.put(R.id.green, convertRawCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015" +
                " 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 " +
                "0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 " +
                "0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F1 0156 0055 0015 06F1"));

        irCodes.put(R.id.blue, convertRawCode("0000 006E 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0016" +
                " 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 " +
                "003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040" +
                " 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F1 0155 0055 0016 06F1"));

        irCodes.put(R.id.yellow, convertRawCode("0000 006E 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015" +
                " 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F" +
                " 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016" +
                " 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F1 0155 0055 0016 06F1"));

        // Runs after the map is built and before the view is returned, so irManager is set before
        // any button click can reach transmit.
        initIrManager();

        return rootView;
    }


    /**
     * Only delegates to the superclass. No fields are cleared here, and they are reassigned the
     * next time onCreateView runs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager
    protected String convertRawCode(String irCode) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // remove calls below would throw on it. Tokens must be separated by exactly one space. A
        // double space gives an empty token that makes parseInt throw NumberFormatException.
        List<String> list = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        // The first token is discarded without being read or checked. A string with fewer than
        // four tokens makes one of these removes throw IndexOutOfBoundsException.
        list.remove(0);
        // The second token is read as hex and becomes the frequency input. If it is 0, the double
        // division at the insert step gives Infinity, and the int cast turns that into
        // Integer.MAX_VALUE rather than throwing.
        int freqCode = Integer.parseInt(list.remove(0), 16);
        // The third and fourth tokens are dropped unread, so from here on the list holds only
        // durations.
        list.remove(0);
        list.remove(0);
        for (int i = 0; i < list.size(); i++) {
            // Each remaining hex token is scaled by 26. For example, 0010 gives 16 × 26 = 416 and
            // 0020 gives 32 × 26 = 832.
            list.set(i, Integer.toString(26 * Integer.parseInt(list.get(i), 16)));
        }
        // The frequency goes in front so it becomes field 0 of the result. For example, 0064 gives
        // 100 × 0.241246 = 24.1246, and 1000000 / 24.1246 ≈ 41451.46, which truncates to 41451.
        list.add(0, Integer.toString((int) (1000000 / (freqCode * 0.241246))));
        Iterator iterator = list.iterator();
        // Plain concatenation in a loop. Every element, the last one included, is followed by a
        // comma.
        String irPattern = "";
        while (iterator.hasNext()) {
            irPattern = irPattern + ((String) iterator.next()) + ",";
        }
        // For "0000 0064 0001 0000 0010 0020" the result is "41451,416,832,". sendIrCode relies on
        // the frequency being first.
        return irPattern;
    }

    public void initIrManager() {
        // Needs the fragment to be attached, since getActivity() is dereferenced directly. It is
        // only called from onCreateView.
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    private void sendIrCode(View v) {
        int i;
        // A cast is needed because irCodes is a raw SparseArray. An id with no entry gives null
        // and skips transmission.
        String id = (String) irCodes.get(v.getId());
        // hasIrEmitter is unboxed here. It is always assigned in onCreateView before the buttons
        // get listeners.
        if (id != null && hasIrEmitter) {
            String[] IrCode = id.split(",");
            // The length excludes field 0, the frequency. The trailing comma from convertRawCode
            // adds no empty element, because String.split drops trailing empty strings. So
            // "41451,416,832," yields [416, 832].
            int[] IrPattern2 = new int[(IrCode.length - 1)];
            // Shifted by one so that IrCode[1..] fills IrPattern2[0..]. Every duration is also
            // logged under the PATTERN tag.
            for (i = 0; i < IrPattern2.length; i++) {
                IrPattern2[i] = Integer.parseInt(IrCode[i + 1]);
                Log.d("PATTERN", IrCode[i + 1]);
            }
            try {
                // Field 0 is parsed as the carrier frequency. Only IllegalArgumentException from
                // transmit is caught and printed. Any other exception propagates out of the click
                // handler.
                irManager.transmit(Integer.parseInt(IrCode[0]), IrPattern2);
                Log.d("FREQ", IrCode[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Incremented before sending and whether or not a code exists, so presses of buttons with
        // no pattern, or on devices without an emitter, still count toward the batch.
        clickCount++;
        sendIrCode(v);

        // Fires on the seventh counted click and then resets, so exactly one event is logged per
        // seven presses. Any remainder is lost if the view is rebuilt.
        if(clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name plus "_RC", so events can be
            // told apart by host activity. getActivity() must be non-null at click time.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
