/*
 * Shows a TV remote layout inside a ViewFlipper and sends infrared signals for its buttons through
 * the platform ConsumerIrManager. onCreateView inflates the layout and wires a page button that
 * flips pages with fade animations. It registers the fragment itself as click listener for the
 * remote buttons, converts each stored hex code once into a comma-separated string keyed by view
 * id, and fetches the IR service. A click goes to onClick, which counts it and hands the view to
 * sendIrCommand; that method looks up the view id in irCodes, parses the string back into integers
 * and transmits it. Every seventh counted click also logs an analytics event.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as the shared View.OnClickListener for the remote buttons, so onClick receives each of them
 * and sendIrCommand tells them apart only by view id. The page button has its own anonymous
 * listener and is not counted.
 */
public class RemoteControlFragment116 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Raw map from button view id to the string returned by buildIrSignal, rebuilt on every
     * onCreateView. Values are read back with a String cast, so any other type stored here would
     * fail at that cast.
     */
    SparseArray irCodes;
    /**
     * Set by initIrManager at the end of onCreateView and used only when hasIrSupport is true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed, so it stays null until onCreateView sets it from the package manager's consumer IR
     * feature flag.
     */
    Boolean hasIrSupport;

    View rootView;
    Button nextButton;
    ViewFlipper viewFlipper;
    /**
     * Fade-in and fade-out animations, loaded from the application context and applied to every
     * flip.
     */
    Animation in, out;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Clicks since the last analytics event, or since the view was last created; onClick resets it
     * to 0 after the seventh.
     */
    int clickcount;

    /**
     * Reverses buildIrSignal: the first comma-separated field is the carrier frequency and the
     * rest become the duration array. For "38028,420,841," split drops the trailing empty field
     * and gives three parts, so intArray is {420, 841} and transmit gets 38028.
     */
    private void sendIrCommand(View view) {
        String patternString = (String) irCodes.get(view.getId());
        // A null entry means the button has a listener but no code in irCodes (Ch_list and the
        // four colour buttons). Such a click sends nothing. hasIrSupport is unboxed here and is
        // assigned in onCreateView before any listener can fire.
        if (patternString != null && hasIrSupport) {
            String[] pattern = patternString.split(",");
            // One shorter than the field count, because field 0 is the frequency, not a duration.
            int[] intArray = new int[pattern.length - 1];

            for (int i = 0; i < intArray.length; i++) {
                // Parsing happens before the try block; every field that buildIrSignal produces
                // comes from Integer.toString, so it parses for each stored code.
                intArray[i] = Integer.parseInt(pattern[i + 1]);
                // Logs each duration under the PATTERN tag, one line per value, on every transmit.
                Log.d("PATTERN", pattern[i + 1]);
            }

            // NumberFormatException is a subclass of IllegalArgumentException, so a bad frequency
            // field is caught here, as is a pattern the platform rejects. Either case only prints
            // the stack trace, and the click sends nothing.
            try {
                irManager.transmit(Integer.parseInt(pattern[0]), intArray);
                // Logged only after transmit returns, so a failed transmit leaves no FREQ line.
                Log.d("FREQ", pattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the whole screen on each call: every view field, the listener wiring, irCodes and
     * irManager are assigned anew, and the counter starts over. Listeners are attached before
     * irCodes and irManager exist. This works because clicks are delivered on the main thread only
     * after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        // Inflated with attachToRoot false; the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Reset here, so a recreated view starts counting toward the seventh click from zero
        // again.
        clickcount = 0;

        // Both views are looked up in R.layout.view_flipper; the setters below need them to be
        // present there.
        nextButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        in = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);

        // The same two Animation objects are reused for every flip.
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);


        // Uses its own listener rather than this, so page flips neither send IR nor count toward
        // clickcount. showNext wraps from the last child back to the first.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
        // Assigned before any remote listener is set; sendIrCommand unboxes it on every click.
        hasIrSupport = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // Each remote button below shares this fragment as listener. There are 29 in all, and 24
        // of them get a code in irCodes. The local Button variables are needed only for this
        // wiring.
        Button powermute = (Button) rootView.findViewById(R.id.mute);
        powermute.setOnClickListener(this);
        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
        Button n0 = (Button) rootView.findViewById(R.id.button0);
        n0.setOnClickListener(this);
        Button n1 = (Button) rootView.findViewById(R.id.button1);
        n1.setOnClickListener(this);
        Button n2 = (Button) rootView.findViewById(R.id.button2);
        n2.setOnClickListener(this);
        Button n3 = (Button) rootView.findViewById(R.id.button3);
        n3.setOnClickListener(this);
        Button n4 = (Button) rootView.findViewById(R.id.button4);
        n4.setOnClickListener(this);
        Button n5 = (Button) rootView.findViewById(R.id.button5);
        n5.setOnClickListener(this);
        Button n6 = (Button) rootView.findViewById(R.id.button6);
        n6.setOnClickListener(this);
        Button n7 = (Button) rootView.findViewById(R.id.button7);
        n7.setOnClickListener(this);
        Button n8 = (Button) rootView.findViewById(R.id.button8);
        n8.setOnClickListener(this);
        Button n9 = (Button) rootView.findViewById(R.id.button9);
        n9.setOnClickListener(this);
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button choose_channel = (Button) rootView.findViewById(R.id.Ch_list);
        choose_channel.setOnClickListener(this);
        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);
        Button volume_up = (Button) rootView.findViewById(R.id.volume_UP);
        volume_up.setOnClickListener(this);
        Button channel_up = (Button) rootView.findViewById(R.id.channel_UP);
        channel_up.setOnClickListener(this);
        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);
        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);
        Button volume_down = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_down.setOnClickListener(this);
        Button channel_down = (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_down.setOnClickListener(this);
        Button ok_down = (Button) rootView.findViewById(R.id.OK_Down);
        ok_down.setOnClickListener(this);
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

        // Keys must be the same ids as the buttons wired above. A wired button without a key sends
        // nothing when clicked. Each code string is converted once here rather than on every
        // click, so a malformed code would throw while the view is being created.
        irCodes = new SparseArray();
        // Only the key matters, not the order of puts; putting the same id twice keeps only the
        // last value, as SparseArray.put replaces.
        irCodes.put(R.id.powerOnOff, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.mute, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0156 0055 0015 0E47"));
        irCodes.put(R.id.buttonAV, buildIrSignal("0000 0075 0022 0002 0140 00A1 0014 0014 0015 0014 0015 003B 0015 003B 0015 003B 0015 0014 0014 0014 0015 0014 0015 003B 0015 003B 0015 0014 0014 0014 0015 0014 0015 003B 0015 003B 0015 003B 0015 0014 0014 0015 0014 0014 0015 0014 0015 0014 0014 0014 0015 003B 0007 0022 0015 003B 0015 003B 0015 003B 0015 003B 0002 004E 0015 003B 0001 0027 0014 003C 0014 0596 0140 004F 0015 0596"));
        irCodes.put(R.id.button1, buildIrSignal("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0016 0015 0015 0016 0016 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.button2, buildIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.button3, buildIrSignal("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F6 0155 0055 0015 0E41"));
        irCodes.put(R.id.button4, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.button5, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E48"));
        irCodes.put(R.id.button6, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0055 0015 0E49"));
        irCodes.put(R.id.button7, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E47"));
        irCodes.put(R.id.button8, buildIrSignal("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0156 0055 0015 0E45"));
        irCodes.put(R.id.button9, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0015 0E47"));
        irCodes.put(R.id.button0, buildIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0015 0E49"));
        irCodes.put(R.id.index, buildIrSignal("0000 006E 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F1 0155 0055 0015 05F1"));
        irCodes.put(R.id.volume_UP, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0015 0E43"));
        irCodes.put(R.id.volume_DOWN, buildIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.channel_UP, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.channel_DOWN, buildIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.menu_full, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));
        irCodes.put(R.id.Ok, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 05F8 0156 0055 0016 05F8"));
        irCodes.put(R.id.Ok_left, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F9 0156 0055 0016 05F9"));
        irCodes.put(R.id.Ok_right, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 003F 0016 0040 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0016 0015 0016 0040 0016 0015 0015 0040 0015 0040 0015 0040 0015 05FA 0156 0056 0016 05FA"));
        irCodes.put(R.id.Ok_Up, buildIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0054 0016 05F8"));
        irCodes.put(R.id.OK_Down, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05FA 0156 0055 0016 05FA"));

        // Runs after the codes are built. Like the package manager lookup above, it needs the
        // fragment to be attached to an activity.
        initIrManager();

        return rootView;

    }

    /**
     * Adds nothing to the base behaviour; the next onCreateView reassigns every view field,
     * irCodes and irManager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Turns a hex code into "frequency,duration,duration,...," for the IR transmitter.
    protected String buildIrSignal(String irPattern) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // remove calls below would throw UnsupportedOperationException. Tokens are split on single
        // spaces, so a doubled space would give an empty token and parseInt would throw
        // NumberFormatException out of onCreateView.
        List<String> pattern = new ArrayList<>(Arrays.asList(irPattern.split(" ")));
        // Drops the leading word; the next remove then returns the word parsed as the frequency.
        pattern.remove(0);
        int frequency = Integer.parseInt(pattern.remove(0), 16);
        // The third and fourth words are dropped unread, so the number of remaining tokens is not
        // checked against them.
        pattern.remove(0);
        pattern.remove(0);
        // From here on the list holds only duration words, and each is replaced in place by its
        // scaled decimal value.
        for (int i = 0; i < pattern.size(); i++) {
            int period = Integer.parseInt(pattern.get(i), 16);
            // Each duration unit counts as one carrier period, frequency * .241246 microseconds.
            // For example, with word 006D, 0010 is 16, which gives 420. Even FFFF with word 0075
            // gives 1849776, which fits in an int.
            period = (int) (period * frequency * .241246);
            // The cast truncates toward zero, so 420.73 becomes 420.
            pattern.set(i, Integer.toString(period));
        }
        // 1000000 divided by the per-cycle value gives the carrier frequency passed to transmit.
        // With 006D, 1000000 / (109 * .241246) = 1000000 / 26.295814 ≈ 38028.9, and the cast gives
        // 38028.
        double frequencyPeriod = 1000000 / (frequency * .241246);
        // Inserted at index 0 after the loop, so it is not scaled like a duration.
        pattern.add(0, Integer.toString((int) frequencyPeriod));
        String stringPattern = "";
        // Each value, including the last, is followed by a comma. For "0000 006D 0001 0000 0010
        // 0020" the result is "38028,420,841,"; the trailing comma disappears again when
        // sendIrCommand splits the string.
        for (String s : pattern) {
            stringPattern += s + ",";
        }

        return stringPattern;
    }

    /**
     * Called once per onCreateView. It reads getActivity(), so it throws NullPointerException if
     * the fragment is detached. The manager it stores is used only when hasIrSupport is true.
     */
    public void initIrManager() {

        irManager = (ConsumerIrManager) getActivity()
                .getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    @Override
    public void onClick(View view) {
        // Counts before transmitting, so clicks on buttons with no code (Ch_list and the colour
        // buttons) and clicks on devices without IR still count.
        clickcount++;
        sendIrCommand(view);
        // Fires on clicks 7, 14, 21 and so on after the view is created, because the counter
        // returns to 0 each time it reaches 7.
        if (clickcount == 7) {
            clickcount = 0;
            Bundle remote_click = new Bundle();
            remote_click.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the activity's class name relative to its package plus the _RC
            // suffix, so each host activity gives its own value.
            remote_click.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Sent as the predefined JOIN_GROUP event with the bundle above; it carries no detail
            // of which button was pressed.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, remote_click);
        }
    }
}
