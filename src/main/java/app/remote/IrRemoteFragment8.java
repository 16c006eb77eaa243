/*
 * Shows a TV remote laid out in a ViewFlipper and sends infrared codes through ConsumerIrManager
 * when its buttons are pressed. onCreateView inflates the layout and wires the flip button to
 * advance the flipper. It also registers the fragment as click listener for each remote button,
 * turns one fixed Pronto hex string per button id into a comma-separated frequency and duration
 * list with buildPattern, stores those in irCodes, and last fetches the IR service. A press
 * reaches onClick, which counts it and passes the view to transmitForView; that method looks up
 * the string, parses it back into numbers and transmits it, and every seventh press also logs an
 * analytics event.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as its own View.OnClickListener for the remote buttons, so onClick receives every remote
 * press. The flip button has a separate anonymous listener and never reaches onClick.
 */
public class IrRemoteFragment8 extends androidx.fragment.app.Fragment
    implements View.OnClickListener {
    /**
     * Inflated layout, replaced on each onCreateView; the buttons, the flipper and the click
     * wiring are all looked up from it.
     */
    View rootView;
    /**
     * Set by initIrManager at the end of onCreateView and used only after hasIrEmitter has been
     * checked.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed flag for the consumer IR feature. It is null until onCreateView runs and is unboxed in
     * transmitForView.
     */
    Boolean hasIrEmitter;

    ViewFlipper viewFlipper;
    Button flipButton;

    /**
     * Raw map from button view id to the comma-separated string made by buildPattern. Its values
     * are read back as String in transmitForView. It is rebuilt on every onCreateView.
     */
    SparseArray irCodes;
    /**
     * Fade animations loaded from the platform and applied to the flipper for page changes.
     */
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Obtained in onCreateView and used in onClick to send the batched press event.
     */
    FirebaseAnalytics analytics;
    /**
     * Remote presses since the last analytics event. It is reset to 0 whenever the view is rebuilt
     * in onCreateView.
     */
    int clickCount;

    /**
     * Looks up the view's code string, splits it on commas into a frequency and a pulse pattern,
     * and sends it once. For example "41451,416,832," splits into three parts, because
     * String.split drops the trailing empty string; count is then 2, pattern becomes {416, 832}
     * and transmit is called with 41451.
     */
    private void transmitForView(View view) {
        String string = (String)this.irCodes.get(view.getId());
        // Views with no entry in irCodes are ignored silently. Every button wired to this listener
        // in onCreateView must have a matching irCodes entry, or its press does nothing.
        if (string == null) {
            return;
        }
        // hasIrEmitter is unboxed here. It is set in onCreateView, the same place this fragment registers
        // itself as click listener, so it is non-null by the time any click arrives. This check
        // also keeps irManager from being used on devices without the feature.
        if (!this.hasIrEmitter.booleanValue()) {
            return;
        }
        String[] parts = string.split(",");
        // The first part is the carrier frequency, so the pattern holds one fewer entry than there
        // are parts.
        int count = parts.length - 1;
        int[] pattern = new int[count];
        int i = 0;
        // The loop fills pattern from parts[1] onward. Once i reaches count it transmits and
        // returns, so it sends exactly once even when count is 0.
        do {
            if (i >= count) {
                try {
                    // ConsumerIrManager.transmit reads the pattern as alternating on and off
                    // durations in microseconds. A NumberFormatException from parsing parts[0]
                    // here is a subclass of IllegalArgumentException, so the catch below handles
                    // it too.
                    this.irManager.transmit(Integer.parseInt(parts[0]), pattern);
                    Log.d("FREQ", parts[0]);
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                return;
            }
            // This parse lies outside the try, so a bad duration token would propagate out of
            // onClick. Strings built by buildPattern contain only decimal integers.
            pattern[i] = Integer.parseInt(parts[i + 1]);
            Log.d("PATTERN", parts[i + 1]);
            ++i;
        } while (true);
    }

        /**
         * Builds the view and all per-view state. Because clickCount, irCodes and hasIrEmitter are
         * reset here, they start fresh each time the view is recreated.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the fragment returns the view and the framework
            // attaches it to container.
            rootView = inflater.inflate(R.layout.view_flipper, container, false);

            // getContext() must be non-null here, which holds while the fragment is attached
            // during onCreateView.
            analytics = FirebaseAnalytics.getInstance(getContext());
            clickCount = 0;
            flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
            viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
            // The application context is used only to load the animation resources.
            inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
            outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
            viewFlipper.setInAnimation(inAnimation);
            viewFlipper.setOutAnimation(outAnimation);
            // Flipping only changes which page is visible. Buttons on every page stay registered
            // because each is found from rootView, whether or not its page is showing.
            flipButton.setOnClickListener(new View.OnClickListener()
                                          {
                                              @Override
                                              public void onClick(View v)
                                              {
                                                  viewFlipper.showNext();
                                              }
                                          }

            );
            // Read before any click can arrive, so transmitForView can unbox it without a null
            // check.
            hasIrEmitter = Boolean.valueOf(getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir"));
            ((Button)this.rootView.findViewById(R.id.mute)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.powerOnOff)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.buttonAV)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button0)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button1)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button2)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button3)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button4)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button5)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button6)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button7)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button8)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.button9)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.index)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.Ch_list)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.Ok_Up)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.volume_UP)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.channel_UP)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.Ok_left)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.Ok)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.Ok_right)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.volume_DOWN)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.channel_DOWN)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.OK_Down)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.menu_full)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.red)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.green)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.blue)).setOnClickListener((View.OnClickListener)this);
            ((Button)this.rootView.findViewById(R.id.yellow)).setOnClickListener((View.OnClickListener)this);
            // Each button registered above has an entry here (29 in all). A button added to the
            // listener list without an entry here would be silently ignored by transmitForView.
            this.irCodes = new SparseArray();
            // buildPattern runs eagerly for every entry, so a malformed hex token would throw
            // NumberFormatException out of onCreateView rather than on a press.
            this.irCodes.put(R.id.powerOnOff, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.mute, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.buttonAV, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button1, (Object)this.buildPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button2, (Object)this.buildPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button3, (Object)this.buildPattern("0000 006d 0026 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 0e55 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button4, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button5, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button6, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button7, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button8, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.button9, (Object)this.buildPattern("0000 006d 0022 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 00ac"));
            this.irCodes.put(R.id.button0, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0015 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.index, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.Ch_list, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            // Some entries carry different values in their third and fourth tokens. buildPattern
            // discards both, so every token after the fourth becomes a duration either way.
            this.irCodes.put(R.id.volume_UP, (Object)this.buildPattern("0000 006d 0022 0002 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 0e55"));
            this.irCodes.put(R.id.volume_DOWN, (Object)this.buildPattern("0000 006d 0022 0002 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 0e55"));
            this.irCodes.put(R.id.channel_UP, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.channel_DOWN, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0015 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.menu_full, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.Ok, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.Ok_left, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.Ok_right, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.Ok_Up, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.OK_Down, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.red, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.green, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0040 0015 0015 0016 0040 0015 0040 0016 0015 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.blue, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            this.irCodes.put(R.id.yellow, (Object)this.buildPattern("0000 006d 0024 0000 0155 00ac 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003f 0016 0015 0016 0015 0015 0040 0016 003f 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0016 003f 0016 0040 0015 0040 0016 003f 0016 0040 0015 06eb 0155 0055 0016 00ac"));
            // This runs last in onCreateView, but clicks can only arrive after the view is returned, so
            // irManager is set before any transmit.
            this.initIrManager();
            return this.rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        // Converts a Pronto hex code into "frequency,duration,duration,...," for ConsumerIrManager.
        protected String buildPattern(String pattern) {
            // Tokens must be separated by single spaces. A doubled space yields an empty token,
            // and Integer.parseInt would throw on it.
            String[] array = pattern.split(" ");
            List list = new ArrayList(Arrays.asList(array));
            // The first token is dropped without being parsed or checked.
            list.remove(0);
            // The second token is the frequency word in hex, kept in n for the frequency computed
            // after the loop.
            int n = Integer.parseInt((String) list.remove(0), 16);
            // The third and fourth tokens are dropped, so the durations are simply all remaining
            // tokens, whatever those two counts say.
            list.remove(0);
            list.remove(0);
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    // The frequency is computed in double and truncated by the int cast. If n were
                    // 0 the division would give Infinity, which the cast turns into
                    // Integer.MAX_VALUE. Inserting at index 0 after the loop keeps it out of the
                    // hex conversion above.
                    list.add(0, Integer.toString((int) (1000000.0 / (n * 0.241246))));
                    break;
                }
                // Each remaining hex token is multiplied by a fixed 26, independent of the
                // frequency in n, and stored back in decimal.
                list.set(i, Integer.toString(Integer.parseInt((String) list.get(i), 16) * 26));
                ++i;
            }
            // Every element, the last included, is followed by a comma. transmitForView relies on
            // String.split discarding that final empty piece.
            String str = "";
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) return str;
                str = str + (String) iterator.next() + ",";
            }
        }

        /**
         * Needs an attached activity, since getActivity() is dereferenced. onCreateView calls it
         * last, before any button can be pressed.
         */
        public void initIrManager() {
            this.irManager = (ConsumerIrManager) this.getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
        }

        /**
         * Handles only the remote buttons registered in onCreateView; the view's id selects the
         * code in transmitForView.
         */
        @Override
        public void onClick(View view) {
            // Counted before transmitting, so presses that send nothing still count: no code for
            // the id, or no IR emitter.
            ++clickCount;
            this.transmitForView(view);
            // Fires on every seventh press, then resets. For example, presses 1 to 6 only
            // transmit, press 7 transmits and logs one event, and press 14 logs the next.
            // Rebuilding the view restarts the count.
            if (clickCount == 7) {
                clickCount = 0;
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
                // The item id combines the host activity's class name with a fixed suffix, so the
                // same event can be told apart by the activity hosting the fragment.
                params.putString(FirebaseAnalytics.Param.ITEM_ID, this.getActivity().getLocalClassName() + "_RC");
                analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
            }
        }

    }
