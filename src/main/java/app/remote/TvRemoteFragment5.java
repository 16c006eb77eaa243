/*
 * A fragment that shows a TV remote layout inside a view flipper and, when a remote button is
 * tapped, sends a stored infrared pattern through the device's consumer IR service. onCreateView
 * inflates the layout, sets up fade animations and the flip button, checks for the IR hardware
 * feature and makes this fragment the click listener of every remote button. It then converts one
 * Pronto hex string per button with parsePronto into a "carrier,duration,duration,..." string and
 * stores it in irCodes under that button's view id, before fetching irManager. Clicks reach
 * onClick, which passes the view to transmitIrCode to look up the string, turn it back into ints
 * and transmit it, and counts clicks so that every seventh one logs an analytics event. irCodes,
 * hasIrEmitter, irManager and analytics are all assigned in onCreateView, so onClick relies on
 * that having run first.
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
 * Implements View.OnClickListener so that one onClick method serves all remote buttons; the flip
 * button is the exception and gets its own anonymous listener, so its taps never reach onClick,
 * are never counted and never transmit.
 */
public class TvRemoteFragment5 extends Fragment implements View.OnClickListener {
    Button flipButton;
    ViewFlipper viewFlipper;
    View rootView;
    /**
     * Counts clicks on remote buttons towards the next analytics event; onClick resets it to 0
     * after the seventh, and onCreateView resets it too, so a recreated view starts counting
     * again.
     */
    int clickCount;
    FirebaseAnalytics analytics ;

    /**
     * Assigned by initIrManager at the end of onCreateView; transmitIrCode only uses it when a
     * pattern exists and hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean that is set once in onCreateView; transmitIrCode unboxes it in its condition.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray keyed by button view id; each value is the String that parsePronto returns,
     * so readers must cast it back to String, as transmitIrCode does.
     */
    SparseArray irCodes;
    Animation inAnimation,outAnimation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView= inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarting the count here means clicks made before the view was recreated do not carry
        // over toward the seventh-click event.
        clickCount=0;

        flipButton =(Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper= (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both animations come from the platform fade resources and are loaded with the
        // application context, so they do not depend on the activity's theme.
        inAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        outAnimation=AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // showNext advances the flipper to its next child and plays the fade-out and fade-in
        // animations set just above; this listener neither counts clicks nor sends IR.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewFlipper.showNext();
            }
        });


        // Read once per view creation; on devices without the consumer IR feature every button
        // still counts clicks for analytics, but transmitIrCode sends nothing.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");

        // Each button wired to this fragment below has a matching irCodes entry under the same
        // view id, so transmitIrCode finds a pattern for every click that reaches onClick.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button poweronoff = (Button) rootView.findViewById(R.id.powerOnOff);
        poweronoff.setOnClickListener(this);
        Button av = (Button) rootView.findViewById(R.id.buttonAV);
        av.setOnClickListener(this);
        Button btn0 = (Button) rootView.findViewById(R.id.button0);
        btn0.setOnClickListener(this);
        Button btn1 = (Button) rootView.findViewById(R.id.button1);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) rootView.findViewById(R.id.button2);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) rootView.findViewById(R.id.button3);
        btn3.setOnClickListener(this);
        Button btn4 = (Button) rootView.findViewById(R.id.button4);
        btn4.setOnClickListener(this);
        Button btn5 = (Button) rootView.findViewById(R.id.button5);
        btn5.setOnClickListener(this);
        Button btn6 = (Button) rootView.findViewById(R.id.button6);
        btn6.setOnClickListener(this);
        Button btn7 = (Button) rootView.findViewById(R.id.button7);
        btn7.setOnClickListener(this);
        Button btn8 = (Button) rootView.findViewById(R.id.button8);
        btn8.setOnClickListener(this);
        Button btn9 = (Button) rootView.findViewById(R.id.button9);
        btn9.setOnClickListener(this);
        Button info = (Button) rootView.findViewById(R.id.index);
        info.setOnClickListener(this);
        Button channellist = (Button) rootView.findViewById(R.id.Ch_list);
        channellist.setOnClickListener(this);
        Button okup = (Button) rootView.findViewById(R.id.Ok_Up);
        okup.setOnClickListener(this);
        Button volup = (Button) rootView.findViewById(R.id.volume_UP);
        volup.setOnClickListener(this);
        Button channelup = (Button) rootView.findViewById(R.id.channel_UP);
        channelup.setOnClickListener(this);
        Button okleft = (Button) rootView.findViewById(R.id.Ok_left);
        okleft.setOnClickListener(this);
        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button okright = (Button) rootView.findViewById(R.id.Ok_right);
        okright.setOnClickListener(this);
        Button voldown = (Button) rootView.findViewById(R.id.volume_DOWN);
        voldown.setOnClickListener(this);
        Button channeldown = (Button) rootView.findViewById(R.id.channel_DOWN);
        channeldown.setOnClickListener(this);
        Button okdown = (Button) rootView.findViewById(R.id.OK_Down);
        okdown.setOnClickListener(this);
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

        //initializing array that contains patterns
        irCodes = new SparseArray();

        //codes = "frequency","pulse","pause","pulse"..
        //initializing patterns using parsePronto method
        irCodes.put(R.id.powerOnOff, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // The keys must be the same R.id values the buttons were looked up by, because
        // transmitIrCode finds the pattern with v.getId(); a button whose id has no entry would
        // still count toward analytics but send nothing.
        irCodes.put(R.id.mute, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.buttonAV, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button1, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button2, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button3, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button4, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button5, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button6, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button7, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button8, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button9, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.button0, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.index, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ch_list, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_UP, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.volume_DOWN, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_UP, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.channel_DOWN, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.menu_full, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_left, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_right, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.Ok_Up, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.OK_Down, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.red, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.green, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.blue, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        irCodes.put(R.id.yellow, parsePronto("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // Must run after getActivity() is available, which holds during onCreateView;
        // transmitIrCode reads irManager without checking it for null.
        initIrManager();


        return rootView;
    }



    /**
     * Only delegates to the superclass; rootView, the buttons' listeners and the stored patterns
     * stay referenced by the fields until the next onCreateView overwrites them.
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    // Convert Pronto format to consumer irManager pattern
    protected String parsePronto(String Pronto) {

        // Tokens are split on single spaces, so the input must use exactly one space between
        // tokens; doubled spaces would yield empty tokens that Integer.parseInt rejects with
        // NumberFormatException.
        String[] toks = Pronto.split(" ");
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove calls below would throw UnsupportedOperationException on it.
        List<String> list = new ArrayList<String>(Arrays.asList(toks));
        // Drops the first token; after this the token that was second sits at index 0, which is
        // why each later step also calls remove(0).
        list.remove(0);
        // The second token is read as hex, for example "0064" gives 100; fewer than four tokens in
        // the input makes one of these removes throw IndexOutOfBoundsException.
        int frequency = Integer.parseInt(list.remove(0), 16);
        // The third and fourth tokens are discarded, so only the durations that follow them are
        // converted.
        list.remove(0);
        list.remove(0);

        // Each remaining hex token is replaced in place by its decimal value times 26, for example
        // "0010" is 16 and becomes "416"; the largest four-digit token, FFFF, gives 1703910, well
        // inside int range.
        for (int i = 0; i < list.size(); i++) {
            int pulses = Integer.parseInt(list.get(i), 16);
            pulses = pulses * 26;
            list.set(i, Integer.toString(pulses));
        }


        // The carrier value is inserted at index 0 so that transmitIrCode can read it as the first
        // comma-separated field. With the frequency token "0064", 100 * 0.241246 = 24.1246 and
        // 1000000 / 24.1246 is about 41451.46, which the cast truncates to 41451. A frequency
        // token of "0000" makes the double division give Infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        list.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

        // Plain string concatenation in a loop builds a new String per token; for these patterns
        // of around seventy tokens that cost is small.
        String string = "";
        for (String s : list) {
            string += s + ",";
        }
        // The result always ends with a comma, for example "41451,416,546,"; transmitIrCode
        // depends on String.split dropping that trailing empty field.
        return string;
    }

    /**
     * Public and separate from onCreateView, so irManager can be refetched, but it needs an
     * attached activity or getActivity() returns null.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(
                Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Called for every remote button except the flip button; the IR send happens before the
     * counter check, so the analytics event never delays the transmission.
     */
    @Override
    public void onClick(View v) {
        clickCount++;
        transmitIrCode(v);
        // Fires on clicks 7, 14, 21 and so on since the view was created, because the counter goes
        // back to 0 here right after reaching 7.
        if(clickCount==7){
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives the activity's class name relative to the app package, so
            // the item id records which screen hosted this fragment, with "_RC" appended.
            bundle.putString("item_id", getActivity().getLocalClassName()+"_RC");
            //every seventh button click is logged to firebase analytics
            analytics.logEvent("join_group", bundle);
        }
    }


    /**
     * Reverses parsePronto: the first comma-separated field becomes the carrier frequency and the
     * rest become the int array passed to ConsumerIrManager.transmit.
     */
    private void transmitIrCode(final View v) {
        // Returns null for any view id without an entry, and the cast works because every stored
        // value is a String.
        String registeredPattern = (String) irCodes.get(v.getId());
        // The null check comes first, so the Boolean is only unboxed once a pattern has been
        // found.
        if (registeredPattern != null && hasIrEmitter) {
            String[] strPattern = registeredPattern.split(",");
            // One less than the field count because field 0 holds the frequency. For
            // "41451,416,546," split gives three fields, since the trailing empty one is dropped,
            // so patternSize is 2 and intPattern becomes {416, 546}.
            int patternSize = strPattern.length - 1;
            int intPattern[] = new int[patternSize];
            for (int i = 0; i < patternSize; i++) {
                // Shifted by one so that intPattern[0] takes field 1, skipping the frequency; each
                // duration is also written to the debug log under the tag "PATTERN".
                intPattern[i] = Integer.parseInt(strPattern[i + 1]);
                Log.d("PATTERN",strPattern[i+1]);
            }
            // Only the frequency parse and the transmit call are inside the try, so a
            // NumberFormatException there, which is a kind of IllegalArgumentException, is caught
            // as well.
            try {
                int freq = Integer.parseInt(strPattern[0]);
                // Sends the carrier frequency and the on/off durations built from the same stored
                // string, so the values parsePronto produced are passed on unchanged.
                irManager.transmit(freq, intPattern);
                Log.d("FREQ",strPattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }



}
