/*
 * Shows a remote-control layout inside a ViewFlipper and sends infrared patterns when its buttons
 * are pressed. onCreateView does all the setup in order. It registers this fragment as the click
 * listener for each remote button and checks whether the device reports an IR emitter. It then
 * converts each hex code string once through parseIrCode, stores the result in irCodes under the
 * button's view id, and fetches the ConsumerIrManager. A press goes to onClick, which calls
 * sendIrPattern to look up the stored string, split it into a frequency and durations, and
 * transmit it. onClick also counts presses and logs an analytics event on every seventh one.
 * Presses only work once onCreateView has filled irCodes, hasIrEmitter and irManager.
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
 * A single OnClickListener implementation serves every remote button, so onClick tells buttons
 * apart only by the view id that sendIrPattern looks up in irCodes.
 */
public class RemoteControlFragment103 extends Fragment implements View.OnClickListener {

    /**
     * The inflated layout, kept so onCreateView can look up each button by id before returning it.
     */
    View rootView;
    /**
     * Set by initIrManager at the end of onCreateView and used only by sendIrPattern to transmit.
     */
    ConsumerIrManager irManager;
    /**
     * Presses since the view was last created or since the last analytics event, kept in the range
     * 0 to 6 between presses.
     */
    int clickCount;
    /**
     * Loaded once and handed to the ViewFlipper as its out animation, so each flip reuses the same
     * instance.
     */
    Animation fadeOutAnimation;
    /**
     * Loaded once and handed to the ViewFlipper as its in animation.
     */
    Animation fadeInAnimation;
    /**
     * Boxed and null until onCreateView assigns it, and the condition in sendIrPattern unboxes it.
     */
    Boolean hasIrEmitter;
    /**
     * Maps a button view id to the string built by parseIrCode. It is filled once in onCreateView and read
     * on every press. The raw type holds only Strings, which sendIrPattern casts back.
     */
    SparseArray irCodes;
    /**
     * Its own anonymous listener flips pages, so its presses are not counted by onClick and send
     * no IR.
     */
    Button flipperButton;
    ViewFlipper viewFlipper;
    /**
     * Obtained in onCreateView and used only by onClick to log the periodic event.
     */
    FirebaseAnalytics analytics;
    //region Pressed Button Event
    private void sendIrPattern(View view) {
        // The view id is the lookup key, matching the keys irCodes.put uses in onCreateView.
        int id = view.getId();
        String pattern = (String) irCodes.get(id);

        // Buttons with no entry in irCodes (index, Ch_list, Ok and the four colour buttons) get
        // null here and send nothing. hasIrEmitter is unboxed, so it must be set before the first
        // press. onCreateView sets it before it returns.
        if (pattern != null && hasIrEmitter) {
            String[] stringCodes = pattern.split(",");
            // Element 0 is the carrier frequency, so the pattern array holds the remaining
            // elements. For the string "41451,260,", split gives two elements because Java's
            // String.split drops trailing empty strings, and the array has length 1.
            int[] intPattern = new int[stringCodes.length - 1];

            for (int i = 1; i < stringCodes.length; i++) {
                // Shifts every duration down one index, because element 0 of the split array was
                // the frequency.
                intPattern[i - 1] = Integer.parseInt(stringCodes[i]);
                // Writes one debug log line per duration, so a long pattern produces many log
                // entries on each press.
                Log.d("PATTERN", stringCodes[i]);
            }
            try {
                // The frequency is parsed here, inside the try. NumberFormatException is a
                // subclass of IllegalArgumentException, so a bad frequency string is caught by the
                // same handler as a rejection from transmit.
                irManager.transmit(Integer.parseInt(stringCodes[0]), intPattern);
                Log.d("FREQ", stringCodes[0]);
            } catch (IllegalArgumentException e) {
                // The failure is only printed. The press then does nothing more, and nothing is
                // retried.
                e.printStackTrace();

            }
        }
    }
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Uses the fragment's context, which is available here because onCreateView runs while the
        // fragment is attached.
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Resets the counter each time the view is built, so the seven-press count restarts after
        // the view is recreated.
        clickCount = 0;


        //region Define all Views
        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // The animations are loaded with the application context, so they do not depend on the
        // activity instance.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // Separate from the fragment's onClick, so flipping pages neither transmits nor counts
        // toward the analytics total.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewFlipper's showNext moves to the next child page and wraps back to the first
                // page after the last one.
                viewFlipper.showNext();


            }
        });
        // Must be assigned before any press, because sendIrPattern unboxes this value. If the
        // feature is absent, every press skips transmission but is still counted.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // Every button from here down registers this fragment, so each one reaches onClick and is
        // counted, whether or not irCodes has a code for it.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerButton = (Button) rootView.findViewById(R.id.powerOnOff);
        powerButton.setOnClickListener(this);
        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = (Button) rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = (Button) rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = (Button) rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = (Button) rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = (Button) rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = (Button) rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = (Button) rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = (Button) rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        // No code is stored for this id, so its presses only count toward the analytics total.
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button chList = (Button) rootView.findViewById(R.id.Ch_list);
        chList.setOnClickListener(this);
        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);
        Button vol_up = (Button) rootView.findViewById(R.id.volume_UP);
        vol_up.setOnClickListener(this);
        Button chanel_up = (Button) rootView.findViewById(R.id.channel_UP);
        chanel_up.setOnClickListener(this);
        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);
        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button ok_rigth = (Button) rootView.findViewById(R.id.Ok_right);
        ok_rigth.setOnClickListener(this);
        Button vol_down = (Button) rootView.findViewById(R.id.volume_DOWN);
        vol_down.setOnClickListener(this);
        Button chanel_down = (Button) rootView.findViewById(R.id.channel_DOWN);
        chanel_down.setOnClickListener(this);
        Button ok_down = (Button) rootView.findViewById(R.id.OK_Down);
        ok_down.setOnClickListener(this);
        Button menu = (Button) rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);
        // The four colour buttons below also get no entry in irCodes. Like index, Ch_list and Ok,
        // they only feed the press counter.
        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);
        //endregion

        //region Link all IR Codes to their buttons

        irCodes = new SparseArray();
        // Each code is parsed here once, not on each press. A malformed string therefore stops
        // onCreateView before any listener can be used. Keys are view ids, and a repeated id would
        // replace the earlier entry; each of the 21 ids below appears once.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button1, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button2, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button3, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button4, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button5, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button6, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button7, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button8, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button9, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.button0, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        // This is the last entry; buttons registered above but absent from this list get null from
        // irCodes.get.
        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 002C 0002 014F 00A7 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B"));
        //endregion

        //region Initialise IrManager
        initIrManager();
        //endregion


        return rootView;
    }

    /**
     * Only delegates to the superclass, so the view fields keep pointing at the old views until
     * the next onCreateView reassigns them.
     */
    @Override
    public void onDestroyView() {
        // The required superclass call; nothing here clears irCodes or the button references.
        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex code into "frequency,d1,d2,...,". Words must be separated by
     * exactly one space. Fewer than four words throws IndexOutOfBoundsException, and a non-hex
     * word throws NumberFormatException. Neither is caught, and both surface while onCreateView builds the
     * view.
     */
    protected String parseIrCode(String irCode) {


        // convert to list of strings
        List<String> list = new ArrayList<>(Arrays.asList(irCode.split(" ")));
        // remove and store head
        list.remove(0);
        // The first word has just been discarded unread. After that removal, the second word sits
        // at index 0 and is taken as the header that sets the frequency.
        String headerStr = list.remove(0);
        // A header of 0 makes the later division 1000000 / 0.0, which is Infinity, and the int
        // cast turns that into Integer.MAX_VALUE, not an exception.
        int header = Integer.parseInt(headerStr, 16);
        // The third and fourth words are dropped without being read, so their values have no
        // effect on the output.
        list.remove(0);
        list.remove(0);
        // calculate timings for each item in list and store in a new list
        for (int i=0; i<list.size(); i++){
            // After the four removals, every remaining word is treated as a duration; no word is
            // interpreted as a count.
            String str = list.get(i);
            int value = Integer.parseInt(str, 16);
            // For example, "000A" parses to 10 and becomes 260. A word above 82,595,524
            // (0x4EC4EC4) would overflow int and wrap silently.
            int newValue = value * 26;
            // Replaces each entry in place, so the list keeps its order and length; the frequency
            // is inserted at index 0 afterwards.
            list.set(i, Integer.toString(newValue));
        }
        // convert header to the carrier frequency and put it first
        list.add(0, Integer.toString(((int) (1000000 / (header * 0.241246)))));

        // Every element is followed by a comma, including the last. For the input "0000 0064 0000
        // 0000 000A", the header 100 gives 1000000 / 24.1246, which truncates to 41451. The
        // duration 10 gives 260, so the result is "41451,260,".
        String StringInts = "";
        for (String s : list) {
            // Repeated concatenation builds a new String for each element, which is cost paid once
            // per code while the view is created.
            StringInts += s +  ",";
        }
        // An input of exactly four words returns just "frequency,". sendIrPattern then builds an
        // empty pattern array and still calls transmit.
        return StringInts;
    }


    //region Initialise consumerIrManager
    /** Initialised the IrManager to perform transmissions */
    public void initIrManager() {
        // Called at the end of onCreateView, while getActivity is attached. The cast result is
        // stored for every later transmit.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Handles presses from every remote button registered in onCreateView. The flipper button has
     * its own listener and is excluded.
     */
    @Override
    public void onClick(View v) {

        // Log an analytics event on every seventh button press
        clickCount++;
        // Runs before the count check, and the count is incremented even when sendIrPattern sends
        // nothing because no code is stored or the device has no emitter.
        sendIrPattern(v);

        // The count goes 1 through 7, and the reset below makes the event fire on the 7th, 14th,
        // 21st press and so on within one view's lifetime.
        if ( clickCount == 7) {
            // Reset before logging, so logEvent cannot leave the counter at 7.
            clickCount = 0;

            Bundle bundle = new Bundle();
            bundle.putString("group_id","Remote_Button_Clicks");
            // The activity's class name relative to its package, with "_RC" appended, identifies
            // which screen the presses came from.
            bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");

            // Sent with the two parameters above as its bundle, once per seven counted presses.
            analytics.logEvent("join_group", bundle);
        }

    }
    //endregion
}
