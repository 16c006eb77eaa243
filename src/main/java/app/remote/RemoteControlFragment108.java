/*
 * Turns taps on a TV remote layout into infrared transmissions through the platform's consumer IR
 * service. When the view is created, the fragment inflates a flipping layout and sends the remote
 * buttons' clicks to its own onClick. It also checks whether the device has an IR emitter and
 * converts one Pronto hex string per button into a comma-separated "frequency,duration,..."
 * string, held in a SparseArray keyed by view id. A tap looks up that string, splits it back into
 * a carrier frequency and an int pattern, and passes both to ConsumerIrManager.transmit, while
 * every seventh tap also logs a Firebase Analytics event. The click handler depends on
 * onCreateView having filled the code table, the feature flag and the IR manager first.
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
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is itself the click listener for the remote buttons; only the flip button gets a
 * separate anonymous listener.
 */
public class RemoteControlFragment108 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Obtained by initIrManager at the end of onCreateView and read only in sendCode, so a tap
     * reaches it only after the view has been built.
     */
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to its converted code string. It is declared as a raw SparseArray,
     * so values come back as Object and sendCode casts them to String; an id with no entry returns
     * null, which sendCode treats as nothing to send.
     */
    SparseArray buttonCodes;
    /**
     * Boxed Boolean set in onCreateView from the FEATURE_CONSUMER_IR check and unboxed in
     * sendCode, so it must be assigned before any remote button can be tapped; onCreateView sets
     * it before returning the view.
     */
    Boolean hasIrBlaster;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Button flipButton;
    View rootView;
    /**
     * Counts taps since the view was created, across all remote buttons, including those with no
     * code; onClick sets it back to 0 after the seventh.
     */
    int clickCount;

    //FIREBASE ANALYTICS
    FirebaseAnalytics analytics;


    /**
     * Sends the IR code bound to the tapped view's id, or does nothing when the id has no code or
     * the device reported no IR emitter. The stored string has the form "frequency,d1,d2,...,", as
     * built by parseProntoCode, and String.split drops the trailing empty field, so element 0 is
     * the frequency and the rest are durations. Example: "38000,260,520," splits into three parts,
     * giving the pattern {260, 520} sent at 38000.
     */
    private void sendCode(View view) {
        String ircode;
        String[] ircode_parts;
        int[] ircode_int;
        ircode = (String) buttonCodes.get(view.getId());
        // The && short-circuits, so for a button without an entry hasIrBlaster is never unboxed.
        if (ircode != null && hasIrBlaster) {
            ircode_parts = ircode.split(",");
            // The pattern is one shorter than the split parts because part 0 is the frequency, not
            // a duration; the k + 1 offset in the loop skips it.
            ircode_int = new int[ircode_parts.length - 1];
            for (int k = 0; k < ircode_int.length; k++) {
                // parseProntoCode writes each duration as a decimal integer, which
                // Integer.parseInt reads back here.
                ircode_int[k] = Integer.parseInt(ircode_parts[k + 1]);
                Log.d("PATTERN", ircode_parts[k + 1]);
            }
            try {
                // The frequency is parsed inside the try, so a NumberFormatException from it, a
                // subclass of IllegalArgumentException, lands in the same handler as a rejection
                // from transmit.
                irManager.transmit(Integer.parseInt(ircode_parts[0]), ircode_int);
                Log.d("FREQ", ircode_parts[0]);
            } catch (IllegalArgumentException e) {
                // A failed transmission is only printed; the tap still counts in onClick and
                // nothing is shown to the user.
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the whole remote: it inflates the layout, wires the flip button and the remote
     * buttons, reads the IR feature flag, fills the code table, fetches the IR manager and then
     * returns the view. Each call assigns every field again, so a recreated view gets a fresh
     * table.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.view_flipper, container, false);

        //FIREBASE ANALYTICS
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset here, so the analytics count starts over whenever the view is recreated.
        clickCount = 0;

        // Both lookups search only the inflated rootView; if an id is absent there, findViewById
        // returns null and the next call on that reference fails.
        flipButton = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);
        // get the references from view_flipper.xml
        viewFlipper = (ViewFlipper) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);

        // Declare in and out animations and load them using AnimationUtils class
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        // Both animations are loaded with the application context from the platform's stock fade
        // resources.
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // set the animation type to ViewFlipper
        viewFlipper.setInAnimation(fadeInAnimation);
        // With these set, each showNext call fades the current child out while the next child
        // fades in.
        viewFlipper.setOutAnimation(fadeOutAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // showNext moves to the following child and wraps from the last back to the first,
                // so one button cycles through every page of the remote.
                viewFlipper.showNext();

            }
        });

        // Asks the package manager whether the hardware declares a consumer IR emitter; when it
        // does not, hasIrBlaster is false and sendCode skips every transmission, though taps are
        // still counted.
        PackageManager manager = getActivity().getApplicationContext().getPackageManager();
        hasIrBlaster = manager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        // Every button below registers this fragment as its listener, so all of them share
        // onClick; which code is sent depends only on the view id, not on the local variable's
        // name.
        Button power = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute);
        power.setOnClickListener(this);

        Button pwr_onoff = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff);
        pwr_onoff.setOnClickListener(this);

        Button av = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV);
        av.setOnClickListener(this);

        Button button0 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0);
        button0.setOnClickListener(this);

        Button button1 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1);
        button1.setOnClickListener(this);

        Button button2 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2);
        button2.setOnClickListener(this);

        Button button3 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3);
        button3.setOnClickListener(this);

        Button button4 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4);
        button4.setOnClickListener(this);

        Button button5 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5);
        button5.setOnClickListener(this);

        Button button6 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6);
        button6.setOnClickListener(this);

        Button button7 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7);
        button7.setOnClickListener(this);

        Button button8 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8);
        button8.setOnClickListener(this);

        Button button9 = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9);
        button9.setOnClickListener(this);

        // The index button is wired to onClick but gets no entry in buttonCodes, so tapping it
        // only advances the click count.
        Button index = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index);
        index.setOnClickListener(this);

        Button Ch_list = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list);
        Ch_list.setOnClickListener(this);

        Button Ok_Up = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);

        Button volume_UP = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP);
        volume_UP.setOnClickListener(this);


        Button channel_Up = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP);
        channel_Up.setOnClickListener(this);


        Button Ok_left = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left);
        Ok_left.setOnClickListener(this);

        Button Ok = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok);
        Ok.setOnClickListener(this);

        Button Ok_right = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right);
        Ok_right.setOnClickListener(this);


        Button volume_DOWN = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);


        Button channel_DOWN = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);


        Button OK_Down = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down);
        OK_Down.setOnClickListener(this);


        Button menu = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full);
        menu.setOnClickListener(this);

        Button red = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red);
        red.setOnClickListener(this);


        Button green = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green);
        green.setOnClickListener(this);

        Button blue = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue);
        blue.setOnClickListener(this);


        Button yellow = rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow);
        yellow.setOnClickListener(this);


        // IR codes per button id
        buttonCodes = new SparseArray<String>();
        // Each Pronto string is converted once here, at view creation, so a tap only has to split
        // and parse the stored decimal string. A second put with the same id would replace the
        // first entry.
        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));


        buttonCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow, parseProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));

        // Called after the table is filled and before the view is returned, so irManager is set
        // before any tap can reach sendCode.
        initIrManager();

        return rootView;
    }


    /**
     * Only defers to the superclass; the fields keep their references until onCreateView runs
     * again and reassigns them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //IR Code Functions
    protected String parseProntoCode(String pronto) {
        // convert a Pronto hex code into "frequency,pulse,pulse,...," for ConsumerIrManager
        List<String> list = new ArrayList<String>(Arrays.asList(pronto.split(" ")));

        // The split words are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size, and the remove calls here would throw on it. Of the four header words, only
        // the second, read as hex, is kept as the frequency word; the first, third and fourth are
        // discarded.
        list.remove(0); // type
        // Worked example: the word 0064 is 100, so the frequency prepended below is (int)(1000000
        // / (100 * 0.241246)) = (int)41451.3 = 41451, since the cast truncates. A word of 0000
        // makes the divisor 0.0, the quotient Infinity, and the int cast Integer.MAX_VALUE; a word
        // that is not hex throws NumberFormatException.
        int frequency = Integer.parseInt(list.remove(0), 16);
        // After this and the next removal the list holds only burst words. The loop below
        // multiplies each one, read as hex, by a fixed 26, independent of the frequency word, so
        // 000A becomes 10 * 26 = 260. The frequency is prepended afterwards, which puts it at
        // index 0.
        list.remove(0); // seq1
        list.remove(0); // seq2

        // convert each burst count to microseconds
        for (int i = 0; i < list.size(); i++)
            list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));

        // Prepend the carrier frequency in Hz, computed from the Pronto frequency word.
        list.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

        // Joins the list with a comma after every element, including the last, so [41451, 260,
        // 520] becomes "41451,260,520,"; sendCode's split drops that trailing empty field.
        Iterator itr = list.iterator();
        String ircode_string = "";
        while (itr.hasNext()) {
            ircode_string = ircode_string + (String) itr.next() + ",";
        }
        return ircode_string;
    }

    /**
     * Looks the service up through the host activity, so the fragment must be attached when this
     * runs; the cast result is stored for sendCode.
     */
    public void initIrManager() {
        // the IR service is taken from the host activity
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Handles every remote button: it counts the tap, sends the button's code and, on every
     * seventh tap, logs one analytics event. The count rises even when sendCode sends nothing, so
     * taps on buttons with no code, or on devices without an emitter, still count.
     */
    @Override
    public void onClick(View v) {
        clickCount++;
        sendCode(v);
        // Example: taps 1 to 6 only attempt a transmission; tap 7 also transmits first, because
        // sendCode runs before this check, then resets clickCount to 0 and logs, so one event
        // stands for seven taps.
        if (clickCount==7){
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the host activity's local class name followed by "_RC", and the group
            // id is a fixed label, so every event from this fragment shares one group.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,  getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
         }
    }

}
