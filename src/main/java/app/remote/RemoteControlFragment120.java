/*
 * Shows a paged remote-control screen and sends an infrared signal when one of its buttons is
 * pressed. onCreateView inflates a flipper layout and makes this fragment the click listener for
 * each remote button. It converts one hex code string per button into a comma-separated pattern
 * with buildPulseCodes and stores it under that button's view id. It then checks for an infrared
 * emitter and looks up the system infrared service. onClick relies on that state: it counts the
 * press, transmitPattern looks up the pattern for the clicked view and sends it, and every seventh
 * press logs an analytics event.
 */
package app.remote;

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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment120 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    Button flipNextButton;
    /**
     * Cycles through the layout's pages; the flip button calls showNext on it, using the fade
     * animations in the two fields below.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    View rootView;
    FirebaseAnalytics analytics;
    /**
     * Raw map from a button's view id to its pattern string, such as "41451,416,832,". Only ids
     * registered in onCreateView have an entry, and get returns null for any other id.
     */
    SparseArray buttonCodes;
    /**
     * Obtained in initIrManager, after everything else in onCreateView; transmitPattern uses it
     * only when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean set in onCreateView from the package manager's feature check. transmitPattern
     * unboxes it, so it must be set before the first click arrives.
     */
    Boolean hasIrEmitter;
    /**
     * Counts clicks on transmitting buttons. It is reset after every seventh click and whenever onCreateView
     * builds the view again.
     */
    int clickCount;

    /**
     * Parses the stored pattern for the clicked view and sends it. The first comma field becomes
     * the carrier frequency passed to transmit, and every later field becomes one entry of the
     * timings array.
     */
    private void transmitPattern(View view) {
        String pattern = (String) buttonCodes.get(view.getId());
        // Nothing is sent for a view without a stored pattern or on a device without an emitter;
        // the click is still counted by onClick.
        if (pattern != null && hasIrEmitter) {
            // The pattern ends with a comma, but String.split drops trailing empty strings. For
            // "41451,416,832," this gives three fields, not four.
            String[] split = pattern.split(",");
            // One slot fewer than the fields, because field 0 is the frequency. A pattern holding
            // only a frequency gives an empty array.
            int[] timings = new int[(split.length - 1)];
            int i = 0;
            while (i < timings.length) {
                int next = i + 1;
                // Shifted by one, so timings[0] takes split[1]; with "41451,416,832," the array
                // becomes {416, 832}.
                timings[i] = Integer.parseInt(split[next]);
                Log.d("PATTERN", split[next]);
                i = next;
            }
            // Only IllegalArgumentException from transmit is caught and printed, so the press
            // still reaches the counting in onClick. A NumberFormatException from parseInt is not
            // caught here.
            try {
                this.irManager.transmit(Integer.parseInt(split[0]), timings);
                Log.d("FREQ", split[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the whole screen on each call: it inflates the layout, resets the click count, wires
     * the flip button and every remote button to this fragment, and fills buttonCodes. It fetches
     * the infrared service last, then returns the inflated view. Every call makes a new map and a
     * new analytics handle, replacing the old ones.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view
        // itself.
        this.rootView = layoutInflater.inflate(R.layout.view_flipper, viewGroup, false);
        analytics = FirebaseAnalytics.getInstance(this.getContext());
        // Starting again from zero means the first analytics event after the view is rebuilt comes
        // only after seven new presses.
        clickCount = 0;
        flipNextButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded with the application context and handed to the flipper, so
        // each page change fades the old page out and the new one in.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // The flip button gets its own listener rather than this fragment, so page changes are not
        // counted in clickCount and send no signal.
        flipNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });
        // Set before any listener can run. transmitPattern reads it on every press, and a null
        // here would make unboxing throw.
        this.hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // Each of the buttons below uses this fragment as its listener, so every press goes
        // through onClick and then transmitPattern. Each id registered here also has a code put
        // into buttonCodes further down.
        Button muteButton = (Button) rootView.findViewById(R.id.mute);
        muteButton.setOnClickListener(this);
        Button powerButton = (Button) this.rootView.findViewById(R.id.powerOnOff);
        powerButton.setOnClickListener(this);
        Button avButton = (Button) this.rootView.findViewById(R.id.buttonAV);
        avButton.setOnClickListener(this);
        Button digit0Button = (Button) this.rootView.findViewById(R.id.button0);
        digit0Button.setOnClickListener(this);
        Button digit1Button = (Button) this.rootView.findViewById(R.id.button1);
        digit1Button.setOnClickListener(this);
        Button digit2Button = (Button) this.rootView.findViewById(R.id.button2);
        digit2Button.setOnClickListener(this);
        Button digit3Button = (Button) this.rootView.findViewById(R.id.button3);
        digit3Button.setOnClickListener(this);
        Button digit4Button = (Button) this.rootView.findViewById(R.id.button4);
        digit4Button.setOnClickListener(this);
        Button digit5Button = (Button) this.rootView.findViewById(R.id.button5);
        digit5Button.setOnClickListener(this);
        Button digit6Button = (Button) this.rootView.findViewById(R.id.button6);
        digit6Button.setOnClickListener(this);
        Button digit7Button = (Button) this.rootView.findViewById(R.id.button7);
        digit7Button.setOnClickListener(this);
        Button digit8Button = (Button) this.rootView.findViewById(R.id.button8);
        digit8Button.setOnClickListener(this);
        Button digit9Button = (Button) this.rootView.findViewById(R.id.button9);
        digit9Button.setOnClickListener(this);
        Button indexButton = (Button) this.rootView.findViewById(R.id.index);
        indexButton.setOnClickListener(this);
        Button channelListButton = (Button) this.rootView.findViewById(R.id.Ch_list);
        channelListButton.setOnClickListener(this);
        Button okUpButton = (Button) this.rootView.findViewById(R.id.Ok_Up);
        okUpButton.setOnClickListener(this);
        Button volumeUpButton = (Button) this.rootView.findViewById(R.id.volume_UP);
        volumeUpButton.setOnClickListener(this);
        Button channelUpButton = (Button) this.rootView.findViewById(R.id.channel_UP);
        channelUpButton.setOnClickListener(this);
        Button okLeftButton = (Button) this.rootView.findViewById(R.id.Ok_left);
        okLeftButton.setOnClickListener(this);
        Button okButton = (Button) this.rootView.findViewById(R.id.Ok);
        okButton.setOnClickListener(this);
        Button okRightButton = (Button) this.rootView.findViewById(R.id.Ok_right);
        okRightButton.setOnClickListener(this);
        Button volumeDownButton = (Button) this.rootView.findViewById(R.id.volume_DOWN);
        volumeDownButton.setOnClickListener(this);
        Button channelDownButton = (Button) this.rootView.findViewById(R.id.channel_DOWN);
        channelDownButton.setOnClickListener(this);
        Button okDownButton = (Button) this.rootView.findViewById(R.id.OK_Down);
        okDownButton.setOnClickListener(this);
        Button menuButton = (Button) this.rootView.findViewById(R.id.menu_full);
        menuButton.setOnClickListener(this);
        Button redButton = (Button) this.rootView.findViewById(R.id.red);
        redButton.setOnClickListener(this);
        Button greenButton = (Button) this.rootView.findViewById(R.id.green);
        greenButton.setOnClickListener(this);
        Button blueButton = (Button) this.rootView.findViewById(R.id.blue);
        blueButton.setOnClickListener(this);
        Button yellowButton = (Button) this.rootView.findViewById(R.id.yellow);
        yellowButton.setOnClickListener(this);
        // Built after the listeners are set but before the view is returned, so the map is full
        // before any press can reach onClick. Each entry is keyed by the same view id that
        // transmitPattern reads from the clicked view.
        this.buttonCodes = new SparseArray();
        this.buttonCodes.put(R.id.powerOnOff, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A3 0156 0055 0015 0E46"));
        this.buttonCodes.put(R.id.mute, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 05A5 0156 0055 0015 0E47"));
        this.buttonCodes.put(R.id.buttonAV, this.buildPulseCodes("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        this.buttonCodes.put(R.id.button1, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A1 0155 0055 0015 0E3E"));
        this.buttonCodes.put(R.id.button2, this.buildPulseCodes("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        this.buttonCodes.put(R.id.button3, this.buildPulseCodes("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 05A5 0156 0055 0015 0E45"));
        this.buttonCodes.put(R.id.button4, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A3 0156 0055 0015 0E46"));
        this.buttonCodes.put(R.id.button5, this.buildPulseCodes("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A3 0156 0055 0015 0E46"));
        this.buttonCodes.put(R.id.button6, this.buildPulseCodes("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05A4 0156 0055 0015 0E47"));
        this.buttonCodes.put(R.id.button7, this.buildPulseCodes("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A2 0155 0055 0015 0E3F"));
        this.buttonCodes.put(R.id.button8, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05A6 0156 0055 0015 0E48"));
        this.buttonCodes.put(R.id.button9, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E49"));
        this.buttonCodes.put(R.id.button0, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05A3 0156 0055 0015 0E47"));
        this.buttonCodes.put(R.id.index, this.buildPulseCodes("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A2 0155 0055 0015 0E40"));
        this.buttonCodes.put(R.id.Ch_list, this.buildPulseCodes("0000 006D 0022 0002 0157 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0016 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A6 0156 0055 0015 0E48"));
        this.buttonCodes.put(R.id.volume_UP, this.buildPulseCodes("0000 006D 0022 0002 0153 00AA 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003E 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003E 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0598 0153 0054 0016 0E2A"));
        this.buttonCodes.put(R.id.volume_DOWN, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05A5 0155 0055 0015 0E45"));
        this.buttonCodes.put(R.id.channel_UP, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0015 05A6 0156 0055 0015 0E48"));
        this.buttonCodes.put(R.id.channel_DOWN, this.buildPulseCodes("0000 006D 0022 0002 0154 00AB 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 059E 0154 0055 0016 0E36"));
        this.buttonCodes.put(R.id.menu_full, this.buildPulseCodes("0000 006D 0022 0002 0155 00AA 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 059B 0154 0055 0016 0E32"));
        this.buttonCodes.put(R.id.Ok, this.buildPulseCodes("0000 006D 0022 0002 0156 00AC 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 003F 0016 05A5 0155 0055 0015 0E43"));
        this.buttonCodes.put(R.id.Ok_left, this.buildPulseCodes("0000 006D 0022 0002 0155 00AC 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 05A3 0155 0055 0016 0E40"));
        this.buttonCodes.put(R.id.Ok_right, this.buildPulseCodes("0000 006D 0022 0002 0155 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 059F 0155 0055 0015 0E3B"));
        this.buttonCodes.put(R.id.Ok_Up, this.buildPulseCodes("0000 006D 0022 0002 0157 00AB 0015 0016 0015 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 05A5 0156 0055 0015 0E45"));
        this.buttonCodes.put(R.id.OK_Down, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05A3 0156 0055 0015 0E47"));
        this.buttonCodes.put(R.id.red, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05A4 0156 0055 0015 0E48"));
        this.buttonCodes.put(R.id.green, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05A5 0156 0055 0015 0E47"));
        this.buttonCodes.put(R.id.blue, this.buildPulseCodes("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 05A6 0156 0055 0015 0E48"));
        this.buttonCodes.put(R.id.yellow, this.buildPulseCodes("0000 006D 0022 0002 0156 00AB 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 05A3 0156 0055 0015 0E45"));
        // Runs last, after the feature check; the service reference is only used once a press
        // passes the hasIrEmitter check.
        initIrManager();
        return this.rootView;
    }

    /**
     * Adds nothing to the superclass behaviour. Fields such as rootView and buttonCodes keep their
     * values until the next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Turns a Pronto hex code into "frequency,duration,duration,...," with each duration scaled by 26.
    protected String buildPulseCodes(String code) {
        // Copied into an ArrayList, because the fixed-size list from Arrays.asList would reject
        // the remove calls below.
        List list = new ArrayList(Arrays.asList(code.split(" ")));
        // remove(0) takes an int index, so it drops the first word by position, not by value. A
        // code with fewer than four words makes one of these removals throw
        // IndexOutOfBoundsException.
        list.remove(0);
        // The second word, read as hex, becomes the frequency word; for "0064" it is 100.
        int frequencyWord = Integer.parseInt((String) list.remove(0), 16);
        // The third and fourth words are dropped as well. After these removals, only the duration
        // words stay in the list.
        list.remove(0);
        list.remove(0);
        // Each remaining hex word is replaced in place by its value times 26; for example "0010"
        // is 16, giving "416", and "0020" is 32, giving "832".
        for (int i = 0; i < list.size(); i++) {
            list.set(i, Integer.toString(Integer.parseInt((String) list.get(i), 16) * 26));
        }
        // The frequency goes in front of the durations. With a word of 100: 100 × 0.241246 =
        // 24.1246, and 1000000 / 24.1246 ≈ 41451.5, which the int cast truncates to 41451.
        list.add(0, Integer.toString((int) (1000000.0d / (((double) frequencyWord) * 0.241246d))));
        // Every item is appended followed by a comma, so "0000 0064 0001 0000 0010 0020" becomes
        // "41451,416,832,". A code with no durations gives just the frequency and a comma.
        String result = "";
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String item = (String) it.next();
            StringBuilder sb = new StringBuilder();
            sb.append(result);
            sb.append(item);
            sb.append(",");
            result = sb.toString();
        }
        return result;
    }

    /**
     * Called at the end of onCreateView. If the service is absent, irManager may be null, and only the
     * hasIrEmitter check keeps transmitPattern from using it.
     */
    public void initIrManager() {
        // Looked up by its service name string on the activity; transmitPattern sends through this
        // reference.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    /**
     * Handles every remote button except the flip button. The press is counted before
     * transmitPattern runs, so it counts even when no signal goes out.
     */
    @Override
    public void onClick(View view) {
        this.clickCount++;
        this.transmitPattern(view);
        // The count resets on reaching seven, so the event below fires on presses 7, 14, 21 and so
        // on since the view was built.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item id is the activity's local class name with "_RC" appended, so events from
            // different activities can be told apart.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
            // Logged through the handle taken in onCreateView, under the event name "join_group"
            // with the group and item ids above.
            analytics.logEvent("join_group", bundle);
        }
    }
}
