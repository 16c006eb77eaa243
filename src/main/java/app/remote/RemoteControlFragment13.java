/*
 * Shows a television remote layout inside a ViewFlipper and sends an infrared signal when one of
 * its buttons is tapped. onCreateView inflates the layout, wires the flip button and every remote
 * button, checks for an IR emitter, and fills irCodes with one pattern string per button id by
 * running each hex code through parseProntoCode. initIrManager then fetches the IR service last.
 * Each tap goes to onClick, which hands the view to sendIrCode to look up the pattern by view id,
 * split it into a carrier frequency and a timing array, and transmit it. onClick also logs an
 * analytics event on every seventh tap since the view was created.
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
 * Acts as the click listener for every remote button, so all of them share the single onClick
 * path; the flip button is the one exception and has its own listener.
 */
public class RemoteControlFragment13 extends Fragment implements View.OnClickListener {
    /**
     * Fetched by initIrManager at the end of onCreateView; sendIrCode only calls it when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean that stays null until onCreateView sets it from the system feature check;
     * sendIrCode unboxes it, which is fine because that happens before any button listener is
     * attached.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray from a view id to the comma-separated string built by parseProntoCode; the
     * values are Strings and are cast back in sendIrCode. It is rebuilt on each onCreateView.
     */
    SparseArray irCodes;
    Button flipButton;
    /**
     * Fade-in and fade-out animations the flipper plays when moving between pages.
     */
    Animation inAnimation;
    Animation outAnimation;
    ViewFlipper viewFlipper;
    View rootView;
    FirebaseAnalytics analytics;
    /**
     * Counts remote-button taps since the view was last created; it is reset to zero there and
     * after each analytics event, so between clicks it stays from 0 to 6.
     */
    int clickCount;

    /**
     * Empty public no-argument constructor, which the Fragment framework needs in order to
     * re-create the fragment.
     */
    public RemoteControlFragment13() {
    }



    /**
     * Looks up the tapped view's pattern and transmits it. A pattern such as "41451,260,520,"
     * splits into three strings, because String.split drops the trailing empty piece. That gives
     * frequency 41451 and the timing array {260, 520}. Ids with no entry, and devices without an
     * emitter, send nothing.
     */
    private void sendIrCode(View view) {
        String pattern = (String) irCodes.get(view.getId());
        if (pattern != null && hasIrEmitter) {
            //Split pattern sequence into string array
            String[] irFreqStrings = pattern.split(",");
            //Create int array
            int[] irPattern = new int[irFreqStrings.length - 1];

            //Parse remaining string array into int array
            for (int i = 0; i < irPattern.length; i++) {
                // The index is shifted by one because element 0 of the split array is the
                // frequency, not a duration.
                irPattern[i] = Integer.parseInt(irFreqStrings[i + 1]);
                Log.d("PATTERN", irFreqStrings[i + 1]);
            }
            try {
                // NumberFormatException is a subclass of IllegalArgumentException, so a bad
                // frequency string is caught here along with errors from transmit; the duration
                // parsing in the loop above sits outside this try.
                irManager.transmit(Integer.parseInt(irFreqStrings[0]), irPattern);
                Log.d("FREQ", irFreqStrings[0]);
            } catch (IllegalArgumentException e) {
                // The failure is only printed; the tap otherwise has no effect and nothing is
                // retried.
                e.printStackTrace();
            }

        } else if (!hasIrEmitter) {

        }

    }

    /**
     * Builds the whole remote for this view in order: UI wiring first, then the code table, then
     * the IR service. All of it happens before the view is returned, so no click can arrive while
     * these fields are still unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // Used only by onClick to log the seventh-tap event.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the seventh-tap count whenever the view is rebuilt.
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded with the application context rather than the fragment's own
        // context.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // The flip button has its own listener, so it has no entry in irCodes, sends no IR and
        // does not add to clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        //Check for IR capability
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //get views
        Button mute = (Button) rootView.findViewById(R.id.mute);
        // Each id looked up here must exist in the view_flipper layout, because findViewById
        // returns null for a missing id and setOnClickListener below is called on every result
        // without a check.
        Button power_on_off = (Button) rootView.findViewById(R.id.powerOnOff);
        Button button_AV = (Button) rootView.findViewById(R.id.buttonAV);
        Button zero = (Button) rootView.findViewById(R.id.button0);
        Button one = (Button) rootView.findViewById(R.id.button1);
        Button two = (Button) rootView.findViewById(R.id.button2);
        Button three = (Button) rootView.findViewById(R.id.button3);
        Button four = (Button) rootView.findViewById(R.id.button4);
        Button five = (Button) rootView.findViewById(R.id.button5);
        Button six = (Button) rootView.findViewById(R.id.button6);
        Button seven = (Button) rootView.findViewById(R.id.button7);
        Button eight = (Button) rootView.findViewById(R.id.button8);
        Button nine = (Button) rootView.findViewById(R.id.button9);
        Button button_index = (Button) rootView.findViewById(R.id.index);
        Button ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        Button volume_up = (Button) rootView.findViewById(R.id.volume_UP);
        Button channel_UP = (Button) rootView.findViewById(R.id.channel_UP);
        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        Button ok_button = (Button) rootView.findViewById(R.id.Ok);
        Button ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        Button volume_down = (Button) rootView.findViewById(R.id.volume_DOWN);
        Button channel_down = (Button) rootView.findViewById(R.id.channel_DOWN);
        Button ok_down = (Button) rootView.findViewById(R.id.OK_Down);
        Button menu_button = (Button) rootView.findViewById(R.id.menu_full);
        Button button_red = (Button) rootView.findViewById(R.id.red);
        Button button_green = (Button) rootView.findViewById(R.id.green);
        Button button_blue = (Button) rootView.findViewById(R.id.blue);
        Button button_yellow = (Button) rootView.findViewById(R.id.yellow);


        // All 29 remote buttons route to this fragment's onClick. Each of these ids gets a
        // matching entry in irCodes below, so every tap has a pattern to send.
        mute.setOnClickListener(this);
        power_on_off.setOnClickListener(this);
        button_AV.setOnClickListener(this);
        zero.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        button_index.setOnClickListener(this);
        ch_list.setOnClickListener(this);
        ok_up.setOnClickListener(this);
        volume_up.setOnClickListener(this);
        channel_UP.setOnClickListener(this);
        ok_left.setOnClickListener(this);
        ok_button.setOnClickListener(this);
        ok_right.setOnClickListener(this);
        volume_down.setOnClickListener(this);
        channel_down.setOnClickListener(this);
        ok_down.setOnClickListener(this);
        menu_button.setOnClickListener(this);
        button_red.setOnClickListener(this);
        button_green.setOnClickListener(this);
        button_blue.setOnClickListener(this);
        button_yellow.setOnClickListener(this);
        // Created fresh on each onCreateView, so the table always belongs to the newly inflated
        // buttons.
        irCodes = new SparseArray();

        // Each hex code is converted once here, so a tap only has to split and parse the prepared
        // string.
        irCodes.put(R.id.powerOnOff, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.mute, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.buttonAV, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0156 0055 0015 0E4A"));

        // ----------------------------------------------------------------------   Buttons  -------------------------------------------------------------------------------------------------------------
        irCodes.put(R.id.button1, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button2, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button3, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button4, parseProntoCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button5, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button6, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button7, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button8, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.button9, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        // button0 is added after button9, but SparseArray keeps its keys sorted, so insertion
        // order has no effect on lookups.
        irCodes.put(R.id.button0, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.index, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.Ch_list, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.volume_UP, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.volume_DOWN, parseProntoCode("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.channel_UP, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.Ok, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.Ok_left,parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.Ok_right, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0155 0055 0015 0E4A"));
        irCodes.put(R.id.Ok_Up,parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.OK_Down,parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        // Every put in this block uses a distinct id; a repeated id would silently replace the
        // earlier pattern.
        irCodes.put(R.id.channel_DOWN, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.menu_full, parseProntoCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0155 0055 0015 0E4A"));
        irCodes.put(R.id.red, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.green, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0625 0156 0055 0015 0E4A"));
        irCodes.put(R.id.blue, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4A"));
        irCodes.put(R.id.yellow, parseProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0626 0156 0055 0015 0E4A"));

        // Runs last so the IR service is in place before the view is returned and any tap can
        // reach sendIrCode.
        initIrManager();
        return rootView;
    }

    /**
     * Only calls through; the fields keep their view references until the next onCreateView
     * replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager
    protected String parseProntoCode(String intputCode){
        // Splits on single spaces, so the input needs exactly one space between words: a double
        // space yields an empty word and Integer.parseInt throws. Fewer than four words makes one
        // of the remove(0) calls throw IndexOutOfBoundsException. Exactly four words gives just
        // "freq,", which sendIrCode turns into an empty timing array.
        List<String> prontoIrList = new ArrayList<String>(Arrays.asList(intputCode.split(" ")));
        // The first word is discarded without being checked.
        prontoIrList.remove(0);
        // The second word, read as hex, sets the carrier. For a word of 0064 (100), 1000000 / (100
        // * 0.241246) is about 41451.46, which is truncated later to 41451.
        double baseFreq = (Integer.parseInt(prontoIrList.remove(0), 16));
        double freq = (1000000 / (baseFreq * 0.241246));
        // The third and fourth words are dropped as well, so every remaining word is emitted as a
        // duration, whatever those two words contain.
        prontoIrList.remove(0);
        prontoIrList.remove(0);

        // Each remaining hex word is replaced in place by its value times the fixed factor 26, so
        // 000A becomes 260 and 0014 becomes 520. The factor does not depend on the frequency word.
        for (int i = 0; i < prontoIrList.size(); i++){
            int x = Integer.parseInt(prontoIrList.get(i), 16);
            x = x * 26;
            prontoIrList.set(i, Integer.toString(x));
        }
        // The frequency goes in front, cast to int, so its fraction is cut off rather than
        // rounded.
        prontoIrList.add(0, Integer.toString((int)freq));
        String irFullCode = "";
        // Every element, the last included, is followed by a comma, so the result always ends in
        // one, and sendIrCode relies on split dropping that empty tail. For "0000 0064 0001 0000
        // 000A 0014" the result is "41451,260,520,".
        for (String tmp: prontoIrList){
            irFullCode = irFullCode + tmp + ",";
        }
        return irFullCode;
    }

    /**
     * Public and can be called again; onCreateView calls it once, after irCodes is filled.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Counted before sending, so a tap counts even when no pattern is found or transmit fails.
        clickCount++;
        // IR is sent before the counter check, so the seventh tap still transmits.
        sendIrCode(v);
        // Fires on taps 7, 14, 21 and so on since the view was created, because the counter drops
        // back to zero each time.
        if (clickCount == 7){
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so
            // events from different activities carry different item ids.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Logged under the event name join_group with the two parameters above; no other
            // analytics call happens on a tap.
            analytics.logEvent("join_group", bundle);
        }
    }
}
