/*
 * Shows a TV remote screen and, on devices that report the consumer IR feature, sends an infrared
 * pattern when a mapped button is pressed. onCreateView inflates the layout and sets this fragment
 * as the click listener for the remote buttons. It then converts each Pronto hex string with
 * buildIrFrames into a comma-separated frequency-and-durations string, stores it in irCodes under
 * the button's view id, and finally obtains the IR service. A press goes from onClick to
 * transmitButton, which looks up the string, splits it into a carrier frequency and a timing
 * pattern, and passes both to ConsumerIrManager. onClick also counts presses and logs an analytics
 * event on every seventh one, while a separate button pages the ViewFlipper with fade animations.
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
 * The fragment is its own click listener for the remote buttons, so one onClick serves all of them
 * and tells them apart only by view id.
 */
public class RemoteControlFragment95 extends Fragment implements View.OnClickListener {
    /**
     * Maps a view id to the string built by buildIrFrames: the carrier frequency first, then the
     * durations, each followed by a comma. It is filled once per onCreateView, and an id with no
     * entry makes transmitButton return without sending.
     */
    SparseArray<String> irCodes;
    /**
     * Counts presses since the last analytics event; onClick sets it back to 0 when it reaches 7.
     */
    int clickCount;
    /**
     * Assigned by initConsumerIr at the end of onCreateView; transmitButton uses it only after the
     * lookup and the feature check have passed.
     */
    ConsumerIrManager consumerIr;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * True when the package manager reports the consumer IR hardware feature; it is boxed, so it
     * stays null until onCreateView assigns it.
     */
    Boolean hasIrBlaster;
    /**
     * Obtained in onCreateView and used only by onClick to log the seventh-press event.
     */
    FirebaseAnalytics analytics;
    /**
     * Advances viewFlipper through its own listener, so its presses neither reach onClick nor send
     * any IR pattern.
     */
    Button flipperButton;
    /**
     * The inflated layout, kept so the button lookups can run against it, and returned from
     * onCreateView.
     */
    View rootView;
    ViewFlipper viewFlipper;

    /**
     * Sends the stored pattern for the pressed view. For example, a stored "38000,100,200," splits
     * into ["38000","100","200"], because split drops the empty string after the final comma. The
     * pattern is then {100, 200}, and transmit is called with frequency 38000.
     */
    private void transmitButton(View view) {
        String irCode = this.irCodes.get(view.getId());
        // Views without an entry, and devices without the IR feature, return here before
        // consumerIr is touched, so nothing is parsed or sent. hasIrBlaster is unboxed here, so onCreateView
        // must set it before any click arrives.
        if (irCode == null || !this.hasIrBlaster.booleanValue()) {
            return;
        }
        String[] split = irCode.split(",");
        // Element 0 is the frequency, so the pattern is one shorter than split, and split[i + 1]
        // goes into pattern[i]. A value that is not a decimal integer throws NumberFormatException
        // here, outside the try below.
        int[] pattern = new int[split.length - 1];
        // i runs from 0 to pattern.length - 1 and reads split[1] through the last element; next
        // serves as both the source index and the next value of i. Each value is logged under
        // PATTERN.
        int i = 0;
        while (i < pattern.length) {
            int next = i + 1;
            pattern[i] = Integer.parseInt(split[next]);
            Log.d("PATTERN", split[next]);
            i = next;
        }
        try {
            // The frequency is parsed inside the try. NumberFormatException is a subclass of
            // IllegalArgumentException, so a bad frequency is caught here, as is any
            // IllegalArgumentException from transmit. In both cases nothing is sent and only a
            // stack trace is printed.
            this.consumerIr.transmit(Integer.parseInt(split[0]), pattern);
            // Logged only after transmit returns normally.
            Log.d("FREQ", split[0]);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the layout root comes back unattached, and the container
        // supplies only layout parameters. The fragment's host attaches the returned view.
        this.rootView = inflater.inflate(R.layout.view_flipper, container, false);
        this.analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset on every view creation, so the count starts fresh for each new view.
        this.clickCount = 0;
        this.flipperButton=rootView.findViewById(R.id.view_flipper_button);
        this.viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both animations are set as the flipper's in and out animations, so each showNext fades
        // the old page out and the new one in.
        this.fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // An anonymous listener rather than this, so paging bypasses onClick, the press counter
        // and transmitButton.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        // Read before any button can be clicked; transmitButton checks it on every press, so
        // devices without the feature never reach consumerIr.
        this.hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        ((Button) this.rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) this.rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) this.rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        //numbers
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
        //other stuff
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
        ((Button) this.rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) this.rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button) this.rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) this.rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) this.rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) this.rootView.findViewById(R.id.yellow)).setOnClickListener(this);
        // The listeners above are attached before this map exists. That works only because no
        // click can be delivered until onCreateView has returned the view. Ch_list, red, green, blue and
        // yellow get a listener but no entry here, so pressing them transmits nothing yet still
        // counts toward clickCount.
        this.irCodes = new SparseArray<>();
        this.irCodes.put(R.id.powerOnOff, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // Each code is converted once here, when the view is created, so a press only splits and
        // parses the stored decimal string and never touches the hex.
        this.irCodes.put(R.id.mute, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.buttonAV, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button1, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button2, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button3, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button4, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button5, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button6, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button7, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button8, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button9, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.button0, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.index, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.volume_UP, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.volume_DOWN, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.channel_UP, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.channel_DOWN, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.menu_full, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.Ok, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.Ok_left, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.Ok_right, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.Ok_Up, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
        this.irCodes.put(R.id.OK_Down, buildIrFrames("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        initConsumerIr();
        // The caller receives rootView, the same object the fields above were looked up from.
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Adds nothing beyond the superclass call; the view fields keep their values until the
        // next onCreateView assigns new ones.
        super.onDestroyView();
    }

    // Turns a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager.
    protected String buildIrFrames(String pronto_ir_string) {
        // The words are copied into an ArrayList because Arrays.asList returns a fixed-size list,
        // and the remove and add calls below would throw UnsupportedOperationException on it.
        List<String> irCode = new ArrayList<>(Arrays.asList(pronto_ir_string.split(" ")));

        // Of the first four words, only the second is kept, read as hex, as the frequency word.
        // The first, third and fourth are discarded, and nothing else limits how many of the
        // remaining words are converted. Input with fewer than four words makes remove(0) throw
        // IndexOutOfBoundsException, and a word that is not hex makes parseInt throw
        // NumberFormatException.
        irCode.remove(0);
        int frequency = Integer.parseInt(irCode.remove(0), 16);
        irCode.remove(0);
        irCode.remove(0);
        // Each remaining word is read as hex and multiplied by 26; for example, "000A" is 10 and
        // becomes 260. This loop runs before the frequency is inserted at index 0, so the
        // frequency is not multiplied.
        for (int i = 0; i < irCode.size(); i++)
            irCode.set(i, Integer.toString((Integer.parseInt(irCode.get(i), 16) * 26)));

        // The frequency is 1000000 / (word * 0.241246), truncated by the int cast. For example,
        // the word "0010" is 16, 16 * 0.241246 = 3.859936, and 1000000 / 3.859936 is about
        // 259071.65, which gives 259071. A word of 0 divides a double by zero, yielding Infinity,
        // and the cast turns that into Integer.MAX_VALUE.
        irCode.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

        // A comma follows every value, including the last, so the result always ends with one;
        // split in transmitButton discards the empty string that follows it.
        String normalPattern = "";
        for (String s : irCode)
            normalPattern += s + ",";

        // For example, the words "0000 0010 0000 0000 000A 0014" become "259071,260,520,": the
        // frequency from "0010", then 10 * 26 and 20 * 26.
        return normalPattern;
    }


    /**
     * This is called at the end of onCreateView, so consumerIr is set before any button can be pressed.
     * "consumer_ir" is the name under which the platform registers ConsumerIrManager.
     */
    public void initConsumerIr() {
        // getActivity is used here, so the call has to happen while the fragment is attached to
        // its activity, as it is during onCreateView.
        this.consumerIr = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    @Override
    public void onClick(View view) {
        // The press is counted before transmitting, so presses on ids with no code and on devices
        // without the feature still count. If parsing a duration throws inside transmitButton, the
        // count has already gone up, but the check below does not run for that press.
        this.clickCount++;
        transmitButton(view);
        // One analytics event is logged per seven presses. Resetting keeps clickCount between 0
        // and 6 between clicks. onCreateView also sets it to 0, so a partial run of presses is dropped when
        // the view is created again.
        if (this.clickCount == 7) {
            this.clickCount = 0;
            // The event carries a fixed group_id and an item_id made of the hosting activity's
            // local class name plus "_RC", so events can be told apart by the activity that hosts
            // this fragment.
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
            this.analytics.logEvent("join_group", bundle);
        }
    }


}
