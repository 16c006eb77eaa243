/*
 * Builds a TV remote screen inside a ViewFlipper whose pages are stepped through by one button,
 * and sends an infrared pattern when any other remote button is tapped. onCreateView wires each
 * remote button to this fragment's onClick, converts one Pronto hex string per button with
 * decodePronto into a comma-separated decimal string, and stores it in buttonCodes under the
 * button's view id. On a tap, transmitForButton looks that string up, splits it back into a
 * carrier frequency and a duration array, and passes both to ConsumerIrManager.transmit when the
 * device reports an IR emitter. A shared click counter logs a Firebase Analytics event on every
 * seventh remote button tap. The map, the emitter flag and the IR manager are all filled in
 * onCreateView, so taps depend on that method having run first.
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
 * Implements OnClickListener itself so that all remote buttons share one handler, which tells them
 * apart only by view id through buttonCodes.
 */
public class TvRemoteFragment17 extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout root; every findViewById in onCreateView searches under it, and it is the
     * view handed back to the framework.
     */
    View rootView;
    /**
     * Steps through the flipper pages with its own anonymous listener, so its taps never reach
     * onClick or the click counter.
     */
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Counts remote button taps since the view was created or since the last analytics event; it
     * runs from 0 to 7 and is set back to 0 when it reaches 7.
     */
    int clickCount;

    /**
     * Assigned by initIrManager at the end of onCreateView; transmitForButton uses it for every
     * send.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray from view id to the comma-separated string made by decodePronto; values come
     * back as Object and are cast to String in transmitForButton.
     */
    SparseArray buttonCodes;

    /**
     * Boxed flag read once per view creation from the package manager; transmitForButton sends
     * nothing while it is false.
     */
    Boolean hasIrEmitter;

    /**
     * Set in onCreateView and used only by onClick for the every-seventh-tap event.
     */
    FirebaseAnalytics analytics;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay even though it is empty.
     */
    public TvRemoteFragment17() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate root view
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // getInstance returns the app-wide analytics object for the given context.
        analytics = FirebaseAnalytics.getInstance(getContext());

        // initialize button click counter
        clickCount = 0;

        // button that flips to the next page of the remote
        flipButton = rootView.findViewById(R.id.view_flipper_button);

        // The flipper holds the remote's pages as children; only one is visible at a time and the
        // flip button moves between them.
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Both animations use the platform's built-in fade resources and are loaded through the
        // application context.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // The flipper plays the fade-in on the page that appears and the fade-out on the page that
        // leaves, so each flip cross-fades.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // showNext advances one page and, after the last child, wraps to the first, so a
                // single button cycles through all pages.
                viewFlipper.showNext();
            }
        });

        // check whether the device has an IR emitter
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //assigning id to onclick button & specifying that we want the class
        //(this fragment which implements the onclick listener) to handle the onclick

        Button mTVOFF = rootView.findViewById(R.id.mute);
        // Each remote button below registers this fragment as its listener, so a tap lands in
        // onClick and is told apart only by the R.id passed to findViewById, not by the local
        // variable name; each id registered here also gets an entry in buttonCodes further down.
        mTVOFF.setOnClickListener(this);

        Button mpowerOnOff = rootView.findViewById(R.id.powerOnOff);
        mpowerOnOff.setOnClickListener(this);

        Button mAV = rootView.findViewById(R.id.buttonAV);
        mAV.setOnClickListener(this);

        Button mb0 = rootView.findViewById(R.id.button0);
        mb0.setOnClickListener(this);

        Button mb1 = rootView.findViewById(R.id.button1);
        mb1.setOnClickListener(this);

        Button mb2 = rootView.findViewById(R.id.button2);
        mb2.setOnClickListener(this);

        Button mb3 = rootView.findViewById(R.id.button3);
        mb3.setOnClickListener(this);

        Button mb4 = rootView.findViewById(R.id.button4);
        mb4.setOnClickListener(this);

        Button mb5 = rootView.findViewById(R.id.button5);
        mb5.setOnClickListener(this);

        Button mb6 = rootView.findViewById(R.id.button6);
        mb6.setOnClickListener(this);

        Button mb7 = rootView.findViewById(R.id.button7);
        mb7.setOnClickListener(this);

        Button mb8 = rootView.findViewById(R.id.button8);
        mb8.setOnClickListener(this);

        Button mb9 = rootView.findViewById(R.id.button9);
        mb9.setOnClickListener(this);

        Button mindex = rootView.findViewById(R.id.index);
        mindex.setOnClickListener(this);

        Button mChList = rootView.findViewById(R.id.Ch_list);
        mChList.setOnClickListener(this);

        Button mOk_up = rootView.findViewById(R.id.Ok_Up);
        mOk_up.setOnClickListener(this);

        Button mCHUp = rootView.findViewById(R.id.volume_UP);
        mCHUp.setOnClickListener(this);

        Button mVOLup = rootView.findViewById(R.id.channel_UP);
        mVOLup.setOnClickListener(this);

        Button mOk_left = rootView.findViewById(R.id.Ok_left);
        mOk_left.setOnClickListener(this);

        Button mOk = rootView.findViewById(R.id.Ok);
        mOk.setOnClickListener(this);

        Button mOk_right = rootView.findViewById(R.id.Ok_right);
        mOk_right.setOnClickListener(this);

        Button mCHDwn = rootView.findViewById(R.id.volume_DOWN);
        mCHDwn.setOnClickListener(this);

        Button mVOLDwn = rootView.findViewById(R.id.channel_DOWN);
        mVOLDwn.setOnClickListener(this);

        Button mOk_dwn = rootView.findViewById(R.id.OK_Down);
        mOk_dwn.setOnClickListener(this);

        Button mMenu = rootView.findViewById(R.id.menu_full);
        mMenu.setOnClickListener(this);

        Button mRed = rootView.findViewById(R.id.red);
        mRed.setOnClickListener(this);

        Button mGreen = rootView.findViewById(R.id.green);
        mGreen.setOnClickListener(this);

        Button mBlue = rootView.findViewById(R.id.blue);
        mBlue.setOnClickListener(this);

        Button mYellow = rootView.findViewById(R.id.yellow);
        mYellow.setOnClickListener(this);


        // map every button id to its IR pattern (converted from Pronto hex)
        buttonCodes = new SparseArray();

        // Tv's power ON/OFF signal
        buttonCodes.put(R.id.powerOnOff, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));
        //Tv's mute ON/OFF signal
        buttonCodes.put(R.id.mute, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0154 0055 0015 0E4F"));
        //Tv's A/V change
        buttonCodes.put(R.id.buttonAV, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));
        //Tv's button 1
        buttonCodes.put(R.id.button1, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));
        //Tv's button 2
        buttonCodes.put(R.id.button2, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));
        //Tv's button 3
        buttonCodes.put(R.id.button3, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065E 0154 0055 0015 0E4F"));
        //Tv's button 4
        buttonCodes.put(R.id.button4, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4"));
        //Tv's button 5
        buttonCodes.put(R.id.button5, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));
        //Tv's button 6
        buttonCodes.put(R.id.button6, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));
        //Tv's button 7
        buttonCodes.put(R.id.button7, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));
        //Tv's button 8
        buttonCodes.put(R.id.button8, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));
        //Tv's button 9
        buttonCodes.put(R.id.button9, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));
        //Tv's button 0
        buttonCodes.put(R.id.button0, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));
        //Tv's button Index
        buttonCodes.put(R.id.index, decodePronto(
                "000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 064B 0156 0055 0015 0E41"));
        //Tv's Channel List
        buttonCodes.put(R.id.Ch_list, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E4F"));

        //Tv's Channel UP
        buttonCodes.put(R.id.channel_UP, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));
        //Tv's Channel down
        buttonCodes.put(R.id.channel_DOWN, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));
        //Tv's Volume UP
        buttonCodes.put(R.id.volume_UP, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));
        //Tv's Volume down
        buttonCodes.put(R.id.volume_DOWN, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));
        //Tv's Ok Ok button
        buttonCodes.put(R.id.Ok, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));
        //Tv's OK right button
        buttonCodes.put(R.id.Ok_right, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));
        //Tv's OK left button
        buttonCodes.put(R.id.Ok_left, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));
        //Tv's OK Down button
        buttonCodes.put(R.id.OK_Down, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E50"));
        //Tv's OK Up button
        buttonCodes.put(R.id.Ok_Up, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));
        //Tv's red button
        buttonCodes.put(R.id.red, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065E 0155 0055 0015 0E4F"));
        //Tv's green button
        buttonCodes.put(R.id.green, decodePronto(
                "0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 065D 0155 0055 0015 0E4F"));
        //Tv's blue button
        buttonCodes.put(R.id.blue, decodePronto(
                "0000 006D 0024 0000 0157 00AB 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 064F 0157 0055 0015 C760"));

        //Tv's Yellow button
        buttonCodes.put(R.id.yellow, decodePronto(
                "0000 006D 0024 0000 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 064F 0157 0055 0015 C760"));


        //Menu button
        buttonCodes.put(R.id.menu_full, decodePronto(
                "0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 065D 0154 0055 0015 0E4F"));

        // Runs after the map is built and before the view is returned, so irManager is set before
        // any button can be tapped; it needs the fragment to be attached because it calls
        // getActivity.
        initIrManager();

        return rootView;

    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass; none of this fragment's fields are cleared here.
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        // The count rises before the send and whether or not a code exists or the device has an
        // emitter, so every remote tap counts toward the analytics event.
        clickCount++;

        // Transmission happens before the analytics branch, so on the seventh tap the pattern is
        // handed to the IR manager first and the event is logged afterwards.
        transmitForButton(v);

        // Equality rather than a modulo works because the counter is cleared inside the branch:
        // taps take it 1, 2 and so on to 7, the event fires, and the next tap starts again at 1.
        if (clickCount == 7) { // log an analytics event every 7 clicks

            // reset click counter so it will not be count again until that moment
            clickCount = 0;

            //creating bundle to deliver a message to Firebase Analytics
            Bundle bundle = new Bundle();
            // GROUP_ID is a fixed label; ITEM_ID is the hosting activity's class name relative to
            // its package with "_RC" appended, so events can be split by the screen that hosts
            // this fragment.
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // The standard JOIN_GROUP event name carries the bundle; no parameter records which
            // button was tapped.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);

        }

    }

    /**
     * Converts a space-separated Pronto hex string into a comma-separated decimal string whose
     * first field is a frequency computed from the second header word and whose remaining fields
     * are every word after the four-word header multiplied by 26. Each word must parse as hex; a
     * bad word throws NumberFormatException, and because every code is decoded inside onCreateView
     * that exception would stop the view from being created.
     */
    protected String decodePronto(String pronto) {

        // format is e.g.
        // 0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 ...

        // strip the header values (e.g. 0000 006D 0022 0002)
        List<String> tokens = new ArrayList<>(Arrays.asList(pronto.split(" ")));
        // The words are copied into an ArrayList because the list from Arrays.asList alone is
        // fixed-size and would reject remove. The first header word is dropped unread; since each
        // remove(0) shifts the rest left, the order of these four removals decides which word
        // becomes freq.
        tokens.remove(0);
        // second header word is the carrier frequency code (e.g. 006D)
        int freq = Integer.parseInt(tokens.remove(0), 16);
        // the two sequence lengths (e.g. 0022 0002) are not needed
        tokens.remove(0);
        // After this fourth removal index 0 holds the first body word, so the loop below sees only
        // durations. Splitting on a single space means a double space would yield an empty token
        // that parseInt rejects.
        tokens.remove(0);

        // walk through the tokens and turn strings into right format
        for (int i = 0; i < tokens.size(); i++) {
            // Parsed as base 16, so a word such as 000A becomes 10.
            int period = Integer.parseInt(tokens.get(i), 16);

            // Each word is replaced in place by its decimal value times 26; for example 000A gives
            // 10 * 26 = 260, stored as the string "260".
            tokens.set(i, Integer.toString(period * 26));

        }

        // carrier frequency in Hz
        int tstop = (int) (1000000 / (freq * 0.241246));

        // mark the top position of the list as the frequency
        tokens.add(0, Integer.toString(tstop));

        // join into a comma-separated string
        String s = "";
        // The frequency field sits at index 0 before joining; with the sample header word 006D,
        // freq is 109 and tstop = (int) (1000000 / (109 * 0.241246)) = (int) 38028.9 = 38028.
        for (String string : tokens) {
            // Appends a comma after every field, the last one included.
            s += string + ",";
        }
        // Result shape is frequency first, then one field per body word in input order, for
        // example "38028,260,...," for the sample values above.
        return s;
    }

    /**
     * Must run while the fragment is attached, since it asks the activity for the consumer IR
     * system service.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Looks up the string stored for the tapped view's id, rebuilds the carrier frequency and the
     * duration array from it, and sends them through the IR manager; an id with no entry, or a
     * device without an emitter, results in no transmission.
     */
    private void transmitForButton(View v) {
        String irData = (String) buttonCodes.get(v.getId());

        // The checks short-circuit left to right, so the emitter flag is read only when a code was
        // found for this id.
        if (irData != null && hasIrEmitter) {
            // The trailing comma from decodePronto leaves no empty last element because
            // String.split discards trailing empty strings, so pattern.length equals the number of
            // real fields.
            String[] pattern = irData.split(",");
            // One slot fewer than the fields because field 0 is the frequency; element i of the
            // signal comes from field i + 1.
            int[] irSignal = new int[pattern.length - 1];
            for (int i = 0; i < irSignal.length; i++) {
                irSignal[i] = Integer.parseInt(pattern[i + 1]);
                // Logs each duration as it is parsed, one log line per field, before anything is
                // sent.
                Log.d("PATTERN", pattern[i + 1]);
            }
            try {
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and an
                // alternating on/off duration pattern; field 0 is parsed here as that frequency.
                irManager.transmit(Integer.parseInt(pattern[0]), irSignal);

                // Reached only when transmit returned without throwing.
                Log.d("FREQ", pattern[0]);
            }
            catch (IllegalArgumentException e) {
                // An IllegalArgumentException from transmit is printed and dropped, so a rejected
                // pattern sends nothing for that tap and the fragment keeps running.
                e.printStackTrace();
            }
        }
    }
}
