/*
 * Turns a fixed set of hex IR codes into timing patterns and sends one through the device's
 * consumer IR transmitter when a remote key is tapped. onCreateView inflates the layout and wires
 * a flip button that steps a ViewFlipper through its pages with fades. It also records whether the
 * device reports the consumerir feature, makes the fragment the click listener for the keys, fills
 * patterns by passing each hex code through parseIrCode, and then obtains the IR service. onClick
 * hands the tapped view to transmitForButton, which looks up the view id, splits the stored string
 * back into a frequency and durations, and calls transmit. onClick also counts taps and logs one
 * analytics event per seven, and all of this state is set in onCreateView before any tap can reach
 * it.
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

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Fragment that is also the single click listener for every key, so nothing in onClick branches on
 * which key was tapped; the view id alone picks the pattern through the patterns map.
 */
public class RemoteControlFragment92 extends Fragment
implements View.OnClickListener{
        /**
         * Maps a key's view id to the string built by parseIrCode: frequency first, then
         * durations, each followed by a comma. The map is raw-typed, so transmitForButton casts
         * each value to String, and an id with no entry gives null.
         */
        SparseArray patterns;// поля
        /**
         * Set by initIrManager at the end of onCreateView; transmitForButton is its only reader.
         */
        ConsumerIrManager irManager;// поля
        /**
         * Boxed value, so reading it unboxes it. onCreateView sets it before any key listener can fire.
         */
        Boolean hasIrEmitter;// поля
        /**
         * Inflated layout; every button lookup goes through it, and it is returned as the
         * fragment's view.
         */
        View rootView;// поля

        Button flipButton;// поля
        /**
         * Holds the remote's pages; flipButton advances it one page per tap, and showNext wraps
         * back to the first page after the last.
         */
        ViewFlipper viewFlipper;// поля
        /**
         * Platform fade animations, attached to viewFlipper as its in and out transitions.
         */
        Animation inAnimation;// поля
        Animation outAnimation;// поля

        /**
         * Taps since the last analytics event; onClick resets it on reaching 7, so between taps it
         * stays in 0..6.
         */
        int clickCount;// поля
        FirebaseAnalytics analytics;


        /**
         * Sends nothing unless the tapped id has an entry and the device has an emitter. Ids
         * without an entry, such as buttonAV, which has a listener but no pattern, return null
         * here and the tap does nothing.
         */
        private void transmitForButton(final View view) {
            String s = (String) patterns.get(view.getId()); // Получаем значение патерна по ID
            if(s!=null) {
                if (hasIrEmitter) {
                    // A trailing comma leaves no empty last element, because split drops trailing
                    // empty strings. For "41451,385,771," the split gives 3 elements: the
                    // frequency, then 2 durations.
                    String[] tempPattern = s.split(",");
                    // Element 0 of the split is the frequency, so the duration array is one
                    // shorter and index i here reads index i + 1 of the split.
                    int[] rawDataPattern = new int[tempPattern.length - 1];
                    int length = rawDataPattern.length;
                    for (int i = 0; i < length; i++) { //Проходим по циклу, переносим все значения и нулевой в частоту
                        // Parsed as decimal, since parseIrCode already converted from hex;
                        // transmit reads the array as alternating on and off times in
                        // microseconds, starting with on.
                        rawDataPattern[i] = Integer.parseInt(tempPattern[i + 1]);
                        Log.d("PATTERN", tempPattern[i+1]);
                    }
                    try { // Отсылаем сигнал
                        // The first element is the carrier frequency in hertz, as transmit
                        // expects; for every code here the carrier word is 0071, which gives
                        // 36682.
                        irManager.transmit(Integer.parseInt(tempPattern[0]), rawDataPattern);
                        Log.d("FREQ", tempPattern[0]);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                else {hasIrEmitter = false;}
            }
        }

        /**
         * Builds all of the fragment's state each time the view is created, including a fresh
         * clickCount of 0. The order matters only in that hasIrEmitter, patterns and irManager
         * must all be set before the view is returned, because any tap on a registered key reads
         * them.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
            rootView = inflater.inflate(R.layout.view_flipper, container, false);

            // Obtained here and used only when onClick logs its batched event.
            analytics = FirebaseAnalytics.getInstance(getContext());
            clickCount = 0;
            flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
            viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
            // Loaded with the application context rather than the fragment's, and shared by the
            // flipper for every page change.
            inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
            outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

            viewFlipper.setInAnimation(inAnimation);
            viewFlipper.setOutAnimation(outAnimation);
            // An anonymous listener, not this fragment, so taps on the flip button neither
            // transmit nor count toward clickCount.
            flipButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    viewFlipper.showNext();
                }
            });

            // Checks for the consumer IR hardware feature; the result decides in transmitForButton
            // whether a pattern is parsed and sent at all.
            hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
            ((Button) this.rootView.findViewById(R.id.mute)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button0)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button1)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button2)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button3)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button4)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button5)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button6)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button7)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button8)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.button9)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.index)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.Ok)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.red)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.green)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.blue)).setOnClickListener(this);
            ((Button) this.rootView.findViewById(R.id.yellow)).setOnClickListener(this);
            // Every hex code is converted once here, so a tap only splits and parses the stored
            // decimal string. Each key id is put once, and buttonAV gets no entry.
            this.patterns = new SparseArray();// Заполняем массив
            // Traced through parseIrCode: the header 0000 0071 0000 0022 is consumed, then 0080
            // becomes 3489, 0020 becomes 872, 0060 becomes 2617 and the closing 04DF becomes
            // 33994, so the stored string starts 36682,3489,3489,872,872 and ends with 33994 and a
            // comma.
            this.patterns.put(R.id.powerOnOff, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 04DF"));
            this.patterns.put(R.id.mute, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
            this.patterns.put(R.id.button1, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.button2, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.button3, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.button4, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.button5, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.button6, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.button7, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.button8, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
            this.patterns.put(R.id.button9, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 04DF"));
            this.patterns.put(R.id.button0, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.index, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 04DF"));
            this.patterns.put(R.id.Ch_list, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 04DF"));
            this.patterns.put(R.id.volume_UP, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
            this.patterns.put(R.id.volume_DOWN, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 04DF"));
            this.patterns.put(R.id.channel_UP, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
            this.patterns.put(R.id.channel_DOWN, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 04DF"));
            this.patterns.put(R.id.menu_full, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.Ok, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.Ok_left, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.Ok_right, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.Ok_Up, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.OK_Down, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.red, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 04DF"));
            this.patterns.put(R.id.green, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 04DF"));
            this.patterns.put(R.id.blue, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0020 0020 04DF"));
            this.patterns.put(R.id.yellow, parseIrCode("0000 0071 0000 0022 0080 0080 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0020 0020 0060 0020 0060 0020 0060 0020 0060 0020 0020 0020 0020 0020 0060 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0060 0020 04DF"));
            // Runs after the map is filled and before the view is returned; clicks can only arrive
            // once the view is shown, so irManager is set before transmitForButton reads it.
            initIrManager();
            return this.rootView;
        }


        @Override
        public void onDestroyView() {
            // Only defers to Fragment; the view fields keep pointing at the old views until the
            // next onCreateView replaces each of them.
            super.onDestroyView();
        }


        /**
         * Converts a space-separated hex code into the comma string stored in patterns. The first
         * word is discarded, the second sets carrierModulator, the next two are discarded, and
         * each remaining word becomes a duration. Fewer than four words make remove throw
         * IndexOutOfBoundsException, and a word that is not hex makes parseInt throw
         * NumberFormatException; either one would escape from onCreateView.
         */
        protected String parseIrCode(String inputCode) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // remove on it would throw UnsupportedOperationException.
        List<String> strArr = new ArrayList(Arrays.asList(inputCode.split(" ")));
        // Drops the first word without reading it.
        strArr.remove(0);
        // here we are using the first remaining element to calculate carrier frequency
        int carrierModulator = Integer.parseInt(strArr.remove(0), 16);
        // skip the next two header elements
        strArr.remove(0);
        // From here strArr holds only durations. With carrierModulator 0x71 = 113 the factor is
        // 0.241246 * 113 = 27.2608, so the frequency prepended after the loop is (int) (1000000 /
        // 27.2608) = 36682, truncated from 36682.7.
        strArr.remove(0);
        // Each duration is read as hex and multiplied by the carrier period, 0.241246 *
        // carrierModulator. Example: with "0071", "0010" is 16, and 16 * 27.26 = 436.
        for (int i = 0; i < strArr.size(); i++) {
            // convert to decimal and multiply by the carrier period
            strArr.set(i, Integer.toString((int) (Integer.parseInt(strArr.get(i), 16) * 0.241246 * carrierModulator)));
        }
        // the carrier frequency goes first, followed by the pulse durations
        strArr.add(0, Integer.toString((int) (1000000 / (0.241246 * carrierModulator))));
        // Joined with a comma after every element, so the result always ends in a comma;
        // transmitForButton's split drops the empty tail that this leaves.
        String stringBuilder =  "";
        for (String str: strArr){
            stringBuilder += str + ",";
        }
        // The value stored in patterns for the key; it is parsed again on each tap, not cached as
        // an int array.
        return stringBuilder;

    }

        /**
         * Uses the consumer_ir service name, the value of Context.CONSUMER_IR_SERVICE, so the cast
         * to ConsumerIrManager matches what getSystemService returns for that name; it needs an
         * attached activity, which holds inside onCreateView.
         */
        public void initIrManager() {
            // Called from onCreateView after the pattern map is filled.
            this.irManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
        }

        /**
         * Receives taps from every key registered in onCreateView; the flip button has its own
         * listener and never reaches here.
         */
        @Override
        public void onClick(final View view) {
            // Counted before sending, so taps on keys with no pattern, or on a device without an
            // emitter, still count toward the event.
            clickCount++;
            transmitForButton(view); // Отправляем ИК-сигнал для нажатой кнопки
            // Fires once every 7 taps: on the 7th, 14th and so on, clickCount returns to 0 and one
            // join_group event is logged, so six taps followed by a new view creation log nothing.
            if(clickCount == 7) {
                clickCount = 0;
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
                // The item id is the activity's class name relative to its package with _RC
                // appended, so events can be grouped per screen.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
                analytics.logEvent("join_group", bundle);
            }
        }

    }
