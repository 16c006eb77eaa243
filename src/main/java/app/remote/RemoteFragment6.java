/*
 * Drives one remote-control screen. onCreateView inflates a ViewFlipper layout, points each remote
 * button at this fragment's onClick, fills irCodes with one comma-separated pattern per button id
 * by passing hex word strings through buildPattern, and fetches the ConsumerIrManager. A click
 * goes from onClick to sendIrCode, which looks up the button's pattern, splits it into a frequency
 * and an int array, and transmits it only when the device reports the IR feature. The separate
 * flip button only advances the ViewFlipper. Every seventh click handled by onClick sends one
 * analytics event, and the counter is reset whenever the view is rebuilt.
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
 * Fragment that acts as its own click listener for the remote buttons; all of its fields are
 * assigned in onCreateView and stay unset before it runs.
 */
public class RemoteFragment6 extends Fragment implements View.OnClickListener {

    /**
     * Inflated layout, kept so the button lookups and listener registrations in onCreateView can
     * find their views.
     */
    View rootView;
    /**
     * Maps a button's view id to the string buildPattern produced for it: a decimal frequency
     * first, then decimal durations, all comma separated with a trailing comma.
     */
    SparseArray<String> irCodes;

    /**
     * Assigned by initIrManager at the end of onCreateView and used only in sendIrCode, after the
     * emitter check passes.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed flag from the package manager feature check; it is null until onCreateView assigns it.
     */
    Boolean hasIrEmitter;

    /**
     * Button with its own anonymous listener that advances viewFlipper; its clicks never reach
     * onClick and so are not counted.
     */
    Button flipButton;
    ViewFlipper viewFlipper;
    /**
     * Fade animations loaded in onCreateView and handed to viewFlipper, so every page change fades
     * the old page out and the new one in.
     */
    Animation inAnimation;
    Animation outAnimation;

    /**
     * Number of onClick calls since the last analytics event or the last onCreateView, whichever
     * came later; it reaches 7 only briefly before onClick resets it to 0.
     */
    int clickCount;

    /**
     * Analytics handle fetched in onCreateView; onClick uses it to log the seventh-click event.
     */
    FirebaseAnalytics analytics;

    /**
     * Looks up the pattern for the clicked view's id, turns that string into a carrier frequency
     * and an int array, and passes both to ConsumerIrManager.transmit.
     */
    private void sendIrCode (View v) {
        String pattern = irCodes.get(v.getId());

        // A button with no stored code, such as index, channel_UP or channel_DOWN, gets null here
        // and nothing is sent. hasIrEmitter is unboxed, so onCreateView must have set it before any click
        // arrives.
        if (pattern != null && hasIrEmitter){
            // The string from buildPattern ends with a comma, and String.split drops trailing
            // empty strings, so cp holds only numbers; for example "41451,416,572," splits into
            // three elements.
            String[] cp = pattern.split(",");

            // Element 0 is the frequency, so the duration array is one shorter than cp. The
            // three-element example gives two values, and a string holding only a frequency gives
            // an empty array.
            int[] codePattern = new int[cp.length - 1];
            for (int i=0; i < codePattern.length ; ++i) {
                // The index is shifted by one to skip the frequency. These parses sit outside the
                // try below, so a non-numeric element here propagates out of the click handler.
                codePattern[i] = Integer.parseInt(cp[i + 1]);
                Log.d("PATTERN", cp[i + 1]);
            }

            // NumberFormatException is a subclass of IllegalArgumentException, so this catch
            // covers a bad frequency element as well as any IllegalArgumentException from
            // transmit; either one is printed and the click ends without a send.
            try {
                irManager.transmit(Integer.parseInt(cp[0]), codePattern);
                Log.d("FREQ", cp[0]);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }

        } else {
            // Both branches hold only comments, so a missing emitter or a missing code ends the
            // call silently, with no log output.
            if (!hasIrEmitter){
                // no IR emitter on this device
            }else{
                // no pattern stored for this button
            }
        }
    }


    /**
     * Builds the whole screen in one pass: view lookups and flipper setup, the emitter check,
     * listener registration, the irCodes table and finally the IR manager. Each call replaces all
     * of these fields, so a recreated view starts with a fresh table and a zero click count.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to container.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting here means a count left over from a destroyed view never carries into the new
        // one.
        clickCount=0;


        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper =  rootView.findViewById(R.id.viewflipper);

        //animation when switching between screens
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);

        //set the animation type of viewFlipper
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // showNext moves to the next child of the ViewFlipper and wraps back to the first after
        // the last, using the fade animations set just above.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shows the next screen
                viewFlipper.showNext();
            }
        });

        //checks if phone has an IR emitter on it

        hasIrEmitter =getActivity(). getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");



        // Listeners are registered before irCodes and irManager are assigned. Clicks are handled
        // only after onCreateView returns the view.
        rootView.findViewById( R.id.mute ).setOnClickListener( this );
        rootView.findViewById( R.id.powerOnOff ).setOnClickListener( this );
        rootView.findViewById( R.id.buttonAV ).setOnClickListener( this );

        // Digit buttons; onClick routes each one to sendIrCode, which finds its pattern by this
        // same id.
        rootView.findViewById(R.id.button0).setOnClickListener(this);
        rootView.findViewById(R.id.button1).setOnClickListener(this);
        rootView.findViewById(R.id.button2).setOnClickListener(this);
        rootView.findViewById(R.id.button3).setOnClickListener(this);
        rootView.findViewById(R.id.button4).setOnClickListener(this);
        rootView.findViewById(R.id.button5).setOnClickListener(this);
        rootView.findViewById(R.id.button6).setOnClickListener(this);
        rootView.findViewById(R.id.button7).setOnClickListener(this);
        rootView.findViewById(R.id.button8).setOnClickListener(this);
        rootView.findViewById(R.id.button9).setOnClickListener(this);
        // index has a listener and a switch case but no irCodes entry, so its clicks are counted
        // yet send nothing.
        rootView.findViewById(R.id.index).setOnClickListener(this);
        rootView.findViewById( R.id.Ch_list).setOnClickListener(this);

        rootView.findViewById( R.id.Ok_Up ).setOnClickListener(this);
        rootView.findViewById( R.id.volume_UP ).setOnClickListener( this );
        // channel_UP and channel_DOWN are in the same position as index: they are counted in
        // onClick, but no pattern is stored for them.
        rootView.findViewById( R.id.channel_UP ).setOnClickListener( this );
        rootView.findViewById( R.id.Ok_left ).setOnClickListener( this );
        rootView.findViewById( R.id.Ok).setOnClickListener( this );
        rootView.findViewById( R.id.Ok_right).setOnClickListener( this );
        rootView.findViewById( R.id.volume_DOWN ).setOnClickListener( this );
        rootView.findViewById( R.id.channel_DOWN ).setOnClickListener( this );
        rootView.findViewById( R.id.OK_Down ).setOnClickListener( this );
        rootView.findViewById( R.id.menu_full).setOnClickListener( this );

        rootView.findViewById(R.id.red).setOnClickListener( this );
        rootView.findViewById( R.id.green ).setOnClickListener( this );
        rootView.findViewById( R.id.blue ).setOnClickListener( this );
        rootView.findViewById( R.id.yellow ).setOnClickListener( this );


        // A new map is made on every onCreateView call. put overwrites, so an id listed twice keeps only its
        // last code. index, channel_UP and channel_DOWN get no entry.
        irCodes = new SparseArray<String>();

        // Ir code from Hex
        irCodes.put(R.id.powerOnOff, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        // Each put runs buildPattern at once, so every string is converted while the view is
        // created; a malformed word in any of them throws from onCreateView rather than at click
        // time.
        irCodes.put(R.id.mute, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 " +
                "0015 0041 0015 0016 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.buttonAV, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0016 0015 0041 0015 0689"));

        // Each string has the layout buildPattern expects: four header words, the second of which
        // is read as the frequency, followed by the words that become durations.
        irCodes.put(R.id.button1, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button2, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button3, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button4, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button5, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button6, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button7, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button8, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button9, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.button0, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.Ch_list, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.volume_UP, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 " +
                "0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 " +
                "0015 0041 0015 0016 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.volume_DOWN, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 " +
                "0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.menu_full, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.Ok, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.Ok_left, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.Ok_right, buildPattern("0000 006D 0000 0022 0157 00AC " +
                "0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 " +
                "0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 " +
                "0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));

        // From here the literal pieces break at different word boundaries. This changes nothing
        // after concatenation because every piece ends with a space; a piece without its trailing
        // space would join two hex words into one and change the parsed value.
        irCodes.put(R.id.Ok_Up, buildPattern("0000 006D 0000 0022 0157 00AC 0015 " +
                "0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 " +
                "0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 " +
                "0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.OK_Down, buildPattern("0000 006D 0000 0022 0157 00AC 0015 " +
                "0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 " +
                "0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 " +
                "0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.red, buildPattern("0000 006D 0000 0022 0157 00AC 0015 " +
                "0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 " +
                "0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 " +
                "0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.green, buildPattern("0000 006D 0000 0022 0157 00AC 0015 " +
                "0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 " +
                "0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.blue, buildPattern("0000 006D 0000 0022 0157 00AC 0015 " +
                "0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 " +
                "0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689"));

        irCodes.put(R.id.yellow, buildPattern("0000 006D 0000 0022 0157 00AC 0015 " +
                "0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 " +
                "0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 " +
                "0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 " +
                "0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689"));

        //Initialize the ConsumerIRManager
        initIrManager();

        return rootView;
    }

    /**
     * Only delegates to Fragment; rootView, the buttons and irCodes stay referenced by the fields
     * until the next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated string of hex words into the comma-separated decimal form that
     * sendIrCode reads. It needs at least four words, each valid hex: fewer words make remove
     * throw IndexOutOfBoundsException, a non-hex word makes parseInt throw NumberFormatException,
     * and a double space makes split produce an empty word that parseInt rejects.
     */
    protected String buildPattern( String irPattern ) {
        // Arrays.asList returns a fixed-size list whose remove throws
        // UnsupportedOperationException, so the words are copied into an ArrayList before the
        // header is stripped.
        List<String> parts = new ArrayList<String>(Arrays.asList(irPattern.split(" ")));
        String pattern = "";

        // drops the leading word, reads the frequency word, then drops the two count words
        parts.remove(0);
        // Parsed with radix 16, so a frequency word of "0064" yields 100.
        int freq = Integer.parseInt(parts.remove(0), 16);
        parts.remove(0);
        parts.remove(0);

        // Each remaining hex word becomes its decimal value times 26; for example "0010" is 16 and
        // becomes "416". The list is rewritten in place, so the words keep their order.
        for (int i = 0; i < parts.size(); i++)
            parts.set( i, Integer.toString( Integer.parseInt( parts.get(i), 16 ) * 26 ) );

        // The frequency goes to the front so it becomes cp[0] in sendIrCode. With freq 100: 100 *
        // 0.241246 = 24.1246, 1000000 / 24.1246 ≈ 41451.46, and the int cast truncates that to
        // 41451. A frequency word of 0 divides by 0.0, giving Infinity, which the cast turns into
        // Integer.MAX_VALUE.
        parts.add( 0, Integer.toString( (int)( 1000000 / (freq * 0.241246) ) ) );

        // comma separated: frequency first, then the pattern
        for (String p : parts) {
            // The comma after the last element is left in place; sendIrCode relies on split
            // discarding it.
            pattern += p + ",";
        }

        return pattern;
    }

    /**
     * Must run while the fragment is attached, because getActivity() supplies the system service;
     * onCreateView calls it last, after the click listeners are registered.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }



    /**
     * Counts the click, forwards each listed id to sendIrCode, then checks the count for the
     * analytics event. An id with no case is still counted but sends nothing.
     */
    @Override
    public void onClick( View view ) {
        // Incremented before the switch, so buttons that transmit nothing, and clicks on devices
        // without an emitter, still count toward the event.
        clickCount++;

        // Every id registered in onCreateView has a case, and each case calls sendIrCode. Whether anything
        // is transmitted depends only on the lookup there.
        switch( view.getId() ) {
            case R.id.button0:
                sendIrCode( view );
                break;
            case R.id.button1:
                sendIrCode( view );
                break;

            case R.id.button2:
                sendIrCode( view );
                break;

            case R.id.button3:
                sendIrCode( view );
                break;

            case R.id.button4:
                sendIrCode( view );
                break;

            case R.id.button5:
                sendIrCode( view );
                break;

            case R.id.button6:
                sendIrCode( view );
                break;

            case R.id.button7:
                sendIrCode( view );
                break;

            case R.id.button8:
                sendIrCode( view );
                break;

            case R.id.button9:
                sendIrCode( view );
                break;

            case R.id.powerOnOff:
                sendIrCode( view );
                break;

            case R.id.mute:
                sendIrCode( view );
                break;

            case R.id.buttonAV:
                sendIrCode( view );
                break;

            case R.id.index:
                sendIrCode( view );
                break;

            case R.id.Ch_list:
                sendIrCode( view );
                break;

            case R.id.volume_UP:
                sendIrCode( view );
                break;

            case R.id.volume_DOWN:
                sendIrCode( view );
                break;

            case R.id.channel_UP:
                sendIrCode( view );
                break;

            case R.id.channel_DOWN:
                sendIrCode( view );
                break;

            case R.id.menu_full:
                sendIrCode( view );
                break;


            case R.id.Ok_Up:
                sendIrCode( view );
                break;

            case R.id.Ok_left:
                sendIrCode( view );
                break;

            case R.id.Ok:
                sendIrCode( view );
                break;

            case R.id.Ok_right:
                sendIrCode( view );
                break;

            case R.id.OK_Down:
                sendIrCode( view );
                break;

            case R.id.red:
                sendIrCode( view );
                break;

            case R.id.green:
                sendIrCode( view );
                break;

            case R.id.blue:
                sendIrCode( view );
                break;

            case R.id.yellow:
                sendIrCode( view );
                break;
        }

        // Fires on exactly every seventh counted click: clicks 1 to 6 only increment, click 7 logs
        // and resets to 0, and clicks 14, 21 and so on log again.
        if(clickCount==7){
            clickCount=0;

            Bundle bundle = new Bundle();
            // group_id has the same fixed value for every event from this fragment, while item_id
            // below varies with the hosting activity.
            bundle.putString("group_id", "Remote_Button_Clicks");
            // item_id is the local class name from getActivity() with "_RC" appended.
            bundle.putString("item_id", getActivity().getLocalClassName()+"_RC");

            // One event is sent per seven counted clicks; the count itself is not put in the
            // bundle.
            analytics.logEvent("join_group", bundle);
        }

    }


}
